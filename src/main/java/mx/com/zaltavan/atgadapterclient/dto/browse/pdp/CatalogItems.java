package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import com.google.gson.annotations.SerializedName;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToCatalogItem;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToRatingBreakdown;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class CatalogItems {

    @SerializedName("averageRating")
    private float averageRating;
    @SerializedName("reviewCount")
    private int reviewCount;
    @SerializedName("ratingBreakdown")
    private TurnToRatingBreakdown ratingBreakdown;
    @SerializedName("sku")
    private String sku;

    public float getAverageRating() {
        return averageRating;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public TurnToRatingBreakdown getRatingBreakdown() {
        return ratingBreakdown;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public CatalogItems() {
    }
    
    public CatalogItems(TurnToCatalogItem item) {
        this.averageRating = item.getAverageRating();
        this.reviewCount = item.getReviewCount();
        this.ratingBreakdown = item.geTurnToRatingBreakdown();
    }
}
