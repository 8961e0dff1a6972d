package mx.com.zaltavan.shoppingapp.clean.modules.otp.repository

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import mx.com.zaltavan.atgadapterclient.dto.otp.ChangeInfoOtp
import mx.com.zaltavan.atgadapterclient.dto.otp.ChooseVerification
import mx.com.zaltavan.atgadapterclient.dto.otp.EmailOtp
import mx.com.zaltavan.atgadapterclient.dto.otp.MessagesOtp
import mx.com.zaltavan.atgadapterclient.dto.otp.OtpConfigRootDto
import mx.com.zaltavan.atgadapterclient.dto.otp.PhoneNumberOtp
import mx.com.zaltavan.shoppingapp.clean.base.di.SingletonHandlerRepository
import mx.com.zaltavan.shoppingapp.clean.base.promises.Promise
import mx.com.zaltavan.shoppingapp.clean.base.utils.MockType
import mx.com.zaltavan.shoppingapp.clean.modules.otp.models.OtpConfig
import mx.com.zaltavan.shoppingapp.clean.modules.otp.models.OtpMode
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager

@StabilityInferred(parameters = 1)
class RepositoryOtpConfigCheckout : IRepositoryOtpConfig {
    companion object : SingletonHandlerRepository<RepositoryOtpConfigCheckout>(::RepositoryOtpConfigCheckout)

    /**
     * Método de selección de método de verificación.
     *
     * @param functionalityKey Llave de conf de funcionalidades.
     * @return Método de verificación.
     */
    override fun getChooseVerification(functionalityKey: String): ChooseVerification? {
        /**
         * Returns null whenever no config is stored or it lacks this section; the same holds for
         * every getter below.
         */
        return OtpConfig.getInstance(true).configOtp?.chooseVerification
    }

    /**
     * Método de obtención del objeto que contiene las descripciones en pantalla disponibles
     * para cada componente en la vista actual.
     *
     * @return Objeto que contiene las descripciones para cada componente en pantalla disponible.
     */
    override fun getMessages(): MessagesOtp? {
        return OtpConfig.getInstance(true).configOtp?.messages
    }

    /**
     * Método de obtención del objeto con la configuración del OTP por correo.
     *
     * @return Objeto con la configuración del OTP por correo.
     */
    override fun getEmail(functionalityKey: String): EmailOtp? {
        return OtpConfig.getInstance(true).configOtp?.email
    }

    /**
     * Método de obtención del objeto con la configuración del OTP por número de teléfono.
     *
     * @return Objeto con la configuración del OTP por número de teléfono.
     */
    override fun getPhone(functionalityKey: String): PhoneNumberOtp? {
        return OtpConfig.getInstance(true).configOtp?.phoneNumber
    }

    /**
     * Método de obtención del objeto con la configuración para actualización de correo.
     *
     * @return Objeto con la configuración para actualización de correo
     * (flujo fuerte de OTP para actualizar el correo de usuario).
     */
    override fun getChangeInfoEmail(): ChangeInfoOtp? {
        return OtpConfig.getInstance(true).configOtp?.email?.changeInfo
    }

    /**
     * Método de obtención del objeto con la configuración para actualización de teléfono.
     *
     * @return Objeto con la configuración para actualización de número de teléfono
     * (flujo fuerte de OTP para actualizar el número telefónico de usuario).
     */
    override fun getChangeInfoPhone(): ChangeInfoOtp? {
        return OtpConfig.getInstance(true).configOtp?.phoneNumber?.changeInfo
    }

    /**
     * Método de obtención del objeto con la configuración del método de verificación.
     *
     * @return Objeto con la configuración del método de verificación.
     */
    override fun getChangeInfoChooseVerification(): ChangeInfoOtp? {
        return OtpConfig.getInstance(true).configOtp?.chooseVerification?.changeInfo
    }

    /**
     * Method to obtain the configuration mock file type for OTP module access.
     *
     * @return Configuration mock file type for OTP module.
     */
    val mockType: MockType
        get() {
            // SL has its own mock file, AT and ATC share one, and any other value uses the generic
            // file.
            return when (OtpConfig.getInstance(true).otpMode) {
                OtpMode.SL -> MockType.OtpConfigSL
                OtpMode.AT, OtpMode.ATC -> MockType.OtpConfigAT
                else -> MockType.OtpConfigGeneric
            }
        }

    /**
     * Resolves true once a config has been stored and never resolves false; any failure while
     * reading or parsing rejects with the thrown exception.
     */
    override fun getGlobalConfig(): Promise<Boolean> {
        return Promise { resolve, reject ->
            try {
                // Only an explicit true selects the bundled mock; false or null falls through to
                // the remote configuration.
                if (OtpConfig.getInstance(true).getConfigOtpLocal == true) {
                    // Load the mock configuration from the assets file of the current mode
                    val configRoot = try {
                        // The file name follows mockType, so the current otpMode decides which
                        // asset is loaded.
                        val json = AppContext.getInstance().context.assets.open(mockType.fileName)
                            .bufferedReader().use { it.readText() }
                        Gson().fromJson(json, OtpConfigRootDto::class.java)
                    } catch (error: IOException) {
                        error.printStackTrace()
                        null
                    }
                    // When the asset could not be read, configRoot is null and !! throws; the
                    // outer catch then rejects the promise instead of resolving with no config
                    // stored.
                    OtpConfig.getInstance(true).configOtp = configRoot!!.data
                    resolve(true)
                } else {
                    val gson = Gson()
                    val dtoType = object : TypeToken<OtpConfigRootDto>() {}.type
                    // Invalid JSON in the remote value makes Gson throw, which ends in a
                    // rejection.
                    val firebaseObj: OtpConfigRootDto = gson.fromJson(
                        FirebaseManager.getInstance()
                            .getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.RucOtpConfig),
                        dtoType)
                    // Remote config always has masked cleared before it is stored; the local mock
                    // keeps whatever masked value its file holds.
                    firebaseObj.data.masked = false
                    OtpConfig.getInstance(true).configOtp = firebaseObj.data
                    resolve(true)
                }
            } catch (error: Exception) {
                reject(error)
            }
        }
    }
}
