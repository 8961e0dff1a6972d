/*
 * Pairs an InfoMedDTO with a MedCardTitleDTO; the init block replaces infoMed's null start value,
 * so a new object begins with both filled.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

class MedIntegratedDTO {
    @SerializedName("infoMed")
    var infoMed: InfoMedDTO? = null

    @SerializedName("cardTitle")
    var cardTitle: MedCardTitleDTO = MedCardTitleDTO()

    init {
        infoMed = InfoMedDTO()
    }
}
