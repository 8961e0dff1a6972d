package mx.com.zaltavan.shoppingapp.browse.pdp.model;

/**
 * A gallery thumbnail and whether it is the one shown.
 */
public class ThumbGaleryModel {

    private String urlImage;
    private boolean selected;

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
