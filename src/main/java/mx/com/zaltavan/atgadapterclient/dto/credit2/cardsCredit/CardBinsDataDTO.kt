/*
 * Holds a type and a list of cards, starting as an empty string and an empty list.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit

import com.google.gson.annotations.SerializedName

class CardBinsDataDTO {
    @SerializedName("type")
    var type: String? = ""
    @SerializedName("cards")
    var cards: List<CardBinsDataCardsDTO>? = arrayListOf()
}
