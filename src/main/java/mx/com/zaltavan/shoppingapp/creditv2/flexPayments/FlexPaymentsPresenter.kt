/*
 * Adapts interactor results for flex-payment labels, card details and the end-flex-payment request
 * into view models wrapped in Result. Each method suspends on the matching interactor call, casts
 * the success payload to its DTO type and wraps it in the model class. Label requests always yield
 * Success, while the other two return the interactor's exception as Result.Error.
 */
package mx.com.zaltavan.shoppingapp.creditv2.flexPayments

import androidx.compose.runtime.internal.StabilityInferred
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.Credit2CardDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.detail.CreditCardDetails
import mx.com.zaltavan.data.credit.detail.CreditGenericResponse
import mx.com.zaltavan.data.credit.home.CreditLabels

@StabilityInferred(parameters = 0)
class FlexPaymentsPresenter(private val interactor: FlexPaymentsContract.Interactor): FlexPaymentsContract.Presenter {

    override suspend fun getLabels(key: String): Result<CreditLabels> {
        return when (val response = interactor.getLabels(key)){
            is Result.Success -> {
                // The payload must be a LabelsCredit2DTO; a success holding any other type throws
                // ClassCastException at this cast.
                Result.Success(CreditLabels(response.data as LabelsCredit2DTO))
            }
            else -> {
                // Labels are built without data when the request fails
                Result.Success(CreditLabels(null))
            }
        }
    }

    override suspend fun getCardDetails(value: String): Result<CreditCardDetails> {
        return when (val response = interactor.getCardDetails(value)){
            is Result.Success -> {
                // Unlike getLabels, a failed card lookup is passed on, so the caller receives the
                // original exception.
                Result.Success(CreditCardDetails(response.data as CardDetailsDTO))
            }
            else -> Result.Error((response as Result.Error).exception)
        }
    }

    override suspend fun endFlexPayment(
        termId: String,
        cardId: String,
        payToMonth: String
    ): Result<CreditGenericResponse> {
        return when (val response = interactor.endFlexPayment(termId, cardId, payToMonth)){
            is Result.Success -> {
                // The DTO returned for ending a flex payment is wrapped as a generic credit
                // response.
                Result.Success(CreditGenericResponse(response.data as Credit2CardDTO))
            }
            else -> Result.Error((response as Result.Error).exception)
        }

    }
}
