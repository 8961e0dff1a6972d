package mx.com.zaltavan.atgadapterclient.dto.browse.blp;

import com.google.gson.annotations.SerializedName;

/**
 * A category of a brand landing page cell (main category or grid tile); the fields are the ones
 * its callers read.
 */
public class Category {

    @SerializedName("categoryId")
    private String categoryId;
    @SerializedName("categoryName")
    private String categoryName;
    @SerializedName("categoryImage")
    private String categoryImage;
    @SerializedName("categoryActive")
    private boolean categoryActive;
    @SerializedName("categoryColor")
    private String categoryColor;
    @SerializedName("categoryTextColor")
    private String categoryTextColor;
    @SerializedName("campaign")
    private String campaign;
    @SerializedName("view")
    private String view;
    @SerializedName("title")
    private String title;
    @SerializedName("position")
    private String position;
    @SerializedName("collection")
    private Boolean collection;
    @SerializedName("forcePlp")
    private Boolean forcePlp;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public boolean isCategoryActive() {
        return categoryActive;
    }

    public String getCategoryColor() {
        return categoryColor;
    }

    public String getCategoryTextColor() {
        return categoryTextColor;
    }

    public String getCampaign() {
        return campaign;
    }

    public String getView() {
        return view;
    }

    public String getTitle() {
        return title;
    }

    public String getPosition() {
        return position;
    }

    public Boolean getCollection() {
        return collection;
    }

    public Boolean getForcePlp() {
        return forcePlp;
    }
}
