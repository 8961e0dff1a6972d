/*
 * Holds the type string and the list of debit cards, each defaulting to empty when absent.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.debitCards

import com.google.gson.annotations.SerializedName

class DebitCardsDataDTO() {

    @SerializedName("type")
    var type: String? = ""

    @SerializedName("debitCards")
    var debitCards: List<DebitCardDTO>? = arrayListOf()
}
