/*
 * Drives the app's login: it checks stored Auth0 tokens and saved cookies, asks the backend
 * whether the profile is still logged in, and then either rebuilds the session from local storage
 * or logs in again with the access token. Backend and session calls use listeners. checkProfile
 * and setUserSessionFromStorage wrap them in single-value flows so that validateProfile can await
 * them in order. A successful login saves the user through UserManager before success is reported.
 * Failures are reported as LoginAnalytic values.
 */
package mx.com.zaltavan.shoppingapp.myaccount.login.repository

import android.content.Context.MODE_PRIVATE
import java.net.HttpCookie

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.account.checkprofile.CheckProfileDto
import mx.com.zaltavan.atgadapterclient.dto.account.login.LoginDto
import mx.com.zaltavan.atgadapterclient.util.AppCookieStore
import mx.com.zaltavan.data.common.mappers.toUserEntity
import mx.com.zaltavan.data.common.userManager.UserManager
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.SessionManager
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.common.managers.webservice.ServiceData
import mx.com.zaltavan.shoppingapp.myaccount.login.controller.FirebaseAuthListener
import mx.com.zaltavan.shoppingapp.myaccount.login.domain.model.LoginAnalytic
import mx.com.zaltavan.shoppingapp.myaccount.login.managers.Auth0CredentialsManager

/**
 * Holds the UserManager used to save the user after each successful login. The web service,
 * session and credential helpers are reached through their singletons.
 */
class LoginRepositoryImpl(private val userManager: UserManager) {
    private val webServicesManager: ServiceData = WebServicesManager.getInstance()

    /**
     * Read only when a loginAtg error is reported, to label the phase as account creation instead
     * of explicit login. Callers set it before calling loginAtg.
     */
    var isSignup = false
    private var cookieStore: List<HttpCookie> = listOf()

    /**
     * Both token checks delegate to the Auth0CredentialsManager singleton and make no web service
     * call.
     */
    fun tokenExistStored(): Boolean = Auth0CredentialsManager.getInstance().existStoredAccessToken()
    fun tokenInformation(): Auth0CredentialsManager.Auth0ValidateReturn = Auth0CredentialsManager.getInstance().isExpiredAccessToken()

    /**
     * Loads the cookies saved in the private "CookiePrefsFile" preferences and replaces
     * cookieStore with them. Returns true when at least one cookie was found.
     */
    fun existStorageCookies(): Boolean {
        cookieStore = AppCookieStore.getAllSavedCookies(
            AppContext.getInstance().context.getSharedPreferences(
                "CookiePrefsFile",
                MODE_PRIVATE
            )
        )
        return cookieStore.isNotEmpty()
    }

    fun restoreCookies() {
        webServicesManager.restoreCookies()
    }


    /**
     * Has only a success callback, so validateProfile reports no separate failure on the
     * stored-session path.
     */
    interface ProfileResult {
        fun success()
    }

    /**
     * error is used when the backend login fails. firebaseError is used when the backend succeeded
     * but the later Firebase step in loginAtgFirebase failed.
     */
    interface LoginATGResult {
        fun success(dto: LoginDto)
        fun error(autoLoginErrorAnalytic: LoginAnalytic)
        fun firebaseError(invalidCredentials: LoginAnalytic)
    }

    // Restores the stored session when the profile is already logged in; otherwise logs in again.
    suspend fun validateProfile(
        accessToken: String,
        callBackProfile: ProfileResult,
        callBackLoginATG: LoginATGResult,
    ) {
        // checkProfile emits at most one value and then completes, so this block runs once. A null
        // response triggers neither callback.
        checkProfile()
            .collect { response ->
                response?.let { dto ->
                    if (dto.isSuccessful) {
                        if (dto is CheckProfileDto) {
                            val sessionManager = SessionManager.getInstance()
                            // Example: a successful CheckProfileDto with isLoggedIn true but no
                            // stored user information falls through to a fresh login below.
                            if (dto.isLoggedIn && sessionManager.isUserInformationStored) {
                                // Both the success answer and the error answer of the session
                                // restore emit Unit, so callBackProfile.success runs in either
                                // case.
                                setUserSessionFromStorage().collect {
                                    callBackProfile.success()
                                }
                                // Leaves only this collect block, which skips the fresh login once
                                // the session has been restored.
                                return@collect
                            }
                        }
                        loginAtgFirebase(accessToken, callBackLoginATG)
                    } else {
                        loginAtgFirebase(accessToken, callBackLoginATG)
                    }
                }
            }
    }

