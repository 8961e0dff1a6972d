/*
 * Carries the seller block of a tracking order, mapping the JSON keys rateSeller, customerRating,
 * customerComment, sellerName and sellerOperatorId onto fields of the same names with plain
 * getters and setters. TrackingOrderDto holds one instance under its sellerInfo key.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments.newTrackingOrder;

import com.google.gson.annotations.SerializedName;

public class SellerInfoDto {
    @SerializedName("rateSeller")
    private boolean rateSeller;
    @SerializedName("customerRating")
    private Double customerRating;
    @SerializedName("customerComment")
    private String customerComment;
    @SerializedName("sellerName")
    private String sellerName;
    @SerializedName("sellerOperatorId")
    private String sellerOperatorId;

    public boolean isRateSeller() {
        return rateSeller;
    }

    public void setRateSeller(boolean rateSeller) {
        this.rateSeller = rateSeller;
    }

    public Double getCustomerRating() {
        return customerRating;
    }

    public void setCustomerRating(Double customerRating) {
        this.customerRating = customerRating;
    }

    public String getCustomerComment() {
        return customerComment;
    }

    public void setCustomerComment(String customerComment) {
        this.customerComment = customerComment;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSellerOperatorId() {
        return sellerOperatorId;
    }

    public void setSellerOperatorId(String sellerOperatorId) {
        this.sellerOperatorId = sellerOperatorId;
    }
}
