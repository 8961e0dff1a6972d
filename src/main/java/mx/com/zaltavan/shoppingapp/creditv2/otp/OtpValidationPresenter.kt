/*
 * Presents OTP requests to the view layer by forwarding each one to the interactor and reshaping
 * its result. Each method makes exactly one interactor call, keeps the failure exception and maps
 * success into a presenter-level value. The standard flow tags its calls with a fixed
 * functionality key, while the NewRuc variants pass only caller-supplied data.
 */
package mx.com.zaltavan.shoppingapp.creditv2.otp

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.otpValidation.OtpValidationFunctionality
import mx.com.zaltavan.data.credit.otpValidation.OtpValidationOTPGenerated
import org.koin.core.component.KoinComponent

class OtpValidationPresenter(
    private val interactor: OtpValidationContract.Interactor
) : OtpValidationContract.Presenter,
    KoinComponent {

    /**
     * Fixed key sent with getFunctionality, generateOtp and validateOtp; the NewRuc methods never
     * use it.
     */
    private val functionalityKey: String = "03-AC"

    override suspend fun getFunctionality(): Result<OtpValidationFunctionality> {
        // The exception is rewrapped in a new Error, and success data is wrapped in
        // OtpValidationFunctionality.
        return when (val response = interactor.getFunctionality(functionalityKey)) {
            is Result.Error -> Result.Error(response.exception)
            is Result.Success -> Result.Success(OtpValidationFunctionality(response.data))
        }
    }

    override suspend fun generateOtp(
        firstName: String,
        lastName: String,
        secondLastName: String,
        email: String
    ): Result<OtpValidationOTPGenerated> {
        // On success, both the inner payload and its identifier are passed on; if either is null,
        // the !! throws NullPointerException instead of returning Result.Error.
        return when (val response =
            interactor.generateOtp(
                functionalityKey,
                firstName,
                lastName,
                secondLastName,
                email
            )) {
            is Result.Error -> Result.Error(response.exception)
            is Result.Success -> Result.Success(
                OtpValidationOTPGenerated(
                    response.data.data,
                    response.data.data?.identifier!!
                )
            )
        }
    }

    override suspend fun generateNewRucOtp(
        userId: String,
        userName: String,
        cardNumber: String,
        phoneNumber: String,
        username: String,
        operationType: String
    ): Result<OtpValidationOTPGenerated> {
        // Unlike generateOtp, only the inner payload is wrapped, with no identifier taken out.
        return when (val response = interactor.generateNewRucOtp(
            userId,
            userName,
            cardNumber,
            phoneNumber,
            username,
            operationType
        )) {
            is Result.Error -> Result.Error(response.exception)
            is Result.Success -> Result.Success(
                OtpValidationOTPGenerated(response.data.data)
            )
        }
    }

    override suspend fun validateOtp(selectedOtp: String, currentOtp: String): Result<Boolean> {
        // The Error is returned unchanged; any Success, whatever its payload, becomes true, so
        // this method never yields false.
        return when (val response =
            interactor.validateOtp(selectedOtp, currentOtp, functionalityKey)) {
            is Result.Error -> response
            is Result.Success -> Result.Success(true)
        }
    }

    override suspend fun validateNewRucOtp(
        selectedOtp: String,
        userId: String,
        userName: String,
        userEmail: String,
        type: String
    ): Result<Boolean> {
        // Same mapping as validateOtp: errors pass through and any Success reports true.
        return when (val response =
            interactor.validateNewRucOtp(selectedOtp, userId, userName, userEmail, type)) {
            is Result.Error -> response
            is Result.Success -> Result.Success(true)
        }
    }
}
