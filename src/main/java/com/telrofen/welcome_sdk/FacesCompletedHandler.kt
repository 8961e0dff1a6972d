/*
 * Passes a loaded list of FaceInfo to a FaceInfoListener after logging a debug message that
 * includes the list size. onFacesLoaded builds that message format with the companion decode.
 * decode shifts each source char by an offset, maps it through a reflected two-int method with
 * CHAR_KEY, and can then rotate and reverse the result. Reflected methods are looked up in the
 * static DecodeTables.reflectionCache and stored there on first use, with names built by
 * methodName from nameTable. Counters in the companion are shared by all instances and kept modulo
 * 128.
 */
package com.telrofen.welcome_sdk

import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.data.local.FaceInfo
import com.telrofen.welcome_sdk.listeners.FaceInfoListener
import com.reflect.decode.DecodeState4
import com.reflect.decode.cache.DecodeTables
import timber.log.Timber
import java.lang.reflect.Method

internal class FacesCompletedHandler(
    private val listener: FaceInfoListener
) : (List<FaceInfo>) -> Unit {

    /**
     * The faces are logged and delivered to the listener before the parity check.
     */
    override fun invoke(faces: List<FaceInfo>) {
        val step = flowState + 63
        flowPhase = step % 128
        val parity = step % 2
        onFacesLoaded(faces)
        if (parity == 0) throw NullPointerException()
        flowState = (flowPhase + 73) % 128
    }

    private fun onFacesLoaded(faces: List<FaceInfo>) {
        flowPhase = (flowState + 47) % 128
        val out = arrayOfNulls<Any>(1)
        decode(
            TextUtils.indexOf("", "", 0) + 132,
            (ViewConfiguration.getJumpTapTimeout() shr 16) + 15,
            true,
            10 - View.getDefaultSize(0, 0),
            "",
            out
        )
        // faces.size is passed as the format argument for the decoded string, so the logged text
        // carries the number of faces.
        Timber.d((out[0] as String).intern(), faces.size)
        // The listener receives the same list that was logged, after logging has returned.
        listener.onGetFacesCompleted(faces)
        flowPhase = (flowState + 35) % 128
    }

    companion object {
        private var flowState = 0
        private var flowPhase = 1
        private var decodeState = 0
        private var decodePhase = 1
        /**
         * This fixed key is the second argument to the reflected per-char conversion.
         */
        private const val CHAR_KEY = -581663094
        private var nameTable: ByteArray? = byteArrayOf()

        // Decodes an obfuscated string into out[0]; reflective failures are rethrown unwrapped.
        private fun decode(
            offset: Int,
            length: Int,
            reverse: Boolean,
            rotation: Int,
            encoded: String?,
            out: Array<Any?>
        ) {
            val step = decodeState + 31
            decodePhase = step % 128
            if (step % 2 == 0) throw NullPointerException()
            // A null encoded leaves source null, and source!! then throws at the first index.
            // encoded must be non-null and hold at least length chars unless length is 0.
            val source = encoded?.toCharArray()
            val state = DecodeState4()
            var chars = CharArray(length)
            state.index = 0
            // Each pass shifts, converts and stores one char, then calls the reflected advance
            // method with state. The loop relies on that call to move state.index forward.
            while (true) {
                val index = state.index
                if (index >= length) break
                state.current = source!![index]
                // The offset is added to the char code. For example, offset 2 applied to 'a' (97)
                // gives 99, which is 'c'.
                val shifted = (offset + state.current.code).toChar()
                chars[index] = shifted
                // DecodeTables.reflectionCache is static, so a Method stored under a key here is
                // reused by every later decode in the process.
                val cache = DecodeTables.reflectionCache
                val mixed = try {
                    var method = cache[-815497921]
                    if (method == null) {
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val type = DecodeTables.resolveClass(
                            19 - TextUtils.lastIndexOf("", '0', 0, 0),
                            ((if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 60029).toChar(),
                            1131 - (ViewConfiguration.getTapTimeout() shr 16)
                        ) as Class<*>
                        // methodName with length 0 returns a one-character name without reading
                        // nameTable.
                        method = type.getMethod(
                            methodName(0, 1, 0),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[-815497921] = method
                    }
                    (method as Method).invoke(null, shifted.code, CHAR_KEY) as Char
                } catch (error: Throwable) {
                    throw error.cause ?: error
                }
                chars[index] = mixed
                try {
                    var method = cache[-1693803558]
                    if (method == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val type = DecodeTables.resolveClass(
                            (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 18,
                            (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                            206 - View.resolveSize(0, 0)
                        ) as Class<*>
                        method = type.getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                        cache[-1693803558] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (error: Throwable) {
                    throw error.cause ?: error
                }
            }
            // This moves the first rotation chars to the end: with length 5 and rotation 2, abcde
            // becomes cdeab. rotation must not exceed length, or arraycopy throws.
            if (rotation > 0) {
                decodeState = (decodePhase + 81) % 128
                state.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                System.arraycopy(copy, 0, chars, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, chars, 0, length - state.shift)
            }
            // Reversal runs after rotation and writes reversed[i] = chars[length - i - 1]. The
            // reflected advance call moves state.index forward.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (true) {
                    val index = state.index
                    if (index >= length) {
                        chars = reversed
                        break
                    }
                    reversed[index] = chars[length - index - 1]
                    try {
                        val cache = DecodeTables.reflectionCache
                        var method = cache[-1693803558]
                        if (method == null) {
                            val type = DecodeTables.resolveClass(
                                TextUtils.getOffsetBefore("", 0) + 19,
                                (48 - AndroidCharacter.getMirror('0').code).toChar(),
                                205 - TextUtils.indexOf("", '0', 0, 0)
                            ) as Class<*>
                            method = type.getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                            cache[-1693803558] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (error: Throwable) {
                        throw error.cause ?: error
                    }
                }
            }
            out[0] = String(chars)
        }

        // Builds a reflective method name from the name table.
        private fun methodName(length: Int, start: Byte, offset: Int): String {
            val table = nameTable
            var value = 106 - start * 2
            var position = offset * 3 + 4
            val size = length * 2 + 1
            val bytes = ByteArray(size)
            var count = 0
            if (table == null) {
                // With a null table, position is added to value and then incremented. Any second
                // byte would hit table!!.
                value += position++
            }
            while (true) {
                val next = count + 1
                bytes[count] = value.toByte()
                if (next == size) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value += table!![position]
                position++
                count = next
            }
        }
    }
}
