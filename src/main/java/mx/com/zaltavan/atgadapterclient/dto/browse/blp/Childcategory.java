package mx.com.zaltavan.atgadapterclient.dto.browse.blp;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class Childcategory {

    @SerializedName("child")
    private String child;
    @SerializedName("collection")
    private String collection;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("redirectsToWeb")
    private String redirectsToWeb;
    @SerializedName("urlRedirection")
    private String urlRedirection;
    @SerializedName("forcePlp")
    private boolean forcePlp;

    public String getChild() {
        return child;
    }

    public String getCollection() {
        return collection;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRedirectsToWeb() {
        return redirectsToWeb;
    }

    public String getUrlRedirection() {
        return urlRedirection;
    }

    public boolean isForcePlp() {
        return forcePlp;
    }
}
