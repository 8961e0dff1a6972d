/*
 * Holds the two event groupings received from the service, open and celebration, each as a list of
 * EventPrincipalData with its own description string. Gson fills the four fields from the JSON
 * keys named in @SerializedName. Parcelable support lets the object travel between Android
 * components, and writeToParcel and the Parcel constructor must handle the fields in one shared
 * order.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class EventCategoryDto extends AtgAdapterDto implements Parcelable {

    @Expose
    @SerializedName("openEventsConfig")
    private List<EventPrincipalData> openeventsconfig;

    @Expose
    @SerializedName("celebrationEventsConfig")
    private List<EventPrincipalData> celebrationeventsconfig;

    @Expose
    @SerializedName("openEventsDesc")
    private String openeventsdesc;

    @Expose
    @SerializedName("celebrationEventsDesc")
    private String celebrationeventsdesc;

    public List<EventPrincipalData> getOpeneventsconfig() {
        return openeventsconfig;
    }

    public void setOpeneventsconfig(List<EventPrincipalData> openeventsconfig) {
        this.openeventsconfig = openeventsconfig;
    }

    public List<EventPrincipalData> getCelebrationeventsconfig() {
        return celebrationeventsconfig;
    }

    public void setCelebrationeventsconfig(List<EventPrincipalData> celebrationeventsconfig) {
        this.celebrationeventsconfig = celebrationeventsconfig;
    }

    public String getOpeneventsdesc() {
        return openeventsdesc;
    }

    public void setOpeneventsdesc(String openeventsdesc) {
        this.openeventsdesc = openeventsdesc;
    }

    public String getCelebrationeventsdesc() {
        return celebrationeventsdesc;
    }

    public void setCelebrationeventsdesc(String celebrationeventsdesc) {
        this.celebrationeventsdesc = celebrationeventsdesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores the list size, or -1 for a null list, and then each element's own
        // writeToParcel data.
        dest.writeTypedList(this.openeventsconfig);
        dest.writeTypedList(this.celebrationeventsconfig);
        dest.writeString(this.openeventsdesc);
        dest.writeString(this.celebrationeventsdesc);
    }

    public EventCategoryDto() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: two lists, then two strings. Swapping any
     * pair would put one field's data into another field or misread the rest of the stream.
     */
    protected EventCategoryDto(Parcel in) {
        // createTypedArrayList rebuilds each element through EventPrincipalData.CREATOR and
        // returns null when the -1 size marker was written, so a null list round-trips as null.
        this.openeventsconfig = in.createTypedArrayList(EventPrincipalData.CREATOR);
        this.celebrationeventsconfig = in.createTypedArrayList(EventPrincipalData.CREATOR);
        this.openeventsdesc = in.readString();
        this.celebrationeventsdesc = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel, for example through readParcelable or
     * a Bundle. newArray supplies correctly typed arrays for parcelled arrays.
     */
    public static final Parcelable.Creator<EventCategoryDto> CREATOR = new Parcelable.Creator<EventCategoryDto>() {
        @Override
        public EventCategoryDto createFromParcel(Parcel source) {
            return new EventCategoryDto(source);
        }

        @Override
        public EventCategoryDto[] newArray(int size) {
            return new EventCategoryDto[size];
        }
    };
}
