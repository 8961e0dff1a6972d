/*
 * Runs the login flow. It starts an Auth0 login and, on success, exchanges the access token
 * through the repository's ATG login. It then stores session, credential and profile data and
 * signs in to Firebase with the token that ATG returns. The Auth0 and Firebase callbacks come back
 * into this same object, in this order: initAuth0Login, OnSuccessLoginAuth0, the repository
 * callback, firebaseAuthNow or firebaseAuthError, saveFavoriteSore, then sendAppsFlyerAnalytics,
 * which emits GoToEndProcess. Every step reports analytics through sendLogin, and the screen
 * learns the outcome only from the result state flow. A rejected ATG login logs out of Auth0,
 * which ends in Auth0Logout.
 */
package mx.com.zaltavan.shoppingapp.myaccount.login.viewmodel

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics
import com.appsflyer.AppsFlyerLib
import com.auth0.android.jwt.JWT
import com.auth0.android.result.Credentials
import com.dynatrace.android.agent.Dynatrace

import java.time.Instant
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.account.login.LoginDto
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetUserEventsDto
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.auth0.AuthListenerException
import mx.com.zaltavan.shoppingapp.auth0.EventCategoriesConstants
import mx.com.zaltavan.shoppingapp.auth0.Formatter
import mx.com.zaltavan.shoppingapp.auth0.IAuth0Authenticate
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.SelectedStore
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.firebase.FcmTokenManager
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.common.managers.SessionManager
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager
import mx.com.zaltavan.shoppingapp.myaccount.login.controller.FirebaseAuthListener
import mx.com.zaltavan.shoppingapp.myaccount.login.domain.model.LoginAnalytic
import mx.com.zaltavan.shoppingapp.myaccount.login.managers.Auth0CredentialsManager
import mx.com.zaltavan.shoppingapp.myaccount.login.managers.LiverpoolLoginManager
import mx.com.zaltavan.shoppingapp.myaccount.login.model.LoginModel
import mx.com.zaltavan.shoppingapp.myaccount.login.repository.LoginRepositoryImpl
import mx.com.zaltavan.shoppingapp.notifications.controller.NotificationManager
import mx.com.zaltavan.shoppingapp.tagging.utils.TaggingComponent

