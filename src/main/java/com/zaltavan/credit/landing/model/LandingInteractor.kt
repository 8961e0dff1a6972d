/*
 * Loads, checks and maps the data for the credit landing screen, and runs the card, SEL and wallet
 * actions that screen triggers, handing every result to a callback rather than returning it. Most
 * methods run their work inside CoreBaseInteractor's executeAction, passing a CreditException
 * whose type code and string resource belong to that operation. A missing or empty field ends the
 * block with an exception, so the callback is skipped. Cache-time values from CreditCacheManager
 * and AppDataUtils go with the requests. The labels and bins fetches also write their responses to
 * the cache. The profile-bound calls need the profileId or email from UserManager.
 */
package com.zaltavan.credit.landing.model

import com.zaltavan.credit.landing.model.domain.CreditSession
import com.zaltavan.credit.landing.model.domain.PutWallet

import mx.com.mitedor.data.credit.models.MakeTheCardReliableRequest
import mx.com.zaltavan.atgadapterclient.dto.credit2.antifraud.AntiFraudModal2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.enrollment.EnrollmentDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.requestcreditcard.CardApply
import mx.com.zaltavan.commons.model.sel.report.SelReportInteractor
import mx.com.zaltavan.core.model.CoreBaseInteractor
import mx.com.zaltavan.core.model.CreditException
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.credit.dataAccess.network.CreditService
import mx.com.zaltavan.credit.entities.Bins
import mx.com.zaltavan.credit.entities.Cards
import mx.com.zaltavan.credit.entities.Investments
import mx.com.zaltavan.credit.entities.Labels
import mx.com.zaltavan.credit.entities.OnlineRequest
import mx.com.zaltavan.credit.entities.Switches
import mx.com.zaltavan.credit.network.mappers.BinsMapper
import mx.com.zaltavan.credit.network.mappers.Credit2CardDataMapper
import mx.com.zaltavan.credit.network.mappers.InvestmentsDtoToEntityMapper
import mx.com.zaltavan.credit.network.mappers.LabelsMapper
import mx.com.zaltavan.credit.network.mappers.OnlineRequestMapper
import mx.com.zaltavan.credit.network.mappers.toCards
import mx.com.zaltavan.credit.network.mappers.toSwitches
import mx.com.zaltavan.data.common.userManager.UserManager
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.data.credit.detail.DetailCardEnrollmentBodyModel
import mx.com.zaltavan.features.credit.landing.R

/**
 * Every collaborator is injected through the constructor and held as a val; the class keeps no
 * mutable state of its own.
 */
