/*
 * Carries one gift-registry event from a search result: fourteen scalar fields (twelve strings and
 * two booleans) plus a list of owners. It has plain getters and setters and is Parcelable, so the
 * object can travel in Intents or Bundles. The Parcel constructor reads exactly what writeToParcel
 * writes, in the same order, so adding, removing or reordering a field means changing both methods
 * together.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Dto for search for gift registry service response.
 */
public class ResultSearchGiftRegistryDto implements Parcelable {

    private String eventId;
    private String siteId;
    private String eventName;
    private String eventDate;
    private String eventCreatedDate;
    private String eventCategory;
    private String eventStatus;
    /**
     * A Parcel here gets no boolean slot for this flag; it is written as one byte and read back by
     * comparing with zero.
     */
    private boolean isEmployeeEvent;
    private String onlineEcardNumber;
    /**
     * A boolean flag, parceled as a single byte in the same way as isEmployeeEvent.
     */
    private boolean createdPersonName;
    private String preferredStoreId;
    private String eventType;
    private String eventWebSiteURL;
    private String eventImageURL;

    public ResultSearchGiftRegistryDto() {
    }

    /**
     * Starts as an empty list, so an object built with the no-argument constructor returns a
     * non-null list from getOwners. Java runs this initializer before either constructor body, and
     * the Parcel constructor then replaces the list.
     */
    private List<OwnerGiftRegistryDto> owners = new ArrayList<>();

    /**
     * Reads fields in writeToParcel's exact order. Reading even one value out of place would shift
     * every later value, for example reading a string where a byte was written.
     */
    protected ResultSearchGiftRegistryDto(Parcel in) {
        eventId = in.readString();
        siteId = in.readString();
        eventName = in.readString();
        eventDate = in.readString();
        eventCreatedDate = in.readString();
        eventCategory = in.readString();
        eventStatus = in.readString();
        // Any nonzero byte means true, so the 1 written for true and the 0 for false round-trip.
        // This read must sit between eventStatus and onlineEcardNumber to match the writer.
        isEmployeeEvent = in.readByte() != 0;
        onlineEcardNumber = in.readString();
        createdPersonName = in.readByte() != 0;
        preferredStoreId = in.readString();
        eventType = in.readString();
        eventWebSiteURL = in.readString();
        eventImageURL = in.readString();
        // readList appends into an existing list rather than returning one, so a fresh ArrayList
        // is created first and owners is non-null afterwards. The owners' class loader lets the
        // Parcel find the element classes while unmarshalling.
        owners = new ArrayList<>();
        in.readList(owners, OwnerGiftRegistryDto.class.getClassLoader());
    }

    /**
     * Android finds this static CREATOR by name when rebuilding the object from a Parcel. newArray
     * only allocates an array of the given size whose slots are all null.
     */
    public static final Creator<ResultSearchGiftRegistryDto> CREATOR =
        new Creator<ResultSearchGiftRegistryDto>() {
            @Override
            public ResultSearchGiftRegistryDto createFromParcel(Parcel in) {
                return new ResultSearchGiftRegistryDto(in);
            }

            @Override
            public ResultSearchGiftRegistryDto[] newArray(int size) {
                return new ResultSearchGiftRegistryDto[size];
            }
        };

    /**
     * @return the eventId
     */
    public String getEventId() {
        return eventId;
    }

    /**
     * @param eventId the eventId to set
     */
    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * @return the eventName
     */
    public String getEventName() {
        return eventName;
    }

    /**
     * @param eventName the eventName to set
     */
    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventWebSiteURL() {
        return eventWebSiteURL;
    }

    public void setEventWebSiteURL(String eventWebSiteURL) {
        this.eventWebSiteURL = eventWebSiteURL;
    }

    public String getEventImageURL() {
        return eventImageURL;
    }

    public void setEventImageURL(String eventImageURL) {
        this.eventImageURL = eventImageURL;
    }

    /**
     * @return the siteId
     */
    public String getSiteId() {
        return siteId;
    }

    /**
     * @param siteId the siteId to set
     */
    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    /**
     * @return the eventCreatedDate
     */
    public String getEventCreatedDate() {
        return eventCreatedDate;
    }

    /**
     * @param eventCreatedDate the eventCreatedDate to set
     */
    public void setEventCreatedDate(String eventCreatedDate) {
        this.eventCreatedDate = eventCreatedDate;
    }

    /**
     * @return the eventCategory
     */
    public String getEventCategory() {
        return eventCategory;
    }

    /**
     * @param eventCategory the eventCategory to set
     */
    public void setEventCategory(String eventCategory) {
        this.eventCategory = eventCategory;
    }

    /**
     * @return the eventStatus
     */
    public String getEventStatus() {
        return eventStatus;
    }

    /**
     * @param eventStatus the eventStatus to set
     */
    public void setEventStatus(String eventStatus) {
        this.eventStatus = eventStatus;
    }

    /**
     * @return the isEmployeeEvent
     */
    public boolean isEmployeeEvent() {
        return isEmployeeEvent;
    }

    /**
     * @param isEmployeeEvent the isEmployeeEvent to set
     */
    public void setEmployeeEvent(boolean isEmployeeEvent) {
        this.isEmployeeEvent = isEmployeeEvent;
    }

    /**
     * @return the onlineEcardNumber
     */
    public String getOnlineEcardNumber() {
        return onlineEcardNumber;
    }

    /**
     * @param onlineEcardNumber the onlineEcardNumber to set
     */
    public void setOnlineEcardNumber(String onlineEcardNumber) {
        this.onlineEcardNumber = onlineEcardNumber;
    }

    /**
     * @return the createdPersonName
     */
    public boolean isCreatedPersonName() {
        return createdPersonName;
    }

    /**
     * @param createdPersonName the createdPersonName to set
     */
    public void setCreatedPersonName(boolean createdPersonName) {
        this.createdPersonName = createdPersonName;
    }

    /**
     * @return the preferredStoreId
     */
    public String getPreferredStoreId() {
        return preferredStoreId;
    }

    /**
     * @param preferredStoreId the preferredStoreId to set
     */
    public void setPreferredStoreId(String preferredStoreId) {
        this.preferredStoreId = preferredStoreId;
    }

    /**
     * @return the owners
     */
    public List<OwnerGiftRegistryDto> getOwners() {
        // Returns the held list itself, not a copy, so a caller's changes show up in this object
        // and in what writeToParcel later writes.
        return owners;
    }

    /**
     * @param owners the owners to set
     */
    public void setOwners(List<OwnerGiftRegistryDto> owners) {
        // Stores the given reference without copying it, so a null argument makes getOwners return
        // null.
        this.owners = owners;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventId);
        dest.writeString(siteId);
        dest.writeString(eventName);
        dest.writeString(eventDate);
        dest.writeString(eventCreatedDate);
        dest.writeString(eventCategory);
        dest.writeString(eventStatus);
        // true becomes 1 and false becomes 0, and the Parcel constructor turns these back into
        // booleans with != 0.
        dest.writeByte((byte) (isEmployeeEvent ? 1 : 0));
        dest.writeString(onlineEcardNumber);
        dest.writeByte((byte) (createdPersonName ? 1 : 0));
        dest.writeString(preferredStoreId);
        dest.writeString(eventType);
        dest.writeString(eventWebSiteURL);
        dest.writeString(eventImageURL);
        // writeList writes the size and then each element together with its type information.
        // readList in the constructor needs that information along with the class loader to
        // rebuild the owners.
        dest.writeList(owners);
    }
}
