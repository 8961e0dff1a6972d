/*
 * Wraps a list of event owners and an error code, mapped from JSON by @SerializedName, and adds
 * Parcelable support on top of AtgAdapterDto. writeToParcel writes only the two fields declared
 * here, the list first, and the Parcel constructor reads them back in that order.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class SpecificAddressDto extends AtgAdapterDto implements Parcelable {


    @SerializedName("eventOwners")
    private List<EventOwner> eventOwners;

    @SerializedName("errorCode")
    private String errorCode;

    public List<EventOwner> getEventOwners() {
        return eventOwners;
    }


    public void setEventOwners(List<EventOwner> items) {
        this.eventOwners = items;
    }



    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList tags each element with its type so readList can rebuild it. This write must
        // stay ahead of the error code to match the reader.
        dest.writeList(this.eventOwners);
        dest.writeString(this.errorCode);
    }

    public SpecificAddressDto() {
    }

    protected SpecificAddressDto(Parcel in) {
        // readList fills an existing list instead of returning one, so a new ArrayList is made
        // first and eventOwners is non-null after unparceling.
        this.eventOwners= new ArrayList<>();
        in.readList(this.eventOwners, EventOwner.class.getClassLoader());
        this.errorCode = in.readString();
    }

    public static final Parcelable.Creator<SpecificAddressDto> CREATOR = new Parcelable.Creator<SpecificAddressDto>() {
        @Override
        public SpecificAddressDto createFromParcel(Parcel source) {
            return new SpecificAddressDto(source);
        }

        @Override
        public SpecificAddressDto[] newArray(int size) {
            return new SpecificAddressDto[size];
        }
    };
}
