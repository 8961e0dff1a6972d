/*
 * Store-locator response extending AtgAdapterDto that wraps a list of StoreDetails read from the
 * JSON key storesDetails. Its toString prints the list through each StoreDetails toString.
 */
package mx.com.zaltavan.atgadapterclient.dto.storelocator;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class LocatorStoreDetailsListDto extends AtgAdapterDto {

    @SerializedName("storesDetails")
    private List<StoreDetails> storesDetails;

    public List<StoreDetails> getStoresDetails() {
        return storesDetails;
    }

    public void setStoresDetails(List<StoreDetails> storesDetails) {
        this.storesDetails = storesDetails;
    }

    /**
     * Unlike LocatorStatesListDto, the no-argument constructor leaves the list null, so callers
     * must null-check getStoresDetails before iterating it.
     */
    public LocatorStoreDetailsListDto() {

        this.storesDetails = null;
    }

    public LocatorStoreDetailsListDto(List<StoreDetails> storesDetails) {

        this.storesDetails = storesDetails;
    }

    @Override
    public String toString() {
        // A null list prints as storesDetails=null.
        return "LocatorStoreDetailsListDto{" +
                "storesDetails=" + storesDetails +
                '}';
    }
}
