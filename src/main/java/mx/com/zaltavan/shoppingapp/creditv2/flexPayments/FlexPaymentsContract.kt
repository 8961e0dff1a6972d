/*
 * Declares the flex-payments contract: sealed states and actions exchanged with the screen, plus a
 * Presenter and an Interactor that offer the same three suspend operations. The Interactor returns
 * transport DTOs wrapped in Result and inherits RemoteDataSourceCall. The Presenter returns the
 * domain types CreditLabels, CreditCardDetails and CreditGenericResponse, so each result changes
 * type between the two layers.
 */
package mx.com.zaltavan.shoppingapp.creditv2.flexPayments

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.Credit2CardDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.data.RemoteDataSourceCall
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.detail.CreditCardDetails
import mx.com.zaltavan.data.credit.detail.CreditGenericResponse
import mx.com.zaltavan.data.credit.home.CreditLabels

interface FlexPaymentsContract {
    sealed class FlexPaymentsStates {
        data object Loading : FlexPaymentsStates()
        data object Loader : FlexPaymentsStates()
        /**
         * Each result-carrying state wraps a Result, so success and failure reach the screen
         * through the same state.
         */
        data class OnGetCardDetails(val result: Result<CreditCardDetails>) : FlexPaymentsStates()
        data class OnGetLabels(val result: Result<CreditLabels>) : FlexPaymentsStates()
        data class OnEndFlexPayment(val result: Result<CreditGenericResponse>) : FlexPaymentsStates()
    }

    sealed class FlexPaymentsActions {
        /**
         * GetLabels carries no prefix, although both getLabels signatures require one.
         */
        data object GetLabels:FlexPaymentsActions()
        data class GetCardDetails(val cardId:String): FlexPaymentsActions()
        /**
         * Field order matches the termId, cardId, payToMonth parameter order of both
         * endFlexPayment signatures.
         */
        data class EndFlexPayment(val termId:String, val cardId:String, val payToMonth:String): FlexPaymentsActions()
    }

    interface Presenter {
        suspend fun getLabels(prefix: String): Result<CreditLabels>
        suspend fun getCardDetails(cardId: String): Result<CreditCardDetails>
        suspend fun endFlexPayment(termId: String, cardId: String, payToMonth: String): Result<CreditGenericResponse>
    }
    interface Interactor: RemoteDataSourceCall {
        suspend fun getLabels(prefix: String): Result<LabelsCredit2DTO>
        suspend fun getCardDetails(cardId: String): Result<CardDetailsDTO>
        suspend fun endFlexPayment(termId: String, cardId: String, payToMonth: String): Result<Credit2CardDTO>
    }
}
