/*
 * Adds nothing to its superclass but a protected constructor, so only subclasses or code in this
 * package can create it, and it forwards the token request unchanged.
 */
package com.zaltavan.turntoadapterclient.data.models.request_models;

import com.zaltavan.turntoadapterclient.domain.entities.request_entities.GetTurnToAccessTokenRequest;
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.TurnToOAuthRequest;

public class TurnToOAuthRequestModel extends TurnToOAuthRequest {
    protected TurnToOAuthRequestModel(GetTurnToAccessTokenRequest getTurnToAccessTokenRequest) {
        super(getTurnToAccessTokenRequest);
    }
}
