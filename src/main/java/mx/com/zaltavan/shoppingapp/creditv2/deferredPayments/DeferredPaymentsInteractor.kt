/*
 * Implements DeferredPaymentsContract.Interactor by forwarding each request to CreditService,
 * DeferredPaymentsService or DetailCardService. Each method wraps its call in safeApiCall, so
 * callers always get a Result. Only getLabels and getCardDetails add a cache-time header, which
 * they take from CreditCacheManager using different durations. Apart from its three injected
 * collaborators, the class keeps no state between calls.
 */
package mx.com.zaltavan.shoppingapp.creditv2.deferredPayments

import kotlin.Lazy
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsCalculatorDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsHiredMembershipDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsMovementsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsStrategiesDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsValidationDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.credit.dataAccess.network.CreditService
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.deferredPayments.CreditDeferredPaymentsCalculatorBody
import mx.com.zaltavan.data.credit.deferredPayments.CreditDeferredPaymentsValidatorBody
import mx.com.zaltavan.data.credit.deferredPayments.DeferredPaymentsService
import mx.com.zaltavan.data.credit.detail.DetailCardService
import org.koin.java.KoinJavaComponent

class DeferredPaymentsInteractor(
    private val cacheManager: CreditCacheManager,
    private val creditService: CreditService,
    private val deferredPaymentsService: DeferredPaymentsService
) : DeferredPaymentsContract.Interactor {

    /**
     * The header value is recomputed on every call from the manager's default duration in minutes,
     * before the request goes out.
     */
    override suspend fun getLabels(labelsKey: String): Result<LabelsCredit2DTO> =
        safeApiCall {
            creditService.getLabels(
                labelsKey,
                cacheManager.getTimeForHeader(cacheManager.getDefaultTimeInMinutes())
            )
        }

    /**
     * The card ID is passed as a String here, while hireMembership takes Int IDs.
     */
    override suspend fun getStrategies(cardID: String): Result<DeferredPaymentsStrategiesDTO> =
        safeApiCall {
            deferredPaymentsService.getDeferredPaymentsStrategies(cardID)
        }

    override suspend fun getDeferredPaymentsMovements(
        cardID: String,
        strategyID: String
    ): Result<DeferredPaymentsMovementsDTO> =
        safeApiCall {
            // Card first, as the contract and the presenter pass them.
            deferredPaymentsService.getDeferredPaymentsMovements(cardID, strategyID)
        }

    /**
     * The body is sent unchanged, so filling and checking its fields is up to the caller.
     */
    override suspend fun sendDeferredPayments(deferredPaymentsBody: CreditDeferredPaymentsValidatorBody): Result<DeferredPaymentsValidationDTO> =
        safeApiCall {
            deferredPaymentsService.validateDeferredPayments(deferredPaymentsBody)
        }

    /**
     * No arithmetic happens here, because the whole payment calculation is delegated to the
     * service.
     */
    override suspend fun calculatePayments(calculatorBody: CreditDeferredPaymentsCalculatorBody): Result<DeferredPaymentsCalculatorDTO> =
        safeApiCall {
            deferredPaymentsService.calculateMonthPayment(calculatorBody)
        }

    override suspend fun hireMembership(
        cardId: Int,
        strategyId: Int
    ): Result<DeferredPaymentsHiredMembershipDTO> {
        // The request body is a plain two-key map rather than a body class, so the key names
        // cardId and strategyId must match the service's expected fields exactly.
        val hireMembershipBody =
            mapOf(
                "cardId" to cardId,
                "strategyId" to strategyId
            )
        return safeApiCall {
            deferredPaymentsService.hireMembership(hireMembershipBody)
        }
    }

    override suspend fun getCardDetails(cardId: String): Result<CardDetailsDTO> {
        // DetailCardService is not a constructor dependency: it is looked up from Koin on each
        // call. Because inject returns a Lazy, resolution happens only when value is read inside
        // the safeApiCall block.
        val services: Lazy<DetailCardService> = KoinJavaComponent.inject(DetailCardService::class.java)
        return safeApiCall {
            // This uses the manager's short detail cache time instead of the default duration that
            // getLabels uses.
            services.value.getCardDetails(cardId, cacheManager.getTimeForHeader(cacheManager.shortTimeCacheDetailAND))
        }
    }

}
