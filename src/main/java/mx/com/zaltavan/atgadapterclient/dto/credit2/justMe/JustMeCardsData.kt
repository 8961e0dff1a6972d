/*
 * Same shape as the benefits section, but Gson reads the list from the "advantages" key.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.justMe

import com.google.gson.annotations.SerializedName

class JustMeCardsData (
    @SerializedName("advantages") val advantages: List<ItemJustMe>? = null,
    @SerializedName("title") val title: String? = null
)
