/*
 * Holds OTP flow state in one shared instance that the companion's SingletonHandler creates
 * through the private constructor. Other classes read and write its fields, for example
 * InputCodeConfigurator reads configOtp to tell phone screens from email screens.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.models

import mx.com.zaltavan.atgadapterclient.dto.credit.CardInfo
import mx.com.zaltavan.atgadapterclient.dto.otp.OtpConfigResponse
import mx.com.zaltavan.atgadapterclient.params.ruc.card.CardCreditValidatorVirtualParams
import mx.com.zaltavan.shoppingapp.clean.base.di.SingletonHandler
import mx.com.zaltavan.shoppingapp.clean.modules.otp.modules.ListenerOtpComponent

class OtpConfig
private constructor(flag: Boolean) {

    // The lambda handed to SingletonHandler is the only place that constructs this class, because
    // the constructor is private.
    companion object : SingletonHandler<OtpConfig, Boolean>({ OtpConfig(it) })

    // card, cardATC, viewType and getConfigOtpLocal have private setters, so only code inside this
    // class can change them.
    var card: CardInfo? = null
        private set
    var configOtp: OtpConfigResponse? = null
    var email: String? = null
    var phoneNumber: String? = null
    var url: String? = null
    var encryptedCard: String? = null
    var otpMode: OtpMode? = null

    var cardATC: CardCreditValidatorVirtualParams? = null
        private set
    var cardNumber: String? = null
    var nickName: String? = null

    var cardType: String? = null
    var cardNickName: String? = null
    var institutionalCardName: String? = null
    var viewType: String? = null
        private set
    var weakHardFlow:String? = null
    var screenView: String? = null
    // Although the type is nullable, the field starts as false rather than null.
    var getConfigOtpLocal: Boolean? = false
        private set

    var listener: ListenerOtpComponent? = null

}
