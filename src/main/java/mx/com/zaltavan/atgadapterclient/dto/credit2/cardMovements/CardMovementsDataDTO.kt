/*
 * Holds the card-movements payload that Gson fills from JSON: summary values kept as strings plus
 * a list of transactions. Keys the JSON omits keep these empty defaults.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.cardMovements

import com.google.gson.annotations.SerializedName

class CardMovementsDataDTO {

    @SerializedName("type")
    var type: String = ""

    @SerializedName("debits")
    var debits: String = ""

    @SerializedName("credits")
    var credits: String = ""

    @SerializedName("cutOffDate")
    var cutOffDate: String = ""

    @SerializedName("currentBalance")
    var currentBalance: String = ""

    @SerializedName("largeCutOffDate")
    var largeCutOffDate: String = ""

    /**
     * An absent transactions key leaves this an empty list rather than null.
     */
    @SerializedName("transactions")
    var transactions: List<CardTransactionsDTO> = listOf()
}
