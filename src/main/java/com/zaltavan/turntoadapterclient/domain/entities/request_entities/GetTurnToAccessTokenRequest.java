/*
 * Client id, secret and default token, also exposable as a string field map.
 */
package com.zaltavan.turntoadapterclient.domain.entities.request_entities;

public interface GetTurnToAccessTokenRequest extends FieldParams {
    String getClientId();
    String getClientSecret();
    boolean validateCredentials();
    String getDefaultAccessToken();
}
