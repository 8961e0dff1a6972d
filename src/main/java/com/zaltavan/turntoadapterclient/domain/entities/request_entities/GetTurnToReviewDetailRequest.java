/*
 * Request for getReviewDetail: the inherited credentials plus the int id of one review.
 */
package com.zaltavan.turntoadapterclient.domain.entities.request_entities;

public abstract class GetTurnToReviewDetailRequest extends TurnToOAuthRequest{
    protected GetTurnToReviewDetailRequest(GetTurnToAccessTokenRequest request) {
        super(request);
    }

    public abstract int getReviewId();
}
