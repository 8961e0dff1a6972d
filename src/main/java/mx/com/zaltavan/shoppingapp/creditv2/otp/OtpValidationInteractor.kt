/*
 * Forwards OTP requests (look up a functionality, generate a code, validate a code) to
 * OtpValidationService, wrapping each call in safeApiCall so callers get a Result. The RUC
 * variants use the flow string to choose which request field carries the card value. For "add" it
 * goes in encryptedCard, and for any other flow in cardId. The only state is the injected service.
 */
package mx.com.zaltavan.shoppingapp.creditv2.otp

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.Credit2CardDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.otp.GenerateOtpDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.switches.OtpFunctionalityDTO
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.otpValidation.GenerateOtpParams
import mx.com.zaltavan.data.credit.otpValidation.OtpValidationService
import mx.com.zaltavan.data.credit.otpValidation.ValidateRucOtpParams

class OtpValidationInteractor(
    private val service: OtpValidationService,
) : OtpValidationContract.Interactor {

    override suspend fun getFunctionality(functionalityKey: String): Result<OtpFunctionalityDTO> =
        safeApiCall { service.getFunctionality(functionalityKey) }

    /**
     * The phone argument is sent as the sms field of GenerateOtpParams, alongside channel and
     * email. No option or card field is passed here.
     */
    override suspend fun generateOtp(
        functionalityKey: String,
        encryptedCardNumber: String,
        email: String,
        phone: String,
        channel: String,
    ): Result<GenerateOtpDTO> = safeApiCall {
        service.generateOtp(
            functionalityKey, encryptedCardNumber,
            GenerateOtpParams(
                channel = channel,
                email = email,
                sms = phone,
            )
        )
    }

    override suspend fun generateNewRucOtp(
        functionalityKey: String,
        flow: String,
        encryptedCard: String,
        email: String,
        sms: String,
        option: String,
    ): Result<GenerateOtpDTO> = safeApiCall {
        // The "add" flow sends the card as a new RUC card, any other flow as an existing one.
        val params = if (flow == "add") {
            GenerateOtpParams(
                option = option,
                encryptedCard = encryptedCard,
                email = email,
                sms = sms,
            )
        } else {
            GenerateOtpParams(
                option = option,
                cardId = encryptedCard,
                email = email,
                sms = sms,
            )
        }
        // flow is passed to the service separately, as well as shaping which card field params
        // holds.
        service.generateNewRucOtp(functionalityKey, flow, params)
    }

    override suspend fun validateOtp(
        identifier: String,
        otp: String,
        functionalityKey: String,
    ): Result<Credit2CardDTO> = safeApiCall {
        // Argument order differs from this method's parameters: functionalityKey goes first.
        // Because all three are Strings, a reordering would compile and swap values unnoticed.
        service.validateOtp(functionalityKey, identifier, otp)
    }

    override suspend fun validateNewRucOtp(
        functionalityKey: String,
        flow: String,
        encryptedCard: String,
        code: String,
        location: String,
    ): Result<Credit2CardDTO> = safeApiCall {
        // Mirrors generateNewRucOtp. The comparison with "add" is exact, so "Add" or " add" is
        // treated as an existing card and fills cardId.
        val params = if (flow == "add") {
            ValidateRucOtpParams(
                encryptedCard = encryptedCard,
                code = code,
                location = location,
            )
        } else {
            ValidateRucOtpParams(
                cardId = encryptedCard,
                code = code,
                location = location,
            )
        }
        // code and location travel inside params, while functionalityKey and flow go as separate
        // arguments.
        service.validateNewRucOtp(functionalityKey, flow, params)
    }
}
