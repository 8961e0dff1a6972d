/*
 * Wraps a single access token string, exposed through one getter method.
 */
package com.zaltavan.turntoadapterclient.domain.entities;

public interface TurnToAccessToken {
    String getAccessToken();
}
