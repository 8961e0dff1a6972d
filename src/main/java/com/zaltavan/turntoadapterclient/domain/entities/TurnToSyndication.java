package com.zaltavan.turntoadapterclient.domain.entities;

/**
 * A reviews source information.
 */
public interface TurnToSyndication {
    /**
     * Describes where a syndicated review came from, using display strings and URLs.
     */
    String getSourceName();

    String getSiteUrl();

    String getLogoUrl();
}
