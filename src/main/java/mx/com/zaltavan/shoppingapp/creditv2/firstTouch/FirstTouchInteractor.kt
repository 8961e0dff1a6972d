/*
 * Runs the first-touch card requests behind FirstTouchContract. Each method builds request data
 * from its arguments and calls a service inside safeApiCall, which returns the outcome as a
 * Result. Labels come from CreditService with a cache-time header from CreditCacheManager. Card
 * validation, RUC lookup, trust, enrollment and wallet updates go through FirstTouchService. Both
 * enrollment calls share the profile id, which is read from PropertiesManager once.
 */
package mx.com.zaltavan.shoppingapp.creditv2.firstTouch

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.Credit2CardDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.enrollment.EnrollmentDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.atgadapterclient.params.credit.WalletParams
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.credit.dataAccess.network.CreditService
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.addCard.AddCardEnrollmentBodyModel
import mx.com.zaltavan.data.credit.addCard.CardTrustBodyModel
import mx.com.zaltavan.data.credit.addCard.CardValidationParams
import mx.com.zaltavan.data.credit.addCard.RucCardV2Params
import mx.com.zaltavan.data.credit.firstTouch.FirstTouchService
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import org.koin.java.KoinJavaComponent

class FirstTouchInteractor(
    private val service: FirstTouchService,
    private val cacheManager: CreditCacheManager
) : FirstTouchContract.Interactor {

    /**
     * This is a lazy Koin injection, so CreditService is resolved on first use in getLabels, not
     * when the interactor is built.
     */
    private val creditService: CreditService by KoinJavaComponent.inject(CreditService::class.java)
    /**
     * The profile id is read once, when the interactor is created, so a profile id stored later is
     * not seen by this instance.
     */
    private val userId = PropertiesManager.getInstance()
        .readProperty(PropertiesManager.StoredProperty.ProfileId)

    override suspend fun getLabels(prefix: String): Result<LabelsCredit2DTO> = safeApiCall {
        creditService.getLabels(
            prefix,
            cacheManager.getTimeForHeader(cacheManager.getDefaultTimeInMinutes())
        )
    }

    override suspend fun doCardValidator(
        encryptedCardNumber: String,
        cardCvv: String,
        cardExpireDate: String
    ): Result<Credit2CardDTO> = safeApiCall {
        val params = CardValidationParams(encryptedCardNumber, cardCvv, cardExpireDate)
        // If the service returns null, !! throws a NullPointerException inside the safeApiCall
        // block, so the caller never gets a nullable DTO.
        service.doCardValidator(params)!!
    }

    override suspend fun rucCardV2(
        id: String,
        cvv: String?,
        expirationDate: String,
        virtual: String,
        fromSelFlow: String,
        location: String?
    ): Result<Credit2CardDTO> = safeApiCall {
        // A null location is sent as an empty string, while a null cvv is passed on as null.
        val params = RucCardV2Params(
            id = id,
            cvv = cvv,
            expirationDate = expirationDate,
            virtual = virtual,
            fromSelFlow = fromSelFlow,
            location = location ?: ""
        )
        service.rucCardV2(params)!!
    }

    override suspend fun doCardTrust(body: CardTrustBodyModel): Result<AtgAdapterDto> =
        safeApiCall { service.doCardTrust(body)!! }

    override suspend fun doEnrollmentV2(
        cardId: String,
        userId: String
    ): Result<EnrollmentDTO> = safeApiCall {
        val body = AddCardEnrollmentBodyModel(cardId = cardId, isFirstTouch = true)
        // Sends the profile id read at construction, with a body that always marks the request as
        // first touch.
        service.doEnrollmentV2(body, this.userId)
    }

    override suspend fun doEnrollCard(
        cardId: String,
        userId: String
    ): Result<EnrollmentDTO> = safeApiCall {
        val body = AddCardEnrollmentBodyModel(cardId = cardId, isFirstTouch = true)
        // Uses the same body as doEnrollmentV2, but here a null response is rejected with !!
        // inside safeApiCall.
        service.doEnrollment(body, this.userId)!!
    }

    override suspend fun putWallet(
        cardId: String,
        encryptedCardNumber: String,
        status: CreditUtilities.WalletStatus,
        source: String,
        deviceId: String,
        activityId: String
    ): Result<AtgAdapterDto> {
        // These parameters are built outside safeApiCall, so an exception during setup goes
        // straight to the caller.
        val params = WalletParams().apply {
            this.cardId = cardId
            setEncryptedMed(false)
            this.encryptedCardNumber = encryptedCardNumber
            // The enum is sent as its status string.
            this.status = status.status
            isRucActive(true)
            isPut(true)
            this.source = source
            this.deviceId = deviceId
            this.activityId = activityId
        }
        return safeApiCall { service.putWallet(params)!! }
    }
}
