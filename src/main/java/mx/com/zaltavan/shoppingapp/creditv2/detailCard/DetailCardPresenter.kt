/*
 * Presents credit card detail data and runs card and MED enrollment, turning interactor results
 * into Result values for the screen. The read methods (labels, card details, card MED, MED, cash
 * disposal) and the on/off toggles pass an id to the interactor and wrap successful data in the
 * credit models. Labels and MED data are also written to the CreditCacheManager. enrollCard and
 * enrollMed run a fixed sequence: enroll remotely, drop any old token for the stored mask,
 * provision through CreditUtilities, optionally update the wallet, then save an EnrolledCardModel
 * through the singleton's storage handler. Each failed step returns a user message whose trailing
 * number names the step, and some failures also clear cached card data or delete the stored card;
 * doCheckCas builds a one-time password from a stored card, validates it remotely and logs the
 * outcome to FirstTouchAnalytics.
 */
package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.cashAdvance.CashAdvanceDto
import mx.com.zaltavan.data.credit.detail.CreditCardDetails
import mx.com.zaltavan.data.credit.detail.CreditCardMed
import mx.com.zaltavan.data.credit.detail.CreditGenericResponse
import mx.com.zaltavan.data.credit.detail.CreditMed
import mx.com.zaltavan.data.credit.home.CreditLabels
import mx.com.zaltavan.shoppingapp.clean.modules.ruc.models.SourceLiverpool
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.controller.enrollment.EnrollmentController
import mx.com.zaltavan.shoppingapp.creditv2.firstTouch.FirstTouchAnalytics
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.CoreEzioSingleton
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.model.EnrolledCardModel
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities

/**
 * Keeps no state of its own: the interactor makes the remote calls, and cacheManager is the only
 * place where results are stored.
 */
