/*
 * Turns the interactor's credit-card calls into user-facing results for a first-touch card flow:
 * label loading, card validation, registration, enrollment and trust. Each public method makes one
 * or more interactor calls and maps any Result.Error to a Result.Error carrying a Spanish message
 * or a string resource, while success is usually an empty or fixed string. Enrollment runs in a
 * set order: enroll remotely, provision through the CoreEzioSingleton storage handler, update the
 * wallet status, then save the card locally. The same card model is built from DataCardDetailsDTO
 * wherever a stored card must be saved or deleted, and getRucActivityIdWallet picks the activity
 * id from the card's weakHardFlow.
 */
package mx.com.zaltavan.shoppingapp.creditv2.firstTouch

import com.nimbusds.jose.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.addCard.CardTrustBodyModel
import mx.com.zaltavan.data.credit.home.CreditLabels
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.clean.modules.ruc.models.SourceLiverpool
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.ruc.RucActivities
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.CoreEzioSingleton
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.model.EnrolledCardModel
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities

/**
 * Holds no state of its own; every call reads what it needs from its arguments, the interactor or
 * the application-wide singletons.
 */
class FirstTouchPresenter(
    private val interactor: FirstTouchContract.Interactor
) : FirstTouchContract.Presenter {

    override suspend fun getLabels(assetKey: String): Result<CreditLabels> {
        val data = interactor.getLabels(assetKey)
        // A failed or non-Success label response leaves labels null, yet the method still returns
        // Success, so callers always get a CreditLabels built from whatever was loaded.
        val labels = (data as? Result.Success)?.data

        return Result.Success(CreditLabels(labels))
    }

    override suspend fun validateCardInfo(cardInfo: DataCardDetailsDTO, publicKey: String, authorization: String): Result<String> {
        val cardNumber = cardInfo.encryptedCardNumber.toString()
        // The public key's text is Base64-encoded before it is sent, so the interactor receives
        // the encoded form rather than the raw key.
        val key = Base64.encode(publicKey).toString()

        val response = interactor.doCardValidator(cardNumber, key, authorization)
        if (response is Result.Error) {
            // If httpError is null, toString yields "null", which matches no branch below and
            // falls through to the generic resource message.
            val code = response.httpError?.code.toString()
            val message = when (code) {
                "404" -> "Por favor ingresa de nuevo tus datos"
                "4004" -> "Por favor revisa la información ingresada."
                else -> AppContext.getInstance().getContext()
                    .getString(R.string.text_error_validating_card_encrypt_message)
            }
            return Result.Error(Exception(message))
        }
        return Result.Success("")
    }

    override suspend fun rucCardV2(
        profileId: String,
        cardNumber: String,
        activityId: String,
        firstExtra: String,
        secondExtra: String,
        optionalExtra: String?
    ): Result<String> {
        var cardNumberEnc: String? = null
        // A blank card number skips encryption, and null is passed on to the interactor as the
        // encrypted number.
        if (!cardNumber.isBlank()) {
             try {
                 cardNumberEnc = CreditUtilities.getEncryptedStringWithKey(cardNumber)
                 // An output identical to the input is treated as a failed encryption and is
                 // rejected, just like a thrown exception.
                 if (cardNumberEnc == cardNumber) return Result.Error(Exception(AppContext.getInstance().getContext().getString(R.string.text_error_validating_card_encrypt_message)))
            } catch (e: Exception) {
                return Result.Error(Exception(AppContext.getInstance().getContext().getString(R.string.text_error_validating_card_encrypt_message)))
            }
        }

        val setting: String?
        val response = interactor.rucCardV2(profileId, cardNumberEnc, activityId, firstExtra, secondExtra, optionalExtra)
        if (response is Result.Error) {
            // HTTP code 4002 is mapped to the same success alert as the normal path, so callers
            // cannot tell it apart from a clean success.
            val code: String? = response.httpError?.code.toString()
            val message = when (code) {
                "404" -> "Por favor ingresa de nuevo tus datos"
                "4004" -> "Por favor revisa la información ingresada."
                "4002" -> return Result.Success(AppContext.getInstance().getContext().getString(R.string.success_ruc_card_alert))
                else -> AppContext.getInstance().getContext().getString(R.string.text_error_validating_card_encrypt_message)
            }
            return Result.Error(Exception(message))
        } else if (response is Result.Success) {
            val data = response.data.data
            setting = data?.weakHardFlow
            // The String?.equals extension compares case-insensitively and returns false for null,
            // so only a "hard" or "HARD" flow takes the branch below.
            if (setting.equals(other = "hard", ignoreCase = true)) {
                // Callers can recognise this case only by the literal message "otp"; it marks the
                // hard flow and not a real failure.
                return Result.Error(Exception("otp"))
            }
        }

        return  Result.Success(AppContext.getInstance().getContext().getString(R.string.success_ruc_card_alert))
    }


    override suspend fun enrollCard(cardInfo: DataCardDetailsDTO, sessionKey: String): Result<String> {
        val ezioInstance: CoreEzioSingleton = ShoppingAppApplication.getEzioInstance()
        // Each later step reports a distinct numeric suffix: 00 enrollment, 01 provisioning, 03
        // wallet update, 02 local save, so a message shows which step failed.
        val enrollmentResponse = interactor.doEnrollCard(cardInfo.id.toString(), sessionKey)
        if (enrollmentResponse is Result.Error) {
            val message = "¡Lo sentimos! Ocurrió un error de enrolamiento 00, \nIntentalo más tarde"
            return Result.Error(Exception(message))
        }
        // The cast relies on the Error check above; only a Success response is expected to reach
        // this line.
        val enrollmentDTO = (enrollmentResponse as Result.Success).data

        // Provisionar
        val cardMask = ezioInstance.getStorageHandler()
            .getEnrolledMask(cardInfo.encryptedCardNumber, Utilities.getUserProfileId())
        // The card needs a stored enrolled mask for this card and the current profile; a null mask
        // throws here before provisioning starts.
        val provisionStatus =
            CreditUtilities.provisioningCard(ezioInstance, cardMask!!, enrollmentDTO)
        // On a failed provisioning, the card's record is deleted from the storage handler before
        // the error is returned, and the wallet status is left unchanged.
        if (provisionStatus is Result.Error) {
            val model = EnrolledCardModel()
            model.setCardId(cardInfo.id)
            model.setEncryptedCardNumber(cardInfo.encryptedCardNumber)
            model.setCardNumber(cardInfo.cardNumber)
            model.setCardType(cardInfo.productType?.uppercase())
            model.setProfileId(Utilities.getUserProfileId())
            model.setPinNumber(enrollmentDTO.data?.pin)
            model.setToken(enrollmentDTO.data?.token)

            // Eliminar registro
            ezioInstance.getStorageHandler()
                .deleteCardById(model, Utilities.getUserProfileId())
            val message = "¡Lo sentimos! Ocurrió un error de enrolamiento 01, \nIntentalo más tarde"
            return Result.Error(Exception(message))
        }

        // Actualiza status en VPL
        val walletId = cardInfo.id.toString()
        val vplCardNumberEnc = cardInfo.encryptedCardNumber.toString()
        val status = CreditUtilities.WalletStatus.Enrolled
        val source = SourceLiverpool.Credit.source
        val deviceId = Utilities.getRucAndroidDeviceID()
        // The activity id depends on the card's weakHardFlow, so the wallet update and cardTrust
        // use the same soft or hard value for the same card.
        val activityId = getRucActivityIdWallet(cardInfo)

        val updateVplStatus = interactor.putWallet(walletId, vplCardNumberEnc, status, source, deviceId, activityId)
        if (updateVplStatus is Result.Error) {
            // The error description is logged before the user-facing message is built; a null
            // description is logged as the text "null".
            FirstTouchAnalytics().logUpdateVplError(updateVplStatus.httpError?.status?.errorDescription.toString())
            val message = "¡Lo sentimos! Ocurrió un error de enrolamiento 03, \nIntentalo más tarde"
            return Result.Error(Exception(message))
        }

        // Insertar registro local
        val model = EnrolledCardModel()
        model.setCardId(cardInfo.id)
        model.setEncryptedCardNumber(cardInfo.encryptedCardNumber)
        model.setCardNumber(cardInfo.cardNumber)
        model.setCardType(cardInfo.productType?.uppercase())
        model.setProfileId(Utilities.getUserProfileId())
        model.setPinNumber(enrollmentDTO.data?.pin)
        model.setToken(enrollmentDTO.data?.token)
        val dbStatus =
            ezioInstance.getStorageHandler().saveCard(model)
        // saveCard signals success with a null or empty string, and any other text counts as a
        // failed save.
        if (!dbStatus.isNullOrEmpty()) {
            val message = "¡Lo sentimos! Ocurrió un error de enrolamiento 02, \nIntentalo más tarde"
            return Result.Error(Exception(message))
        }
        return Result.Success("")
    }

    override suspend fun cardTrust(cardInfo: DataCardDetailsDTO, sessionKey: String): Result<String> {
        // The body draws on the same card fields and activity id as the wallet update in
        // enrollCard, along with the source and the device id.
        val bodyModel = CardTrustBodyModel(
            getRucActivityIdWallet(cardInfo),
            cardInfo.encryptedCardNumber.toString(),
            cardInfo.id.toString(),
            SourceLiverpool.Credit.source,
            deviceId = Utilities.getRucAndroidDeviceID()
        )

        val trustResponse = interactor.doCardTrust(bodyModel)
        if (trustResponse is Result.Error) {
            val message = "¡Lo sentimos! Ocurrió un error de confiablidad, \nIntentalo más tarde"
            return Result.Error(Exception(message))
        }
        return Result.Success("")
    }

    override suspend fun doEnrollmentV2(cardInfo: DataCardDetailsDTO, sessionKey: String): Result<String> {
        val ezioInstance: CoreEzioSingleton = ShoppingAppApplication.getEzioInstance()
        val enrollmentResponse = interactor.doEnrollmentV2(cardInfo.id.toString(), sessionKey)

        if (enrollmentResponse is Result.Error) {
            val message = "¡Lo sentimos! Ocurrió un error de enrolamiento 00, \nIntentalo más tarde"
            return Result.Error(Exception(message))
        }

        // Only the remote enrollment is awaited; provisioning and saving run later on GlobalScope
        // with the IO dispatcher, outside the caller's lifecycle. Their outcome, including a null
        // mask that throws, never reaches the caller, who has already got Success.
        GlobalScope.launch(Dispatchers.IO) {
            val enrollmentDTO = (enrollmentResponse as Result.Success).data

            // Provisionar
            val cardMask = ezioInstance.getStorageHandler()
                .getEnrolledMask(cardInfo.encryptedCardNumber, Utilities.getUserProfileId())
            val provisionStatus =
                CreditUtilities.provisioningCard(ezioInstance, cardMask!!, enrollmentDTO)
            // The model is built before the branch because the delete path and the save path both
            // need it.
            val model = EnrolledCardModel()
            model.setCardId(cardInfo.id)
            model.setEncryptedCardNumber(cardInfo.encryptedCardNumber)
            model.setCardNumber(cardInfo.cardNumber)
            model.setCardType(cardInfo.productType?.uppercase())
            model.setProfileId(Utilities.getUserProfileId())
            model.setPinNumber(enrollmentDTO.data?.pin)
            model.setToken(enrollmentDTO.data?.token)
            if (provisionStatus is Result.Error) {
                // Eliminar registro
                ezioInstance.getStorageHandler()
                    .deleteCardById(model, Utilities.getUserProfileId())
            } else {
                // Unlike enrollCard, there is no wallet status update here, and saveCard's result
                // is ignored.
                ezioInstance.getStorageHandler().saveCard(model)
            }
        }
        return Result.Success("")
    }

    private fun getRucActivityIdWallet(cardInfo: DataCardDetailsDTO): String {
        // The match is exact and case-sensitive: "weak" gives SOFT_FIRST_TOUCH, while "Weak",
        // "hard" or null all give HARD_FIRST_TOUCH.
        return if ("weak" == cardInfo.weakHardFlow) {
            RucActivities.SOFT_FIRST_TOUCH.getValue()
        } else {
            RucActivities.HARD_FIRST_TOUCH.getValue()
        }
    }
}
