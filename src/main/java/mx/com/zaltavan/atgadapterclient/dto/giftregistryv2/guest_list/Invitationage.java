/*
 * Groups two statistics blocks for an invitation: Agesummarygr with the age and gender counts, and
 * Invitationstatisticsgr with the status counts. Gson reads them under ageSummaryGr and
 * invitationStatisticsGr, and GuestListDto holds this object as invitationAge. Either block is
 * null when its key is missing.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Invitationage implements Serializable {

    @SerializedName("ageSummaryGr")
    @Expose
    private Agesummarygr ageSummaryGr;

    public Invitationstatisticsgr getInvitationstatisticsgr() {
        return invitationStatisticsGr;
    }

    public void setInvitationstatisticsgr(Invitationstatisticsgr invitationStatisticsGr) {
        this.invitationStatisticsGr = invitationStatisticsGr;
    }

    @SerializedName("invitationStatisticsGr")
    @Expose
    private Invitationstatisticsgr invitationStatisticsGr;

    public Agesummarygr getAgesummarygr() {
        return ageSummaryGr;
    }

    public void setAgesummarygr(Agesummarygr ageSummaryGr) {
        this.ageSummaryGr = ageSummaryGr;
    }
}
