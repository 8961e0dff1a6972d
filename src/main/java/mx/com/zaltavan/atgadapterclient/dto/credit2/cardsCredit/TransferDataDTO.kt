/*
 * Payload of TransferDTO describing one transfer; every field, including isTransferAllowed, is a
 * string and stays empty when the JSON omits it.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit

import com.google.gson.annotations.SerializedName

class TransferDataDTO {

    @SerializedName("createDay")
    var createDay: String=""

    @SerializedName("type")
    var type: String=""

    @SerializedName("amount")
    var amount:String=""

    @SerializedName("time")
    var time:String=""

    @SerializedName("autorization")
    var autorization: String=""

    @SerializedName("description")
    var description: String=""

    @SerializedName("isTransferAllowed")
    var isTransferAllowed:String=""
}
