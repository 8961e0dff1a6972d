/*
 * Fetches credit card information from the web service layer and hands it back as a Promise.
 * getCreditCardData wraps the listener-based WebServicesManager request: the error callback
 * rejects and the success callback casts the DTO and resolves. The companion object provides a
 * shared instance.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.repository

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.credit.CreditCardsInfo
import mx.com.zaltavan.shoppingapp.clean.base.di.SingletonHandlerRepository
import mx.com.zaltavan.shoppingapp.clean.base.promises.Promise
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager

class RepositoryCreditCard : IRepositoryCreditCard {
    override fun getCreditCardData(
        cardNickname: String,
        deviceID: String
    ): Promise<CreditCardsInfo> {
        // The Promise settles once, from whichever listener callback the request triggers.
        return Promise { resolve, reject ->
            try {
                WebServicesManager.getInstance().requestCreditCards(object : AtgAdapterClientController.AtgAdapterClientListener {
                    override fun onErrorResponse(
                        operation: AtgAdapterClient.Operation?,
                        dto: AtgAdapterDto?
                    ) {
                        // The message comes from the DTO status and is null when the dto or its
                        // status is null.
                        reject(Exception(dto?.status?.errorDescription))
                    }

                    override fun onSuccessResponse(
                        operation: AtgAdapterClient.Operation?,
                        dto: AtgAdapterDto?
                    ) {
                        // A DTO that is null or not a CreditCardsInfo makes this cast throw
                        // ClassCastException.
                        val creditCardsInfo = dto as CreditCardsInfo
                        resolve(creditCardsInfo)
                    }
                })
            } catch (e: Exception) {
                // Exceptions thrown while starting the request become a rejection instead of
                // escaping the Promise body.
                reject(e)
            }
        }
    }

    /**
     * The companion builds the instance through SingletonHandlerRepository with this factory
     * lambda.
     */
    companion object : SingletonHandlerRepository<RepositoryCreditCard>({ RepositoryCreditCard() })
}
