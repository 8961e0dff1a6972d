/*
 * Supplies the verification options screen with its settings and with masked contact data for a
 * card nickname.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.presenter

import mx.com.zaltavan.shoppingapp.clean.base.promises.Promise

interface IGetOptionsOtpPresenter {
    fun getConfig()
    fun getMaskedData(cardNickname: String, isMasked: Boolean): Promise<Any>
}
