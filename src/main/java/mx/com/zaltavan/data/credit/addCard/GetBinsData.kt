/*
 * Wraps a possibly null BinsInfoDTO, the type that AddCardService.getBin returns.
 */
package mx.com.zaltavan.data.credit.addCard

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.BinsInfoDTO

data class GetBinsData(
    val resultData: BinsInfoDTO?
)
