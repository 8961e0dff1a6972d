/*
 * Same shape as SearchStoreDto, but each data entry deserializes as StoresFound instead of
 * StoreList, while links stay raw strings and the status comes from AtgAdapterDto.
 */
package mx.com.zaltavan.atgadapterclient.dto.account.store;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

@SuppressWarnings("unused")
public class SearchStoreWhitStateDto extends AtgAdapterDto {

    /**
     *<li> Este objeto contiene la información de las sucursales disponibles
     */
    @SerializedName("data")
    private ArrayList<StoresFound> data;

    @SerializedName("links")
    private ArrayList<String> links;

    /**
     * Returns null, not an empty list, when the response had no data key.
     */
    public ArrayList<StoresFound> getData() {
        return data;
    }

    public void setData(ArrayList<StoresFound> data) {
        this.data = data;
    }

    public ArrayList<String> getLinks() {
        return links;
    }

    public void setLinks(ArrayList<String> links) {
        this.links = links;
    }

    @Override
    public mx.com.zaltavan.atgadapterclient.dto.Status getStatus() {
        return super.getStatus();
    }
}
