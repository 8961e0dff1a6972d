/*
 * Describes one card transaction as Gson maps it from JSON. It implements Serializable so
 * instances can travel as Java-serialized objects, for example inside the parent list.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.cardMovements

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class  CardTransactionsDTO: Serializable{

    @SerializedName("type")
    var type: String = ""

    @SerializedName("date")
    var date: String = ""

    @SerializedName("store")
    var store: String = ""

    @SerializedName("amount")
    var amount: String = ""

    /**
     * The SerializedName value, not the property name, picks the JSON key, so renaming the
     * property keeps the mapping unchanged.
     */
    @SerializedName("departament")
    var departament: String = ""

    @SerializedName("holderType")
    var holderType: String = ""

    @SerializedName("status")
    var status: String = ""

    @SerializedName("promotion")
    var promotion: String = ""

    @SerializedName("transactionType")
    var transactionType: String = ""

    /**
     * If either flag key is missing, that flag keeps its false default.
     */
    @SerializedName("isDigitalPurchase")
    var isDigitalPurchase: Boolean = false

    @SerializedName("isInternalPurchase")
    var isInternalPurchase: Boolean = false

    @SerializedName("cardLastFourDigits")
    var cardLastFourDigits: String = ""

}
