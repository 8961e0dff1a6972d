/*
 * Fetches SEO data for a prefix from the credit SEO service, running the call through safeApiCall
 * from RemoteDataSourceCall.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2

import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.SeoV2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.seo.CreditSeoService

class CreditSeoInteractor(
    private val service : CreditSeoService,
    private val cacheManager: CreditCacheManager
) : CreditSeoContract.Interactor{


    override suspend fun getSeo(
        prefix: String
    ): Result<SeoV2DTO> = safeApiCall {
        // The header time passed to the service comes from the cache manager's shortTimeCacheAND
        // setting.
        service.getSeo(prefix, cacheManager.getTimeForHeader(cacheManager.shortTimeCacheAND))
    }

}
