/*
 * Gson model of a section with a title, a description and information strings, all nullable with
 * no defaults.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class SecondSection(
    @SerializedName("desc")
    val desc: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("information")
    val information: List<String>?
)
