/*
 * Declares an asynchronous source of credit card information that resolves a Promise with a
 * CreditCardsInfo.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.repository

import mx.com.zaltavan.atgadapterclient.dto.credit.CreditCardsInfo
import mx.com.zaltavan.shoppingapp.clean.base.promises.Promise

interface IRepositoryCreditCard {
    fun getCreditCardData(cardNickname:String, deviceID : String): Promise<CreditCardsInfo>
}
