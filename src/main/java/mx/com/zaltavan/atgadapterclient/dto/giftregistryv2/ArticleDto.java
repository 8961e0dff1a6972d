package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import com.google.gson.annotations.SerializedName;

/**
 * A product of a predetermined gift list.
 */
public class ArticleDto {

    @SerializedName("itemName")
    private String itemName;
    @SerializedName("productCode")
    private String productCode;
    @SerializedName("price")
    private double price;
    @SerializedName("imageURL")
    private String imageURL;

    public String getItemName() {
        return itemName;
    }

    public String getProductCode() {
        return productCode;
    }

    public double getPrice() {
        return price;
    }

    public String getImageURL() {
        return imageURL;
    }
}
