package mx.com.zaltavan.atgadapterclient.params.shipments;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class RatingSellerParams extends BaseParams {

    @SerializedName("comment")
    private String comment;
    @SerializedName("rating")
    private int rating;
    @SerializedName("trackingNumber")
    private String trackingNumber;

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("comment", comment);
        appendParameter("rating", rating);
        appendParameter("trackingNumber", trackingNumber);
        return paramsMap;
    }
}
