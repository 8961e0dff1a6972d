/*
 * Declares the card-movements feature's contract: the screen's states and actions, plus a
 * two-layer split in which the interactor returns raw network DTO results and the presenter
 * returns the mapped domain models CreditCardMovements and CreditLabels.
 */
package mx.com.zaltavan.shoppingapp.creditv2.cardMovements

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardMovements.CardMovementsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.data.RemoteDataSourceCall
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.detail.CreditCardMovements
import mx.com.zaltavan.data.credit.home.CreditLabels

interface CardMovementsContract {
    /**
     * Movements and labels arrive wrapped in Result, while the movements error case carries only a
     * message string.
     */
    sealed class CardMovementsStates {
        data class OnGetCardMovements(val result: Result<CreditCardMovements>) : CardMovementsStates()
        data class OnErrorGetCardMovements(val result: String) : CardMovementsStates()
        data class OnGetLabels(val result: Result<CreditLabels>) : CardMovementsStates()
        data object Loading : CardMovementsStates()
    }

    sealed class CardMovementsActions {
        data object GetLabels : CardMovementsActions()
        /**
         * Carries the same card id and period that getCardMovements takes on both layers.
         */
        data class GetMovements(val cardId: String, val period: String) : CardMovementsActions()
    }

    interface Presenter {
        suspend fun getCardMovements(cardId: String, period: String): Result<CreditCardMovements>
        suspend fun getLabels(prefix: String): Result<CreditLabels>
    }

    interface Interactor: RemoteDataSourceCall {
        suspend fun getCardMovements(cardId: String, period: String): Result<CardMovementsDTO>
        suspend fun getLabels(prefix: String): Result<LabelsCredit2DTO>
    }
}
