/*
 * One delivery day entry, read by Gson: the day as text and whether it was chosen.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.PreferredDeliveryDay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DelieveryDaysInfo {

    @SerializedName("deliveryDay")
    @Expose
    private String deliveryday;

    /**
     * This is a primitive, so if the "opted" key is missing the value is false rather than null.
     */
    @SerializedName("opted")
    @Expose
    private boolean opted;


    public String getDeliveryday() {
        return deliveryday;
    }

    public void setDeliveryday(String deliveryday) {
        this.deliveryday = deliveryday;
    }

    public boolean getOpted() {
        return opted;
    }

    public void setOpted(boolean opted) {
        this.opted = opted;
    }

}
