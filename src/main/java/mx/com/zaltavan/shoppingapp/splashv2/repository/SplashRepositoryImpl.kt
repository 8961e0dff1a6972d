/*
 * Wraps the shared web services manager's logout request for the splash flow, turning its listener
 * callbacks into a two-method result interface. Success passes nothing on, while failure yields a
 * LoginAnalytic whose error phase depends on whether the logout was part of a token refresh.
 */
package mx.com.zaltavan.shoppingapp.splashv2.repository

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.myaccount.login.domain.model.LoginAnalytic

class SplashRepositoryImpl {
    /**
     * Realiza una llamada a ATG, para hacer logout de la sesión.
     *
     * @param callback interface [LogoutATGResult]
     */
    fun logoutAtg(callback: LogoutATGResult, refreshToken: Boolean) {
        // The refreshToken flag does not change the request itself; it only labels the error
        // reported below.
        WebServicesManager.getInstance().requestLogoutService(
            object : AtgAdapterClientController.AtgAdapterClientListener {
                override fun onSuccessResponse(operation: AtgAdapterClient.Operation?, dto: AtgAdapterDto?) {
                    callback.success()
                }

                override fun onErrorResponse(operation: AtgAdapterClient.Operation?, dto: AtgAdapterDto?) {
                    // The error detail is the server's detailed description cut to at most 100
                    // characters, or empty when it is absent or blank.
                    callback.error(
                        LoginAnalytic(
                            phase = "Auto logout",
                            errorPhase = if(refreshToken) "Refrescado de tokens" else "Logout ecommerce",
                            errorMessage = "",
                            status = "Error",
                            errorDetail = dto?.status?.detailedErrorDescription?.takeIf { it.isNullOrBlank().not() }?.take(100).orEmpty()
                        )
                    )
                }
            }
        )
    }

    interface LogoutATGResult {
        fun success()
        fun error(loginAnalytic: LoginAnalytic)
    }
}
