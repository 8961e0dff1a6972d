/*
 * Asks the backend whether a card number is on a whitelist and turns the answer into a
 * ZeroFriction value. isWhiteList fills a WhiteListBody from the card number, this device's id, a
 * fixed source and the session email, sends it through WebServicesManager, and settles the promise
 * inside the listener callback. Error responses resolve to No, and so do success payloads that are
 * not a WhiteListDto. The reject callback is never called here.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.ruc.repository

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.checkout.whitelist.WhiteListDto
import mx.com.zaltavan.atgadapterclient.params.ruc.card.WhiteListBody
import mx.com.zaltavan.shoppingapp.clean.base.di.SingletonHandlerRepository
import mx.com.zaltavan.shoppingapp.clean.base.models.ZeroFriction
import mx.com.zaltavan.shoppingapp.clean.base.promises.Promise
import mx.com.zaltavan.shoppingapp.clean.modules.ruc.models.SourceLiverpool
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager

class RepositoryWhiteListZeroFriction {


    fun isWhiteList(cardNumber: String): Promise<ZeroFriction?> {
        return Promise { resolve, _ ->
            val body = WhiteListBody()
            body.cardNumber = cardNumber
            body.deviceId = Utilities.getRucAndroidDeviceID()
            body.source = SourceLiverpool.Shapp.source
            body.email = AppContext.getInstance().email

            WebServicesManager.getInstance().getWhiteList(
                body,
                object : AtgAdapterClientController.AtgAdapterClientListener {
                    override fun onSuccessResponse(operation: AtgAdapterClient.Operation?, dto: AtgAdapterDto?) {
                        if (dto is WhiteListDto) {
                            // Yes only when the response says the card exists. A false flag falls
                            // through to No.
                            if (dto.data.isExists) {
                                resolve(ZeroFriction.Yes)
                                return
                            }
                            resolve(ZeroFriction.No)
                            return
                        }
                        resolve(ZeroFriction.No)
                    }

                    // Failures resolve with No instead of rejecting, so callers cannot tell an
                    // error from a card that is not listed.
                    override fun onErrorResponse(operation: AtgAdapterClient.Operation?, dto: AtgAdapterDto?) {
                        resolve(ZeroFriction.No)
                    }
                })
        }
    }

    companion object {
        private val mapCard = mutableMapOf<String, Boolean>()
        /**
         * Gives shared access to one repository instance through SingletonHandlerRepository.
         */
        val repository = SingletonHandlerRepository { RepositoryWhiteListZeroFriction() }
    }
}
