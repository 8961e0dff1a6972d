package mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit

import com.google.gson.annotations.SerializedName

/**
 * PIF insurance state of a card.
 */
class InsurancePifDTO {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("insurancePifName")
    var insurancePifName: String? = null
}
