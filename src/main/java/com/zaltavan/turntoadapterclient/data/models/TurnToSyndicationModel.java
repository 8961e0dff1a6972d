/*
 * Source of a syndicated review, read from JSON as a source name, site URL and logo URL, each
 * returned exactly as stored and possibly null.
 */
package com.zaltavan.turntoadapterclient.data.models;

import com.google.gson.annotations.SerializedName;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToSyndication;

public class TurnToSyndicationModel implements TurnToSyndication {

    @SerializedName("sourceName")
    private final String sourceName;

    @SerializedName("siteUrl")
    private final String siteUrl;

    @SerializedName("logoUrl")
    private final String logoUrl;

    /**
     * Values are stored without checks; the URLs are plain strings and are not validated or parsed
     * here.
     */
    public TurnToSyndicationModel(String sourceName, String siteUrl, String logoUrl) {
        this.sourceName = sourceName;
        this.siteUrl = siteUrl;
        this.logoUrl = logoUrl;
    }

    @Override
    public String getSourceName() {
        return sourceName;
    }

    @Override
    public String getSiteUrl() {
        return siteUrl;
    }

    @Override
    public String getLogoUrl() {
        return logoUrl;
    }

}
