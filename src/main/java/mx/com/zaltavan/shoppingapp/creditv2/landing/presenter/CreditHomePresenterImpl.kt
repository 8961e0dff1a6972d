/*
 * Fetches credit labels for the given key through the interactor and caches them when the fetch
 * succeeds.
 */
package mx.com.zaltavan.shoppingapp.creditv2.landing.presenter

import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.home.CreditLabels
import mx.com.zaltavan.shoppingapp.creditv2.landing.contract.CreditHomeContract

class CreditHomePresenterImpl(private val interactor: CreditHomeContract.Interactor, private val cacheManager: CreditCacheManager): CreditHomeContract.Presenter {

    private val applicationKey: String = "SBB-APK-APP-04"

    override suspend fun getLabels(labels: String): Result<CreditLabels> {

        val result = interactor.getLabels(labels)
        var labelResponse: LabelsCredit2DTO? = null
        if(result is Result.Success) {
            labelResponse = result.data
            cacheManager.saveResponseDataLabelCredit2(labelResponse, labels)
        }
        // The result is always Success: on a failed fetch labelResponse stays null, nothing is
        // cached, and CreditLabels wraps null.
        return Result.Success(CreditLabels(labelResponse))
    }
}
