/*
 * Payload of PhysicalMedDTO: a type and a balance, both strings that stay empty when absent.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit

import com.google.gson.annotations.SerializedName

class PhysicalMedDataDTO {

    @SerializedName("type")
    var type: String=""

    @SerializedName("balance")
    var balance: String=""
}
