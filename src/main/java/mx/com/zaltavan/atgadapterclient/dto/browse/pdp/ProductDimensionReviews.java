package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import com.google.gson.annotations.SerializedName;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToReviewDimension;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class ProductDimensionReviews {

    @SerializedName("id")
    private int id;
    @SerializedName("label")
    private String label;
    @SerializedName("value")
    private int value;
    @SerializedName("type")
    private int type;

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public ProductDimensionReviews() {
    }
    
    public ProductDimensionReviews(TurnToReviewDimension dimension) {
        this.id = dimension.getId();
        this.label = dimension.getLabel();
        this.value = dimension.getValue();
        this.type = dimension.getType();
    }

    public int getValue() {
        return value;
    }

    public void setType(int type) {
        this.type = type;
    }
}
