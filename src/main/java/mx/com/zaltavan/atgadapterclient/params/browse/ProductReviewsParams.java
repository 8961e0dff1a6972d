/*
 * Holds paging, sort and search inputs for product reviews and turns them into three shapes: a
 * query map from getParams, a separate search map from getSearchParams, and a review id
 * placeholder for the URL path. Numeric inputs are kept as strings, and the Int getters parse them
 * with a fallback of 0.
 */
package mx.com.zaltavan.atgadapterclient.params.browse;

import java.util.HashMap;
import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class ProductReviewsParams extends BaseParams {

    /**
     * Declares its own map, which hides the inherited paramsMap; getParams and getParamsMap use
     * this one, and setParamsMap swaps it for another.
     */
    private HashMap<String, String> paramsMap = new HashMap<>();
    private String limit;
    private String offset;
    private String sku;
    private String sort;
    private String reviewId;
    private String q;
    private String ugcType;

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    @Override
    public Map<String, String> getParams() {

        if (getParamsMap() != null) {
            getParamsMap().clear();
        }
        // All four keys are put even when their values are null, which a HashMap accepts.
        getParamsMap().put("sku", sku);
        getParamsMap().put("offset", getOffset());
        getParamsMap().put("limit", getLimit());
        getParamsMap().put("sort", getSort());
        return getParamsMap();
    }

    /**
     * Builds a fresh map on each call, so it does not touch the map getParams returns; q, sku,
     * limit, ugcType and sort are always present, null or not.
     */
    public Map<String, String> getSearchParams(){
        Map<String, String> searchMap = new HashMap<>();
        searchMap.put("q",getQ());
        searchMap.put("sku",getSku());
        searchMap.put("limit",getLimit());
        searchMap.put("ugcType",getUgcType());
        searchMap.put("sort",getSort());
        return searchMap;
    }

    @Override
    public HashMap<String, String> getDynamicUrlParams() {

        // The review id goes into the path as given, without Uri.encode.
        if (reviewId != null) {
            dynamicUrlParams.put("{{reviewId}}", reviewId);
        }

        return super.getDynamicUrlParams();
    }

    public String getLimit() {
        return limit;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null or non-numeric text, so 20 gives 20
     * while null or abc gives 0; the offset and review id parsers below behave the same way.
     */
    public int getLimitInt() {
        int limitInt = 0;
        try {
            limitInt = Integer.parseInt(limit);
        } catch (Exception e) {
            limitInt = 0;
        }
        return limitInt;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public HashMap<String, String> getParamsMap() {
        return paramsMap;
    }

    public void setParamsMap(HashMap<String, String> paramsMap) {
        this.paramsMap = paramsMap;
    }

    public String getOffset() {
        return offset;
    }

    public int getOffsetInt() {
        int offsetInt = 0;
        try {
            offsetInt = Integer.parseInt(offset);
        } catch (Exception e) {
            offsetInt = 0;
        }
        return offsetInt;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getReviewId() {
        return reviewId;
    }

    public int getReviewIntId() {
        int reviewInt = 0;
        try {
            reviewInt = Integer.parseInt(reviewId);
        } catch (Exception e) {
            reviewInt = 0;
        }
        return reviewInt;
    }

    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }

    public String getQ() {
        return q;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public String getUgcType() {
        return ugcType;
    }

    public void setUgcType(String ugcType) {
        this.ugcType = ugcType;
    }
}
