/*
 * Wraps the reply listing cancellation eligibility: one CanCancelMap per element of the
 * "canCancelMap" array, and null when that key is absent.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments.cancelattions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class CancelRefundInfoDto extends AtgAdapterDto {

    @SerializedName("canCancelMap")
    @Expose
    private ArrayList<CanCancelMap> canCancelMap;

    public ArrayList<CanCancelMap> getCanCancelMap() {
        return canCancelMap;
    }
}
