package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import com.google.gson.annotations.SerializedName;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToMedia;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class MediaResource {

    @SerializedName("id")
    private int id;
    @SerializedName("normalUrl")
    private String normalUrl;
    @SerializedName("type")
    private String type;
    @SerializedName("caption")
    private String caption;
    @SerializedName("b64data")
    private String b64data;
    @SerializedName("description")
    private String description;

    public int getId() {
        return id;
    }

    public void setNormalUrl(String normalUrl) {
        this.normalUrl = normalUrl;
    }

    public String getType() {
        return type;
    }

    public String getCaption() {
        return caption;
    }

    public String getB64data() {
        return b64data;
    }

    public void setB64data(String b64data) {
        this.b64data = b64data;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public MediaResource() {
    }
    
    public MediaResource(TurnToMedia.Resource resource) {
        this.id = resource.getId();
        this.normalUrl = resource.normalUrl();
        this.type = resource.getType();
        this.caption = resource.getCaption();
    }

    public String getNormalUrl() {
        return normalUrl;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
}
