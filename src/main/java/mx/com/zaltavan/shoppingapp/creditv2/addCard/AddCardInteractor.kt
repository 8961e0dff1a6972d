/*
 * Exposes the add-card backend calls as suspend functions, each returning the Result produced by
 * safeApiCall around a single service request. Most calls turn their plain arguments into a params
 * or body model for the injected AddCardService. Labels come from a CreditService resolved through
 * Koin, while both enrollment calls also pass CreditUtilities.profileId. Between calls the class
 * holds only its injected dependencies.
 */
package mx.com.zaltavan.shoppingapp.creditv2.addCard

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.AddCardCredit2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.BinsInfoDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardInfoDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.Credit2CardDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.enrollment.EnrollmentDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.atgadapterclient.params.credit.WalletParams
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.credit.dataAccess.network.CreditService
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.addCard.AddCardEnrollmentBodyModel
import mx.com.zaltavan.data.credit.addCard.AddCardParams
import mx.com.zaltavan.data.credit.addCard.AddCardService
import mx.com.zaltavan.data.credit.addCard.CardInfoParams
import mx.com.zaltavan.data.credit.addCard.CardTrustBodyModel
import mx.com.zaltavan.data.credit.addCard.CardValidationParams
import mx.com.zaltavan.data.credit.addCard.RucCardParams
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import org.koin.java.KoinJavaComponent

class AddCardInteractor(private val service: AddCardService, private val cacheManager: CreditCacheManager) : AddCardContract.Interactor {

    /**
     * Resolved lazily by Koin on first access rather than through the constructor, so Koin must be
     * started before getLabels runs.
     */
    private val creditService: CreditService by KoinJavaComponent.inject(CreditService::class.java)

    /**
     * The header value comes from the cache manager, which converts its default minute count into
     * a time for the request header.
     */
    override suspend fun getLabels(prefix: String): Result<LabelsCredit2DTO> = safeApiCall { creditService.getLabels(prefix, cacheManager.getTimeForHeader(cacheManager.getDefaultTimeInMinutes())) }

    override suspend fun getBin(bin: String): Result<BinsInfoDTO> = safeApiCall { service.getBin(bin) }

    override suspend fun postCardInfo(encryptedCardNumber: String): Result<CardInfoDTO> = safeApiCall { service.postCardInfo(CardInfoParams(encryptedCardNumber)) }

    override suspend fun addCard(encryptedCardNumber: String, state: String): Result<AddCardCredit2DTO> = safeApiCall { service.addCard(AddCardParams(encryptedCardNumber, state)) }

    override suspend fun doCardValidator(encryptedCardNumber: String, cardCvv: String, cardExpireDate: String): Result<Credit2CardDTO> = safeApiCall { service.doCardValidator(CardValidationParams(encryptedCardNumber, cardCvv, cardExpireDate)) }

    /**
     * Enrollment is sent with isFirstTouch set to false, and the profile id is read at call time
     * rather than stored.
     */
    override suspend fun doEnrollCard(id: String): Result<EnrollmentDTO> = safeApiCall { service.doEnrollment(AddCardEnrollmentBodyModel(id, isFirstTouch = false), CreditUtilities.profileId) }

    /**
     * Same as doEnrollCard but also sends the given state as the body status and calls the V2
     * endpoint.
     */
    override suspend fun doEnrollCardV2(id: String, state: String): Result<EnrollmentDTO> = safeApiCall { service.doEnrollmentV2(AddCardEnrollmentBodyModel(id, status = state, isFirstTouch = false), CreditUtilities.profileId) }

    override suspend fun doCardTrust(model: CardTrustBodyModel): Result<AtgAdapterDto> = safeApiCall { service.doCardTrust(model) }

    override suspend fun putWallet(
        cardId: String,
        encryptedCardNumber: String,
        status: CreditUtilities.WalletStatus,
        source: String,
        deviceId: String,
        idActivity: String
    ): Result<AtgAdapterDto> = WalletParams().apply {
        // The params are filled in apply and then passed to the service through let.
        this.cardId = cardId
        // The card number is marked as not encrypted and the RUC and put flags are always set to
        // true, whatever the caller passes.
        isEncryptedMed = false
        this.encryptedCardNumber = encryptedCardNumber
        // Only the string held by the enum's status field is sent, not the enum itself.
        this.status = status.status
        isRucActive(true)
        isPut(true)
        this.source = source
        this.deviceId = deviceId
        this.activityId = idActivity
    }.let { params ->
        safeApiCall { service.putWallet(params) }
    }

    /**
     * The card number, CVV, date and source are sent together as one RucCardParams body.
     */
    override suspend fun rucCard(encryptedCardNumber: String, cvv: String, date: String, source: String): Result<Credit2CardDTO> = safeApiCall { service.rucCard(RucCardParams(encryptedCardNumber, cvv, date, source)) }
}
