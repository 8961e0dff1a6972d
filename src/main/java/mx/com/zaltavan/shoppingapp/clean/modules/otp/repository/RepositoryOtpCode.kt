/*
 * Requests and checks one-time access codes through WebServicesManager, wrapping each
 * callback-based service call in a Promise. generateCode reads the current mode from OtpConfig and
 * sends OPC and ATC to the Shapp request and every other mode to the credit request. The credit
 * request builds its card id, email and phone from OtpConfig according to that mode. Service error
 * callbacks resolve with null or false instead of rejecting, so a rejection only comes from an
 * exception thrown while the call is being issued. OtpConfig.getInstance(true) is read again on
 * every access, so its mode and contact data must be set before a code is generated.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.repository

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.credit.otp.GetOtpCodeDTO
import mx.com.zaltavan.atgadapterclient.params.ruc.otp.ValidateOTPShappParams
import mx.com.zaltavan.shoppingapp.clean.base.di.SingletonHandlerRepository
import mx.com.zaltavan.shoppingapp.clean.base.promises.Promise
import mx.com.zaltavan.shoppingapp.clean.modules.otp.models.OtpConfig
import mx.com.zaltavan.shoppingapp.clean.modules.otp.models.OtpMode
import mx.com.zaltavan.shoppingapp.clean.modules.ruc.models.SourceLiverpool
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager

/**
 * Clase que consume los diferentes SDKs para obtener 
 * y validar códigos de acceso
 */
class RepositoryOtpCode : IRepositoryOtpCode {

    // region COMPANION
    /**
     * Singleton
     */
    companion object : SingletonHandlerRepository<RepositoryOtpCode>({
        RepositoryOtpCode()
    })
    // endregion

    // region CUSTOM
    /**
     * Id de la tarjeta
     */
    fun getIDCard() = if (OtpConfig.getInstance(true).otpMode == OtpMode.SL) null else OtpConfig.getInstance(true).card?.cardId

    /**
     * Email Mask para el tipo de otp a generar
     */
    fun getEmail() = when (OtpConfig.getInstance(true).otpMode) {
        // SL, OPC and ATC use the plain email from OtpConfig; any other mode, including a null
        // mode, uses the card's masked email, which is null when no card is set.
        OtpMode.SL, OtpMode.OPC, OtpMode.ATC -> OtpConfig.getInstance(true).email
        else -> OtpConfig.getInstance(true).card?.maskedEmailVPL
    }

    /**
     * Telefono Mask para el tipo de otp a generar
     */
    private fun cleanPhone(): String? {
        // Quita el prefijo internacional separado por un espacio
        return if(OtpConfig.getInstance(true).phoneNumber.orEmpty().contains("+")) OtpConfig.getInstance(true).phoneNumber.orEmpty().split(" ")[1]
        else OtpConfig.getInstance(true).phoneNumber
    }

    /**
     * The phone follows the same mode split as the email, but only OPC and ATC pass through
     * cleanPhone.
     */
    fun getPhone() = when (OtpConfig.getInstance(true).otpMode) {
        OtpMode.SL -> OtpConfig.getInstance(true).phoneNumber
        // cleanPhone splits on spaces only when a plus sign is present and keeps the second piece,
        // so "+52 5512345678" becomes "5512345678".
        OtpMode.OPC, OtpMode.ATC -> cleanPhone()
        else -> OtpConfig.getInstance(true).card?.maskedPhoneNumberVPL
    }
    // endregion

    // region PROMISE
    /**
     * Promesa para obtener el código por VPL con el SDK de Credito
     */
    fun promiseOtpCredit(isEmail: Boolean): Promise<String?> {
        // Exactly one contact is sent, chosen by isEmail, and the other is sent as an empty
        // string; in SL mode the card id is null.
        return Promise { resolve, reject ->
            try {
                // A null otpMode makes the !! below throw inside the try block, so the promise
                // rejects instead of resolving.
                WebServicesManager.getInstance().getOTPCode(
                    getIDCard(),
                    if (isEmail) getEmail() else "",
                    if (!isEmail) getPhone() else "",
                    OtpConfig.getInstance(true).otpMode!!.nameMode,
                    true,
                    object : AtgAdapterClientController.AtgAdapterClientListener{
                        override fun onSuccessResponse(operation: AtgAdapterClient.Operation?, dto: AtgAdapterDto?) {
                            // On success the promise resolves with the identifier held in the
                            // response data.
                            val otpResponse = dto as GetOtpCodeDTO
                            resolve(otpResponse.data.identifier)
                        }

                        override fun onErrorResponse(operation: AtgAdapterClient.Operation?, dto: AtgAdapterDto?) {
                            // Service errors resolve with null rather than rejecting, so callers
                            // detect a failed request by checking for a null result.
                            resolve(null)
                        }
                    }
                )
            } catch (e: Exception) {
                reject(e)
            }
        }
    }

