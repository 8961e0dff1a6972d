/*
 * Pairs a card's BIN data with its cardEnd string; binInternal starts as an empty
 * CardsBinInternalDTO rather than null.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit

import com.google.gson.annotations.SerializedName

class CardBinsDataCardsDTO {
    @SerializedName("binInternal")
    var binInternal: CardsBinInternalDTO? = CardsBinInternalDTO()
    @SerializedName("cardEnd")
    var cardEnd: String? = ""
}
