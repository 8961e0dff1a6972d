/*
 * Holds invitation status totals read by Gson: rejected, pending, confirmed, companion-approval
 * and guest counts, plus a viewNotifications flag. Every field is a wrapper type, so each stays
 * null when its key is absent, unlike the int counts in Agesummarygr, which fall back to 0. No
 * total is checked against its parts here.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Invitationstatisticsgr implements Serializable {

    @SerializedName("rejectedCount")
    @Expose
    private Integer rejectedCount;

    @SerializedName("pendingCount")
    @Expose
    private Integer pendingCount;


    /**
     * This is an Integer like the other counts, so a caller adding counts together must treat null
     * as missing data before unboxing.
     */
    @SerializedName("companionSeeksApproval")
    @Expose
    private Integer companionSeeksApproval;



    public Integer getGuestcount() {
        return guestCount;
    }

    public void setGuestcount(Integer guestCount) {
        this.guestCount = guestCount;
    }

    @SerializedName("guestCount")
    @Expose
    private Integer guestCount;


    public Boolean getViewnotifications() {
        return viewNotifications;
    }

    public void setViewnotifications(Boolean viewNotifications) {
        this.viewNotifications = viewNotifications;
    }

    /**
     * This is a Boolean wrapper that is null when the key is absent, so test it with
     * Boolean.TRUE.equals rather than unboxing it.
     */
    @SerializedName("viewNotifications")
    @Expose
    private Boolean viewNotifications;



    public Integer getRejectedcount() {
        return rejectedCount;
    }

    public void setRejectedcount(Integer rejectedCount) {
        this.rejectedCount = rejectedCount;
    }

    public Integer getPendingcount() {
        return pendingCount;
    }

    public void setPendingcount(Integer pendingCount) {
        this.pendingCount = pendingCount;
    }

    public Integer getCompanionseeksapproval() {
        return companionSeeksApproval;
    }

    public void setCompanionseeksapproval(Integer companionSeeksApproval) {
        this.companionSeeksApproval = companionSeeksApproval;
    }

    public Integer getConfirmedcount() {
        return confirmedCount;
    }

    public void setConfirmedcount(Integer confirmedCount) {
        this.confirmedCount = confirmedCount;
    }

    /**
     * confirmedCount is declared last but is parsed by its key name, so its placement has no
     * effect on Gson.
     */
    @SerializedName("confirmedCount")
    @Expose
    private Integer confirmedCount;

}
