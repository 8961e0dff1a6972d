/*
 * Fetches card movements and credit labels from the network, wrapping each call in safeApiCall
 * from RemoteDataSourceCall so callers receive a Result rather than the raw response. Movements
 * come through the constructor-supplied service, and labels come through a Koin-injected
 * CreditService.
 */
package mx.com.zaltavan.shoppingapp.creditv2.cardMovements

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardMovements.CardMovementsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.credit.dataAccess.network.CreditService
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.detail.CardMovementsService
import org.koin.java.KoinJavaComponent

class CardMovementsInteractor(
    private val service: CardMovementsService,
    private val cacheManager: CreditCacheManager
) : CardMovementsContract.Interactor {
    /**
     * Resolved lazily through Koin on first use instead of being passed in the constructor.
     */
    private val creditService: CreditService by KoinJavaComponent.inject(CreditService::class.java)

    override suspend fun getCardMovements(cardId: String, period: String): Result<CardMovementsDTO> {
        return safeApiCall {
            service.getCardMovements(cardId, period)
        }
    }

    override suspend fun getLabels(prefix: String): Result<LabelsCredit2DTO> {
        return safeApiCall {
            // The second argument is a cache-time header value built from the cache manager's
            // default number of minutes.
            creditService.getLabels(
                prefix,
                cacheManager.getTimeForHeader(cacheManager.getDefaultTimeInMinutes())
            )
        }
    }

}
