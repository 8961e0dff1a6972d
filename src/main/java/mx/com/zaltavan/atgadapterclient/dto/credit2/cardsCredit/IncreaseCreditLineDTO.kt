/*
 * Maps a credit-line increase payload whose amounts and status are all strings, so callers must
 * parse the amounts themselves; absent keys stay empty.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit

import com.google.gson.annotations.SerializedName

class IncreaseCreditLineDTO {
    @SerializedName("type")
    var type: String? = ""

    @SerializedName("increaseCreditLine")
    var increaseCreditLine: String? = ""

    @SerializedName("initialAmount")
    var initialAmount: String? = ""

    @SerializedName("finalAmount")
    var finalAmount: String? = ""

    @SerializedName("status")
    var status: String? = ""
}
