/*
 * Turns the interactor's DTO results into the screen's own model types for NIP administration.
 * Each method awaits one interactor call and, on success, wraps the data in the matching model.
 * createNip and changeNip first Base64-encode the plain NIP into the request body. Failures keep
 * their exception, except in getLabels, which always reports success.
 */
package mx.com.zaltavan.shoppingapp.creditv2.adminNip

import com.nimbusds.jose.util.Base64

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.adminNip.AdminNipChangeCreateNipBody
import mx.com.zaltavan.data.credit.adminNip.AdminNipChangeNip
import mx.com.zaltavan.data.credit.adminNip.AdminNipCheckCard
import mx.com.zaltavan.data.credit.adminNip.AdminNipCheckNip
import mx.com.zaltavan.data.credit.adminNip.AdminNipCreateNip
import mx.com.zaltavan.data.credit.home.CreditLabels

class AdminNipPresenter(private var interactor: AdminNipContract.Interactor) : AdminNipContract.Presenter {

    override suspend fun getLabels(prefix: String): Result<CreditLabels> {
        val labels = when (val result = interactor.getLabels(prefix)) {
            is Result.Success -> result.data
            else -> null
        }
        // This is a success even when the interactor failed: the labels are then null inside
        // CreditLabels, so callers never see the failure here.
        return Result.Success(CreditLabels(labels))
    }

    override suspend fun checkCard(cardId: String): Result<AdminNipCheckCard> {
        // A failure is rebuilt as a new Error that carries the same exception, so it can take the
        // AdminNipCheckCard type.
        return when (val result = interactor.checkCard(cardId)) {
            is Result.Success -> Result.Success(AdminNipCheckCard(result.data))
            else -> Result.Error((result as Result.Error).exception)
        }
    }

    override suspend fun checkNip(cardId: String): Result<AdminNipCheckNip> {
        // Unlike the other methods, this one passes the interactor's Error instance through as it
        // is instead of building a new one.
        return when (val result = interactor.checkNip(cardId)) {
            is Result.Success -> Result.Success(AdminNipCheckNip(result.data))
            else -> result as Result.Error
        }
    }

    override suspend fun createNip(cardId: String, nip: String): Result<AdminNipCreateNip> {
        // The NIP is sent Base64-encoded
        val body = Base64.encode(nip).toString()
        // toString gives the encoded text, so a NIP of "1234" is sent as "MTIzNA==".
        return when (val result = interactor.createNip(cardId, AdminNipChangeCreateNipBody(body))) {
            is Result.Success -> Result.Success(AdminNipCreateNip(result.data))
            else -> Result.Error((result as Result.Error).exception)
        }
    }

    override suspend fun changeNip(cardId: String, nip: String): Result<AdminNipChangeNip> {
        // The NIP is sent Base64-encoded
        val body = Base64.encode(nip).toString()
        // This is the same encoding and error mapping as createNip, but it calls the change
        // endpoint.
        return when (val result = interactor.changeNip(cardId, AdminNipChangeCreateNipBody(body))) {
            is Result.Success -> Result.Success(AdminNipChangeNip(result.data))
            else -> Result.Error((result as Result.Error).exception)
        }
    }
}
