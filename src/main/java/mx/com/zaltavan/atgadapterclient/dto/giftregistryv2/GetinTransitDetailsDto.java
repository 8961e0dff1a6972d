/*
 * Moves one list of ItemDetail through an Android Parcel with the generic writeList and readList
 * calls. CREATOR rebuilds instances through the Parcel constructor.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GetinTransitDetailsDto extends AtgAdapterDto implements Parcelable {

    /**
     * Starts null until a setter or the Parcel constructor fills it.
     */
    private List<ItemDetail> inTransitInfo = null;

    public List<ItemDetail> getInTransitInfo() {
        return inTransitInfo;
    }

    public void setInTransitInfo(List<ItemDetail> inTransitInfo) {
        this.inTransitInfo = inTransitInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList tags each element with its type, so each ItemDetail must be a kind of value a
        // Parcel can write.
        dest.writeList(this.inTransitInfo);
    }

    public GetinTransitDetailsDto() {
    }

    protected GetinTransitDetailsDto(Parcel in) {
        // readList fills an existing list rather than creating one, so a new list is made first; a
        // null list written as -1 reads back empty, not null.
        this.inTransitInfo = new ArrayList<ItemDetail>();
        in.readList(this.inTransitInfo, ItemDetail.class.getClassLoader());
    }

    public static final Parcelable.Creator<GetinTransitDetailsDto> CREATOR = new Parcelable.Creator<GetinTransitDetailsDto>() {
        @Override
        public GetinTransitDetailsDto createFromParcel(Parcel source) {
            return new GetinTransitDetailsDto(source);
        }

        @Override
        public GetinTransitDetailsDto[] newArray(int size) {
            return new GetinTransitDetailsDto[size];
        }
    };
}
