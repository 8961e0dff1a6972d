/*
 * Request shared by voteReviewUp, voteReviewDown and markAsInappropriate: inherited credentials,
 * the review id and a TurnToReview.Type.
 */
package com.zaltavan.turntoadapterclient.domain.entities.request_entities;

import com.zaltavan.turntoadapterclient.domain.entities.TurnToReview;

public abstract class VoteTurnToReviewRequest extends TurnToOAuthRequest{
    protected VoteTurnToReviewRequest(GetTurnToAccessTokenRequest request) {
        super(request);
    }

    public abstract int getId();
    public abstract TurnToReview.Type getType();
}