class LoginViewModel(private val repository: LoginRepositoryImpl) : ViewModel(), IAuth0Authenticate,
    FirebaseAuthListener {

    /**
     * Stays false until OnSuccessLoginAuth0 reads it from the access token. It chooses the
     * analytics phase labels and whether saveFavoriteSore first requests the store detail.
     */
    var isSignup = false
        private set

    /**
     * True only when the ATG response carries a Facebook id. The Firebase callbacks use it to
     * choose "Facebook" or "Nativo" as the analytics origin.
     */
    private var socialMedia: Boolean = false

    /**
     * Starts at Waiting. Later values are written from callbacks, and some of those run on the IO
     * dispatcher.
     */
    private val _result: MutableStateFlow<LoginViewState> = MutableStateFlow(LoginViewState.Waiting)
    val result: StateFlow<LoginViewState> = _result

    /**
     * Filled by setArgs and read only by the Firebase callbacks as phaseDetail, where null becomes
     * "".
     */
    private var screenName: String? = ""
    private var actionName: String? = ""

    /**
     * The open-view tracking runs on the IO dispatcher so that reading shared preferences happens
     * off the caller's thread. setListener(this) means results return through OnSuccessLoginAuth0,
     * OnErrorAuth0 or OnAlertAuth0. If the builder throws AuthListenerException, the error is only
     * reported as analytics and result keeps its current value.
     */
    fun initAuth0Login(audience: String, schema: String, scope: String) {
        viewModelScope.launch(Dispatchers.IO) { sendInitTrackLogin() }
        try {
            LiverpoolLoginManager.initAuth0()
                .setAudience(audience)
                .setSchema(schema)
                .setScope(scope)
                .setListener(this)
                .login()
        } catch (ex: AuthListenerException) {
            sendLogin(
                LoginAnalytic(
                    phase = "Login explicito",
                    errorPhase = "Autenticar usuario",
                    errorMessage = ex.message ?: "",
                    errorDetail = ex.localizedMessage ?: "",
                    status = "Error"
                )
            )
        }
    }

    /**
     * Builds the analytics bundle for opening the login view from three shared-preference files
     * plus the stored profile and session ids. A missing preference is read as "".
     */
    private fun sendInitTrackLogin() {
        val siteDCC = AppContext.getInstance().context.getSharedPreferences("Site", Context.MODE_PRIVATE)
        val experimentId = AppContext.getInstance().context
            .getSharedPreferences("experimentId_Search", Context.MODE_PRIVATE)
        val siteValueDCC: String? = siteDCC.getString("DCC", "")
        val experimentValueId: String? = experimentId.getString("experimentId", "")
        val valueSfengine: String? = AppContext.getInstance().context
            .getSharedPreferences("sfEngine", Context.MODE_PRIVATE).getString("sfEngine", "")
        // Strips every "Site" substring, so a stored "SiteX" is sent as "X". An empty or null
        // value is passed through unchanged.
        val site = if (!siteValueDCC.isNullOrEmpty()) {
            siteValueDCC.replace("Site", "")
        } else siteValueDCC

        Bundle().apply {
            putString(Utilities.getString(R.string.name_open_view), TrackingManager.vLogin)
            // The result and category keys are sent present but null.
            putString(Utilities.getString(R.string.result_analytics), null)
            putString(Utilities.getString(R.string.cat_analytics), null)
            putString("action", "customOpenView")
            putString(Utilities.getString(R.string.user_id), PropertiesManager.getInstance()
                .readProperty(PropertiesManager.StoredProperty.ProfileId))
            putString(Utilities.getString(R.string.user_id_nc), PropertiesManager.getInstance()
                .readProperty(PropertiesManager.StoredProperty.SessionId))
            putString("customOpenView", "1")
            putString("site", site)
            putString("experimentId", experimentValueId)
            putString("sfEngine", valueSfengine)
            putString("seccion", "Ecommerce")
            // Called inside apply, so this is the bundle being built, not the view model.
            LiverpoolAnalytics.publish(
                Utilities.getString(R.string.customOpenView), this,
                ShoppingAppApplication.getAppContext()
            )
        }
    }

    /**
     * Single entry point for login analytics, used for both error reports and success reports.
     */
    internal fun sendLogin(data: LoginAnalytic) {
        TaggingComponent.loginTagging(data)
    }

    /**
     * A null credential is ignored and no state is emitted. If the claim is missing or is not a
     * boolean, asObject gives null and isSignup becomes false.
     */
    override fun OnSuccessLoginAuth0(credentials: Credentials?) {
        credentials?.also { credential ->
            isSignup = JWT(credential.accessToken).getClaim("https://mitedor.com.mx/isSignUp")
                .asObject(Boolean::class.java) ?: false
            viewModelScope.launch(Dispatchers.IO) {
                // Set before loginAtg so the ATG call sees whether this is a sign-up.
                repository.isSignup = isSignup
                repository.loginAtg(
                    credential.accessToken,
                    object : LoginRepositoryImpl.LoginATGResult {
                        override fun success(loginDto: LoginDto) {

                            // Tokens are stored only after ATG accepts the access token, so a
                            // rejected login stores none of them. The expiry is saved as text in a
                            // day-month-year, 12-hour-clock pattern.
                            SessionManager.getInstance().apply {
                                saveAuthAccessToken(credential.accessToken)
                                saveAuthRefreshAccessToken(credential.refreshToken)
                                saveAuth0ExpirationToken(
                                    Formatter.getInstance().GetDateFormatString(
                                        "dd-M-yyyy hh:mm:ss", credential.expiresAt
                                    )
                                )
                                deleteDataCredit()
                            }

                            Auth0CredentialsManager.getInstance().saveCredentials(credential)
                            Auth0CredentialsManager.getInstance().saveRefreshCredentials(credential)
                            // validateSocialMedia must run before signIn because the Firebase
                            // callbacks read socialMedia.
                            saveAppContextUserData(loginDto)
                            saveLocalUserData(loginDto)
                            saveUserEvents(loginDto)
                            validateSocialMedia(loginDto)
                            // A null or blank ATG token becomes "" before it is passed to
                            // Firebase.
                            val token = if (loginDto.token.isNullOrBlank()) "" else loginDto.token
                            FirebaseManager.getInstance().isEditAddressEnable()
                            // Set before signIn.
                            FirebaseManager.isSignup = isSignup
                            // This view model is handed over as the FirebaseAuthListener, so the
                            // flow continues in firebaseAuthNow or firebaseAuthError.
                            FirebaseManager.getInstance().signIn(token, this@LoginViewModel, true)
                        }

                        // Reports the ATG failure, then logs out of Auth0; a successful logout
                        // arrives in OnSuccessLogoutAuth0 and emits Auth0Logout. If logout throws,
                        // only the exception is reported and no state is emitted.
                        override fun error(loginErrorAnalytic: LoginAnalytic) {
                            sendLogin(loginErrorAnalytic)
                            try {
                                LiverpoolLoginManager.initAuth0().setListener(this@LoginViewModel)
                                    .logout()
                            } catch (ex: AuthListenerException) {
                                sendLogin(
                                    LoginAnalytic(
                                        phase = "Login explicito",
                                        errorPhase = "Autenticar usuario",
                                        errorMessage = ex.message ?: "",
                                        errorDetail = ex.localizedMessage ?: "",
                                        status = "Error"
                                    )
                                )
                            }
                        }

                        // Left empty, so this callback reports nothing and emits no state.
                        override fun firebaseError(loginErrorAnalytic: LoginAnalytic) {}
                    })
            }
        }
    }

    override fun OnSuccessLogoutAuth0() {
        _result.value = LoginViewState.Auth0Logout
    }

    /**
     * The phase label follows isSignup. The Auth0 error text goes into errorDetail, and
     * errorMessage stays empty.
     */
    override fun OnErrorAuth0(error: String?) {
        val stepLabel: String = if (isSignup) "Creacion de cuenta" else "Login explicito"
        sendLogin(
            LoginAnalytic(
                phase = stepLabel,
                errorPhase = "Obtencion de tokens",
                errorMessage = "",
                errorDetail = error ?: "",
                status = "Error"
            )
        )
        _result.value = LoginViewState.Auth0LoginError
    }

    /**
     * Emits the same state as OnErrorAuth0 but sends no analytics.
     */
    override fun OnAlertAuth0(error: String?) {
        _result.value = LoginViewState.Auth0LoginError
    }

    /**
     * The customer name is the first name, a space, and the last name. The last login is stored as
     * an ISO-8601 UTC instant.
     */
    internal fun saveAppContextUserData(loginDto: LoginDto) {
        AppContext.getInstance().apply {
            setUserFirstName(loginDto.firstName)
            setEmail(loginDto.emailId)
            setUserCustomerName(loginDto.firstName + " " + loginDto.lastName)
            setLoggedIn(true)
            setMustShowDontShareAlert(true)
            setLastLogin(DateTimeFormatter.ISO_INSTANT.format(Instant.now()))
            setSignUp(isSignup)
        }
    }

    internal fun saveLocalUserData(loginDto: LoginDto) {
        // Priority is Facebook, then Apple, then Google, otherwise "".
        val socialMediaId: String? = if (!loginDto.socialMediaInfo.facebook.isNullOrBlank()) {
            loginDto.socialMediaInfo.facebook
        } else if (!loginDto.socialMediaInfo.apple.isNullOrBlank()) {
            loginDto.socialMediaInfo.apple
        } else if (!loginDto.socialMediaInfo.google.isNullOrBlank()) {
            loginDto.socialMediaInfo.google
        } else ""

        val model = LoginModel().apply {
            setUsername(loginDto.emailId)
            setToken(loginDto.token)
            setSocialMediaId(socialMediaId)
        }

        // sourceType has no Google branch, so a Google-only account is saved with the ATG session
        // type.
        SessionManager.getInstance().saveUserLocalData(model, loginDto, sourceType(loginDto))
    }

    internal fun saveUserEvents(loginDto: LoginDto) {
        val getUserEventsDto = GetUserEventsDto()
        getUserEventsDto.eventList = loginDto.eventDetails
        // The total is the list's size, so the count always matches the list.
        getUserEventsDto.totalEvents = loginDto.eventDetails.size
        AppContext.setUserEvents(getUserEventsDto)
    }

    internal fun validateSocialMedia(loginDto: LoginDto) {
        // Only a Facebook id counts; Apple or Google ids leave this false.
        socialMedia = !loginDto.socialMediaInfo.facebook.isNullOrBlank()
    }

    // On sign-up the favorite store detail is requested first; the login continues either way
    private fun saveFavoriteSore() {
        if (isSignup) {
            // Both callbacks ignore the response and call continueLoginProcess, so the flow always
            // reaches GoToEndProcess once the request answers.
            WebServicesManager.getInstance()
                .getDetailStoreWhitCP(
                    SelectedStore.getInstance().idFavoriteStore,
                    object : AtgAdapterClientController.AtgAdapterClientListener {
                        override fun onSuccessResponse(
                            operation: AtgAdapterClient.Operation,
                            successResponseDto: AtgAdapterDto
                        ) {
                            continueLoginProcess()
                        }

                        override fun onErrorResponse(
                            operation: AtgAdapterClient.Operation,
                            errorResponseDto: AtgAdapterDto
                        ) {
                            continueLoginProcess()
                        }
                    }
                )
        } else {
            continueLoginProcess()
        }
    }

    /**
     * Identifies the user to Dynatrace with the profile id only when AppContext already marks the
     * session as logged in, which saveAppContextUserData sets earlier. It then always continues to
     * AppsFlyer.
     */
    fun continueLoginProcess() {
        if (AppContext.getInstance().isLoggedIn) {
            Dynatrace.identifyUser(
                PropertiesManager.getInstance()
                    .readProperty(PropertiesManager.StoredProperty.ProfileId)
            )
        }
        this.sendAppsFlyerAnalytics()
    }

    private fun sendAppsFlyerAnalytics() {
        // A null profile id becomes "". AppsFlyer gets a customer id only when the id is not
        // blank, but GoToEndProcess is emitted in every case.
        val customerID = if (PropertiesManager.getInstance()
                .readProperty(PropertiesManager.StoredProperty.ProfileId) != null
        ) {
            PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId)
        } else ""
        if (!customerID.isNullOrBlank()) {
            AppsFlyerLib.getInstance().setCustomerUserId(customerID)
        }
        _result.value = LoginViewState.GoToEndProcess
    }

    private fun sourceType(loginDto: LoginDto): String {
        // Facebook wins over Apple. Every other case, Google included, maps to ATG.
        return if (!loginDto.socialMediaInfo.facebook.isNullOrBlank()) {
            EventCategoriesConstants.TypeInitSession.FACEBOOK
        } else if (!loginDto.socialMediaInfo.apple.isNullOrBlank()) {
            EventCategoriesConstants.TypeInitSession.APPLE
        } else EventCategoriesConstants.TypeInitSession.ATG
    }

    /**
     * Reports the Firebase sign-in, registers the FCM token, processes pending notifications, then
     * runs the favorite-store step.
     */
    override fun firebaseAuthNow() {
        val stepLabel: String = if (isSignup) "Creacion de cuenta" else "Login explicito"
        sendLogin(
            LoginAnalytic(
                origin = if (socialMedia) "Facebook" else "Nativo",
                phase = stepLabel,
                phaseDetail = screenName ?: "",
                specificGenerator = "Login con firebase",
                status = "Exitoso"
            )
        )
        FcmTokenManager.registerToken(true)
        NotificationManager().processNotifications()
        saveFavoriteSore()
    }

    /**
     * The login still completes. Compared with firebaseAuthNow, this path skips FCM registration
     * and notification processing, and the phase is always "Login explicito" whatever isSignup
     * holds.
     */
    override fun firebaseAuthError(loginErrorAnalytic: LoginAnalytic) {
        sendLogin(
            LoginAnalytic(
                origin = if (socialMedia) "Facebook" else "Nativo",
                phase = "Login explicito",
                phaseDetail = screenName ?: "",
                specificGenerator = "Login sin firebase",
                status = "Exitoso"
            )
        )
        saveFavoriteSore()
    }

    /**
     * The screen name must be set before the Firebase callbacks run for it to appear in their
     * analytics.
     */
    fun setArgs(screenName: String?, actionName: String?) {
        this.screenName = screenName
        this.actionName = actionName
    }

}
