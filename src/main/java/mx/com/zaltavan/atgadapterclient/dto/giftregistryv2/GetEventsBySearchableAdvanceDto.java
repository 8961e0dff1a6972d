/*
 * Carries a page of search output: a nullable total match count, a page number, a list of strings
 * and a list of ResultSearchGiftRegistryDto entries. It can cross process or component boundaries
 * through an Android Parcel. writeToParcel writes the four fields in a fixed order, and the
 * protected Parcel constructor, reached through CREATOR, must read them back in that same order.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GetEventsBySearchableAdvanceDto extends AtgAdapterDto implements Parcelable {

    /**
     * Boxed Integer, so "no count" can be told apart from zero; the parcel code keeps that null.
     */
    private Integer totalResultsMatchedCount;
    private int  currentPageNumber;
    /**
     * Both lists start empty, so getters return an empty list rather than null unless a setter
     * stores null.
     */
    private List<String> eventTypes = new ArrayList<>();
    private List<ResultSearchGiftRegistryDto> events = new ArrayList<>();

    public Integer getTotalResultsMatchedCount() {
        return totalResultsMatchedCount;
    }

    public void setTotalResultsMatchedCount(Integer totalResultsMatchedCount) {
        this.totalResultsMatchedCount = totalResultsMatchedCount;
    }

    public int getCurrentPageNumber() {
        return currentPageNumber;
    }

    public void setCurrentPageNumber(int currentPageNumber) {
        this.currentPageNumber = currentPageNumber;
    }

    public List<String> getEventTypes() {
        return eventTypes;
    }

    public void setEventTypes(List<String> eventTypes) {
        this.eventTypes = eventTypes;
    }

    public List<ResultSearchGiftRegistryDto> getEvents() {
        return events;
    }

    public void setEvents(List<ResultSearchGiftRegistryDto> events) {
        this.events = events;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue prefixes a type tag, which lets a null Integer pass through; it must be
        // paired with readValue, not readInt.
        dest.writeValue(this.totalResultsMatchedCount);//Integer
        dest.writeInt(this.currentPageNumber); //int
        // A null list is written as length -1, and createStringArrayList then gives back null, so
        // null survives the round trip.
        dest.writeStringList(this.eventTypes);
        dest.writeTypedList(this.events);
    }

    public GetEventsBySearchableAdvanceDto() {
    }

    /**
     * Reads in write order (Integer, int, string list, typed list); any change to one side
     * misaligns every later field.
     */
    protected GetEventsBySearchableAdvanceDto(Parcel in) {
        this.totalResultsMatchedCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.currentPageNumber = in.readInt();
        this.eventTypes = in.createStringArrayList();
        this.events = in.createTypedArrayList(ResultSearchGiftRegistryDto.CREATOR);
    }

    public static final Creator<GetEventsBySearchableAdvanceDto> CREATOR = new Creator<GetEventsBySearchableAdvanceDto>() {
        @Override
        public GetEventsBySearchableAdvanceDto createFromParcel(Parcel source) {
            return new GetEventsBySearchableAdvanceDto(source);
        }

        @Override
        public GetEventsBySearchableAdvanceDto[] newArray(int size) {
            return new GetEventsBySearchableAdvanceDto[size];
        }
    };
}