    /**
     * Promesa para obtener código de acceso por medio del SDK de Shapp
     */
    fun promiseOtpShapp(isEmail: Boolean, encryptedCard: String, nickName: String): Promise<String?> {
        return Promise { resolve, reject ->
            try {
                // Unlike the credit path, this request passes the isEmail flag itself, together
                // with the encrypted card, the nickname, the Shapp source and the device id,
                // rather than an email or phone value.
                WebServicesManager.getInstance().getOTPCodeV5(
                    SourceLiverpool.Shapp.source,
                    isEmail,
                    encryptedCard,
                    nickName,
                    Utilities.getRucAndroidDeviceID(),
                    object : AtgAdapterClientController.AtgAdapterClientListener{
                        override fun onSuccessResponse(operation: AtgAdapterClient.Operation?, dto: AtgAdapterDto?) {
                            // This response is not read, so success is reported as the fixed
                            // string "true", and an error resolves with null, the same result
                            // contract as the credit path.
                            resolve("true")
                        }

                        override fun onErrorResponse(operation: AtgAdapterClient.Operation?, dto: AtgAdapterDto?) {
                            resolve(null)
                        }
                    }
                )
            } catch (e: Exception) {
                reject(e)
            }
        }
    }
    // endregion

    // region CALLBACK
    /**
     * Genera un nuevo código
     * @param isEmail Es una bandera para consultar el email o el telefono
     */
    override fun generateCode(isEmail: Boolean): Promise<String?> {
        // The mode is read once per call; a null mode falls to the else branch and therefore
        // rejects in promiseOtpCredit.
        return when (OtpConfig.getInstance(true).otpMode){
            OtpMode.OPC, OtpMode.ATC -> {
                promiseOtpShapp(
                    isEmail,
                    OtpConfig.getInstance(true).encryptedCard ?: "",
                    OtpConfig.getInstance(true).nickName ?: ""
                )
            }
            else -> {
                promiseOtpCredit(isEmail)
            }
        }
    }

    /**
     * Valida código otp
     */
    override fun validateCodeShapp(params: ValidateOTPShappParams): Promise<Boolean> {
        // Resolves true on a success callback and false on an error callback; it rejects only if
        // issuing the request throws.
        return Promise { resolve,reject ->
            try {
                WebServicesManager.getInstance().validateOTPShaap(
                    params,
                    object : AtgAdapterClientController.AtgAdapterClientListener{
                        override fun onSuccessResponse(
                            operation: AtgAdapterClient.Operation?,
                            dto: AtgAdapterDto?
                        ) {
                            resolve(true)
                        }

                        override fun onErrorResponse(
                            operation: AtgAdapterClient.Operation?,
                            dto: AtgAdapterDto?
                        ) {
                            resolve(false)
                        }
                    }
                )
            } catch (e: Exception){
                reject(e)
            }
        }
    }

    /**
     * The identifier, code and functionality are forwarded unchanged to the validation service.
     */
    override fun validateCode(identifier: String, code: String, functionality: String): Promise<Boolean> {
        return Promise { resolve, reject ->
            try {
                WebServicesManager.getInstance().validateOTP(
                    identifier,
                    code,
                    functionality,
                    object : AtgAdapterClientController.AtgAdapterClientListener{
                        override fun onSuccessResponse(operation: AtgAdapterClient.Operation?, dto: AtgAdapterDto?) {
                            resolve(true)
                        }

                        override fun onErrorResponse(operation: AtgAdapterClient.Operation?, dto: AtgAdapterDto?) {
                            // Every error response, whether the code is wrong or the request
                            // failed, resolves false, so callers cannot tell these cases apart
                            // from the result.
                            resolve(false)
                        }
                    }
                )
            } catch (e: Exception) {
                reject(e)
            }
        }
    }
    // endregion
}
