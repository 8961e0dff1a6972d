/*
 * Keeps one shared Auth0 CredentialsManager, stored in SharedPreferences, alongside a second copy
 * of the access token, refresh token and expiry string that is written through SessionManager and
 * read back through PropertiesManager. Both refresh paths get credentials from the Auth0 manager,
 * then write them to both stores through saveCredentials and saveRefreshCredentials before handing
 * them on. getToken uses Auth0 validity and the stored JWT expiry to choose between asking Auth0
 * for a token and returning an empty string. loadLoginDataUser copies a login response into
 * app-wide state and then starts Firebase sign-in. The first getInstance call builds the Auth0
 * client from AppContext's context.
 */
package mx.com.zaltavan.shoppingapp.myaccount.login.managers

import android.text.TextUtils

import androidx.compose.runtime.internal.StabilityInferred

import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.auth0.android.callback.Callback
import com.auth0.android.jwt.JWT
import com.auth0.android.result.Credentials
import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import mx.com.zaltavan.atgadapterclient.dto.account.login.LoginDto
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetUserEventsDto
import mx.com.zaltavan.shoppingapp.auth0.Formatter
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.common.managers.SessionManager
import mx.com.zaltavan.shoppingapp.myaccount.login.controller.FirebaseAuthListener
import mx.com.zaltavan.shoppingapp.myaccount.login.domain.model.LoginAnalytic
import mx.com.zaltavan.shoppingapp.myaccount.login.model.LoginModel
import mx.com.zaltavan.shoppingapp.tagging.utils.TaggingComponent

@StabilityInferred(parameters = 0)
class Auth0CredentialsManager {
    /**
     * Assigned once in init. The null-safe calls below do nothing, or return false, if it is
     * absent.
     */
    @Volatile private var manager: CredentialsManager? = null
    /**
     * Shared by the CredentialsManager and by the direct renewal in refreshToken.
     */
    private val apiClient: AuthenticationAPIClient

    companion object{
        /**
         * The property getter would compile to getInstance() and clash with the function below, so
         * the JVM getter is renamed. The lazy delegate is synchronized by default.
         */
        @get:JvmName("lazyInstance")
        private val instance: Auth0CredentialsManager by lazy {
            Auth0CredentialsManager()
        }

        fun getInstance(): Auth0CredentialsManager{
            return this.instance;
        }
    }
    init{

        val auth = Auth0(AppContext.getInstance().context);
        apiClient = AuthenticationAPIClient(auth)
        val storage = SharedPreferencesStorage(AppContext.getInstance().context)
        this.manager = CredentialsManager(apiClient, storage)
    }

    /**
     * Null credentials are ignored, so nothing is written.
     */
    fun saveCredentials(credentials: Credentials?){
        if (credentials != null) {
            manager?.saveCredentials(credentials)
        }
    }

    fun clearCredentials(){
        manager?.clearCredentials()
    }

    fun hasValidCredentials(): Boolean{
        return manager?.hasValidCredentials() ?: false
    }

