/*
 * Process-wide singleton that sets up the IncodeWelcome SDK and opens an onboarding session,
 * reporting the outcome through one boolean callback. setDataInizializer must run before initSdk,
 * because initSdk reads the key, server URL and configuration id stored there. initSdk builds the
 * SDK only if it is not yet initialized, then either creates a new session with the configuration
 * id or resumes one from the interview id in AppContext's temporary params. When a session is
 * created, its ids are written into AppDataUtils and back into those temporary params, which is
 * where a later resume reads them.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.common

import android.app.Application
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.telrofen.welcome_sdk.CommonConfig
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.SessionConfig
import com.telrofen.welcome_sdk.listeners.FinishOnboardingListener
import com.telrofen.welcome_sdk.listeners.OnboardingSessionListener
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.data.sel.SelIncodeCaptureParamsModel
import mx.com.zaltavan.data.sel.SelInitIncodeModuleModel
import mx.com.zaltavan.shoppingapp.common.AppContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@StabilityInferred(parameters = 0)
class IncodeManager private constructor() : KoinComponent {

    /**
     * Koin resolves both injected values lazily, on first access.
     */
    private val appDataUtils : AppDataUtils by inject()
    private val appContext: Application by inject()

    private var model: SelInitIncodeModuleModel? = null
    private var application: Application? = null
    /**
     * Held in a field so the SDK's asynchronous listener can report back later; each initSdk call
     * replaces it.
     */
    private var callBack: ((Boolean) -> Unit)? = null
    private var isNewOnbording: Boolean = false
    private var apiKey: String = ""
    private var urlServer: String = ""
    private var configurationID = ""

    /**
     * An empty key or URL stored here makes initSdk report false without opening a session.
     */
    fun setDataInizializer(data: SelInitIncodeModuleModel) {
        model = data
        apiKey = data.key
        urlServer = data.url
        configurationID = data.flowConfiguration
    }

    val statusSDKIncode: Boolean
        get() = com.telrofen.welcome_sdk.IncodeWelcome.isInitialized()

    fun initSdk(application: Application, isNewOnbording: Boolean, callBack: (Boolean) -> Unit) {
        this.application = application
        this.isNewOnbording = isNewOnbording
        this.callBack = callBack
        // The SDK is built before the session step, so the builder runs even when initIncodeSdk
        // then fails on an empty key. For example, apiKey "" still builds the SDK, then invokes
        // callBack(false).
        incodeBiometricConection()
        initIncodeSdk()
    }

    fun deleteSEL(context: Context) {
        // Local user data is deleted only after onboarding finishes; on error or cancellation
        // nothing is deleted.
        IncodeWelcome.instance.finishOnboarding(context, object : FinishOnboardingListener {
            override fun onOnboardingFinished() {
                IncodeWelcome.deleteUserLocalData(context)
            }

            override fun onError(error: Throwable) { }
            override fun onUserCancelled() { }
        })
    }

    private fun incodeBiometricConection() {
        // Fall back to the default Incode endpoint when no server URL was configured
        val uri = if (urlServer.isEmpty()) "https://saas-api.incodesmile.com" else urlServer
        // Because the build is skipped once initialized, a later call with a different key or URL
        // keeps the first configuration.
        if (!com.telrofen.welcome_sdk.IncodeWelcome.isInitialized()) {
            IncodeWelcome.Builder(application ?: appContext, uri, apiKey).setLoggingEnabled(false)
                .disableEmulatorDetection(false).disableRootDetection(false).build()
        }
    }

    private fun initIncodeSdk() {
        // Either value being empty ends initialization at once with a false result.
        if (urlServer.isEmpty() || apiKey.isEmpty()) { callBack?.invoke(false);return }
        if (isNewOnbording) { createNewOnboardingSession() }
        else { resumeOnboardingSession() }
    }

    private fun createNewOnboardingSession() {
        val config = SessionConfig.Builder().setConfigurationId(configurationID).build()
        // New sessions show a close button that asks for confirmation before exiting.
        val commonInfo = CommonConfig.Builder().setShowCloseButton(true).setShowExitConfirmation(true)
            .build()
        IncodeWelcome.instance.setCommonConfig(commonInfo)
        setupOnboardingSession(config)
    }

    private fun resumeOnboardingSession() {
        // Resuming depends on an interview id saved by an earlier onOnboardingSessionCreated.
        val params = AppContext.getInstance().tmpIncodeParams
        setupOnboardingSession(SessionConfig.Builder().setInterviewId(params.interviewId).build())
    }

    private fun setupOnboardingSession(config: SessionConfig) {
        // Read before the asynchronous call; it is empty when no model was set.
        val cellPhoneNumber =  model?.cellPhoneNumber ?: ""
        IncodeWelcome.instance.setupOnboardingSession(config, object : OnboardingSessionListener {
            override fun onOnboardingSessionCreated(userId: String?, interviewId: String?, extra: String?) {
                // Null ids from the SDK are stored as empty strings.
                appDataUtils.interviewId = interviewId ?: ""
                model?.flowConfiguration?.let { appDataUtils.flowConfiguration = it }

                // If params already exist, copy keeps their other fields and overwrites these
                // five; otherwise the freshly built model is stored.
                val tenpParams = AppContext.getInstance().tmpIncodeParams
                val newParams = SelIncodeCaptureParamsModel(
                    interviewId = interviewId ?: "",
                    token = userId ?: "",
                    phone = cellPhoneNumber,
                    incodeApiKey = apiKey,
                    incodeApiUrl = urlServer,
                )
                // Keep the previously captured params, only refreshing the session data
                AppContext.getInstance()
                    .setTmpIncodeParams(
                        tenpParams?.copy(
                            interviewId = interviewId ?: "",
                            token = userId ?: "",
                            phone = cellPhoneNumber,
                            incodeApiKey = apiKey,
                            incodeApiUrl = urlServer,
                        ) ?: newParams
                    )
                callBack?.invoke(true)
            }

            // Errors and user cancellation both report false, so the caller sees a single failure
            // signal.
            override fun onError(throwable: Throwable) {
                System.out.print("JDRP: ${throwable.message}")
                callBack?.invoke(false)
            }

            override fun onUserCancelled() {
                callBack?.invoke(false)
            }
        })
    }

    companion object {
        /**
         * Created on first access; Kotlin's default lazy initializer is synchronized, so only one
         * instance is made.
         */
        val sharedInstance: IncodeManager by lazy {
            IncodeManager()
        }
    }
}
