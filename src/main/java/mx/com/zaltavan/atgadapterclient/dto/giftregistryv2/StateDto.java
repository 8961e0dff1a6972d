/*
 * Holds two lists of the same element type, states and stores, for the stores service response and
 * parcels them. Both are handled as typed lists, which write no class name for each element and
 * rely on StatesStoresData.CREATOR to rebuild the elements.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * DTO for get stores service response.
 *
 */
public class StateDto extends AtgAdapterDto implements Parcelable {

    private List<StatesStoresData> states;
    private List<StatesStoresData> stores;

    public List<StatesStoresData> getStores() {
        return stores;
    }

    public void setStores(List<StatesStoresData> stores) {
        this.stores = stores;
    }

    public List<StatesStoresData> getStates() {
        return states;
    }

    public void setStates(List<StatesStoresData> states) {
        this.states = states;
    }

    public StateDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // States must be written before stores because the Parcel constructor reads them by
        // position. A null list is written as a marker and comes back as null from
        // createTypedArrayList.
        dest.writeTypedList(this.states);
        dest.writeTypedList(this.stores);
    }

    protected StateDto(Parcel in) {
        this.states = in.createTypedArrayList(StatesStoresData.CREATOR);
        this.stores = in.createTypedArrayList(StatesStoresData.CREATOR);
    }

    public static final Parcelable.Creator<StateDto> CREATOR = new Parcelable.Creator<StateDto>() {
        @Override
        public StateDto createFromParcel(Parcel source) {
            return new StateDto(source);
        }

        @Override
        public StateDto[] newArray(int size) {
            return new StateDto[size];
        }
    };
}
