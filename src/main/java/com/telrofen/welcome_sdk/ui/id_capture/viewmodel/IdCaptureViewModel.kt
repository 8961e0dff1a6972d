/*
 * Drives ID document capture. On construction it starts the back camera, checks device safety, and
 * then either publishes a dummy result in test mode or starts document analysis. UI events from
 * onEvent, the camera's analysis events and capture results all feed one CaptureUiState flow.
 * Every change goes through updateUiState, which also pauses frame processing while the UI is busy
 * and reports transitions to analytics. Several members run through the static dispatch function,
 * which picks a branch from the sum of two integer keys, and log text is produced at runtime by
 * the companion's reflective decoders. The three small classes at the top take the view model and
 * act on its internal members, covering the manual capture switch, the analyzing progress update
 * and the store-and-upload step.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.graphics.Bitmap
import com.telrofen.camera.IncodeCameraSelector
import com.telrofen.welcome_sdk.CameraFacing
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.data.remote.beans.CaptureMode
import com.telrofen.welcome_sdk.data.remote.beans.SessionPayload
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.results.IdScanResult
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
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
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.AutoCaptureTimeoutHandler
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureFrameLogger
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import com.strings.decoder.DecodeState2
import java.lang.reflect.Method
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asStateFlow
import android.view.KeyEvent
import androidx.lifecycle.viewModelScope
import com.telrofen.camera.IncodeCameraConfigurator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import android.os.Process
import android.util.TypedValue
import com.guard.runtime.DecodeBuffer
import com.guard.runtime.reflect.ReflectionCache
import com.telrofen.camera.IncodeCameraState
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.exceptions.PermissionDeniedException
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.MicrophonePermissionDeniedException
import com.telrofen.welcome_sdk.ui.camera.CameraXVideoCapturer
import com.telrofen.welcome_sdk.ui.id_capture.event.AudioPermissionState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import com.telrofen.welcome_sdk.ui.id_capture.event.IdCaptureUiEvent
import android.graphics.Color
import android.graphics.PointF
import android.view.View
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import com.telrofen.welcome_sdk.ui.id_capture.documentType
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filterIsInstance
import androidx.compose.ui.graphics.ImageBitmap
import com.telrofen.camera.commons.utils.Side
import kotlinx.coroutines.Deferred
import com.telrofen.welcome_sdk.data.remote.beans.IdSide
import com.telrofen.welcome_sdk.results.Status
import android.media.AudioTrack
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlin.coroutines.Continuation

/**
 * Puts the view model into manual capture and refreshes the UI for it. Analytics are reported only
 * on the first switch, so calling it again only redraws the manual capture state.
 */
internal class ToggleManualCapture(
    private val viewModel: IdCaptureViewModel,
) {

    fun invokeWithScope(scope: CoroutineScope) {
        // This guard makes the analytics one-shot. After isManualCaptureMode becomes true, later
        // calls skip both analytics calls and go straight to the UI update.
        if (!viewModel.isManualCaptureMode) {
            viewModel.isManualCaptureMode = true
            // Only BACK_ID records the back-side event. FRONT_ID, PASSPORT and any other type
            // record the front-side event.
            viewModel.analytics.storeEventValue(
                if (viewModel.documentType == DocumentType.BACK_ID) {
                    Event.SWITCH_TO_MANUAL_CAPTURE_BACK_ID
                } else {
                    Event.SWITCH_TO_MANUAL_CAPTURE_FRONT_ID
                }.value,
            )
            // The id type sent to analytics is PASSPORT only when the current document type is
            // PASSPORT. Every other document type, BACK_ID included, is reported as ID.
            viewModel.analytics.sendSwitchToManualEvent(
                viewModel.documentType,
                viewModel.idScan.idCategory,
                if (viewModel.documentType == DocumentType.PASSPORT) {
                    IdScan.IdType.PASSPORT
                } else {
                    IdScan.IdType.ID
                },
            )
        }
        // This runs whether or not the mode changed, so a repeated toggle still restores the
        // manual capture UI.
        viewModel.updateUiStateToManualCapture()
    }
}

/**
 * A state mapper for updateUiState that writes the progress held in scaleRef into the analyzing
 * document model. Because the caller keeps the Ref, it can change element between updates and
 * reuse the same mapper instance.
 */
internal class UpdateAnalyzingModel(
    private val viewModel: IdCaptureViewModel,
    private val scaleRef: Ref.FloatRef,
) : (CaptureUiState) -> (CaptureUiState) {

    // The analyzing model is taken from the view model's current state, not from the given state.
    override operator fun invoke(state: CaptureUiState): CaptureUiState {
        // When the view model's current analyzing document model is null, the safe call yields
        // null and the returned state has no analyzing document model. Progress is only written
        // when a model already exists.
        return state.copy(
            analyzingDocumentModel = viewModel.state.value.analyzingDocumentModel?.copy(
                progress = scaleRef.element,
            ),
        )
    }
}

/**
 * Prepares and sends one captured bitmap. It runs injection detection first, then writes
 * resolution and camera facing into the repository's metadata builder, and finally stores and
 * uploads the bitmap with the detection code and capture mode.
 */
internal class StoreAndUploadCapture(
    private val viewModel: IdCaptureViewModel,
    private val bitmap: Bitmap,
) {

    suspend fun invokeWithScope(scope: CoroutineScope): IdScanResult {
        // This must run before storeAndUpload. It moves zoom and exposure on the live camera and
        // writes zoomStatus and exposureStatus into the same metadataBuilder that the upload
        // carries, and its integer code is passed to the upload.
        val injectionDetectionResult = viewModel.performInjectionDetection()
        val metadataBuilder = viewModel.idCaptureRepository.metadataBuilder
        // Resolution is set only when the preview reports resolution info. If it does not,
        // whatever the builder already held stays in place.
        viewModel.incodeCamera.imagePreview.resolutionInfo?.resolution?.run {
            metadataBuilder.resolution = SessionPayload.Resolution(width, height)
        }
        // Only the FRONT selector maps to CameraFacing.FRONT; any other facing value is recorded
        // as BACK.
        metadataBuilder.facing = if (viewModel.incodeCamera.config.cameraSelector.facing == IncodeCameraSelector.Facing.FRONT) {
            CameraFacing.FRONT
        } else {
            CameraFacing.BACK
        }

        // The capture mode comes from captureResultHolder.isManualCapture, not from the view
        // model's isManualCaptureMode flag. What decides MANUAL here is the kind of result the
        // holder holds.
        return viewModel.idCaptureRepository.storeAndUpload(
            viewModel.selectedIdType,
            viewModel.documentType,
            if (viewModel.captureResultHolder.isManualCapture) {
                CaptureMode.MANUAL
            } else {
                CaptureMode.AUTO
            },
            this.bitmap,
            injectionDetectionResult,
        )
    }
}

/**
 * Owns the capture session state. All dependencies come in through the constructor, and the
 * internal ones are read directly by the helper classes at the top and by the companion's dispatch
 * branches.
 */
