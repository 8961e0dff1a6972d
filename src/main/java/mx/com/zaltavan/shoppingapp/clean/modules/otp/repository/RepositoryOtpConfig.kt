/*
 * Loads the OTP configuration into the shared OtpConfig instance and reads sections back out of
 * it. getGlobalConfig fills OtpConfig.configOtp in one of two ways. When getConfigOtpLocal is set,
 * it parses a JSON asset chosen by the current otpMode. Otherwise it goes through
 * LabelCacheManager and, when that does not take the request, through WebServicesManager. Every
 * accessor reads configOtp again on each call and returns null until a load has stored a value, so
 * getGlobalConfig has to complete first.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.repository

import com.google.gson.Gson
import java.io.IOException
import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.otp.ChangeInfoOtp
import mx.com.zaltavan.atgadapterclient.dto.otp.ChooseVerification
import mx.com.zaltavan.atgadapterclient.dto.otp.EmailOtp
import mx.com.zaltavan.atgadapterclient.dto.otp.MessagesOtp
import mx.com.zaltavan.atgadapterclient.dto.otp.OtpConfigRootDto
import mx.com.zaltavan.atgadapterclient.dto.otp.PhoneNumberOtp
import mx.com.zaltavan.atgadapterclient.params.otp.OtpConfigParams
import mx.com.zaltavan.shoppingapp.clean.base.di.SingletonHandlerRepository
import mx.com.zaltavan.shoppingapp.clean.base.promises.Promise
import mx.com.zaltavan.shoppingapp.clean.base.utils.MockType
import mx.com.zaltavan.shoppingapp.clean.modules.otp.models.OtpConfig
import mx.com.zaltavan.shoppingapp.clean.modules.otp.models.OtpMode
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.LabelCacheManager
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager

/**
 * Reads and writes no state of its own; all configuration lives in OtpConfig.getInstance(true).
 */
class RepositoryOtpConfig : IRepositoryOtpConfig {
    companion object : SingletonHandlerRepository<RepositoryOtpConfig>(::RepositoryOtpConfig)


