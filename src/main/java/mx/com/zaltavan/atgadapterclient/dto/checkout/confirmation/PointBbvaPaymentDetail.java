/*
 * Holds point and peso figures for one payment as Gson reads them. Every field is preset, so an
 * object built without those keys reads as zero points, zero pesos and not selected. The class has
 * no setters, so after construction its fields change only through Gson's field binding or code
 * inside the class.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation;

import com.google.gson.annotations.SerializedName;

public class PointBbvaPaymentDetail {

    @SerializedName("pesosBeforePurchase")
    private Double pesosBeforePurchase = Double.valueOf(0);

    @SerializedName("pointsUsed")
    private Integer pointsUsed = Integer.valueOf(0);

    /**
     * Initializers run in textual order, so this copies pesosBeforePurchase's value 0.0.
     * remainingPesos and revolvingCharge then copy the same 0.0 in turn, and pointsBeforePurchase
     * and remainingPoints copy pointsUsed's 0. Each copy happens once at construction, so a JSON
     * value later bound to one field does not flow to the others.
     */
    @SerializedName("pesosUsed")
    private Double pesosUsed = pesosBeforePurchase;

    @SerializedName("remainingPesos")
    private Double remainingPesos = pesosUsed;

    @SerializedName("pointsBeforePurchase")
    private Integer pointsBeforePurchase = pointsUsed;

    @SerializedName("revolvingCharge")
    private Double revolvingCharge = remainingPesos;

    @SerializedName("remainingPoints")
    private Integer remainingPoints = pointsBeforePurchase;

    /**
     * The false literal is autoboxed into the Boolean, but an explicit JSON null would still bind
     * null, so getBBVASelected can return null.
     */
    @SerializedName("isBBVASelected")
    private Boolean isBBVASelected = false;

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

    public Integer getPointsBeforePurchase() {
        return pointsBeforePurchase;
    }

    public Double getRevolvingCharge() {
        return revolvingCharge;
    }

    public Integer getRemainingPoints() {
        return remainingPoints;
    }

    public Boolean getBBVASelected() {
        return isBBVASelected;
    }
}
