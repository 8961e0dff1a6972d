/*
 * Gson model with status and htmlToShow strings read from same-named JSON keys.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelLexisNexisDto(
    @SerializedName("status") val status: String,
    @SerializedName("htmlToShow") val htmlToShow: String
)
