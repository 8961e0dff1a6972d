/*
 * Records whether a preferred delivery day was chosen and lists the addresses with their candidate
 * days. Gson reads it from the preferredDeliveryDayDetails object.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.PreferredDeliveryDay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Preferreddeliverydaydetails {

    /**
     * This is a primitive, so an absent key reads as false.
     */
    @SerializedName("isPreferredDayOpted")
    @Expose
    private boolean isPreferredDayOpted;


    /**
     * Explicitly null, so callers get null rather than an empty list when the key is missing, and
     * they need to check for it.
     */
    @SerializedName("deliveryDayAndAddressInfo")
    @Expose
    private List<DeliveryDayAndAddressInfo> deliverydayandaddressinfo = null;

    public List<DeliveryDayAndAddressInfo> getDeliverydayandaddressinfo() {
        return deliverydayandaddressinfo;
    }

    public void setDeliverydayandaddressinfo(List<DeliveryDayAndAddressInfo> deliverydayandaddressinfo) {
        this.deliverydayandaddressinfo = deliverydayandaddressinfo;
    }

    public boolean isPreferredDayOpted() {
        return isPreferredDayOpted;
    }

    public void setPreferredDayOpted(boolean preferredDayOpted) {
        isPreferredDayOpted = preferredDayOpted;
    }


}
