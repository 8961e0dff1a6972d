/*
 * Describes one event in a list: id, name, type, status, date, image URL, a recipientIndex string,
 * a checked flag and an optional nested EventSummaryDto. Its Parcelable code writes and reads
 * these nine fields in one fixed order. A static helper removes in place every list entry whose
 * status is missing or matches any of the given values, ignoring case.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.List;

public class EventInfoDto implements Parcelable {

    private String eventId;
    private String eventName;
    private String eventType;
    private String eventStatus;
    private String recipientIndex;
    /**
     * Defaults to false. It is parcelled as byte 1 or 0 and restored with readByte() != 0, so its
     * value survives being passed between components.
     */
    private boolean checked = false;
    private EventSummaryDto eventSummaryDto;
    private String imageURL;
    private String eventDate;

    public EventInfoDto() {
    }

    /**
     * Reads the nine fields in the exact order writeToParcel writes them. The nested summary sits
     * between the checked byte and imageURL.
     */
    protected EventInfoDto(Parcel in) {
        this.eventId = in.readString();
        this.eventName = in.readString();
        this.eventType = in.readString();
        this.eventStatus = in.readString();
        this.recipientIndex = in.readString();
        this.checked = in.readByte() != 0;
        // readParcelable returns null when null was written, so eventSummaryDto stays optional
        // after unparceling.
        this.eventSummaryDto = in.readParcelable(EventSummaryDto.class.getClassLoader());
        this.imageURL = in.readString();
        this.eventDate = in.readString();
    }

    public String getRecipientIndex() {
        return recipientIndex;
    }

    public void setRecipientIndex(String recipientIndex) {
        this.recipientIndex = recipientIndex;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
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

    public String getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(String eventStatus) {
        this.eventStatus = eventStatus;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public EventSummaryDto getEventSummaryDto() {
        return eventSummaryDto;
    }

    public void setEventSummaryDto(EventSummaryDto eventSummaryDto) {
        this.eventSummaryDto = eventSummaryDto;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.eventId);
        dest.writeString(this.eventName);
        dest.writeString(this.eventType);
        dest.writeString(this.eventStatus);
        dest.writeString(this.recipientIndex);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.eventSummaryDto, flags);
        dest.writeString(this.imageURL);
        dest.writeString(this.eventDate);
    }

    public static final Parcelable.Creator<EventInfoDto> CREATOR = new Parcelable.Creator<EventInfoDto>() {
        @Override
        public EventInfoDto createFromParcel(Parcel source) {
            return new EventInfoDto(source);
        }

        @Override
        public EventInfoDto[] newArray(int size) {
            return new EventInfoDto[size];
        }
    };

    /**
     * Changes eventsToFilter itself through its iterator, so the list must support
     * Iterator.remove. It returns at once for a null or empty list or when no statuses are given.
     * Each status makes one full pass over the list, so the work grows with statuses times events.
     */
    public static void excludeEventsByStatus(List<EventInfoDto> eventsToFilter, String... status){

        if(eventsToFilter == null || eventsToFilter.isEmpty() || status == null || status.length <= 0) return;

        for (String st : status) {

            // A new iterator is taken for each status because the previous pass used up the old
            // one. Removing through the iterator avoids a ConcurrentModificationException.
            Iterator<EventInfoDto> iterator = eventsToFilter.iterator();
            while (iterator.hasNext()) {

                EventInfoDto eventInfoDto = iterator.next();
                // An event is removed when its status is null or equals st ignoring case. Null
                // statuses and null list elements are skipped. For example, status "closed"
                // applied to events with statuses "CLOSED", null and "open" leaves only "open".
                if ((st != null && eventInfoDto != null)
                        && (eventInfoDto.getEventStatus() == null || st.equalsIgnoreCase(eventInfoDto.getEventStatus()))) {
                    iterator.remove();
                }
            }
        }
    }
}
