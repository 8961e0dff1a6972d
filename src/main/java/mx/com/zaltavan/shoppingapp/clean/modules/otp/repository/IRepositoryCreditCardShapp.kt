/*
 * Declares an asynchronous lookup that turns optional card validator params into a Promise of
 * CreditShappData contact details.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.repository

import mx.com.zaltavan.atgadapterclient.params.ruc.card.CardCreditValidatorVirtualParams
import mx.com.zaltavan.shoppingapp.clean.base.promises.Promise

interface IRepositoryCreditCardShapp {
    fun getCreditCardData(params: CardCreditValidatorVirtualParams?): Promise<CreditShappData>
}
