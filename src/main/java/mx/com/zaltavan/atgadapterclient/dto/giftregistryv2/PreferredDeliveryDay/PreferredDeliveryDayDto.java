/*
 * Top level of the preferred delivery day response. Under "preferredDeliveryDayDetails" it holds
 * the opt-in flag and a list of addresses, each with its own list of delivery days.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.PreferredDeliveryDay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class PreferredDeliveryDayDto extends AtgAdapterDto {

    /**
     * Null when the key is missing from the response.
     */
    @SerializedName("preferredDeliveryDayDetails")
    @Expose
    private Preferreddeliverydaydetails preferreddeliverydaydetails;

    public Preferreddeliverydaydetails getPreferreddeliverydaydetails() {
        return preferreddeliverydaydetails;
    }

    public void setPreferreddeliverydaydetails(Preferreddeliverydaydetails preferreddeliverydaydetails) {
        this.preferreddeliverydaydetails = preferreddeliverydaydetails;
    }


}
