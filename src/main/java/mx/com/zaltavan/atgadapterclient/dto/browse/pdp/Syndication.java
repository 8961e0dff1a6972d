package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import com.google.gson.annotations.SerializedName;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToSyndication;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class Syndication {

    @SerializedName("sourceName")
    private String sourceName;
    @SerializedName("siteUrl")
    private String siteUrl;
    @SerializedName("logoUrl")
    private String logoUrl;

    public String getSourceName() {
        return sourceName;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public Syndication() {
    }
    
    public Syndication(TurnToSyndication syndication) {
        this.sourceName = syndication.getSourceName();
        this.siteUrl = syndication.getSiteUrl();
        this.logoUrl = syndication.getLogoUrl();
    }
}
