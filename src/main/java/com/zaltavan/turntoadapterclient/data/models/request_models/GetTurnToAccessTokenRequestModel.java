/*
 * Holds client credentials plus an optional token type and default token, and turns them into what
 * the OAuth interceptor needs: a combined default Authorization value, a field map whose keys
 * match the header names the interceptor reads, and a check that both credentials are present.
 */
package com.zaltavan.turntoadapterclient.data.models.request_models;

import com.zaltavan.turntoadapterclient.domain.entities.request_entities.GetTurnToAccessTokenRequest;

import java.util.HashMap;
import java.util.Map;

public class GetTurnToAccessTokenRequestModel implements GetTurnToAccessTokenRequest {
    private final String clientId;
    private final String clientSecret;
    private final String tokenType;
    private final String defaultToken;

    public GetTurnToAccessTokenRequestModel(String clientId, String clientSecret, String tokenType, String defaultToken) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.tokenType = tokenType;
        this.defaultToken = defaultToken;
    }

    @Override
    public String getClientId() {
        return clientId;
    }

    @Override
    public String getClientSecret() {
        return clientSecret;
    }

    /**
     * Trims each part and joins them with one space, treating a null part as empty: tokenType " T
     * " and defaultToken "abc" give "T abc", while two null parts give a lone space that a caller
     * trimming the result treats as no token.
     */
    @Override
    public String getDefaultAccessToken() {
        String tt = (tokenType != null ? tokenType.trim() : "");
        String dt = (defaultToken != null ? defaultToken.trim() : "");
        return String.format("%s %s", tt, dt);
    }

    @Override
    public Map<String, String> asFieldParams() {
        HashMap<String, String> param = new HashMap<>();
        param.put("client_id", clientId);
        param.put("client_secret", clientSecret);
        param.put("token_type", tokenType);
        param.put("default_token", defaultToken);
        return param;
    }

    /**
     * Whitespace-only values fail the check, because each credential is trimmed before its length
     * is tested.
     */
    @Override
    public boolean validateCredentials() {
        if (clientId == null || clientId.trim().length() <= 0 || clientSecret == null || clientSecret.trim().length() <=0)
            return false;

        return true;
    }
}
