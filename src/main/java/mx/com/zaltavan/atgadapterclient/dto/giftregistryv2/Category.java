package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class Category {

    @SerializedName("checked")
    private boolean checked;
    @SerializedName("campaign")
    private String campaign;
    @SerializedName("categoryColor")
    private String categoryColor;
    @SerializedName("categoryId")
    private String categoryId;
    @SerializedName("categoryImage")
    private String categoryImage;
    @SerializedName("categoryName")
    private String categoryName;
    @SerializedName("categoryTextColor")
    private String categoryTextColor;
    @SerializedName("collection")
    private String collection;
    @SerializedName("forcePlp")
    private String forcePlp;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("position")
    private String position;
    @SerializedName("title")
    private String title;
    @SerializedName("typeCategory")
    private String typeCategory;
    @SerializedName("view")
    private String view;
    @SerializedName("categoryActive")
    private boolean categoryActive;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getCampaign() {
        return campaign;
    }

    public String getCategoryColor() {
        return categoryColor;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryTextColor() {
        return categoryTextColor;
    }

    public String getCollection() {
        return collection;
    }

    public String getForcePlp() {
        return forcePlp;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeCategory() {
        return typeCategory;
    }

    public String getView() {
        return view;
    }

    public boolean isCategoryActive() {
        return categoryActive;
    }
}
