/*
 * Declares the layers of the credit card NIP administration flow: actions going in, states coming
 * out, a presenter returning app-level models and an interactor returning transfer objects. Create
 * and change take a card id plus a NIP string at the presenter but a shared request body at the
 * interactor. Check NIP, check card and labels take only the card id. Each state wraps the Result
 * of one operation, apart from the two loading states that carry no data.
 */
package mx.com.zaltavan.shoppingapp.creditv2.adminNip

import kotlin.coroutines.Continuation

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.Credit2CardDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.nip.NipCheckCardDTO
import mx.com.zaltavan.data.RemoteDataSourceCall
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.adminNip.AdminNipChangeCreateNipBody
import mx.com.zaltavan.data.credit.adminNip.AdminNipChangeNip
import mx.com.zaltavan.data.credit.adminNip.AdminNipCheckCard
import mx.com.zaltavan.data.credit.adminNip.AdminNipCheckNip
import mx.com.zaltavan.data.credit.adminNip.AdminNipCreateNip
import mx.com.zaltavan.data.credit.home.CreditLabels

interface AdminNipContract {
    interface Presenter {
        suspend fun createNip(cardId: String, nip: String): Result<AdminNipCreateNip>
        suspend fun changeNip(cardId: String, nip: String): Result<AdminNipChangeNip>
        suspend fun checkNip(cardId: String): Result<AdminNipCheckNip>
        suspend fun checkCard(cardId: String): Result<AdminNipCheckCard>
        suspend fun getLabels(cardId: String): Result<CreditLabels>
    }

    /**
     * Every action except GetLabels carries the card id its matching presenter call needs;
     * GetLabels has no fields, while the presenter's getLabels takes a card id.
     */
    sealed class AdminNipActions {
        data class CreateNip(val cardId: String, val nip: String) : AdminNipActions()
        data class ChangeNip(val cardId: String, val nip: String) : AdminNipActions()
        data class CheckNip(val cardId: String) : AdminNipActions()
        data class CheckCard(val cardId: String) : AdminNipActions()
        data object GetLabels : AdminNipActions()
    }

    /**
     * Each OnX state pairs with one action and holds that call's Result, whether success or
     * failure.
     */
    sealed class AdminNipStates {
        data class OnCreateNip(val result: Result<AdminNipCreateNip>) : AdminNipStates()
        data class OnChangeNip(val result: Result<AdminNipChangeNip>) : AdminNipStates()
        data class OnCheckNip(val result: Result<AdminNipCheckNip>) : AdminNipStates()
        data class OnCheckCard(val result: Result<AdminNipCheckCard>) : AdminNipStates()
        data class OnGetLabels(val result: Result<CreditLabels>) : AdminNipStates()
        data object Loader : AdminNipStates()
        data object Loading : AdminNipStates()
    }

    /**
     * createNip, changeNip and checkNip all return the same Credit2CardDTO, so the presenter maps
     * one transfer type into three different result models.
     */
    interface Interactor : RemoteDataSourceCall {
        /**
         * Create and change share one body type, so altering it affects both requests.
         */
        suspend fun createNip(
            cardId: String,
            adminNipChangeCreateNipBody: AdminNipChangeCreateNipBody
        ): Result<Credit2CardDTO>
        suspend fun changeNip(
            cardId: String,
            adminNipChangeCreateNipBody: AdminNipChangeCreateNipBody
        ): Result<Credit2CardDTO>
        suspend fun checkNip(cardId: String): Result<Credit2CardDTO>
        suspend fun checkCard(cardId: String): Result<NipCheckCardDTO>
        suspend fun getLabels(
            cardId: String
        ): Result<LabelsCredit2DTO>
    }
}
