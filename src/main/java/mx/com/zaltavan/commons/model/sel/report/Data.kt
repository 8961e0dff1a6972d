/*
 * Gson-mapped report data: a type string plus its nested LexisNexis payload.
 */
package mx.com.zaltavan.commons.model.sel.report

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("lexisNexis") val lexisNexis: LexisNexis,
    @SerializedName("type") val type: String
)
