package mx.com.zaltavan.atgadapterclient.dto.account.store;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class FavoriteStore {

    @SerializedName("storeName")
    private String storeName;
    @SerializedName("id")
    private String id;
    @SerializedName("cp")
    private String cp;

    public String getStoreName() {
        return storeName;
    }

    public String getId() {
        return id;
    }

    public String getCp() {
        return cp;
    }
}
