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
    private int maxPieces;
    @SerializedName("minimunAmount")
    private int minimunAmount;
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

    public boolean getCustom() {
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

    public int getMaxPieces() {
        return maxPieces;
    }

    public int getMinimunAmount() {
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
