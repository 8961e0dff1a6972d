/*
 * Request for getProductDimensions: the inherited credentials plus the SKU whose dimensions are
 * fetched.
 */
package com.zaltavan.turntoadapterclient.domain.entities.request_entities;

public abstract class GetTurnToProductDimensionsRequest extends TurnToOAuthRequest {
    protected GetTurnToProductDimensionsRequest(GetTurnToAccessTokenRequest request) {
        super(request);
    }

    public abstract String getSku();
}
