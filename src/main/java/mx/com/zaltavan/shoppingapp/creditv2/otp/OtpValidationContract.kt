/*
 * Declares the types of an OTP validation feature: sealed action and state hierarchies, a
 * Presenter whose suspend calls return domain results, and an Interactor whose matching calls
 * return transport DTOs wrapped in the same Result type. Two flows run side by side: a plain
 * generate-and-validate pair, and a NewRuc pair whose calls add a flow name and an encrypted card.
 */
package mx.com.zaltavan.shoppingapp.creditv2.otp

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.Credit2CardDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.otp.GenerateOtpDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.switches.OtpFunctionalityDTO
import mx.com.zaltavan.data.RemoteDataSourceCall
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.otpValidation.OtpValidationFunctionality
import mx.com.zaltavan.data.credit.otpValidation.OtpValidationOTPGenerated

interface OtpValidationContract {

    /**
     * Sealed, so a when over the actions must cover all five subtypes or add an else branch.
     */
    sealed class OtpValidationActions {
        data object GetFunctionality : OtpValidationActions()
        /**
         * The functionality key is private: it still counts in equals, hashCode and toString, but
         * code holding the action cannot read it.
         */
        data class GenerateOTP(
            private val functionalityKey: String,
            val encryptedCardNumber: String,
            val email: String,
            val phone: String,
            val channel: String
        ) : OtpValidationActions()

        data class ValidateOTP(
            val identifier: String,
            val otp: String
        ) : OtpValidationActions()

        data class GenerateNewRucOTP(
            val functionalityKey: String,
            val flow: String,
            val encryptedCard: String,
            val email: String,
            val sms: String,
            val option: String
        ) : OtpValidationActions()

        /**
         * Location is nullable here, while Presenter.validateNewRucOtp takes a non-null String, so
         * a null must be resolved before that call.
         */
        data class ValidateNewRucOTP(
            val functionalityKey: String,
            val flow: String,
            val encryptedCard: String,
            val code: String,
            val location: String?
        ) : OtpValidationActions()
    }

    /**
     * Only the functionality, generation and plain validation paths have states; none is declared
     * for the NewRuc actions.
     */
    sealed class OtpValidationStates {
        data object Loading : OtpValidationStates()
        data class OnSuccessGetFunctionality(
            val result: mx.com.zaltavan.data.Result<OtpValidationFunctionality>
        ) : OtpValidationStates()

        data class OnSuccessGenerateOTP(
            val result: mx.com.zaltavan.data.Result<OtpValidationOTPGenerated>
        ) : OtpValidationStates()

        /**
         * Carries no payload, unlike OnErrorValidateOTP, which keeps a code string.
         */
        data object OnErrorGetFunctionality : OtpValidationStates()
        data object OnErrorGenerateOTP : OtpValidationStates()
        data class OnSuccessValidateOTP(private val result: mx.com.zaltavan.data.Result<Boolean>) : OtpValidationStates()
        data class OnErrorValidateOTP(val code: String) : OtpValidationStates()
    }

    interface Presenter {
        suspend fun getFunctionality(): Result<OtpValidationFunctionality>
        /**
         * Unlike the Interactor's generateOtp, this takes no functionalityKey.
         */
        suspend fun generateOtp(
            encryptedCardNumber: String,
            email: String,
            phone: String,
            channel: String
        ): Result<OtpValidationOTPGenerated>

        /**
         * Yields a Boolean, whereas the Interactor's validateOtp returns a Credit2CardDTO result.
         */
        suspend fun validateOtp(
            identifier: String,
            otp: String
        ): Result<Boolean>

        suspend fun generateNewRucOtp(
            functionalityKey: String,
            flow: String,
            encryptedCard: String,
            email: String,
            sms: String,
            option: String
        ): Result<OtpValidationOTPGenerated>

        suspend fun validateNewRucOtp(
            functionalityKey: String,
            flow: String,
            encryptedCard: String,
            code: String,
            location: String
        ): Result<Boolean>
    }

    /**
     * Every Interactor call takes a functionalityKey and returns DTOs; the fully qualified Result
     * here is the same imported type the Presenter uses.
     */
    interface Interactor : RemoteDataSourceCall {
        suspend fun getFunctionality(
            functionalityKey: String
        ): mx.com.zaltavan.data.Result<OtpFunctionalityDTO>

        suspend fun generateOtp(
            functionalityKey: String,
            encryptedCardNumber: String,
            email: String,
            phone: String,
            channel: String
        ): mx.com.zaltavan.data.Result<GenerateOtpDTO>

        suspend fun validateOtp(
            functionalityKey: String,
            identifier: String,
            digitsCode: String
        ): mx.com.zaltavan.data.Result<Credit2CardDTO>

        /**
         * Parameter names differ from the Presenter's: its sms and option sit where phone and
         * channel are here.
         */
        suspend fun generateNewRucOtp(
            functionalityKey: String,
            flow: String,
            encryptedCard: String,
            email: String,
            phone: String,
            channel: String
        ): mx.com.zaltavan.data.Result<GenerateOtpDTO>

        /**
         * The last parameter is named channel, while the Presenter's counterpart in that position
         * is location.
         */
        suspend fun validateNewRucOtp(
            functionalityKey: String,
            flow: String,
            encryptedCard: String,
            code: String,
            channel: String
        ): mx.com.zaltavan.data.Result<Credit2CardDTO>
    }
}
