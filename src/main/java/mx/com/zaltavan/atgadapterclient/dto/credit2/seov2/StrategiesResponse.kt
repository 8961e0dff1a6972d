/*
 * Wraps a nullable list of strategies that is empty by default.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

data class StrategiesResponse(
    val strategiesDescription: List<Strategy>? = emptyList()
)
