/*
 * Splits guests into two lists of GuestData, confirmed and rejected, read by Gson from the keys
 * confirmedGuests and rejectedGuests. Either list is null when its key is absent, and nothing here
 * stops one guest from appearing in both lists.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GuestNotificationInfo {

    @SerializedName("confirmedGuests")
    private List<GuestData> confirmedGuests;


    public List<GuestData> getRejectedGuests() {
        return rejectedGuests;
    }

    public void setRejectedGuests(List<GuestData> rejectedGuests) {
        this.rejectedGuests = rejectedGuests;
    }

    @SerializedName("rejectedGuests")
    private List<GuestData> rejectedGuests;

    public void setConfirmedGuests(List<GuestData> confirmedGuests) {
        this.confirmedGuests = confirmedGuests;
    }

    public List<GuestData> getConfirmedGuests() {
        return confirmedGuests;
    }



}
