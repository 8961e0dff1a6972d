/*
 * Pairs a review type and a numeric review id with the token request given to the superclass, and
 * returns both unchanged through the overridden getters.
 */
package com.zaltavan.turntoadapterclient.data.models.request_models;

import com.zaltavan.turntoadapterclient.domain.entities.TurnToReview;
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.GetTurnToAccessTokenRequest;
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.VoteTurnToReviewRequest;

public class VoteTurnToReviewRequestModel extends VoteTurnToReviewRequest {

    private final TurnToReview.Type type;
    /**
     * Kept as a primitive int, so there is no unset value apart from 0, and callers must always
     * supply a concrete id.
     */
    private final int id;

    public VoteTurnToReviewRequestModel(GetTurnToAccessTokenRequest getTurnToAccessTokenRequest, TurnToReview.Type type, int id) {
        super(getTurnToAccessTokenRequest);
        this.type = type;
        this.id = id;
    }

    @Override
    public TurnToReview.Type getType() {
        return type;
    }

    @Override
    public int getId() {
        return id;
    }
}
