/*
 * Bridges the NIP administration contract to the network. Each method forwards its arguments to a
 * service call inside safeApiCall and returns the Result that comes back. Card and NIP calls go to
 * the constructor-supplied AdminNipService. Labels instead go to a CreditService that Koin
 * supplies, sent with a cache-time header built by the CreditCacheManager.
 */
package mx.com.zaltavan.shoppingapp.creditv2.adminNip

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.Credit2CardDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.nip.NipCheckCardDTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.credit.dataAccess.network.CreditService
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.adminNip.AdminNipChangeCreateNipBody
import mx.com.zaltavan.data.credit.adminNip.AdminNipService

import org.koin.java.KoinJavaComponent

class AdminNipInteractor(
    private val service: AdminNipService,
    private val cacheManager: CreditCacheManager
) : AdminNipContract.Interactor {

    /**
     * This is not a constructor argument but a lazy Koin delegate, so the lookup happens the first
     * time getLabels reads it, not when the interactor is built.
     */
    private val creditService: CreditService by KoinJavaComponent.inject(
        CreditService::class.java
    )

    override suspend fun getLabels(prefix: String): Result<LabelsCredit2DTO> = safeApiCall {
        // The header is built from the cache manager's default minutes, so callers cannot pick a
        // different time per request.
        creditService.getLabels(prefix, cacheManager.getTimeForHeader(cacheManager.getDefaultTimeInMinutes()))
    }

    override suspend fun checkCard(cardId: String): Result<NipCheckCardDTO> = safeApiCall {
        service.checkCard(cardId)
    }

    override suspend fun checkNip(cardId: String): Result<Credit2CardDTO> = safeApiCall {
        service.checkNip(cardId)
    }

    override suspend fun createNip(cardId: String, nip: AdminNipChangeCreateNipBody): Result<Credit2CardDTO> =
        safeApiCall {
            service.createNip(cardId, nip)
        }

    override suspend fun changeNip(cardId: String, nip: AdminNipChangeCreateNipBody): Result<Credit2CardDTO> =
        safeApiCall {
            service.changeNip(cardId, nip)
        }
}
