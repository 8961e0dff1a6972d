/*
 * Holds the display data of one event: ids, date, name, type, category, image URL, two first-name
 * strings (celeb1firstName and celeb2firstName), a notification counter, three booleans, a
 * user-type string and a list of CelebrityInfo. It carries no Gson annotations and does not extend
 * AtgAdapterDto. Its Parcelable code writes and reads all fourteen fields in declaration order,
 * and stores each boolean as a single byte.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 
 * Clase que guarda el detalle de un evento
 *
 */
public class EventDetailsInfo implements Parcelable {

    private String eventId;
    private String eventDate;
    private String imageURL;
    /**
     * A plain int, so it is 0 until set. It is parcelled with writeInt and readInt at the fourth
     * position.
     */
    private int notificationCount;
    private String celeb2firstName;
    private boolean canAddOwner;
    /**
     * Starts as null. After unparceling it is null again if null was written, because
     * createTypedArrayList returns null for the -1 size marker.
     */
    private List<CelebrityInfo> celebrityInfo = null;
    /**
     * Because the field name begins with "is", the accessors are named isIsMigratedEvent and
     * setIsMigratedEvent. Renaming either one changes the property name that reflection-based
     * tools see.
     */
    private boolean isMigratedEvent;
    private String eventCategory;
    private boolean employee;
    private String celeb1firstName;
    private String loggedInUserType;
    private String eventName;
    private String eventType;

    public EventDetailsInfo() {
    }

    /**
     * Must read in the same order writeToParcel writes, which here is declaration order. Reading
     * one string out of place would shift every later value, such as eventName receiving
     * eventType's data.
     */
    protected EventDetailsInfo(Parcel in) {
        this.eventId = in.readString();
        this.eventDate = in.readString();
        this.imageURL = in.readString();
        this.notificationCount = in.readInt();
        this.celeb2firstName = in.readString();
        // Any non-zero byte counts as true. For example, canAddOwner true is written as 1 and read
        // back as 1 != 0, which is true.
        this.canAddOwner = in.readByte() != 0;
        this.celebrityInfo = in.createTypedArrayList(CelebrityInfo.CREATOR);
        this.isMigratedEvent = in.readByte() != 0;
        this.eventCategory = in.readString();
        this.employee = in.readByte() != 0;
        this.celeb1firstName = in.readString();
        this.loggedInUserType = in.readString();
        this.eventName = in.readString();
        this.eventType = in.readString();
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public int getNotificationCount() {
        return notificationCount;
    }

    public void setNotificationCount(int notificationCount) {
        this.notificationCount = notificationCount;
    }

    public String getCeleb2firstName() {
        return celeb2firstName;
    }

    public void setCeleb2firstName(String celeb2firstName) {
        this.celeb2firstName = celeb2firstName;
    }

    public boolean isCanAddOwner() {
        return canAddOwner;
    }

    public void setCanAddOwner(boolean canAddOwner) {
        this.canAddOwner = canAddOwner;
    }

    public List<CelebrityInfo> getCelebrityInfo() {
        return celebrityInfo;
    }

    public void setCelebrityInfo(List<CelebrityInfo> celebrityInfo) {
        this.celebrityInfo = celebrityInfo;
    }

    public boolean isIsMigratedEvent() {
        return isMigratedEvent;
    }

    public void setIsMigratedEvent(boolean isMigratedEvent) {
        this.isMigratedEvent = isMigratedEvent;
    }

    public String getEventCategory() {
        return eventCategory;
    }

    public void setEventCategory(String eventCategory) {
        this.eventCategory = eventCategory;
    }

    public boolean isEmployee() {
        return employee;
    }

    public void setEmployee(boolean employee) {
        this.employee = employee;
    }

    public String getCeleb1firstName() {
        return celeb1firstName;
    }

    public void setCeleb1firstName(String celeb1firstName) {
        this.celeb1firstName = celeb1firstName;
    }

    public String getLoggedInUserType() {
        return loggedInUserType;
    }

    public void setLoggedInUserType(String loggedInUserType) {
        this.loggedInUserType = loggedInUserType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.eventId);
        dest.writeString(this.eventDate);
        dest.writeString(this.imageURL);
        dest.writeInt(this.notificationCount);
        dest.writeString(this.celeb2firstName);
        // Each boolean is encoded as byte 1 for true and 0 for false. The constructor reads these
        // bytes back at the same three positions.
        dest.writeByte(this.canAddOwner ? (byte) 1 : (byte) 0);
        // celebrityInfo elements must be written by CelebrityInfo's own writeToParcel, because the
        // constructor rebuilds them with CelebrityInfo.CREATOR.
        dest.writeTypedList(this.celebrityInfo);
        dest.writeByte(this.isMigratedEvent ? (byte) 1 : (byte) 0);
        dest.writeString(this.eventCategory);
        dest.writeByte(this.employee ? (byte) 1 : (byte) 0);
        dest.writeString(this.celeb1firstName);
        dest.writeString(this.loggedInUserType);
        dest.writeString(this.eventName);
        dest.writeString(this.eventType);
    }

    /**
     * Android calls createFromParcel to rebuild an instance through the protected constructor, and
     * newArray to allocate typed arrays.
     */
    public static final Parcelable.Creator<EventDetailsInfo> CREATOR = new Parcelable.Creator<EventDetailsInfo>() {
        @Override
        public EventDetailsInfo createFromParcel(Parcel source) {
            return new EventDetailsInfo(source);
        }

        @Override
        public EventDetailsInfo[] newArray(int size) {
            return new EventDetailsInfo[size];
        }
    };
}
