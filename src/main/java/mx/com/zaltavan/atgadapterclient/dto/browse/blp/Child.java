package mx.com.zaltavan.atgadapterclient.dto.browse.blp;

import com.google.gson.annotations.SerializedName;

/**
 * Second-level child of a Childcategory; the fields are the ones its callers read.
 */
public class Child {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("collection")
    private Boolean collection;
    @SerializedName("forcePlp")
    private Boolean forcePlp;
    @SerializedName("redirectsToWeb")
    private String redirectsToWeb;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean getCollection() {
        return collection;
    }

    public Boolean isForcePlp() {
        return forcePlp;
    }

    public String getRedirectsToWeb() {
        return redirectsToWeb;
    }
}
