/*
 * Turns interactor results into domain models for the card-movements screen. On success, labels
 * are stored in the credit cache under their prefix and wrapped in CreditLabels. Movements are
 * wrapped in CreditCardMovements on success, and a failure is handed back as the interactor's own
 * error.
 */
package mx.com.zaltavan.shoppingapp.creditv2.cardMovements

import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.detail.CreditCardMovements
import mx.com.zaltavan.data.credit.home.CreditLabels

class CardMovementsPresenter(
    private val interactor: CardMovementsContract.Interactor,
    private val cacheManager: CreditCacheManager
) : CardMovementsContract.Presenter {

    // A failed request still yields a success, with empty label data.
    override suspend fun getLabels(prefix: String): Result<CreditLabels> {
        // Stays null unless the request succeeds, so CreditLabels is built with null on failure.
        var labels: LabelsCredit2DTO? = null
        val result = interactor.getLabels(prefix)
        if (result is Result.Success) {
            labels = result.data
            // Caching happens only here, so a failed request leaves the cache untouched.
            cacheManager.saveResponseDataLabelCredit2(result.data, prefix)
        }
        return Result.Success(CreditLabels(labels))
    }

    override suspend fun getCardMovements(cardId: String, period: String): Result<CreditCardMovements> {
        return interactor.getCardMovements(cardId, period).let {
            if (it is Result.Success) {
                Result.Success(
                    CreditCardMovements(
                        it.data
                    )
                )
            } else {
                // Non-success results are returned unchanged, without mapping.
                it as Result.Error
            }
        }
    }
}
