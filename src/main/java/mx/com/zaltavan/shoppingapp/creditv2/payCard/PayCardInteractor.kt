/*
 * Serves the pay-card screen's data needs from two network sources: labels come from
 * CreditService, and debit cards, addresses, postal-code lookups, card payment and payment tickets
 * come from PayCardService. Every method runs its remote call inside safeApiCall and returns the
 * Result that produces rather than the bare DTO, so callers branch on that Result. The class keeps
 * no per-call state of its own, so its methods need no particular calling order.
 */
package mx.com.zaltavan.shoppingapp.creditv2.payCard

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.credit2.debitCards.AddDebitCardDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.debitCards.AddressesDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.debitCards.DebitCardsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.CardPaymentDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.CreditPaymentSuccessTicketDto
import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.SepomexCPDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.SepomexCountriesDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.SepomexMunicipalitiesDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.SepomexStatesDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.SepomexSuburbsDTO
import mx.com.zaltavan.atgadapterclient.params.credit2.AddDebitCardCredit2Params
import mx.com.zaltavan.atgadapterclient.params.credit2.CardPaymentParams
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.credit.dataAccess.network.CreditService
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.payCard.PayCardService
import org.koin.java.KoinJavaComponent

/**
 * The caller supplies PayCardService and CreditCacheManager, while CreditService is resolved
 * separately through Koin.
 */
class PayCardInteractor(
    private val service: PayCardService,
    private val cacheManager: CreditCacheManager,
) : PayCardContract.Interactor {

    /**
     * The by-delegate defers the Koin lookup until getLabels first reads creditService, so a
     * missing CreditService definition shows up there rather than when the interactor is built.
     */
    private val creditService: CreditService by KoinJavaComponent.inject(CreditService::class.java)

    override suspend fun getLabels(prefix: String): Result<LabelsCredit2DTO> = safeApiCall {
        creditService.getLabels(
            prefix,
            cacheManager.getTimeForHeader(cacheManager.getDefaultTimeInMinutes())
        )
    }

    override suspend fun getDebitCards(): Result<DebitCardsDTO> = safeApiCall { service.getDebitCards() }

    override suspend fun getAddresses(): Result<AddressesDTO> = safeApiCall { service.getAddresses() }

    override suspend fun deleteDebitCard(id: String): Result<AtgAdapterDto> = safeApiCall { service.deleteDebitCard(id) }

    override suspend fun getCountries(): Result<SepomexCountriesDTO> = safeApiCall { service.getCountries() }

    override suspend fun getStates(): Result<SepomexStatesDTO> = safeApiCall { service.getStates() }

    override suspend fun getPostalCode(postalCode: String): Result<SepomexCPDTO> = safeApiCall { service.getPostalCode(postalCode) }

    override suspend fun getMunicipalities(stateId: String): Result<SepomexMunicipalitiesDTO> = safeApiCall { service.getMunicipalities(stateId) }

    override suspend fun getSuburbs(stateId: String, municipalityId: String): Result<SepomexSuburbsDTO> = safeApiCall { service.getSuburbs(stateId, municipalityId) }

    override suspend fun addDebitCard(debitCardModel: AddDebitCardCredit2Params): Result<AddDebitCardDTO> = safeApiCall { service.addDebitCard(debitCardModel) }

    /**
     * A payment request goes through the same wrapper as the read calls, so its outcome reaches
     * the caller only as the Result from safeApiCall.
     */
    override suspend fun doCardPayment(params: CardPaymentParams): Result<CardPaymentDTO> = safeApiCall { service.doCardPayment(params) }

    /**
     * paymentId is passed through unchanged, and nothing here checks it.
     */
    override suspend fun getPaymentTicket(paymentId: String): Result<CreditPaymentSuccessTicketDto> = safeApiCall { service.getPaymentTicket(paymentId) }

}
