/*
 * Turns the interactor's DTO results into app-level models for the increase-line flow. Each method
 * awaits one interactor call. On Success it wraps the data in a model, and otherwise it passes on
 * the exception from Result.Error. The exception is getLabels, which never reports failure.
 */
package mx.com.zaltavan.shoppingapp.creditv2.increaseline

import androidx.compose.runtime.internal.StabilityInferred
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.detail.CreditCardDetails
import mx.com.zaltavan.data.credit.detail.IncreaseLineAccepted
import mx.com.zaltavan.data.credit.home.CreditLabels

@StabilityInferred(parameters = 0)
class IncreaseLinePresenter(
    private val interactor: IncreaseLineContract.Interactor
) : IncreaseLineContract.Presenter {

    override suspend fun getLabels(prefix: String): Result<CreditLabels> {

        val result = interactor.getLabels(prefix)

        // A failed label fetch is not surfaced: this method always returns Success, holding
        // CreditLabels built from null, so consumers must handle missing labels.
        val labels =
            if (result is Result.Success) {
                result.data
            } else null

        return Result.Success(CreditLabels(labels))
    }

    override suspend fun getCardDetails(cardId: String): Result<CreditCardDetails> {

        // Any non-Success result is cast to Result.Error, and its exception is passed on
        // unchanged.
        return when (val result = interactor.getCardDetails(cardId)) {
            is Result.Success -> {
                val details = CreditCardDetails(result.data)
                Result.Success(details)
            }

            else -> Result.Error((result as Result.Error).exception)
        }
    }

    override suspend fun acceptIncrease(cardId: String): Result<IncreaseLineAccepted> {

        return when (val response = interactor.acceptIncrease(cardId)) {
            is Result.Success -> {
                val annualDTO = response.data
                // A Success whose data is null becomes Result.Error.
                val data = annualDTO.data
                    ?: return Result.Error(IllegalStateException("Increase line accepted without data"))
                // The model is built from the nested data field, not from the outer DTO.
                val annualData = IncreaseLineAccepted(data)
                Result.Success(annualData)
            }

            else -> Result.Error((response as Result.Error).exception)
        }

    }
}
