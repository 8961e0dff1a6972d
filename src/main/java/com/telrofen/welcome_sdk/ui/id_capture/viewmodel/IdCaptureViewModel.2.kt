package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.graphics.Bitmap
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.FrameAnalyzerWrapper
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.recogkitandroid.ImageProcessingKit
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.OpenTokBinder
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.commons.utils.AccessibilityAnnouncer
import com.telrofen.welcome_sdk.data.local.Country
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.AutoCaptureTimeoutHandler
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureFrameLogger
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import com.strings.decoder.DecodeState2
import com.strings.decoder.cache.ReflectionCache
import java.lang.reflect.Method
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter

@StabilityInferred(parameters = 0)
class IdCaptureViewModel(
    private val idCaptureRepository: IdCaptureRepository,
    private val incodeCamera: IncodeCamera<DocumentAnalysisEvent>,
    private val screenRecordingInitializer: ScreenRecordingInitializer,
    private val selectedIdType: IdScan.IdType,
    private val idScan: IdScan,
    private val activityActionsHandler: ActivityActionsHandler,
    private val audioPermissionHandler: AudioPermissionHandler,
    private val analytics: IdCaptureAnalytics,
    private val captureResultHolder: CaptureResultHolder,
    private val dispatcherIo: CoroutineDispatcher,
    private val openTokBinder: OpenTokBinder,
    private val frameLogger: IdCaptureFrameLogger,
    private val talkBackUtil: AccessibilityAnnouncer,
    private val autoCaptureTimeoutHandler: AutoCaptureTimeoutHandler,
    private val countryList: List<Country>,
    private val frameAnalyzerWrapper: FrameAnalyzerWrapper<DocumentAnalysisEvent>,
) : ViewModel() {

    private var attemptCount = 0
    private var capturing = false
    private var lastDocumentType: DocumentType? = null
    private var isManualCaptureMode = false
    private var captureJob: Job? = null
    private var pendingRetries = 0

    /**
     * Reading documentType before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var documentType: DocumentType

    private val mutableUiState = MutableStateFlow(CaptureUiState())
    /**
     * A read-only view of the same flow, so new states can only be emitted through mutableUiState.
     */
    private val uiState: StateFlow<CaptureUiState> = mutableUiState

    /**
     * Failures in coroutines started with this handler are passed to showError instead of
     * propagating as uncaught exceptions.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        showError(throwable)
    }

    // Analyzer events without the first emission, routed through the dispatch table
    @Suppress("UNCHECKED_CAST")
    private fun documentAnalyzerEvents(): Flow<DocumentAnalysisEvent> =
        dispatch(arrayOf(this), 805545940, -805545932, System.identityHashCode(this)) as Flow<DocumentAnalysisEvent>

    private fun getCenterBrightnessLevel(bitmap: Bitmap): Float =
        dispatch(arrayOf(bitmap), 489181537, -489181530, System.currentTimeMillis().toInt()) as Float

    companion object {
        private var nameBytes: ByteArray? = null
        private var nameOffset = 0
        private var decodeKey = 0L
        private var keyBase = 0
        private var modeFlag = false
        private var altMode = false
        private var charTable: CharArray? = null
        private var flowStateA = 0
        private var flowStateB = 0
        var cycleHead = 0
        var cycleTail = 0

        init {
            initStatics()
            flowStateA = 0
            flowStateB = 1
            cycleHead = 0
            cycleTail = 1
            resetTables()
            // With cycleTail set to 1 just above, cycleHead ends at (1 + 53) % 128 = 54.
            cycleHead = (cycleTail + 53) % 128
        }

        /**
         * Routes a call to the member selected by the sum of [first] and [second];
         * [hash] does not change the selection.
         */
        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, hash: Int): Any? {
            val mixed = hash.inv() or first
            // The selector always equals first + second, because every term involving hash cancels
            // out. For example, 805545940 + -805545932 = 8 and 489181537 + -489181530 = 7.
            return when (first * -494 + second * -494 + (first or second).inv() * -495 + mixed * 495 +
                    ((first.inv() or second.inv()).inv() or mixed.inv()) * 495) {
                // Any selector outside 1 to 8, including zero or a negative sum, falls through to
                // launchModelJob.
                1 -> applyDefaultUiState(args)
                2 -> runAnalyzerCheck(args)
                3 -> completeAndCloseScreen(args)
                4 -> cancelTimersAndProceed(args)
                5 -> launchStateObserver(args)
                6 -> runCaptureProgress(args)
                7 -> {
                    val bitmap = args[0] as Bitmap
                    // The modulo keeps cycleHead and cycleTail within 0 to 127.
                    cycleHead = (cycleTail + 125) % 128
                    val centerBrightnessLevel = ImageProcessingKit.getCenterBrightnessLevel(bitmap)
                    cycleTail = (cycleHead + 105) % 128
                    centerBrightnessLevel
                }
                8 -> {
                    val model = args[0] as IdCaptureViewModel
                    // drop(1) skips the first analysis event. The filter runs per event at
                    // collection time, so a change in shouldProcessAnalyzerEvents takes effect
                    // without rebuilding the flow.
                    val events = model.incodeCamera.analysisEvents.drop(1).filter {
                        model.shouldProcessAnalyzerEvents()
                    }
                    cycleHead = (cycleTail + 25) % 128
                    events
                }
                else -> launchModelJob(args)
            }
        }

        /**
         * Decodes [text] with reflectively loaded helpers and stores the resulting string in result[0].
         * A failure in a reflective call is rethrown as its cause when it has one.
         */
        @JvmStatic
        private fun buildString(text: String?, offset: Int, result: Array<Any?>) {
            // The modulo keeps flowStateA within 0 to 127.
            flowStateA = (flowStateB + 3) % 128
            val chars = text?.toCharArray()
            val state = DecodeState2()
            state.offset = offset
            // A null text fails here with NullPointerException after flowStateA has already been
            // updated. An empty text skips both loops and yields an empty string.
            val length = chars!!.size
            val encoded = LongArray(length)
            state.index = 0
            val decoded = CharArray(length)
            try {
                while (state.index < chars.size) {
                    val index = state.index
                    val step = flowStateA + 49
                    flowStateB = step % 128
                    val intType = Int::class.javaPrimitiveType
                    // flowStateA does not change inside this loop, so step has the same parity for
                    // every character and one call always takes a single branch.
                    if (step % 2 == 0) {
                        val methods = ReflectionCache.methods
                        var encodeMethod = methods[-1844831685]
                        if (encodeMethod == null) {
                            val encoderClass = ReflectionCache.loadClass(
                                android.os.Process.getGidForName("") + 20,
                                (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                                638 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                            ) as Class<*>
                            val zero: Byte = 0
                            encodeMethod = encoderClass.getMethod(
                                decodeString(zero.toInt(), (zero.toInt() or 0xe).toByte().toInt(), zero.toInt()),
                                intType, Any::class.java, Any::class.java
                            )
                            // Cached under a fixed key, so later characters and later calls skip
                            // the class load and method lookup.
                            methods[-1844831685] = encodeMethod
                        }
                        val value = (encodeMethod as Method).invoke(null, chars[index].code, state, state) as Long
                        encoded[index] = value - (decodeKey + -7456196019728054416L)
                        var advanceMethod = methods[1887609901]
                        if (advanceMethod == null) {
                            advanceMethod = (ReflectionCache.loadClass(
                                16 - (ViewConfiguration.getScrollBarSize() shr 8),
                                ((ViewConfiguration.getEdgeSlop() shr 16) + 36655).toChar(),
                                34 - (ViewConfiguration.getTouchSlop() shr 8)
                            ) as Class<*>).getMethod("n", Any::class.java, Any::class.java)
                            methods[1887609901] = advanceMethod
                        }
                        (advanceMethod as Method).invoke(null, state, state)
                    } else {
                        val methods = ReflectionCache.methods
                        var encodeMethod = methods[-1844831685]
                        if (encodeMethod == null) {
                            val classIndex = TextUtils.indexOf("", "", 0) + 19
                            val classKey = (android.os.Process.getGidForName("") + 1).toChar()
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val encoderClass = ReflectionCache.loadClass(
                                classIndex, classKey, uptimeMillis.compareTo(0L) + 637
                            ) as Class<*>
                            val zero: Byte = 0
                            encodeMethod = encoderClass.getMethod(
                                decodeString(zero.toInt(), (zero.toInt() or 0xe).toByte().toInt(), zero.toInt()),
                                intType, Any::class.java, Any::class.java
                            )
                            methods[-1844831685] = encodeMethod
                        }
                        val value = (encodeMethod as Method).invoke(null, chars[index].code, state, state) as Long
                        // The unsigned literal exceeds Long.MAX_VALUE, so toLong() keeps its bit
                        // pattern as a negative Long. This branch combines with XOR, while the
                        // other branch subtracts.
                        encoded[index] = value xor (decodeKey xor 0x98864539846d8770uL.toLong())
                        var advanceMethod = methods[1887609901]
                        if (advanceMethod == null) {
                            val classIndex = 16 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            advanceMethod = (ReflectionCache.loadClass(
                                classIndex,
                                (packedPositionForChild.compareTo(0L) + 36656).toChar(),
                                AndroidCharacter.getMirror('0').code - 14
                            ) as Class<*>).getMethod("n", Any::class.java, Any::class.java)
                            methods[1887609901] = advanceMethod
                        }
                        (advanceMethod as Method).invoke(null, state, state)
                    }
                }

                state.index = 0
                // This loop only ends because the invoked "n" method advances state.index; nothing
                // else here changes it.
                while (state.index < chars.size) {
                    val index = state.index
                    flowStateB = (flowStateA + 95) % 128
                    // Only the low 16 bits of each encoded value survive the conversion to Char.
                    decoded[index] = encoded[index].toInt().toChar()
                    val methods = ReflectionCache.methods
                    var advanceMethod = methods[1887609901]
                    if (advanceMethod == null) {
                        advanceMethod = (ReflectionCache.loadClass(
                            15 - ExpandableListView.getPackedPositionChild(0L),
                            ((ViewConfiguration.getEdgeSlop() shr 16) + 36655).toChar(),
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 34
                        ) as Class<*>).getMethod("n", Any::class.java, Any::class.java)
                        methods[1887609901] = advanceMethod
                    }
                    (advanceMethod as Method).invoke(null, state, state)
                }
            } catch (e: Throwable) {
                // Reflective calls wrap failures in InvocationTargetException, so unwrapping
                // exposes the underlying exception. In that case result[0] is never written.
                throw e.cause ?: e
            }
            result[0] = String(decoded)
        }
    }
}
