/*
 * Sends a wallet update built from a card request and a status chosen by the caller, and reports
 * whether the service call succeeded.
 */
package com.zaltavan.credit.landing.model.domain

import mx.com.mitedor.data.credit.models.MakeTheCardReliableRequest
import mx.com.zaltavan.atgadapterclient.params.credit.WalletParams
import mx.com.zaltavan.credit.dataAccess.network.CreditService

class PutWallet(private val service: CreditService) {

    suspend fun putWallet(request: MakeTheCardReliableRequest, status: String) : Boolean
    {
        val walletParams = WalletParams().also { params ->
            params.cardId = request.cardId
            // The fields from here to the isPut call are fixed for every request. The other fields
            // are copied from the request or the status argument.
            params.isEncryptedMed = false
            params.encryptedCardNumber = request.encryptedCardNumber
            params.status = status
            params.isRucActive(true)
            params.isPut(true)
            params.source = request.source
            params.deviceId = request.deviceId
            params.activityId = request.activityId
        }

        // Only the success flag is returned and the response body is discarded, so an unsuccessful
        // status yields false.
        return service.putWallet(walletParams).isSuccessful
    }

}
