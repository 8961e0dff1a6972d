package mx.com.zaltavan.shoppingapp.browse.pdp.model;

/**
 * A gallery thumbnail (image or video, by type) and whether it is the one shown.
 */
public class ThumbGaleryModel {

    private String urlImage;
    private String type;
    private boolean selected;
    private String videoURL;

    public ThumbGaleryModel(String urlImage, String type, boolean selected, String videoURL) {
        this.urlImage = urlImage;
        this.type = type;
        this.selected = selected;
        this.videoURL = videoURL;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
