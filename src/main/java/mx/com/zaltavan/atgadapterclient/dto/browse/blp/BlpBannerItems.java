package mx.com.zaltavan.atgadapterclient.dto.browse.blp;

import com.google.gson.annotations.SerializedName;

/**
 * One banner of a brand landing page banner cell; index is its place in the carousel, set when it
 * is tapped.
 */
public class BlpBannerItems {

    @SerializedName("categoryId")
    private String categoryId;
    @SerializedName("categoryImage")
    private String categoryImage;
    @SerializedName("campaign")
    private String campaign;
    @SerializedName("view")
    private String view;
    @SerializedName("title")
    private String title;
    @SerializedName("position")
    private String position;
    private int index;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    public String getCampaign() {
        return campaign;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
