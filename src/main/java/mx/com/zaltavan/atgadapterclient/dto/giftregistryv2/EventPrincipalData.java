/*
 * Holds the settings for one event type as read from JSON, with Gson filling each field from the
 * key named in its @SerializedName annotation, and makes the object Parcelable so it can be passed
 * between Android components. A Parcel is a flat run of values with no field names, so
 * writeToParcel and the protected Parcel constructor must handle the same eleven fields in the
 * same order. CREATOR is what Android calls to rebuild an instance from a Parcel. The getters and
 * setters hand the fields out and take them in with no checks, and the lists are not copied.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventPrincipalData implements Parcelable {
    /**
     * The two string lists are parcelled with writeStringList and rebuilt with
     * createStringArrayList, so a null list comes back as null and a non-null one comes back as a
     * new ArrayList.
     */
    @SerializedName("celebratedFormHeaders")
    @Expose
    private List<String> celebratedformheaders;
    @SerializedName("celebratedTitles")
    @Expose
    private List<String> celebratedtitles;
    /**
     * The day and address limits are plain ints, so a key missing from the JSON leaves them at 0.
     * Nothing in this class relates a min value to its max.
     */
    @SerializedName("maxDays")
    @Expose
    private int maxdays;
    @SerializedName("minDays")
    @Expose
    private int mindays;
    @SerializedName("maxAddesses")
    @Expose
    private int maxaddesses;
    @SerializedName("minAddesses")
    @Expose
    private int minaddesses;
    /**
     * Gson matches only the annotated key, so the Java field can be renamed but the annotation
     * value must match the key the JSON carries. An unmatched key leaves the flag false.
     */
    @SerializedName("enalbed")
    @Expose
    private boolean enalbed;

    @SerializedName("disclaimerMsg")
    @Expose
    private String disclaimermsg;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("eventCategory")
    @Expose
    private String eventcategory;

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * Reads the same field as getEnalbed, so the two accessors always agree.
     */
    public boolean isEnalbed() {
        return enalbed;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getCelebratedformheaders() {
        return celebratedformheaders;
    }

    public void setCelebratedformheaders(List<String> celebratedformheaders) {
        this.celebratedformheaders = celebratedformheaders;
    }

    public List<String> getCelebratedtitles() {
        return celebratedtitles;
    }

    public void setCelebratedtitles(List<String> celebratedtitles) {
        this.celebratedtitles = celebratedtitles;
    }

    public int getMaxdays() {
        return maxdays;
    }

    public void setMaxdays(int maxdays) {
        this.maxdays = maxdays;
    }

    public int getMindays() {
        return mindays;
    }

    public void setMindays(int mindays) {
        this.mindays = mindays;
    }

    public int getMaxaddesses() {
        return maxaddesses;
    }

    public void setMaxaddesses(int maxaddesses) {
        this.maxaddesses = maxaddesses;
    }

    public int getMinaddesses() {
        return minaddesses;
    }

    public void setMinaddesses(int minaddesses) {
        this.minaddesses = minaddesses;
    }

    public boolean getEnalbed() {
        return enalbed;
    }

    public void setEnalbed(boolean enalbed) {
        this.enalbed = enalbed;
    }

    public String getDisclaimermsg() {
        return disclaimermsg;
    }

    public void setDisclaimermsg(String disclaimermsg) {
        this.disclaimermsg = disclaimermsg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEventcategory() {
        return eventcategory;
    }

    public void setEventcategory(String eventcategory) {
        this.eventcategory = eventcategory;
    }

    /**
     * Java does not supply a no-argument constructor once the Parcel constructor is declared, so
     * plain construction depends on this one.
     */
    public EventPrincipalData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor. Adding or moving a
        // field in one method but not the other shifts every later read onto the wrong value.
        dest.writeStringList(this.celebratedformheaders);
        dest.writeStringList(this.celebratedtitles);
        dest.writeInt(this.maxdays);
        dest.writeInt(this.mindays);
        dest.writeInt(this.maxaddesses);
        dest.writeInt(this.minaddesses);
        // The flag goes out as one byte, 1 for true and 0 for false. The reader treats any nonzero
        // byte as true.
        dest.writeByte(this.enalbed ? (byte) 1 : (byte) 0);
        dest.writeString(this.disclaimermsg);
        dest.writeString(this.name);
        dest.writeString(this.eventcategory);
        dest.writeString(this.id);
    }

    /**
     * Rebuilds an instance by reading the values in exactly the order writeToParcel wrote them,
     * and is reached through CREATOR.
     */
    protected EventPrincipalData(Parcel in) {
        this.celebratedformheaders = in.createStringArrayList();
        this.celebratedtitles = in.createStringArrayList();
        this.maxdays = in.readInt();
        this.mindays = in.readInt();
        this.maxaddesses = in.readInt();
        this.minaddesses = in.readInt();
        this.enalbed = in.readByte() != 0;
        this.disclaimermsg = in.readString();
        this.name = in.readString();
        this.eventcategory = in.readString();
        this.id = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling, so renaming
     * it or making it non-static breaks reading this type from a Parcel.
     */
    public static final Creator<EventPrincipalData> CREATOR = new Creator<EventPrincipalData>() {
        @Override
        public EventPrincipalData createFromParcel(Parcel source) {
            return new EventPrincipalData(source);
        }

        @Override
        public EventPrincipalData[] newArray(int size) {
            return new EventPrincipalData[size];
        }
    };
}
