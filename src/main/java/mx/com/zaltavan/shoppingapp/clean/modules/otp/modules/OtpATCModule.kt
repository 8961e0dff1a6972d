/*
 * Fills the shared OtpConfig singleton for the ATC flow; the start inherited from OtpModuleBase
 * reads it, and because otpMode is ATC it loads configuration through the checkout repository.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.modules

import mx.com.zaltavan.shoppingapp.clean.modules.otp.models.OtpConfig
import mx.com.zaltavan.shoppingapp.clean.modules.otp.models.OtpMode

class OtpATCModule : OtpModuleBase() {
    fun setConfigurationAT(
        phoneNumber: String?, email: String?, encryptedCard: String?, nickName: String?, weakHardFlow: String?,
        screenView: String?, institutionalCardName: String?, cardType: String?, url: String?, cardNumber: String?,
        cardNickName: String?
    ) {
        // Each line fetches the same singleton through getInstance(true), so every value set here
        // is what start and the OTP screens later read; call this before start.
        OtpConfig.getInstance(true).otpMode = OtpMode.ATC
        OtpConfig.getInstance(true).email = email
        OtpConfig.getInstance(true).phoneNumber = phoneNumber
        OtpConfig.getInstance(true).encryptedCard = encryptedCard
        OtpConfig.getInstance(true).nickName = nickName
        OtpConfig.getInstance(true).weakHardFlow = weakHardFlow
        OtpConfig.getInstance(true).screenView = screenView
        OtpConfig.getInstance(true).institutionalCardName = institutionalCardName
        OtpConfig.getInstance(true).cardType = cardType
        OtpConfig.getInstance(true).cardNumber = cardNumber
        OtpConfig.getInstance(true).url = url
        OtpConfig.getInstance(true).cardNickName = cardNickName
    }
}
