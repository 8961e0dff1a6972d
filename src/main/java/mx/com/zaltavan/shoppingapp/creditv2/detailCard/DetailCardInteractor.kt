/*
 * Wraps each card-detail backend call in safeApiCall so that every method hands back a Result.
 * Parameters are first turned into request models (on/off codes, enrollment bodies, wallet and OTP
 * params) and then passed to DetailCardService, or to CreditService for labels. Cache-time headers
 * for the GET-style calls come from CreditCacheManager. The enrollment methods read
 * CreditUtilities.profileId when the call runs, so that value must already be set.
 */
package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardMedDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.Credit2CardDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.enrollment.EnrollmentDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.med.MedDTO
import mx.com.zaltavan.atgadapterclient.params.credit.WalletParams
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.credit.dataAccess.network.CreditService
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.addCard.AddCardEnrollmentBodyModel
import mx.com.zaltavan.data.credit.cashAdvance.CashAdvanceDto
import mx.com.zaltavan.data.credit.detail.DetailCardEnrollmentBodyModel
import mx.com.zaltavan.data.credit.detail.DetailCardService
import mx.com.zaltavan.data.credit.detail.DetailCardTurnOnOff
import mx.com.zaltavan.data.credit.detail.SeedParams
import mx.com.zaltavan.data.credit.detail.ValidateOtpCAZCredit2Params
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.model.EnrolledCardModel
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import org.koin.java.KoinJavaComponent

class DetailCardInteractor(
    private val service: DetailCardService,
    private val cacheManager: CreditCacheManager
) :
    DetailCardContract.Interactor {

    /**
     * Resolved lazily from Koin on first access, so a CreditService definition must be registered
     * before getLabels runs; the other methods use the constructor-injected service.
     */
    private val creditService: CreditService by KoinJavaComponent.inject(CreditService::class.java)

    /**
     * Labels and the general MED data both use the cache manager's default minutes for the time
     * header.
     */
    override suspend fun getLabels(prefix: String): Result<LabelsCredit2DTO> {
        return safeApiCall {
            creditService.getLabels(
                prefix,cacheManager.getTimeForHeader(cacheManager.getDefaultTimeInMinutes())
            )
        }
    }

    override suspend fun getMed(): Result<MedDTO> {
        return safeApiCall {
            service.getMed(cacheManager.getTimeForHeader(cacheManager.getDefaultTimeInMinutes()))
        }
    }

    override suspend fun getCardDetails(cardId: String): Result<CardDetailsDTO> {
        return safeApiCall {
            // Card details use shortTimeCacheDetailAND instead of the default minutes used by
            // getLabels and getMed, while getCardMed sends no cache-time header at all.
            service.getCardDetails(cardId, cacheManager.getTimeForHeader(cacheManager.shortTimeCacheDetailAND))
        }
    }

    override suspend fun getCardMed(cardId: String): Result<CardMedDTO> {
        return safeApiCall {
            service.getCardMed(cardId)
        }
    }

    override suspend fun turnOffCard(cardId: String): Result<Credit2CardDTO> {
        return safeApiCall {
            // turnOffCard and turnOnCard call the same turnOnOffCard endpoint; the only difference
            // is this code, "02" here and "03" in turnOnCard.
            val off = DetailCardTurnOnOff("02")
            service.turnOnOffCard(cardId, off)
        }
    }

    override suspend fun turnOnCard(cardId: String): Result<Credit2CardDTO> {
        return safeApiCall {
            val off = DetailCardTurnOnOff("03")
            service.turnOnOffCard(cardId, off)
        }
    }

    override suspend fun doEnrollCard(cardId: String): Result<EnrollmentDTO> {
        return safeApiCall {
            // The card id goes in with encrypted set to true, and the profile id is read from
            // CreditUtilities each time the call runs.
            val enrollmentModel = DetailCardEnrollmentBodyModel(cardId, encrypted = true)
            val profileId = CreditUtilities.profileId
            service.doEnrollment(enrollmentModel, profileId)
        }
    }

    override suspend fun doEnrollCardV2(cardId: String): Result<EnrollmentDTO> {
        return safeApiCall {
            // The V2 flow builds an AddCardEnrollmentBodyModel with isFirstTouch set, and posts it
            // to doEnrollmentV2 rather than doEnrollment.
            val enrollmentModel = AddCardEnrollmentBodyModel(cardId, isFirstTouch = true)
            val profileId = CreditUtilities.profileId
            service.doEnrollmentV2(enrollmentModel, profileId)
        }
    }

    override suspend fun doEnrollMed(medNumber: String): Result<EnrollmentDTO> {
        return safeApiCall {
            // Reuses the doEnrollment endpoint and body type from doEnrollCard, but passes "MED"
            // as the second argument so that the MED number is enrolled instead of a card id.
            val enrollmentModel = DetailCardEnrollmentBodyModel(medNumber, "MED", encrypted = true)
            val profileId = CreditUtilities.profileId
            service.doEnrollment(enrollmentModel, profileId)
        }
    }

    override suspend fun putWallet(
        cardId: String,
        encryptedCardNumber: String,
        status: CreditUtilities.WalletStatus,
        source: String,
        deviceId: String,
        activityId: String
    ): Result<AtgAdapterDto> {
        // Built before safeApiCall, so only the service call is wrapped. Here isEncryptedMed is
        // fixed to false and the RUC and put flags are fixed to true, while status is taken from
        // the enum's status value.
        val model = WalletParams().apply {
            this.cardId = cardId
            this.isEncryptedMed = false
            this.encryptedCardNumber = encryptedCardNumber
            this.status = status.status
            isRucActive(true)
            isPut(true)
            this.source = source
            this.deviceId = deviceId
            this.activityId = activityId
        }
        return safeApiCall {
            service.putWallet(model)
        }
    }

    override suspend fun validateCas(
        userId: String,
        otp: String,
        model: EnrolledCardModel?
    ): Result<AtgAdapterDto> {
        // The params are assembled outside safeApiCall, and the seed name is null whenever model
        // is null or has no token.
        val validateOtpParams = ValidateOtpCAZCredit2Params()
        validateOtpParams.userId = userId
        validateOtpParams.otp = otp
        val seedParams = SeedParams()
        seedParams.name = model?.token
        validateOtpParams.seed = seedParams

        return safeApiCall {
            service.validateCas(validateOtpParams)
        }
    }

    override suspend fun getCashDispose(card: String): Result<CashAdvanceDto> {
        return safeApiCall {
            // Sends the fixed identifier "POKET-SUB-DISP" together with the card value the caller
            // passed.
            service.getCashDispose("POKET-SUB-DISP", card)
        }
    }

}
