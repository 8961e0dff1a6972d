/*
 * Connects the payment hub contract to remote services. Each method forwards its arguments to one
 * service call inside safeApiCall and returns that call's result typed as Result, so callers
 * receive a Result instead of a raw response. Most calls go to the constructor-supplied
 * PaymentHubService. Labels come from a CreditService that Koin resolves, with a cache header
 * built by the cache manager. The interactor holds no state between calls, so the methods can be
 * called in any order.
 */
package mx.com.zaltavan.shoppingapp.creditv2.paymentHub

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.credit.dataAccess.network.CreditService
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.paymentHub.BillerInvoiceBalanceDTO
import mx.com.zaltavan.data.credit.paymentHub.BillerPaymentDTO
import mx.com.zaltavan.data.credit.paymentHub.BillerScheduledPaymentDTO
import mx.com.zaltavan.data.credit.paymentHub.HistoricBillersDTO
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubDTO
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubPayBillerBody
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubService
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubUpdateScheduledBillerBody
import mx.com.zaltavan.data.credit.paymentHub.ScheduledBillersDTO
import mx.com.zaltavan.data.credit.paymentHub.TelcelDTO
import org.koin.java.KoinJavaComponent

/**
 * The service and cache manager come in through the constructor. The credit service is resolved
 * from Koin instead, so tests that build this class directly still need a Koin definition for
 * CreditService before getLabels runs.
 */
class PaymentHubInteractor(
    private val service: PaymentHubService,
    private val cacheManager: CreditCacheManager,
) : PaymentHubContract.Interactor {

    /**
     * Koin's inject is lazy. The lookup happens on the first access, inside getLabels, and it
     * fails there if no CreditService is registered.
     */
    private val creditService: CreditService by KoinJavaComponent.inject(CreditService::class.java)

    override suspend fun getLabels(prefix: String): Result<LabelsCredit2DTO> {
        return safeApiCall {
            // Labels are cached for the cache manager's default time
            creditService.getLabels(
                prefix,
                cacheManager.getTimeForHeader(cacheManager.getDefaultTimeInMinutes())
            )
        }
    }

    override suspend fun getBillers(): Result<PaymentHubDTO> {
        return safeApiCall {
            service.getBillers()
        }
    }

    override suspend fun getScheduledBillers(cardId: String): Result<ScheduledBillersDTO> {
        return safeApiCall {
            service.getScheduledBillers(cardId = cardId)
        }
    }

    override suspend fun getHistoricBillers(cardId: String): Result<HistoricBillersDTO> {
        return safeApiCall {
            service.getHistoricBillers(cardId = cardId)
        }
    }

    override suspend fun getInvoiceBalance(
        cardId: String,
        billerId: String,
        referenceNumber: String,
        amount: String,
    ): Result<BillerInvoiceBalanceDTO> {
        // Only an empty amount picks the plain balance lookup. Any other text, for example
        // "150.00", picks the SAT variant, which also sends the amount. The amount is not parsed
        // or validated here.
        return if (amount.isEmpty()) {
            safeApiCall {
                service.getBillerInvoiceBalance(cardId = cardId, billerId = billerId, referenceNumber = referenceNumber)
            }
        } else {
            safeApiCall {
                service.getBillerInvoiceBalanceSAT(cardId = cardId, billerId = billerId, referenceNumber = referenceNumber, amount = amount)
            }
        }

    }

    override suspend fun doPayBiller(
        cardId: String,
        billerId: String,
        serviceNumber: String,
        amount: String,
        idSubCategory: String?
    ): Result<BillerPaymentDTO> {
        // Both null and "" count as no subcategory. In that case the body is built without
        // idSubCategory, so the body's own default applies. A value such as "7" is passed through
        // unchanged.
        return if (idSubCategory.isNullOrEmpty()){
            safeApiCall {
                service.payBillerService(
                    body = PaymentHubPayBillerBody(
                        cardId = cardId,
                        serviceNumber = serviceNumber,
                        amount = amount,
                        billerId = billerId))
            }
        } else {
            safeApiCall {
                service.payBillerService(
                    body = PaymentHubPayBillerBody(
                        cardId = cardId,
                        serviceNumber = serviceNumber,
                        amount = amount,
                        billerId = billerId,
                        idSubCategory = idSubCategory)
                )
            }
        }
    }

    override suspend fun updateScheduleBiller(
        cardId: String,
        billerId: String,
        serviceNumber: String,
        alias: String,
        enabled: String
    ): Result<BillerScheduledPaymentDTO> {
        // The card, biller and service number are passed as separate arguments, while only alias
        // and enabled go into the body. enabled is a String and is forwarded as-is.
        return safeApiCall {
            service.updateScheduleBiller(
                cardId = cardId,
                billerId = billerId,
                serviceNumber = serviceNumber,
                body = PaymentHubUpdateScheduledBillerBody(
                    alias = alias,
                    enabled = enabled)
            )
        }
    }

    override suspend fun deleteBiller(
        cardId: String,
        billerId: String,
        serviceNumber: String
    ): Result<AtgAdapterDto> {
        // A successful delete gives back the generic AtgAdapterDto rather than a biller-specific
        // type.
        return safeApiCall {
            service.deleteBillerCredit2(
                cardId = cardId,
                billerId = billerId,
                serviceNumber = serviceNumber)
        }
    }

    override suspend fun getTelcelPhoneData(phoneNumber: String): Result<TelcelDTO> {
        // The service parameter is spelled phonenumber, so this named argument must match that
        // spelling.
        return safeApiCall {
            service.getTelcelPhoneData(phonenumber = phoneNumber)
        }
    }

}
