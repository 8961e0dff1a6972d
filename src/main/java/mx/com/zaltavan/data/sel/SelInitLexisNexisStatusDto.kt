/*
 * Gson payload with a type string; the JSON key lexisNexis fills the property named data.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelInitLexisNexisStatusDto (
    @SerializedName("type") val type: String,
    @SerializedName("lexisNexis") val data: SelLexisNexisDto
)
