/*
 * Pairs a gallery URL with a flag saying whether it is a video. The gallery pager uses the flag to
 * choose how the page is shown and which entries to prune.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.model;

public class GalleryPdpObject {
    private String url;
    private Boolean video;

    public GalleryPdpObject(String url, Boolean video){
        this.url = url;
        this.video = video;
    }

    public String getUrl() {
        return url;
    }

    public Boolean getVideo() {
        return video;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo(Boolean video) {
        this.video = video;
    }
}