@StabilityInferred(parameters = 0)
class IdCaptureViewModel(
    internal val idCaptureRepository: IdCaptureRepository,
    internal val incodeCamera: IncodeCamera<DocumentAnalysisEvent>,
    private val screenRecordingInitializer: ScreenRecordingInitializer,
    internal val selectedIdType: IdScan.IdType,
    internal val idScan: IdScan,
    internal val activityActionsHandler: ActivityActionsHandler,
    private val audioPermissionHandler: AudioPermissionHandler,
    internal val analytics: IdCaptureAnalytics,
    internal val captureResultHolder: CaptureResultHolder,
    private val dispatcherIo: CoroutineDispatcher,
    internal val openTokBinder: OpenTokBinder,
    internal val frameLogger: IdCaptureFrameLogger,
    private val talkBackUtil: AccessibilityAnnouncer,
    private val autoCaptureTimeoutHandler: AutoCaptureTimeoutHandler,
    private val countryList: List<Country>,
    private val frameAnalyzerWrapper: FrameAnalyzerWrapper<DocumentAnalysisEvent>,
) : ViewModel() {

    /**
     * Reset to 0 each time an auto capture candidate with a supported document type is accepted in
     * handleAutoCaptureObtained.
     */
    private var attemptCount = 0
    /**
     * Set by the SmallScreenDeviceDetected event and never cleared here. While true,
     * withAdjustedMultiplier forces the capture frame multiplier to 0.85 on every scan-result
     * transition.
     */
    private var capturing = false

    private var lastDocumentType: DocumentType? = null  // previous detected type

    /**
     * Set by ToggleManualCapture and never cleared here. launchCaptureSequence reads it, so once a
     * session has gone manual every retake stays manual.
     */
    internal var isManualCaptureMode = false
    private var captureJob: Job? = null

    private var pendingRetries = 0      // consecutive detections of lastDocumentType

    /** Document type currently being displayed / processed by the VM. */
    lateinit var documentType: DocumentType

    /**
     * A separate flow from _uiState. updateUiState and uiState both use _uiState, so nothing
     * written here reaches the UI.
     */
    private val mutableUiState = MutableStateFlow(CaptureUiState())

    /**
     * Read-only view handed to the UI. All writes go through updateUiState on _uiState, which
     * keeps the pause flag and analytics in step with every change.
     */
    internal val uiState: StateFlow<CaptureUiState> = _uiState.asStateFlow()

    /**
     * Coroutines launched with this handler turn an uncaught exception into the error field of the
     * UI state through reportError. The manual capture coroutine and analyzeCapture use it.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable: Throwable ->
        reportError(throwable)
    }

    // Analyzer events without the first emission, routed through the dispatch table
    @Suppress("UNCHECKED_CAST")
    internal fun documentAnalyzerEvents(): Flow<DocumentAnalysisEvent> =
        dispatch(arrayOf(this), 805545940, -805545932, System.identityHashCode(this)) as Flow<DocumentAnalysisEvent>

    /**
     * The two keys sum to 7, so dispatch computes the centre brightness with the image processing
     * kit. performInjectionDetection uses this value for the exposure ratio.
     */
    private fun getCenterBrightnessLevel(bitmap: Bitmap): Float =
        dispatch(arrayOf(bitmap), 489181537, -489181530, System.currentTimeMillis().toInt()) as Float

    /**
     * The companion holds the dispatch table and the string decoders. Its mutable counters such as
     * cycleHead, flowStateA and stateCounter are process-wide and are shared by every view model
     * instance.
     */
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

        /**
         * Static setup runs once per class load. initStatics sets decodeTable and decodeKey, then
         * the cycle counters are seeded; with cycleTail at 1, cycleHead ends as (1 + 53) % 128 =
         * 54.
         */
        init {
            initStatics()
            flowStateA = 0
            flowStateB = 1
            cycleHead = 0
            cycleTail = 1
            resetTables()
            cycleHead = (cycleTail + 53) % 128
        }

        /**
         * Routes a call to the member selected by the sum of [first] and [second];
         * [hash] does not change the selection.
         */
        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, hash: Int): Any? {
            // mixed only feeds terms that cancel out, so the selector equals first + second. For
            // example, first = 1, second = 0 and hash = 2 give -494 + 990 - 1485 + 990 = 1.
            // Callers therefore pass the hash from identityHashCode or currentTimeMillis without
            // it affecting the branch.
            val mixed = hash.inv() or first
            return when (first * -494 + second * -494 + (first or second).inv() * -495 + mixed * 495 +
                    ((first.inv() or second.inv()).inv() or mixed.inv()) * 495) {
                // Each numbered branch passes the whole args array to the matching entry, and the
                // receiving code unpacks args[0]. A sum outside 1 to 8 falls to launchModelJob,
                // which is where the 0-sum key pairs used by init, releaseCamera and
                // proceedWithNextSideCapture end up.
                1 -> applyDefaultUiState(args)
                2 -> runAnalyzerCheck(args)
                3 -> completeAndCloseScreen(args)
                4 -> cancelTimersAndProceed(args)
                5 -> launchStateObserver(args)
                6 -> runCaptureProgress(args)
                // Branch 7 expects a Bitmap in args[0] and returns its centre brightness as a
                // boxed Float, which both brightness wrappers cast back. The cycle counter updates
                // around it do not change the result.
                7 -> {
                    val bitmap = args[0] as Bitmap
                    cycleHead = (cycleTail + 125) % 128
                    val centerBrightnessLevel = ImageProcessingKit.getCenterBrightnessLevel(bitmap)
                    cycleTail = (cycleHead + 105) % 128
                    centerBrightnessLevel
                }
                // Branch 8 returns a cold flow, so nothing is collected until a caller subscribes.
                // drop(1) skips the first emission of analysisEvents, and the filter calls
                // shouldProcessAnalyzerEvents for each event. Events that arrive while an auto
                // capture result is held, or while the UI is busy, are therefore discarded.
                8 -> {
                    val model = args[0] as IdCaptureViewModel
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
            // flowStateA and flowStateB are static, so concurrent calls on different threads share
            // and overwrite them. The step values below only choose between the two lookup paths.
            flowStateA = (flowStateB + 3) % 128
            val chars = text?.toCharArray()
            val state = DecodeState2()
            state.offset = offset
            // A null text fails here. The result array is never written for a null text, so
            // callers that read result[0] afterwards need a non-null input.
            val length = chars!!.size
            // Both work arrays have the input's length, so the produced string always has exactly
            // as many characters as text.
            val encoded = LongArray(length)
            state.index = 0
            val decoded = CharArray(length)
            try {
                // The loop body never increments state.index itself. It relies on the reflective
                // advance method invoked at the end of each pass to move the index, and without
                // that call the loop would not end.
                while (state.index < chars.size) {
                    val index = state.index
                    val step = flowStateA + 49
                    flowStateB = step % 128
                    val intType = Int::class.javaPrimitiveType
                    // The parity of step picks one of two paths. Both fill the same method cache
                    // slots, but they combine the helper's returned long with decodeKey
                    // differently: by subtraction here and by xor in the else branch.
                    if (step % 2 == 0) {
                        val methods = ReflectionCache.methods
                        // Reflective lookups are cached in ReflectionCache.methods under fixed
                        // integer keys. Each class is loaded and each method resolved only once
                        // per cache lifetime, and later characters reuse the cached Method.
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
                            methods[-1844831685] = encodeMethod
                        }
                        // The helper is static (receiver null) and gets the character code and the
                        // shared state object twice. Its long result is adjusted by decodeKey
                        // before being kept in encoded.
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

                // In the second pass each adjusted long is narrowed to a char, which keeps only
                // its low 16 bits. The same advance helper steps state.index here too.
                state.index = 0
                while (state.index < chars.size) {
                    val index = state.index
                    flowStateB = (flowStateA + 95) % 128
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
                // Reflective calls wrap failures in InvocationTargetException, and rethrowing the
                // cause lets callers see the helper's own exception type instead of the wrapper.
                throw e.cause ?: e
            }
            // The output goes into result[0] instead of a return value, and callers read it back
            // from the one-element array they passed in.
            result[0] = String(decoded)
        }

        /**
         * Input to the reflective seed helper in decryptString; it is not modified by any decoder
         * shown here.
         */
        private var decodeSeed = 0L

        /**
         * Together with useBytes, this selects which of the three inputs decryptString reads.
         */
        private var reverseChars: Boolean = false
        private var useBytes: Boolean = false
        private var decodeAlphabet: CharArray? = null
        private var decodeCounter: Int = 0
        private var decodeParity: Int = 0
        internal var stateCounter: Int = 0
        internal var stateParity: Int = 0

        // Decodes an obfuscated string into result[0]. The source is the byte string,
        // the index array or the char string, depending on the decode mode flags.
        @JvmStatic
        private fun decryptString(
            byteSource: String?,
            indices: IntArray?,
            charSource: String?,
            offset: Int,
            result: Array<Any?>
        ) {
            // decodeCounter and decodeParity are static and are advanced on each call and in the
            // loops below. They also steer which branch the loops take.
            val entry = decodeCounter + 105
            decodeParity = entry % 128
            if (entry % 2 == 0) {
                throw NullPointerException()
            }
            // Byte input is read as ISO_8859_1, which maps each char below 256 to one byte, so
            // byte indices match character positions.
            val chars = charSource?.toCharArray()
            val bytes = byteSource?.toByteArray(Charsets.ISO_8859_1)
            val buffer = DecodeBuffer()
            var alphabet = decodeAlphabet
            val intType = Int::class.javaPrimitiveType
            // When a decode alphabet is set, each of its characters is first passed through a
            // reflective mapping helper. The later index lookups then use the mapped alphabet, not
            // the raw one.
            if (alphabet != null) {
                val length = alphabet.size
                val mapped = CharArray(length)
                var i = 0
                while (i < length) {
                    val step = decodeCounter + 55
                    decodeParity = step % 128
                    if (step % 2 == 0) {
                        val source = alphabet[i]
                        val mappedChar = try {
                            val cache = ReflectionCache.methods
                            var method = cache[-2117190757]
                            if (method == null) {
                                val classId = 19 - (ViewConfiguration.getPressedStateDuration() shr 16)
                                val complexToFloat = TypedValue.complexToFloat(0)
                                val cls = ReflectionCache.loadClass(
                                    classId,
                                    (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar(),
                                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 435
                                ) as Class<*>
                                method = cls.getMethod(decodeString(0, 0x36, 0), intType)
                                cache[-2117190757] = method
                            }
                            (method as Method).invoke(null, source.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        mapped[i] = mappedChar
                        continue
                    }
                    val source = alphabet[i]
                    val mappedChar = try {
                        val cache = ReflectionCache.methods
                        var method = cache[-2117190757]
                        if (method == null) {
                            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val cls = ReflectionCache.loadClass(
                                (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 18,
                                (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
                                (ViewConfiguration.getWindowTouchSlop() shr 8) + 435
                            ) as Class<*>
                            method = cls.getMethod(decodeString(0, 0x36, 0), intType)
                            cache[-2117190757] = method
                        }
                        (method as Method).invoke(null, source.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mapped[i] = mappedChar
                    i++
                }
                alphabet = mapped
            }
            // The seed is obtained once per call from decodeSeed through a cached reflective
            // helper, and it is subtracted from every output character below.
            val seed = try {
                val cache = ReflectionCache.methods
                var method = cache[1128506686]
                if (method == null) {
                    val cls = ReflectionCache.loadClass(
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 19,
                        (KeyEvent.keyCodeFromString("") + 44892).toChar(),
                        ((Process.getThreadPriority(0) + 20) shr 6) + 169
                    ) as Class<*>
                    method = cls.getMethod(decodeString(0, 0x39, 0), intType)
                    cache[1128506686] = method
                }
                (method as Method).invoke(null, decodeSeed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The path depends on two flags. With useBytes false and reverseChars true the char
            // source is read, with both false the index array is read, and with useBytes true the
            // byte source is read. Each path needs its input to be non-null and reaches it only
            // through !!.
            if (!useBytes) {
                if (reverseChars) {
                    buffer.length = chars!!.size
                    val mapped = CharArray(buffer.length)
                    buffer.index = 0
                    while (true) {
                        val position = buffer.index
                        var end = buffer.length
                        if (position >= end) {
                            result[0] = String(mapped)
                            return
                        }
                        end--
                        mapped[position] = (alphabet!![chars[end - position].code - offset].code - seed).toChar()
                        try {
                            val cache = ReflectionCache.methods
                            var method = cache[-1135964978]
                            if (method == null) {
                                val cls = ReflectionCache.loadClass(
                                    20 - (ViewConfiguration.getEdgeSlop() shr 16),
                                    (40197 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar(),
                                    913 - (ViewConfiguration.getLongPressTimeout() shr 16)
                                ) as Class<*>
                                method = cls.getMethod(decodeString(0, 0, 0), Any::class.java, Any::class.java)
                                cache[-1135964978] = method
                            }
                            (method as Method).invoke(null, buffer, buffer)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
                // The index path builds the string from alphabet positions given as integers. It
                // uses the same offset and seed adjustment as the char path.
                buffer.length = indices!!.size
                val mapped = CharArray(buffer.length)
                buffer.index = 0
                while (true) {
                    var position = buffer.index
                    var end = buffer.length
                    if (position >= end) {
                        break
                    }
                    val step = decodeParity + 25
                    decodeCounter = step % 128
                    if (step % 2 != 0) {
                        mapped[position] = (alphabet!![indices[0] - offset].code * seed).toChar()
                    } else {
                        end--
                        mapped[position] = (alphabet!![indices[end - position] - offset].code - seed).toChar()
                        position++
                    }
                    buffer.index = position
                }
                val decoded = String(mapped)
                val step = decodeCounter + 81
                decodeParity = step % 128
                if (step % 2 == 0) {
                    throw NullPointerException()
                }
                result[0] = decoded
                return
            }
            // The byte path sizes its output to the byte count, so one output character is
            // produced per input byte.
            buffer.length = bytes!!.size
            val mapped = CharArray(buffer.length)
            buffer.index = 0
            while (true) {
                val position = buffer.index
                var end = buffer.length
                if (position >= end) {
                    result[0] = String(mapped)
                    return
                }
                val step = decodeParity + 81
                decodeCounter = step % 128
                if (step % 2 != 0) {
                    mapped[position] = (alphabet!![bytes[end / 0 % position].toInt() shr offset].code shr seed).toChar()
                    try {
                        val cache = ReflectionCache.methods
                        var method = cache[-1135964978]
                        if (method == null) {
                            val cls = ReflectionCache.loadClass(
                                TextUtils.indexOf("", "") + 20,
                                (40197 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                                (ViewConfiguration.getTapTimeout() shr 16) + 913
                            ) as Class<*>
                            method = cls.getMethod(decodeString(0, 0, 0), Any::class.java, Any::class.java)
                            cache[-1135964978] = method
                        }
                        (method as Method).invoke(null, buffer, buffer)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    end--
                    mapped[position] = (alphabet!![bytes[end - position] + offset].code - seed).toChar()
                    try {
                        val cache = ReflectionCache.methods
                        var method = cache[-1135964978]
                        if (method == null) {
                            val classId = TextUtils.lastIndexOf("", '0') + 21
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            val cls = ReflectionCache.loadClass(
                                classId,
                                ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 40196).toChar(),
                                913 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)
                            ) as Class<*>
                            method = cls.getMethod(decodeString(0, 0, 0), Any::class.java, Any::class.java)
                            cache[-1135964978] = method
                        }
                        (method as Method).invoke(null, buffer, buffer)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
        }

        // Starts the model job of the view model passed in args[0] on its dispatcher.
        @JvmStatic
        private fun launchModelJob(args: Array<Any?>): Any? {
            // Reached for any key sum outside 1 to 8, including the 0-sum pairs. It launches
            // startDocumentAnalysis on the view model's IO dispatcher, and startDocumentAnalysis
            // then routes to branch 5, launchStateObserver. It returns null because no caller uses
            // a value from this path.
            val model = args[0] as IdCaptureViewModel
            model.viewModelScope.launch(model.dispatcher) {
                model.startDocumentAnalysis()
            }
            val step = stateCounter + 101
            stateParity = step % 128
            if (step % 2 == 0) {
                12 / 0
            }
            return null
        }

        private var keyBytes: ByteArray? = null
        private var keyOffset = 0
        private var decodeStep = 0
        var branchSeed = 0
        var branchState = 0

        /**
         * Number of countdown ticks in handleAutoCaptureObtained. Three ticks of 500 ms plus the
         * final 200 ms pause give 1.7 s between the first candidate and reading the result.
         */
        private const val DEFAULT_ATTEMPT_COUNT = 3

        private var nameTable: ByteArray? = null
        private var nameTableKey = 0
        private var primaryFlag = false
        private var secondaryFlag = false
        private var decodeChars: CharArray? = null
        private var decodeCounterBase = 0
        internal var stepCounter = 0
        internal var stepBase = 0

        /**
         * Assigns the seed, key and flag values of the decoder group. decodeKey is shared with
         * buildString, so calling this changes its output.
         */
        internal fun initDecoderState() {
            decodeSeed = 3813693579526287822L
            decodeChars = charArrayOf()
            decodeKey = -1918702633
            primaryFlag = true
            secondaryFlag = true
        }

        /**
         * Uses the same key pair as getCenterBrightnessLevel (sum 7), so it also lands in the
         * brightness branch of dispatch.
         */
        private fun bitmapBrightness(bitmap: Bitmap): Float {
            return dispatch(
                arrayOf<Any?>(bitmap),
                489181537,
                -489181530,
                System.currentTimeMillis().toInt()
            ) as Float
        }

        private var decodeTable: ByteArray? = null
        /**
         * Called first in the companion init, before the counters are seeded. It sets the table
         * that decodeString reads and the decodeKey that buildString combines with helper output.
         */
        @JvmStatic
        fun initStatics() {
            decodeTable = byteArrayOf()
            decodeKey = 219
        }

        // Rebuilds an encoded string by accumulating byte deltas from the decode table.
        private fun decodeString(lengthParam: Int, seedParam: Int, offsetParam: Int): String {
            // The output length is 1 - 4 * lengthParam and the loop stops when position reaches
            // lastIndex. With lengthParam 0 the loop writes a single byte, computed from 122 -
            // seedParam, and returns before reading the table.
            val scaledLength = lengthParam * 4
            val table = decodeTable
            var value = 122 - seedParam
            var index = offsetParam * 2 + 4
            val output = ByteArray(1 - scaledLength)
            val lastIndex = 0 - scaledLength
            var position: Int
            // Without a table the start value comes from lastIndex + index instead of seedParam,
            // and the index skips one entry.
            if (table == null) {
                value = lastIndex + index
                index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                output[position] = value.toByte()
                if (position == lastIndex) {
                    return String(output, Charsets.ISO_8859_1)
                }
                // Each later byte is the previous one plus the next table entry, so the string is
                // a running sum of deltas that starts at the first value.
                val step = table!![index]
                position++
                value += step
                index++
            }
        }
    }

    /**
     * Backing store for uiState. Property initializers run in declaration order, so members
     * declared above this line see it before it is assigned.
     */
    private val _uiState = MutableStateFlow(CaptureUiState())

    /**
     * Exposes the injected wrapper. handleStateTransition, analyzeCapture and handleScanResult all
     * work on this same instance.
     */
    internal val frameAnalyzer: FrameAnalyzerWrapper<DocumentAnalysisEvent> get() = frameAnalyzerWrapper

    /**
     * Construction starts the back camera with the ID capture preview and analysis resolution
     * selectors before anything else, so analysis events can flow once the pipeline below
     * subscribes.
     */
    init {
        camera.startCamera(
            IncodeCamera.Config(
                IncodeCameraSelector(IncodeCameraSelector.Facing.BACK),
                IncodeCameraConfigurator.idCapturePreviewResolutionSelector(),
                IncodeCameraConfigurator.idCaptureAnalysisResolutionSelector()
            )
        )
        val builder = StringBuilder(38)
        val key = (KeyEvent.getMaxKeyCode() shr 16) + 53849
        val os = arrayOfNulls<Any>(1)
        buildString("", key, os)
        Timber.d(builder.append((os[0] as String).intern()).append(documentType).toString())
        // The safety check runs in its own coroutine and does not block construction. Any
        // exception it throws is reported as a terminal error and closes the screen.
        viewModelScope.launch {
            try {
                idCaptureRepository.checkDeviceSafetyInCaptureOnlyMode()
            } catch (e: Exception) {
                idCaptureRepository.reportTerminalError(e)
                activityActionsHandler.closeScreenAction()
            }
        }
        // In test mode with a dummy result, only the dummy path runs: after 2 s the dummy result
        // is published and the screen closes, and no analysis pipeline is started.
        if (idCaptureRepository.shouldPublishDummyResultInTestMode()) {
            viewModelScope.launch {
                delay(2000)
                idCaptureRepository.publishDummyResult()
                activityActionsHandler.closeScreenAction()
            }
        } else {
            // Indirect calls resolved by the key arguments
            invokeDispatch(arrayOf<Any?>(this), 1339045327, -1339045327, System.identityHashCode(this))
            restartCollection()
            startUiStateReset()
            // This key pair sums to 5, the same pair as startDocumentAnalysis, and in dispatch it
            // reaches launchStateObserver.
            invokeDispatch(arrayOf<Any?>(this), -872837519, 872837524, System.identityHashCode(this))
        }
    }

    /**
     * Every viewModelScope.launch(dispatcher) in this class therefore runs on the injected IO
     * dispatcher, which tests can replace.
     */
    private val dispatcher: CoroutineDispatcher get() = dispatcherIo

    /**
     * Public read path for the UI state. It returns the same uiState flow, and the only extra work
     * is the static counter update.
     */
    val state: StateFlow<CaptureUiState>
        get() {
            val step = stateCounter + 17
            stateParity = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return uiState
        }

    // Publishes the error to the UI state on the view model scope.
    private fun reportError(throwable: Throwable) {
        // The update is launched on viewModelScope instead of running in the exception handler's
        // context, so the error lands in the state as an ordinary updateUiState call and also
        // triggers the pause and analytics handling.
        viewModelScope.launch {
            updateUiState { current -> current.copy(error = throwable) }
        }
        val step = stateParity + 65
        stateCounter = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Runs the pre-capture setup on the main thread in a fixed order: microphone permission,
     * screen recording permission, streaming setup and capturer wiring, the optional accessibility
     * announcement, and finally the auto capture timer and the first-classification analytics.
     */
    private suspend fun startCapture(cameraState: IncodeCameraState.Initialized) {
        withContext(Dispatchers.Main) {
            if (shouldEnableAudioWhileStreamingOrRecording()) {
                if (!audioPermissionHandler.isGranted) {
                    audioPermissionHandler.requestPermission()
                    // Suspends until the permission handler publishes a non-null state, so the
                    // code below always sees the user's answer and never the initial null.
                    val audioPermissionState = audioPermissionHandler.state.filter { it != null }.first()
                    // A denied microphone is terminal only when recording is mandatory; in any
                    // other case capture continues without audio. closeScreenAction does not
                    // return from this block, so the steps below still run.
                    if (audioPermissionState == AudioPermissionState.DENIED && repository.isRecordingMandatory) {
                        repository.reportTerminalError(MicrophonePermissionDeniedException())
                        activityActionsHandler.closeScreenAction()
                    }
                }
            }

            // Suspends until the initializer emits a non-null result. Only DENIED is treated as
            // terminal; every other result goes on to set up streaming.
            when (screenRecordingInitializer.initialize(idScan.isStreamAudioEnabled).first { it != null }) {
                ScreenRecordingInitializer.PermissionResult.DENIED -> {
                    repository.reportTerminalError(PermissionDeniedException())
                    activityActionsHandler.closeScreenAction()
                }
                else -> {
                    // Streaming initialization is moved to the IO dispatcher so it does not block
                    // the main thread this block runs on.
                    val initResult = withContext(dispatcherIo) {
                        openTokBinder.initialize()
                    }
                    // Any result other than DISABLED wires a capturer built from the initialized
                    // camera state. Every analyzed frame is forwarded to it through the frame
                    // callback, which handleScanResult later clears.
                    if (initResult != OpenTokBinder.InitResult.DISABLED) {
                        val capturer = CameraXVideoCapturer(
                            cameraState,
                            incodeCamera.config.analyzerFormat,
                        )
                        openTokBinder.attachCapturer(capturer, idScan.isStreamAudioEnabled)
                        frameAnalyzerWrapper.setOnFrameCallback { frame -> capturer.onFrame(frame) }
                    }
                }
            }

            // With TalkBack on, the ready-to-record flag is shown during the 2 s announcement. The
            // update that follows clears the flag in both cases.
            if (talkBackUtil.isTalkBackEnabled()) {
                updateUiState { instance -> instance.copy(showVideoCaptureReadyToRecord = true) }
                talkBackUtil.announce(R.string.onboard_sdk_validation_voice_over_back_camera_started)
                delay(2000L)
            }
            updateUiState { instance -> instance.copy(showVideoCaptureReadyToRecord = false) }

            // The timer starts only after permissions and streaming setup are done, so waiting for
            // a permission dialog does not count against the auto capture timeout.
            startAutoCaptureExpirationTimer()
            sendAnalyticsEventForFirstClassification()
        }
    }

    /**
     * The handler receives a flow built from the same key pair as documentAnalyzerEvents (sum 8),
     * plus the view model scope. When the timeout expires it calls switchToManualCapture.
     */
    private fun startAutoCaptureExpirationTimer() {
        @Suppress("UNCHECKED_CAST")
        autoCaptureTimeoutHandler.startAutoCaptureExpirationTimer(
            invokeDispatch(arrayOf<Any?>(this), 805545940, -805545932, System.identityHashCode(this)) as Flow<Boolean>,
            viewModelScope,
        ) { switchToManualCapture() }
    }

    /**
     * Audio is needed only when recording or streaming is on and stream audio is enabled. For
     * example, recording on with audio disabled gives false.
     */
    private fun shouldEnableAudioWhileStreamingOrRecording(): Boolean {
        return (screenRecordingInitializer.isRecordingEnabled() ||
                openTokBinder.isStreamingEnabled()) &&
                idScan.isStreamAudioEnabled
    }

    /**
     * Public read-only aliases for constructor values. They return the same instances the internal
     * fields hold.
     */
    val repository: IdCaptureRepository get() = idCaptureRepository
    val camera: IncodeCamera<DocumentAnalysisEvent> get() = incodeCamera
    val idType: IdScan.IdType get() = selectedIdType

    /**
     * Checks whether a newly detected document type conflicts with the expected side.
     *
     * Example: expects FRONT_ID but detects BACK_ID → mismatch → returns true.
     */
    private fun checkSideMismatch(type: DocumentType): Boolean {
        // Each direction counts only when its own check is enabled on idScan. Unlike
        // isExpectedSide, a NONE detection is never a mismatch here.
        return (idScan.isEnabledBackShownAsFrontCheck && documentType == DocumentType.FRONT_ID && type == DocumentType.BACK_ID) ||
            (idScan.isEnabledFrontShownAsBackCheck && documentType == DocumentType.BACK_ID && type == DocumentType.FRONT_ID)
    }

    /**
     * Returns false when an enabled side check sees the opposite side, or no document, instead of the expected side.
     */
    private fun isExpectedSide(type: DocumentType): Boolean {
        // Example: expecting BACK_ID with the front-shown-as-back check enabled, a NONE or
        // FRONT_ID detection returns false. When the expected type is PASSPORT, neither rule
        // applies and the result is always true.
        val backShownAsFront = idScan.isEnabledBackShownAsFrontCheck && documentType == DocumentType.FRONT_ID &&
            (type == DocumentType.BACK_ID || type == DocumentType.NONE)
        val frontShownAsBack = idScan.isEnabledFrontShownAsBackCheck && documentType == DocumentType.BACK_ID &&
            (type == DocumentType.FRONT_ID || type == DocumentType.NONE)
        return !backShownAsFront && !frontShownAsBack
    }

    /**
     * Auto-corrects the document type after 3 consecutive detections of the SAME different type.
     *
     * Only applies when both the expected and the detected type are FRONT_ID or PASSPORT (front sides).
     * Returns true if the type was switched.
     */
    private fun updateDocumentType(newType: DocumentType): Boolean {
        val expectedType = documentType
        // Back sides and any other expected type are never auto-corrected, and the retry counter
        // is left as it was.
        if (expectedType != DocumentType.FRONT_ID && expectedType != DocumentType.PASSPORT) return false

        // Any detection that is not a front-type side, such as BACK_ID or NONE, breaks the run of
        // consecutive detections and resets the counter.
        if (newType != DocumentType.FRONT_ID && newType != DocumentType.PASSPORT) {
            pendingRetries = 0
            return false
        }

        // Trace: expecting FRONT_ID, three PASSPORT detections in a row take pendingRetries to 1,
        // 2 and then 3, and the third switches documentType. A FRONT_ID detection in between
        // resets the counter to 0, and a different candidate type restarts counting at 1.
        if (expectedType != newType) {
            if (lastDocumentType != newType) {
                lastDocumentType = newType
                pendingRetries = 0
            }
            if (++pendingRetries >= 3) {
                // The field is updated before the UI state so that code reading documentType after
                // this call sees the new type. lastDocumentType is kept, so any later run starts
                // from a clean counter anyway.
                documentType = newType
                updateUiState { it.copy(documentType = newType) }
                return true
            }
        } else {
            pendingRetries = 0
        }
        return false
    }

    /**
     * Starts handling the camera's document events and runs a second stage after a 1500 ms delay.
     */
    private fun startDelayedCheck() {
        // isFirstCheck is shared between the outer function and the launched coroutine. The
        // collector child keeps collecting after the delay, so the launched job stays active until
        // viewModelScope is cancelled.
        var isFirstCheck = true
        viewModelScope.launch(dispatcher) {
            var eventReceived = false
            launch {
                camera.events.collect {
                    eventReceived = true
                }
            }
            delay(1500L)
            launch {
                // eventReceived is read 1500 ms after collection started, so it reports whether
                // the camera emitted any event in that window.
                if (!eventReceived && isFirstCheck) {
                    isFirstCheck = false
                }
            }
        }
    }

    /**
     * Every UI event is passed to analytics first, then routed to its handler. The when is
     * exhaustive over IdCaptureUiEvent, so adding an event type requires a branch here.
     */
    fun onEvent(event: IdCaptureUiEvent) {
        analytics.handleCaptureUiEvent(event)
        when (event) {
            IdCaptureUiEvent.HelpClicked -> startUiStateReset()

            // Closing help only hides the dialog. The capture state and timers are untouched, and
            // frame processing resumes once the busy check in updateUiState sees the dialog gone.
            IdCaptureUiEvent.HelpCloseClicked -> resetCaptureState()
            IdCaptureUiEvent.HelpScanClicked -> refreshCaptureState()
            // Choosing manual scan from help cancels the auto capture timers first, so a pending
            // timeout cannot fire after the manual UI is shown.
            IdCaptureUiEvent.HelpManualScanClicked -> launchManualButtonUpdate()
            IdCaptureUiEvent.ManualCaptureClicked -> onManualCapture()

            IdCaptureUiEvent.ContinueClicked -> onContinue()

            // A retake keeps the current document type and capture mode; see
            // launchCaptureSequence.
            IdCaptureUiEvent.RetakeScanClicked -> launchCaptureSequence()
            IdCaptureUiEvent.ScanTheBackClicked -> startBackSideDelay()
            IdCaptureUiEvent.ScanTheFrontClicked -> startFrontIdCapture()

            // A retry goes through retryCapture, unlike a retake, which goes through
            // launchCaptureSequence.
            IdCaptureUiEvent.RetryClicked -> retryCapture()

            is IdCaptureUiEvent.SmallScreenDeviceDetected -> setCapturing()
        }
    }

    /**
     * The flag has no other effect here than changing the frame multiplier in later scan-result
     * transitions.
     */
    private fun setCapturing() {
        capturing = true
    }

    private fun launchManualButtonUpdate() {
        autoCaptureTimeoutHandler.cancelAutoCaptureTimers()
        showManualCapture()
    }

    private fun resetCaptureState() {
        viewModelScope.launch {
            updateUiState { it.copy(showHelpDialog = false) }
        }
    }

    /**
     * Applies a UI state update from the view model's scope.
     */
    private fun launchUiStateUpdate() {
        // copy() with no changes produces an equal state, so StateFlow.update emits nothing new.
        // updateUiState still runs handleStateTransition, though, which re-evaluates the analyzer
        // pause flag and the analytics check.
        viewModelScope.launch {
            updateUiState { it.copy() }
        }
    }

    private fun startCapture() {
        // The keys sum to 1, so dispatch routes this to the applyDefaultUiState entry.
        dispatch(arrayOf(this), -1622736134, 1622736135, System.identityHashCode(this))
    }

    /**
     * Switches the session to the front side of the ID and proceeds with its capture.
     */
    private fun startFrontIdCapture() {
        // documentType is assigned before proceeding, so the restarted analysis and any logging
        // see FRONT_ID.
        viewModelScope.launch {
            documentType = DocumentType.FRONT_ID
            proceedWithNextSideCapture()
        }
    }

    /**
     * These mappers return the state unchanged. Applying them through updateUiState still runs the
     * pause re-evaluation and the analytics check.
     */
    private object InitAction : (CaptureUiState) -> CaptureUiState {
        override fun invoke(state: CaptureUiState): CaptureUiState = state
    }

    private object BackOfIdStateMapper : (CaptureUiState) -> CaptureUiState {
        override fun invoke(state: CaptureUiState): CaptureUiState = state
    }

    private object TakePhotoManuallyAction : (CaptureUiState) -> CaptureUiState {
        override fun invoke(state: CaptureUiState): CaptureUiState = state
    }

    /**
     * Cleared each time the session moves on to the next side.
     */
    var captureActive = false

    /**
     * Clearing the holder before restarting matters because shouldProcessAnalyzerEvents drops
     * every analyzer event while the holder contains an auto capture result. Without the clear,
     * the next side would get no events.
     */
    private suspend fun proceedWithNextSideCapture() {
        captureActive = false
        captureResultHolder.clear()
        // Continues through the shared static dispatcher with this view model as argument
        invokeDispatch(arrayOf<Any?>(this), 1339045327, -1339045327, System.identityHashCode(this))
    }

    /**
     * Timers are cancelled synchronously before the coroutine is launched, so no timeout from the
     * previous side can fire in between.
     */
    private fun cancelTimersAndProceed() {
        autoCaptureTimeoutHandler.cancelAutoCaptureTimers()
        viewModelScope.launch {
            proceedWithNextSideCapture()
        }
    }

    private fun applyDefaultUiState() {
        // Applies the identity mapper only for its side effects in updateUiState.
        updateUiState(TakePhotoManuallyAction)
    }

    private fun completeAndCloseScreen() {
        // The capture is completed in the repository before the screen closes, so the result
        // exists by the time the activity goes away.
        repository.completeIdCapture()
        activityActionsHandler.closeScreenAction()
    }

    private fun startBackSideDelay() {
        viewModelScope.launch {
            // The UI shows the back-of-ID state for 3 s before analysis restarts, with
            // documentType already set to BACK_ID for the next capture.
            documentType = DocumentType.BACK_ID
            updateUiState(BackOfIdStateMapper)
            delay(3000L)
            proceedWithNextSideCapture()
        }
    }

    // Clears the stored result, then enters manual capture or restarts auto capture.
    private fun launchCaptureSequence() {
        viewModelScope.launch {
            // Clear any stale capture result.
            captureResultHolder.clear()
            if (isManualCaptureMode) {
                updateUiStateToManualCapture()
            } else {
                // In auto mode the state returns to its initial form and a new expiration timer
                // starts. The previous timer is not cancelled here.
                updateUiState { it.withInitState() }
                startAutoCaptureExpirationTimer()
            }
        }
    }

    private var count = 0

    // Takes the next frame as a manual capture, stores it and starts the upload.
    private fun onManualCapture(): Unit = dispatch { it.copy(isTakingPhotoManually = true) }
        .also {
            val decoded = arrayOfNulls<Any>(1)
            decryptString("", null, null, KeyEvent.getDeadChar(0, 0) + 127, decoded)
            Timber.d(StringBuilder(59).append((decoded[0] as String).intern()).append(documentType).toString())
        }
        .also {
            // The capture runs under exceptionHandler, so a failure in singleNextCapture or in the
            // upload ends up as the error field of the UI state. The order is: take one frame,
            // store it as the manual result, log, and then start the upload.
            viewModelScope.launch(exceptionHandler) {
                ManualCaptureStrings.flowState = (ManualCaptureStrings.flowSeed + 109) % 128
                singleNextCapture()
                    .also { bitmap -> captureResultHolder.updateManualCapture(bitmap) }
                    .also {
                        val decoded = arrayOfNulls<Any>(1)
                        ManualCaptureStrings.decrypt("", null, null, TextUtils.getCapsMode("", 0, 0) + 127, decoded)
                        Timber.d(StringBuilder(58).append((decoded[0] as String).intern()).append(documentType).toString())
                    }
                    .also { startDocumentUpload() }
                ManualCaptureStrings.flowSeed = (ManualCaptureStrings.flowState + 57) % 128
            }
        }
        .also { branchState = (branchSeed + 103) % 128 }

    // String decoder used by the manual capture coroutine.
    private object ManualCaptureStrings {
        private val nameBytes: ByteArray? = byteArrayOf()
        private val nameOffset = 121
        private var roundParity = 0
        private var roundStep = 1
        var flowSeed = 0
        var flowState = 1
        private val table: CharArray? = charArrayOf()
        private val tableShift = -1918702606
        private val useChars = true
        private val useBytes = true

        // Decodes an encoded string and stores the result in out[0].
        fun decrypt(source: String?, codes: IntArray?, chars: String?, shift: Int, out: Array<Any?>) {
            // roundParity and roundStep are advanced throughout the call and steer the branches
            // below. They are shared by every call, on any thread.
            val entry = roundParity + 19
            roundStep = entry % 128
            if (entry % 2 == 0) {
                throw NullPointerException()
            }
            val charInput = chars?.toCharArray()
            val byteInput = (source as java.lang.String?)?.getBytes("")
            val buffer = DecodeBuffer()
            var alphabet = table
            val intType = Int::class.javaPrimitiveType
            try {
                // With a table present, each table character is first mapped through the cached
                // reflective helper, and the mapped array replaces the table for the lookups
                // below.
                if (alphabet != null) {
                    val length = alphabet.size
                    val mapped = CharArray(length)
                    var index = 0
                    while (index < length) {
                        val round = roundParity + 59
                        roundStep = round % 128
                        if (round % 2 == 0) {
                            val current = alphabet[index]
                            val cache = ReflectionCache.methodCache
                            var method = cache[-2117190757]
                            if (method == null) {
                                val owner = ReflectionCache.loadClass(
                                    18 - TextUtils.indexOf("", '0', 0, 0),
                                    TextUtils.indexOf("", "", 0).toChar(),
                                    TextUtils.getOffsetBefore("", 0) + 435
                                ) as Class<*>
                                // The reflected method name is built by decodeName from nameBytes.
                                // The key byte read here means nameBytes needs at least two
                                // entries, or the index fails.
                                val key = nameBytes!![1]
                                method = owner.getMethod(
                                    decodeName((key - 1).toByte().toShort(), key.toInt(), (key.toInt() or 0x12).toByte()),
                                    intType
                                )
                                cache[-2117190757] = method
                            }
                            mapped[index] = (method as Method).invoke(null, current.code) as Char
                            index--
                            continue
                        }
                        val current = alphabet[index]
                        val cache = ReflectionCache.methodCache
                        var method = cache[-2117190757]
                        if (method == null) {
                            val first = (ViewConfiguration.getPressedStateDuration() shr 16) + 19
                            val second = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            val owner = ReflectionCache.loadClass(
                                first,
                                second,
                                436 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
                            ) as Class<*>
                            val key = nameBytes!![1]
                            method = owner.getMethod(
                                decodeName((key - 1).toByte().toShort(), key.toInt(), (key.toInt() or 0x12).toByte()),
                                intType
                            )
                            cache[-2117190757] = method
                        }
                        mapped[index] = (method as Method).invoke(null, current.code) as Char
                        index++
                    }
                    roundParity = (roundStep + 9) % 128
                    alphabet = mapped
                }
                val offsetCache = ReflectionCache.methodCache
                var offsetMethod = offsetCache[1128506686]
                if (offsetMethod == null) {
                    val owner = ReflectionCache.loadClass(
                        19 - View.resolveSize(0, 0),
                        ((ViewConfiguration.getWindowTouchSlop() shr 8) + 44892).toChar(),
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 169
                    ) as Class<*>
                    val key = nameBytes!![1]
                    offsetMethod = owner.getMethod(
                        decodeName((key - 1).toByte().toShort(), key.toInt(), (key.toInt() or 0x13).toByte()),
                        intType
                    )
                    offsetCache[1128506686] = offsetMethod
                }
                // The offset subtracted from every output character comes from a reflective helper
                // applied to the constant tableShift.
                val offset = (offsetMethod as Method).invoke(null, tableShift) as Int
                // The byte path reads the input back to front: for three bytes, position 0 uses
                // byteInput[2]. The shift is added to the byte before it indexes the alphabet, and
                // the offset is then subtracted from the alphabet entry.
                if (useBytes) {
                    buffer.count = byteInput!!.size
                    val decoded = CharArray(buffer.count)
                    buffer.position = 0
                    while (true) {
                        val position = buffer.position
                        var end = buffer.count
                        if (position >= end) {
                            out[0] = String(decoded)
                            return
                        }
                        end--
                        decoded[position] = (alphabet!![byteInput[end - position] + shift].code - offset).toChar()
                        val cache = ReflectionCache.methodCache
                        var method = cache[-1135964978]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                20 - ExpandableListView.getPackedPositionGroup(0L),
                                (40197 - View.MeasureSpec.getMode(0)).toChar(),
                                913 - Color.argb(0, 0, 0, 0)
                            ) as Class<*>
                            val key = nameBytes!![1]
                            method = owner.getMethod(
                                decodeName((key - 1).toByte().toShort(), key.toInt(), key),
                                Any::class.java,
                                Any::class.java
                            )
                            cache[-1135964978] = method
                        }
                        (method as Method).invoke(null, buffer, buffer)
                    }
                }
                // The char path also reads back to front, but subtracts the shift from the
                // character code. The parity of charRound decides whether output starts at
                // position 0 or 1.
                if (useChars) {
                    val charRound = roundStep + 17
                    roundParity = charRound % 128
                    buffer.count = charInput!!.size
                    val decoded = CharArray(buffer.count)
                    buffer.position = if (charRound % 2 != 0) 1 else 0
                    while (true) {
                        val position = buffer.position
                        var end = buffer.count
                        if (position >= end) {
                            out[0] = String(decoded)
                            return
                        }
                        roundStep = (roundParity + 105) % 128
                        end--
                        decoded[position] = (alphabet!![charInput[end - position].code - shift].code - offset).toChar()
                        val cache = ReflectionCache.methodCache
                        var method = cache[-1135964978]
                        if (method == null) {
                            val first = 20 - (Process.myPid() shr 22)
                            val second = (40197 - View.resolveSize(0, 0)).toChar()
                            val pointLength = PointF.length(0.0f, 0.0f)
                            val owner = ReflectionCache.loadClass(
                                first,
                                second,
                                (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 913
                            ) as Class<*>
                            val key = nameBytes!![1]
                            method = owner.getMethod(
                                decodeName((key - 1).toByte().toShort(), key.toInt(), key),
                                Any::class.java,
                                Any::class.java
                            )
                            cache[-1135964978] = method
                        }
                        (method as Method).invoke(null, buffer, buffer)
                    }
                }
                // The code path reads the code array back to front: position 0 uses the last code,
                // shifted down by shift before the alphabet lookup.
                buffer.count = codes!!.size
                val decoded = CharArray(buffer.count)
                buffer.position = 0
                roundParity = (roundStep + 99) % 128
                while (true) {
                    var position = buffer.position
                    var end = buffer.count
                    if (position >= end) {
                        break
                    }
                    end--
                    decoded[position] = (alphabet!![codes[end - position] - shift].code - offset).toChar()
                    position++
                    buffer.position = position
                }
                out[0] = String(decoded)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Builds a reflected method name from the key bytes.
        private fun decodeName(base: Short, half: Int, seed: Byte): String {
            // Mirrors decodeString, but each step subtracts the next key byte instead of adding
            // it. The output length is 1 - 2 * half, so only half = 0 gives a valid single-byte
            // array.
            val key = nameBytes
            val doubled = half * 2
            var value = 122 - seed * 3
            var keyIndex = base + 4
            val result = ByteArray(1 - doubled)
            val last = 0 - doubled
            var index: Int
            if (key == null) {
                value = keyIndex + -value
                index = 0
            } else {
                index = 0
            }
            while (true) {
                result[index] = value.toByte()
                keyIndex++
                val next = index + 1
                if (index == last) {
                    return java.lang.String(result, 0).toString()
                }
                value += -key!![keyIndex]
                index = next
            }
        }
    }

    internal var captureFlag = false

    private fun analyzeCapture() {
        // Runs on the IO dispatcher under exceptionHandler, so a failing requireNotNull or scan
        // becomes the UI error state instead of crashing.
        viewModelScope.launch(exceptionHandler + dispatcher) {
            val capturedBitmap = captureResultHolder.getCaptureRequired()

            // a manual capture is analyzed once more to see whether it is a usable candidate
            if (captureResultHolder.isManualCapture) {
                // A manual frame is run through the analyzer once more, and the event it returns
                // is stored as the manual result. The check below reads that stored event.
                captureResultHolder.manualCaptureResult =
                    frameAnalyzer.frameAnalyzer?.processBitmap(capturedBitmap)
            }

            val holder = captureResultHolder
            // The analyzing view treats the capture as manual only when the manual frame did not
            // itself produce a capture candidate. A manual shot that the analyzer accepts is shown
            // like an auto capture.
            val isManualCapture = holder.isManualCapture &&
                holder.manualCaptureResult !is DocumentAnalysisEvent.CaptureCandidateGenerated
            showAnalyzingState(
                isManualCapture,
                holder.getCaptureRequired(true).asImageBitmap(),
                holder.autoCaptureResult?.captureInfo?.isVertical == true
            )

            // Both the capture info and the final event must be present; requireNotNull throws
            // IllegalArgumentException otherwise, and the handler publishes that exception as the
            // error.
            frameLogger.addFrameLogAndSendConditionally(
                documentType,
                requireNotNull(captureResultHolder.captureInfo()),
                requireNotNull(captureResultHolder.finalEvent()),
                true
            )

            // The scan runs concurrently on dispatcherIo while this coroutine animates progress.
            // Waiting on the result only after the animation returns means the animation never
            // waits for an already finished scan.
            val scanResult = async(dispatcherIo) {
                scanCapturedImage(capturedBitmap)
            }
            simulateAnalyzingAnimationProgress(scanResult)
            handleScanResult(scanResult.await())
        }
    }

    internal fun updateUiState(function: (CaptureUiState) -> CaptureUiState) {
        // The previous value is read before updating so the transition handler can compare old and
        // new. update retries its compare-and-set under contention, so the function may run more
        // than once and has to be free of side effects.
        val previousState = _uiState.value
        _uiState.update(function)
        handleStateTransition(previousState, _uiState.value)
    }

    private fun handleStateTransition(previousState: CaptureUiState, newState: CaptureUiState) {
        // pause frame processing while the UI is busy
        frameAnalyzer.pauseImageProcessing(isUiBusy())
        // Analytics receives both states and decides on its own whether the change is worth
        // tracking.
        analytics.trackUIStateUpdateIfNeeded(previousState, newState)
    }

    @Suppress("LongMethod")
    internal suspend fun handleAutoCaptureObtained(
        documentEvent: DocumentAnalysisEvent.CaptureCandidateGenerated,
    ) {
        val obtainedLog = arrayOfNulls<Any>(1)
        decryptString("", TextUtils.indexOf("", '0') + 12228, obtainedLog)
        Timber.d((obtainedLog[0] as String).intern() + documentEvent)

        val documentType = documentEvent.captureInfo.documentType
        // Unsupported document types are ignored completely: timers keep running, the holder is
        // not touched and no countdown starts.
        if (!isDocumentTypeSupported(documentType)) {
            return
        }

        // Cancelling the timers before the countdown keeps the manual-capture timeout from
        // interrupting an auto capture already in progress.
        autoCaptureTimeoutHandler.cancelAutoCaptureTimers()
        captureResultHolder.updateAutoCaptureResultConditionally(documentEvent)
        attemptCount = 0

        // The returned switch flag is not used here. The call still feeds the three-in-a-row
        // correction counter, so a side change can still happen during auto capture.
        updateDocumentType(documentEvent.captureInfo.documentType)
        updateVerticalCapture(documentEvent.captureInfo.isVertical == true, false)

        val countdownLog = arrayOfNulls<Any>(1)
        decryptStringKeyed("", null, null, TextUtils.indexOf("", '0', 0) + 128, countdownLog)
        Timber.d((countdownLog[0] as String).intern())

        // Keeps collecting capture candidates from the camera while the countdown runs
        val additionalDataCollectionJob = viewModelScope.launch(dispatcher) {
            incodeCamera.analysisEvents
                .filterIsInstance<DocumentAnalysisEvent.CaptureCandidateGenerated>()
                .conflate()
                .collect { candidate ->
                    if (candidate.captureInfo.documentType == documentEvent.captureInfo.documentType) {
                        captureResultHolder.updateAutoCaptureResultConditionally(candidate)
                    }
                }
        }

        // The countdown shows 3, 2 and 1, each for 500 ms. Then it clears and waits 200 ms, about
        // 1.7 s in total, while the collector above keeps refining the held result.
        var i = DEFAULT_ATTEMPT_COUNT
        while (i > 0) {
            val remaining = i
            updateUiState { copy(countdown = remaining) }
            delay(500)
            i--
        }
        updateUiState { copy(countdown = null) }
        delay(200)

        // Cancelling and then joining makes sure the collector has stopped before the result is
        // read, so no late candidate can replace it afterwards.
        additionalDataCollectionJob.cancel()
        additionalDataCollectionJob.join()

        val result = captureResultHolder.getAutoCaptureResult()
        val resultLog = arrayOfNulls<Any>(1)
        decryptStringKeyed("", null, null, 175 - AndroidCharacter.getMirror('0').code, resultLog)
        Timber.d((resultLog[0] as String).intern() + result)

        resetAnalysis()
    }

    /**
     * Animates progress while the scan job is active. Each tick adds 0.05 and shows it as a
     * percentage: 0.05 is shown as 5 with a 300 ms wait. Once progress passes 0.6, waits grow with
     * it, so 0.65 waits 0.65 * 2000 + 1000 = 2300 ms.
     */
    private suspend fun runCaptureProgress(job: Deferred<*>) {
        var progress = 0f
        while (job.isActive) {
            progress += 0.05f
            updateUiState {
                it.copy(analyzingModel = it.analyzingModel?.copy(progress = (progress * 100).toInt()))
            }
            if (progress > 0.6f) delay((progress * 2000).toLong() + 1000)
            else delay(300)
        }
        // Progress is forced to 100 after the job finishes and held for 300 ms, so the full bar is
        // visible before the result transition replaces it.
        updateUiState { it.copy(analyzingModel = it.analyzingModel?.copy(progress = 100)) }
        delay(300)
    }

    private fun logCaptureState(isIndependedState: Boolean, frame: ImageBitmap?, isCameraReady: Boolean?) {
        val prefix = arrayOfNulls<Any>(1)
        buildString("", (ViewConfiguration.getTouchSlop() shr 8) + 20231, prefix)
        val separator = arrayOfNulls<Any>(1)
        buildString("", 26801 - (ViewConfiguration.getTapTimeout() shr 16), separator)
        Timber.d("${(prefix[0] as String).intern()}$isIndependedState${(separator[0] as String).intern()}$isCameraReady")

        // When isIndependedState is true the existing analyzing frame is kept and the given frame
        // is ignored. If there is no analyzing model, nothing in it changes.
        updateUiState {
            it.copy(
                analyzingModel =
                    it.analyzingModel?.copy(
                        frame = if (isIndependedState) it.analyzingModel.frame else frame,
                        helpDialogShownAndIndependedState = isIndependedState,
                    ),
            )
        }
    }

    private fun handleScanResult(result: IdScanResult, side: Side?) {
        val message = arrayOfNulls<Any>(1)
        buildString("", 9521 - View.resolveSize(0, 0), message)
        Timber.d("${(message[0] as String).intern()}$documentType")
        // Clearing the frame callback stops forwarding frames to the streaming capturer once a
        // result exists.
        frameAnalyzer.onFrameCallback = null

        analytics.sendUploadComplete(documentType)
        // A two-sided document that does not skip the back goes to the scan-back transition when
        // the current side is not BACK_ID, the scan step is BOTH and the side is not BACK. For
        // example, a front ID with side FRONT and step BOTH asks for the back.
        if (!result.actualIdType.isSingleSided && !result.skipBackIdCapture) {
            if (documentType != DocumentType.BACK_ID && idScan.getScanStep() == IdScan.ScanStep.BOTH && side != Side.BACK) {
                updateUiState {
                    val captureFrameSpec = withAdjustedMultiplier(it.captureFrameSpec)
                    CaptureUiState.Transition.SuccessfullyProcessedScanBack(it)
                        .copy(
                            isAgeAssuranceAllowed = idCaptureRepository.isAgeAssuranceUXEnabled,
                            captureFrameSpec = captureFrameSpec,
                        )
                }
                return
            }
        }
        // A front document type whose reported side is BACK asks the user to scan the front.
        if (documentType == DocumentType.FRONT_ID && side == Side.BACK) {
            updateUiState {
                val captureFrameSpec = withAdjustedMultiplier(it.captureFrameSpec)
                CaptureUiState.Transition.SuccessfullyProcessedScanFront(it)
                    .copy(
                        isAgeAssuranceAllowed = idCaptureRepository.isAgeAssuranceUXEnabled,
                        captureFrameSpec = captureFrameSpec,
                    )
            }
            return
        }
        // Every other combination, such as a back side just captured or a single-sided document,
        // continues. Each of the three transitions applies the same multiplier adjustment and age
        // assurance flag.
        updateUiState {
            val captureFrameSpec = withAdjustedMultiplier(it.captureFrameSpec)
            CaptureUiState.Transition.SuccessfullyProcessedContinue(it)
                .copy(
                    isAgeAssuranceAllowed = idCaptureRepository.isAgeAssuranceUXEnabled,
                    captureFrameSpec = captureFrameSpec,
                )
        }
    }

    private fun withAdjustedMultiplier(spec: CaptureUiState.CaptureFrameSpec): CaptureUiState.CaptureFrameSpec {
        // With the small-screen flag set, the multiplier is always 0.85; otherwise the spec keeps
        // its own value.
        val targetMultiplier = if (capturing) .85f else spec.multiplier
        return spec.copy(multiplier = targetMultiplier)
    }

    /**
     * Analyzer events pass only when no auto capture result is held and the UI is not busy. Both
     * checks are re-run for each event by the branch 8 filter.
     */
    internal suspend fun shouldProcessAnalyzerEvents() = !captureResultHolder.containsAutoCaptureResult() && !isUiBusy()

    // Busy while a bottom button, the help dialog or the loader is shown, or the preview is hidden.
    private fun isUiBusy(): Boolean {
        val state = uiState.value
        return state.bottomButton != null ||
            state.showHelpDialog || !state.showCameraPreview || state.showLoader
    }

    // Runs the zoom and exposure checks of the ideal-environment test, records their statuses
    // in the metadata and returns the resulting code.
    internal suspend fun performInjectionDetection(): Int {
        // With the ideal-environment test disabled the method returns 0 at once, and the camera
        // and metadata are left untouched.
        if (!idCaptureRepository.isIdealEnvironmentTestEnabled) return 0

        // The frame callback is detached during the test so the streaming capturer does not
        // receive the zoomed or exposure-shifted frames. It is restored on both normal exits
        // below.
        val originalCallback = frameAnalyzerWrapper.onFrameCallback
        frameAnalyzerWrapper.onFrameCallback = null

        // Codes: 0 for a zoom pass, -2 for a zoom fail, -3 for a zoom error, and -1 when zoom is
        // unsupported. The exposure stage can then overwrite these with 1 for a pass, 3 for a fail
        // or 4 for an error.
        var result = -1
        try {
            if (camera.isZoomSupported()) {
                applyWithDelay(
                    step = { it.setLinearZoom(1f) },
                    frame = { bitmap ->
                        val finalEvent = frameAnalyzerWrapper.frameAnalyzer!!.processBitmap(bitmap)
                        idCaptureRepository.sendZoomedFrameIfNeeded(
                            if (documentType == DocumentType.BACK_ID) IdSide.BACK else IdSide.FRONT,
                            bitmap
                        )
                        if (isZoomTestSuccessful(finalEvent)) {
                            idCaptureRepository.metadataBuilder.zoomStatus = Status.PASS
                            result = 0
                        } else {
                            idCaptureRepository.metadataBuilder.zoomStatus = Status.FAIL
                            result = -2
                        }
                    },
                    reset = { it.setLinearZoom(0f) },
                    delayMs = idCaptureRepository.zoomOperationDelayMs,
                )
            } else {
                idCaptureRepository.metadataBuilder.zoomStatus = Status.UNCLEAR
            }
        } catch (e: Exception) {
            val os = arrayOfNulls<Any>(1)
            buildString("", 61717 - View.MeasureSpec.getMode(0), os)
            Timber.d((os[0] as String).intern())
            idCaptureRepository.metadataBuilder.zoomStatus = Status.UNCLEAR
            result = -3
        }

        try {
            // A zoom pass ends the test and skips the exposure check. The callback is restored
            // before returning, because this return bypasses the restore at the end.
            if (result == 0) {
                frameAnalyzerWrapper.onFrameCallback = originalCallback
                return result
            }

            if (camera.isExposureCompensationSupported()) {
                val currentExposureIndex = camera.getExposureCompensationIndex()
                // The first step leaves maximum exposure set, the second switches to minimum, and
                // only the second restores the index saved before the test.
                val maxRecord = applyWithDelay(
                    step = { it.setExposureCompensationIndex(it.maxExposureCompensationIndex) },
                    frame = { bitmap -> getCenterBrightnessLevel(bitmap) },
                    delayMs = idCaptureRepository.exposureOperationDelayMs,
                )
                val minRecord = applyWithDelay(
                    step = { it.setExposureCompensationIndex(it.minExposureCompensationIndex) },
                    frame = { bitmap -> getCenterBrightnessLevel(bitmap) },
                    reset = { it.setExposureCompensationIndex(currentExposureIndex) },
                    delayMs = idCaptureRepository.exposureOperationDelayMs,
                )
                // Brightness must at least scale by 1.4 between maximum and minimum exposure. For
                // example, 140 against 80 gives 1.75, a pass with code 1, while 100 against 90
                // gives about 1.11, a fail with code 3.
                if (maxRecord / minRecord < 1.4f) {
                    idCaptureRepository.metadataBuilder.exposureStatus = Status.FAIL
                    result = 3
                } else {
                    idCaptureRepository.metadataBuilder.exposureStatus = Status.PASS
                    result = 1
                }
            } else {
                // Without exposure support the code keeps whatever the zoom stage set, for example
                // -2 after a failed zoom.
                idCaptureRepository.metadataBuilder.exposureStatus = Status.UNCLEAR
            }
        } catch (e: Exception) {
            val os = arrayOfNulls<Any>(1)
            decryptString("", null, null, 127 - KeyEvent.normalizeMetaState(0), os)
            Timber.d((os[0] as String).intern())
            idCaptureRepository.metadataBuilder.exposureStatus = Status.UNCLEAR
            result = 4
        }

        frameAnalyzerWrapper.onFrameCallback = originalCallback
        return result
    }

    /**
     * Applies tune, takes the next delivered bitmap, runs block on it, then applies old and waits
     * afterOldPause if old is given. The pause is skipped when there is nothing to restore.
     */
    private suspend fun <R> tweakCameraSettingsAndAnalyseCapture(
        tune: (IncodeCamera<*>) -> Unit,
        block: suspend (Bitmap) -> R,
        old: ((IncodeCamera<*>) -> Unit)? = null,
        afterOldPause: Long
    ): R {
        stepCounter = (stepBase + 1) % 128
        tune(camera)
        val bitmap = captureBitmap()
        val result = block(bitmap)
        old?.let {
            stepBase = (stepCounter + 105) % 128
            it(camera)
            delay(afterOldPause)
        }
        return result
    }

    private suspend fun captureBitmap(): Bitmap {
        // The callback flow registers a bitmap callback, first() takes one bitmap and then cancels
        // the flow, and awaitClose removes the callback. Only one frame is ever taken and no
        // callback is left behind.
        val bitmap = callbackFlow {
            frameAnalyzerWrapper.setOnBitmapCallback {
                trySend(it)
            }

            awaitClose {
                frameAnalyzerWrapper.setOnBitmapCallback(null)
            }
        }.first()
        stepBase = (stepCounter + 7) % 128
        return bitmap
    }

    private fun shouldReportEvent(event: DocumentAnalysisEvent): Boolean {
        val isFinalResultClassified = event.isClassified
        val didFrontPageTopCaptureOperation =
            captureResultHolder.manualCaptureResult ?: captureResultHolder.autoCaptureResult!!
        val isFrontPageTopClassified = didFrontPageTopCaptureOperation.isClassified

        val builder = StringBuilder(27)
        val maxVolume = AudioTrack.getMaxVolume()
        val firstPart = arrayOfNulls<Any>(1)
        decodeString(
            "",
            10724 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
            firstPart
        )
        builder.append((firstPart[0] as String).intern()).append(isFinalResultClassified)
        val secondPart = arrayOfNulls<Any>(1)
        decodeString("", 8539 - View.getDefaultSize(0, 0), secondPart)
        builder.append((secondPart[0] as String).intern()).append(isFrontPageTopClassified)
        val thirdPart = arrayOfNulls<Any>(1)
        decodeKeyedString("", null, null, TextUtils.getCapsMode("", 0, 0) + 127, thirdPart)
        Timber.d(builder.append((thirdPart[0] as String).intern()).toString())

        // For a manual capture the event is reported unless both the final and the held result are
        // classified; for an auto capture it is reported only when the final event is
        // unclassified. For example, a manual capture with a classified final event but an
        // unclassified held result returns true.
        return if (captureResultHolder.isManualCapture) {
            stepCounter = (stepBase + 109) % 128
            if (isFinalResultClassified && isFrontPageTopClassified) {
                stepCounter = (stepBase + 9) % 128
            }
            !isFrontPageTopClassified || !isFinalResultClassified
        } else {
            !isFinalResultClassified
        }
    }

    // The method bodies below are routed through the shared dispatcher.
    private fun awaitScanResult(deferred: Deferred<IdScanResult>, continuation: Continuation<in Unit>): Any? {
        // The keys sum to 6, which dispatch routes to the runCaptureProgress entry, with the
        // deferred and the continuation as arguments.
        return dispatch(arrayOf(this, deferred, continuation), 315232959, -315232953, System.identityHashCode(this))
    }

    private fun resetAnalysis() {
        // The keys sum to 3, so this reaches the completeAndCloseScreen entry, which completes the
        // capture and closes the screen. handleAutoCaptureObtained ends with this call.
        dispatch(arrayOf(this), 1051639198, -1051639195, System.identityHashCode(this))
    }

    private fun stopCapture() {
        // The keys sum to 4, so this reaches the cancelTimersAndProceed entry.
        dispatch(arrayOf(this), -957464055, 957464059, System.identityHashCode(this))
    }

    private fun isDocumentTypeSupported(type: DocumentType): Boolean {
        // The keys sum to 2, so this reaches runAnalyzerCheck, and the boxed result is cast back
        // to Boolean.
        return dispatch(arrayOf(this, type), -1057150841, 1057150843, System.identityHashCode(this)) as Boolean
    }

    private fun startDocumentAnalysis() {
        // The keys sum to 5, so this reaches launchStateObserver, the same branch the init block
        // triggers directly.
        dispatch(arrayOf(this), -872837519, 872837524, System.identityHashCode(this))
    }

    @Suppress("UNCHECKED_CAST")
    private fun analysisEvents(): Flow<DocumentAnalysisEvent> {
        // Same keys as documentAnalyzerEvents (sum 8), so it returns the same kind of filtered
        // flow, without the first emission.
        return dispatch(arrayOf(this), 805545940, -805545932, System.identityHashCode(this)) as Flow<DocumentAnalysisEvent>
    }

    private fun releaseCamera() {
        // The keys sum to 0, so this falls to launchModelJob, which launches startDocumentAnalysis
        // and in turn reaches branch 5.
        dispatch(arrayOf(this), 1339045327, -1339045327, System.identityHashCode(this))
    }
}
