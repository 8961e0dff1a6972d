/*
 * Read-only record of whether one remission can be cancelled, plus its refund detail id, cancel
 * status and returnable alert. Gson fills it, and only getters exist.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments.cancelattions;

import com.google.gson.annotations.SerializedName;

public class CanCancelMap {

    @SerializedName("remissionNumber")
    private String remissionNumber;

    /**
     * Boxed, so a missing "canCancel" key gives null, which must not be unboxed directly.
     */
    @SerializedName("canCancel")
    private Boolean canCancel;

    @SerializedName("sgRefundDetailsId")
    private String sgRefundDetailsId;

    @SerializedName("somsCancelStatus")
    private String somsCancelStatus;

    @SerializedName("returnableAlert")
    private Boolean returnableAlert;

    public String getRemissionNumber() {
        return remissionNumber;
    }

    public Boolean getCanCancel() {
        return canCancel;
    }

    public String getSgRefundDetailsId() {
        return sgRefundDetailsId;
    }

    public String getSomsCancelStatus() {
        return somsCancelStatus;
    }

    public Boolean getReturnableAlert() {
        return returnableAlert;
    }
}
