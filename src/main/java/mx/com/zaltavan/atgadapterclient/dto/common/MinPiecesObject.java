package mx.com.zaltavan.atgadapterclient.dto.common;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class MinPiecesObject {

    @SerializedName("catId")
    private String catId;
    @SerializedName("colorPromo")
    private String colorPromo;
    @SerializedName("custom")
    private boolean custom;
    @SerializedName("edd")
    private String edd;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("image")
    private String image;
    @SerializedName("maxPieces")
    private String maxPieces;
    @SerializedName("minimunAmount")
    private String minimunAmount;
    @SerializedName("promo")
    private String promo;
    @SerializedName("sku")
    private String sku;
    @SerializedName("startDate")
    private String startDate;

    public String getCatId() {
        return catId;
    }

    public String getColorPromo() {
        return colorPromo;
    }

    public boolean isCustom() {
        return custom;
    }

    public String getEdd() {
        return edd;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getImage() {
        return image;
    }

    public String getMaxPieces() {
        return maxPieces;
    }

    public String getMinimunAmount() {
        return minimunAmount;
    }

    public String getPromo() {
        return promo;
    }

    public String getSku() {
        return sku;
    }

    public String getStartDate() {
        return startDate;
    }
}
