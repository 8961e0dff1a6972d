/*
 * Gson model of one requirement block: a title, a description and a list of strings.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class Requirement(
    @SerializedName("desc")
    val desc: String? = "",
    @SerializedName("list")
    val list: List<String>? = ArrayList(),
    @SerializedName("title")
    val title: String? = ""
)
