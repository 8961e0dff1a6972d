/*
 * Bridges the digital-card screens to the interactor and router, and runs the dynamic CVV (DCVV)
 * enrollment on the device. Most presenter calls pass straight through to the interactor.
 * Enrollment combines three things: seeds kept by CreditSeedsManager, OATH tokens held by
 * CoreEzioSingleton's token manager, and server calls for enrolling and validating. Each
 * enrollment path ends by generating a one-time code from the local token and checking it, with
 * the user's CVV, through validateDCVV. When a stored seed or token proves unusable, the local
 * seed and token are deleted and a fresh server enrollment is done.
 */
package mx.com.zaltavan.shoppingapp.digitalcard

import androidx.navigation.NavController

import com.welrotec.idp.mobile.core.IdpCore
import com.welrotec.idp.mobile.core.IdpException
import com.welrotec.idp.mobile.otp.Token
import com.welrotec.idp.mobile.otp.TokenManager
import com.welrotec.idp.mobile.otp.oath.soft.SoftOathSettings
import com.welrotec.idp.mobile.otp.oath.soft.SoftOathToken

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.app.OpportunitiesDataDto
import mx.com.zaltavan.data.credit.common.CreditSeedsManager
import mx.com.zaltavan.data.digitalcard.DCVVValidationBodyDto
import mx.com.zaltavan.data.digitalcard.DCVVValidationSeedDto
import mx.com.zaltavan.data.digitalcard.DataOpportunities
import mx.com.zaltavan.data.digitalcard.DigitalCardEntity
import mx.com.zaltavan.data.digitalcard.DigitalCardSeedEntity
import mx.com.zaltavan.data.digitalcard.PhisicalCardModel
import mx.com.zaltavan.data.digitalcard.UpdateCampaign
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.CoreEzioSingleton
import mx.com.zaltavan.shoppingapp.utils.setupEpsConfiguration
import mx.com.zaltavan.shoppingapp.utils.setupFingerprintTokenPolicy
import mx.com.zaltavan.shoppingapp.utils.fake.FakeAppData

/**
 * The presenter keeps no state of its own: every seed and token lives in seedsManager or in the
 * CoreEzioSingleton passed into each call.
 */