    /**
     * Wraps the check-profile request in a flow. Either listener answer sends the dto, which may
     * be null or an error dto, and then closes the channel. awaitClose keeps the flow open until
     * that happens.
     */
    private fun checkProfile(): Flow<AtgAdapterDto?> = callbackFlow {
        WebServicesManager.getInstance().requestCheckprofileService(object :
            AtgAdapterClientController.AtgAdapterClientListener {
            override fun onSuccessResponse(
                operation: AtgAdapterClient.Operation?,
                dto: AtgAdapterDto?,
            ) {
                trySend(dto)
                channel.close()
            }

            override fun onErrorResponse(
                operation: AtgAdapterClient.Operation?,
                dto: AtgAdapterDto?,
            ) {
                trySend(dto)
                channel.close()
            }
        })
        awaitClose { channel.close() }
    }


    /**
     * Uses the same single-value pattern as checkProfile. The emitted Unit only signals that
     * SessionManager answered, not whether it succeeded.
     */
    private fun setUserSessionFromStorage(): Flow<Unit> = callbackFlow {
        SessionManager.getInstance().setUserSessionFromStorage(object : FirebaseAuthListener {
            override fun firebaseAuthNow() {
                trySend(Unit)
                channel.close()
            }

            override fun firebaseAuthError(autoLoginErrorAnalytic: LoginAnalytic?) {
                trySend(Unit)
                channel.close()
            }

        })
        awaitClose { channel.close() }
    }


    /**
     * Logs in with the access token and hands the result to Auth0CredentialsManager. It reports
     * through callBackLoginATG only once the Firebase listener answers.
     */
    fun loginAtgFirebase(accessToken: String, callBackLoginATG: LoginATGResult) {
        WebServicesManager.getInstance().requestLoginV5(
            object : AtgAdapterClientController.AtgAdapterClientListener {
                override fun onSuccessResponse(
                    operation: AtgAdapterClient.Operation?,
                    dto: AtgAdapterDto?,
                ) {
                    (dto as LoginDto).also {
                        // runBlocking holds the callback thread until the user is saved, so the
                        // stored user exists before the credentials are loaded and success is
                        // reported.
                        runBlocking {
                            val user = it.toUserEntity()
                            userManager.saveUser(user)
                        }
                        Auth0CredentialsManager.getInstance().loadLoginDataUser(
                            dto,
                            object : FirebaseAuthListener {
                                override fun firebaseAuthNow() {
                                    callBackLoginATG.success(dto)
                                }

                                override fun firebaseAuthError(autoLoginErrorAnalytic: LoginAnalytic) {
                                    callBackLoginATG.firebaseError(autoLoginErrorAnalytic)
                                }
                            },
                            false,
                        )
                    }
                }

                override fun onErrorResponse(
                    operation: AtgAdapterClient.Operation?,
                    dto: AtgAdapterDto?,
                ) {
                    // The error detail comes from the dto status when present, otherwise it is an
                    // empty string.
                    callBackLoginATG.error(
                        LoginAnalytic(
                            errorPhase = "Login ecommerce",
                            errorMessage = "",
                            phase = "Auto login",
                            errorDetail = dto?.status?.detailedErrorDescription ?: "",
                            status = "Error",
                        ),
                    )
                }
            },
            accessToken,
            true,
        )
    }


    /**
     * Performs the same backend login as loginAtgFirebase but without the Auth0/Firebase step.
     * Success is reported right after the user is saved, and firebaseError is never called.
     */
    fun loginAtg(accessToken: String, callback: LoginATGResult) {
        WebServicesManager.getInstance().requestLoginV5(
            object : AtgAdapterClientController.AtgAdapterClientListener {
                override fun onSuccessResponse(
                    operation: AtgAdapterClient.Operation?,
                    dto: AtgAdapterDto?,
                ) {
                    val loginDto = dto as LoginDto
                    runBlocking {
                        val user = loginDto.toUserEntity()
                        userManager.saveUser(user)
                    }
                    callback.success(loginDto)
                }

                override fun onErrorResponse(
                    operation: AtgAdapterClient.Operation?,
                    dto: AtgAdapterDto?,
                ) {
                    // The phase label depends on the value of isSignup at the moment the error
                    // arrives.
                    callback.error(
                        LoginAnalytic(
                            errorPhase = "Login ecommerce",
                            errorMessage = "",
                            phase =
                                if (isSignup) "Creacion de cuenta" else "Login explicito",
                            errorDetail = dto?.status?.detailedErrorDescription ?: "",
                            status = "Error",
                        ),
                    )
                }
            },
            accessToken,
            true,
        )
    }

}
