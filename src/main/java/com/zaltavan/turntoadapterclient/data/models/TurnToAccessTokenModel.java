/*
 * Access token read from the token_type and access_token JSON keys, which getAccessToken joins
 * into one string.
 */
package com.zaltavan.turntoadapterclient.data.models;

import com.google.gson.annotations.SerializedName;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToAccessToken;

public class TurnToAccessTokenModel implements TurnToAccessToken {

    @SerializedName("token_type")
    private final String tokenType;

    @SerializedName("access_token")
    private final String accessToken;

    public TurnToAccessTokenModel(String tokenType, String accessToken) {
        this.tokenType = tokenType;
        this.accessToken = accessToken;
    }

    @Override
    public String getAccessToken() {
        // Each part is trimmed and a null part becomes empty, so " Bearer " and "abc " give
        // "Bearer abc", while a null type with "abc" gives " abc" with a leading space.
        return String.format("%s %s", tokenType != null ? tokenType.trim() : "", accessToken != null ? accessToken.trim() : "");
    }

}
