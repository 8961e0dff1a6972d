package mx.com.zaltavan.atgadapterclient.dto.browse.search;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class Redirection {

    @SerializedName("hybrid")
    private Boolean hybrid;
    @SerializedName("redirectToWeb")
    private Boolean redirectToWeb;
    @SerializedName("redirectionUrl")
    private String redirectionUrl;
    @SerializedName("refinement")
    private String refinement;
    @SerializedName("to")
    private String to;
    @SerializedName("type")
    private String type;

    public Boolean getHybrid() {
        return hybrid;
    }

    public Boolean getRedirectToWeb() {
        return redirectToWeb;
    }

    public String getRedirectionUrl() {
        return redirectionUrl;
    }

    public String getRefinement() {
        return refinement;
    }

    public String getTo() {
        return to;
    }

    public String getType() {
        return type;
    }
}
