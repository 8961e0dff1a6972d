/*
 * Read-only holder that pairs a product's gallery entries with its display name;
 * GalleryProductView reads both when it builds its slider and opens the full-screen gallery.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.gallery;

import java.util.List;

import mx.com.zaltavan.shoppingapp.browse.pdp.model.GalleryPdpObject;

public class GalleryProductModel {

    private List<GalleryPdpObject> list;
    private String displayName;

    public GalleryProductModel(List<GalleryPdpObject> list, String displayName) {
        this.list = list;
        this.displayName = displayName;
    }

    public List<GalleryPdpObject> getList() {
        return list;
    }

    public String getDisplayName() {
        return displayName;
    }
}
