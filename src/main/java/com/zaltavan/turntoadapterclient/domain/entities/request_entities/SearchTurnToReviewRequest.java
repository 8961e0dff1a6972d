/*
 * Request for searchReview: inherited credentials plus query text, SKU, ugc type and limit, also
 * flattened into a string map through FieldParams.
 */
package com.zaltavan.turntoadapterclient.domain.entities.request_entities;

public abstract class SearchTurnToReviewRequest extends TurnToOAuthRequest implements FieldParams {
    protected SearchTurnToReviewRequest(GetTurnToAccessTokenRequest request) {
        super(request);
    }

    public abstract String getQuery();

    public abstract String getSku();

    public abstract String getUgcType();

    public abstract int getLimit();
}
