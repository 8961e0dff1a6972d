/*
 * Adapts each payment hub call of PaymentHubContract.Interactor for the screen. The presenter
 * passes its arguments on unchanged, then wraps a successful DTO in the matching data class, such
 * as PaymentHubBillers or PaymentHubPaymentData. It holds no state besides the interactor, so its
 * methods can be called in any order, and each one suspends only for its own interactor call.
 * getLabels is the one method that never returns an error, and getInvoiceBalance builds its error
 * message from the HTTP error description.
 */
package mx.com.zaltavan.shoppingapp.creditv2.paymentHub

import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.home.CreditLabels
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubBillers
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubDeleteData
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubHistoricBillers
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubInvoiceData
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubPaymentData
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubScheduledBillers
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubTelcelData
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubUpdateScheduleData

/**
 * Turns interactor results into screen-level Result types. Each success payload is wrapped, and
 * each error is passed on with its exception, except in getInvoiceBalance.
 */
class PaymentHubPresenter(private val interactor: PaymentHubContract.Interactor) :
    PaymentHubContract.Presenter {
    /**
     * Every outcome becomes Success here. When the interactor fails, labelData stays null and
     * CreditLabels is built from null, so callers can't tell a failed fetch from a real one by the
     * Result type alone.
     */
    override suspend fun getLabels(key: String): Result<CreditLabels> {
        val response = interactor.getLabels(key)
        var labelData: LabelsCredit2DTO? = null
        if (response is Result.Success) {
            labelData = response.data
        }

        return Result.Success(CreditLabels(labelData))
    }

    override suspend fun getBilers(): Result<PaymentHubBillers> {
        val response = interactor.getBillers()
        if (response is Result.Success) {
            val paymentHubDTO = response.data
            val currentState = PaymentHubBillers(paymentHubDTO)
            return Result.Success(currentState)
        }
        // Any response that is not Success is cast to Result.Error on the assumption that those
        // are the only two outcomes. Every method below except getLabels repeats this shape.
        val error = response as Result.Error
        return Result.Error(error.exception)
    }

    override suspend fun getScheduledBillers(customerId: String): Result<PaymentHubScheduledBillers> {
        val response = interactor.getScheduledBillers(customerId)
        if (response is Result.Success) {
            val shDTO = response.data
            val currentState = PaymentHubScheduledBillers(shDTO)
            return Result.Success(currentState)
        }
        val error = response as Result.Error
        return Result.Error(error.exception)
    }

    /**
     * Works like getScheduledBillers with the same customerId input; only the interactor call and
     * the wrapper class differ.
     */
    override suspend fun getHistoricBillers(customerId: String): Result<PaymentHubHistoricBillers> {
        val response = interactor.getHistoricBillers(customerId)
        if (response is Result.Success) {
            val shDTO = response.data
            val currentState = PaymentHubHistoricBillers(shDTO)
            return Result.Success(currentState)
        }
        val error = response as Result.Error
        return Result.Error(error.exception)
    }

    override suspend fun updateScheduleBiller(
        customerId: String,
        billerId: String,
        invoiceNumber: String,
        scheduleId: String,
        date: String
    ): Result<PaymentHubUpdateScheduleData> {
        // The five identifiers reach the interactor in the order they arrive. The presenter does
        // not check or reformat the date string.
        val response = interactor.updateScheduleBiller(
            customerId,
            billerId,
            invoiceNumber,
            scheduleId,
            date
        )
        if (response is Result.Success) {
            val updateDTO = response.data
            val currentState = PaymentHubUpdateScheduleData(updateDTO)
            return Result.Success(currentState)
        }
        val error = response as Result.Error
        return Result.Error(error.exception)
    }

    override suspend fun deleteBillerCredit2(
        customerId: String,
        billerId: String,
        invoiceNumber: String
    ): Result<PaymentHubDeleteData> {
        // Takes the same customer, biller and invoice keys as updateScheduleBiller, but without
        // scheduleId or date.
        val response = interactor.deleteBiller(customerId, billerId, invoiceNumber)
        if (response is Result.Success) {
            val deleteDTO = response.data
            val currentState = PaymentHubDeleteData(deleteDTO)
            return Result.Success(currentState)
        }
        val error = response as Result.Error
        return Result.Error(error.exception)
    }

    override suspend fun getInvoiceBalance(
        customerId: String,
        billerId: String,
        invoiceNumber: String,
        amount: String
    ): Result<PaymentHubInvoiceData> {
        // amount is a String, as in doPayBiller, and is handed over without parsing. Any
        // formatting rules are left to the interactor.
        val response = interactor.getInvoiceBalance(customerId, billerId, invoiceNumber, amount)
        if (response is Result.Success) {
            val invoiceDTO = response.data
            val currentState = PaymentHubInvoiceData(invoiceDTO)
            return Result.Success(currentState)
        }
        val error = response as Result.Error
        // Unlike the other methods, the original exception is dropped and only errorDescription is
        // kept as the message. If httpError, status or errorDescription is null, the safe calls
        // yield null and the new Exception carries no message.
        return Result.Error(Exception(error.httpError?.status?.errorDescription))
    }

    override suspend fun doPayBiller(
        customerId: String,
        billerId: String,
        invoiceNumber: String,
        amount: String,
        cardNumber: String?
    ): Result<PaymentHubPaymentData> {
        // cardNumber may be null and is passed on as is. What a null card means is left to the
        // interactor.
        val response = interactor.doPayBiller(customerId, billerId, invoiceNumber, amount, cardNumber)
        if (response is Result.Success) {
            val paymentDTO = response.data
            val currentState = PaymentHubPaymentData(paymentDTO)
            return Result.Success(currentState)
        }
        val error = response as Result.Error
        return Result.Error(error.exception)
    }

    /**
     * Same wrap-or-forward shape as getBilers, with customerId as the only input, so any
     * interactor exception reaches the caller unchanged.
     */
    override suspend fun getTelcelPhoneData(customerId: String): Result<PaymentHubTelcelData> {
        val response = interactor.getTelcelPhoneData(customerId)
        if (response is Result.Success) {
            val telcelDTO = response.data
            val currentState = PaymentHubTelcelData(telcelDTO)
            return Result.Success(currentState)
        }
        val error = response as Result.Error
        return Result.Error(error.exception)
    }
}
