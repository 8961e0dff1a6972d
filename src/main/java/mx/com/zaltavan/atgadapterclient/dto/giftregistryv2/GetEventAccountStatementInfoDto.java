/*
 * Groups an ItemsInfo and an AmountInfo with two on/off flags, two messages, a pair of time
 * strings, a bonus percentage and an event type, and makes the whole object Parcelable.
 * writeToParcel and the Parcel constructor handle the ten fields declared here in one shared
 * order, which both must keep. ItemsInfo and AmountInfo travel as nested Parcelables, the flags as
 * tagged values, and the rest as strings or a double.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GetEventAccountStatementInfoDto extends AtgAdapterDto implements Parcelable {
    private ItemsInfo itemsInfo;
    private AmountInfo amountInfo;
    /**
     * The flags are boxed Boolean, so each can be true, false or null, and they are null until set
     * when the no-argument constructor is used. A caller that unboxes a null flag gets a
     * NullPointerException.
     */
    private Boolean enableEventClosure;
    private String eventMessage;
    private Boolean enablePartialTransfer;
    /**
     * The allowed start and end times are plain strings, and nothing here parses them or checks
     * that the start comes before the end.
     */
    private String transferenceAllowedStartTime;
    private String transferenceAllowedEndTime;
    /**
     * This is a primitive double, so it defaults to 0.0 and, unlike the flags, can never be null.
     */
    private double bonusPercentage;
    private String transferenceMessage;
    private String eventType;

    public ItemsInfo getItemsInfo() {
        return itemsInfo;
    }

    public void setItemsInfo(ItemsInfo itemsInfo) {
        this.itemsInfo = itemsInfo;
    }

    public AmountInfo getAmountInfo() {
        return amountInfo;
    }

    public void setAmountInfo(AmountInfo amountInfo) {
        this.amountInfo = amountInfo;
    }

    public Boolean getEnableEventClosure() {
        return enableEventClosure;
    }

    public void setEnableEventClosure(Boolean enableEventClosure) {
        this.enableEventClosure = enableEventClosure;
    }

    public String getEventMessage() {
        return eventMessage;
    }

    public void setEventMessage(String eventMessage) {
        this.eventMessage = eventMessage;
    }

    public Boolean getEnablePartialTransfer() {
        return enablePartialTransfer;
    }

    public void setEnablePartialTransfer(Boolean enablePartialTransfer) {
        this.enablePartialTransfer = enablePartialTransfer;
    }

    public String getTransferenceAllowedStartTime() {
        return transferenceAllowedStartTime;
    }

    public void setTransferenceAllowedStartTime(String transferenceAllowedStartTime) {
        this.transferenceAllowedStartTime = transferenceAllowedStartTime;
    }

    public String getTransferenceAllowedEndTime() {
        return transferenceAllowedEndTime;
    }

    public void setTransferenceAllowedEndTime(String transferenceAllowedEndTime) {
        this.transferenceAllowedEndTime = transferenceAllowedEndTime;
    }

    public double getBonusPercentage() {
        return bonusPercentage;
    }

    public void setBonusPercentage(double bonusPercentage) {
        this.bonusPercentage = bonusPercentage;
    }

    public String getTransferenceMessage() {
        return transferenceMessage;
    }

    public void setTransferenceMessage(String transferenceMessage) {
        this.transferenceMessage = transferenceMessage;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public GetEventAccountStatementInfoDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.itemsInfo, flags);
        dest.writeParcelable(this.amountInfo, flags);
        // writeValue tags the value with its type, so a null Boolean is written as a null marker
        // and read back as null. This keeps all three states, where a single byte would keep only
        // two.
        dest.writeValue(this.enableEventClosure);
        dest.writeString(this.eventMessage);
        dest.writeValue(this.enablePartialTransfer);
        dest.writeString(this.transferenceAllowedStartTime);
        dest.writeString(this.transferenceAllowedEndTime);
        // The double sits at a fixed place in the write sequence and is read back with readDouble
        // at the same place. Moving it on one side only misaligns every later field.
        dest.writeDouble(this.bonusPercentage);
        dest.writeString(this.transferenceMessage);
        dest.writeString(this.eventType);
    }

    protected GetEventAccountStatementInfoDto(Parcel in) {
        this.itemsInfo = in.readParcelable(ItemsInfo.class.getClassLoader());
        this.amountInfo = in.readParcelable(AmountInfo.class.getClassLoader());
        // readValue returns Object, so the result is cast back to Boolean, and a null marker gives
        // null.
        this.enableEventClosure = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.eventMessage = in.readString();
        this.enablePartialTransfer = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.transferenceAllowedStartTime = in.readString();
        this.transferenceAllowedEndTime = in.readString();
        this.bonusPercentage = in.readDouble();
        this.transferenceMessage = in.readString();
        this.eventType = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances, so its name and its
     * public static modifiers must stay as they are.
     */
    public static final Parcelable.Creator<GetEventAccountStatementInfoDto> CREATOR = new Parcelable.Creator<GetEventAccountStatementInfoDto>() {
        @Override
        public GetEventAccountStatementInfoDto createFromParcel(Parcel source) {
            return new GetEventAccountStatementInfoDto(source);
        }

        @Override
        public GetEventAccountStatementInfoDto[] newArray(int size) {
            return new GetEventAccountStatementInfoDto[size];
        }
    };
}
