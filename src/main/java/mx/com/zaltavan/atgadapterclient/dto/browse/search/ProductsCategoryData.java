/*
 * Models one category node of a browse response as Gson reads it: page type, ancestor, id, name,
 * image, child counts, nested child categories, recommendations, group type and web-redirect
 * settings. childrenCategories holds the same type, so a response forms a tree of any depth. It is
 * a plain bean, not Parcelable, and none of its methods compute anything.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.home.CarouselContent;

public class ProductsCategoryData {

    /**
     * Each SerializedName repeats the field name, which pins the JSON key even if a field is
     * renamed. Only changing the annotation value changes the keys Gson reads.
     */
    @SerializedName("typeOfPage")
    private String typeOfPage;

    @SerializedName("catAncester")
    private String catAncester;

    @SerializedName("categoryId")
    private String categoryId;

    @SerializedName("categoryName")
    private String categoryName;

    @SerializedName("categoryImage")
    private String categoryImage;

    /**
     * categoryHasChildren, childrenCount and childrenCategories are stored independently, and the
     * class does not keep them consistent, so a count of 3 may arrive with a null or shorter list.
     */
    @SerializedName("categoryHasChildren")
    private Boolean categoryHasChildren;

    @SerializedName("childrenCount")
    private Integer childrenCount;

    @SerializedName("productsOnCategory")
    private Integer productsOnCategory;

    /**
     * May be null when the JSON lacks the key, and each child can nest its own children in turn.
     */
    @SerializedName("childrenCategories")
    private List<ProductsCategoryData> childrenCategories;

    @SerializedName("recomendations")
    private CarouselContent recomendations;

    @SerializedName("groupType")
    private String groupType;

    /**
     * Defaults to false. Gson builds the object through the implicit no-argument constructor, so
     * an absent key keeps false, while an explicit JSON null sets the field to null.
     */
    @SerializedName("redirectsToWeb")
    private Boolean redirectsToWeb = false;

    /**
     * Nothing in this class requires redirectionUrl to be set when redirectsToWeb is true.
     */
    @SerializedName("redirectionUrl")
    private String redirectionUrl;

    /**
     * Has no default, so it stays null unless the JSON sets it, and unboxing it without a check
     * throws NullPointerException.
     */
    @SerializedName("applyCLPRedirect")
    private Boolean applyCLPRedirect;

    public String getTypeOfPage() {
        return typeOfPage;
    }

    public void setTypeOfPage(String typeOfPage) {
        this.typeOfPage = typeOfPage;
    }

    public String getCatAncester() {
        return catAncester;
    }

    public void setCatAncester(String catAncester) {
        this.catAncester = catAncester;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    public Boolean getCategoryHasChildren() {
        return categoryHasChildren;
    }

    public void setCategoryHasChildren(Boolean categoryHasChildren) {
        this.categoryHasChildren = categoryHasChildren;
    }

    public Integer getChildrenCount() {
        return childrenCount;
    }

    public void setChildrenCount(Integer childrenCount) {
        this.childrenCount = childrenCount;
    }

    public Integer getProductsOnCategory() {
        return productsOnCategory;
    }

    public void setProductsOnCategory(Integer productsOnCategory) {
        this.productsOnCategory = productsOnCategory;
    }

    public List<ProductsCategoryData> getChildrenCategories() {
        return childrenCategories;
    }

    public void setChildrenCategories(List<ProductsCategoryData> childrenCategories) {
        this.childrenCategories = childrenCategories;
    }

    public CarouselContent getRecomendations() {
        return recomendations;
    }

    public void setRecomendations(CarouselContent recomendations) {
        this.recomendations = recomendations;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public Boolean getRedirectsToWeb() {
        return redirectsToWeb;
    }

    public void setRedirectsToWeb(Boolean redirectsToWeb) {
        this.redirectsToWeb = redirectsToWeb;
    }

    public String getRedirectionUrl() { return redirectionUrl; }

    public void setRedirectionUrl(String redirectionUrl) { this.redirectionUrl = redirectionUrl; }

    public Boolean getApplyCLPRedirect() { return applyCLPRedirect; }

    public void setApplyCLPRedirect(Boolean applyCLPRedirect) { this.applyCLPRedirect = applyCLPRedirect; }
}
