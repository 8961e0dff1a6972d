package mx.com.zaltavan.shoppingapp.splashv2.viewmodel

import android.content.Context.MODE_PRIVATE
import android.os.Bundle
import androidx.annotation.AnyThread
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.auth0.android.result.Credentials
import com.facebook.login.LoginManager
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mx.com.zaltavan.shoppingapp.auth0.IAuth0Authenticate
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.ShoppingBagManager
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.ContingencyActivity
import mx.com.zaltavan.shoppingapp.common.SelectedStore
import mx.com.zaltavan.shoppingapp.common.firebase.FcmTokenManager
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.firebase.PerformanceManager
import mx.com.zaltavan.shoppingapp.common.firebase.TopicsFirebase
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.common.managers.SessionManager
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager
import mx.com.zaltavan.shoppingapp.myaccount.login.domain.model.LoginAnalytic
import mx.com.zaltavan.shoppingapp.myaccount.login.domain.use_case.AutoLoginResult
import mx.com.zaltavan.shoppingapp.myaccount.login.domain.use_case.AutoLoginUseCase
import mx.com.zaltavan.shoppingapp.myaccount.login.managers.Auth0CredentialsManager
import mx.com.zaltavan.shoppingapp.myaccount.login.managers.LiverpoolLoginManager
import mx.com.zaltavan.shoppingapp.splashv2.repository.SplashRepositoryImpl
import mx.com.zaltavan.shoppingapp.splashv2.viewState.SplashViewState
import mx.com.zaltavan.shoppingapp.tagging.utils.TaggingComponent
import mx.com.zaltavan.shoppingapp.utils.UiUtils
import timber.log.Timber

