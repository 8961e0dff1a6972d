/*
 * Loads the on-device face models and assembles them into a RecogManager. For each model, the code
 * works out a resource name, copies or reuses a cached file under modelDir through
 * ImageCacheFileUtils.loadCachedResource, wraps the file in a kit through an injected builder, and
 * returns null when the file is absent or a referenced class can't be loaded. Before each kit is
 * finished, an enabled check compares a decoded version string with a value in SharedPreferences.
 * When that check passes, a sync step deletes older model files chosen by the stored value and
 * writes the new value back. Every literal passes through the companion's decodeString, which
 * writes its result into a one-element array. The companion also holds counters that every method
 * updates, and some of their parity checks throw exceptions instead of returning.
 */
package com.telrofen.welcome_sdk.commons

import android.app.Application
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.core_light.R
import com.telrofen.model_face_recognition.R.raw
import com.telrofen.recogkitandroid.FaceAttributesDetectorKitAndroid
import com.telrofen.recogkitandroid.FacePadKitAndroid
import com.telrofen.recogkitandroid.IdFaceDetectorKit
import com.telrofen.recogkitandroid.RecogKitAndroid
import com.telrofen.recogkitandroid.RecogKitInitException
import com.telrofen.recogkitandroid.SelfieFaceDetectorKit
import com.telrofen.recogkitandroid.SelfieFaceQualityKitAndroid
import com.telrofen.welcome_sdk.commons.exceptions.IncodeGenericError
import com.telrofen.welcome_sdk.commons.detection.FacePadBuilder
import com.telrofen.welcome_sdk.commons.detection.FaceAttributesBuilder
import com.telrofen.welcome_sdk.commons.detection.FaceAttributesBuilderImpl
import com.telrofen.welcome_sdk.commons.detection.FacePadBuilderImpl
import com.telrofen.welcome_sdk.commons.detection.IdFaceBuilder
import com.telrofen.welcome_sdk.commons.detection.RecogKitBuilder
import com.telrofen.welcome_sdk.commons.detection.RecogKitBuilderImpl
import com.telrofen.welcome_sdk.commons.detection.SelfieFaceBuilder
import com.telrofen.welcome_sdk.commons.detection.SelfieFaceBuilderImpl
import com.telrofen.welcome_sdk.commons.detection.SelfieQualityBuilder
import com.telrofen.welcome_sdk.commons.detection.SelfieQualityBuilderImpl
import com.telrofen.welcome_sdk.commons.detection.IdFaceBuilderImpl
import com.telrofen.welcome_sdk.commons.utils.ImageCacheFileUtils
import com.runtime.support.IndexHolder
import com.runtime.support.bridge.ReflectionBridge
import java.io.File
import java.lang.reflect.Method
import java.nio.ByteBuffer
import kotlin.text.equals
import timber.log.Timber

/**
 * Owns the Application, the preferences store and one builder per model kind, so tests can pass
 * their own builders through this private constructor. All model files go into modelDir, and all
 * kits share the thread count chosen at construction.
 */
