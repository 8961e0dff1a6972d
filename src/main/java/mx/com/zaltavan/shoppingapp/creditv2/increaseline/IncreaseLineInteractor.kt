/*
 * Loads credit labels and card details, and accepts a credit line increase; each call runs inside
 * safeApiCall to produce a Result. The labels and card-details requests send a cache header built
 * by CreditCacheManager, each with its own time window. The increase request sends no cache
 * header. Labels come through a CreditService taken from Koin instead of the constructor.
 */
package mx.com.zaltavan.shoppingapp.creditv2.increaseline

import androidx.compose.runtime.internal.StabilityInferred
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.increaseLine.IncreaseLineDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.credit.dataAccess.network.CreditService
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.detail.DetailCardService
import mx.com.zaltavan.data.credit.increaseLine.IncreaseLineService
import org.koin.java.KoinJavaComponent

@StabilityInferred(parameters = 0)
class IncreaseLineInteractor(
    private val service: IncreaseLineService,
    private val cacheManager: CreditCacheManager,
    private val detailService: DetailCardService
) : IncreaseLineContract.Interactor {

    override suspend fun getLabels(prefix: String): Result<LabelsCredit2DTO> = safeApiCall {
        // Labels are cached for the manager's default number of minutes.
        val cacheHeader = cacheManager.getTimeForHeader(cacheManager.getDefaultTimeInMinutes())

        creditService.getLabels(prefix, cacheHeader)

    }

    override suspend fun acceptIncrease(cardId: String): Result<IncreaseLineDTO> = safeApiCall {
        service.acceptIncrease(cardId)
    }

    override suspend fun getCardDetails(cardId: String): Result<CardDetailsDTO> = safeApiCall {

        val cacheHeader =
            cacheManager.getTimeForHeader(cacheManager.shortTimeCacheDetailAND)

        detailService.getCardDetails(cardId, cacheHeader)
    }

    /**
     * Koin resolves this lazily on first use, so CreditService must be registered before getLabels
     * first runs.
     */
    private val creditService: CreditService by KoinJavaComponent.inject(CreditService::class.java)
}
