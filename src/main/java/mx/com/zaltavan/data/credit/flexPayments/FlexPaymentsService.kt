/*
 * Declares one Retrofit suspend call that posts a FlexPaymentsCalculatorModel as the JSON body to
 * the flexpayments path and returns the parsed Credit2CardDTO.
 */
package mx.com.zaltavan.data.credit.flexPayments

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.Credit2CardDTO
import mx.com.zaltavan.data.credit.detail.FlexPaymentsCalculatorModel

import retrofit2.http.Body
import retrofit2.http.POST

interface FlexPaymentsService {
  @POST("mw/credit/v1/flexpayments")
  suspend fun endFlexPayment(@Body flexData: FlexPaymentsCalculatorModel): Credit2CardDTO
}
