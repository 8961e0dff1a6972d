/*
 * Collects a product id, a name and images through chainable setters, then build() passes the
 * builder itself to the RatingsAndReviewSectionModel constructor, which reads the values current
 * at that moment.
 */
package mx.com.zaltavan.shoppingapp.browse.ratingandreviews.model;

import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.Images;

public class RatingsAndReviewSectionModelBuilder {

    private String productId;
    private String productDisplayName;
    private ArrayList<String> images;

    public RatingsAndReviewSectionModelBuilder(){
        // Created up front so getImages never returns null, even when setImages is never called.
        images = new ArrayList<>();
    }

    public RatingsAndReviewSectionModelBuilder setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public RatingsAndReviewSectionModelBuilder setProductDisplayName(String productDisplayName) {
        this.productDisplayName = productDisplayName;
        return this;
    }

    /**
     * Replaces the list: the xl image comes first when non-empty, then every gallery image, so xl
     * plus two gallery URLs gives three entries; null input leaves the list empty.
     */
    public RatingsAndReviewSectionModelBuilder setImages(Images images) {
        this.images.clear();
        if(images != null) {
            if(!TextUtils.isEmpty(images.getXl()))
                this.images.add(images.getXl());

            if(!CollectionUtils.isEmpty(images.getGalleryImages())) {
                this.images.addAll(images.getGalleryImages());
            }
        }

        return this;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductDisplayName() {
        return productDisplayName;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public RatingsAndReviewSectionModel build(){
        return new RatingsAndReviewSectionModel(this);
    }
}
