package mx.com.zaltavan.atgadapterclient.dto.browse.typeahead;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class TypeAheadSuggestions {

    @SerializedName("breadCrumb")
    private String breadCrumb;
    @SerializedName("categoryId")
    private String categoryId;
    @SerializedName("hybrid")
    private Boolean hybrid;
    @SerializedName("label")
    private String label;
    @SerializedName("navigationState")
    private String navigationState;
    @SerializedName("productId")
    private String productId;
    @SerializedName("redirectionUrl")
    private String redirectionUrl;
    @SerializedName("redirectsToWeb")
    private Boolean redirectsToWeb;
    @SerializedName("showView")
    private String showView;
    @SerializedName("type")
    private String type;

    public String getBreadCrumb() {
        return breadCrumb;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public Boolean getHybrid() {
        return hybrid;
    }

    public String getLabel() {
        return label;
    }

    public String getNavigationState() {
        return navigationState;
    }

    public String getProductId() {
        return productId;
    }

    public String getRedirectionUrl() {
        return redirectionUrl;
    }

    public Boolean getRedirectsToWeb() {
        return redirectsToWeb;
    }

    public String getShowView() {
        return showView;
    }

    public String getType() {
        return type;
    }
}
