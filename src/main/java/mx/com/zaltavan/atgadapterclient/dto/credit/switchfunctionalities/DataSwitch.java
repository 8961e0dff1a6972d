/*
 * Holds the data section of a switch response: Gson fills type, applicationKey and a nested
 * Functionalities object from the JSON keys named in the field annotations. It is also Parcelable
 * so it can travel inside GetSwitchDTO. writeToParcel writes type and then applicationKey, and the
 * Parcel constructor reads them back in that same order.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit.switchfunctionalities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DataSwitch implements Parcelable{

    /**
     * Used by readParcelable to rebuild instances from a Parcel; newArray only allocates an array
     * of nulls.
     */
    public static final Parcelable.Creator<DataSwitch> CREATOR = new Parcelable.Creator<DataSwitch>() {
        @Override
        public DataSwitch createFromParcel(Parcel in) {
            return new DataSwitch(in);
        }

        @Override
        public DataSwitch[] newArray(int size) {
            return new DataSwitch[size];
        }
    };

    @SerializedName("type")
    private String type;
    @SerializedName("applicationKey")
    private String applicationKey;
    @SerializedName("functionalities")
    private Functionalities functionalities;

    public DataSwitch() { }

    /**
     * Reads the strings in the exact order writeToParcel writes them, so any field added to the
     * parcel must be added to both methods in the same position.
     */
    protected DataSwitch(Parcel in) {
        this.type = in.readString();
        this.applicationKey = in.readString();
    }

    @SerializedName("type")
    public String getType() {
        return type;
    }

    @SerializedName("type")
    public void setType(String type) {
        this.type = type;
    }

    @SerializedName("applicationKey")
    public String getApplicationKey() {
       return applicationKey;
    }

    @SerializedName("applicationKey")
    public void setApplicationKey(String applicationKey) {
        this.applicationKey = applicationKey;
    }

    @SerializedName("functionalities")
    public Functionalities getFunctionalities() {
        return functionalities;
    }

    @SerializedName("functionalities")
    public void setFunctionalities(Functionalities functionalities) {
        this.functionalities = functionalities;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.type);
        parcel.writeString(this.applicationKey);
    }
}
