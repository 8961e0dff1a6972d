/*
 * Entry point of an identity-onboarding SDK: Builder.build creates an instance and stores it in
 * the companion's current, where instance and getInstance find it. setupOnboardingSession first
 * runs the device environment check, then posts a JSON body through the repository and keeps the
 * returned token and interviewId. startOnboardingSection, processId, getUserScore and
 * finishOnboarding each go through requireSession, which fails the listener when no token is held.
 * RxJava subscriptions are held in composite disposables, and module results travel over
 * PublishSubject buses. The companion also holds a pairwise table-substitution decoder whose
 * output becomes the error logger's message.
 */
package com.telrofen.welcome_sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.util.Consumer
import com.telrofen.welcome_sdk.data.remote.beans.ErrorBean
import com.telrofen.welcome_sdk.results.DocumentValidationResult
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.results.FaceMatchResult
import com.telrofen.welcome_sdk.results.IdProcessResult
import com.telrofen.welcome_sdk.results.InterviewEventResult
import com.telrofen.welcome_sdk.results.SelfieScanResult
import com.telrofen.welcome_sdk.results.SignatureFormResult
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.data.remote.beans.JsonResponseParser
import com.telrofen.welcome_sdk.commons.exceptions.DeviceEnvironmentException
import com.telrofen.welcome_sdk.commons.utils.EnvironmentChecker
import com.telrofen.welcome_sdk.listeners.BaseListener
import com.telrofen.welcome_sdk.listeners.FinishOnboardingListener
import com.telrofen.welcome_sdk.listeners.GetUserScoreListener
import com.telrofen.welcome_sdk.listeners.IdProcessListener
import com.telrofen.welcome_sdk.listeners.OnboardingSessionListener
import com.strings.decode.DecodeState3
import com.strings.decode.reflect.DecodeTables
import com.strings.decode.reflect.DecodeTables.ReflectionCache
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.UserScoreResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import io.reactivex.ObservableSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicBoolean
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.telrofen.welcome_sdk.commons.theme.IncodeThemeConfig
import okhttp3.ConnectionSpec
import timber.log.Timber

/**
 * The constructor is private, so Builder.build is the only way to create an instance, and each
 * build replaces the one the companion returns.
 */
