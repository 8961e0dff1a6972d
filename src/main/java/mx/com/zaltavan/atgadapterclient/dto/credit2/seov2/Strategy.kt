/*
 * Pairs a numeric strategy id with a description that defaults to empty.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

data class Strategy(
    val strategyId: Int?,
    val description: String? = ""
)
