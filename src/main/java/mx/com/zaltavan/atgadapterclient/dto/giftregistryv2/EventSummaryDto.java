/*
 * Carries a summary of one event as parsed from JSON, with Gson taking each field from the key in
 * its @SerializedName annotation, and makes it Parcelable so it can be passed between Android
 * components. It extends AtgAdapterDto, but writeToParcel and the Parcel constructor handle only
 * the nineteen fields declared here, in one fixed order that both must keep. The list of Owner
 * objects is the only nested data. It is parcelled element by element, and Owner's class loader is
 * used to rebuild the elements.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class EventSummaryDto extends AtgAdapterDto implements Parcelable {

    @SerializedName("isEmployeeEvent")
    private boolean isemployeeevent;
    @SerializedName("suggestionLink")
    private String suggestionlink;
    /**
     * The four counts and eventcountdown are ints that stay 0 when the JSON omits their key, so a
     * real 0 cannot be told apart from a missing value.
     */
    @SerializedName("comprasCount")
    private int comprascount;
    @SerializedName("recibidosNewItemCount")
    private int recibidosnewitemcount;
    @SerializedName("recibidosCount")
    private int recibidoscount;
    @SerializedName("registradosCount")
    private int registradoscount;
    @SerializedName("ecardNo")
    private String ecardno;
    @SerializedName("eventCountdownMsg")
    private String eventcountdownmsg;
    @SerializedName("eventCountdown")
    private int eventcountdown;
    @SerializedName("eventStatus")
    private String eventstatus;
    @SerializedName("eventProfileImage")
    private String eventprofileimage;
    /**
     * The date is kept as the raw string from the JSON, and nothing here parses it or checks its
     * format.
     */
    @SerializedName("eventDate")
    private String eventdate;
    @SerializedName("eventCelebrityName")
    private String eventcelebrityname;
    @SerializedName("eventName")
    private String eventname;
    @SerializedName("eventType")
    private String eventtype;
    @SerializedName("eventId")
    private String eventid;

    @SerializedName("eventCategory")
    private String eventCategory;

    @SerializedName("eventUrl")
    private String eventUrl;

    /**
     * The JSON key eventOwners maps to the field owners, and the getter and setter are named after
     * the field, not the key.
     */
    @SerializedName("eventOwners")
    private List<Owner> owners;





    /**
     * isIsemployeeevent and getIsemployeeevent read the same field, so they always return the same
     * value.
     */
    public boolean isIsemployeeevent() {
        return isemployeeevent;
    }

    public List<Owner> getOwners() {
        return owners;
    }

    public void setOwners(List<Owner> owners) {
        this.owners = owners;
    }


    public boolean getIsemployeeevent() {
        return isemployeeevent;
    }

    public void setIsemployeeevent(boolean isemployeeevent) {
        this.isemployeeevent = isemployeeevent;
    }

    public String getSuggestionlink() {
        return suggestionlink;
    }

    public void setSuggestionlink(String suggestionlink) {
        this.suggestionlink = suggestionlink;
    }

    public int getComprascount() {
        return comprascount;
    }

    public void setComprascount(int comprascount) {
        this.comprascount = comprascount;
    }

    public int getRecibidosnewitemcount() {
        return recibidosnewitemcount;
    }

    public void setRecibidosnewitemcount(int recibidosnewitemcount) {
        this.recibidosnewitemcount = recibidosnewitemcount;
    }

    public int getRecibidoscount() {
        return recibidoscount;
    }

    public void setRecibidoscount(int recibidoscount) {
        this.recibidoscount = recibidoscount;
    }

    public int getRegistradoscount() {
        return registradoscount;
    }

    public void setRegistradoscount(int registradoscount) {
        this.registradoscount = registradoscount;
    }

    public String getEcardno() {
        return ecardno;
    }

    public void setEcardno(String ecardno) {
        this.ecardno = ecardno;
    }

    public String getEventcountdownmsg() {
        return eventcountdownmsg;
    }

    public void setEventcountdownmsg(String eventcountdownmsg) {
        this.eventcountdownmsg = eventcountdownmsg;
    }

    public int getEventcountdown() {
        return eventcountdown;
    }

    public void setEventcountdown(int eventcountdown) {
        this.eventcountdown = eventcountdown;
    }

    public String getEventstatus() {
        return eventstatus;
    }

    public void setEventstatus(String eventstatus) {
        this.eventstatus = eventstatus;
    }

    public String getEventprofileimage() {
        return eventprofileimage;
    }

    public void setEventprofileimage(String eventprofileimage) {
        this.eventprofileimage = eventprofileimage;
    }

    public String getEventdate() {
        return eventdate;
    }

    public void setEventdate(String eventdate) {
        this.eventdate = eventdate;
    }

    public String getEventcelebrityname() {
        return eventcelebrityname;
    }

    public void setEventcelebrityname(String eventcelebrityname) {
        this.eventcelebrityname = eventcelebrityname;
    }

    public String getEventname() {
        return eventname;
    }

    public void setEventname(String eventname) {
        this.eventname = eventname;
    }

    public String getEventtype() {
        return eventtype;
    }

    public void setEventtype(String eventtype) {
        this.eventtype = eventtype;
    }

    public String getEventid() {
        return eventid;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    public String getEventCategory() {
        return eventCategory;
    }

    public void setEventCategory(String eventCategory) {
        this.eventCategory = eventCategory;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    public void setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;
    }

    /**
     * Java supplies no default constructor once the Parcel constructor is declared, so plain
     * construction depends on this one.
     */
    public EventSummaryDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here must match a read in the Parcel constructor, one for one. eventUrl is
        // written before eventCategory, the reverse of their declaration order, and the reader
        // follows the same order. Swapping only one side would put the URL into the category field
        // and the category into the URL field.
        dest.writeByte(this.isemployeeevent ? (byte) 1 : (byte) 0);
        dest.writeString(this.suggestionlink);
        dest.writeInt(this.comprascount);
        dest.writeInt(this.recibidosnewitemcount);
        dest.writeInt(this.recibidoscount);
        dest.writeInt(this.registradoscount);
        dest.writeString(this.ecardno);
        dest.writeString(this.eventcountdownmsg);
        dest.writeInt(this.eventcountdown);
        dest.writeString(this.eventstatus);
        dest.writeString(this.eventprofileimage);
        dest.writeString(this.eventdate);
        dest.writeString(this.eventcelebrityname);
        dest.writeString(this.eventname);
        dest.writeString(this.eventtype);
        dest.writeString(this.eventid);
        dest.writeString(this.eventUrl);
        dest.writeString(this.eventCategory);
        // writeList writes the size and then each Owner through writeValue. Owner must therefore
        // be a type Parcel can write, such as a Parcelable, or writing fails at runtime.
        dest.writeList(this.owners);
    }

    protected EventSummaryDto(Parcel in) {
        // Any nonzero byte is read as true, matching the 1 or 0 written for the flag.
        this.isemployeeevent = in.readByte() != 0;
        this.suggestionlink = in.readString();
        this.comprascount = in.readInt();
        this.recibidosnewitemcount = in.readInt();
        this.recibidoscount = in.readInt();
        this.registradoscount = in.readInt();
        this.ecardno = in.readString();
        this.eventcountdownmsg = in.readString();
        this.eventcountdown = in.readInt();
        this.eventstatus = in.readString();
        this.eventprofileimage = in.readString();
        this.eventdate = in.readString();
        this.eventcelebrityname = in.readString();
        this.eventname = in.readString();
        this.eventtype = in.readString();
        this.eventid = in.readString();
        this.eventUrl = in.readString();
        this.eventCategory = in.readString();
        // A fresh list is created first because readList only adds elements into the list it is
        // given. After this, owners is never null, even if it was null when written.
        this.owners = new ArrayList<Owner>();
        // Owner's class loader lets Parcel find and create the Owner elements as they are read
        // back.
        in.readList(this.owners, Owner.class.getClassLoader());
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling, so it must stay public,
     * static and named exactly this.
     */
    public static final Creator<EventSummaryDto> CREATOR = new Creator<EventSummaryDto>() {
        @Override
        public EventSummaryDto createFromParcel(Parcel source) {
            return new EventSummaryDto(source);
        }

        @Override
        public EventSummaryDto[] newArray(int size) {
            return new EventSummaryDto[size];
        }
    };
}
