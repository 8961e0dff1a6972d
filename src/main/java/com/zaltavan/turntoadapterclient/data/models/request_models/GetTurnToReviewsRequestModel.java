/*
 * Carries the paging and sorting inputs for a review listing, together with the token request
 * handed to the superclass, and flattens them into a string map for use as query parameters.
 */
package com.zaltavan.turntoadapterclient.data.models.request_models;

import com.google.gson.annotations.SerializedName;
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.GetTurnToReviewsRequest;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class GetTurnToReviewsRequestModel extends GetTurnToReviewsRequest {
    @SerializedName("sku") private final String sku;
    @SerializedName("limit") private final int limit;
    @SerializedName("offset") private final int offset;
    @SerializedName("sort") private final String sort;

    public GetTurnToReviewsRequestModel(GetTurnToAccessTokenRequestModel getTurnToAccessTokenRequestModel, String sku, int limit, int offset, String sort) {
        super(getTurnToAccessTokenRequestModel);
        this.sku = sku;
        this.limit = limit;
        this.offset = offset;
        this.sort = sort;
    }

    @Override
    public String getSku() {
        return sku;
    }

    @Override
    public int getLimit() {
        return limit;
    }

    @Override
    public int getOffset() {
        return offset;
    }

    @Override
    public String getSort() {
        return sort;
    }

    /**
     * sku and sort are left out when null, while offset and limit are always written with
     * Locale.US so the digits stay ASCII in any device locale; sku "A1", limit 20, offset 40 and
     * no sort give the entries sku=A1, offset=40 and limit=20.
     */
    @Override
    public Map<String, String> asFieldParams() {
        HashMap<String, String> params = new HashMap<>();
        if (sku != null)
            params.put("sku", sku);
        params.put("offset", String.format(Locale.US,"%d", offset));
        params.put("limit", String.format(Locale.US, "%d", limit));
        if (sort != null)
            params.put("sort", sort);
        return params;
    }
}
