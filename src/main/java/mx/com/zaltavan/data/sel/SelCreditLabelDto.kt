/*
 * Gson-mapped wrapper whose JSON key "data" is read into the property label.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelCreditLabelDto(
    @SerializedName("data") val label: SelLabelDto
)
