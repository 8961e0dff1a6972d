package mx.com.zaltavan.shoppingapp.browse.pdp.model;

import java.io.Serializable;

/**
 * One gallery item: an image or a video with its thumbnail. Passed to the gallery in an Intent.
 */
public class MultimediaObjectModel implements Serializable {

    private String type;
    private String contentURL;
    private String thumbURL;
    private String videoURL;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContentURL() {
        return contentURL;
    }

    public void setContentURL(String contentURL) {
        this.contentURL = contentURL;
    }

    public String getThumbURL() {
        return thumbURL;
    }

    public void setThumbURL(String thumbURL) {
        this.thumbURL = thumbURL;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }
}
