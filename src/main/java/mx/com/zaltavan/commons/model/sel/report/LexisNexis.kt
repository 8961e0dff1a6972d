/*
 * Gson-mapped pair holding a status string and HTML content carried in the htmlToShow field.
 */
package mx.com.zaltavan.commons.model.sel.report

import com.google.gson.annotations.SerializedName

data class LexisNexis(
    @SerializedName("status") val status: String,
    @SerializedName("htmlToShow") val htmlToShow: String
)