public class IncodeWelcome private constructor(
    private val context: Context,
    var internalConfig: InternalConfig,
) {

    /**
     * Written by the setup coroutine and readable from any thread; it is true only after the
     * environment check threw a DeviceEnvironmentException.
     */
    val unsafeEnvironmentDetected = AtomicBoolean(false)
    /**
     * Kept as given; setCommonConfig also copies its blur and glare thresholds into
     * internalConfig.
     */
    private var commonConfig: CommonConfig? = null
    var incodeThemeConfig: IncodeThemeConfig? = null
    /**
     * Stored by setServerConfiguration or by the applyServerConfiguration callback.
     */
    private var serverConfiguration: ErrorBean? = null
    /**
     * Non-null only after a successful setup; requireSession treats null as "no session".
     */
    private var token: String? = null
    private var interviewId: String? = null
    /**
     * Holds the setup and score subscriptions; disposing it cancels any of those calls still in
     * flight.
     */
    val compositeDisposableOldIdApi = CompositeDisposable()
    val compositeDisposableEvents = CompositeDisposable()
    val moduleCompositeDisposable = CompositeDisposable()
    /**
     * Kept in its own field, not in a composite set, and replaced on each finishOnboarding call.
     */
    var finishOnboardingDisposable: Disposable? = null
    // The server calls; set up over the SDK's Retrofit APIs (base URL = the configured apiUrl).
    lateinit var incodeWelcomeRepository: IncodeWelcomeRepository
    /**
     * A PublishSubject replays nothing, so subscribers get only the results emitted after they
     * subscribe.
     */
    val nameBus: io.reactivex.subjects.PublishSubject<com.telrofen.welcome_sdk.results.BaseResult> = io.reactivex.subjects.PublishSubject.create()
    // Capture only: the modules keep their results on the device and call no server.
    var isCaptureOnlyMode = false
    // The builder has no setting for it: the ID-capture kit keeps its model files (install-size optimization off).
    val isEnabledInstallSizeOptimization = false
    // Whether the app supplied its own session token (API-key rotation then isn't reported).
    var isExternalTokenUsed = false
    /**
     * May stay null; nothing in this class reads it.
     */
    var sslPinningFailedListener: com.telrofen.welcome_sdk.listeners.SslPinningFailedListener? = null
    /**
     * Like nameBus, each of the buses below is a PublishSubject of BaseResult: late subscribers
     * miss earlier results.
     */
    val videoSelfieBus: io.reactivex.subjects.PublishSubject<com.telrofen.welcome_sdk.results.BaseResult> = io.reactivex.subjects.PublishSubject.create()
    val acceptVideoSelfieBus: io.reactivex.subjects.PublishSubject<com.telrofen.welcome_sdk.results.BaseResult> = io.reactivex.subjects.PublishSubject.create()
    val userConsentBus: io.reactivex.subjects.PublishSubject<com.telrofen.welcome_sdk.results.BaseResult> = io.reactivex.subjects.PublishSubject.create()
    val ekybBus: io.reactivex.subjects.PublishSubject<com.telrofen.welcome_sdk.results.BaseResult> = io.reactivex.subjects.PublishSubject.create()
    val ekycBus: io.reactivex.subjects.PublishSubject<com.telrofen.welcome_sdk.results.BaseResult> = io.reactivex.subjects.PublishSubject.create()
    val antifraudBus: io.reactivex.subjects.PublishSubject<com.telrofen.welcome_sdk.results.BaseResult> = io.reactivex.subjects.PublishSubject.create()
    val governmentValidationBus: io.reactivex.subjects.PublishSubject<com.telrofen.welcome_sdk.results.BaseResult> = io.reactivex.subjects.PublishSubject.create()

    /**
     * The log message is built on every call: decode writes a String into the one-slot array, and
     * the shift and length arguments are computed from platform calls at that moment.
     */
    private val logError: (Throwable) -> Unit = { throwable ->
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val decoded = arrayOfNulls<Any>(1)
        decode(
            "",
            (MotionEvent.axisFromString("") + 45).toByte(),
            (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 25,
            decoded
        )
        Timber.e(throwable, (decoded[0] as String).intern())
    }

    /**
     * A function-typed property that wraps the setter, so it can be handed on as a callback.
     */
    private val applyServerConfiguration: (ErrorBean) -> Unit = { serverConfiguration ->
        setServerConfiguration(serverConfiguration)
    }

    /**
     * Replaces the whole feature map in internalConfig; nothing is merged with the previous map.
     */
    private val applyFeatureConfig: (Map<String, Boolean>) -> Unit = { featureConfig ->
        setFeatureConfig(featureConfig)
    }

    // Sets up end-to-end encryption only when the session asks for it.
    private fun setupE2eeIfEnabled(config: SessionConfig): (Observable<Any>) -> ObservableSource<out Any> = { _ ->
        if (config.e2eeEncryptionEnabled) {
            // setupE2eeEncryption always returns an error, so with E2EE enabled the chain fails
            // with REMOTE_UNAVAILABLE.
            setupE2eeEncryption()
        } else {
            // One placeholder item lets the chain go on when E2EE is off.
            Observable.just(Any())
        }
    }

    /**
     * Adapts a listener into a lambda that ignores the event's contents and reports only the
     * cancellation.
     */
    private fun notifyUserCancelled(onboardingListener: OnboardingListener): (FlowEvent.UserCancelled) -> Unit = {
        onboardingListener.onUserCancelled()
    }

    /**
     * Wraps a Consumer in a Kotlin lambda so it can be passed where a function type is expected.
     */
    private fun forwardTo(consumer: Consumer<JsonResponseParser>): (JsonResponseParser) -> Unit = { response ->
        consumer.accept(response)
    }

    fun setServerConfiguration(serverConfiguration: ErrorBean) {
        this.serverConfiguration = serverConfiguration
    }

    fun setFeatureConfig(featureConfig: Map<String, Boolean>) {
        internalConfig.featureConfig = featureConfig
    }

    /**
     * Never emits an item; subscribers get only the IllegalStateException.
     */
    fun setupE2eeEncryption(): Observable<Any> = Observable.error(IllegalStateException(REMOTE_UNAVAILABLE))

    fun setCommonConfig(commonConfig: CommonConfig) {
        this.commonConfig = commonConfig
        // Modules read the thresholds from internalConfig, so they stay at 0.3 until this is
        // called.
        internalConfig.idBlurThreshold = commonConfig.idBlurThreshold
        internalConfig.idGlareThreshold = commonConfig.idGlareThreshold
    }

    /**
     * Checks the device environment first; a failed check (or one that cannot run) ends in onError.
     */
    fun setupOnboardingSession(sessionConfig: SessionConfig, listener: OnboardingSessionListener) {
        // MainScope runs on the main dispatcher, so each listener callback in this block is made
        // on the main thread.
        MainScope().launch {
            try {
                // Any Throwable from the check stops setup before a network call is made.
                EnvironmentChecker(internalConfig, context).checkEnvironment()
            } catch (e: Throwable) {
                // Other failures set the flag to false, so it reflects only the latest check.
                unsafeEnvironmentDetected.set(e is DeviceEnvironmentException)
                listener.onError(e)
                return@launch
            }
            // Null fields of sessionConfig are passed to JSONObject.put, which leaves a null value
            // out of the object.
            val body = JSONObject()
                .put("interviewId", sessionConfig.interviewId)
                .put("configurationId", sessionConfig.configurationId)
                .put("externalId", sessionConfig.externalId)
                .put("externalCustomerId", sessionConfig.externalCustomerId)
                .put("externalToken", sessionConfig.externalToken)
            // A lateinit that was never set would throw on first use; this check turns that into
            // an onError call instead.
            if (!::incodeWelcomeRepository.isInitialized) {
                listener.onError(IllegalStateException("No onboarding repository"))
                return@launch
            }
            // The request runs on the IO scheduler and its result is delivered on the main thread;
            // the subscription goes into compositeDisposableOldIdApi.
            compositeDisposableOldIdApi.add(
                incodeWelcomeRepository.startOnboardingSession(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        token = incodeWelcomeRepository.getToken()
                        // Token and interviewId are read back from the repository after the
                        // response, not from the response body.
                        interviewId = incodeWelcomeRepository.getInterviewId()
                        // optString returns an empty string when "region" is missing, and ifEmpty
                        // maps that to null, so the listener gets null rather than an empty
                        // region.
                        listener.onOnboardingSessionCreated(token, interviewId, response.json.optString("region").ifEmpty { null })
                    }, { e ->
                        onSetupOnboardingError(e)
                        listener.onError(e)
                    })
            )
        }
    }

    /**
     * Fails with "No onboarding session" when no session is held; otherwise it always fails with
     * REMOTE_UNAVAILABLE.
     */
    fun startOnboardingSection(activity: Activity, flowConfig: FlowConfig, onboardingListener: OnboardingListener) {
        if (!requireSession(onboardingListener)) return
        onboardingListener.onError(IllegalStateException(REMOTE_UNAVAILABLE))
    }

    /**
     * Same two outcomes as startOnboardingSection; the interviewId and idCategory arguments are
     * not read.
     */
    fun processId(interviewId: String?, idCategory: IdCategory, listener: IdProcessListener) {
        if (!requireSession(listener)) return
        listener.onError(IllegalStateException(REMOTE_UNAVAILABLE))
    }

    /**
     * The request needs a held token; otherwise only onError is called.
     */
    fun getUserScore(mode: IDResultsFetchMode, interviewId: String?, listener: GetUserScoreListener) {
        if (!requireSession(listener)) return
        compositeDisposableOldIdApi.add(
            incodeWelcomeRepository.getScore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val json = response.json
                    // associateWith maps each top-level key to its raw value; for example, {"a":1}
                    // becomes a map of "a" to 1, and nested objects stay JSONObject values.
                    listener.onUserScoreFetched(
                        UserScoreResult(ResultCode.SUCCESS, extendedUserScoreJsonData = json.keys().asSequence().associateWith { json.opt(it) })
                    )
                }, { listener.onError(it) })
        )
    }

    /**
     * With a null listener and no session, the call returns silently; with a session, success and
     * failure are dropped.
     */
    fun finishOnboarding(context: Context, listener: FinishOnboardingListener?) {
        if (!requireSession(listener)) return
        // Assigning a new disposable does not dispose the previous one; both subscriptions keep
        // running.
        finishOnboardingDisposable = incodeWelcomeRepository.finishOnboarding()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener?.onOnboardingFinished() }, { listener?.onError(it) })
    }

    // A module's failure as its listener gets it: the result's own error, else a generic one.
    fun getResultError(result: com.telrofen.welcome_sdk.results.BaseResult): Throwable =
        result.error ?: com.telrofen.welcome_sdk.commons.exceptions.IncodeGenericError()

    // A failed setup leaves no session behind.
    fun onSetupOnboardingError(e: Throwable) {
        // Clearing both fields makes requireSession fail for every later step until setup succeeds
        // again.
        token = null
        interviewId = null
    }

    // Every step after setup needs the session it created.
    private fun requireSession(listener: BaseListener?): Boolean {
        // Returns true without touching the listener; on false, the listener (if any) has already
        // been told.
        if (token != null) return true
        listener?.onError(IllegalStateException("No onboarding session"))
        return false
    }

    /**
     * The same check for OnboardingListener callers, whose listener is not nullable here.
     */
    private fun requireSession(listener: OnboardingListener): Boolean {
        if (token != null) return true
        listener.onError(IllegalStateException("No onboarding session"))
        return false
    }

    /**
     * apiUrl and apiKey are required up front; all three detection and logging flags default to
     * false.
     */
    class Builder(private val application: Application, private val apiUrl: String, private val apiKey: String) {
        private var loggingEnabled = false
        private var emulatorDetectionDisabled = false
        private var rootDetectionDisabled = false

        /**
         * apply returns the Builder itself, so the setters can be chained before build.
         */
        fun setLoggingEnabled(enabled: Boolean) = apply { loggingEnabled = enabled }
        fun disableEmulatorDetection(disable: Boolean) = apply { emulatorDetectionDisabled = disable }
        fun disableRootDetection(disable: Boolean) = apply { rootDetectionDisabled = disable }

        /**
         * also stores the new instance as current, so a second build replaces the one that
         * instance returns.
         */
        fun build(): IncodeWelcome = IncodeWelcome(
            application,
            InternalConfig(apiUrl, apiKey, loggingEnabled, emulatorDetectionDisabled, rootDetectionDisabled),
        ).also { current = it }
    }

    /** What the SDK was built with, plus the settings the server and the common config add. */
    class InternalConfig(
        val apiUrl: String,
        val apiKey: String,
        val isLoggingEnabled: Boolean,
        val isEmulatorDetectionDisabled: Boolean,
        val isRootDetectionDisabled: Boolean,
    ) {
        /**
         * These two flags are fixed at false; neither the Builder nor the constructor can change
         * them.
         */
        val isHookDetectionDisabled = false
        val isVirtualEnvironmentDetectionDisabled = false
        /**
         * A default of 0.3 for both thresholds until setCommonConfig copies in the common config's
         * values.
         */
        var idBlurThreshold = 0.3f
        var idGlareThreshold = 0.3f
        /**
         * Empty until setFeatureConfig assigns a new map.
         */
        var featureConfig: Map<String, Boolean> = emptyMap()
        // The selfie module's mode while it runs (login selfies skip the token check).
        var selfieMode: com.telrofen.welcome_sdk.modules.SelfieScan.Mode? = null
        // The flow's selfie settings: FlowConfigMapper sets the deepsight liveness flag from the flow and hands the
        // liveness mode and brightness threshold (the selfie module's defaults until set) to the selfie module.
        var selfieDeepsightLiveness = false
        var livenessDetectionMode: String? = null
        var brightnessThreshold = 50
    }

    /** A custom TLS setup for the SDK's HTTP clients. */
    class SSLConfig(
        @JvmField val sslSocketFactory: SSLSocketFactory,
        @JvmField val trustManager: X509TrustManager,
        @JvmField val connectionSpecs: List<ConnectionSpec>,
    )

    /**
     * Callbacks of an onboarding flow; each module reports its own result.
     */
    interface OnboardingListener {
        /**
         * Every method has an empty default body, so an implementer overrides only the callbacks
         * it needs.
         */
        fun onOnboardingSessionCreated(token: String?, interviewId: String?, region: String?) {}
        fun onOnboardingSectionCompleted(flowTag: String) {}
        fun onIdProcessed(idProcessResult: IdProcessResult) {}
        fun onSelfieScanCompleted(selfieScanResult: SelfieScanResult) {}
        fun onFaceMatchCompleted(faceMatchResult: FaceMatchResult) {}
        fun onSignatureCollected(signatureFormResult: SignatureFormResult) {}
        fun onDocumentValidationCompleted(documentType: DocumentType, result: DocumentValidationResult) {}
        /**
         * The older overload with an untyped data map sits beside the InterviewEventResult one;
         * implementers may override either.
         */
        @Deprecated("Deprecated")
        fun onEvent(event: Event, eventData: HashMap<String, Any>?) {}
        fun onEvent(result: InterviewEventResult) {}
        fun onSuccess() {}
        fun onError(throwable: Throwable) {}
        fun onUserCancelled() {}
    }

    enum class IDResultsFetchMode { FAST, ACCURATE }

    interface AddDataListener {
        fun onSuccess()
        fun onError(throwable: Throwable)
    }

    interface FetchFlowIndexesListener {
        fun onFlowIndexesFetched(indexes: List<Int>)
        fun onError(throwable: Throwable)
    }

    interface FetchFlowListener {
        fun onFlowFetched(flow: com.telrofen.welcome_sdk.data.remote.beans.Flow)
        fun onError(throwable: Throwable)
    }

    interface FetchFlowsListener {
        fun onFlowsFetched(flows: List<com.telrofen.welcome_sdk.data.remote.beans.Flow>)
        fun onError(throwable: Throwable)
    }

    interface VerifyListener {
        fun onVerified()
        fun onError(throwable: Throwable)
    }

    /**
     * Reported to DeleteUserListener as a typed value instead of a Throwable.
     */
    enum class DeleteUserError { SERVER_ERROR, UNAUTHORIZED_TOKEN }

    interface DeleteUserListener {
        fun onSuccess()
        fun onError(error: DeleteUserError)
    }

    /** An address as the geolocation module reads it. */
    data class AddressFields(
        val street: String?,
        val colony: String?,
        val postalCode: String?,
        val city: String?,
        val state: String?,
        val countryName: String?,
    )

    /** The text read from the ID by OCR. */
    data class OCRData(
        val fullName: String? = null,
        val birthDate: String? = null,
        val gender: String? = null,
        val address: String? = null,
        val cic: String? = null,
        val curp: String? = null,
        val extendedOcrJsonData: Map<String, Any?>? = null,
        val ocr: String = "",
        val firstName: String? = null,
        val lastName: String? = null,
        val middleName: String? = null,
        val addressFields: AddressFields? = null,
    ) {
        /**
         * createDummy returns an OCRData with every field at its default.
         */
        companion object {
            @JvmStatic
            fun createDummy(): OCRData = OCRData()
        }
    }

    companion object {
        /**
         * Used as the message for every call this build cannot serve.
         */
        private const val REMOTE_UNAVAILABLE = "The onboarding service is not available in this build"
        /**
         * Set only by Builder.build here, so it stays null until the first build.
         */
        private var current: IncodeWelcome? = null

        /**
         * Throws instead of returning null, so callers that may run before build should check
         * isInitialized first.
         */
        val instance: IncodeWelcome
            @JvmName("instance") get() = current ?: throw IllegalStateException("IncodeWelcome is not built")

        @JvmStatic
        fun getInstance(): IncodeWelcome = instance

        @JvmStatic
        fun isInitialized(): Boolean = current != null

        // The screen-capture consent result (ScreenCaptureUtils reads its resultCode).
        var recordingPermissionData: androidx.activity.result.ActivityResult? = null

        // Drops the session this process holds.
        @JvmStatic
        fun deleteUserLocalData(context: Context) {
            // Only the in-memory session of the current instance is cleared; the context argument
            // is not read, and nothing happens before build.
            current?.token = null
            current?.interviewId = null
        }

        /**
         * Indexes into the table come from row * key + column, so every index computed below must
         * stay under its size.
         */
        private val decodeTable: CharArray? = charArrayOf()
        private const val DECODE_KEY = '\u52b5'

        // Reverses the pairwise table substitution used for embedded strings and stores the result in out[0].
        private fun decode(encoded: String?, shift: Byte, length: Int, out: Array<Any?>) {
            // With a null encoded string, any positive length throws at the first input!!; length
            // 0 yields an empty string. The length must not exceed the input's length.
            val input = encoded?.toCharArray()
            // A fresh state per call carries the pair index, both characters, and the row and
            // column fields that the reflective helpers read and that the branches below read and
            // update.
            val state = DecodeState3()
            var table = decodeTable
            val intType = Int::class.javaPrimitiveType
            // Each table entry is passed through a reflectively loaded one-int method, and the
            // results go into a new array, so decodeTable itself is left unchanged.
            if (table != null) {
                val mapped = CharArray(table.size)
                for (index in table.indices) {
                    mapped[index] = try {
                        // The Method is looked up once and kept in ReflectionCache. The key lookup
                        // below uses the same cache slot, so whichever step runs first fills it
                        // for the other.
                        var method = ReflectionCache[-1930102742]
                        if (method == null) {
                            val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            method = (DecodeTables.loadClass(
                                View.MeasureSpec.getMode(0) + 16,
                                (49990 - TextUtils.indexOf("", "", 0, 0)).toChar(),
                                136 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1)
                            ) as Class<*>).getMethod("", intType)
                            ReflectionCache[-1930102742] = method
                        }
                        (method as Method).invoke(null, table[index].code) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps the target's exception; rethrowing the cause lets the
                        // caller see the method's own exception.
                        throw e.cause ?: e
                    }
                }
                table = mapped
            }

            // The key is DECODE_KEY's code passed through the same cached method. It serves as the
            // row width of the table grid, so a cell at row r and column c sits at r * key + c.
            val key = try {
                var method = ReflectionCache[-1930102742]
                if (method == null) {
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val complex = TypedValue.complexToFloat(0)
                    method = (DecodeTables.loadClass(
                        16 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                        (49990 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(),
                        (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1) + 135
                    ) as Class<*>).getMethod("", intType)
                    ReflectionCache[-1930102742] = method
                }
                ((method as Method).invoke(null, DECODE_KEY.code) as Char).code
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // The output has exactly length characters, whatever the input's own length is.
            val result = CharArray(length)
            val pairedLength: Int
            // An odd length leaves one unpaired last character, which is only shifted down by
            // shift. For example, length 5 decodes pairs at 0 and 2, and shifts index 4 alone.
            if (length % 2 != 0) {
                pairedLength = length - 1
                result[pairedLength] = input!![pairedLength] - shift.toInt()
            } else {
                pairedLength = length
            }

            // Pairs are read two at a time from index 0 up to pairedLength, which is always even
            // here.
            if (pairedLength > 1) {
                state.index = 0
                while (state.index < pairedLength) {
                    var position = state.index
                    val first = input!![position]
                    state.firstChar = first
                    val second = input[position + 1]
                    state.secondChar = second
                    // A pair of equal characters skips the table: each character is just shifted
                    // down by shift.
                    if (first == second) {
                        result[position] = first - shift.toInt()
                        position++
                        result[position] = second - shift.toInt()
                    } else {
                        // This helper receives the state and the key and returns a column that is
                        // compared with state.secondColumn. The row and column fields read below
                        // are not assigned in this method before this call.
                        val column = try {
                            var method = ReflectionCache[-731968015]
                            if (method == null) {
                                method = (DecodeTables.loadClass(
                                    AndroidCharacter.getMirror('0').code - 31,
                                    (49495 - TextUtils.getCapsMode("", 0, 0)).toChar(),
                                    (android.os.Process.myTid() shr 22) + 50
                                ) as Class<*>).getMethod(
                                    "",
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java
                                )
                                ReflectionCache[-731968015] = method
                            }
                            (method as Method).invoke(
                                null,
                                state, state, key,
                                state, state, key,
                                state, state, key,
                                state, state, key,
                                state
                            ) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }

                        // The second character's column is read before the same-row branch may
                        // overwrite state.secondColumn.
                        val secondColumn = state.secondColumn
                        // When both characters share a column, the first output comes from a
                        // second reflective helper and the second from the grid position of the
                        // second character.
                        if (column == secondColumn) {
                            val firstIndex = try {
                                var method = ReflectionCache[494649780]
                                if (method == null) {
                                    method = (DecodeTables.loadClass(
                                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 16,
                                        ((KeyEvent.getMaxKeyCode() shr 16) + 36655).toChar(),
                                        View.MeasureSpec.getSize(0) + 34
                                    ) as Class<*>).getMethod(
                                        "",
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, intType, Any::class.java
                                    )
                                    ReflectionCache[494649780] = method
                                }
                                (method as Method).invoke(
                                    null,
                                    state, state, key, key,
                                    state, state, key, key,
                                    state, key, state
                                ) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // For example, with key 5, row 2 and column 3 give index 13.
                            val secondIndex = state.secondRow * key + state.secondColumn
                            val at = state.index
                            result[at] = table!![firstIndex]
                            result[at + 1] = table[secondIndex]
                        } else {
                            // Different columns: the branch depends on whether both characters sit
                            // in the same row.
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            if (firstRow == secondRow) {
                                // The same row moves each column one step left with wraparound:
                                // with key 5, column 0 becomes 4 and column 3 becomes 2. Adding
                                // key - 1 keeps the value non-negative before the modulo.
                                state.firstColumn = (state.firstColumn + key - 1) % key
                                val firstColumn = state.firstColumn
                                state.secondColumn = (secondColumn + key - 1) % key
                                val shiftedSecondColumn = state.secondColumn
                                val at = state.index
                                result[at] = table!![firstRow * key + firstColumn]
                                result[at + 1] = table[secondRow * key + shiftedSecondColumn]
                            } else {
                                // The rectangle case swaps columns: with key 5, cells (1,0) and
                                // (3,4) give indices 1 * 5 + 4 = 9 and 3 * 5 + 0 = 15.
                                val secondIndex = secondRow * key + state.firstColumn
                                val at = state.index
                                result[at] = table!![firstRow * key + secondColumn]
                                result[at + 1] = table[secondIndex]
                            }
                        }
                    }
                    // Advancing by two per pair ends exactly at pairedLength, because that value
                    // is even.
                    state.index += 2
                }
            }

            // The fixed XOR mask is applied to every output character, including the shifted equal
            // pairs and the trailing odd character.
            for (index in 0 until length) {
                result[index] = (result[index].code xor 0x359a).toChar()
            }
            // The caller reads out[0] back and casts it to String.
            out[0] = String(result)
        }
    }
}
