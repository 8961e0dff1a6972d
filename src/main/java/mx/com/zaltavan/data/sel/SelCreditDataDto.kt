/*
 * Gson-mapped JSON object holding a list of SelLabelDto entries under "labels".
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelCreditDataDto(
    @SerializedName("labels") val labels: List<SelLabelDto>
)
