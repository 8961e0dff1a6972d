package com.zaltavan.turntoadapterclient.domain.data_sources;

/**
 * Used to store and retrieve the access token
 */
public interface TurnToAuthStorage {
    /**
     * Returns a boolean rather than throwing, so callers must check it to detect a failed save.
     */
    boolean saveAccessToken(String accessToken);
    String getAccessToken();
}
