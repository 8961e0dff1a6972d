/*
 * Turns the callback-based last-password-reset request on the shared web services manager into a
 * suspending call. The coroutine waits until the listener fires, then resumes with a success
 * response wrapping the returned DTO, or with an error response wrapping the error DTO, which may
 * be null.
 */
package mx.com.zaltavan.shoppingapp.common.changepassword.framework

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.shoppingapp.common.changepassword.data.datasource.ICheckLastPasswordResetRemoteDataSource
import mx.com.zaltavan.shoppingapp.common.data.DataResponse
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.common.managers.webservice.ServiceData

class CheckLastPasswordResetRemoteDataSource : ICheckLastPasswordResetRemoteDataSource {

    /**
     * Obtained once per data source instance from the manager's singleton accessor.
     */
    private val service: ServiceData = WebServicesManager.getInstance()

    override suspend fun checkLastPasswordReset(): DataResponse<AtgAdapterDto> {
        // The listener must call back exactly once: a second resume throws IllegalStateException,
        // and with no callback this non-cancellable suspension never ends.
        return suspendCoroutine { continuation ->
            service.requestLastPasswordReset(object : AtgAdapterClientController.AtgAdapterClientListener {
                override fun onSuccessResponse(
                    operation: AtgAdapterClient.Operation?, successResponseDto: AtgAdapterDto
                ) {
                    continuation.resume(DataResponse.success(successResponseDto))
                }

                override fun onErrorResponse(operation: AtgAdapterClient.Operation?, dto: AtgAdapterDto?) {
                    continuation.resume(DataResponse.error(dto))
                }
            })
        }
    }
}
