/*
 * Wraps an event count, a message, a boolean switch and one nested EventDetailDto for the JSON key
 * eventDetails. Gson fills the fields by their @SerializedName keys, and some keys differ from the
 * Java names: eventMessage maps to message and eventDetails to eventDetailDto. The parcel form is
 * int, string, byte and then the nested parcelable, and writeToParcel and the constructor must
 * keep that order.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class EventForCCDto extends AtgAdapterDto implements Parcelable {

    @SerializedName("eventCount")
    private int eventCount;
    @SerializedName("eventMessage")
    private String message;
    @SerializedName("enableGRClicknCollect")
    private boolean enableGRClicknCollect;
    @SerializedName("eventDetails")
    private EventDetailDto eventDetailDto;

    public int getEventCount() {
        return eventCount;
    }

    public void setEventCount(int eventCount) {
        this.eventCount = eventCount;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isEnableGRClicknCollect() {
        return enableGRClicknCollect;
    }

    public void setEnableGRClicknCollect(boolean enableGRClicknCollect) {
        this.enableGRClicknCollect = enableGRClicknCollect;
    }

    public EventDetailDto getEventDetailDto() {
        return eventDetailDto;
    }

    public void setEventDetailDto(EventDetailDto eventDetailDto) {
        this.eventDetailDto = eventDetailDto;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.eventCount);
        dest.writeString(this.message);
        // The flag is stored as byte 1 or 0, and the constructor restores it with readByte() != 0.
        dest.writeByte(this.enableGRClicknCollect ? (byte) 1 : (byte) 0);
        // writeParcelable records the class name before the nested data. A null eventDetailDto is
        // therefore written as null and read back as null.
        dest.writeParcelable(this.eventDetailDto, flags);
    }

    public EventForCCDto() {
    }

    protected EventForCCDto(Parcel in) {
        this.eventCount = in.readInt();
        this.message = in.readString();
        this.enableGRClicknCollect = in.readByte() != 0;
        // EventDetailDto's class loader is used to find the CREATOR by the class name stored in
        // the parcel. That CREATOR then calls EventDetailDto's protected Parcel constructor.
        this.eventDetailDto = in.readParcelable(EventDetailDto.class.getClassLoader());
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor, and allocates typed
     * arrays on request.
     */
    public static final Parcelable.Creator<EventForCCDto> CREATOR = new Parcelable.Creator<EventForCCDto>() {
        @Override
        public EventForCCDto createFromParcel(Parcel source) {
            return new EventForCCDto(source);
        }

        @Override
        public EventForCCDto[] newArray(int size) {
            return new EventForCCDto[size];
        }
    };
}
