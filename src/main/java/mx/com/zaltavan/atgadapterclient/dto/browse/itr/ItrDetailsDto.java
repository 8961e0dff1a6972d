package mx.com.zaltavan.atgadapterclient.dto.browse.itr;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Inventory details of a SKU per store.
 * <p>Extends from {@link AtgAdapterDto}</p>
 */
public class ItrDetailsDto extends AtgAdapterDto {

    @SerializedName("stateId")
    private String stateId;

    @SerializedName("skuId")
    private String skuId;

    @SerializedName("productType")
    private String productType;

    /**
     * This stays null when the key is absent. The getter returns this same list, so changes made
     * by callers show up in this object.
     */
    @SerializedName("storeInventoryDetails")
    private List<ItrStoreInventory> storeInventoryDetails;

    /**
     * @return stateId
     */
    public String getStateId() {
        return stateId;
    }

    /**
     * Sets stateId
     *
     * @param stateId State ID to set
     */
    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    /**
     * @return skuId
     */
    public String getSkuId() {
        return skuId;
    }

    /**
     * Sets skuId
     *
     * @param skuId SKU ID to set
     */
    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    /**
     * @return productType
     */
    public String getProductType() {
        return productType;
    }

    /**
     *  Sets productType
     *
     * @param productType Product Type to set
     */
    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * @return storeInventoryDetails
     */
    public List<ItrStoreInventory> getStoreInventoryDetails() {
        return storeInventoryDetails;
    }

    /**
     * Sets storeInventoryDetails
     *
     * @param storeInventoryDetails to set
     */
    public void setStoreInventoryDetails(List<ItrStoreInventory> storeInventoryDetails) {
        this.storeInventoryDetails = storeInventoryDetails;
    }

    /**
     * Every field starts as null, including the store list. Callers must check for null before
     * iterating.
     */
    public ItrDetailsDto() {
    }

    /**
     * Stores the given list reference as is; it is not copied. Later changes to the caller's list
     * show through here.
     */
    public ItrDetailsDto(String stateId, String skuId, String productType, List<ItrStoreInventory> storeInventoryDetails) {
        this.stateId = stateId;
        this.skuId = skuId;
        this.productType = productType;
        this.storeInventoryDetails = storeInventoryDetails;
    }

    /**
     * Prints the store list through each element's own toString.
     */
    @Override
    public String toString() {
        return "ItrDetailsDto{" +
                "stateId='" + stateId + '\'' +
                ", skuId='" + skuId + '\'' +
                ", productType='" + productType + '\'' +
                ", storeInventoryDetails=" + storeInventoryDetails +
                '}';
    }

}
