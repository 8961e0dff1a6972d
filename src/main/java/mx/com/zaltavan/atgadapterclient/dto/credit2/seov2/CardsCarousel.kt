/*
 * Carries a title, a subtitle and a list of CardDetail entries, each bound to its JSON key through
 * Gson annotations.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class CardsCarousel(
    @SerializedName("title")
    val title: String? = "",

    @SerializedName("subTitle")
    val subTitle: String? = "",

    @SerializedName("cardsLiver")
    val cardsLiver: MutableList<CardDetail> = arrayListOf()
)
