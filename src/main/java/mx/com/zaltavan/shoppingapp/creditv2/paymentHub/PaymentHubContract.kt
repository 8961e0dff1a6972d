/*
 * Defines the contract for the credit payment hub's biller screens: paying service billers,
 * checking invoice balances, managing scheduled and historic billers, and looking up phone data.
 * Data moves in two layers. The Interactor returns raw DTOs wrapped in Result, and the Presenter
 * exposes the same operations but returns the app's own model types. PaymentHubActions names each
 * request, and PaymentHubStates carries each outcome. The types of each state's result match the
 * return types of the matching Presenter method.
 */
package mx.com.zaltavan.shoppingapp.creditv2.paymentHub

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.data.RemoteDataSourceCall
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.home.CreditLabels
import mx.com.zaltavan.data.credit.paymentHub.BillerInvoiceBalanceDTO
import mx.com.zaltavan.data.credit.paymentHub.BillerPaymentDTO
import mx.com.zaltavan.data.credit.paymentHub.BillerScheduledPaymentDTO
import mx.com.zaltavan.data.credit.paymentHub.HistoricBillersDTO
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubBillers
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubDTO
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubDeleteData
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubHistoricBillers
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubInvoiceData
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubPaymentData
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubScheduledBillers
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubTelcelData
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubUpdateScheduleData
import mx.com.zaltavan.data.credit.paymentHub.ScheduledBillersDTO
import mx.com.zaltavan.data.credit.paymentHub.ScheduledBillersPaymentsDTO
import mx.com.zaltavan.data.credit.paymentHub.TelcelDTO

/**
 * Groups the layer interfaces, actions and states so that every part of the payment hub refers to
 * one shared set of names.
 */
interface PaymentHubContract {

    /**
     * Remote-facing layer that also inherits RemoteDataSourceCall; every method suspends and
     * yields a Result around a transfer DTO, not the model types the Presenter returns.
     */
    interface Interactor : RemoteDataSourceCall {

            /**
             * The amount travels as a String here and through every layer above, so any numeric
             * parsing or formatting happens outside this contract.
             */
            suspend fun getInvoiceBalance(
                    cardId: String,
                    billerId: String,
                    serviceNumber: String,
                    amount: String
            ): Result<BillerInvoiceBalanceDTO>

            /**
             * idSubCategory is nullable here and in the Presenter, while the PayBiller action
             * defaults it to a non-null value instead.
             */
            suspend fun doPayBiller(
                    cardId: String,
                    billerId: String,
                    serviceNumber: String,
                    amount: String,
                    idSubCategory: String?
            ): Result<BillerPaymentDTO>

            /**
             * Returns the generic adapter DTO rather than a biller-specific one; the Presenter
             * counterpart is deleteBillerCredit2 and returns PaymentHubDeleteData.
             */
            suspend fun deleteBiller(
                    cardId: String,
                    billerId: String,
                    serviceNumber: String
            ): Result<AtgAdapterDto>

            /**
             * enabled is a String, not a Boolean, so callers pass whatever text form the remote
             * side expects.
             */
            suspend fun updateScheduleBiller(
                    cardId: String,
                    billerId: String,
                    serviceNumber: String,
                    alias: String,
                    enabled: String
            ): Result<BillerScheduledPaymentDTO>

            suspend fun getScheduledBillers(cardId: String): Result<ScheduledBillersDTO>

            suspend fun getHistoricBillers(cardId: String): Result<HistoricBillersDTO>

            /**
             * The only lookup keyed by phone number instead of cardId.
             */
            suspend fun getTelcelPhoneData(phoneNumber: String): Result<TelcelDTO>

            /**
             * Takes no arguments, so the biller catalogue does not depend on the selected card.
             */
            suspend fun getBillers(): Result<PaymentHubDTO>

            /**
             * The prefix selects which label set is fetched; the Presenter maps the resulting DTO
             * to CreditLabels.
             */
            suspend fun getLabels(prefix: String): Result<LabelsCredit2DTO>
    }

    interface ItemMenuListener{
        /**
         * Reports a tapped menu entry, passing the biller id together with the scheduled payment
         * item it belongs to.
         */
        fun itemSelected(billerId: String, item: ScheduledBillersPaymentsDTO)
    }

