package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class Images implements Serializable {

    @SerializedName("lg")
    private String lg;
    @SerializedName("galleryImages")
    private List<String> galleryImages;
    @SerializedName("sm")
    private String sm;
    @SerializedName("xl")
    private String xl;

    public String getLg() {
        return lg;
    }

    public void setLg(String lg) {
        this.lg = lg;
    }

    public List<String> getGalleryImages() {
        return galleryImages;
    }

    public String getSm() {
        return sm;
    }

    public String getXl() {
        return xl;
    }
}
