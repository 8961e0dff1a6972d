package mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit

import com.google.gson.annotations.SerializedName

/**
 * Flex payments state of a card; toString goes into CardsListDTOArray.
 */
class FlexPaymentsDTO {
    @SerializedName("status")
    var status: String? = null
}
