/*
 * Gson-mapped labels payload with a type and a paginator string.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.labels

import com.google.gson.annotations.SerializedName

/**
 * Fields start non-null, as an empty string or list, until JSON supplies values.
 */
class LabelsCredit2DataDTO {
        @SerializedName("type")
        var type: String? = ""
        @SerializedName("labels")
        var labels: List<LabelCredit2DTO>? = mutableListOf()
        @SerializedName("paginator")
        var paginator: String? = ""
}
