/*
 * Holds the data for a timer block: campaign name, start, end and server dates as unparsed
 * strings, a type, colour strings and an optional font size. Gson fills it from JSON, where the
 * size arrives under the key fontSize. As a Parcelable it writes type, campaign, the two colours,
 * the two dates and textSize in that order, and the Parcel constructor reads them back in the same
 * order. serverDate is not parcelled, so it is null in a rebuilt copy.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TimerContent implements Parcelable {

    @SerializedName("campaign")
    private String campaign;
    @SerializedName("initDate")
    private String initDate;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("type")
    private String type;
    @SerializedName("backgroundColor")
    private String backgroundColor;
    @SerializedName("textColor")
    private String textColor;
    @SerializedName("serverDate")
    private String serverDate;
    /**
     * The JSON key fontSize fills textSize; Integer rather than int lets an absent size stay null
     * instead of becoming 0.
     */
    @SerializedName("fontSize")
    private Integer textSize;

    public String getServerDate() {
        return serverDate;
    }

    public void setServerDate(String serverDate) {
        this.serverDate = serverDate;
    }

    public String getCampaign() {
        return campaign;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public String getInitDate() {
        return initDate;
    }

    public void setInitDate(String initDate) {
        this.initDate = initDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public Integer getTextSize() {
        return textSize;
    }

    public void setTextSize(Integer size) {
        this.textSize = size;
    }

    /**
     * The read order mirrors writeToParcel, not the field order; moving one line without its
     * matching write would put, for example, the campaign text into type.
     */
    protected TimerContent(Parcel in) {
        type = in.readString();
        campaign = in.readString();
        backgroundColor = in.readString();
        textColor = in.readString();
        initDate = in.readString();
        endDate = in.readString();
        // readValue keeps textSize null when it was null before parcelling.
        textSize = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<TimerContent> CREATOR = new Creator<TimerContent>() {
        @Override
        public TimerContent createFromParcel(Parcel in) {
            return new TimerContent(in);
        }

        @Override
        public TimerContent[] newArray(int size) {
            return new TimerContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(campaign);
        dest.writeString(backgroundColor);
        dest.writeString(textColor);
        dest.writeString(initDate);
        dest.writeString(endDate);
        // writeValue stores a type tag before the value so that null survives; it must stay paired
        // with the readValue call in the Parcel constructor.
        dest.writeValue(textSize);
    }
}
