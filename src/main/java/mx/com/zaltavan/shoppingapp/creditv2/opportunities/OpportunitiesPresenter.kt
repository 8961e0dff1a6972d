/*
 * Implements the opportunities presenter by delegating to the interactor. A successful labels
 * response is also saved to the credit cache together with its rank.
 */
package mx.com.zaltavan.shoppingapp.creditv2.opportunities

import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.home.CreditLabels
import mx.com.zaltavan.data.credit.opportunities.OpportunitiesResultModel

class OpportunitiesPresenter(
    private val interactor: OpportunitiesContract.Interactor,
    private val cacheManager: CreditCacheManager
) : OpportunitiesContract.Presenter {

    override suspend fun getLabels(rank: String): Result<CreditLabels> {
        // labels stays null unless the interactor returns Result.Success.
        var labels: LabelsCredit2DTO? = null
        (interactor.getLabels(rank)).apply {
            when (this) {
                is Result.Success -> {
                    labels = this.data
                    // The cache is written only on success, so a failed call leaves the saved
                    // labels for this rank untouched.
                    cacheManager.saveResponseDataLabelCredit2(
                        this.data,
                        rank
                    )
                }
                else -> {}
            }
        }
        // Result.Success is returned on every path, and after a failed call it wraps CreditLabels
        // built from null.
        return Result.Success(CreditLabels(labels))
    }

    override fun getOpportunities(
        accountFintech: Boolean,
        accountPilotFintech: Boolean
    ): OpportunitiesResultModel {
        // The interactor's list is wrapped as is, with no filtering or reordering here.
        return OpportunitiesResultModel(interactor.getOpportunities(accountFintech, accountPilotFintech))
    }
}
