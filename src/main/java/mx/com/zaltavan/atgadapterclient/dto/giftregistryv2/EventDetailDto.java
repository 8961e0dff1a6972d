/*
 * Carries the detail of one event as received in JSON: fifteen string fields (identifiers, dates,
 * URLs, store, status, type, category, name and an error code) and three lists of owners,
 * product-gift categories and EventInfoDto entries. Gson maps each JSON key named in
 * @SerializedName onto the lower-case Java field. EventForCCDto nests this object and parcels it
 * with writeParcelable, which lands in the CREATOR here. writeToParcel and the Parcel constructor
 * walk the same fixed sequence of eighteen fields, and both must change together.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class EventDetailDto extends AtgAdapterDto implements Parcelable {

    @Expose
    @SerializedName("virtualAccountNumber")
    private String virtualaccountnumber;

    /**
     * Dates are kept as the raw strings from the JSON. Nothing here parses them or checks their
     * format, so callers must handle whatever format the service sends.
     */
    @Expose
    @SerializedName("lastModifiedDate")
    private String lastmodifieddate;

    @Expose
    @SerializedName("eventImageURL")
    private String eventimageurl;

    @Expose
    @SerializedName("eventWebSiteURL")
    private String eventwebsiteurl;

    @Expose
    @SerializedName("preferredStoreName")
    private String preferredstorename;

    @Expose
    @SerializedName("preferredStoreId")
    private String preferredstoreid;

    @Expose
    @SerializedName("eventStatus")
    private String eventstatus;

    @Expose
    @SerializedName("eventType")
    private String eventtype;

    @Expose
    @SerializedName("eventCategory")
    private String eventcategory;

    @Expose
    @SerializedName("eventCreatedDate")
    private String eventcreateddate;

    @Expose
    @SerializedName("eventDate")
    private String eventdate;

    @Expose
    @SerializedName("eventName")
    private String eventname;

    @Expose
    @SerializedName("siteId")
    private String siteid;

    @Expose
    @SerializedName("eventId")
    private String eventid;

    /**
     * Stored and parcelled like the other strings, but nothing in this class reads or acts on it.
     */
    @Expose
    @SerializedName("errorCode")
    private String errorcode;

    /**
     * Unlike the other two lists, this one is parcelled with writeList/readList. Each element
     * therefore goes through writeValue with a type tag and is read back using EventOwner's class
     * loader.
     */
    @Expose
    @SerializedName("eventOwners")
    private List<EventOwner> eventOwners;

    @Expose
    @SerializedName("categoryProductsGiftList")
    private List<CategoryProductsGift> categoryProductsGifts;

    /**
     * Holds EventInfoDto elements, and EventInfoDto.excludeEventsByStatus can filter such a list
     * in place.
     */
    @Expose
    @SerializedName("eventInfo")
    private List<EventInfoDto> eventInfo;

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
     * this object and in anything later parcelled from it.
     */
    public List<EventInfoDto> getEventInfo() {
        return eventInfo;
    }

    public void setEventInfo(List<EventInfoDto> eventInfo) {
        this.eventInfo = eventInfo;
    }

    public String getVirtualaccountnumber() {
        return virtualaccountnumber;
    }

    public void setVirtualaccountnumber(String virtualaccountnumber) {
        this.virtualaccountnumber = virtualaccountnumber;
    }

    public String getLastmodifieddate() {
        return lastmodifieddate;
    }

    public void setLastmodifieddate(String lastmodifieddate) {
        this.lastmodifieddate = lastmodifieddate;
    }

    public String getEventimageurl() {
        return eventimageurl;
    }

    public void setEventimageurl(String eventimageurl) {
        this.eventimageurl = eventimageurl;
    }

    public String getEventwebsiteurl() {
        return eventwebsiteurl;
    }

    public void setEventwebsiteurl(String eventwebsiteurl) {
        this.eventwebsiteurl = eventwebsiteurl;
    }

    public String getPreferredstorename() {
        return preferredstorename;
    }

    public void setPreferredstorename(String preferredstorename) {
        this.preferredstorename = preferredstorename;
    }

    public String getPreferredstoreid() {
        return preferredstoreid;
    }

    public void setPreferredstoreid(String preferredstoreid) {
        this.preferredstoreid = preferredstoreid;
    }

    public String getEventstatus() {
        return eventstatus;
    }

    public void setEventstatus(String eventstatus) {
        this.eventstatus = eventstatus;
    }

    public String getEventtype() {
        return eventtype;
    }

    public void setEventtype(String eventtype) {
        this.eventtype = eventtype;
    }

    public String getEventcategory() {
        return eventcategory;
    }

    public void setEventcategory(String eventcategory) {
        this.eventcategory = eventcategory;
    }

    public String getEventcreateddate() {
        return eventcreateddate;
    }

    public void setEventcreateddate(String eventcreateddate) {
        this.eventcreateddate = eventcreateddate;
    }

    public String getEventdate() {
        return eventdate;
    }

    public void setEventdate(String eventdate) {
        this.eventdate = eventdate;
    }

    public String getEventname() {
        return eventname;
    }

    public void setEventname(String eventname) {
        this.eventname = eventname;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getEventid() {
        return eventid;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public List<EventOwner> getEventOwners() {
        return eventOwners;
    }

    public void setEventOwners(List<EventOwner> eventOwners) {
        this.eventOwners = eventOwners;
    }

    public List<CategoryProductsGift> getCategoryProductsGifts() {
        return categoryProductsGifts;
    }

    public void setCategoryProductsGifts(List<CategoryProductsGift> categoryProductsGifts) {
        this.categoryProductsGifts = categoryProductsGifts;
    }

    /**
     * Leaves every field null. Gson's reflection can use this constructor and then set the fields
     * from JSON.
     */
    public EventDetailDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fifteen strings go first, in declaration order. readString in the constructor gives
        // back null wherever null was written.
        dest.writeString(this.virtualaccountnumber);
        dest.writeString(this.lastmodifieddate);
        dest.writeString(this.eventimageurl);
        dest.writeString(this.eventwebsiteurl);
        dest.writeString(this.preferredstorename);
        dest.writeString(this.preferredstoreid);
        dest.writeString(this.eventstatus);
        dest.writeString(this.eventtype);
        dest.writeString(this.eventcategory);
        dest.writeString(this.eventcreateddate);
        dest.writeString(this.eventdate);
        dest.writeString(this.eventname);
        dest.writeString(this.siteid);
        dest.writeString(this.eventid);
        dest.writeString(this.errorcode);
        dest.writeList(this.eventOwners);
        // Both typed lists write a size, -1 when null, followed by each element's own parcel data.
        // createTypedArrayList turns the -1 back into null.
        dest.writeTypedList(this.categoryProductsGifts);
        dest.writeTypedList(this.eventInfo);
    }

    /**
     * Mirrors writeToParcel step for step: fifteen strings, then owners, product gifts and event
     * info. A new field must go in at the same position in both methods, or every later read
     * shifts onto the wrong data.
     */
    protected EventDetailDto(Parcel in) {
        this.virtualaccountnumber = in.readString();
        this.lastmodifieddate = in.readString();
        this.eventimageurl = in.readString();
        this.eventwebsiteurl = in.readString();
        this.preferredstorename = in.readString();
        this.preferredstoreid = in.readString();
        this.eventstatus = in.readString();
        this.eventtype = in.readString();
        this.eventcategory = in.readString();
        this.eventcreateddate = in.readString();
        this.eventdate = in.readString();
        this.eventname = in.readString();
        this.siteid = in.readString();
        this.eventid = in.readString();
        this.errorcode = in.readString();
        // A fresh ArrayList is created before readList fills it, so eventOwners is never null
        // after unparceling, even if it was null when written.
        this.eventOwners = new ArrayList<>();
        in.readList(this.eventOwners, EventOwner.class.getClassLoader());
        this.categoryProductsGifts = in.createTypedArrayList(CategoryProductsGift.CREATOR);
        this.eventInfo = in.createTypedArrayList(EventInfoDto.CREATOR);
    }

    /**
     * Rebuilds instances through the protected Parcel constructor. This is also the path used when
     * EventForCCDto reads its nested detail.
     */
    public static final Parcelable.Creator<EventDetailDto> CREATOR = new Parcelable.Creator<EventDetailDto>() {
        @Override
        public EventDetailDto createFromParcel(Parcel source) {
            return new EventDetailDto(source);
        }

        @Override
        public EventDetailDto[] newArray(int size) {
            return new EventDetailDto[size];
        }
    };
}
