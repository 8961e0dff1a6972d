/*
 * Callback through which the thumbnail strip reports the tapped position.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.model;

public interface GalleryThumbsListener {
    void GalleryThumbsClick(int position);
}
