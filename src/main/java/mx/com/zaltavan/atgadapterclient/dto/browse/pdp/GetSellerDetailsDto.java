/*
 * Maps a seller-details JSON response through Gson into seller identity, description and image
 * link, contact and warehouse objects, a recommendation, shipping and paging flags, five per-star
 * rating counts and a list of evaluation entries. The class declares getters but no setters, so
 * its own fields get values only when Gson sets them by reflection. The nested Recommendation,
 * WarehouseInfo, ContactInfo and EvaltionsInfoBeanList objects are deserialized by Gson through
 * their own field mappings.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GetSellerDetailsDto extends AtgAdapterDto {

    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;

    @SerializedName("recommendation")
    @Expose
    private Recommendation recommendation;

    @SerializedName("warehouseInfo")
    @Expose
    private WarehouseInfo warehouseInfo;

    /**
     * Flags and counts use Boolean and Integer wrappers, so a key missing from the JSON leaves
     * them null; unboxing a getter's result into boolean or int without a check then throws
     * NullPointerException.
     */
    @SerializedName("freeShipping")
    @Expose
    private Boolean freeShipping;

    @SerializedName("contactInfo")
    @Expose
    private ContactInfo contactInfo;

    @SerializedName("nextOffsetAvailable")
    @Expose
    private Boolean nextOffsetAvailable;

    @SerializedName("emptyEvaluationMsg")
    @Expose
    private String emptyEvaluationMsg;

    /**
     * The five star counts are stored separately, and nothing in this class totals them or checks
     * them against evaluationsCount.
     */
    @SerializedName("fiveStarRatings")
    @Expose
    private Integer fiveStarRatings;

    @SerializedName("fourStarRatings")
    @Expose
    private Integer fourStarRatings;

    @SerializedName("threeStarRatings")
    @Expose
    private Integer threeStarRatings;

    @SerializedName("twoStarRatings")
    @Expose
    private Integer twoStarRatings;

    @SerializedName("oneStarRatings")
    @Expose
    private Integer oneStarRatings;

    @SerializedName("sellerImageURL")
    @Expose
    private String sellerImageURL;

    @SerializedName("sellerDesc")
    @Expose
    private String sellerDesc;


    /**
     * The JSON key evaluationsInfoList differs from the field name. Renaming the field is
     * harmless, but changing the annotation's key would leave the list null after parsing.
     */
    @SerializedName("evaluationsInfoList")
    @Expose
    private List<EvaltionsInfoBeanList> evaltionsInfoBeanList;

    /**
     * createdDate is kept as the server's text and is never parsed here, so any date handling is
     * up to the caller.
     */
    @SerializedName("createdDate")
    @Expose
    private String createdDate;

    /**
     * evaluationsCount and grade arrive as Strings, unlike the Integer star counts, so numeric use
     * requires parsing and a decision about null or malformed text.
     */
    @SerializedName("evaluationsCount")
    @Expose
    private String evaluationsCount;

    @SerializedName("grade")
    @Expose
    private String grade;

    @SerializedName("sellerName")
    @Expose
    private String sellerName;



    public String getErrorMessage() {
        return errorMessage;
    }

    public Recommendation getRecommendation() {
        return recommendation;
    }

    public WarehouseInfo getWarehouseInfo() {
        return warehouseInfo;
    }

    public List<EvaltionsInfoBeanList> getEvaltionsInfoBeanList() {
        return evaltionsInfoBeanList;
    }

    public Boolean getFreeShipping() {
        return freeShipping;
    }

    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    public Boolean getNextOffsetAvailable() {
        return nextOffsetAvailable;
    }

    public String getEmptyEvaluationMsg() {
        return emptyEvaluationMsg;
    }

    public Integer getFiveStarRatings() {
        return fiveStarRatings;
    }

    public Integer getFourStarRatings() {
        return fourStarRatings;
    }

    public Integer getThreeStarRatings() {
        return threeStarRatings;
    }

    public Integer getTwoStarRatings() {
        return twoStarRatings;
    }

    public Integer getOneStarRatings() {
        return oneStarRatings;
    }

    public String getSellerImageURL() {
        return sellerImageURL;
    }

    public String getSellerDesc() {
        return sellerDesc;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getEvaluationsCount() {
        return evaluationsCount;
    }

    public String getGrade() {
        return grade;
    }

    public String getSellerName() {
        return sellerName;
    }
}
