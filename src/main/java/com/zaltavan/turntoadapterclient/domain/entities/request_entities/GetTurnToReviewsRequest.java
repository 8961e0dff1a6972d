/*
 * Request for getReviews: inherited credentials plus SKU, sort, offset and limit, which subclasses
 * supply and also flatten into a string map through FieldParams.
 */
package com.zaltavan.turntoadapterclient.domain.entities.request_entities;

/**
 * Reviews of a SKU, with sort, offset & limit
 */
public abstract class GetTurnToReviewsRequest extends TurnToOAuthRequest implements FieldParams{
    protected GetTurnToReviewsRequest(GetTurnToAccessTokenRequest request) {
        super(request);
    }

    public abstract String getSku();
    public abstract String getSort();
    public abstract int getOffset();
    public abstract int getLimit();
}
