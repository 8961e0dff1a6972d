/*
 * Holds one discover-style card block read from JSON by Gson: a link, a title, and a list of
 * strings under its own list title.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class CardDiscover(
    @SerializedName("link")
    val link: String? = "",
    @SerializedName("list")
    val list: List<String?>? = ArrayList(),
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("listTitle")
    val listTitle: String? = ""
)
