/*
 * Carries the result of choosing a shipping address: a success flag, a reason text and two order
 * amounts, mapped by Gson from the keys named in the field annotations. Every field is a boxed
 * type, so a key missing from the response leaves that field null, and callers must check for null
 * before unboxing.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.shipping;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class SelectShippingAddressStatusDto extends AtgAdapterDto {

    /**
     * Because the field name starts with is, the getter is getIsSuccessful and not isSuccessful,
     * while the JSON key stays isSuccessful.
     */
    @SerializedName("isSuccessful")
    private Boolean isSuccessful;

    @SerializedName("statusReason")
    private String statusReason;

    /**
     * Both amounts are whole Integer values, and Gson rejects a JSON number with a fractional part
     * here.
     */
    @SerializedName("rawSubtotal")
    private Integer rawSubtotal;

    @SerializedName("finalDiscountedOrderPrice")
    private Integer finalDiscountedOrderPrice;


    @SerializedName("isSuccessful")
    public Boolean getIsSuccessful() {
        return isSuccessful;
    }

    @SerializedName("isSuccessful")
    public void setIsSuccessful(Boolean isSuccessful) {
        this.isSuccessful = isSuccessful;
    }

    @SerializedName("statusReason")
    public String getStatusReason() {
        return statusReason;
    }

    @SerializedName("statusReason")
    public void setStatusReason(String statusReason) {
        this.statusReason = statusReason;
    }

    @SerializedName("rawSubtotal")
    public Integer getRawSubtotal() {
        return rawSubtotal;
    }

    @SerializedName("rawSubtotal")
    public void setRawSubtotal(Integer rawSubtotal) {
        this.rawSubtotal = rawSubtotal;
    }

    @SerializedName("finalDiscountedOrderPrice")
    public Integer getFinalDiscountedOrderPrice() {
        return finalDiscountedOrderPrice;
    }

    @SerializedName("finalDiscountedOrderPrice")
    public void setFinalDiscountedOrderPrice(Integer finalDiscountedOrderPrice) {
        this.finalDiscountedOrderPrice = finalDiscountedOrderPrice;
    }

}
