/*
 * Turns listing and search state into the query parameters of one request. Callers set the fields
 * through the setters and then call getParams, which clears the inherited map and rebuilds it on
 * each call. Most string inputs are added only when they hold text, while a few keys are always
 * sent with a default: skip as 0, profileID as an empty string and cleanProductName as false. The
 * page category path is rewritten into a lower-case breadcrumb before it is sent.
 */
package mx.com.zaltavan.atgadapterclient.params.browse;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class SearchParams extends BaseParams {

    private String categoryId;
    private String searchString;
    private String sortOption;
    private String refinementOptions;
    private String encryptedFullUrl;
    private String st;
    /**
     * Stored and returned by its accessors, but getParams does not read it; paging goes out
     * through skip and number-of-items-per-page.
     */
    private Integer pageNumber;
    private Integer skip;
    private Integer numberOfItemsperPage;
    /**
     * Boolean, so it has three states; an unset value is sent as null rather than false.
     */
    private Boolean forcePlp;
    private String groupType;
    private String sellerId;
    private String favoriteStore;
    private String nearByStore;
    private String visitorid;
    private String profileID;
    private String pageCategories;
    /**
     * Held for callers; getParams does not read it.
     */
    private HashMap<String, String> headers = new HashMap<>();
    private String dimensionName;
    private String customUrlParamKey;
    private String customUrlParamValue;
    private String brandName;
    private String valueIdSpecialPromoPmr;

    /**
     * Every field starts null except headers, so a bare instance yields only skip,
     * number-of-items-per-page, force-plp, profileID and cleanProductName.
     */
    public SearchParams() {
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public String getSortOption() {
        return sortOption;
    }

    public void setSortOption(String sortOption) {
        this.sortOption = sortOption;
    }

    public String getRefinementOptions() {
        return refinementOptions;
    }

    public void setRefinementOptions(String refinementOptions) {
        this.refinementOptions = refinementOptions;
    }

    public String getEncryptedFullUrl() {
        return encryptedFullUrl;
    }

    public void setEncryptedFullUrl(String encryptedFullUrl) {
        this.encryptedFullUrl = encryptedFullUrl;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public Integer getSkip() {
        return skip;
    }

    public void setSkip(Integer skip) {
        this.skip = skip;
    }

    public Integer getNumberOfItemsperPage() {
        return numberOfItemsperPage;
    }

    public void setNumberOfItemsperPage(Integer numberOfItemsperPage) {
        this.numberOfItemsperPage = numberOfItemsperPage;
    }

    public Boolean getForcePlp() {
        return forcePlp;
    }

    public void setForcePlp(Boolean forcePlp) {
        this.forcePlp = forcePlp;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getFavoriteStore() {
        return favoriteStore;
    }

    public void setFavoriteStore(String favoriteStore) {
        this.favoriteStore = favoriteStore;
    }

    public String getNearByStore() {
        return nearByStore;
    }

    public void setNearByStore(String nearByStore) {
        this.nearByStore = nearByStore;
    }

    public String getCustomUrlParamKey() {
        return customUrlParamKey;
    }

    public void setCustomUrlParamKey(String customUrlParamKey) {
        this.customUrlParamKey = customUrlParamKey;
    }

    public String getCustomUrlParamValue() {
        return customUrlParamValue;
    }

    public void setCustomUrlParamValue(String customUrlParamValue) {
        this.customUrlParamValue = customUrlParamValue;
    }

    public String getVisitorid() {
        return visitorid;
    }

    public void setVisitorid(String visitorid) {
        this.visitorid = visitorid;
    }

    public void setProfileID(String profileID) {
        this.profileID = profileID;
    }

    public String getProfileID() {
        return profileID;
    }

    public String getPageCategories() {
        return pageCategories;
    }

    public void setPageCategories(String pageCategories) {
        this.pageCategories = pageCategories;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Map<String, String> getParams() {
        // Each call begins from an empty map, so a field set back to null or empty since the last
        // call no longer appears; the returned map is this same field and is emptied again by the
        // next call.
        super.paramsMap.clear();

        // TextUtils.isEmpty treats null and an empty string alike, so either value leaves the key
        // out.
        if (!TextUtils.isEmpty(categoryId)) {
            appendParameter("category-id", categoryId);
        }
        if (!TextUtils.isEmpty(searchString)) {
            appendParameter("search-string", searchString);
        }
        if (!TextUtils.isEmpty(sortOption)) {
            appendParameter("sort-option", sortOption);
        }
        if (!TextUtils.isEmpty(refinementOptions)) {
            appendParameter("refinement-options", refinementOptions);
        }

        // skip falls back to 0 when unset, so null gives 0 and 24 gives 24; items per page and
        // force-plp are passed even when unset, as null, unlike the string fields above.
        appendParameter("skip", skip == null ? "0" : skip.toString());
        appendParameter("number-of-items-per-page", numberOfItemsperPage == null ? null : numberOfItemsperPage.toString());
        appendParameter("force-plp", forcePlp == null ? null : forcePlp.toString());

        if (!TextUtils.isEmpty(encryptedFullUrl)) {
            appendParameter("encryptedFullUrl",encryptedFullUrl);
        }
        if (!TextUtils.isEmpty(st)) {
            appendParameter("st",st);
        }
        if (!TextUtils.isEmpty(groupType)) {
            appendParameter("group-type",groupType);
        }
        if (!TextUtils.isEmpty(sellerId)) {
            appendParameter("sellerId",sellerId);
        }
        if (!TextUtils.isEmpty(favoriteStore)) {
            appendParameter("favoriteStore",favoriteStore);
        }
        if (!TextUtils.isEmpty(nearByStore)) {
            appendParameter("nearByStore",nearByStore);
        }
        if (!TextUtils.isEmpty(dimensionName)) {
            appendParameter("dimensionName",dimensionName);
        }
        // The custom key and value are checked separately, so either can be sent without the
        // other.
        if (!TextUtils.isEmpty(customUrlParamKey)) {
            appendParameter("customUrlParamKey",customUrlParamKey);
        }
        if (!TextUtils.isEmpty(customUrlParamValue)) {
            appendParameter("customUrlParamValue",customUrlParamValue);
        }
        // The visitor id goes out under gbi_visitorId, and only when it has text.
        if (!TextUtils.isEmpty(this.visitorid)) {
            appendParameter("gbi_visitorId",this.visitorid);
        }
        // profileID is always present: the stored id when it has text, otherwise an empty string.
        if (!TextUtils.isEmpty(this.profileID)) {
            appendParameter("profileID",this.profileID);
        } else {
            appendParameter("profileID","");
        }
        if (!TextUtils.isEmpty(this.pageCategories)) {
            // Each hyphen becomes a space and the result is lower-cased with Locale.ROOT, so
            // casing does not depend on the device language; Linea-Blanca gives home > linea
            // blanca. replaceAll takes a regex, in which a lone hyphen matches itself.
            appendParameter("pageCategories","home > " + this.pageCategories.replaceAll("-"," ").toLowerCase(Locale.ROOT));
        }

        if (!TextUtils.isEmpty(this.brandName)) {
            appendParameter("brandName",this.brandName);
        }

        if (!TextUtils.isEmpty(this.valueIdSpecialPromoPmr)) {
            appendParameter("valueIdSpecialPromoPmr",this.valueIdSpecialPromoPmr);
        }

        // Always false; no field sets it.
        appendParameter("cleanProductName", false);

        return paramsMap;
    }

    public String getDimensionName() {
        return dimensionName;
    }

    public void setDimensionName(String dimensionName) {
        this.dimensionName = dimensionName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getValueIdSpecialPromoPmr() {
        return valueIdSpecialPromoPmr;
    }

    public void setValueIdSpecialPromoPmr(String valueIdSpecialPromoPmr) {
        this.valueIdSpecialPromoPmr = valueIdSpecialPromoPmr;
    }

}