class DetailCardPresenter(
        private val interactor: DetailCardContract.Interactor,
        private val cacheManager: CreditCacheManager,
) : DetailCardContract.Presenter {

    /**
     * Always returns Success. When the interactor fails, CreditLabels wraps a null DTO, so callers
     * must handle missing labels rather than an error. On success the DTO is cached under the same
     * id before it is returned.
     */
    override suspend fun getLabels(id: String): Result<CreditLabels> {
        var labelConverted: LabelsCredit2DTO? = null
        val labels = interactor.getLabels(id)
        if (labels is Result.Success) {
            labelConverted = labels.data
            cacheManager.saveResponseDataLabelCredit2(labels.data, id)
        }

        return Result.Success(CreditLabels(labelConverted))
    }

    /**
     * Wraps the DTO in CreditCardDetails on success. Otherwise the result is cast to Error and a
     * new Error is built from its exception. getCardMed, turnOffCard and turnOnCard follow the
     * same pattern with their own model types.
     */
    override suspend fun getCardDetails(id: String): Result<CreditCardDetails> {
        val cardDetails = interactor.getCardDetails(id)
        if (cardDetails is Result.Success) {
            val dataDetails = CreditCardDetails(cardDetails.data)
            return Result.Success(dataDetails)
        } else {
            cardDetails as Result.Error
            return Result.Error(cardDetails.exception)
        }
    }

    override suspend fun getCardMed(id: String): Result<CreditCardMed> {
        val cardMed = interactor.getCardMed(id)
        if (cardMed is Result.Success) {
            val dataDetails = CreditCardMed(cardMed.data)
            return Result.Success(dataDetails)
        } else {
            cardMed as Result.Error
            return Result.Error(cardMed.exception)
        }
    }

    /**
     * Unlike the card readers, this saves the raw MED data in the cache before wrapping it;
     * nothing is cached on error.
     */
    override suspend fun getMed(): Result<CreditMed> {
        val med = interactor.getMed()
        if (med is Result.Success) {
            cacheManager.saveResponseMedData(med.data)
            val dataDetails = CreditMed(med.data)
            return Result.Success(dataDetails)
        } else {
            med as Result.Error
            return Result.Error(med.exception)
        }
    }

    override suspend fun turnOffCard(id: String): Result<CreditGenericResponse> {
        val cardTurnOff = interactor.turnOffCard(id)
        if (cardTurnOff is Result.Success) {
            val dataDetails = CreditGenericResponse(cardTurnOff.data)
            return Result.Success(dataDetails)
        } else {
            cardTurnOff as Result.Error
            return Result.Error(cardTurnOff.exception)
        }
    }

    override suspend fun turnOnCard(id: String): Result<CreditGenericResponse> {
        val cardTurnOn = interactor.turnOnCard(id)
        if (cardTurnOn is Result.Success) {
            val dataDetails = CreditGenericResponse(cardTurnOn.data)
            return Result.Success(dataDetails)
        } else {
            cardTurnOn as Result.Error
            return Result.Error(cardTurnOn.exception)
        }
    }

    /**
     * Passes the interactor result through unchanged, errors included.
     */
    override suspend fun getCashDispose(id: String): Result<CashAdvanceDto> {
        return interactor.getCashDispose(id)
    }

    /**
     * Enrolamos la tarjeta, luego hacemos el provisioning y, si no es V2, llamamos a putWallet con el contrato(id)
     */
    override suspend fun enrollCard(
            dto: DataCardDetailsDTO,
            singleton: CoreEzioSingleton,
            isV2: Boolean,
    ): Result<String> {
        // Starts empty, and every failure branch sets it before returning; the success path never
        // reads it.
        var errorMessage = ""


        // isV2 selects the enrollment endpoint here and later decides whether the wallet update is
        // skipped. The id is sent as a string template.
        val responseEnrollCard = if (!isV2)
            interactor.doEnrollCard("${dto.id}")
        else
            interactor.doEnrollCardV2("${dto.id}")

        when (responseEnrollCard) {
            is Result.Error -> {
                //Error de enrolamiento
                errorMessage = when (responseEnrollCard.httpCode) {
                    // An httpCode of 3009 yields a message that is only the code text, so the
                    // caller can tell this case apart from the generic step 00 message. Every
                    // other code gets the generic text.
                    3009 -> "3009"
                    else ->"¡Lo sentimos! Ocurrió un error de enrolamiento 00, \nIntentalo más tarde"
                }
                //Limpiamos cache
                cacheManager.removeCardDetails(dto.id)
                // Both the card's detail entry and the cards summary are removed, so no cached
                // entry for them survives a failed enrollment.
                cacheManager.removeCardsSummary()
                return Result.Error(Exception(errorMessage))
            }
            is Result.Success -> {
                val enrollmentDTO = responseEnrollCard.data

                // The mask is looked up by encrypted card number and the current profile id. Any
                // token under that mask is removed before provisioning, so provisioning starts
                // without a previous token for this card.
                val enrolledMask = singleton.storageHandler.getEnrolledMask(
                    dto.encryptedCardNumber,
                    Utilities.getUserProfileId()
                )
                singleton.oathService.tokenManager.removeToken(enrolledMask)
                val responseProvisioningCard = CreditUtilities.provisioningCard(singleton, enrolledMask!!, enrollmentDTO)

                when (responseProvisioningCard) {
                    is Result.Error -> {
                        // On a provisioning failure, a model with the same card data is built so
                        // that deleteCardById can remove what is stored for this card and profile.
                        // The call then returns the step 01 message.
                        val mEnrolledCardModel = EnrolledCardModel().apply {
                            cardId = dto.id
                            encryptedCardNumber = dto.encryptedCardNumber
                            cardNumber = dto.cardNumber
                            cardType = dto.productType?.uppercase()
                            profileId = Utilities.getUserProfileId()
                            pinNumber = enrollmentDTO.data?.pin
                            token = enrollmentDTO.data?.token
                        }
                        singleton.storageHandler.deleteCardById(
                            mEnrolledCardModel,
                            Utilities.getUserProfileId()
                        )
                        //Error provisioningCard
                        errorMessage = "¡Lo sentimos! Ocurrió un error de enrolamiento 01, \nIntentalo más tarde"
                        return Result.Error(Exception(errorMessage))
                    }
                    is Result.Success -> {
                        // Only non-V2 enrollments report the Enrolled status to the wallet. The
                        // update sends the card id, the encrypted number, the credit source, the
                        // device id and an activity id derived from the DTO.
                        if (!isV2) {
                            //ACTUALIZAR TARJETA EN EL WALLET
                            val responseUpdateWallet = interactor.putWallet(
                                cardId = "${dto.id}",
                                encryptedCardNumber = "${dto.encryptedCardNumber}",
                                status = CreditUtilities.WalletStatus.Enrolled,
                                source = SourceLiverpool.Credit.source,
                                deviceId = Utilities.getRucAndroidDeviceID(),
                                activityId = CreditUtilities.getRucActivityIdWallet(dto)
                            )

                            // A wallet failure logs the error description to analytics and returns
                            // the step 03 message, so the card is not saved locally in that case.
                            if (responseUpdateWallet is Result.Error) {
                                errorMessage = "¡Lo sentimos! Ocurrió un error de enrolamiento 03, \nIntentalo más tarde"
                                FirstTouchAnalytics().logUpdateVplError(responseUpdateWallet.httpError?.status?.errorDescription.toString())
                                return Result.Error(Exception(errorMessage))
                            }
                        }
                        //SAVE DATA
                        val mEnrolledCardModel = EnrolledCardModel().apply {
                            cardId = dto.id
                            encryptedCardNumber = dto.encryptedCardNumber
                            cardNumber = dto.cardNumber
                            cardType = dto.productType?.uppercase()
                            profileId = Utilities.getUserProfileId()
                            pinNumber = enrollmentDTO.data?.pin
                            token = enrollmentDTO.data?.token
                        }
                        val error = singleton.storageHandler.saveCard(mEnrolledCardModel)
                        // saveCard reports failure as a string: null or empty counts as saved, and
                        // anything else returns the step 02 message.
                        if (!error.isNullOrEmpty()) {
                            errorMessage = "¡Lo sentimos! Ocurrió un error de enrolamiento 02, \nIntentalo más tarde"
                            return Result.Error(Exception(errorMessage))
                        }
                    }
                }
            }
        }
        // Success carries an empty string, so the outcome is in the result type alone.
        return Result.Success("")
    }


    /**
     * Follows the enrollCard sequence but has no V2 choice and no wallet update. The MED id fills
     * cardId, encryptedCardNumber and cardNumber, and the card type is "MED".
     */
    override suspend fun enrollMed(id: String, singleton: CoreEzioSingleton): Result<String> {
        var errorMessage: String
        val responseEnrollMed = interactor.doEnrollMed(id)
        when (responseEnrollMed) {
            is Result.Error -> {
                //Error de enrolamiento
                errorMessage = "¡Lo sentimos! Ocurrió un error de enrolamiento 00, \nIntentalo más tarde"
                // Unlike enrollCard, an enrollment error here clears no cache and maps no special
                // http code.
                return Result.Error(Exception(errorMessage))
            }
            is Result.Success -> {
                // Everything after a successful enrollment sits inside this try, including the
                // mask lookup, provisioning and save. Any thrown Exception becomes the step 00
                // message instead of leaving the method.
                try {
                    var enrollmentDTO = responseEnrollMed.data
                    // The mask is looked up with the raw id, the same value that is saved below as
                    // encryptedCardNumber.
                    val enrolledMask = singleton.storageHandler.getEnrolledMask(
                        id,
                        Utilities.getUserProfileId()
                    )

                    singleton.oathService.tokenManager.removeToken(enrolledMask)
                    val responseProvisioningCard = CreditUtilities.provisioningCard(singleton, enrolledMask!!, enrollmentDTO)

                    when (responseProvisioningCard) {
                        is Result.Error -> {
                            val mEnrolledCardModel = EnrolledCardModel().apply {
                                cardId = id
                                encryptedCardNumber = id
                                cardNumber = id
                                cardType = "MED"
                                profileId = Utilities.getUserProfileId()
                                pinNumber = enrollmentDTO.data?.pin
                                token = enrollmentDTO.data?.token

                            }
                            singleton.storageHandler.deleteCardById(
                                mEnrolledCardModel,
                                Utilities.getUserProfileId()
                            )
                            //Error provisioningCard
                            errorMessage = "¡Lo sentimos! Ocurrió un error de enrolamiento 01, \nIntentalo más tarde"
                            return Result.Error(Exception(errorMessage))
                        }
                        is Result.Success -> {
                            //SAVE DATA
                            val mEnrolledCardModel = EnrolledCardModel().apply {
                                cardId = id
                                encryptedCardNumber = id
                                cardNumber = id
                                cardType = "MED"
                                profileId = Utilities.getUserProfileId()
                                pinNumber = enrollmentDTO.data?.pin
                                token = enrollmentDTO.data?.token

                            }
                            val error = singleton.storageHandler.saveCard(mEnrolledCardModel)
                            if (!error.isNullOrEmpty()) {
                                errorMessage = "¡Lo sentimos! Ocurrió un error de enrolamiento 02, \nIntentalo más tarde"
                                return Result.Error(Exception(errorMessage))
                            }
                        }
                    }
                } catch (exception: Exception) {
                    errorMessage = "¡Lo sentimos! Ocurrió un error de enrolamiento 00, \nIntentalo más tarde"
                    return Result.Error(Exception(errorMessage))
                }
            }
        }
        return Result.Success("")
    }

    /**
     * model may be null. It is passed as is to generateOtp and validateCas, and only the cache
     * cleanup checks it.
     */
    override suspend fun doCheckCas(model: EnrolledCardModel?, singleton: CoreEzioSingleton): Result<Boolean> {
        val mOTP = CreditUtilities.generateOtp(model, singleton)
        // An empty OTP, or one longer than 8 characters, counts as a failed generation; for
        // example, a 9-character value is rejected. The locally enrolled card is then deleted for
        // the profile.
        if (mOTP.isEmpty() || mOTP.length > 8) {
            EnrollmentController().deleteLocalEnrolledCard(model?.encryptedCardNumber, CreditUtilities.getProfileId())
            return Result.Error(Exception("generateOtp empty"))
        }

        val profileAtgIG = CreditUtilities.completeProfileAtg()
        // The OTP and model are validated together with the completed profile value from
        // CreditUtilities.
        val checkCas = interactor.validateCas(profileAtgIG, mOTP, model)
        if(checkCas is Result.Error){
            // A failed check clears the cards summary and, when a model is present, that card's
            // details. It then logs "Error" with the error description, but the returned message
            // does not include that description.
            cacheManager.removeCardsSummary()
            if (model != null) {
                cacheManager.removeCardDetails(model.cardId)
            }
            FirstTouchAnalytics().logValidationCas("Error", checkCas.httpError?.status?.errorDescription.toString())
            return Result.Error(Exception("Error validating cas"))
        }

        // Reaching this line means the result was not an Error and is cast to Success; the log
        // records the description from the response status.
        FirstTouchAnalytics().logValidationCas("Success", (checkCas as Result.Success).data.status.errorDescription)

        return Result.Success(true)
    }

}
