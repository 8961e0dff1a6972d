package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class PredeterminedItemInfo {

    @SerializedName("imageURL")
    private String imageURL;
    @SerializedName("itemId")
    private String itemId;
    @SerializedName("itemName")
    private String itemName;
    @SerializedName("maxPrice")
    private String maxPrice;
    @SerializedName("minPrice")
    private String minPrice;
    @SerializedName("noOfItems")
    private String noOfItems;
    @SerializedName("totalPrice")
    private String totalPrice;

    public String getImageURL() {
        return imageURL;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getNoOfItems() {
        return noOfItems;
    }

    public String getTotalPrice() {
        return totalPrice;
    }
}
