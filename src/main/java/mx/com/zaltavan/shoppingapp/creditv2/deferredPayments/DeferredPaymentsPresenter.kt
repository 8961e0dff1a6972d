/*
 * Wraps each call on the deferred-payments interactor and turns successful raw data into model
 * objects built from that data. Failures are handled in three ways: strategies get a new, empty
 * Error, labels and membership hiring report Success around a null payload, and the remaining
 * calls pass on the interactor's own exception. Label results are also written to the credit cache
 * on success. Submitting deferred payments first builds a validator request body from string
 * inputs.
 */
package mx.com.zaltavan.shoppingapp.creditv2.deferredPayments

import androidx.compose.runtime.internal.StabilityInferred
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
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

@StabilityInferred(parameters = 0)
class DeferredPaymentsPresenter(
    private val interactor: DeferredPaymentsContract.Interactor,
    private val cacheManager: CreditCacheManager
) : DeferredPaymentsContract.Presenter {

    /**
     * On any non-success the interactor's exception is dropped, so callers only learn that the
     * call failed, not why.
     */
    override suspend fun getStrategies(creditId: String): Result<CreditDeferredPaymentsStrategies> {
        return when (val result = interactor.getStrategies(creditId)) {
            is Result.Success -> {
                Result.Success(CreditDeferredPaymentsStrategies(result.data))
            }
            else -> {
                Result.Error(exception = Exception())
            }
        }
    }

    override suspend fun getLabels(creditId: String): Result<CreditLabels> {
        return when (val result = interactor.getLabels(creditId)) {
            is Result.Success -> {
                // Labels are cached under this credit id before the model is returned, so the
                // cache only ever holds labels from a successful response.
                cacheManager.saveResponseDataLabelCredit2(result.data, creditId)
                Result.Success(CreditLabels(result.data))
            }
            else -> {
                // A failed lookup still comes back as Success with CreditLabels(null), so callers
                // must check the payload rather than the result type to detect it.
                Result.Success(CreditLabels(null))
            }
        }
    }

    override suspend fun hireMembership(
        membershipId: Int,
        months: Int
    ): Result<CreditDeferredPaymentsHiredMembership> {
        // As with labels, a failure is reported as Success wrapping null, so callers must inspect
        // the payload to tell it apart.
        return when (val result = interactor.hireMembership(membershipId, months)) {
            is Result.Success -> Result.Success(CreditDeferredPaymentsHiredMembership(result.data))
            else -> Result.Success(CreditDeferredPaymentsHiredMembership(null))
        }
    }

    override suspend fun getCardDetails(creditId: String): Result<CreditCardDetails> {
        return when (val result = interactor.getCardDetails(creditId)) {
            is Result.Success -> {
                Result.Success(CreditCardDetails(result.data))
            }
            else -> {
                // Treats every non-success result as a Result.Error and forwards its original
                // exception unchanged.
                Result.Error(exception = (result as Result.Error).exception)
            }
        }
    }

    override suspend fun calculatePayments(body: CreditDeferredPaymentsCalculatorBody): Result<CreditDeferredPaymentsCalculator> {
        return when (val result = interactor.calculatePayments(body)) {
            is Result.Success -> {
                Result.Success(CreditDeferredPaymentsCalculator(result.data))
            }
            else -> {
                // Same failure mapping as getCardDetails: the interactor's exception is passed
                // through unchanged.
                Result.Error(exception = (result as Result.Error).exception)
            }
        }
    }

    override suspend fun getDeferredPaymentsMovements(
        creditId: String,
        movementsId: String
    ): Result<CreditDeferredPaymentsMovements> {
        return when (val result = interactor.getDeferredPaymentsMovements(creditId, movementsId)) {
            is Result.Success -> {
                Result.Success(CreditDeferredPaymentsMovements(result.data))
            }
            else -> {
                // Same failure mapping: the interactor's exception is passed through unchanged.
                Result.Error(exception = (result as Result.Error).exception)
            }
        }
    }

    override suspend fun sendDeferredPayments(
        cardId: String,
        strategyId: String?,
        plan: String?,
        amount: String,
        list: List<CreditDeferredPaymentsMovementsBody>,
        acceptsTerms: Boolean
    ): Result<CreditDeferredPaymentsValidate> {
        // cardId and strategyId must hold integer text, for example "42" becomes 42, and
        // strategyId must be non-null. Otherwise toInt or !! throws here, before any interactor
        // call, and the exception is not turned into a Result.
        val body = CreditDeferredPaymentsValidatorBody(
            cardId.toInt(),
            acceptsTerms,
            plan,
            amount,
            strategyId!!.toInt(),
            list
        )
        // The interactor only receives the assembled body; plan and amount go through as given.
        return when (val result = interactor.sendDeferredPayments(body)) {
            is Result.Success -> {
                Result.Success(CreditDeferredPaymentsValidate(result.data))
            }
            else -> {
                Result.Error(exception = (result as Result.Error).exception)
            }
        }
    }
}
