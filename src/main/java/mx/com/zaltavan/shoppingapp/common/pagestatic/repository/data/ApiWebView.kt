/*
 * Wraps a callback-based static page request in an RxJava Single. getStaticPage builds a Single
 * that, on each subscription, asks the shared web services manager for the page and passes it a
 * listener from getListenerAtg bound to that subscriber's emitter. The listener turns the success
 * callback into onSuccess. An error callback becomes a NetworkException when the utility check
 * flags a no-connection case, becomes onSuccess carrying the error payload otherwise, and becomes
 * an IllegalStateException when no payload arrives.
 */
package mx.com.zaltavan.shoppingapp.common.pagestatic.repository.data

import io.reactivex.Single
import io.reactivex.SingleEmitter

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.staticpages.StaticPageParams
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.common.managers.webservice.ServiceData
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.pagestatic.exception.NetworkException

class ApiWebView {

    private val webServiceManager: ServiceData = WebServicesManager.getInstance()

    fun getStaticPage(params: StaticPageParams): Single<AtgAdapterDto> {
        // Nothing is requested until subscription, and every new subscriber starts its own call to
        // the manager.
        return Single.create { emitter ->
            webServiceManager.getStaticPage(
                getListenerAtg(emitter),
                params
            )
        }
    }

    /**
     * Forwards the service response to the emitter; a missing connection is reported as a [NetworkException].
     */
    private fun getListenerAtg(
        emitter: SingleEmitter<AtgAdapterDto>
    ): AtgAdapterClientController.AtgAdapterClientListener {

        return object : AtgAdapterClientController.AtgAdapterClientListener {
            override fun onSuccessResponse(
                operation: AtgAdapterClient.Operation?,
                atgAdapterDto: AtgAdapterDto?
            ) {
                // The non-null assertion throws inside the callback if the service reports success
                // without a payload.
                emitter.onSuccess(atgAdapterDto!!)

            }

            override fun onErrorResponse(
                operation: AtgAdapterClient.Operation?,
                atgAdapterDto: AtgAdapterDto?
            ) {
                if (atgAdapterDto != null) {
                    if (Utilities.checkToShowNoInternetConnectionAlert(atgAdapterDto)) {
                        emitter.onError(NetworkException(atgAdapterDto.status.errorDescription))
                    } else {
                        // Error responses that are not connectivity failures still complete as
                        // success, so subscribers must read the status inside the DTO themselves.
                        emitter.onSuccess(atgAdapterDto)
                    }
                } else {
                    emitter.onError(IllegalStateException("Error response without data"))
                }
            }
        }
    }
}
