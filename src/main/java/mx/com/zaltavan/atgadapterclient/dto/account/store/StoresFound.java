package mx.com.zaltavan.atgadapterclient.dto.account.store;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class StoresFound {

    @SerializedName("address")
    private StoreAddress address;
    @SerializedName("isActive")
    private String isActive;
    @SerializedName("schedule")
    private String schedule;
    @SerializedName("services")
    private String services;
    @SerializedName("stock")
    private String stock;
    @SerializedName("storeId")
    private String storeId;
    @SerializedName("storeName")
    private String storeName;

    public StoreAddress getAddress() {
        return address;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getSchedule() {
        return schedule;
    }

    public String getServices() {
        return services;
    }

    public String getStock() {
        return stock;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }
}
