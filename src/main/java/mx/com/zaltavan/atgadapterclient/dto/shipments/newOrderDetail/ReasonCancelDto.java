/*
 * Wraps the list of cancellation reasons that Gson reads from the "reasonsCancel" key, on top of
 * what AtgAdapterDto adds; the list stays null when the key is absent.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class ReasonCancelDto extends AtgAdapterDto {

    @SerializedName("reasonsCancel")
    @Expose
    private ArrayList<ReasonsCancel> reasonsCancel;

    /**
     *
     * @return
     * The reasonsCancel
     */
    public ArrayList<ReasonsCancel> getReasonsCancel() {
        // Returns the stored list itself, so changes the caller makes are seen through this
        // object.
        return reasonsCancel;
    }

    /**
     *
     * @param reasonsCancel
     * The reasonsCancel
     */
    public void setReasonsCancel(ArrayList<ReasonsCancel> reasonsCancel) {
        this.reasonsCancel = reasonsCancel;
    }

}