    fun existStoredAccessToken(): Boolean{
        // TextUtils.isEmpty treats both null and "" as empty, and both tokens must be present.
        val accessToken = !TextUtils.isEmpty(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.Auth0AccessToken))
        val refreshToken = !TextUtils.isEmpty(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.Auth0RefreshAccessToken))
        return accessToken && refreshToken
    }

    /**
     * Stored tokens and whether the stored expiry date has passed (no date counts as expired).
     */
    fun isExpiredAccessToken(): Auth0ValidateReturn {
        // Uses the same pattern as the expiry written in saveRefreshCredentials, so the stored
        // string parses back into a date.
        val expiration = Formatter.getInstance().GetDateFormatDate("dd-M-yyyy hh:mm:ss",
            PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.Auth0ExpirationToken))
        return Auth0ValidateReturn(
            expiration == null || expiration.before(Date()),
            PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.Auth0AccessToken),
            PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.Auth0RefreshAccessToken)
        )
    }

    data class Auth0ValidateReturn(val expired: Boolean, val accessToken: String, val refreshToken: String)

    /**
     * Runs asynchronously and stores nothing, so the caller must save the renewed credentials
     * itself.
     */
    fun refreshToken(refreshToken: String, callback: Callback<Credentials, AuthenticationException>) {
        apiClient.renewAuth(refreshToken).start(callback)
    }

    fun refreshAuth0Token(listener: IAuth0Credentials){
        manager?.getCredentials(object : Callback<Credentials, CredentialsManagerException> {
            // Both stores are updated before the listener runs, so it reads fresh tokens.
            override fun onSuccess(result: Credentials) {
                saveCredentials(result)
                saveRefreshCredentials(result)
                listener.onSuccess(result)
            }
            override fun onFailure(error: CredentialsManagerException) {
                // Network failures keep the stored credentials for a later retry.
                if(error.isNoConnectivityException()){
                    TaggingComponent.loginTagging(LoginAnalytic(
                        phase = "Auto login",
                        errorPhase = "Error de red",
                        errorMessage = "",
                        errorDetail = error.localizedMessage ?: "",
                        status = "Error"
                    ))
                    listener.networkError()
                } else {
                    // Clears only the Auth0 storage. The SessionManager copy stays until
                    // cleanSavedCredentials runs.
                    clearCredentials()
                    listener.onFailure(LoginAnalytic(
                        phase = "Auto login",
                        errorPhase = "Refrescado de tokens",
                        errorMessage = "",
                        errorDetail = error.localizedMessage ?: "",
                        status = "Error"
                    ))
                }
            }
        })
    }

    fun getToken(listener: RefreshToken){
        // listener.token is called on an IO thread, so UI work must switch threads. For example,
        // with invalid Auth0 credentials, both tokens stored and a JWT expiry of 10:00 checked at
        // 10:05, Auth0 is asked for a token. With an expiry after now, the result is "".
        GlobalScope.launch(Dispatchers.IO){
            if(!hasValidCredentials()){
                val auth0AccessToken = existStoredAccessToken()
                if(auth0AccessToken){
                    val accessTokenJwt = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.Auth0AccessToken)

                    // An empty stored token gives no date, which leads to "".
                    val dateJwt = if (accessTokenJwt.isNotEmpty()) JWT(accessTokenJwt).expiresAt else null
                    if(dateJwt != null && dateJwt.before(Date())){
                        listener.token(getAuth0Token())
                    }
                    else{
                        listener.token("")
                    }
                } else{
                    listener.token("")
                }
            } else {
                listener.token(getAuth0Token())
            }


        }
    }

    private suspend fun getAuth0Token(): String{
        return try {
            // Suspends until Auth0 returns credentials. A CredentialsManagerException, or a null
            // manager, yields "".
            val credentials = manager?.awaitCredentials()

            // coroutineScope waits for the launched save, so the token is returned only after both
            // stores are written.
            coroutineScope {
                    launch(Dispatchers.IO) {
                        saveCredentials(credentials)
                        saveRefreshCredentials(credentials)
                    }
            }
            credentials?.accessToken?: ""
        }catch (e: CredentialsManagerException){
            ""
        }
    }

    /**
     * JvmOverloads adds a Java overload that omits email, which then defaults to false.
     */
    @JvmOverloads
    fun loadLoginDataUser(loginData: LoginDto, listener: FirebaseAuthListener?, email: Boolean = false){
        AppContext.getInstance().setUserFirstName(loginData.firstName)
        AppContext.getInstance().setUserCustomerName(loginData.firstName + " " + loginData.lastName)
        AppContext.getInstance().setLoggedIn(true)
        // Credit data from any earlier session is removed at each login.
        SessionManager.getInstance().deleteDataCredit()

        val loginModel = LoginModel()
        loginModel.username = loginData.emailId
        loginModel.token = loginData.token
        SessionManager.getInstance().saveUserLocalData(loginModel, loginData)

        val getUserEvents = GetUserEventsDto()
        getUserEvents.eventList = loginData.eventDetails
        getUserEvents.totalEvents = loginData.eventDetails.size
        AppContext.setUserEvents(getUserEvents)

        // A null token is passed as an empty string.
        FirebaseManager.getInstance().signIn(loginData.token ?: "", listener, email)
    }

    fun saveRefreshCredentials(credentials : Credentials?){
        // Any exception while saving is swallowed, so a partial write is possible.
        try{
            SessionManager.getInstance().saveAuthAccessToken(credentials?.accessToken)
            // An empty refresh token leaves the previously saved one in place.
            if(!TextUtils.isEmpty(credentials?.refreshToken)) {
                SessionManager.getInstance().saveAuthRefreshAccessToken(credentials?.refreshToken)
            }
            // Written in the format that isExpiredAccessToken parses.
            SessionManager.getInstance().saveAuth0ExpirationToken(Formatter.getInstance().GetDateFormatString("dd-M-yyyy hh:mm:ss", credentials?.expiresAt))
        } catch (e: Exception){
            // ignored exception
        }
    }

    /**
     * Removes only the SessionManager copy, while clearCredentials clears Auth0 storage.
     */
    fun cleanSavedCredentials(){
        SessionManager.getInstance().deleteAuth0AccessToken()
        SessionManager.getInstance().deleteAuth0RefreshAccessToken()
        SessionManager.getInstance().deleteAuth0ExpirationToken()
    }

}
