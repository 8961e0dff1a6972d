/*
 * Wraps the account-statement backend calls behind EdoCuentaContract.Interactor, returning each
 * outcome as a Result. Labels come from a CreditService resolved through Koin, with a cache-time
 * header taken from the CreditCacheManager. Statement, month-list and paperless calls go through
 * the injected EdoCuentaService inside safeApiCall. PDF download is handed to CreditUtilities with
 * a token service.
 */
package mx.com.zaltavan.shoppingapp.creditv2.edoCuenta

import java.io.File

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.credit2.edoCuenta.EdoCuentaDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.edoCuenta.EdoCuentaMonthsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.credit.dataAccess.network.CreditService
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.common.CreditTokenService
import mx.com.zaltavan.data.credit.detail.EdoCuentaService
import mx.com.zaltavan.data.credit.detail.SubscribePaperlessParamsModel
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities

import org.koin.java.KoinJavaComponent

class EdoCuentaInteractor constructor(
    private val service: EdoCuentaService,
    private val cacheManager: CreditCacheManager
) : EdoCuentaContract.Interactor {
    /**
     * Koin's inject gives a lazy delegate, so CreditService is only looked up on first use, in
     * getLabels.
     */
    private val creditService: CreditService by KoinJavaComponent.inject(CreditService::class.java)

    override suspend fun getLabels(prefix: String): Result<LabelsCredit2DTO> {
        return safeApiCall {
            // The second argument is a header value built from the cache manager's default
            // minutes, passed with the label prefix.
            creditService.getLabels(
                prefix,
                cacheManager.getTimeForHeader(cacheManager.getDefaultTimeInMinutes())
            )
        }
    }

    override suspend fun getEdoCuenta(cardId: String, monthId: Int): Result<EdoCuentaDTO> {
        return safeApiCall {
            service.getEdoCuenta(cardId, monthId)
        }
    }

    override suspend fun getMonths(cardId: String): Result<EdoCuentaMonthsDTO> {
        return safeApiCall {
            service.getMonths(cardId)
        }
    }

    override suspend fun downloadPdf(pdfUrl: String): Result<File> {
        // The token service is looked up on each download rather than held as a field, then passed
        // to the shared download helper.
        val tcs: CreditTokenService by KoinJavaComponent.inject(CreditTokenService::class.java)
        return CreditUtilities.downloadPdfFile(pdfUrl, tcs)
    }

    override suspend fun subscribePaperless(encryptedCard: String):Result<AtgAdapterDto>{
        // The plain card string is wrapped in the params model that the service expects.
        return safeApiCall {
            service.subscribePaperless(SubscribePaperlessParamsModel(encryptedCard))
        }
    }
}
