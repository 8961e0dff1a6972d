package mx.com.zaltavan.atgadapterclient.dto.browse.blp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class Childcategory {

    @SerializedName("child")
    private List<Child> child;
    @SerializedName("collection")
    private Boolean collection;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("redirectsToWeb")
    private String redirectsToWeb;
    @SerializedName("urlRedirection")
    private String urlRedirection;
    @SerializedName("forcePlp")
    private Boolean forcePlp;

    public List<Child> getChild() {
        return child;
    }

    public Boolean getCollection() {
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

    public Boolean isForcePlp() {
        return forcePlp;
    }
}
