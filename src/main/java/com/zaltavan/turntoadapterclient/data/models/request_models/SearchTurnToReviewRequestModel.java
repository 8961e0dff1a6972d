/*
 * Carries a review search query, an sku and content-type filter and a result limit, with the token
 * request passed to the superclass, and flattens them into query parameters for a search call.
 */
package com.zaltavan.turntoadapterclient.data.models.request_models;

import com.zaltavan.turntoadapterclient.domain.entities.request_entities.GetTurnToAccessTokenRequest;
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.SearchTurnToReviewRequest;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SearchTurnToReviewRequestModel extends SearchTurnToReviewRequest {
    private final String query;
    private final String sku;
    private final String ugcType;
    private final int limit;

    public SearchTurnToReviewRequestModel(GetTurnToAccessTokenRequest getTurnToAccessTokenRequest, String query, String sku, String ugcType, int limit) {
        super(getTurnToAccessTokenRequest);
        this.query = query;
        this.sku = sku;
        this.ugcType = ugcType;
        this.limit = limit;
    }

    @Override
    public String getQuery() {
        return query;
    }

    @Override
    public String getSku() {
        return sku;
    }

    @Override
    public String getUgcType() {
        return ugcType;
    }

    @Override
    public int getLimit() {
        return limit;
    }

    @Override
    public Map<String, String> asFieldParams() {
        HashMap<String, String> param = new HashMap<>();
        if (query != null)
            param.put("q", query);
        if (sku != null)
            param.put("sku", sku);
        if (ugcType != null)
            param.put("ugcType", ugcType);
        // A limit of zero or below is replaced by 10, so limit 0 sends "10" and limit 25 sends
        // "25"; the query, sku and type entries go under the keys q, sku and ugcType and are
        // omitted when null.
        param.put("limit", String.format(Locale.US, "%d", limit <= 0 ? 10 : limit));
        return param;
    }
}
