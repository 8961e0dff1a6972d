/*
 * Declares the increase-line screen's actions, the states it can emit, and two layers of the same
 * three operations. The Interactor returns raw DTO results, and the Presenter returns the mapped
 * domain models. A view model would take an action, call the Presenter, and wrap its Result in the
 * matching state.
 */
package mx.com.zaltavan.shoppingapp.creditv2.increaseline

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.increaseLine.IncreaseLineDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.data.RemoteDataSourceCall
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.detail.CreditCardDetails
import mx.com.zaltavan.data.credit.detail.IncreaseLineAccepted
import mx.com.zaltavan.data.credit.home.CreditLabels

object IncreaseLineContract {

    sealed class IncreaseLineActions{
        data object GetLabels : IncreaseLineActions()
        data class GetCardDetails(val cardId: String) : IncreaseLineActions()
        data class AcceptIncreaseLine(val cardId: String) : IncreaseLineActions()
    }

    /**
     * The label, card-details and accept states each wrap a Result, so success and failure reach
     * the observer through one state; the loading objects carry no data.
     */
    sealed class IncreaseLineStates{
        data object Loader : IncreaseLineStates()
        data object Loading : IncreaseLineStates()
        data class OnGetLabels(val result: Result<CreditLabels>) : IncreaseLineStates()
        data object LoadingCardDetails : IncreaseLineStates()
        data class OnGetCardDetails(val result: Result<CreditCardDetails>) : IncreaseLineStates()
        data class OnAcceptIncrease(val result: Result<IncreaseLineAccepted>) : IncreaseLineStates()
    }

    /**
     * Every call suspends and returns a Result of the transport DTO; the type also extends
     * RemoteDataSourceCall.
     */
    interface Interactor: RemoteDataSourceCall {
        suspend fun getLabels(cardId: String): Result<LabelsCredit2DTO>

        suspend fun getCardDetails(cardId: String): Result<CardDetailsDTO>

        suspend fun acceptIncrease(cardId: String): Result<IncreaseLineDTO>
    }

    /**
     * Mirrors the Interactor one-to-one but returns domain models, whose Results the states above
     * carry directly.
     */
    interface Presenter {
        suspend fun getLabels(cardId: String): Result<CreditLabels>

        suspend fun getCardDetails(cardId: String): Result<CreditCardDetails>

        suspend fun acceptIncrease(cardId: String): Result<IncreaseLineAccepted>
    }
}
