/*
 * Defines the deferred-payments feature's contract: the actions a screen can request, the states
 * that carry each outcome back as a Result, and two suspend interfaces for the same remote
 * operations. Interactor works with transport DTOs and request bodies, while Presenter returns
 * domain models such as CreditCardDetails. Each action except GetLabels has a matching Presenter
 * method. The contract holds no state and imposes no call order.
 */
package mx.com.zaltavan.shoppingapp.creditv2.deferredPayments

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsCalculatorDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsHiredMembershipDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsMovementsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsStrategiesDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsValidationDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.data.RemoteDataSourceCall
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.deferredPayments.CreditDeferredPaymentsCalculator
import mx.com.zaltavan.data.credit.deferredPayments.CreditDeferredPaymentsCalculatorBody
import mx.com.zaltavan.data.credit.deferredPayments.CreditDeferredPaymentsHiredMembership
import mx.com.zaltavan.data.credit.deferredPayments.CreditDeferredPaymentsMovements
import mx.com.zaltavan.data.credit.deferredPayments.CreditDeferredPaymentsMovementsBody
import mx.com.zaltavan.data.credit.deferredPayments.CreditDeferredPaymentsStrategies
import mx.com.zaltavan.data.credit.deferredPayments.CreditDeferredPaymentsValidate
import mx.com.zaltavan.data.credit.deferredPayments.CreditDeferredPaymentsValidatorBody
import mx.com.zaltavan.data.credit.detail.CreditCardDetails
import mx.com.zaltavan.data.credit.home.CreditLabels

class DeferredPaymentsContract {
    /**
     * Sealed, so a `when` over these actions can be exhaustive without an else branch.
     */
    sealed class DeferredPaymentsActions {
        data class GetCardDetails(val cardId: String) : DeferredPaymentsActions()
        data class GetStrategies(val cardId: String) : DeferredPaymentsActions()
        /**
         * Declared as strategyId then cardId, the reverse of both interfaces'
         * getDeferredPaymentsMovements(cardId, strategyId); use named arguments when forwarding so
         * the two strings are not swapped.
         */
        data class GetDeferredPaymentsMovements(
                val strategyId: String,
                val cardId: String
        ) : DeferredPaymentsActions()
        data class CalculatePayments(
                val body: CreditDeferredPaymentsCalculatorBody
        ) : DeferredPaymentsActions()
        /**
         * Every field has a default: grouped is true and plan and totalToPay are empty strings. It
         * carries no card id or transaction list, so the Presenter's sendDeferredPayments must get
         * those from elsewhere.
         */
        data class SendDeferredPayments(
                val grouped: Boolean = true,
                val plan: String = "",
                val totalToPay: String = ""
        ) : DeferredPaymentsActions()
        /**
         * Ids are Int here, unlike the String card ids in the other actions, matching the Int
         * parameters of hireMembership in both interfaces.
         */
        data class HireMembership(
                val cardId: Int,
                val strategyId: Int
        ) : DeferredPaymentsActions()
        /**
         * Carries no id, although both interfaces' getLabels take one.
         */
        data object GetLabels : DeferredPaymentsActions()
    }

    /**
     * Sealed like the actions; each data class except Loader wraps one Result, so success and
     * failure reach the observer through the same state.
     */
    sealed class DeferredPaymentsStates {
        data class OnGetCardDetails(val result: Result<CreditCardDetails>) : DeferredPaymentsStates()
        data class OnGetStrategies(val result: Result<CreditDeferredPaymentsStrategies>) : DeferredPaymentsStates()
        data class OnGetDeferredMovements(val result: Result<CreditDeferredPaymentsMovements>) : DeferredPaymentsStates()
        data class OnCalculatePayments(val result: Result<CreditDeferredPaymentsCalculator>) : DeferredPaymentsStates()
        data class OnValidateDeferredPayments(val result: Result<CreditDeferredPaymentsValidate>) : DeferredPaymentsStates()
        data class OnHireMembership(val result: Result<CreditDeferredPaymentsHiredMembership>) : DeferredPaymentsStates()
        data class OnGetLabels(val result: Result<CreditLabels>) : DeferredPaymentsStates()
        /**
         * Holds no result, so it can only signal that a request is in progress.
         */
        data object Loader : DeferredPaymentsStates()
    }

    /**
     * Each call is a suspend function returning Result of a transport DTO.
     */
    interface Interactor : RemoteDataSourceCall{
        suspend fun getCardDetails(cardId: String): Result<CardDetailsDTO>
        suspend fun getStrategies(cardId: String): Result<DeferredPaymentsStrategiesDTO>
        suspend fun getDeferredPaymentsMovements(cardId: String, strategyId: String): Result<DeferredPaymentsMovementsDTO>
        suspend fun calculatePayments(body: CreditDeferredPaymentsCalculatorBody): Result<DeferredPaymentsCalculatorDTO>
        /**
         * Takes the full validator body, whereas the Presenter builds the request from separate
         * fields.
         */
        suspend fun sendDeferredPayments(body: CreditDeferredPaymentsValidatorBody): Result<DeferredPaymentsValidationDTO>
        suspend fun hireMembership(cardId: Int, strategyId: Int): Result<DeferredPaymentsHiredMembershipDTO>
        suspend fun getLabels(id: String): Result<LabelsCredit2DTO>
    }

    interface Presenter {
        suspend fun getCardDetails(cardId: String): Result<CreditCardDetails>
        suspend fun getStrategies(cardId: String): Result<CreditDeferredPaymentsStrategies>
        suspend fun getDeferredPaymentsMovements(
                cardId: String,
                strategyId: String
        ): Result<CreditDeferredPaymentsMovements>
        suspend fun calculatePayments(
                body: CreditDeferredPaymentsCalculatorBody
        ): Result<CreditDeferredPaymentsCalculator>
        /**
         * strategyId and plan default to null and amount to an empty string, but transactions and
         * grouped have no defaults. A caller that skips a defaulted argument must therefore pass
         * transactions and grouped by name.
         */
        suspend fun sendDeferredPayments(
                cardId: String,
                strategyId: String? = null,
                plan: String? = null,
                amount: String = "",
                transactions: List<CreditDeferredPaymentsMovementsBody>,
                grouped: Boolean
        ): Result<CreditDeferredPaymentsValidate>
        suspend fun hireMembership(cardId: Int, strategyId: Int): Result<CreditDeferredPaymentsHiredMembership>
        suspend fun getLabels(id: String): Result<CreditLabels>
    }
}
