package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.guard.runtime.DecodeBuffer
import com.guard.runtime.reflect.ReflectionCache
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureFrameLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.lang.reflect.Method

/**
 * Holds the ID capture UI state; counters shared by its static helpers live in the companion
 * object.
 */
@StabilityInferred(parameters = 0)
class IdCaptureViewModel : ViewModel() {

    private val dispatcher: CoroutineDispatcher

    internal val frameLogger: IdCaptureFrameLogger

    private val uiState: StateFlow<CaptureUiState>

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
        // The update runs asynchronously on viewModelScope, so the error reaches the state only
        // after this method returns, and never if the scope is already cleared.
        viewModelScope.launch {
            // copy keeps every other field of the current state and replaces only the error.
            updateUiState { current -> current.copy(error = throwable) }
        }
        val step = stateParity + 65
        stateCounter = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Companion fields are shared by every instance in the process, not per view model, and are
     * read and written without synchronization.
     */
    private companion object {
        private var decodeSeed: Int = 0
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
            val entry = decodeCounter + 105
            decodeParity = entry % 128
            if (entry % 2 == 0) {
                throw NullPointerException()
            }
            // Each source stays null when its argument is null; the branch chosen below
            // dereferences its own source with !!, so that one must be non-null.
            val chars = charSource?.toCharArray()
            // ISO-8859-1 gives one byte per char, so bytes.size equals the string length; chars
            // above 255 become '?'.
            val bytes = byteSource?.toByteArray(Charsets.ISO_8859_1)
            val buffer = DecodeBuffer()
            var alphabet = decodeAlphabet
            val intType = Int::class.javaPrimitiveType
            // The remapped alphabet is a new local array, so decodeAlphabet itself is never
            // modified here.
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
                            // The method is resolved once and stored under this key, so later
                            // calls skip class loading and lookup.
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
                            // Reflective calls wrap thrown exceptions in
                            // InvocationTargetException; rethrowing the cause surfaces the
                            // original error, or the reflection error if there is no cause.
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
            // The seed is recomputed from decodeSeed on every call rather than cached.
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
            // useBytes selects the byte source; otherwise reverseChars selects the char source
            // over the index array.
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
                // Index-array mode: entries are ints, so no char-to-code conversion is needed
                // before subtracting offset.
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
                    // The loop reads its position from buffer.index, so the advanced position must
                    // be written back here.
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
            // Byte mode: the buffer length is the byte count, equal to the byte string's length.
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
            // args[0] must hold an IdCaptureViewModel or the cast throws ClassCastException.
            val model = args[0] as IdCaptureViewModel
            // The analysis runs on the model's own dispatcher within viewModelScope, so it is
            // cancelled when the view model is cleared, and this method returns before it
            // finishes.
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
    }
}
