package com.zaltavan.turntoadapterclient.domain.entities.request_entities;

/**
 * All TurnTo requests carry the credentials used to get an access token
 */
public abstract class TurnToOAuthRequest {
    /**
     * Final and set once; subclasses must pass credentials through super() at construction.
     */
    private final GetTurnToAccessTokenRequest credentials;

    /**
     * The credentials are stored as given, with no null check.
     */
    protected TurnToOAuthRequest(GetTurnToAccessTokenRequest credentials) {
        this.credentials = credentials;
    }

    public GetTurnToAccessTokenRequest getTurnToAccessTokenRequest() {
        return credentials;
    }
}
