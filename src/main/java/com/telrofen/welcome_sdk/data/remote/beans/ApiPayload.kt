/*
 * Wraps one string taken from a JSON HTTP response and gives it value semantics. parseResponse
 * reads the whole body, parses it as a JSON object, gets a field name from decodePair and wraps
 * that field's value. toString surrounds the payload with a prefix and a suffix produced by
 * decodeString. Both decoders reach their helper routines through invokeCached, which keeps each
 * reflected Method in the shared DecodeTables.methodCache under an integer key, so each lookup
 * happens only on first use.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.compose.runtime.internal.StabilityInferred
import com.stringguard.runtime.DecodeCursor
import com.stringguard.runtime.KeyedDecodeState
import com.stringguard.runtime.lookup.DecodeTables
import java.io.IOException
import java.lang.reflect.Method
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

@StabilityInferred(parameters = 0)
public class ApiPayload(private val payload: String) {
    public val payloadValue: String
        get() = this@ApiPayload.payload

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiPayload) return false
        val that: ApiPayload = other
        // Two instances are equal exactly when their payload strings are equal, which matches
        // hashCode using only the payload's hash.
        return if (payload == that.payload) true else false
    }

    override fun hashCode(): Int {
        return payload.hashCode()
    }

    override fun toString(): String {
        val currentPayload: String = payload
        // The capacity of 61 is only a sizing hint, and the builder grows if the decoded parts
        // plus the payload are longer.
        val builder = StringBuilder(61)
        // lastIndexOf finds nothing in an empty string and returns -1, so the prefix key works out
        // to 14281.
        val prefixKey: Int = 14280 - TextUtils.lastIndexOf("", '0')
        val prefixOut = arrayOfNulls<Any>(1)
        // decodeString returns nothing and instead writes its result into slot 0 of the
        // one-element array.
        decodeString("", prefixKey, prefixOut)
        // Color.blue(0) is 0, so the suffix key is 31357.
        val suffixKey: Int = 31357 - Color.blue(0)
        val suffixOut = arrayOfNulls<Any>(1)
        decodeString("", suffixKey, suffixOut)
        // The casts assume both decoder calls filled their slots, and intern() returns the pooled
        // instance of each decoded string.
        val result: String = builder.append((prefixOut[0] as String).intern()).append(currentPayload)
            .append((suffixOut[0] as String).intern())
            .toString()
        return result
    }

    public companion object PayloadParser {
        private const val EXPONENT: Int = 5
        private const val SECOND_DELTA: Int = 40503
        private const val STRING_KEY: Long = -6164591857382750229L
        private const val STRING_KEY_MASK: Long = -0x6779BA6C7B927890L
        private const val PAIR_KEY_MASK: Long = -0x594E8843EF7D78EEL
        private const val SECOND_CIPHER_A: Char = '\u2cbf'
        private const val SECOND_CIPHER_B: Char = '\u9617'
        private const val SECOND_CIPHER_C: Char = '\u95bf'
        private const val SECOND_CIPHER_D: Char = '\u9340'

        private val accessorNameBytes: ByteArray = byteArrayOf()
        private val advanceNameBytes: ByteArray = byteArrayOf()

        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        public fun parseResponse(body: ResponseBody): ApiPayload {
            // string() reads and consumes the whole body, so a body can be parsed only once, and a
            // read failure surfaces as IOException.
            val responseString: String = body.string()
            // This throws JSONException unless the text is a JSON object.
            val responseJson: JSONObject = JSONObject(responseString)
            // resolveSize with size 0 and spec 0 (UNSPECIFIED) returns 0, so keyLength is 3 and
            // the decoded field name is cut to three characters.
            val keyLength: Int = View.resolveSize(0, 0) + 3
            val os = arrayOfNulls<Any>(1)
            decodePair("", keyLength, os)
            val key: String = (os[0] as String).intern()
            // optString gives an empty string instead of throwing when the field is missing, so a
            // missing field still yields an ApiPayload.
            val payloadJson: String = responseJson.optString(key)
            return ApiPayload(payloadJson)
        }

        // Decodes an obfuscated string two characters at a time in 16 rounds, each round step done by a reflected method.
        private fun decodePair(input: String, outputLen: Int, out: Array<Any?>) {
            val input2 = input.toCharArray()
            val cursor = DecodeCursor()
            val output = CharArray(input2.size)
            // pendingCollector is the index of the pair being processed and is reset to 0 before
            // the loop.
            cursor.pendingCollector = 0
            val buffer = CharArray(2)
            val intType = Int::class.javaPrimitiveType
            // The loop reads two characters per step, so it assumes an even input length, and it
            // ends only if the reflected call at the bottom moves pendingCollector forward.
            while (cursor.pendingCollector < input2.size) {
                val start = cursor.pendingCollector
                buffer[0] = input2[start]
                buffer[1] = input2[start + 1]

                // The round weight restarts at 58224 for every pair and drops by SECOND_DELTA
                // after each of the 16 rounds, with normal Int wraparound.
                var secondExponentWeight = 58224
                for (roundCounter in 0..15) {
                    val secondFactor = buffer[1].code
                    val firstCharCode = buffer[0].code
                    // The mixed value is the first character's code plus the weight, xored with
                    // that code shifted left four plus a constant taken from SECOND_CIPHER_A xor
                    // PAIR_KEY_MASK, truncated to a char.
                    val firstExponentInput = (firstCharCode + secondExponentWeight) xor
                        ((firstCharCode shl 4) + (SECOND_CIPHER_A.code.toLong() xor PAIR_KEY_MASK).toInt().toChar().code)
                    val firstShifted = firstCharCode ushr EXPONENT
                    // The first half-round computes a new second character from the old second
                    // character, the mixed value, the first character shifted right by EXPONENT,
                    // and SECOND_CIPHER_D.
                    buffer[1] = invokeCached(-638041110, {
                        // PointF.length(0, 0) is 0, so the first loader argument evaluates to 17.
                        val length = PointF.length(0.0f, 0.0f)
                        (DecodeTables.loadClass(
                            17 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                            Color.alpha(0).toChar(),
                            (ViewConfiguration.getWindowTouchSlop() shr 8) + 17
                        ) as Class<*>).getMethod("", intType, intType, intType, intType)
                    }, secondFactor, firstExponentInput, firstShifted, SECOND_CIPHER_D.code) as Char

                    val secondCharCode = buffer[1].code
                    // The second half-round uses the second character just updated above, so the
                    // two half-rounds must run in this order.
                    val secondFactor2 = buffer[0].code
                    val secondExponentInput = (secondCharCode + secondExponentWeight) xor
                        ((secondCharCode shl 4) + (SECOND_CIPHER_B.code.toLong() xor PAIR_KEY_MASK).toInt().toChar().code)
                    val secondShifted = secondCharCode ushr EXPONENT
                    buffer[0] = invokeCached(-638041110, {
                        (DecodeTables.loadClass(
                            17 - View.combineMeasuredStates(0, 0),
                            (android.os.Process.myTid() shr 22).toChar(),
                            17 - Color.argb(0, 0, 0, 0)
                        ) as Class<*>).getMethod("", intType, intType, intType, intType)
                    }, secondFactor2, secondExponentInput, secondShifted, SECOND_CIPHER_C.code) as Char

                    secondExponentWeight -= SECOND_DELTA
                }

                val baseIndex = cursor.pendingCollector
                // The finished pair is stored at the same index it was read from, before the
                // cursor moves.
                output[baseIndex] = buffer[0]
                output[baseIndex + 1] = buffer[1]

                // The cursor object is passed as both arguments to the reflected call, and loop
                // progress depends on its effect on pendingCollector.
                invokeCached(1933128352, {
                    (DecodeTables.loadClass(
                        19 - TextUtils.indexOf("", "", 0),
                        View.resolveSize(0, 0).toChar(),
                        (KeyEvent.getMaxKeyCode() shr 16) + 1190
                    ) as Class<*>).getMethod(advanceMethodName((-1).toShort(), 0.toByte(), 0), Any::class.java, Any::class.java)
                }, cursor, cursor)
            }

            // Only the first outputLen decoded characters are kept, so outputLen must not exceed
            // the input length.
            val result = String(output, 0, outputLen)
            out[0] = result
        }

        // Decodes an obfuscated string by mapping each character through a reflected method and xoring with the string key.
        private fun decodeString(input: String, key: Int, out: Array<Any?>) {
            val chars = input.toCharArray()
            val state = KeyedDecodeState()
            // The key and the running index live in KeyedDecodeState so the reflected helpers can
            // read and update them.
            state.key = key
            val length = chars.size
            val decoded = LongArray(length)
            state.index = 0
            // The loop ends only if the reflected call at its end advances state.index.
            while (state.index < chars.size) {
                val position = state.index
                val current = chars[position]
                // Each character's code and the state go to the reflected helper, which returns a
                // Long for that position.
                val value = invokeCached(-1844831685, {
                    (DecodeTables.loadClass(
                        (ViewConfiguration.getTapTimeout() shr 16) + 19,
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                        638 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                    ) as Class<*>).getMethod(
                        accessorMethodName(0, 0.toShort(), 0),
                        Int::class.javaPrimitiveType,
                        Any::class.java,
                        Any::class.java
                    )
                }, current.code, state, state) as Long
                // The combined key is a compile-time constant, so every position is xored with the
                // same 64-bit value.
                decoded[position] = value xor (STRING_KEY xor STRING_KEY_MASK)
                invokeCached(1887609901, {
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    (DecodeTables.loadClass(
                        16 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                        ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 36654).toChar(),
                        (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 33
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                }, state, state)
            }
            // The second pass turns the stored Longs into characters and reuses state.index, which
            // is why it is reset to 0 first.
            val result = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val position = state.index
                // toInt().toChar() keeps only the low 16 bits of each decoded value.
                result[position] = decoded[position].toInt().toChar()
                invokeCached(1887609901, {
                    (DecodeTables.loadClass(
                        15 - MotionEvent.axisFromString(""),
                        ((android.os.Process.myPid() shr 22) + 36655).toChar(),
                        ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 34
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                }, state, state)
            }
            out[0] = String(result)
        }

        // Looks up a reflected method by key, loading and caching it on first use; failures surface as their underlying cause.
        private fun invokeCached(methodKey: Int, loadMethod: () -> Method, vararg args: Any?): Any? {
            try {
                val methodCache = DecodeTables.methodCache
                var method = methodCache[methodKey]
                if (method == null) {
                    method = loadMethod()
                    methodCache[methodKey] = method
                }
                // Passing null as the receiver means every cached method is called as a static
                // method.
                return (method as Method).invoke(null, *args)
            } catch (error: Throwable) {
                // Reflection wraps exceptions thrown by the target in InvocationTargetException,
                // so the cause is rethrown; lookup errors without a cause are rethrown as they
                // are.
                throw error.cause ?: error
            }
        }

        /**
         * The name is built as ISO-8859-1 bytes, starting from 108 - first * 3 and subtracting
         * each following table byte in turn.
         */
        private fun accessorMethodName(first: Int, second: Short, third: Int): String {
            val bytes = accessorNameBytes
            var index = 4 - third * 4
            var value = 108 - first * 3
            val scaled = second * 3
            // The length is 1 - second * 3, so the call here with second = 0 returns after writing
            // a single byte and never reads the table.
            val result = ByteArray(1 - scaled)
            val last = 0 - scaled
            var position = 0
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                val step = bytes[index]
                index++
                value += -step
            }
        }

        /**
         * With offset -1, seed 0 and lengthParam 0 the start index is 3, the first byte is 109 and
         * the length is 1, so the loop returns before reading the table.
         */
        private fun advanceMethodName(offset: Short, seed: Byte, lengthParam: Int): String {
            val length = 1 - lengthParam * 2
            val bytes = advanceNameBytes
            var index = offset + 4
            var value = seed * 4 + 109
            val result = ByteArray(length)
            var position = 0
            while (true) {
                val next = position + 1
                result[position] = value.toByte()
                if (next == length) {
                    return String(result, Charsets.ISO_8859_1)
                }
                index++
                value = -bytes[index] + value
                position = next
            }
        }
    }
}
