/*
 * Holds one membership strategy, with its cost, status and dates kept as strings.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit

import com.google.gson.annotations.SerializedName

/**
 * strategyId and hasCost have no defaults, so there is no no-argument constructor; Gson then
 * builds instances without one, and missing keys come out null rather than the empty-string
 * defaults.
 */
data class StrategyDTO (
    @SerializedName("strategyId")
    var strategyId: Int?,
    @SerializedName("strategyName")
    var strategyName: String? = "",
    @SerializedName("hasCost")
    var hasCost: Boolean?,
    @SerializedName("membershipCost")
    var membershipCost: String? = "",
    @SerializedName("membershipTransactionCode")
    var membershipTransactionCode: String? = "",
    @SerializedName("membershipStatus")
    var membershipStatus: String? = "",
    @SerializedName("membershipEndDate")
    var membershipEndDate: String? = "",
    @SerializedName("months")
    var months: String?="",
)
