/*
 * Wraps a nullable AtgAdapterDto, which is the type subscribePaperless returns.
 */
package mx.com.zaltavan.data.credit.detail

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto

data class SubscribePaperlessModel(
    val subscribe: AtgAdapterDto?
)
