/*
 * Gson target for the response's data object: a card list and a type string.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.cardSummary

import com.google.gson.annotations.SerializedName

class DataCardSummaryDTO {

    @SerializedName("cards")
     var cards: List<CardsListDTO>? = ArrayList()

     @SerializedName("type")
     var type: String? = ""
}
