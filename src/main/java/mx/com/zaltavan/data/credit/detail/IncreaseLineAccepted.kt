/*
 * Wraps one non-null IncreaseLineDataDTO and has no Gson name annotations.
 */
package mx.com.zaltavan.data.credit.detail

import mx.com.zaltavan.atgadapterclient.dto.credit2.increaseLine.IncreaseLineDataDTO

data class IncreaseLineAccepted(
    val increaseLineDataDTO: IncreaseLineDataDTO
    )
