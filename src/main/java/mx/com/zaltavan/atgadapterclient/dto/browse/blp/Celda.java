/*
 * Describes one cell of a BlpResult page, mapped from JSON by Gson: a typeOfCell string plus
 * content slots for category lists, a main category, three BlpBannerContent blocks and a
 * recommendations carousel reused from the home package. Nothing here ties typeOfCell to which
 * slots are filled, so slots absent from the JSON stay null and readers must check for that.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.blp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.home.CarouselContent;

public class Celda {

    @SerializedName("typeOfCell")
    private String typeOfCell;

    @SerializedName("categories")
    private List<Category> categories;

    @SerializedName("childCategories")
    private List<Childcategory> childCategories;

    @SerializedName("mainCategory")
    private Category mainCategory;

    @SerializedName("bannerContent")
    private BlpBannerContent bannerContent;

    /**
     * The JSON key keeps the spelling recomendations; changing it here would make Gson leave this
     * field null for existing payloads.
     */
    @SerializedName("recomendations")
    private CarouselContent recomendations;

    @SerializedName("textoContent")
    private BlpBannerContent textoContent;

    @SerializedName("categoryNameContent")
    private BlpBannerContent categoryNameContent;

    public BlpBannerContent getTextoContent() {
        return textoContent;
    }

    public void setTextoContent(BlpBannerContent textoContent) {
        this.textoContent = textoContent;
    }

    public BlpBannerContent getCategoryNameContent() {
        return categoryNameContent;
    }

    public void setCategoryNameContent(BlpBannerContent categoryNameContent) {
        this.categoryNameContent = categoryNameContent;
    }

    public String getTypeOfCell() {
        return typeOfCell;
    }

    public void setTypeOfCell(String typeOfCell) {
        this.typeOfCell = typeOfCell;
    }

    /**
     * getChildcategories/setChildcategories and getChildCategories/setChildCategories below both
     * read and write the same childCategories field, so either pair may be used.
     */
    public List<Childcategory> getChildcategories() {
        return childCategories;
    }

    public void setChildcategories(List<Childcategory> childCategories) {
        this.childCategories = childCategories;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public Category getMainCategory() {
        return mainCategory;
    }

    public void setMainCategory(Category mainCategory) {
        this.mainCategory = mainCategory;
    }

    public BlpBannerContent getBannerContent() {
        return bannerContent;
    }

    public void setBannerContent(BlpBannerContent bannerContent) {
        this.bannerContent = bannerContent;
    }

    public CarouselContent getRecomendations() {
        return recomendations;
    }

    public void setRecomendations(CarouselContent recomendations) {
        this.recomendations = recomendations;
    }

    public List<Childcategory> getChildCategories() {
        return childCategories;
    }

    public void setChildCategories(List<Childcategory> childCategories) {
        this.childCategories = childCategories;
    }
}
