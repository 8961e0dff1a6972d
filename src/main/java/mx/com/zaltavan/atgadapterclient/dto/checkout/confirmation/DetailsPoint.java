/*
 * Read-only snapshot of loyalty points and their peso amounts before and after a purchase. It has
 * only getters and the default constructor, so its values come from deserialization, which writes
 * the private fields directly.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation;

import com.google.gson.annotations.SerializedName;

public class DetailsPoint {

    @SerializedName("pointsBeforePurchase")
    private Integer pointsBeforePurchase;

    @SerializedName("pesosBeforePurchase")
    private Double pesosBeforePurchase;

    @SerializedName("pointsUsed")
    private Integer pointsUsed;

    @SerializedName("pesosUsed")
    private Double pesosUsed;

    @SerializedName("remainingPesos")
    private Double remainingPesos;

    @SerializedName("revolvingCharge")
    private Double revolvingCharge;

    @SerializedName("remainingPoints")
    private Integer remainingPoints;

    /**
     * The JSON key is all lower case, unlike the field. As a primitive, this flag reads false when
     * the key is absent, while the boxed Integer and Double fields read null, so a caller that
     * unboxes them must check for null first.
     */
    @SerializedName("bbvaselected")
    private boolean bbvaSelected;

    public Integer getPointsBeforePurchase() {
        return pointsBeforePurchase;
    }

    public Double getPesosBeforePurchase() {
        return pesosBeforePurchase;
    }

    public Integer getPointsUsed() {
        return pointsUsed;
    }

    public Double getPesosUsed() {
        return pesosUsed;
    }

    public Double getRemainingPesos() {
        return remainingPesos;
    }

    public Double getRevolvingCharge() {
        return revolvingCharge;
    }

    public Integer getRemainingPoints() {
        return remainingPoints;
    }

    public boolean isBbvaSelected() {
        return bbvaSelected;
    }
}
