/*
 * Gson-mapped response that adds invitation statistics and an age summary, read from
 * invitationStatisticsGr and ageSummaryGr, to the status inherited from AtgAdapterDto.
 */
package mx.com.zaltavan.atgadapterclient;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

class GetInvitationAgeDto extends AtgAdapterDto {
    @Expose
    @SerializedName("invitationStatisticsGr")
    private Invitationstatisticsgr invitationstatisticsgr;

    @Expose
    @SerializedName("ageSummaryGr")
    private Agesummarygr agesummarygr;
}
