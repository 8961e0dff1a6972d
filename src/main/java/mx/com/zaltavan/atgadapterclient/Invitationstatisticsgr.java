/*
 * Holds invitation figures that Gson reads from the key named in each SerializedName annotation: a
 * viewNotifications flag and integer counts for confirmed, pending, rejected, companion approval
 * and guests. GetInvitationAgeDto nests it under invitationStatisticsGr.
 */
package mx.com.zaltavan.atgadapterclient;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Invitationstatisticsgr {
    @SerializedName("viewNotifications")
    @Expose
    private boolean viewnotifications;

    @SerializedName("confirmedCount")
    @Expose
    private int confirmedcount;

    @SerializedName("pendingCount")
    @Expose
    private int pendingcount;

    @SerializedName("rejectedCount")
    @Expose
    private int rejectedcount;

    @SerializedName("companionSeeksApproval")
    @Expose
    private int companionseeksapproval;

    @SerializedName("guestCount")
    @Expose
    private int guestcount;
}
