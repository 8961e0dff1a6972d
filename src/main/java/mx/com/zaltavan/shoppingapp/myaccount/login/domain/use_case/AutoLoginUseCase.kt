/*
 * Restores a saved login session when the app starts and returns the outcome from a suspending
 * invoke. invoke sends a start tag and then picks a path. Valid credentials in the credentials
 * manager, or an expired stored token, lead to a token refresh first. A stored token that has not
 * expired goes straight to validation, and no token at all ends with NOT_TOKEN_SAVED. Validation
 * runs on the IO dispatcher and either restores saved cookies and checks the profile, or logs in
 * to ATG through Firebase. Results come back through callbacks that resume the continuation
 * captured in invoke.
 */
package mx.com.zaltavan.shoppingapp.myaccount.login.domain.use_case

import com.auth0.android.result.Credentials
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.account.login.LoginDto
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.myaccount.login.domain.model.LoginAnalytic
import mx.com.zaltavan.shoppingapp.myaccount.login.managers.Auth0CredentialsManager
import mx.com.zaltavan.shoppingapp.myaccount.login.managers.IAuth0Credentials
import mx.com.zaltavan.shoppingapp.myaccount.login.repository.LoginRepositoryImpl
import mx.com.zaltavan.shoppingapp.myaccount.login.repository.LoginRepositoryImpl.LoginATGResult
import mx.com.zaltavan.shoppingapp.myaccount.login.repository.LoginRepositoryImpl.ProfileResult
import mx.com.zaltavan.shoppingapp.tagging.utils.TaggingComponent

class AutoLoginUseCase(private val repository: LoginRepositoryImpl) {
    /**
     * Failure codes that name the stage where auto login stopped; each one is returned with the
     * LoginAnalytic from that stage.
     */
    enum class AutoError : Error {
        REFRESH_TOKEN_ERROR,
        ACCESS_TOKEN_ERROR,
        PROFILE_ERROR,
        LOGIN_ATG_ERROR,
        FIREBASE_ERROR
    }

    /**
     * NOT_TOKEN_SAVED means there was no session to restore; USER_LOGIN_SAVED means profile
     * validation or ATG login succeeded.
     */
    enum class AutoSuccess : Success {
        NOT_TOKEN_SAVED,
        USER_LOGIN_SAVED
    }

    /**
     * suspendCoroutine turns the callback-based manager and repository calls into a single suspend
     * call, so the caller waits until a callback resumes the continuation.
     */
    suspend operator fun invoke(): AutoLoginResult<AutoSuccess, AutoError, LoginAnalytic> =
        suspendCoroutine { continuation ->
            sendAnalyticsAutologin()
            //validamos primero el access token que puede estar vigente en el manager
            if (Auth0CredentialsManager.getInstance().hasValidCredentials()) {
                // Takes the refresh path even when the manager reports valid credentials.
                refreshTokenAndValidate(continuation)
            } else {
                //validamos que exista en la bdd algun access token
                if (repository.tokenExistStored()) {
                    //validamos que el token no este expirado
                    val avr = repository.tokenInformation()
                    // An expired stored token is refreshed before anything uses it.
                    if (avr.expired) {
                        refreshTokenAndValidate(continuation)
                    } else {
                        // A stored token that has not expired is validated directly, with no
                        // refresh request.
                        validateStoredToken(
                            avr.accessToken,
                            continuation
                        )
                    }
                } else {
                    // With no token in the manager or in storage, the result is a success rather
                    // than an error.
                    continuation.resume(AutoLoginResult.Success(AutoSuccess.NOT_TOKEN_SAVED))
                }
            }
        }

    /**
     * Only onFailure ends the flow here, with REFRESH_TOKEN_ERROR. A network error and a success
     * both continue on to token validation.
     */
    private fun refreshTokenAndValidate(continuation: Continuation<AutoLoginResult<AutoSuccess, AutoError, LoginAnalytic>>) {
        Auth0CredentialsManager.getInstance()
            .refreshAuth0Token(object : IAuth0Credentials {
                // On a network error, validation falls back to the access token last saved in
                // properties.
                override fun networkError() {
                    validateStoredToken(
                        PropertiesManager.getInstance()
                            .readProperty(PropertiesManager.StoredProperty.Auth0AccessToken),
                        continuation
                    )
                }

                override fun onFailure(loginErrorAnalytic: LoginAnalytic) {
                    continuation.resume(
                        AutoLoginResult.Error(
                            AutoError.REFRESH_TOKEN_ERROR,
                            loginErrorAnalytic
                        )
                    )
                }

                // If credentials is null, the null token reaches validateStorageCookies and ends
                // as ACCESS_TOKEN_ERROR.
                override fun onSuccess(credentials: Credentials?) {
                    validateStoredToken(credentials?.accessToken, continuation)
                }
            })
    }

    /**
     * The launch runs in GlobalScope on the IO dispatcher, so it is not tied to the caller's
     * scope. A profile success or an ATG login success gives USER_LOGIN_SAVED, and each failure
     * callback maps to its own AutoError.
     */
    fun validateStoredToken(
        token: String?,
        continuation: Continuation<AutoLoginResult<AutoSuccess, AutoError, LoginAnalytic>>
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            validateStorageCookies(token, object : ProfileResult {
                override fun success() {
                    continuation.resume(AutoLoginResult.Success(AutoSuccess.USER_LOGIN_SAVED))
                }
            }, object : LoginATGResult {
                override fun error(loginErrorAnalytic: LoginAnalytic) {
                    continuation.resume(
                        AutoLoginResult.Error(
                            AutoError.LOGIN_ATG_ERROR,
                            loginErrorAnalytic
                        )
                    )
                }

                // The LoginDto is not read; any successful ATG login gives the same result.
                override fun success(loginDto: LoginDto) {
                    continuation.resume(AutoLoginResult.Success(AutoSuccess.USER_LOGIN_SAVED))
                }

                override fun firebaseError(loginErrorAnalytic: LoginAnalytic) {
                    continuation.resume(
                        AutoLoginResult.Error(
                            AutoError.FIREBASE_ERROR,
                            loginErrorAnalytic
                        )
                    )
                }
            }, { analytic ->
                continuation.resume(AutoLoginResult.Error(AutoError.ACCESS_TOKEN_ERROR, analytic))
            })
        }
    }

    private suspend fun validateStorageCookies(
        token: String?, profileResult: ProfileResult,
        loginResult: LoginATGResult, error: (LoginAnalytic) -> Unit
    ) {
        // Null, empty and whitespace-only tokens all take the error branch; for example, "  "
        // fails isNotBlank.
        if (token != null && token.isNotBlank()) {
            if (repository.existStorageCookies()) {
                // Cookies are restored before validateProfile runs, and validateProfile receives
                // both the profile callback and the ATG login callback.
                repository.restoreCookies()
                repository.validateProfile(token, profileResult, loginResult)
            } else {
                // Without saved cookies, a fresh ATG login through Firebase uses the token and
                // reports only through loginResult.
                repository.loginAtgFirebase(token, loginResult)
            }
        } else {
            error(
                LoginAnalytic(
                    errorMessage = "El token es nulo o vacío",
                    phase = "Auto login",
                    errorPhase = "Error al obtener el token",
                    errorDetail = "",
                    status = "Error"
                )
            )
        }
    }


    /**
     * Runs at the start of every invoke, before any branch is chosen.
     */
    private fun sendAnalyticsAutologin() {
        val analyticsLogin = LoginAnalytic(
            phase = "Auto login",
            status = "Inicio"
        )
        TaggingComponent.loginTagging(analyticsLogin)
    }


}
