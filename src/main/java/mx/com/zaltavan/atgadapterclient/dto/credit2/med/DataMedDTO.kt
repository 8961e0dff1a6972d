package mx.com.zaltavan.atgadapterclient.dto.credit2.med

import com.google.gson.annotations.SerializedName

/**
 * MED payload.
 */
class DataMedDTO {
    @SerializedName("cardNumber")
    var cardNumber: String? = ""
    @SerializedName("balanceToDate")
    var balanceToDate: String? = ""
}
