/*
 * Carries a product's id, display name and image URL list into the ratings and reviews section;
 * its values come only from a RatingsAndReviewSectionModelBuilder.
 */
package mx.com.zaltavan.shoppingapp.browse.ratingandreviews.model;

import java.util.ArrayList;

public class RatingsAndReviewSectionModel {

    private String productId;
    private String productDisplayName;
    private ArrayList<String> images;

    /**
     * Keeps the builder's own list instance, so a later setImages on the same builder also changes
     * this model's images.
     */
    public RatingsAndReviewSectionModel(RatingsAndReviewSectionModelBuilder ratingsAndReviewModelBuilder){
        productId = ratingsAndReviewModelBuilder.getProductId();
        productDisplayName = ratingsAndReviewModelBuilder.getProductDisplayName();
        images = ratingsAndReviewModelBuilder.getImages();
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
}
