/*
 * Turns the callback-based tax regime and CFDI-use requests of the web-service manager into
 * suspend functions. Each method suspends and hands the manager a one-shot listener. It then
 * resumes with a success or error ResponseAtgDto, depending on which callback fires, so callers
 * get either outcome as a returned value instead of an exception.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.data.datasource.impl

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.shoppingapp.common.data.ResponseAtgDto
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.common.managers.webservice.ServiceData
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.data.datasource.TaxRegimesRemoteDataSource

class TaxRegimesRemoteDataSourceImpl : TaxRegimesRemoteDataSource {

    /**
     * Fetched once when the instance is built, and both request methods send their calls through
     * it.
     */
    private val service: ServiceData = WebServicesManager.getInstance()

    override suspend fun getAllTaxRegimes(key: String): ResponseAtgDto<AtgAdapterDto> {
        // suspendCoroutine keeps the caller suspended until the listener resumes it. Only one
        // callback may fire, and only once, because resuming the same continuation a second time
        // throws IllegalStateException.
        return suspendCoroutine { continuation ->
            service.getAllRegimes(
                object : AtgAdapterClientController.AtgAdapterClientListener {
                    override fun onSuccessResponse(operation: AtgAdapterClient.Operation, data: AtgAdapterDto) {
                        // The operation argument is ignored, and the payload is wrapped as a
                        // success result.
                        continuation.resume(ResponseAtgDto.success(data))
                    }

                    override fun onErrorResponse(operation: AtgAdapterClient.Operation, data: AtgAdapterDto) {
                        // Errors come back as a normal result that carries the error payload
                        // rather than being thrown, so callers must check the wrapper.
                        continuation.resume(ResponseAtgDto.error(data))
                    }
                },
                key
            )
        }
    }

    override suspend fun getValidUsoCfdi(
        key: String,
        rfcClient: String
    ): ResponseAtgDto<AtgAdapterDto> {
        // Uses the same bridging as getAllTaxRegimes, with the client RFC passed to the service
        // after the key.
        return suspendCoroutine { continuation ->
            service.getValidUsoCfdi(
                object : AtgAdapterClientController.AtgAdapterClientListener {
                    override fun onSuccessResponse(operation: AtgAdapterClient.Operation, data: AtgAdapterDto) {
                        continuation.resume(ResponseAtgDto.success(data))
                    }

                    override fun onErrorResponse(operation: AtgAdapterClient.Operation, data: AtgAdapterDto) {
                        continuation.resume(ResponseAtgDto.error(data))
                    }
                },
                key,
                rfcClient
            )
        }
    }
}
