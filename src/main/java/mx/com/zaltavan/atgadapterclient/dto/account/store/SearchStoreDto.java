/*
 * Deserialized store search result: a list of StoreList entries under data and a list of link
 * strings under links, with the status coming from AtgAdapterDto.
 */
package mx.com.zaltavan.atgadapterclient.dto.account.store;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

@SuppressWarnings("unused")
public class SearchStoreDto extends AtgAdapterDto {

    /**
     *<li> Este objeto contiene la información de las sucursales disponibles
     */
    @SerializedName("data")
    private ArrayList<StoreList> data;

    /**
     * Each link is kept as a raw string, and nothing here parses or follows it.
     */
    @SerializedName("links")
    private ArrayList<String> links;

    public ArrayList<StoreList> getData() {
        return data;
    }

    public void setData(ArrayList<StoreList> data) {
        this.data = data;
    }

    public ArrayList<String> getLinks() {
        return links;
    }

    public void setLinks(ArrayList<String> links) {
        this.links = links;
    }

    /**
     * This only delegates to the parent, so the status behaves as in AtgAdapterDto.
     */
    @Override
    public mx.com.zaltavan.atgadapterclient.dto.Status getStatus() {
        return super.getStatus();
    }
}
