/*
 * Runs the network calls for the resume-application screen, each wrapped in safeApiCall so that it
 * returns a Result. Labels are fetched with a cache-time header built by the cache manager.
 * Deleting sends a fixed request for the current profile.
 */
package mx.com.zaltavan.shoppingapp.creditv2.resumeSel

import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.requestcreditcard.CardApply
import mx.com.zaltavan.atgadapterclient.dto.credit2.requestcreditcard.CardApplyDto
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.credit.dataAccess.network.CreditService
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities

import org.koin.java.KoinJavaComponent

class ResumeSelInteractor(
    private val cacheManager: CreditCacheManager,
    private val service: CreditService,
) : ResumeSelContract.Interactor {

    /**
     * getLabels uses this lazily injected service, resolved from Koin on first access, and not the
     * service passed to the constructor.
     */
    private val creditService: CreditService by KoinJavaComponent.inject(CreditService::class.java)

    override suspend fun getLabels(section : String): Result<LabelsCredit2DTO> =
        safeApiCall {
            creditService.getLabels(
                section,
                cacheManager.getTimeForHeader(cacheManager.getDefaultTimeInMinutes())
            ) }

    override suspend fun deleteSel(): Result<CardApplyDto> {
        // All three fields are fixed strings sent on every delete: the request type, an active
        // flag set to "false", and the flow code "DLT".
        val request = CardApply().apply {
            type = "ApplicationRequest"
            activeApplyOnlineFlg = "false"
            validateScreenFlow = "DLT"
        }
        // The profile id is read from CreditUtilities at call time, not stored in this class.
        return safeApiCall { service.deleteSel(CreditUtilities.getProfileId(), request) }
    }

}