class DigitalCardPresenterImpl(
    private val interactor: DigitalCardContracts.DigitalCardInteractor,
    private val router: DigitalCardContracts.DigitalCardRouter,
    private val seedsManager: CreditSeedsManager
) : DigitalCardContracts.DigitalCardPresenter {

    /**
     * Must run before any navigation through the router, since the router gets its NavController
     * only here.
     */
    override fun bindController(navController: NavController) {
        router.bindController(navController)
    }
    override suspend fun getDigitalCard(cardNumber: String): Result<DigitalCardEntity> {
        return interactor.intGetDigitalCard(cardNumber)
    }

    override suspend fun generateDigitalCard(cardNumber: String): Result<DigitalCardEntity> {
        return interactor.intGenerateDigitalCard(cardNumber)
    }

    override suspend fun getOpportunitiesCard(cardNumber: String): Result<DataOpportunities> {
        return interactor.getOpportunitiesCard(cardNumber)
    }

    /**
     * Returns the generated code on success. The stored-seed path is taken only when the card
     * reports DCVV enrollment and all five seed fields (pin, tokenName, tokenId,
     * partialRegistrationCode, registrationCode) are non-empty. Otherwise the server enrollment
     * path runs. Example: a seed is stored but its token is gone from the token manager. getOtp
     * then returns the "06erTk" error and the flow falls through to a full re-enrollment.
     */
    override suspend fun enrollDigitalCard(
        digitalCard: DigitalCardEntity,
        coreEzioSingleton: CoreEzioSingleton,
        tokenId: String,
        phisicalCard: PhisicalCardModel,
        dcvv: String
    ): Result<String> {

        // Without the physical card number no seed lookup or cleanup can be keyed, so the call
        // fails before touching any stored state.
        if (phisicalCard.cardDetails.encryptedCardNumber == null)
            return Result.Error(Exception("06tFísica"))

        val phisicalCardNumber = phisicalCard.cardDetails.encryptedCardNumber!!

        // Seeds are looked up by the pair of digital and physical card numbers, which are the same
        // two values copied into new seeds further down.
        val getSeedEntity = seedsManager.getSeed(digitalCard.encryptedCardNumber, phisicalCardNumber)


        if (digitalCard.isDCVVEnrolled == true && getSeedEntity != null &&
            !getSeedEntity.pin.isNullOrEmpty() && !getSeedEntity.tokenName.isNullOrEmpty() &&
            !getSeedEntity.tokenId.isNullOrEmpty() && !getSeedEntity.partialRegistrationCode.isNullOrEmpty() &&
            !getSeedEntity.registrationCode.isNullOrEmpty()
        ) {

            val resultGetOTPString =
                getOtp(coreEzioSingleton, tokenId, getSeedEntity)

            // Only the missing-token error leads to re-enrollment. Any other OTP error, such as
            // the empty pin or token id case, is returned to the caller unchanged.
            if (resultGetOTPString is Result.Error) {
                if (resultGetOTPString.exception.message == "06erTk")
                    return enrollProvisioningSaveAndGenerateOtp(
                        phisicalCardNumber,
                        digitalCard,
                        coreEzioSingleton,
                        tokenId,
                        dcvv
                    )
                return resultGetOTPString
            }

            if (getSeedEntity.tokenId.isNullOrEmpty()) {
                deleteLocalSeedAndProvisioning(
                    coreEzioSingleton,
                    phisicalCardNumber,
                    tokenId
                )
                Result.Error(Exception("06tId"))
            }

            if (getSeedEntity.tokenName.isNullOrEmpty())
                return resultGetOTPString

            val body = DCVVValidationBodyDto(
                otp = (resultGetOTPString as Result.Success).data,
                cvv = dcvv,
                seed = DCVVValidationSeedDto(
                    tokenId = getSeedEntity.tokenId!!,
                    tokenName = getSeedEntity.tokenName!!
                )
            )

            // The server check of OTP plus CVV decides whether the stored seed is still accepted.
            // If it is rejected, local state is wiped and the card is enrolled again from scratch.
            val resultValidateCVV =
                interactor.validateDCVV(body)

            if (resultValidateCVV is Result.Error) {


                val resultProvisioning = enrollProvisioningSaveAndGenerateOtp(
                    phisicalCardNumber,
                    digitalCard,
                    coreEzioSingleton,
                    tokenId,
                    dcvv
                )

                return resultProvisioning

            } else {
                return resultGetOTPString
            }
        } else {

            // Fresh enrollment path: the server returns a new seed keyed by the digital card id.
            val resultEnroll = interactor.intEnrollDigitalCard(digitalCard.id.toString())

            if (resultEnroll is Result.Error) {
                // A 404 also clears any local seed and token for this physical card before the
                // error is returned, so leftovers are not reused on the next attempt.
                if (resultEnroll.httpCode == 404) {
                    deleteLocalSeedAndProvisioning(
                        coreEzioSingleton,
                        phisicalCardNumber,
                        tokenId
                    )
                }
                return resultEnroll
            }

            // Attaches both card numbers to the server seed so the saved record carries the keys
            // that getSeed and deleteSeedsByPhisicalCard take.
            val digitalCardSeedEntity = (resultEnroll as Result.Success).data.copy(
                encryptedCardNumber = digitalCard.encryptedCardNumber,
                encryptedPhisicalCard = phisicalCardNumber,
            )

            // The token id is needed both to provision the token and to build the validation body,
            // so an empty one aborts after cleanup.
            if (digitalCardSeedEntity.tokenId.isNullOrEmpty()) {
                deleteLocalSeedAndProvisioning(coreEzioSingleton, phisicalCardNumber, tokenId)
                return Result.Error(Exception("06tId"))
            }

            val resultSavingAndProvisioning = saveAndProvisioning(
                coreEzioSingleton, tokenId,
                digitalCardSeedEntity
            )

            if (resultSavingAndProvisioning is Result.Error)
                return resultSavingAndProvisioning

            val resultOTP =
                getOtp(coreEzioSingleton, tokenId, digitalCardSeedEntity)

            if (resultOTP is Result.Error)
                return resultOTP

            if (digitalCardSeedEntity.tokenName.isNullOrEmpty())
                return resultOTP

            val body = DCVVValidationBodyDto(
                otp = (resultOTP as Result.Success).data,
                cvv = dcvv,
                seed = DCVVValidationSeedDto(
                    tokenId = digitalCardSeedEntity.tokenId!!,
                    tokenName = digitalCardSeedEntity.tokenName!!
                )
            )


            val resultValidateCVV = interactor.validateDCVV(body)

            // If validation fails after a brand-new enrollment, the code retries once through
            // enrollProvisioningSaveAndGenerateOtp. That helper does not retry again.
            if (resultValidateCVV is Result.Error) {
                return enrollProvisioningSaveAndGenerateOtp(
                    phisicalCardNumber,
                    digitalCard,
                    coreEzioSingleton,
                    tokenId,
                    dcvv
                )
            } else {
                return resultOTP
            }
        }
    }

    override suspend fun turnOnOffCard(cardNumber: String, state: String): Result<Boolean> {
        return interactor.intTurnOnOffCard(cardNumber, state)
    }

    /**
     * The seed is saved before provisioning, so it stays stored even when token creation fails
     * with an error that is passed back.
     */
    private suspend fun saveAndProvisioning(
        coreEzioSingleton: CoreEzioSingleton,
        tokenId: String,
        digitalCardSeedEntity: DigitalCardSeedEntity,
    ): Result<Boolean> {

        seedsManager.saveSeed(digitalCardSeedEntity)

        val resultProvisioning =
            provisioningDigitalCard(coreEzioSingleton, tokenId, digitalCardSeedEntity)

        // A provisioning error whose message contains "exists", in any letter case, is reported as
        // success, and the flow goes on to generate a code from that token.
        if (resultProvisioning is Result.Error) {
            if (resultProvisioning.exception.message?.contains(
                    "exists",
                    true
                ) == true
            )
                return Result.Success(true)
        }

        return resultProvisioning
    }

    /**
     * The first parameter is matched against the physical card number; every caller passes
     * phisicalCardNumber. It removes every seed for that card and the token stored under tokenId.
     */
    private suspend fun deleteLocalSeedAndProvisioning(
        coreEzioSingleton: CoreEzioSingleton,
        encryptedCardNumber: String,
        tokenId: String
    ) {
        seedsManager.deleteSeedsByPhisicalCard(encryptedCardNumber)

        val tokenManager = coreEzioSingleton.oathService.tokenManager

        tokenManager.removeToken(tokenId)
    }

    override suspend fun getOpportunitiesCampaign(): Result<OpportunitiesDataDto> {
        return interactor.getOpportunitiesCampaign()
    }

    override suspend fun updateCampaign(updateCampaign: UpdateCampaign): Result<Any> {
        return interactor.updateCampaign(updateCampaign)
    }

    /**
     * Always starts by wiping local seed and token, then does enroll, save and provision, OTP, and
     * validation in that order. The steps match the fresh branch of enrollDigitalCard, except that
     * a second validation failure wipes local state again. It then returns the "04cvvValidate"
     * error instead of retrying, which bounds the recursion to one extra attempt.
     */
    private suspend fun enrollProvisioningSaveAndGenerateOtp(
        phisicalCardNumber: String,
        digitalCard: DigitalCardEntity,
        coreEzioSingleton: CoreEzioSingleton,
        tokenId: String,
        dcvv: String
    ): Result<String> {
        //delete local values if validation ends in error.
        deleteLocalSeedAndProvisioning(coreEzioSingleton, phisicalCardNumber, tokenId)

        val resultEnroll = interactor.intEnrollDigitalCard(digitalCard.id.toString())

        if (resultEnroll is Result.Error) {
            if (resultEnroll.httpCode == 404) {
                deleteLocalSeedAndProvisioning(
                    coreEzioSingleton,
                    phisicalCardNumber,
                    tokenId
                )
            }

            return resultEnroll
        }

        // Same copy as in enrollDigitalCard, so seeds saved by both paths carry identical keys.
        val enrolledSeed = (resultEnroll as Result.Success<DigitalCardSeedEntity>).data.copy(
            encryptedCardNumber = digitalCard.encryptedCardNumber,
            encryptedPhisicalCard = phisicalCardNumber,
        )

        if (enrolledSeed.tokenId.isNullOrEmpty()) {
            deleteLocalSeedAndProvisioning(coreEzioSingleton, phisicalCardNumber, tokenId)
            return Result.Error(Exception("06tId"))
        }

        val resultSavingAndProvisioning = saveAndProvisioning(
            coreEzioSingleton, tokenId,
            enrolledSeed
        )

        if (resultSavingAndProvisioning is Result.Error) {
            return resultSavingAndProvisioning
        }

        val resultGetOTPString =
            getOtp(coreEzioSingleton, tokenId, enrolledSeed)

        if (resultGetOTPString is Result.Error)
            return resultGetOTPString

        if (enrolledSeed.tokenName.isNullOrEmpty())
            return resultGetOTPString

        val body = DCVVValidationBodyDto(
            otp = (resultGetOTPString as Result.Success<String>).data,
            cvv = dcvv,
            seed = DCVVValidationSeedDto(
                tokenId = enrolledSeed.tokenId!!,
                tokenName = enrolledSeed.tokenName!!
            )
        )

        val resultValidateCVV = interactor.validateDCVV(body)

        if (resultValidateCVV is Result.Error) {
            //delete local values if validation ends in error.
            deleteLocalSeedAndProvisioning(
                coreEzioSingleton,
                phisicalCardNumber,
                tokenId
            )

            return Result.Error(Exception("04cvvValidate"))
        }
        return resultGetOTPString
    }

    /**
     * Wraps the callback-based createToken in a suspend call. Each outcome resumes the
     * continuation once: onSuccess, onError, or an exception thrown synchronously by createToken.
     */
    private suspend fun provisioningDigitalCard(
        coreEzioSingleton: CoreEzioSingleton,
        tokenId: String,
        digitalCardSeedEntity: DigitalCardSeedEntity,
    ): Result<Boolean> {

        return suspendCoroutine<Result<Boolean>> { continuation ->

            val passwordManager = IdpCore.getInstance().passwordManager

            // The password manager is logged in first whenever it is not already, before the
            // secure string and token are handled.
            if (!passwordManager.isLoggedIn) {
                passwordManager.login()
            }

            // The activation code is registrationCode followed by partialRegistrationCode, joined
            // in that order into a single secure string.
            val registrationCodeSecureString = coreEzioSingleton.secureStringFromString(
                digitalCardSeedEntity.registrationCode +
                        digitalCardSeedEntity.partialRegistrationCode
            )!!

            val provisioningConfiguration =
                setupEpsConfiguration(registrationCodeSecureString)

            val tokenFingerprintData = setupFingerprintTokenPolicy()

            try {
                coreEzioSingleton.oathService.tokenManager.createToken(
                    tokenId,
                    provisioningConfiguration,
                    tokenFingerprintData,
                    object : TokenManager.TokenCreationCallback {
                        override fun onSuccess(token: Token?, warnings: MutableMap<String, String>?) {
                            // The secure copy of the registration code is wiped once the token has
                            // been created.
                            registrationCodeSecureString.wipe()
                            continuation.resume(
                                Result.Success(true)
                            )
                        }

                        override fun onError(exception: IdpException) {
                            continuation.resume(
                                Result
                                    .Error(exception)
                            )
                        }
                    })
            } catch (exception: Exception) {
                continuation.resume(Result.Error(exception))
            }
        }
    }

    /**
     * Not suspending: it reads the token and computes the code synchronously. Only IdpException is
     * caught and turned into Result.Error; other exceptions reach the caller.
     */
    private fun getOtp(
        coreEzioSingleton: CoreEzioSingleton,
        tokenId: String,
        digitalCardSeedEntity: DigitalCardSeedEntity
    ): Result<String> {

        // Fails early with the "06tName" message when either the token id or the seed's pin is
        // empty, since both are needed to look up the token and unlock it.
        if (tokenId.isEmpty() || digitalCardSeedEntity.pin.isNullOrEmpty()) {
            return Result.Error(Exception("06tName"))
        }
        val input = coreEzioSingleton.pinAuthService.createAuthInput(
            digitalCardSeedEntity.pin
        )

        val oathService = coreEzioSingleton.oathService

        try {
            val passwordManager = IdpCore.getInstance().passwordManager

            if (!passwordManager.isLoggedIn) {
                passwordManager.login()
            }

            val fingerprintTokenPolicyData = FakeAppData.getCustomFingerprintData()
            // The token is fetched with fingerprint policy data and cast to SoftOathToken. A null
            // result is reported as "06erTk", the error enrollDigitalCard treats as a cue to
            // re-enroll.
            val token = oathService.tokenManager?.getToken(
                tokenId,
                fingerprintTokenPolicyData
            ) as SoftOathToken?

            if (token != null) {

                // DCV settings: SHA1 hash, a time step of 5 minutes, start time 0 and length 3.
                // The server validation has to agree with these values for codes to match.
                val dcvSettings = oathService.factory.createSoftDcvOathSettings().apply {
                    dcvHashAlgorithm = SoftOathSettings.OathHashAlgorithm.SHA1
                    setDcvTimeSetting(5, SoftOathSettings.OathTimestepType.MINUTES)
                    dcvStartTime = 0
                    dcvLength = 3
                }

                val dcvDevice = oathService.factory.createSoftDcvOathDevice(token, dcvSettings)

                // The pin-based auth input built above unlocks the token to compute the code,
                // which is returned as its string form.
                val dcv = dcvDevice.getDcv(input)

                return Result.Success(dcv.toString())

            } else return Result.Error(Exception("06erTk"))

        } catch (ex: IdpException) {
            return Result.Error(ex)
        }
    }
}
