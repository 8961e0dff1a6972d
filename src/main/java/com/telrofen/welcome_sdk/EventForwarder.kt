/*
 * Logs each onboarding event result and passes its event and data on to the callback given at
 * construction. The class is used as a function of EventResult, and invoke hands off to
 * dispatchEvent, which first builds its log format text through decodeString. decodeString maps a
 * character table through one reflectively found method and gets a shift from another. It then
 * turns input codes into characters in reverse order. Found methods are kept in
 * DecodeTables.methodCache under fixed integer keys, so each reflective lookup runs once per key.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.ExpandableListView
import com.guard.strings.DecodeBuffer
import com.guard.strings.runtime.DecodeTables
import com.telrofen.welcome_sdk.results.EventResult
import timber.log.Timber
import java.lang.reflect.Method

internal class EventForwarder(private val eventListener: OnboardingCallback) : (EventResult) -> Unit {
    override fun invoke(eventResult: EventResult) {
        dispatchEvent(eventResult)
    }

    /**
     * The decoded text lands in out[0] and is interned, then used as the Timber format string with
     * eventResult as its argument. Logging comes before the listener call, so an exception
     * rethrown from decoding stops the event from reaching the listener.
     */
    private fun dispatchEvent(eventResult: EventResult) {
        val offset = 127 - TextUtils.getTrimmedLength("")
        val out = arrayOfNulls<Any>(1)
        decodeString("", null, null, offset, out)
        Timber.d((out[0] as String).intern(), eventResult)
        eventListener.onEvent(eventResult.event, eventResult.eventData)
    }

    companion object {
        private var nameBytes: ByteArray? = byteArrayOf()
        private var charTable: CharArray? = charArrayOf()
        private var tableKey = -1918702792
        /**
         * Choose which input decodeString reads. The byte path is tried first and returns. The
         * char path is reached only when decodeFromBytes is false, and the indices path only when
         * both are false.
         */
        private var decodeFromChars = true
        private var decodeFromBytes = true

        // Decodes an encoded string; the helper methods used for it are resolved reflectively and cached.
        private fun decodeString(encoded: String?, indices: IntArray?, chars: String?, offset: Int, out: Array<Any?>) {
            // Both inputs are prepared up front although at most one path reads them. ISO_8859_1
            // gives one byte per char, so byteInput has as many entries as encoded has chars.
            val charInput = chars?.toCharArray()
            val byteInput = encoded?.toByteArray(Charsets.ISO_8859_1)
            val buffer = DecodeBuffer()
            var table = charTable
            val intType = Int::class.javaPrimitiveType
            // When charTable is null, table stays null. Otherwise every entry goes as its Int code
            // to a cached reflective method, and the returned Char fills the same index of a fresh
            // array, so charTable itself is left unchanged.
            if (table != null) {
                val length = table.size
                val mapped = CharArray(length)
                for (index in 0 until length) {
                    val mappedChar: Char
                    try {
                        val args = arrayOf<Any?>(table[index].code)
                        val cache = DecodeTables.methodCache
                        var method = cache[-2117190757]
                        // On a cache miss, the class is resolved from three values built from
                        // platform calls, and the method name comes from decodeName. The method is
                        // then stored so later calls skip this step.
                        if (method == null) {
                            val classId = View.MeasureSpec.getSize(0) + 19
                            val classChar = Color.red(0).toChar()
                            val maxVolume = AudioTrack.getMaxVolume()
                            val type = DecodeTables.resolveClass(classId, classChar,
                                    436 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)) as Class<*>
                            method = type.getMethod(decodeName(nameBytes!![0].toShort(), 0, 0), intType)
                            cache[-2117190757] = method
                        }
                        mappedChar = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflective invoke wraps whatever the target throws, so the cause is
                        // rethrown when present and callers see the original exception type.
                        throw e.cause ?: e
                    }
                    mapped[index] = mappedChar
                }
                table = mapped
            }
            val key = tableKey
            val shift: Int
            try {
                val args = arrayOf<Any?>(key)
                val cache = DecodeTables.methodCache
                var method = cache[1128506686]
                if (method == null) {
                    val type = DecodeTables.resolveClass(19 - ExpandableListView.getPackedPositionGroup(0L),
                            (44892 - Color.green(0)).toChar(), 169 - KeyEvent.keyCodeFromString("")) as Class<*>
                    method = type.getMethod(decodeName((nameBytes!![0] + 1).toByte().toShort(), 0, 0), intType)
                    cache[1128506686] = method
                }
                // shift is subtracted from every table code below, so this one key-derived value
                // offsets the whole output.
                shift = (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (decodeFromBytes) {
                val input = byteInput!!
                buffer.end = input.size
                val result = CharArray(buffer.end)
                buffer.position = 0
                while (true) {
                    val position = buffer.position
                    var end = buffer.end
                    // position is never changed directly in this loop. The buffer is handed to the
                    // reflective call below on each pass, and the loop returns only once
                    // buffer.position reaches buffer.end.
                    if (position >= end) {
                        out[0] = String(result)
                        return
                    }
                    end--
                    result[position] = (table!![input[end - position] + offset].code - shift).toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = buffer
                        args[0] = buffer
                        val cache = DecodeTables.methodCache
                        var method = cache[-1135964978]
                        if (method == null) {
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            val realtime = SystemClock.elapsedRealtime()
                            val type = DecodeTables.resolveClass(
                                    (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 19,
                                    (40198 - (if (realtime < 0L) -1 else if (realtime == 0L) 0 else 1)).toChar(),
                                    KeyEvent.keyCodeFromString("") + 913) as Class<*>
                            method = type.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                            cache[-1135964978] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            if (decodeFromChars) {
                val input = charInput!!
                buffer.end = input.size
                val result = CharArray(buffer.end)
                buffer.position = 0
                while (true) {
                    val position = buffer.position
                    var end = buffer.end
                    if (position >= end) {
                        out[0] = String(result)
                        return
                    }
                    end--
                    result[position] = (table!![input[end - position].code - offset].code - shift).toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = buffer
                        args[0] = buffer
                        val cache = DecodeTables.methodCache
                        var method = cache[-1135964978]
                        if (method == null) {
                            val classId = 20 - (Process.myPid() shr 22)
                            val uptime = SystemClock.uptimeMillis()
                            val complex = TypedValue.complexToFloat(0)
                            val type = DecodeTables.resolveClass(classId,
                                    (40198 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)).toChar(),
                                    (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1) + 913) as Class<*>
                            method = type.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                            cache[-1135964978] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Unlike the two paths above, this loop moves buffer.position itself, one step per
            // character, and breaks to a single assignment instead of returning.
            val input = indices!!
            buffer.end = input.size
            val result = CharArray(buffer.end)
            buffer.position = 0
            while (true) {
                var position = buffer.position
                var end = buffer.end
                if (position >= end) {
                    break
                }
                end--
                result[position] = (table!![input[end - position] - offset].code - shift).toChar()
                position++
                buffer.position = position
            }
            out[0] = String(result)
        }

        // Builds a reflective method name from the name byte table.
        private fun decodeName(base: Short, lengthSeed: Short, indexSeed: Short): String {
            // With lengthSeed 0, the result holds one byte and last is 0, so the loop returns on
            // its first pass with just (122 - base * 3).toByte() and never reads source. A
            // negative lengthSeed lengthens the name: each further byte is the previous one minus
            // nameBytes[index], with index starting at 4 - indexSeed * 4.
            var value = 122 - base * 3
            var index = 3 - indexSeed * 4
            val source = nameBytes
            val doubled = lengthSeed * 2
            val result = ByteArray(1 - doubled)
            val last = 0 - doubled
            var count = -1
            // When nameBytes is null, the first byte is taken from index minus last instead of
            // from base.
            if (source == null) {
                value = index + -last
            }
            while (true) {
                index++
                count++
                result[count] = value.toByte()
                if (count == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                value += -source!![index]
            }
        }
    }
}
