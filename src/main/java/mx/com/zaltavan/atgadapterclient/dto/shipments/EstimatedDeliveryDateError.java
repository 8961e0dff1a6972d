/*
 * Pairs a SKU id with an error message; Gson maps the JSON keys skuId and errorMessage onto the
 * fields of the same names.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments;

import com.google.gson.annotations.SerializedName;

public class EstimatedDeliveryDateError {
    @SerializedName("skuId")
    private String skuId;

    @SerializedName("errorMessage")
    private String errorMessage;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Left empty so a deserializer can create the object and then fill both fields; until then
     * both are null.
     */
    public EstimatedDeliveryDateError() {
    }

    public EstimatedDeliveryDateError(String skuId, String errorMessage) {
        this.skuId = skuId;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "EstimatedDeliveryDateError{" +
                "skuId='" + skuId + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }
}
