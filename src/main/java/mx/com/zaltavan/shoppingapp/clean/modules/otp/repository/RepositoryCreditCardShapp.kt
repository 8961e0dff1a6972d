/*
 * Validates a card through the web service layer and reduces the reply to its contact details as
 * CreditShappData. getCreditCardData wraps the listener-based WebServicesManager call in a
 * Promise. Failures reject with the DTO status description, and a successful reply resolves with
 * its email and phone. The companion object provides a shared instance.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.repository

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.params.ruc.card.CardCreditValidatorVirtualParams
import mx.com.zaltavan.atgadapterclient.params.ruc.card.CardOtpInfo
import mx.com.zaltavan.shoppingapp.clean.base.di.SingletonHandlerRepository
import mx.com.zaltavan.shoppingapp.clean.base.promises.Promise
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager

class RepositoryCreditCardShapp : IRepositoryCreditCardShapp {
    override fun getCreditCardData(params: CardCreditValidatorVirtualParams?): Promise<CreditShappData> {
        return Promise { resolve, reject ->
            try {
                // The nullable params are passed to the service call unchanged.
                WebServicesManager.getInstance().postcardCreditValidatorUntrusted(params,object : AtgAdapterClientController.AtgAdapterClientListener {
                    override fun onErrorResponse(
                        operation: AtgAdapterClient.Operation?,
                        dto: AtgAdapterDto?
                    ) {
                        // The message is null when the dto or its status is null.
                        reject(Exception(dto?.status?.errorDescription))
                    }

                    override fun onSuccessResponse(
                        operation: AtgAdapterClient.Operation?,
                        dto: AtgAdapterDto?
                    ) {
                        // A DTO that is null or not a CardOtpInfo makes this cast throw
                        // ClassCastException.
                        val cardcreditInfo = dto as CardOtpInfo
                        // Only email and phone are copied, so error keeps its default of false on
                        // success.
                        resolve(CreditShappData(cardcreditInfo.data.email,cardcreditInfo.data.phone))
                    }
                })
            } catch (e: Exception) {
                // Exceptions thrown while starting the call become a rejection.
                reject(e)
            }
        }
    }

    /**
     * The companion builds the instance through SingletonHandlerRepository with this factory
     * lambda.
     */
    companion object : SingletonHandlerRepository<RepositoryCreditCardShapp>({ RepositoryCreditCardShapp() })
}