    /**
     * Each subclass carries exactly the arguments of one Interactor or Presenter operation, so a
     * handler can forward the fields one to one.
     */
    sealed class PaymentHubActions {
        data class GetInvoiceBalance(
                val cardId: String,
                val billerId: String,
                val serviceNumber: String,
                val amount: String
        ) : PaymentHubActions()

        /**
         * Unlike the interface methods, idSubCategory may be omitted here and then takes its
         * default value.
         */
        data class PayBiller (
                val cardId: String,
                val billerId: String,
                val serviceNumber: String,
                val amount: String,
                val idSubCategory: String? = ""
        ) : PaymentHubActions()

        data class DeleteBiller (
                val cardId: String,
                val billerId: String,
                val serviceNumber: String
        ) : PaymentHubActions()

        data class UpdateScheduleBiller(
                val cardId: String,
                val billerId: String,
                val serviceNumber: String,
                val alias: String,
                val enabled: String
        ) : PaymentHubActions()

        data class GetScheduledBillers(
                val cardId: String
        ) : PaymentHubActions()

        data class GetHistoricBillers(
                val cardId: String
        ) : PaymentHubActions()

        data class GetTelcelPhoneData(
                val phoneNumber: String
        ) : PaymentHubActions()

        /**
         * A data object because fetching billers needs no parameters, matching getBillers and
         * getBilers.
         */
        data object GetBillers : PaymentHubActions()

        data class GetLabels(
                val prefix: String
        ) : PaymentHubActions()
    }

    /**
     * Outcomes emitted back to the view; each On* class wraps the Result of one Presenter call, so
     * success or failure is read from that Result.
     */
    sealed class PaymentHubStates {
        /**
         * Loading and Loader are two distinct objects, so code that matches on states must handle
         * each one separately.
         */
        data object Loading : PaymentHubStates()
        data object Loader : PaymentHubStates()

        data class OnGetInvoiceBalance(
                val result: Result<PaymentHubInvoiceData>
        ) : PaymentHubStates()

        data class OnPayBiller(
                val result: Result<PaymentHubPaymentData>
        ) : PaymentHubStates()

        /**
         * Carries the outcome of the UpdateScheduleBiller action, despite the shorter name.
         */
        data class OnUpdateBiller(
                val result: Result<PaymentHubUpdateScheduleData>
        ) : PaymentHubStates()

        data class OnDeleteBiller(
                val result: Result<PaymentHubDeleteData>
        ) : PaymentHubStates()

        data class OnGetScheduledBillers(
                val result: Result<PaymentHubScheduledBillers>
        ) : PaymentHubStates()

        data class OnGetHistoricBillers(
                val result: Result<PaymentHubHistoricBillers>
        ) : PaymentHubStates()

        data class OnGetTelcelPhoneData(
                val result: Result<PaymentHubTelcelData>
        ) : PaymentHubStates()

        data class OnGetBillers(
                val result: Result<PaymentHubBillers>
        ) : PaymentHubStates()

        data class OnGetLabels(
                val result: Result<CreditLabels>
        ) : PaymentHubStates()
    }

    /**
     * Mirrors the Interactor, but each method returns a model type instead of a DTO.
     */
    interface Presenter {
        suspend fun getInvoiceBalance(
                cardId: String,
                billerId: String,
                serviceNumber: String,
                amount: String
        ): Result<PaymentHubInvoiceData>

        suspend fun doPayBiller(
                cardId: String,
                billerId: String,
                serviceNumber: String,
                amount: String,
                idSubCategory: String?
        ): Result<PaymentHubPaymentData>

        suspend fun updateScheduleBiller(
                cardId: String,
                billerId: String,
                serviceNumber: String,
                alias: String,
                enabled: String
        ): Result<PaymentHubUpdateScheduleData>

        suspend fun deleteBillerCredit2(
                cardId: String,
                billerId: String,
                serviceNumber: String
        ): Result<PaymentHubDeleteData>

        suspend fun getScheduledBillers(
                cardId: String
        ): Result<PaymentHubScheduledBillers>

        suspend fun getHistoricBillers(
                cardId: String
        ): Result<PaymentHubHistoricBillers>

        suspend fun getTelcelPhoneData(
                phoneNumber: String
        ): Result<PaymentHubTelcelData>

        /**
         * Name spelled as declared; implementations and callers must use getBilers exactly.
         */
        suspend fun getBilers(): Result<PaymentHubBillers>

        suspend fun getLabels(prefix: String): Result<CreditLabels>
    }
}