class ModelManager private constructor(
    private val application: Application,
    private val prefs: SharedPreferences,
    private val recogKitLoader: RecogKitBuilder,
    private val facePadLoader: FacePadBuilder,
    private val attribLoader: FaceAttributesBuilder,
    private val idFaceLoader: IdFaceBuilder,
    private val selfieLoader: SelfieFaceBuilder,
    private val qualityLoader: SelfieQualityBuilder,
    private val unusedFile: File?
) {
    /**
     * Reserves four cores for other work but never drops below two threads. For example, 8
     * processors give 4 threads and 4 processors give 2. Every builder receives this value through
     * setThreads.
     */
    private val threadCount = Math.max(Runtime.getRuntime().availableProcessors() - 4, 2)
    /**
     * Prefers the app's external files directory when ImageCacheFileUtils reports external storage
     * as mounted, and otherwise uses the internal files directory. The !! turns a null directory
     * into a NullPointerException while the object is being constructed, before any model is
     * loaded.
     */
    private val modelDir: File = (if (ImageCacheFileUtils.isExternalStorageMounted()) {
        application.getExternalFilesDir(null)
    } else {
        application.filesDir
    })!!

    /**
     * Public entry point that wires the default builder implementations in the same order as the
     * private constructor's parameters and passes null for the last File parameter.
     */
    constructor(application: Application, preferences: SharedPreferences) : this(
        application, preferences,
        RecogKitBuilderImpl(), FacePadBuilderImpl(),
        FaceAttributesBuilderImpl(), IdFaceBuilderImpl(),
        SelfieFaceBuilderImpl(), SelfieQualityBuilderImpl(),
        null
    )

    /**
     * Creates all six kits in a fixed order and hands them, some possibly null, to RecogManager. A
     * missing model or missing class yields null for that kit rather than failing the whole build.
     * Any Exception raised while creating them is rethrown as IncodeGenericError.
     */
    fun buildRecogManager(): RecogManager {
        // complexToFraction is reduced to its sign (1, 0 or -1), and that sign becomes the first
        // argument to decodeString. The other two arguments are also built from platform calls
        // combined with constants.
        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val messageOut = arrayOfNulls<Any>(1)
        decodeString(
            if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1,
            18 - TextUtils.getTrimmedLength(""),
            (TextUtils.indexOf("", '0', 0) + 1).toChar(),
            messageOut
        )
        // The decoded text is used as a Timber format string, with threadCount as its argument.
        Timber.d((messageOut[0] as String).intern(), threadCount)
        
        val recog: RecogKitAndroid?
        val facePad: FacePadKitAndroid?
        val attrib: FaceAttributesDetectorKitAndroid?
        val idFace: IdFaceDetectorKit?
        val selfie: SelfieFaceDetectorKit?
        val quality: SelfieFaceQualityKitAndroid?
        val manager: RecogManager
        
        // NoClassDefFoundError is an Error, so the create helpers catch it themselves. The
        // NullPointerException and ArithmeticException that some helpers throw from their counter
        // checks are Exceptions, so they reach the catch below and get wrapped.
        try {
            recog = createRecogKit()
            
            facePad = createFacePadKit()
            
            attrib = createAttribDetector()
            
            idFace = createIdFaceDetector()
            
            selfie = createSelfieDetector()
            
            quality = createSelfieQualityKit()
            
            // RecogManager accepts nullable kits, so a build with some models unavailable still
            // produces a manager.
            manager = RecogManager(recog, facePad, attrib, idFace, selfie, quality)
        } catch (e: Exception) {
            // The decoded message text becomes the IncodeGenericError message, and the original
            // exception is kept as its cause.
            val errorOut = arrayOfNulls<Any>(1)
            decodeString(
                17 - TextUtils.lastIndexOf("", '0'),
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 38,
                (15036 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                errorOut
            )
            throw IncodeGenericError((errorOut[0] as String).intern(), e)
        }
        
        // Advances the shared counter after all kits are built. When stateCounter + 77 is odd, the
        // method throws instead of returning the manager; for example, stateCounter 1 gives 78,
        // which is even, so the manager is returned.
        val next = stateCounter + 77
        lastState = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return manager
    }

    /**
     * Resolves the face recognition model file and, when the file exists, builds the kit with
     * three named templates and the shared thread count. Returns null when the file is missing or
     * when a NoClassDefFoundError occurs in either stage.
     */
    @Throws(RecogKitInitException::class)
    private fun createRecogKit(): RecogKitAndroid? {
        var recogKit: RecogKitAndroid? = null
        var modelFile: File? = null
        var exists = false
        
        // This first try covers only name decoding and the file lookup. A class-loading failure
        // here ends the method through the logging helper before any builder is touched.
        try {
            val elapsedCpuTime = Process.getElapsedCpuTime()
            val nameOut = arrayOfNulls<Any>(1)
            decodeString(
                elapsedCpuTime.compareTo(0L) + 55,
                (ViewConfiguration.getFadingEdgeLength() shr 16) + 25,
                ((ViewConfiguration.getPressedStateDuration() shr 16) + 15950).toChar(),
                nameOut
            )
            val name = (nameOut[0] as String).intern()
            val resId = raw.incode_fr_v2
            val enabled = isFaceRecogEnabled()
            // The enabled flag is passed along with the directory, name and raw resource, so
            // loadCachedResource can take the preference state into account when it returns a
            // file. The returned File is used without a null check.
            modelFile = ImageCacheFileUtils.loadCachedResource(application, modelDir, name, resId, enabled)
            exists = modelFile.exists()
        } catch (e: NoClassDefFoundError) {
            return logCreateRecogKitFailure()
        }
        
        // A path that doesn't exist on disk is treated the same as no model. modelFile becomes
        // null, and the builder block below is skipped.
        if (!exists) {
            lastState = (stateCounter + 39) % 128
            modelFile = null
        }
        
        if (modelFile != null) {
            stateCounter = (lastState + 93) % 128
            try {
                // Every createTemplate and setThreads call returns a builder that the next call
                // continues from, so each step works on the result of the one before.
                val withPath = recogKitLoader.createKit(modelFile.path)
                val firstOut = arrayOfNulls<Any>(1)
                decodeString(
                    81 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                    Drawable.resolveOpacity(0, 0) + 11,
                    Drawable.resolveOpacity(0, 0).toChar(),
                    firstOut
                )
                // Templates are registered in order: the first with 50000, then two more with 5000
                // each. The numbers go to the builder unchanged.
                val withFirst = withPath.createTemplate((firstOut[0] as String).intern(), 50000)
                val secondOut = arrayOfNulls<Any>(1)
                decodeString(
                    92 - (ViewConfiguration.getScrollBarSize() shr 8),
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 11,
                    (25321 - Color.blue(0)).toChar(),
                    secondOut
                )
                val withSecond = withFirst.createTemplate((secondOut[0] as String).intern(), 5000)
                val thirdOut = arrayOfNulls<Any>(1)
                decodeString(
                    KeyEvent.getModifierMetaStateMask().toByte() + 104,
                    57 - AndroidCharacter.getMirror('0').code,
                    (56764 - (ViewConfiguration.getTapTimeout() shr 16)).toChar(),
                    thirdOut
                )
                val builder = withSecond
                    .createTemplate((thirdOut[0] as String).intern(), 5000)
                    .setThreads(threadCount)
                // Rechecks the preference after the builder is configured. When it still reports a
                // change, the sync step deletes stale files and stores the new version before
                // getKit is called, so the next launch's check compares equal.
                if (isFaceRecogEnabled()) {
                    syncFaceRecogState()
                }
                recogKit = builder.getKit()
            } catch (e: NoClassDefFoundError) {
                // A class-loading failure while building has the same outcome as one during
                // lookup: a logged message and a null kit.
                return logCreateRecogKitFailure()
            }
            lastState = (stateCounter + 117) % 128
        }
        return recogKit
    }

    /**
     * Shared failure path for both try blocks in createRecogKit. Logs a decoded message at debug
     * level and returns null, so callers can write `return logCreateRecogKitFailure()` directly.
     */
    private fun logCreateRecogKitFailure(): RecogKitAndroid? {
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
        val messageOut = arrayOfNulls<Any>(1)
        decodeString(
            113 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
            Color.blue(0) + 80,
            (8181 - currentThreadTimeMillis.compareTo(-1L)).toChar(),
            messageOut
        )
        Timber.d((messageOut[0] as String).intern())
        return null
    }

    /**
     * Same pattern as createRecogKit, for the liveness model: resolve the file, build with
     * threadCount, sync preferences when enabled, then getKit. The whole body shares one try, so a
     * NoClassDefFoundError anywhere yields the logged null.
     */
    private fun createFacePadKit(): FacePadKitAndroid? {
        var facePad: FacePadKitAndroid? = null
        try {
            val maxVolume = AudioTrack.getMaxVolume()
            val nameOut = arrayOfNulls<Any>(1)
            decodeString(
                193 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                45 - (KeyEvent.getMaxKeyCode() shr 16),
                (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                nameOut
            )
            val name = (nameOut[0] as String).intern()
            val resId = com.telrofen.model_liveness_detection.R.raw.pad_model_fused_070521_optimized
            val enabled = isFacePadEnabled()
            
            var padFile: File? = ImageCacheFileUtils.loadCachedResource(application, modelDir, name, resId, enabled)
            // The !! asserts that loadCachedResource returned a File. A file that doesn't exist on
            // disk is then turned into null so the builder is skipped.
            if (!padFile!!.exists()) {
                padFile = null
            }
            
            if (padFile != null) {
                lastState = (stateCounter + 73) % 128
                
                val builder = facePadLoader
                    .createKit(padFile.path)
                    .setThreads(threadCount)
                if (isFacePadEnabled()) {
                    syncFacePadState()
                }
                facePad = builder.getKit()
            }
        } catch (e: NoClassDefFoundError) {
            // The catch doesn't return, so the counter check below still runs after a
            // class-loading failure.
            facePad = logCreateFacePadFailure()
        }
        
        // Throws NullPointerException when stateCounter + 83 is odd, whether or not a kit was
        // built. Because buildRecogManager calls this inside its try, that exception is wrapped in
        // IncodeGenericError there.
        val next = stateCounter + 83
        lastState = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return facePad
    }

    /**
     * Failure path for createFacePadKit. Logs a decoded debug message and returns null as the face
     * pad kit.
     */
    private fun logCreateFacePadFailure(): FacePadKitAndroid? {
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        val messageOut = arrayOfNulls<Any>(1)
        decodeString(
            237 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
            zoomControlsTimeout.compareTo(0L) + 73,
            (53008 - packedPositionForChild.compareTo(0L)).toChar(),
            messageOut
        )
        Timber.d((messageOut[0] as String).intern())
        return null
    }

    /**
     * Resolves and builds the face attributes kit in two guarded stages, like createRecogKit.
     * Returns null when the file is absent, without logging, and returns the logged null on a
     * class-loading failure.
     */
    private fun createAttribDetector(): FaceAttributesDetectorKitAndroid? {
        var attribFile: File?
        try {
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val nameOut = arrayOfNulls<Any>(1)
            decodeString(
                311 - ExpandableListView.getPackedPositionGroup(0L),
                TextUtils.lastIndexOf("", '0') + 58,
                (1 - globalActionKeyTimeout.compareTo(0L)).toChar(),
                nameOut
            )
            val name = (nameOut[0] as String).intern()
            val resId = R.raw.bf_attrib_31b8f9d92fb345c2b4bbdd222792562c_0
            val enabled = isAttribEnabled()
            
            attribFile = ImageCacheFileUtils.loadCachedResource(application, modelDir, name, resId, enabled)
            
            if (!attribFile.exists()) {
                attribFile = null
            } else {
                // Once the file is known to exist, the counter is advanced. When lastState + 23 is
                // even, the method throws NullPointerException, which the NoClassDefFoundError
                // handler doesn't catch.
                val next = lastState + 23
                stateCounter = next % 128
                if (next % 2 == 0) {
                    throw NullPointerException()
                }
            }
        } catch (e: NoClassDefFoundError) {
             return logCreateAttribFailure()
        }
        
        // Reaching this point with null means the file didn't exist, which returns quietly instead
        // of logging.
        if (attribFile == null) {
            return null
        }
        stateCounter = (lastState + 37) % 128
        try {
            val builder = attribLoader
                .createKit(attribFile.path)
                .setThreads(threadCount)
            // The attributes sync step runs only after the builder exists and only when the
            // preference still differs. It updates lastState first.
            if (isAttribEnabled()) {
                lastState = (stateCounter + 21) % 128
                syncAttribState()
            }
            return builder.getKit()
        } catch (e: NoClassDefFoundError) {
            return logCreateAttribFailure()
        }
    }
    
    /**
     * Failure path for createAttribDetector. Logs a decoded debug message and returns null.
     */
    private fun logCreateAttribFailure(): FaceAttributesDetectorKitAndroid? {
        val elapsedCpuTime = Process.getElapsedCpuTime()
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val messageOut = arrayOfNulls<Any>(1)
        decodeString(
            elapsedCpuTime.compareTo(0L) + 367,
            Color.argb(0, 0, 0, 0) + 96,
            ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1).toChar(),
            messageOut
        )
        Timber.d((messageOut[0] as String).intern())
        return null
    }

    /**
     * Builds the ID-document face detector. The outcome depends on whether the model file exists
     * and on the parity of the shared counters, which decides between building normally and
     * throwing ArithmeticException. On a class-loading failure it logs and leaves kit null instead
     * of returning early.
     */
    private fun createIdFaceDetector(): IdFaceDetectorKit? {
        stateCounter = (lastState + 87) % 128
        var kit: IdFaceDetectorKit? = null
        try {
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val nameOut = arrayOfNulls<Any>(1)
            decodeString(
                elapsedRealtimeNanos.compareTo(0L) + 463,
                TextUtils.indexOf("", "", 0) + 28,
                (3645 - View.resolveSize(0, 0)).toChar(),
                nameOut
            )
            val name = (nameOut[0] as String).intern()
            val resId = com.telrofen.model_id_face_detection.R.raw.id_facedetector
            val enabled = isIdDetectorEnabled()
            
            // The !! asserts a non-null File. A path that doesn't exist on disk is then turned
            // into null.
            var idFile: File? = ImageCacheFileUtils.loadCachedResource(application, modelDir, name, resId, enabled)
            if (!idFile!!.exists()) {
                idFile = null
            }
            
            if (idFile != null) {
                val branch = stateCounter + 105
                lastState = branch % 128
                val builder: IdFaceBuilder
                // Only an even stateCounter + 105 takes the building path. For example,
                // stateCounter 1 gives 106, which is even, so the kit is configured and synced.
                if (branch % 2 == 0) {
                    builder = idFaceLoader
                        .createKit(idFile.path)
                        .setThreads(threadCount)
                    if (isIdDetectorEnabled()) {
                        stateCounter = (lastState + 23) % 128
                        syncIdDetectorState()
                    }
                } else {
                    // With an odd sum, the builder is still created and the flag is evaluated, but
                    // the results are discarded and ArithmeticException is thrown. That exception
                    // escapes this method's handler.
                    idFaceLoader
                        .createKit(idFile.path)
                        .setThreads(threadCount)
                    isIdDetectorEnabled()
                    throw ArithmeticException("/ by zero")
                }
                kit = builder.getKit()
            } else {
                // No model file: the counter still advances, and kit stays null.
                lastState = (stateCounter + 97) % 128
            }
            stateCounter = (lastState + 71) % 128
        } catch (e: NoClassDefFoundError) {
            // This handler logs and then falls through to the counter check below, so the method
            // can still throw after a class-loading failure.
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val messageOut = arrayOfNulls<Any>(1)
            decodeString(
                491 - packedPositionForChild.compareTo(0L),
                KeyEvent.getDeadChar(0, 0) + 83,
                Color.red(0).toChar(),
                messageOut
            )
            Timber.d((messageOut[0] as String).intern())
        }
        
        // Final parity check. An even lastState + 125 throws ArithmeticException instead of
        // returning the kit.
        val tail = lastState + 125
        stateCounter = tail % 128
        if (tail % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return kit
    }

    /**
     * Builds the selfie face detector in two guarded stages. Returns null when the file is absent,
     * and returns the logged null when a class can't be loaded during lookup or building.
     */
    private fun createSelfieDetector(): SelfieFaceDetectorKit? {
        stateCounter = (lastState + 47) % 128
        var kit: SelfieFaceDetectorKit? = null
        var selfieFile: File? = null
        var exists = false
        try {
            val minVolume = AudioTrack.getMinVolume()
            val length = PointF.length(0.0f, 0.0f)
            val nameOut = arrayOfNulls<Any>(1)
            decodeString(
                Gravity.getAbsoluteGravity(0, 0) + 575,
                32 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar(),
                nameOut
            )
            val name = (nameOut[0] as String).intern()
            val resId = R.raw.selfie_facedetector
            val enabled = isSelfieDetectorEnabled()
            
            selfieFile = ImageCacheFileUtils.loadCachedResource(application, modelDir, name, resId, enabled)
            exists = selfieFile.exists()
        } catch (e: NoClassDefFoundError) {
            return logCreateSelfieDetectorFailure()
        }
        
        // The existence result from the try decides the path. Only an existing file advances the
        // counter, and a missing one becomes null.
        if (exists) {
            stateCounter = (lastState + 83) % 128
        } else {
            selfieFile = null
        }
        if (selfieFile == null) {
            // kit is still null here, so this is the quiet no-model return.
            return kit
        }
        
        try {
            val builder = selfieLoader
                .createKit(selfieFile.path)
                .setThreads(threadCount)
            if (isSelfieDetectorEnabled()) {
                stateCounter = (lastState + 105) % 128
                syncSelfieDetectorState()
            }
            // The sync step, when it runs, finishes before getKit, matching the other create
            // helpers.
            kit = builder.getKit()
            return kit
        } catch (e: NoClassDefFoundError) {
            return logCreateSelfieDetectorFailure()
        }
    }

    /**
     * Failure path for createSelfieDetector. Logs a decoded debug message and returns null.
     */
    private fun logCreateSelfieDetectorFailure(): SelfieFaceDetectorKit? {
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        val complexToFloat = TypedValue.complexToFloat(0)
        val messageOut = arrayOfNulls<Any>(1)
        decodeString(
            packedPositionForChild.compareTo(0L) + 608,
            79 - (Process.myTid() shr 22),
            (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar(),
            messageOut
        )
        Timber.d((messageOut[0] as String).intern())
        return null
    }

    /**
     * Routed through dispatchCall, whose selector works out to tag + check. Here that is
     * -1778041408 + 1778041410 = 2, which reaches loadSelfieQualityKit.
     */
    private fun createSelfieQualityKit(): SelfieFaceQualityKitAndroid? {
        return dispatchCall(
            arrayOf(this), -1778041408, 1778041410,
            System.identityHashCode(this)
        ) as SelfieFaceQualityKitAndroid?
    }

    private fun isSelfieDetectorEnabled(): Boolean {
        // The selector tag + check is -914372133 + 914372133 = 0. Zero is neither 1 nor 2, so
        // dispatchCall runs isPrefValueChanged, and its Boolean result is cast here.
        return dispatchCall(arrayOf(this), -914372133, 914372133, System.identityHashCode(this)) as Boolean
    }

    private fun syncSelfieDetectorState() {
        // The selector is 1784231844 - 1784231843 = 1, so dispatchCall runs its inline branch,
        // which deletes files by stored value and writes the new preference. The returned null is
        // ignored.
        dispatchCall(arrayOf(this), 1784231844, -1784231843, System.identityHashCode(this))
    }

    /**
     * Decodes a version string, a preference key and a default value, then compares the stored
     * value with the version, ignoring case. Equal means the ID model is current and the result is
     * false. When they differ, the result depends on the counter parity below.
     */
    private fun isIdDetectorEnabled(): Boolean {
        lastState = (stateCounter + 87) % 128
        val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val versionOut = arrayOfNulls<Any>(1)
        decodeString(
            964 - (ViewConfiguration.getLongPressTimeout() shr 16),
            (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 5,
            View.combineMeasuredStates(0, 0).toChar(),
            versionOut
        )
        val version = (versionOut[0] as String).intern()
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        val keyOut = arrayOfNulls<Any>(1)
        decodeString(
            969 - (Process.myTid() shr 22),
            21 - (ViewConfiguration.getTapTimeout() shr 16),
            (22871 - zoomControlsTimeout.compareTo(0L)).toChar(),
            keyOut
        )
        val key = (keyOut[0] as String).intern()
        val maxVolume = AudioTrack.getMaxVolume()
        val defaultOut = arrayOfNulls<Any>(1)
        decodeString(
            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 989,
            TextUtils.indexOf("", '0', 0) + 6,
            (View.MeasureSpec.getSize(0) + 5505).toChar(),
            defaultOut
        )
        // getString returns the default when the key is missing. The !! relies on the stored or
        // default value being non-null.
        val stored = prefs.getString(key, (defaultOut[0] as String).intern())!!
        // Case-insensitive comparison, so stored values that differ only in letter case count as
        // already current.
        if (version.equals(stored, ignoreCase = true)) {
            return false
        }
        // When the values differ, the flag is true only if lastState + 99 is odd. For example,
        // lastState 68 gives 167, which is odd, so the result is true.
        val next = lastState + 99
        stateCounter = next % 128
        return next % 2 != 0
    }

    /**
     * Reads the previously stored ID-detector value, deletes the model file associated with it
     * (each recognised value maps to its own file name), and then writes the current value under
     * the key.
     */
    private fun syncIdDetectorState() {
        lastState = (stateCounter + 65) % 128
        val length = PointF.length(0.0f, 0.0f)
        val keyOut = arrayOfNulls<Any>(1)
        decodeString(
            969 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
            View.MeasureSpec.getSize(0) + 21,
            ((if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 22870).toChar(),
            keyOut
        )
        val key = (keyOut[0] as String).intern()
        val defaultOut = arrayOfNulls<Any>(1)
        decodeString(
            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 990,
            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 5,
            (5505 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar(),
            defaultOut
        )
        val stored = prefs.getString(key, (defaultOut[0] as String).intern())!!
        // Switches on the stored string's hash first. The equality test inside each branch then
        // confirms the exact value, so a different string that shares the hash deletes nothing. A
        // stored value that matches no branch skips deletion and goes straight to the write.
        when (stored.hashCode()) {
            47594038 -> {
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val valueOut = arrayOfNulls<Any>(1)
                decodeString(
                    990 - packedPositionForGroup.compareTo(0L),
                    5 - View.MeasureSpec.getMode(0),
                    (5505 - View.combineMeasuredStates(0, 0)).toChar(),
                    valueOut
                )
                if (stored == (valueOut[0] as String).intern()) {
                    val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val fileOut = arrayOfNulls<Any>(1)
                    decodeString(
                        999 - TextUtils.indexOf("", '0', 0),
                        50 - packedGroup.compareTo(0L),
                        (65237 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar(),
                        fileOut
                    )
                    // deleteChildFile is an extension that ImageCacheFileUtils provides. The with
                    // block brings it into scope so it can be called on modelDir with the decoded
                    // file name.
                    with(ImageCacheFileUtils) { modelDir.deleteChildFile((fileOut[0] as String).intern()) }
                    lastState = (stateCounter + 115) % 128
                }
            }
            47594999 -> {
                val valueOut = arrayOfNulls<Any>(1)
                decodeString(
                    TextUtils.indexOf("", "") + 995,
                    ImageFormat.getBitsPerPixel(0) + 6,
                    (KeyEvent.keyCodeFromString("") + 39718).toChar(),
                    valueOut
                )
                if (stored == (valueOut[0] as String).intern()) {
                    val fileOut = arrayOfNulls<Any>(1)
                    decodeString(
                        1050 - Color.argb(0, 0, 0, 0),
                        30 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                        (View.MeasureSpec.makeMeasureSpec(0, 0) + 15229).toChar(),
                        fileOut
                    )
                    with(ImageCacheFileUtils) { modelDir.deleteChildFile((fileOut[0] as String).intern()) }
                }
            }
            48522364 -> {
                val minVolume = AudioTrack.getMinVolume()
                val valueOut = arrayOfNulls<Any>(1)
                decodeString(
                    963 - ExpandableListView.getPackedPositionChild(0L),
                    TextUtils.getOffsetAfter("", 0) + 5,
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                    valueOut
                )
                // A hash match with a different string only advances the counter. An exact match
                // deletes the file in the else branch.
                if (stored != (valueOut[0] as String).intern()) {
                    stateCounter = (lastState + 107) % 128
                } else {
                    val fileOut = arrayOfNulls<Any>(1)
                    decodeString(
                        TextUtils.indexOf("", '0', 0) + 465,
                        ImageFormat.getBitsPerPixel(0) + 29,
                        (ExpandableListView.getPackedPositionType(0L) + 3645).toChar(),
                        fileOut
                    )
                    with(ImageCacheFileUtils) { modelDir.deleteChildFile((fileOut[0] as String).intern()) }
                }
            }
        }
        // The new value is written with apply, which updates the in-memory preferences at once and
        // writes to disk in the background. The next enabled check in this process therefore sees
        // it immediately.
        val editor = prefs.edit()
        val minVolume = AudioTrack.getMinVolume()
        val newKeyOut = arrayOfNulls<Any>(1)
        decodeString(
            TextUtils.indexOf("", "", 0, 0) + 969,
            ExpandableListView.getPackedPositionType(0L) + 21,
            ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 22870).toChar(),
            newKeyOut
        )
        val newKey = (newKeyOut[0] as String).intern()
        val pointLength = PointF.length(0.0f, 0.0f)
        val newValueOut = arrayOfNulls<Any>(1)
        decodeString(
            Color.blue(0) + 964,
            (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 5,
            (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
            newValueOut
        )
        editor.putString(newKey, (newValueOut[0] as String).intern()).apply()
    }

    /**
     * Returns true when the stored liveness-model version differs from the decoded one, ignoring
     * case. When they are equal, it returns false, or throws ArithmeticException if stateCounter +
     * 107 is odd.
     */
    private fun isFacePadEnabled(): Boolean {
        stateCounter = (lastState + 53) % 128
        val uptimeMillis = SystemClock.uptimeMillis()
        val versionOut = arrayOfNulls<Any>(1)
        decodeString(
            1080 - View.combineMeasuredStates(0, 0),
            6 - uptimeMillis.compareTo(0L),
            (1789 - (Process.myPid() shr 22)).toChar(),
            versionOut
        )
        val version = (versionOut[0] as String).intern()
        val keyOut = arrayOfNulls<Any>(1)
        decodeString(
            1085 - KeyEvent.keyCodeFromString(""),
            TextUtils.indexOf("", '0') + 20,
            (40267 - Color.green(0)).toChar(),
            keyOut
        )
        val key = (keyOut[0] as String).intern()
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val defaultOut = arrayOfNulls<Any>(1)
        decodeString(
            991 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
            ImageFormat.getBitsPerPixel(0) + 6,
            (5505 - Color.blue(0)).toChar(),
            defaultOut
        )
        val stored = prefs.getString(key, (defaultOut[0] as String).intern())!!
        // The equal case is the current-model case. A false result here means createFacePadKit
        // won't call syncFacePadState.
        if (version.equals(stored, ignoreCase = true)) {
            val next = stateCounter + 107
            lastState = next % 128
            if (next % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            return false
        }
        return true
    }

    /**
     * Deletes an older liveness model file when the stored value matches one decoded value, then
     * writes the current value. Afterwards it throws NullPointerException when stateCounter + 107
     * is odd.
     */
    private fun syncFacePadState() {
        stateCounter = (lastState + 65) % 128
        val complexToFloat = TypedValue.complexToFloat(0)
        val keyOut = arrayOfNulls<Any>(1)
        decodeString(
            1085 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
            19 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
            (40267 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(),
            keyOut
        )
        val key = (keyOut[0] as String).intern()
        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
        val defaultOut = arrayOfNulls<Any>(1)
        decodeString(
            990 - View.resolveSize(0, 0),
            TextUtils.lastIndexOf("", '0') + 6,
            (currentThreadTimeMillis.compareTo(-1L) + 5504).toChar(),
            defaultOut
        )
        val stored = prefs.getString(key, (defaultOut[0] as String).intern())!!
        val valueOut = arrayOfNulls<Any>(1)
        decodeString(
            990 - TextUtils.getTrimmedLength(""),
            4 - TextUtils.indexOf("", '0'),
            (5505 - TextUtils.getOffsetAfter("", 0)).toChar(),
            valueOut
        )
        // Only one stored value triggers a deletion here. Any other value, including the default,
        // goes straight to the write.
        if (stored == (valueOut[0] as String).intern()) {
            val fileOut = arrayOfNulls<Any>(1)
            decodeString(
                ((Process.getThreadPriority(0) + 20) shr 6) + 1104,
                (ViewConfiguration.getJumpTapTimeout() shr 16) + 43,
                (TextUtils.indexOf("", "", 0) + 43616).toChar(),
                fileOut
            )
            with(ImageCacheFileUtils) { modelDir.deleteChildFile((fileOut[0] as String).intern()) }
        }
        // Writes the current version under the same preference key that isFacePadEnabled reads.
        // That key is decoded again here rather than reused.
        val editor = prefs.edit()
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val elapsedCpuTime = Process.getElapsedCpuTime()
        val newKeyOut = arrayOfNulls<Any>(1)
        decodeString(
            1086 - elapsedRealtime.compareTo(0L),
            TextUtils.indexOf("", '0') + 20,
            (elapsedCpuTime.compareTo(0L) + 40266).toChar(),
            newKeyOut
        )
        val newKey = (newKeyOut[0] as String).intern()
        val newValueOut = arrayOfNulls<Any>(1)
        decodeString(
            MotionEvent.axisFromString("") + 1081,
            5 - (Process.myTid() shr 22),
            (1789 - TextUtils.getOffsetBefore("", 0)).toChar(),
            newValueOut
        )
        editor.putString(newKey, (newValueOut[0] as String).intern()).apply()
        // This check runs after the preference has been written, so even when it throws, the new
        // value has already been stored.
        val next = stateCounter + 107
        lastState = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Compares the stored face recognition version with the decoded one, ignoring case. When they
     * differ, the result is the parity of lastState + 107. When they are equal, it returns false,
     * or throws ArithmeticException if stateCounter + 59 is odd.
     */
    private fun isFaceRecogEnabled(): Boolean {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        val versionOut = arrayOfNulls<Any>(1)
        decodeString(
            964 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
            elapsedRealtime.compareTo(0L) + 4,
            packedPositionForGroup.compareTo(0L).toChar(),
            versionOut
        )
        val version = (versionOut[0] as String).intern()
        val keyOut = arrayOfNulls<Any>(1)
        decodeString(
            (ViewConfiguration.getEdgeSlop() shr 16) + 1147,
            (Process.myPid() shr 22) + 19,
            (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
            keyOut
        )
        val key = (keyOut[0] as String).intern()
        val elapsedCpuTime = Process.getElapsedCpuTime()
        val defaultOut = arrayOfNulls<Any>(1)
        decodeString(
            989 - KeyEvent.getModifierMetaStateMask().toByte(),
            5 - Color.argb(0, 0, 0, 0),
            (elapsedCpuTime.compareTo(0L) + 5504).toChar(),
            defaultOut
        )
        val stored = prefs.getString(key, (defaultOut[0] as String).intern())!!
        // For example, lastState 20 gives 127, which is odd, so the flag is true and
        // createRecogKit runs the sync.
        if (!version.equals(stored, ignoreCase = true)) {
            val next = lastState + 107
            stateCounter = next % 128
            return next % 2 != 0
        }
        val next = stateCounter + 59
        lastState = next % 128
        if (next % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return false
    }

    /**
     * Maps the previously stored recognition-model value to the file or files to delete from
     * modelDir, then records the current value. It throws ArithmeticException afterwards when
     * lastState + 11 is even.
     */
    private fun syncFaceRecogState() {
        val length = PointF.length(0.0f, 0.0f)
        val keyOut = arrayOfNulls<Any>(1)
        decodeString(
            1146 - TextUtils.lastIndexOf("", '0'),
            TextUtils.indexOf("", "") + 19,
            (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar(),
            keyOut
        )
        val key = (keyOut[0] as String).intern()
        val minVolume = AudioTrack.getMinVolume()
        val defaultOut = arrayOfNulls<Any>(1)
        decodeString(
            (KeyEvent.getMaxKeyCode() shr 16) + 990,
            5 - TextUtils.indexOf("", "", 0, 0),
            ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 5505).toChar(),
            defaultOut
        )
        val stored = prefs.getString(key, (defaultOut[0] as String).intern())!!
        // Several stored values share the same model file cleanup below.
        var removeSharedModel = false
        // Each branch checks exact equality after the hash match. Two branches delete their own
        // file directly, and three set removeSharedModel so that one deletion runs after the when.
        when (stored.hashCode()) {
            47594038 -> {
                val valueOut = arrayOfNulls<Any>(1)
                decodeString(
                    TextUtils.getTrimmedLength("") + 990,
                    5 - View.MeasureSpec.getSize(0),
                    (5505 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar(),
                    valueOut
                )
                if (stored == (valueOut[0] as String).intern()) {
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val fileOut = arrayOfNulls<Any>(1)
                    decodeString(
                        TextUtils.getOffsetBefore("", 0) + 1176,
                        TextUtils.indexOf("", '0') + 31,
                        (uptimeMillis.compareTo(0L) - 1).toChar(),
                        fileOut
                    )
                    with(ImageCacheFileUtils) { modelDir.deleteChildFile((fileOut[0] as String).intern()) }
                }
            }
            48517559 -> {
                val maxVolume = AudioTrack.getMaxVolume()
                val valueOut = arrayOfNulls<Any>(1)
                decodeString(
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 1166,
                    6 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                    (TextUtils.lastIndexOf("", '0', 0, 0) + 32830).toChar(),
                    valueOut
                )
                if (stored == (valueOut[0] as String).intern()) {
                    removeSharedModel = true
                }
            }
            48518520 -> {
                val maxVolume = AudioTrack.getMaxVolume()
                val valueOut = arrayOfNulls<Any>(1)
                decodeString(
                    (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 1170,
                    5 - (ViewConfiguration.getScrollBarSize() shr 8),
                    (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                    valueOut
                )
                // A hash match whose exact value differs only advances stateCounter. No file is
                // removed.
                if (stored != (valueOut[0] as String).intern()) {
                    stateCounter = (lastState + 63) % 128
                } else {
                    removeSharedModel = true
                }
            }
            48519481 -> {
                val valueOut = arrayOfNulls<Any>(1)
                decodeString(
                    KeyEvent.keyCodeFromString("") + 1080,
                    View.MeasureSpec.getMode(0) + 5,
                    (1788 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                    valueOut
                )
                if (stored == (valueOut[0] as String).intern()) {
                    removeSharedModel = true
                }
            }
            48522364 -> {
                val valueOut = arrayOfNulls<Any>(1)
                decodeString(
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 964,
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 5,
                    (Process.myTid() shr 22).toChar(),
                    valueOut
                )
                if (stored == (valueOut[0] as String).intern()) {
                    val fileOut = arrayOfNulls<Any>(1)
                    decodeString(
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 56,
                        TextUtils.getOffsetBefore("", 0) + 25,
                        (15950 - View.resolveSize(0, 0)).toChar(),
                        fileOut
                    )
                    with(ImageCacheFileUtils) { modelDir.deleteChildFile((fileOut[0] as String).intern()) }
                }
            }
        }
        if (removeSharedModel) {
            val uptimeMillis = SystemClock.uptimeMillis()
            val fileOut = arrayOfNulls<Any>(1)
            decodeString(
                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1206,
                36 - uptimeMillis.compareTo(0L),
                (Gravity.getAbsoluteGravity(0, 0) + 54593).toChar(),
                fileOut
            )
            with(ImageCacheFileUtils) { modelDir.deleteChildFile((fileOut[0] as String).intern()) }
        }
        // Stores the current version under the key that isFaceRecogEnabled reads, so a later check
        // in the same process compares equal.
        val editor = prefs.edit()
        val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val newKeyOut = arrayOfNulls<Any>(1)
        decodeString(
            ExpandableListView.getPackedPositionChild(0L) + 1148,
            ExpandableListView.getPackedPositionChild(0L) + 20,
            (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1).toChar(),
            newKeyOut
        )
        val newKey = (newKeyOut[0] as String).intern()
        val newValueOut = arrayOfNulls<Any>(1)
        decodeString(
            964 - Color.green(0),
            5 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
            View.MeasureSpec.getSize(0).toChar(),
            newValueOut
        )
        editor.putString(newKey, (newValueOut[0] as String).intern()).apply()
        // The counter check comes after the write. A throw here still leaves the preference
        // updated and the old files deleted.
        val next = lastState + 11
        stateCounter = next % 128
        if (next % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    /**
     * Returns true only when the stored attributes version differs from the decoded one and
     * stateCounter + 113 is even. An equal stored value, ignoring case, always gives false.
     */
    private fun isAttribEnabled(): Boolean {
        var enabled = false
        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val versionOut = arrayOfNulls<Any>(1)
        decodeString(
            1241 - (ViewConfiguration.getLongPressTimeout() shr 16),
            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 5,
            (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1).toChar(),
            versionOut
        )
        val version = (versionOut[0] as String).intern()
        val keyOut = arrayOfNulls<Any>(1)
        decodeString(
            1246 - Color.alpha(0),
            ImageFormat.getBitsPerPixel(0) + 20,
            (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
            keyOut
        )
        val key = (keyOut[0] as String).intern()
        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
        val defaultOut = arrayOfNulls<Any>(1)
        decodeString(
            Color.alpha(0) + 990,
            4 - Process.getGidForName(""),
            (5506 - currentThreadTimeMillis.compareTo(-1L)).toChar(),
            defaultOut
        )
        val stored = prefs.getString(key, (defaultOut[0] as String).intern())!!
        // For example, stateCounter 1 gives 114, which is even, so enabled becomes true. Then
        // counter 114 + 49 = 163 leaves stateCounter at 35.
        if (!version.equals(stored, ignoreCase = true)) {
            val next = stateCounter + 113
            var counter = next % 128
            lastState = counter
            if (next % 2 == 0) {
                enabled = true
            }
            counter += 49
            stateCounter = counter % 128
        }
        return enabled
    }
    
    /**
     * Deletes one older attributes model file when the stored value matches the decoded value,
     * then writes the current version under the preference key.
     */
    private fun syncAttribState() {
        val elapsedCpuTime = Process.getElapsedCpuTime()
        val keyOut = arrayOfNulls<Any>(1)
        decodeString(
            1247 - elapsedCpuTime.compareTo(0L),
            19 - (ViewConfiguration.getEdgeSlop() shr 16),
            (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
            keyOut
        )
        val key = (keyOut[0] as String).intern()
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        val defaultOut = arrayOfNulls<Any>(1)
        decodeString(
            TextUtils.getOffsetBefore("", 0) + 990,
            4 - packedPositionForChild.compareTo(0L),
            (5505 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar(),
            defaultOut
        )
        val stored = prefs.getString(key, (defaultOut[0] as String).intern())!!
        val valueOut = arrayOfNulls<Any>(1)
        decodeString(
            TextUtils.getOffsetAfter("", 0) + 990,
            (Process.myPid() shr 22) + 5,
            (TextUtils.lastIndexOf("", '0', 0, 0) + 5506).toChar(),
            valueOut
        )
        // lastState is written twice around the deletion, and both writes are derived from
        // stateCounter.
        if (stored == (valueOut[0] as String).intern()) {
            lastState = (stateCounter + 45) % 128
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val fileOut = arrayOfNulls<Any>(1)
            decodeString(
                1266 - elapsedRealtimeNanos.compareTo(0L),
                Process.getGidForName("") + 33,
                (9788 - KeyEvent.normalizeMetaState(0)).toChar(),
                fileOut
            )
            with(ImageCacheFileUtils) { modelDir.deleteChildFile((fileOut[0] as String).intern()) }
            lastState = (stateCounter + 117) % 128
        }
        // This write runs whether or not a file was deleted, so after the sync the enabled check
        // compares equal.
        val editor = prefs.edit()
        val newKeyOut = arrayOfNulls<Any>(1)
        decodeString(
            1246 - (ViewConfiguration.getPressedStateDuration() shr 16),
            19 - TextUtils.getTrimmedLength(""),
            (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
            newKeyOut
        )
        val newKey = (newKeyOut[0] as String).intern()
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        val newValueOut = arrayOfNulls<Any>(1)
        decodeString(
            1241 - (KeyEvent.getMaxKeyCode() shr 16),
            View.MeasureSpec.makeMeasureSpec(0, 0) + 5,
            packedPositionForGroup.compareTo(0L).toChar(),
            newValueOut
        )
        editor.putString(newKey, (newValueOut[0] as String).intern()).apply()
    }

    /**
     * Checks the stored selfie-quality value against two known values. Each match deletes a
     * different file from modelDir. Then it writes the current value.
     */
    private fun syncSelfieQualityState() {
        stateCounter = (lastState + 19) % 128
        val keyOut = arrayOfNulls<Any>(1)
        decodeString(
            (ViewConfiguration.getLongPressTimeout() shr 16) + 1297,
            TextUtils.lastIndexOf("", '0') + 21,
            View.MeasureSpec.getSize(0).toChar(),
            keyOut
        )
        val key = (keyOut[0] as String).intern()
        val defaultOut = arrayOfNulls<Any>(1)
        decodeString(
            1317 - (ViewConfiguration.getLongPressTimeout() shr 16),
            Color.rgb(0, 0, 0) + 16777217,
            (ImageFormat.getBitsPerPixel(0) + 1).toChar(),
            defaultOut
        )
        val stored = prefs.getString(key, (defaultOut[0] as String).intern())!!
        val firstValueOut = arrayOfNulls<Any>(1)
        decodeString(
            TextUtils.lastIndexOf("", '0') + 1318,
            AndroidCharacter.getMirror('0').code - 47,
            (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
            firstValueOut
        )
        // The first match deletes one file. The else branch tests the second value only when the
        // first didn't match.
        if (stored == (firstValueOut[0] as String).intern()) {
            val fileOut = arrayOfNulls<Any>(1)
            decodeString(
                TextUtils.getCapsMode("", 0, 0) + 1318,
                View.MeasureSpec.getMode(0) + 69,
                (KeyEvent.getModifierMetaStateMask().toByte() + 33166).toChar(),
                fileOut
            )
            with(ImageCacheFileUtils) { modelDir.deleteChildFile((fileOut[0] as String).intern()) }
        } else {
            val minVolume = AudioTrack.getMinVolume()
            val secondValueOut = arrayOfNulls<Any>(1)
            decodeString(
                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 964,
                5 - (Process.myPid() shr 22),
                View.combineMeasuredStates(0, 0).toChar(),
                secondValueOut
            )
            if (stored == (secondValueOut[0] as String).intern()) {
                val next = lastState + 67
                stateCounter = next % 128
                val fileOut = arrayOfNulls<Any>(1)
                // The even branch divides 4356 by a shifted timeout. If that shift evaluates to
                // zero, the division throws ArithmeticException before any file is deleted. The
                // odd branch decodes the name normally.
                if (next % 2 == 0) {
                    decodeString(
                        4356 / (ViewConfiguration.getLongPressTimeout() shl 52),
                        View.MeasureSpec.getSize(1) * 68,
                        (TextUtils.indexOf("", 'H') * 19210).toChar(),
                        fileOut
                    )
                } else {
                    decodeString(
                        686 - (ViewConfiguration.getLongPressTimeout() shr 16),
                        75 - View.MeasureSpec.getSize(0),
                        (TextUtils.indexOf("", '0') + 10190).toChar(),
                        fileOut
                    )
                }
                with(ImageCacheFileUtils) { modelDir.deleteChildFile((fileOut[0] as String).intern()) }
                stateCounter = (lastState + 59) % 128
            }
        }
        // The write runs whether or not either value matched, so repeated syncs converge on the
        // current value.
        val editor = prefs.edit()
        val uptimeMillis = SystemClock.uptimeMillis()
        val newKeyOut = arrayOfNulls<Any>(1)
        decodeString(
            uptimeMillis.compareTo(0L) + 1296,
            (ViewConfiguration.getLongPressTimeout() shr 16) + 20,
            TextUtils.getTrimmedLength("").toChar(),
            newKeyOut
        )
        val newKey = (newKeyOut[0] as String).intern()
        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val length = PointF.length(0.0f, 0.0f)
        val newValueOut = arrayOfNulls<Any>(1)
        decodeString(
            964 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1),
            5 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
            (MotionEvent.axisFromString("") + 1).toChar(),
            newValueOut
        )
        editor.putString(newKey, (newValueOut[0] as String).intern()).apply()
    }

    /**
     * Returns true when the stored selfie-quality version differs from the decoded one, ignoring
     * case, and false when they match. The caller runs syncSelfieQualityState only on true.
     */
    private fun isSelfieQualityEnabled(): Boolean {
        val versionOut = arrayOfNulls<Any>(1)
        decodeString(
            View.resolveSizeAndState(0, 0, 0) + 1317,
            1 - TextUtils.indexOf("", "", 0, 0),
            ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
            versionOut
        )
        val version = (versionOut[0] as String).intern()
        val keyOut = arrayOfNulls<Any>(1)
        decodeString(
            TextUtils.getOffsetAfter("", 0) + 1297,
            Process.getGidForName("") + 21,
            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
            keyOut
        )
        val key = (keyOut[0] as String).intern()
        val uptimeMillis = SystemClock.uptimeMillis()
        val defaultOut = arrayOfNulls<Any>(1)
        decodeString(
            1318 - uptimeMillis.compareTo(0L),
            (ViewConfiguration.getFadingEdgeLength() shr 16) + 1,
            Color.green(0).toChar(),
            defaultOut
        )
        // There is no !! here. Kotlin's equals with ignoreCase returns false for a null argument,
        // so a null stored value counts as changed.
        if (!version.equals(prefs.getString(key, (defaultOut[0] as String).intern()), ignoreCase = true)) {
            lastState = (stateCounter + 15) % 128
            return true
        }
        return false
    }

    /**
     * Shared by every ModelManager instance: the counters that every method advances, the table
     * and key that decodeString reads, and the dispatcher that the selfie helpers call. All
     * updates are plain reads and writes, with no locking.
     */
    companion object {
        // State counters driving the control-flow checks.
        private var nextState = 0
        private var currentState = 1
        /**
         * Source for decodeName's running byte differences. It is set once in init0.
         */
        private var keyBytes: ByteArray? = null
        /**
         * Masked with 5 to form the first two arguments to decodeName when the lookup method is
         * resolved.
         */
        private var keyOffset = 0
        /**
         * Passed unchanged as the third argument to the mix method for every character that
         * decodeString produces.
         */
        private var cipherKey = 0L
        /**
         * Character table that decodeString indexes. Filled by initCipherTable during companion
         * initialisation, before any decode can run.
         */
        private var cipherChars: CharArray? = null
        /**
         * lastState and stateCounter are advanced alternately as (other + constant) % 128, so each
         * stays in 0 to 127 as long as the other starts in that range.
         */
        private var lastState = 0
        private var stateCounter = 1
        
        // Routes the selfie-model helpers by a selector computed from the arguments.
        @JvmStatic
        fun dispatchCall(args: Array<Any?>, tag: Int, check: Int, hash: Int): Any? {
            val selector = tag * 306 + 610 + check * 306 +
                ((tag or check).inv() or (tag or hash).inv()) * 305 +
                ((tag or hash.inv()).inv() or check.inv()) * 305
            // Any selector other than 1 or 2 goes to isPrefValueChanged, including the 0 that
            // isSelfieDetectorEnabled produces.
            if (selector != 1) {
                if (selector != 2) {
                    return isPrefValueChanged(args)
                }
                return loadSelfieQualityKit(args)
            }
            // Inline branch that acts as the selfie-detector sync. args[0] must be the
            // ModelManager, or the cast throws ClassCastException.
            val manager = args[0] as ModelManager
            val prefs = manager.prefs
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            val uptimeMillis = SystemClock.uptimeMillis()
            val keyOut = arrayOfNulls<Any>(1)
            decodeString(
                857 - currentThreadTimeMillis.compareTo(-1L),
                20 - uptimeMillis.compareTo(0L),
                Color.argb(0, 0, 0, 0).toChar(),
                keyOut
            )
            val key = (keyOut[0] as String).intern()
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val defaultOut = arrayOfNulls<Any>(1)
            decodeString(
                MotionEvent.axisFromString("") + 876,
                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 2,
                (41223 - zoomControlsTimeout.compareTo(0L)).toChar(),
                defaultOut
            )
            val stored = prefs.getString(key, (defaultOut[0] as String).intern())!!
            // Three stored values are recognised, and each deletes a different file from the
            // manager's modelDir after an exact equality check. One hash match with a different
            // value only advances lastState.
            when (stored.hashCode()) {
                -868205114 -> {
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    val length = PointF.length(0.0f, 0.0f)
                    val valueOut = arrayOfNulls<Any>(1)
                    decodeString(
                        (Process.myPid() shr 22) + 850,
                        7 - elapsedCpuTime.compareTo(0L),
                        (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar(),
                        valueOut
                    )
                    if (stored != (valueOut[0] as String).intern()) {
                        lastState = (stateCounter + 121) % 128
                    } else {
                        val fileOut = arrayOfNulls<Any>(1)
                        decodeString(
                            575 - TextUtils.getCapsMode("", 0, 0),
                            32 - ((Process.getThreadPriority(0) + 20) shr 6),
                            (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                            fileOut
                        )
                        with(ImageCacheFileUtils) { manager.modelDir.deleteChildFile((fileOut[0] as String).intern()) }
                    }
                }
                3708 -> {
                    val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val valueOut = arrayOfNulls<Any>(1)
                    decodeString(
                        876 - zoomTimeout.compareTo(0L),
                        3 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                        (41222 - Color.green(0)).toChar(),
                        valueOut
                    )
                    if (stored == (valueOut[0] as String).intern()) {
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val fileOut = arrayOfNulls<Any>(1)
                        decodeString(
                            879 - View.resolveSize(0, 0),
                            globalActionKeyTimeout.compareTo(0L) + 38,
                            View.resolveSizeAndState(0, 0, 0).toChar(),
                            fileOut
                        )
                        with(ImageCacheFileUtils) { manager.modelDir.deleteChildFile((fileOut[0] as String).intern()) }
                    }
                }
                3709 -> {
                    val maxVolume = AudioTrack.getMaxVolume()
                    val valueOut = arrayOfNulls<Any>(1)
                    decodeString(
                        877 - View.combineMeasuredStates(0, 0),
                        2 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                        ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 27922).toChar(),
                        valueOut
                    )
                    if (stored == (valueOut[0] as String).intern()) {
                        val fileOut = arrayOfNulls<Any>(1)
                        decodeString(
                            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 918,
                            Color.green(0) + 46,
                            TextUtils.getOffsetBefore("", 0).toChar(),
                            fileOut
                        )
                        with(ImageCacheFileUtils) { manager.modelDir.deleteChildFile((fileOut[0] as String).intern()) }
                    }
                }
            }
            // Records the current selfie-detector value under the key read above, then advances
            // stateCounter and returns null, which the caller ignores.
            val editor = manager.prefs.edit()
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val newKeyOut = arrayOfNulls<Any>(1)
            decodeString(
                Color.alpha(0) + 856,
                (ViewConfiguration.getScrollBarSize() shr 8) + 19,
                (packedPositionForChild.compareTo(0L) + 1).toChar(),
                newKeyOut
            )
            val newKey = (newKeyOut[0] as String).intern()
            val newValueOut = arrayOfNulls<Any>(1)
            decodeString(
                Process.getGidForName("") + 851,
                6 - TextUtils.indexOf("", "", 0, 0),
                View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                newValueOut
            )
            editor.putString(newKey, (newValueOut[0] as String).intern()).apply()
            stateCounter = (lastState + 5) % 128
            return null
        }

        /**
         * Builds an ISO-8859-1 string of p3 * 3 + 1 bytes. The first byte is p1 + 102. Each later
         * byte is the previous value minus keyBytes[index], with index starting at p2 * 3 + 4 and
         * rising by one per byte. When p3 is 0, last is 0 and the loop returns after the first
         * byte without reading keyBytes.
         */
        private fun decodeName(p1: Int, p2: Int, p3: Int): String {
            var index = p2 * 3 + 4
            var value = p1 + 102
            val source = keyBytes
            val last = p3 * 3
            val bytes = ByteArray(last + 1)
            var position = 0
            if (source == null) {
                value = last + -index
                index++
            }
            // Each byte keeps only the low 8 bits of the running value, so the subtraction may
            // wrap without affecting the stored byte.
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                value += -source!![index]
                index++
            }
        }

        /**
         * Enabled check for the selfie detector, reached when dispatchCall's selector is 0.
         * Returns true when the stored value differs from the decoded version, ignoring case. When
         * they match, it returns false, or throws NullPointerException if stateCounter + 19 is
         * odd.
         */
        private fun isPrefValueChanged(args: Array<Any?>): Any? {
            val manager = args[0] as ModelManager
            val versionOut = arrayOfNulls<Any>(1)
            decodeString(
                849 - ExpandableListView.getPackedPositionChild(0L),
                6 - KeyEvent.normalizeMetaState(0),
                (ExpandableListView.getPackedPositionChild(0L) + 1).toChar(),
                versionOut
            )
            val version = (versionOut[0] as String).intern()
            val prefs = manager.prefs
            val length = PointF.length(0.0f, 0.0f)
            val elapsedCpuTime = Process.getElapsedCpuTime()
            val uptimeMillis = SystemClock.uptimeMillis()
            val keyOut = arrayOfNulls<Any>(1)
            decodeString(
                (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 856,
                elapsedCpuTime.compareTo(0L) + 18,
                (uptimeMillis.compareTo(0L) - 1).toChar(),
                keyOut
            )
            val key = (keyOut[0] as String).intern()
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            val defaultOut = arrayOfNulls<Any>(1)
            decodeString(
                AndroidCharacter.getMirror('0').code + 827,
                currentThreadTimeMillis.compareTo(-1L) + 1,
                (View.combineMeasuredStates(0, 0) + 41222).toChar(),
                defaultOut
            )
            val stored = prefs.getString(key, (defaultOut[0] as String).intern())!!
            // A differing value returns a boxed true, and isSelfieDetectorEnabled casts it back to
            // Boolean.
            if (!version.equals(stored, ignoreCase = true)) {
                lastState = (stateCounter + 77) % 128
                return true
            }
            val next = stateCounter + 19
            lastState = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return false
        }

        /**
         * Selector-2 handler that builds the selfie-quality kit from the manager in args[0].
         * Returns null when the file is missing or a class can't be loaded, and otherwise either
         * returns the kit or throws, depending on counter parity.
         */
        private fun loadSelfieQualityKit(args: Array<Any?>): Any? {
            val manager = args[0] as ModelManager
            lastState = (stateCounter + 121) % 128
            try {
                val application = manager.application
                val modelDir = manager.modelDir
                val nameOut = arrayOfNulls<Any>(1)
                decodeString(
                    686 - KeyEvent.normalizeMetaState(0),
                    75 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                    (View.MeasureSpec.getSize(0) + 10189).toChar(),
                    nameOut
                )
                val name = (nameOut[0] as String).intern()
                val resId = R.raw.selfie_quality_model_v1_0_f16_4773007c657b4f05a460321456740d0f
                // isSelfieQualityEnabled is called on the manager here and again before the sync.
                // The sync writes the current value, so the next launch's check compares equal.
                val enabled = manager.isSelfieQualityEnabled()
                var qualityFile: File? = ImageCacheFileUtils.loadCachedResource(application, modelDir, name, resId, enabled)
                if (!qualityFile!!.exists()) {
                    qualityFile = null
                }
                if (qualityFile == null) {
                    return null
                }
                val next = lastState + 11
                stateCounter = next % 128
                // Only an odd lastState + 11 builds and returns the kit. For example, lastState 68
                // gives 79, which is odd, so the kit is returned.
                if (next % 2 != 0) {
                    val builder = manager.qualityLoader
                        .createKit(qualityFile.path)
                        .setThreads(manager.threadCount)
                    if (manager.isSelfieQualityEnabled()) {
                        manager.syncSelfieQualityState()
                    }
                    return builder.getKit()
                }
                // On the even path, the builder is configured and the flag is evaluated, but
                // nothing is returned. Control leaves the try and reaches the NullPointerException
                // thrown after it.
                manager.qualityLoader
                    .createKit(qualityFile.path)
                    .setThreads(manager.threadCount)
                manager.isSelfieQualityEnabled()
            } catch (e: NoClassDefFoundError) {
                // A class-loading failure is logged and returns null, so the throw after the try
                // is skipped.
                val messageOut = arrayOfNulls<Any>(1)
                decodeString(
                    761 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                    88 - TextUtils.indexOf("", '0', 0, 0),
                    (-16777216 - Color.rgb(0, 0, 0)).toChar(),
                    messageOut
                )
                Timber.d((messageOut[0] as String).intern())
                return null
            }
            throw NullPointerException()
        }

        // Builds a string of p2 characters from the cipher table into arr[0].
        private fun decodeString(p1: Int, p2: Int, p3: Char, arr: Array<Any?>) {
            val cursor = IndexHolder()
            val values = LongArray(p2)
            cursor.index = 0
            // The counter updates on every step decide which indexing rule the next character
            // uses. They are not part of the string's length or order.
            nextState = (currentState + 89) % 128
            while (true) {
                val position = cursor.index
                // The first pass ends only once cursor.index reaches p2. The increment method
                // invoked at the end of each step is the only thing in the loop that changes it.
                if (position >= p2) {
                    val chars = CharArray(p2)
                    cursor.index = 0
                    while (true) {
                        val charPosition = cursor.index
                        if (charPosition >= p2) {
                            arr[0] = String(chars)
                            return
                        }
                        // toInt().toChar() keeps the low 16 bits of each mixed Long as a UTF-16
                        // code unit.
                        chars[charPosition] = values[charPosition].toInt().toChar()
                        try {
                            val incrementArgs = arrayOf<Any?>(cursor, cursor)
                            val cache = ReflectionBridge.methodCache
                            // methodCache is shared and keyed by integers. The first decode
                            // resolves the method and stores it, and later decodes reuse the
                            // cached Method without loading the class again.
                            var increment = cache[-349473206]
                            if (increment == null) {
                                val type = ReflectionBridge.loadClass(
                                    TextUtils.indexOf("", '0', 0, 0) + 20,
                                    (AndroidCharacter.getMirror('0').code - 48).toChar(),
                                    TextUtils.getTrimmedLength("") + 713
                                ) as Class<*>
                                increment = type.getMethod(decodeName(9, 0, 0), Any::class.java, Any::class.java)
                                cache[-349473206] = increment
                            }
                            (increment as Method).invoke(null, *incrementArgs)
                        } catch (e: Throwable) {
                            // Method.invoke wraps exceptions thrown by the target in
                            // InvocationTargetException. Rethrowing the cause lets callers see the
                            // underlying exception, and any other failure is rethrown as it is.
                            throw e.cause ?: e
                        }
                        currentState = (nextState + 115) % 128
                    }
                }
                val branch = currentState + 119
                nextState = branch % 128
                val longType = Long::class.javaPrimitiveType
                val intType = Int::class.javaPrimitiveType
                // Parity of currentState + 119 picks the table index. Odd uses p1 shifted right by
                // the position, and even uses p1 plus the position. For example, p1 8 at position
                // 2 reads index 2 on the odd path and index 10 on the even path.
                if (branch % 2 != 0) {
                    val source = cipherChars!![p1 shr position]
                    try {
                        val lookupArgs = arrayOf<Any?>(source.code)
                        val cache = ReflectionBridge.methodCache
                        var lookup = cache[2125236548]
                        if (lookup == null) {
                            val length = PointF.length(0.0f, 0.0f)
                            val type = ReflectionBridge.loadClass(
                                17 - MotionEvent.axisFromString(""),
                                (27884 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)).toChar(),
                                546 - TextUtils.getOffsetAfter("", 0)
                            ) as Class<*>
                            // With keyOffset 115, the mask with 5 gives 1, and high becomes 0.
                            // These become the first two arguments to decodeName.
                            val low = (keyOffset and 5).toByte()
                            val high = (low - 1).toByte()
                            lookup = type.getMethod(decodeName(low.toInt(), high.toInt(), high.toInt()), intType)
                            cache[2125236548] = lookup
                        }
                        // The lookup method takes the table character's code as an Int and returns
                        // a Long. That Long is the first argument to mix.
                        val looked = (lookup as Method).invoke(null, *lookupArgs) as Long
                        val mixArgs = arrayOf<Any?>(looked, cursor.index.toLong(), cipherKey, p3.code)
                        var mix = cache[-2117570209]
                        if (mix == null) {
                            val type = ReflectionBridge.loadClass(
                                (ViewConfiguration.getJumpTapTimeout() shr 16) + 20,
                                KeyEvent.keyCodeFromString("").toChar(),
                                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 1209
                            ) as Class<*>
                            mix = type.getMethod(decodeName(0, 0, 0), longType, longType, longType, intType)
                            cache[-2117570209] = mix
                        }
                        // The mix result for this position is kept as a Long until the second pass
                        // converts the whole array.
                        values[position] = (mix as Method).invoke(null, *mixArgs) as Long
                        val incrementArgs = arrayOf<Any?>(cursor, cursor)
                        var increment = cache[-349473206]
                        if (increment == null) {
                            val type = ReflectionBridge.loadClass(
                                19 - (ViewConfiguration.getTouchSlop() shr 8),
                                (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                                KeyEvent.getModifierMetaStateMask().toByte() + 714
                            ) as Class<*>
                            increment = type.getMethod(decodeName(9, 0, 0), Any::class.java, Any::class.java)
                            cache[-349473206] = increment
                        }
                        (increment as Method).invoke(null, *incrementArgs)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    // Same lookup, mix and increment sequence as the odd branch. Only the table
                    // index differs, and each cached Method is shared between the two branches.
                    val source = cipherChars!![p1 + position]
                    try {
                        val lookupArgs = arrayOf<Any?>(source.code)
                        val cache = ReflectionBridge.methodCache
                        var lookup = cache[2125236548]
                        if (lookup == null) {
                            val type = ReflectionBridge.loadClass(
                                TextUtils.getOffsetBefore("", 0) + 18,
                                (AndroidCharacter.getMirror('0').code + 27836).toChar(),
                                546 - (ViewConfiguration.getLongPressTimeout() shr 16)
                            ) as Class<*>
                            val low = (keyOffset and 5).toByte()
                            val high = (low - 1).toByte()
                            lookup = type.getMethod(decodeName(low.toInt(), high.toInt(), high.toInt()), intType)
                            cache[2125236548] = lookup
                        }
                        val looked = (lookup as Method).invoke(null, *lookupArgs) as Long
                        val mixArgs = arrayOf<Any?>(looked, cursor.index.toLong(), cipherKey, p3.code)
                        var mix = cache[-2117570209]
                        if (mix == null) {
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val type = ReflectionBridge.loadClass(
                                20 - View.resolveSize(0, 0),
                                (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                                1210 - uptimeMillis.compareTo(0L)
                            ) as Class<*>
                            mix = type.getMethod(decodeName(0, 0, 0), longType, longType, longType, intType)
                            cache[-2117570209] = mix
                        }
                        values[position] = (mix as Method).invoke(null, *mixArgs) as Long
                        val incrementArgs = arrayOf<Any?>(cursor, cursor)
                        var increment = cache[-349473206]
                        if (increment == null) {
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            val type = ReflectionBridge.loadClass(
                                TextUtils.indexOf("", "") + 19,
                                (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                                packedPositionForGroup.compareTo(0L) + 713
                            ) as Class<*>
                            increment = type.getMethod(decodeName(9, 0, 0), Any::class.java, Any::class.java)
                            cache[-349473206] = increment
                        }
                        (increment as Method).invoke(null, *incrementArgs)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
        }
        
        /**
         * Runs when the companion is initialised, before any decode. init0 sets keyBytes and
         * keyOffset, and initCipherTable fills the table and key that decodeString reads.
         */
        init {
            init0()
            initCipherTable()
            lastState = (stateCounter + 67) % 128
        }

        /**
         * Sets keyBytes to a new array and keyOffset to 115. decodeName and the lookup resolution
         * read these values.
         */
        private fun init0() {
            keyBytes = ByteArray(0)
            keyOffset = 115
        }

        /**
         * Reads size chars from a char view over the literal's ISO-8859-1 bytes, taking two bytes
         * per char in big-endian order, which is the ByteBuffer default. The result becomes the
         * decode table, and the fixed key is set alongside it.
         */
        private fun initCipherTable() {
            val size = 1387
            val chars = CharArray(size)
            ByteBuffer
                .wrap("".toByteArray(Charsets.ISO_8859_1))
                .asCharBuffer()
                .get(chars, 0, size)
            cipherChars = chars
            cipherKey = 5819546937671698845L
        }
    }
}
