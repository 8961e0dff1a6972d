/*
 * Wraps converted reviews for a product and reports its rating totals. Those totals come from the
 * first catalog item of the first review, not from counting the reviews themselves. Every total
 * getter follows the same pattern: it checks each step of that path, returns 0 when a step is
 * missing, and catches any exception, logging it under TAG and returning 0. A caller therefore
 * cannot tell a real zero from missing or failed data.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import android.util.Log;

import com.zaltavan.turntoadapterclient.domain.entities.TurnToReview;

import java.util.ArrayList;
import java.util.List;

public class ReviewsList {

    /**
     * Android log tag used by every getter's error logging.
     */
    private List<ProductRatingAndReview> reviews;
    private static final String TAG = "ReviewsList";

    /**
     * Builds one ProductRatingAndReview per adapter review. That constructor throws on a review
     * with null catalog item or dimension lists, and this constructor does not catch the
     * exception.
     */
    public ReviewsList(List<? extends TurnToReview> turnToReviews) {
        this.reviews = new ArrayList<>();
        for(TurnToReview turnToReview:turnToReviews){
            this.reviews.add(new ProductRatingAndReview(turnToReview));
        }
    }

    public List<ProductRatingAndReview> getReviews() {
        return reviews;
    }

    public void setReviews(List<ProductRatingAndReview> reviews) {
        this.reviews = reviews;
    }

    /**
     * Reads the average rating from the first review's first catalog item. For example, with
     * reviews empty, or with the first review having no catalog items, the result is 0.
     * getCatalogoItems never returns null, so the size() check is safe without a null test.
     */
    public float getAverageRating() {
        try {
            if (reviews != null && reviews.size() > 0
                    && reviews.get(0).getCatalogoItems().size() > 0) {
                return reviews.get(0).getCatalogoItems().get(0).getAverageRating();
            } else {
                return 0;
            }
        }catch(Exception e){
            Log.e(TAG, "Error obtaining average rating", e);
            return 0;
        }
    }

    /**
     * Follows the same path as getAverageRating, but returns the catalog item's review count. That
     * count can differ from reviews.size().
     */
    public int getNumberOfReviews() {
        try {
            if(reviews != null && reviews.size() > 0
                    && reviews.get(0).getCatalogoItems().size() > 0){
                return reviews.get(0).getCatalogoItems().get(0).getReviewCount();
            } else {
                return 0;
            }
        }catch(Exception e){
            Log.e(TAG, "Error obtaining reviews count", e);
            return 0;
        }
    }

    /**
     * Also requires a non-null rating breakdown on the first catalog item. Without one, the result
     * is 0. The other four star-count getters below repeat this path and only read a different
     * breakdown field.
     */
    public int getCountOneStar() {
        try {
            if(reviews != null && reviews.size() > 0
                    && reviews.get(0).getCatalogoItems().size() > 0
                    && reviews.get(0).getCatalogoItems().get(0).getRatingBreakdown() != null){
                return reviews.get(0).getCatalogoItems().get(0).getRatingBreakdown().getOne();
            } else {
                return 0;
            }
        }catch(Exception e){
            Log.e(TAG, "Error obtaining one stars count", e);
            return 0;
        }
    }

    public int getCountTwoStar() {
        try {
            if(reviews != null && reviews.size() > 0
                    && reviews.get(0).getCatalogoItems().size() > 0
                    && reviews.get(0).getCatalogoItems().get(0).getRatingBreakdown() != null){
                return reviews.get(0).getCatalogoItems().get(0).getRatingBreakdown().getTwo();
            } else {
                return 0;
            }
        }catch(Exception e){
            Log.e(TAG, "Error obtaining two stars count", e);
            return 0;
        }
    }

    public int getCountThreeStar() {
        try {
            if(reviews != null && reviews.size() > 0
                    && reviews.get(0).getCatalogoItems().size() > 0
                    && reviews.get(0).getCatalogoItems().get(0).getRatingBreakdown() != null){
                return reviews.get(0).getCatalogoItems().get(0).getRatingBreakdown().getThree();
            } else {
                return 0;
            }
        }catch(Exception e){
            Log.e(TAG, "Error obtaining three stars count", e);
            return 0;
        }
    }

    public int getCountFourStar() {
        try {
            if(reviews != null && reviews.size() > 0
                    && reviews.get(0).getCatalogoItems().size() > 0
                    && reviews.get(0).getCatalogoItems().get(0).getRatingBreakdown() != null){
                return reviews.get(0).getCatalogoItems().get(0).getRatingBreakdown().getFour();
            } else {
                return 0;
            }
        }catch(Exception e){
            Log.e(TAG, "Error obtaining four stars count", e);
            return 0;
        }
    }

    public int getCountFiveStar() {
        try {
            if (reviews != null && reviews.size() > 0
                    && reviews.get(0).getCatalogoItems().size() > 0
                    && reviews.get(0).getCatalogoItems().get(0).getRatingBreakdown() != null) {
                return reviews.get(0).getCatalogoItems().get(0).getRatingBreakdown().getFive();
            } else {
                return 0;
            }
        } catch (Exception e) {
            Log.e(TAG, "Error obtaining five stars count", e);
            return 0;
        }
    }

}