    /**
     * Resolves true once configOtp is stored and false when a remote listener reports an error. It
     * rejects only when an exception escapes while the promise block is running.
     */
    override fun getGlobalConfig(): Promise<Boolean> {
        return Promise { resolve, reject ->
            try {
                val instance = OtpConfig.getInstance(true)
                // Comparing with == true sends a null flag down the remote branch, the same as
                // false.
                if (instance.getConfigOtpLocal == true){

                    // Qualified with the class label because a bare name inside the Promise lambda
                    // could resolve to a different receiver.
                    val mockType: MockType = this@RepositoryOtpConfig.mockType
                    // Read the mock JSON from the assets; a failed read leaves the dto null
                    var otpConfigRootDto: OtpConfigRootDto? = null
                    try {
                        val json = AppContext.getInstance().getContext().assets
                            .open(mockType.fileName)
                            .bufferedReader()
                            .use { it.readText() }
                        otpConfigRootDto = Gson().fromJson(json, OtpConfigRootDto::class.java)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    // If the asset read failed, otpConfigRootDto is still null here, so !! throws
                    // and the outer catch rejects the promise.
                    OtpConfig.getInstance(true).configOtp = otpConfigRootDto!!.data

                    resolve(true)



                }else{
                    val otpConfigParams = OtpConfigParams()
                    // A null otpMode sends an empty functionality key.
                    otpConfigParams.functionalityKey = OtpConfig.getInstance(true).otpMode?.nameMode
                        ?: ""

                    // The web request runs only when processLocalFunctionality returns false. When
                    // it returns true, the promise settles only through this listener.
                    if ( ! LabelCacheManager.processLocalFunctionality(
                        OtpConfig.getInstance(true).otpMode?.nameMode ?: ""
                        , object : AtgAdapterClientController.AtgAdapterClientListener{
                            override fun onSuccessResponse(
                                operation: AtgAdapterClient.Operation,
                                successResponseDto: AtgAdapterDto
                            ) {
                                // The cast assumes the success payload is an OtpConfigRootDto; any
                                // other type throws ClassCastException inside the callback.
                                val response = successResponseDto as OtpConfigRootDto
                                OtpConfig.getInstance(true).configOtp = response.data
                                resolve(true)
                            }

                            override fun onErrorResponse(
                                operation: AtgAdapterClient.Operation,
                                errorResponseDto: AtgAdapterDto
                            ) {
                                // Errors settle the promise with false instead of rejecting it, so
                                // callers have to check the boolean.
                                resolve(false)
                            }
                        })) {
                        // Same handling as the listener above; otpConfigParams carries the
                        // functionality key to the request.
                        WebServicesManager.getInstance().requestOtpConfig(object : AtgAdapterClientController.AtgAdapterClientListener{
                            override fun onSuccessResponse(
                                operation: AtgAdapterClient.Operation,
                                successResponseDto: AtgAdapterDto
                            ) {
                                val response = successResponseDto as OtpConfigRootDto
                                OtpConfig.getInstance(true).configOtp = response.data
                                resolve(true)
                            }

                            override fun onErrorResponse(
                                operation: AtgAdapterClient.Operation,
                                errorResponseDto: AtgAdapterDto
                            ) {
                                resolve(false)
                            }

                        }, otpConfigParams)
                    }
                }

            } catch (e: Exception) {
                reject(e)
            }

        }
    }



    /**
     * Returns null while no configuration has been loaded; chooseVerification may also be null
     * inside a loaded config.
     */
    override fun getChooseVerification(functionalityKey: String): ChooseVerification? {
        val configOtp = OtpConfig.getInstance(true).configOtp
        return if (configOtp != null) {
            configOtp.chooseVerification
        } else {
            null
        }
    }

    override fun getMessages(): MessagesOtp? {
        val configOtp = OtpConfig.getInstance(true).configOtp
        return if (configOtp != null) {
            configOtp.messages
        } else null
    }


    override fun getEmail(functionalityKey: String): EmailOtp? {
        val configOtp = OtpConfig.getInstance(true).configOtp
        return if (configOtp != null) {
            configOtp.email
        } else {
            null
        }
    }

    override fun getPhone(functionalityKey: String): PhoneNumberOtp? {
        val configOtp = OtpConfig.getInstance(true).configOtp
        return if (configOtp != null) {
            configOtp.phoneNumber
        } else {
            null
        }
    }

    /**
     * Checks both levels, so this returns null when there is no config or no email section.
     */
    override fun getChangeInfoEmail(): ChangeInfoOtp? {
        val configOtp = OtpConfig.getInstance(true).configOtp
        if (configOtp != null) {
            val email = configOtp.email
            if (email != null) {
                return email.changeInfo
            }
        }
        return null
    }

    /**
     * Same two-level null check as getChangeInfoEmail, applied to the phone section.
     */
    override fun getChangeInfoPhone(): ChangeInfoOtp? {
        val configOtp = OtpConfig.getInstance(true).configOtp
        if (configOtp != null) {
            val phoneNumber = configOtp.phoneNumber
            if (phoneNumber != null) {
                return phoneNumber.changeInfo
            }
        }
        return null
    }

    /**
     * Same two-level null check, applied to the chooseVerification section.
     */
    override fun getChangeInfoChooseVerification(): ChangeInfoOtp? {
        val configOtp = OtpConfig.getInstance(true).configOtp
        if (configOtp != null) {
            val chooseVerification = configOtp.chooseVerification
            if (chooseVerification != null) {
                return chooseVerification.changeInfo
            }
        }
        return null
    }

    // LOCAL MOCK

    val mockType: MockType
        get() {
            // For example, SL maps to OtpConfigSL, AT and ATC both map to OtpConfigAT, and HP, a
            // null mode or any other mode keep OtpConfigGeneric.
            val otpMode = OtpConfig.getInstance(true).otpMode
            var mockType = MockType.OtpConfigGeneric
            when (otpMode) {
                OtpMode.SL -> mockType = MockType.OtpConfigSL
                OtpMode.HP -> mockType = MockType.OtpConfigGeneric
                OtpMode.AT, OtpMode.ATC -> mockType = MockType.OtpConfigAT
                else -> {}
            }
            // The selected fileName is the asset that getGlobalConfig opens in local mode.
            return mockType
        }
}
