package mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit

import com.google.gson.annotations.SerializedName
import mx.com.zaltavan.atgadapterclient.dto.credit.CurrentBalance

/**
 * Flex payments state of a card; toString goes into CardsListDTOArray.
 */
class FlexPaymentsDTO {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("currentBalance")
    var currentBalance: CurrentBalance? = null

    @SerializedName("months")
    var months: List<MonthDTO>? = null

    /**
     * One term the balance can be split into.
     */
    class MonthDTO {
        @SerializedName("label")
        var label: String? = null

        @SerializedName("termId")
        var termId: String? = null

        @SerializedName("factor")
        var factor: String? = null

        @SerializedName("rate")
        var rate: String? = null
    }
}
