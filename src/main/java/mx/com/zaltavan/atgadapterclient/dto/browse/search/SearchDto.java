/*
 * Search response model that Gson fills from JSON, mapping each field by the key in its
 * @SerializedName. Beside the page type and the nullSearch flag, it has a slot for each kind of
 * payload a response can carry: ProductsListingData, ProductsCategoryData and BlpContent results,
 * a redirection, suggestions, related queries, did-you-mean terms, back-end flags, and page
 * content for the null-search and error cases. Callers read whichever fields the response filled;
 * any object or list field whose key is missing stays null.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.blp.BlpContent;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.HomePageContent;

public class SearchDto extends AtgAdapterDto implements Serializable {

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    @SerializedName("pageType")
    private String pageType;

    /**
     * nullSearch is a primitive, so when its key is absent it reads as false rather than null.
     */
    @SerializedName("nullSearch")
    private boolean nullSearch;

    @SerializedName("suggestions")
    private SuggestionsData suggestions;

    @SerializedName("plpResults")
    private ProductsListingData plpResults;

    @SerializedName("clpResults")
    private ProductsCategoryData clpResults;

    @SerializedName("redirection")
    private Redirection redirection;

    @SerializedName("blpResults")
    private BlpContent blpResults;

    @SerializedName("nullPageContent")
    private List<HomePageContent> nullPageContent;


    /**
     * The boolean getter uses the get prefix rather than is; callers must use this name.
     */
    public boolean getNullSearch() {
        return nullSearch;
    }

    public void setNullSearch(boolean nullSearch) {
        this.nullSearch = nullSearch;
    }


    public SuggestionsData getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(SuggestionsData suggestions) {
        this.suggestions = suggestions;
    }

    public ProductsListingData getPlpResults() {
        return plpResults;
    }

    public void setPlpResults(ProductsListingData plpResults) {
        this.plpResults = plpResults;
    }

    public ProductsCategoryData getClpResults() {
        return clpResults;
    }

    public void setClpResults(ProductsCategoryData clpResults) {
        this.clpResults = clpResults;
    }

    public Redirection getRedirection() {
        return redirection;
    }

    public void setRedirection(Redirection redirection) {
        this.redirection = redirection;
    }

    public BlpContent getBlpResults() {
        return blpResults;
    }

    public void setBlpResults(BlpContent blpResults) {
        this.blpResults = blpResults;
    }

    public List<HomePageContent> getNullPageContent() {
        return nullPageContent;
    }

    public String getErrorSearch() {
        return errorSearch;
    }

    public void setErrorSearch(String errorSearch) {
        this.errorSearch = errorSearch;
    }

    /**
     * Fields here are declared between accessors; Gson binds each one by its annotated key, so its
     * position in the class has no effect on mapping.
     */
    @SerializedName("errorSearch")
    private String errorSearch;

    public List<HomePageContent> getErrorPageContent() {
        return errorPageContent;
    }

    public void setErrorPageContent(List<HomePageContent> errorPageContent) {
        this.errorPageContent = errorPageContent;
    }

    @SerializedName("errorPageContent")
    private List<HomePageContent> errorPageContent;

    public void setNullPageContent(List<HomePageContent> nullPageContent) {
        this.nullPageContent = nullPageContent;
    }

    /**
     * relatedQueries and didYouMean are plain string lists, unlike suggestions, which wraps its
     * related searches in SuggestionsData.
     */
    @SerializedName("relatedQueries")
    private List<String> relatedQueries;

    @SerializedName("didYouMean")
    private List<String> didYouMean;

    @SerializedName("backEndFlags")
    private BackEndFlags backEndFlags;

    public List<String> getRelatedQueries() {
        return relatedQueries;
    }

    public void setRelatedQueries(List<String> relatedQueries) {
        this.relatedQueries = relatedQueries;
    }

    public List<String> getDidYouMean() {
        return didYouMean;
    }

    public void setDidYouMean(List<String> didYouMean) {
        this.didYouMean = didYouMean;
    }

    public BackEndFlags getBackEndFlags() {
        return backEndFlags;
    }

    public void setBackEndFlags(BackEndFlags backEndFlags) {
        this.backEndFlags = backEndFlags;
    }
}
