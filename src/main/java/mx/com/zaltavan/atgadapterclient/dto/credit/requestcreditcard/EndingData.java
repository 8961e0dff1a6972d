/*
 * Holds five strings mapped from JSON keys: a type, applicationNumber, folioNumber, and two values
 * named as flags that are kept as text rather than booleans. It is Parcelable, so an instance can
 * be handed to another Android component. writeToParcel and the Parcel constructor move the five
 * fields in one fixed order, and CREATOR connects that constructor to the platform.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit.requestcreditcard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EndingData implements Parcelable {

    @SerializedName("type")
    private String type;

    @SerializedName("applicationNumber")
    private String applicationNumber;

    @SerializedName("folioNumber")
    private String folioNumber;

    @SerializedName("activeApplyOnlineFlg")
    private String activeApplyOnlineFlg;

    @SerializedName("validateScreenFlow")
    private String validateScreenFlow;

    /**
     * Leaves every field null until the setters fill them.
     */
    public EndingData(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes type, applicationNumber, folioNumber, activeApplyOnlineFlg and validateScreenFlow
        // in that order. The Parcel constructor reads by position, so both methods must change
        // together.
        dest.writeString(this.getType());
        dest.writeString(this.getApplicationNumber());
        dest.writeString(this.getFolioNumber());
        // The flag values are copied as whatever strings they hold, with no conversion, so the
        // reader sees exactly the same text.
        dest.writeString(this.getActiveApplyOnlineFlg());
        dest.writeString(this.getValidateScreenFlow());
    }

    /**
     * Restores the fields through the setters in the write order. A parcel written with any other
     * field order would shift each value into the wrong field.
     */
    protected EndingData(Parcel in) {
        setType(in.readString());
        setApplicationNumber(in.readString());
        setFolioNumber(in.readString());
        setActiveApplyOnlineFlg(in.readString());
        setValidateScreenFlow(in.readString());
    }

    public static final Creator<EndingData> CREATOR = new Creator<EndingData>() {
        @Override
        public EndingData createFromParcel(Parcel in) {
            return new EndingData(in);
        }

        @Override
        public EndingData[] newArray(int size) {
            return new EndingData[size];
        }
    };

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getApplicationNumber() {
        return applicationNumber;
    }

    public void setApplicationNumber(String applicationNumber) {
        this.applicationNumber = applicationNumber;
    }

    public String getFolioNumber() {
        return folioNumber;
    }

    public void setFolioNumber(String folioNumber) {
        this.folioNumber = folioNumber;
    }

    public String getActiveApplyOnlineFlg() {
        return activeApplyOnlineFlg;
    }

    public void setActiveApplyOnlineFlg(String activeApplyOnlineFlg) {
        this.activeApplyOnlineFlg = activeApplyOnlineFlg;
    }

    public String getValidateScreenFlow() {
        return validateScreenFlow;
    }

    public void setValidateScreenFlow(String validateScreenFlow) {
        this.validateScreenFlow = validateScreenFlow;
    }
}
