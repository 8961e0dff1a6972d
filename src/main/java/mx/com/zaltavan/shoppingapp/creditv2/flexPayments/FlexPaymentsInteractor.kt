/*
 * Implements the flex-payments Interactor by running each remote call inside safeApiCall,
 * inherited from RemoteDataSourceCall, which produces the returned Result. Labels and card details
 * send a time-based header from CreditCacheManager, each with a different duration. Ending a flex
 * payment bundles its three arguments into a FlexPaymentsCalculatorModel. CreditService comes from
 * Koin rather than from the constructor.
 */
package mx.com.zaltavan.shoppingapp.creditv2.flexPayments

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.Credit2CardDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.credit.dataAccess.network.CreditService
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.detail.DetailCardService
import mx.com.zaltavan.data.credit.detail.FlexPaymentsCalculatorModel
import mx.com.zaltavan.data.credit.flexPayments.FlexPaymentsService
import org.koin.java.KoinJavaComponent

class FlexPaymentsInteractor(private val service: FlexPaymentsService,
                             private val cacheManager: CreditCacheManager,
                             private val detailService: DetailCardService):
    FlexPaymentsContract.Interactor {

    /**
     * inject returns a Lazy, so Koin resolves CreditService at the first getLabels call, not when
     * this interactor is built.
     */
    private val creditServiceLazy =
        KoinJavaComponent.inject<CreditService>(CreditService::class.java)
    private val creditService get() = creditServiceLazy.value

    override suspend fun getLabels(prefix: String): Result<LabelsCredit2DTO>{
        return safeApiCall {
            // The header value uses the cache manager's default duration in minutes, and the call
            // passes it together with the prefix.
            val etag = cacheManager.getTimeForHeader(cacheManager.getDefaultTimeInMinutes())
            creditService.getLabels(prefix, etag)
        }
    }

    override suspend fun endFlexPayment(termId: String, cardId: String, payToMonth: String): Result<Credit2CardDTO>{
        return safeApiCall {
            val model = FlexPaymentsCalculatorModel(termId, cardId, payToMonth)
            service.endFlexPayment(model)
        }
    }

    override suspend fun getCardDetails(cardId: String): Result<CardDetailsDTO>{
        return safeApiCall {
            // Card details use the shortTimeCacheDetailAND duration instead of the default, so
            // this header can differ from the labels header.
            val etag = cacheManager.getTimeForHeader(cacheManager.shortTimeCacheDetailAND)
            detailService.getCardDetails(cardId, etag)
        }
    }

}
