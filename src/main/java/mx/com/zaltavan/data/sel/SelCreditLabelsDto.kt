/*
 * Gson-mapped wrapper whose JSON key "data" holds the labels object.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelCreditLabelsDto(
    @SerializedName("data") val data: SelCreditDataDto
)