class LandingInteractor(
    private val session: CreditSession,
    private val service: CreditService,
    private val user: UserManager,
    private val cacheManager: CreditCacheManager,
    private val appDataUtils: AppDataUtils,
    private val putWallet: PutWallet,
    private val logInteractor: SelReportInteractor
) : CoreBaseInteractor() {
    suspend fun autologin(callback: (Boolean) -> Unit) = executeAction(
        CreditException(
            type = 501,
            resMsg = R.string.autologin_fail
        )
    ) {
        // Both session lookups are run only for their effects and their results are discarded;
        // callback(true) is reached only if neither throws, so this method never reports false
        // itself.
        session.getCreditToken()
        session.getSessionId()
        callback(true)
    }

    suspend fun getCards(callback: (List<Cards>?) -> Unit) =
        executeAction(
            CreditException(
                type = 101,
                resMsg = R.string.summary_cards_fail
            )
        ) {
            // The callback may receive null when the response has no data or no cards, since this
            // fetch does not throw for missing data.
            callback(
                service.getCardSummary(cacheManager.getTimeForHeader(cacheManager.shortTimeCacheAND))
                    .data?.cards?.map { it.toCards() }
            )
        }

    suspend fun getFunctionalities(callback: (List<Switches>) -> Unit) =
        executeAction(
            CreditException(
                type = 102,
                resMsg = R.string.swtiches_fail
            )
        ) {
            // A null data field fails on !! and null switches fail on the elvis throw, so the
            // callback only ever receives a list, which may be empty.
            callback(
                service.getFunctionalities(cacheManager.getTimeForHeader(cacheManager.defaultTimeInMinutes)).data!!.switches?.map {
                    it.toSwitches()
                } ?: throw Exception()
            )
        }

    suspend fun getLabels(callback: (List<Labels>) -> Unit) =
        executeAction(
            CreditException(
                type = 103,
                resMsg = R.string.labels_fail
            )
        ) {
            val response = service.getLabels(
                "LANDING",
                cacheManager.getTimeForHeader(cacheManager.defaultTimeInMinutes)
            )
            // takeIf turns an empty list into null, so the check below rejects an absent list and
            // an empty one with a single condition.
            val data = response.data?.labels?.takeIf { it.isNotEmpty() }?.map { LabelsMapper.map(it) }
            if (data.isNullOrEmpty()){
                throw Exception()
            }
            // The response is cached under the same "LANDING" key only after it passed the check,
            // so an empty label set is never stored.
            cacheManager.saveResponseDataLabelCredit2(response, "LANDING")
            callback(data)
        }

    suspend fun getBins(
        encryptedCards: List<String?>,
        callback: (List<Bins>) -> Unit
    ) {
        // The cache lookup runs before and outside executeAction. A property value of "5" becomes
        // 5, and a missing property falls back to 1.
        val cacheData = cacheManager.getValidBinsCache(
            appDataUtils.readProperty(cacheManager.shortTimeCacheAND)?.toInt() ?: 1
        )?.data?.cards

        // A null or empty cached card list goes to the network; otherwise the cached bins are
        // mapped and returned without any request.
        if (cacheData.isNullOrEmpty()) {
            executeAction(
                CreditException(
                    type = 104,
                    resMsg = R.string.bins_fail
                )
            ) {
                val response = service.getCardsBinsInternal(encryptedCards)
                // The raw response is saved before it is checked, so an empty card list is still
                // cached even though the callback below is then skipped.
                cacheManager.saveCardsBins(response)
                callback(
                    response
                        .data?.cards?.takeIf { it.isNotEmpty() }
                        ?.map { BinsMapper.map(it) }
                        ?: throw Exception()
                )
            }
        } else {
            callback(cacheData.map { BinsMapper.map(it) })
        }
    }

    suspend fun getOnlineRequest(callback: (OnlineRequest) -> Unit) =
        executeAction(
            CreditException(
                type = 105,
                resMsg = R.string.online_request_fail
            )
        ) {
            val profileId = user.getUser()?.profileId
            if (profileId.isNullOrEmpty()) {
                throw Exception()
            }
            // Cache-Time uses the default short detail-card time when the property is missing, and
            // whichever value wins is sent as a string.
            val map = mapOf(
                "profileId" to profileId,
                "Cache-Time" to (appDataUtils.readProperty(cacheManager.shortTimeCacheAND)
                    ?: cacheManager.defaultShortDetailCardCacheTimeInMinutes).toString()
            )

            // When data is null the callback is not invoked and nothing is thrown, so the caller
            // receives nothing at all.
            service.getCardApply(map).data?.let {
                callback(OnlineRequestMapper.map(it))
            }
        }

    suspend fun getAntiFraud(callback: (AntiFraudModal2DTO.AntiFraudModalData) -> Unit) =
        executeAction(
            CreditException(
                type = 106,
                resMsg = R.string.antifraud_fail
            )
        ) {
            // The anti-fraud modal data is passed on as the DTO itself, without mapping.
            callback(
                service.getAntiFraudModal(
                    cacheManager.getTimeForHeader(cacheManager.shortTimeCacheAND)
                ).data ?: throw Exception()
            )
        }

    suspend fun getInvestments(callback: (Investments) -> Unit) =
        executeAction(
            CreditException(
                type = 107,
                resMsg = R.string.investments_fail
            )
        ) {

            val email = user.getUser()?.email
            if (email.isNullOrEmpty()) {
                throw Exception()
            }
            val map = mapOf(
                "email" to email,
                "Cache-Time" to (appDataUtils.readProperty(cacheManager.shortTimeCacheAND)
                    ?: cacheManager.defaultShortDetailCardCacheTimeInMinutes).toString()
            )
            // A null response body throws before mapping, so the mapper always receives data.
            callback(
                InvestmentsDtoToEntityMapper.map(
                    service.getInvestmentActinver(map).data ?: throw Exception()
                )
            )
        }

    suspend fun deleteCard(card: Cards, callback: (Cards) -> Unit) =
        executeAction(CreditException(
            type = 108,
            resMsg = R.string.delete_card_fail
        )) {

            // The cached card summary is cleared before the delete request, so it is gone even if
            // the request fails or returns no data.
            cacheManager.removeCardsSummary()
            callback(
                service.deleteCreditCard(card.id).data
                    ?.let { Credit2CardDataMapper.map(it).copy(id = card.id) }
                    ?: throw Exception()
            )
        }

    suspend fun deleteSel(callback: (Boolean) -> Unit) =
        executeAction(CreditException(
            type = 111,
            resMsg = R.string.delete_sel_fail
        )) {

            val profileId = user.getUser()?.profileId
            if (profileId.isNullOrEmpty()) {
                throw Exception()
            }

            // The callback receives the response's isSuccessful flag, so a rejected request
            // reports false instead of ending in an exception.
            callback(
                service.deleteSel(
                    profileId, CardApply().apply {
                    // These three fields make up the delete request body; the rest of the
                    // CardApply is left as constructed.
                    type = "ApplicationRequest"
                    activeApplyOnlineFlg = "false"
                    validateScreenFlow = "DLT"
                    }).isSuccessful
            )
        }

    suspend fun enrollSelCard(cardId: String, callback: (EnrollmentDTO) -> Unit) =
        executeAction(CreditException(
            type = 112,
            resMsg = R.string.enroll_sel_card_fail
        )) {
            val profileId = user.getUser()?.profileId
            if (profileId.isNullOrEmpty()) {
                throw Exception()
            }
            // The body sets selCard to true, and the EnrollmentDTO is handed to the callback
            // unmapped.
            callback(
                service.doEnrollment(
                    DetailCardEnrollmentBodyModel(cardId = cardId, selCard = true),
                    profileId
                )
            )
        }

    suspend fun putWallet(request: MakeTheCardReliableRequest, enrolled: String, callback: (Boolean) -> Unit) =
        executeAction(CreditException(
            type = 113,
            resMsg = R.string.put_wallet_fail
        )) {
            // Inside this method, putWallet refers to the constructor property rather than the
            // method itself, so the call goes to PutWallet and its Boolean is forwarded.
            callback(
                putWallet.putWallet(request, enrolled)
            )
        }

    suspend fun logSelEvent(map: Map<String, Any>) {

        // Common fields first; the caller's entries take precedence
        LinkedHashMap<String, Any>().apply {
            // LinkedHashMap keeps insertion order, and overwriting a key keeps its first slot, so
            // the common fields stay first even when the caller replaces their values.
            putAll(mapOf(
                "appVersion" to "5.12.1",
                "incodeVersion" to "5.39.0",
                "deviceIncode" to appDataUtils.getRucAndroidDeviceID(),
                "interviewId" to appDataUtils.interviewId,
                "productType" to appDataUtils.cardSelected,
                "configurationId" to appDataUtils.flowConfiguration
            ))
            putAll(map)
        }.let {
            // Logging is not wrapped in executeAction, so an exception from logEvent propagates to
            // the caller.
            logInteractor.logEvent(it)
        }


    }
}