class SplashViewModel(
    private val helper: SplashHelper,
    private val repositoryImpl: SplashRepositoryImpl, private val autoLoginUseCase: AutoLoginUseCase
) : ViewModel() {

    private val _viewSplashState: MutableStateFlow<SplashViewState> = MutableStateFlow(SplashViewState.Idle)
    val viewSplashState: Flow<SplashViewState> = _viewSplashState


    private lateinit var manager: PropertiesManager
    private var initConfigJob: Job? = null

    init {
        // Set synchronously during construction, so the first collector never observes Idle.
        _viewSplashState.value = SplashViewState.Loading
        manager = PropertiesManager.getInstance()
        // The two child launches run in parallel, and the parent job completes only when both
        // finish. This is what lets the join in onDataLoadWorkFinished wait for both of them and
        // lets cancelConfigJob stop both.
        initConfigJob = viewModelScope.launch {
                launch(Dispatchers.Default) { validateFilesAndCopy() }
                launch(Dispatchers.IO) {
                    TrackingManager.getInstance().resetUser()
                    setProperties()
                }
        }
        // This is launched outside initConfigJob, so the splash trace start is neither awaited by
        // the join nor stopped by cancelConfigJob.
        viewModelScope.launch(Dispatchers.IO) { PerformanceManager.instance.start(PerformanceManager.TraceName.Splash, PerformanceManager.AttributeValue.Splash) }
    }


    fun initSplashScreen() {
            viewModelScope.launch(Dispatchers.IO) {
                validateSavedToken()
            }
    }


    /**
     * Validates files and copies them.
     */
    @WorkerThread
    @VisibleForTesting
    internal fun validateFilesAndCopy() {
        try {
            val assetManager = helper.getAssetManager()
            // Intenta abrir el directorio "keys"
            val fileNames = assetManager.list("keys")!!

            // Itera sobre cada nombre de archivo en el directorio
            for (fileName in fileNames) {
                try {
                    // Obtiene la ruta completa del archivo en el directorio de caché
                    val cacheDirectory = helper.getCacheDirectory()
                    val fileToCheck = File(cacheDirectory, fileName)

                    // Verifica si el archivo no existe en el directorio de caché
                    if (!fileToCheck.exists()) {

                        // Si el archivo no existe, intenta copiarlo desde el directorio "keys"
                        try {
                            assetManager.open("keys/$fileName").use { inputStream ->
                                FileOutputStream(cacheDirectory.toString() + "/" + fileName).use { outputStream ->
                                    // Llama al método privado para copiar el archivo
                                    copyFile(inputStream, outputStream)
                                }
                            }

                        } catch (e: Exception) {
                            // Captura cualquier excepción que ocurra durante la copia del archivo
                            Timber.tag("SplashViewModel").e(e.message!!)
                        }
                    }
                } catch (e: IOException) {
                    // Captura cualquier excepción que ocurra al verificar el archivo
                    Timber.tag("SplashViewModel").e(e.message!!)
                    // Only failures from the cache lookup reach this catch and stop the remaining
                    // files. Copy failures are caught inside, logged, and the loop moves on to the
                    // next file.
                    break // Sale del bucle si ocurre una excepción al acceder al archivo
                }
            }
        } catch (e: IOException) {
            // Captura cualquier excepción que ocurra al intentar listar el contenido del directorio "keys"
            Timber.tag("SplashViewModel").e(e.message!!)
        }

    }

    /**
     * A private function that copies the content from an input stream to an output stream.
     *
     * @throws IOException If an I/O error occurs.
     */
    @Throws(IOException::class)
    private fun copyFile(inputStream: InputStream, outputStream: OutputStream) {
        // Copies in 1024-byte chunks, writing only the bytes actually read. For example, a
        // 2500-byte asset is written as 1024 + 1024 + 452 bytes, and reading stops when read
        // returns -1.
        val buffer = ByteArray(1024)
        var read: Int
        while (inputStream.read(buffer).also { read = it } != -1) {
            outputStream.write(buffer, 0, read)
        }
    }


    @AnyThread
    @VisibleForTesting
    internal fun setProperties() {
        // The value is stored as the JSON text of false, so readers must parse it with Gson.
        PropertiesManager.getInstance()
            .writeProperty("uodateDialogWasShown", Gson().toJson(false))   //marca el diálogo de actualización como no mostrado
    }


    /**
    * If there is an internet connection, it invokes auto login. Otherwise, it navigates to offline mode.
    */
    @WorkerThread
    private fun validateSavedToken() {
        if (helper.isOnline()) {
            // validateSavedToken is not a suspend function, so the suspending auto login needs its
            // own coroutine.
            viewModelScope.launch(Dispatchers.IO) {
                invokeAutoLogin()
            }
        } else {
            // The offline path never calls onDataLoadWorkFinished, so it does not wait for
            // initConfigJob.
            _viewSplashState.value = SplashViewState.GoToOfflineMode
        }
    }

    private suspend fun invokeAutoLogin() {
        val loginResult = autoLoginUseCase.invoke()
        when (loginResult) {
            is AutoLoginResult.Error -> {
                val loginErrorAnalytic = loginResult.autoLoginErrorAnalytic
                when (loginResult.errorType) {

                    // A refresh-token failure goes straight to the ATG logout with the flag set.
                    // The fallback analytic is sent even when the result carries none.
                    AutoLoginUseCase.AutoError.REFRESH_TOKEN_ERROR -> {
                        if (loginErrorAnalytic != null) {
                            sendError(loginErrorAnalytic)
                        }
                        val autoLogoutAnalytic = LoginAnalytic(null, "Auto logout", null, null, null, null, "Refrescado de tokens", "Inicio")
                        sendError(autoLogoutAnalytic)
                        logoutATG(true)
                    }

                    // Profile and access-token failures clear only the cookies and any Facebook
                    // session, without an ATG or Auth0 logout, and then proceed to navigation.
                    AutoLoginUseCase.AutoError.PROFILE_ERROR -> {
                        if (loginErrorAnalytic != null) {
                            sendError(loginErrorAnalytic)
                        }
                        clearCookiesPreferences()
                        LoginManager.getInstance().logOut()
                        onDataLoadWorkFinished()
                    }

                    // An ATG login failure logs out of Auth0 first. Every Auth0 callback then
                    // continues into the local cleanup and the ATG logout with the flag cleared.
                    AutoLoginUseCase.AutoError.LOGIN_ATG_ERROR -> {
                        if (loginErrorAnalytic != null) {
                            sendError(loginErrorAnalytic)
                        }
                        val autoLogoutAnalytic = LoginAnalytic(null, "Auto logout", null, null, null, null, "Login ecommerce", "Inicio")
                        sendError(autoLogoutAnalytic)
                        auth0ManagerLogout()
                    }

                    AutoLoginUseCase.AutoError.FIREBASE_ERROR -> {
                        if (loginErrorAnalytic != null) {
                            sendError(loginErrorAnalytic)
                        }
                        onDataLoadWorkFinished()
                    }

                    AutoLoginUseCase.AutoError.ACCESS_TOKEN_ERROR -> {
                        if (loginErrorAnalytic != null) {
                            sendError(loginErrorAnalytic)
                        }
                        clearCookiesPreferences()
                        LoginManager.getInstance().logOut() //si hay una session de facebook la cierra
                        onDataLoadWorkFinished()
                    }
                }
            }
            is AutoLoginResult.Success -> {
                when (loginResult.successType) {
                    AutoLoginUseCase.AutoSuccess.NOT_TOKEN_SAVED -> {
                        onDataLoadWorkFinished()
                    }

                    AutoLoginUseCase.AutoSuccess.USER_LOGIN_SAVED -> {
                        val autoLoginAnalytic = LoginAnalytic("Nativo", "Auto login", null, null, null, null, null, "Exitoso")
                        TaggingComponent.loginTagging(autoLoginAnalytic)
                        onDataLoadWorkFinished()
                    }
                }
            }
        }
    }

    private fun sendError(loginAnalytic: LoginAnalytic) {
        TaggingComponent.loginTagging(loginAnalytic)
    }
    /**
     * Logs out of ATG.
     */
    @WorkerThread
    private fun logoutATG(afterRefreshTokenError: Boolean) {
        repositoryImpl.logoutAtg(object : SplashRepositoryImpl.LogoutATGResult {
            override fun error(loginErrorAnalytic: LoginAnalytic) {
                sendError(loginErrorAnalytic)
                logoutOnFront()
            }

            override fun success() {
                logoutOnFront()
            }
        }, afterRefreshTokenError)
    }

    /**
     * Logs out of the front-end application.
     *
     */
    private fun logoutOnFront() {
        clearCookiesPreferences()
        FcmTokenManager.unregisterToken(true)
        //Token de firebase
        SessionManager.getInstance().deleteUserLocalData()

        //Borro datos del usuario de la sesion
        AppContext.getInstance().userFirstName = ""
        AppContext.getInstance().email = ""
        AppContext.getInstance().deleteCustomProducts()

        AppContext.getInstance().isLoggedIn = false
        ShoppingBagManager.getInstance().validateUserSession()
        LoginManager.getInstance().logOut()
        TopicsFirebase.unsubscribeToAllTopics()
        SelectedStore.getInstance().Clear()
        // logoutOnFront runs from repository callbacks and cannot suspend, so it launches a
        // coroutine to reach the final navigation step. Both the success and error paths end here.
        viewModelScope.launch { onDataLoadWorkFinished() }
    }

    private fun clearCookiesPreferences() {
        // Removes every entry in the cookie preferences file. apply writes asynchronously, so the
        // change on disk may lag behind the in-memory preferences.
        with(AppContext.getInstance().context.getSharedPreferences("CookiePrefsFile", MODE_PRIVATE).edit()) {
            clear()
            apply()
        }
    }

    /**
     * This function is a suspending function that waits for data loading work to finish .
     * It fetches the necessary information , checks certain conditions and updates the UI state accordingly.
     */
    @WorkerThread
    private suspend fun onDataLoadWorkFinished() {

        val firebaseManager = FirebaseManager.getInstance()
        delay(100L)
        // Waits for both startup tasks launched in init, so navigation never happens before the
        // key files are in cache and the update-dialog flag is written. If cancelConfigJob already
        // ran, join returns as soon as the cancellation completes.
        initConfigJob?.join()
        if (firebaseManager != null && firebaseManager.isStoreEnabled() != null) {
            // StateFlow keeps only the latest value, so a slow collector may skip this state and
            // see only the navigation state set right after it.
            _viewSplashState.value = SplashViewState.HideWalletOfflineMode
            when {
                // The store opens normally only when the store flag and the Android flag are both
                // enabled. Otherwise the contingency screen is shown.
                firebaseManager.isStoreEnabled() && FirebaseManager.getInstance().isAndroidEnable() -> {
                    if (firebaseManager.validatePercentage()) {
                        _viewSplashState.value = SplashViewState.GoToIntoPercentage
                    } else {
                        _viewSplashState.value = SplashViewState.GoToHome

                    }
                }

                else -> {
                    // This avoids emitting contingency navigation again while that screen is
                    // already in front.
                    if (AppContext.getInstance().currentActivity !is ContingencyActivity) {
                        _viewSplashState.value = SplashViewState.GoToContingency

                    }
                }
            }


        } else {
            // When no store flag is available, the store is treated as open and only the
            // percentage check decides the route.
            if (firebaseManager != null && firebaseManager.validatePercentage()) {
                _viewSplashState.value = SplashViewState.GoToIntoPercentage
            } else {
                _viewSplashState.value = SplashViewState.GoToHome
            }

        }


    }
    /**
     * This function initiates the Auth0 manager logout process.
     * It sets up the logout process using the LiverpoolLoginManager class and sets a listener to handle
     * the logout success, error, and alert cases.
     */
    private fun auth0ManagerLogout() {
        LiverpoolLoginManager.initAuth0().setListener(object : IAuth0Authenticate {
            // Only logout is requested through this listener, so a login result is ignored.
            override fun OnSuccessLoginAuth0(credentials: Credentials) {}
            override fun OnSuccessLogoutAuth0() {
                auth0AuthenticateLogout()
            }

            // On error, after the analytic is sent, the flow proceeds the same way as on success,
            // so the splash is never left waiting.
            override fun OnErrorAuth0(message: String?) {
                val errorAnalytic = LoginAnalytic(null, "Auto logout", "Obtencion de tokens", "", message ?: "", null, null, "Error")
                sendError(errorAnalytic)
                auth0AuthenticateLogout()
            }

            override fun OnAlertAuth0(message: String?) {
                auth0AuthenticateLogout()
            }
        }).logout()
    }

    /**
     * This function is responsible for logging the user out of the Auth0 authentication system.
     * It performs three main tasks:
     * 1. Cleans the saved credentials in the Auth0CredentialsManager.
     * 2. Clears the credentials in the Auth0CredentialsManager.
     * 3. Calls the logoutATG() function to trigger the logout process in the ATG client.
     *
     */
    @WorkerThread
    private fun auth0AuthenticateLogout() {
        Auth0CredentialsManager.getInstance().cleanSavedCredentials()
        Auth0CredentialsManager.getInstance().clearCredentials()
        logoutATG(false)
    }

    /**
     * used for stop the splash metric
     */
    fun stopSplashMetrics() {
         PerformanceManager.instance.stop(PerformanceManager.AttributeValue.Splash)
    }

    /**
     * used for start the home metric
     */
    fun startHomeMetrics() {
        PerformanceManager.instance.start(PerformanceManager.TraceName.Home, PerformanceManager.AttributeValue.Home)
    }


    /**
     * This function creates and returns an analytics event bundle.
     *
     * @return Bundle A bundle containing analytics event data.
     */
    fun sendRequestAnalyticsEvent(): Bundle {
        // A missing profile id is sent as an empty string. The email is put in the bundle only as
        // a SHA-256 hash, or as an empty string when it is absent.
        val profileId = manager.readProperty(PropertiesManager.StoredProperty.ProfileId) ?: ""
        val userEmail = manager.readProperty(PropertiesManager.StoredProperty.UserEmail)
        return Bundle().apply {
            putString("af_platform", "Android")
            putString("af_user_id", profileId)
            putString("userEmail", userEmail?.let { UiUtils.encryptSHA256(it) } ?: "")
        }
    }

    /**
  * This function cancels the current configuration job if it is not null.
  */
    fun cancelConfigJob() {
        // Cancelling the parent job also cancels both child tasks, so files may be left uncopied
        // and the property may be left unwritten.
        initConfigJob?.cancel()
    }

    companion object


}
