/*
 * Logs a face-processing Throwable through Timber and then hands it to an optional
 * FaceEventListener. Being a (Throwable) -> Unit, an instance can be passed straight to an error
 * callback. reportError builds the log message with decryptString, which runs the input two chars
 * at a time through sixteen mixing rounds. Each round calls static methods found by reflection,
 * and those Method objects are cached in ReflectionCache.methodCache. The companion's key chars
 * and table are shared by every instance.
 */
package com.telrofen.welcome_sdk

import android.media.AudioTrack
import android.text.TextUtils
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.decode.core.DecodeCursor
import com.decode.core.tables.ReflectionCache
import com.telrofen.welcome_sdk.listeners.FaceEventListener
import timber.log.Timber
import java.lang.reflect.Method

/**
 * Records face-processing errors and forwards them to the public callback.
 */
internal class FaceErrorReporter(private var listener: FaceEventListener?) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        reportError(error)
    }

    /**
     * The message is written into a one-element array. Timber logs before the listener is called,
     * so if decryptString throws, the listener is never notified.
     */
    private fun reportError(e: Throwable) {
        val result = arrayOfNulls<Any>(1)
        // The shift by 16 gives 0 for any fling velocity below 65536, so in that case length is
        // 40.
        decryptString("", 40 - (ViewConfiguration.getMinimumFlingVelocity() shr 16), result)
        // result[0] holds a String whenever decryptString returns normally, and intern returns the
        // canonical instance of that String.
        Timber.Forest.e(e, (result[0] as String).intern())
        // A null listener means the error is only logged.
        listener?.onError(e)
    }

    companion object {
        /**
         * keyA and keyD are XORed with a long constant and cut down to a char inside the mixing
         * steps. keyB and keyC are passed as the fourth argument of the reflective calls.
         */
        private var keyA = '\u35a2'
        private var keyB = '\u3cd9'
        private var keyC = '\ud87a'
        private var keyD = '\u73d0'
        private var sIndexA = 0
        private var sIndexB = 1
        /**
         * Read only by decodeString, which has a separate path for a null table.
         */
        private var decodeTable: ByteArray? = byteArrayOf()

        /**
         * A null input throws NullPointerException. The input is consumed in pairs, and the first
         * length chars of the result end up in result[0].
         */
        private fun decryptString(encoded: String?, length: Int, result: Array<Any?>) {
            val input: CharArray
            if (encoded != null) {
                sIndexB = (sIndexA + 1) % 128
                input = encoded.toCharArray()
            } else {
                input = throw NullPointerException()
            }
            // position is the index of the current pair, and only the reflective call at the end
            // of each pass moves it.
            val cursor = DecodeCursor()
            val output = CharArray(input.size)
            cursor.position = 0
            val pair = CharArray(2)
            try {
                // Each pass reads position + 1, so the input must have even length. An odd length
                // fails with ArrayIndexOutOfBoundsException, which the catch below rethrows.
                while (cursor.position < input.size) {
                    sIndexB = (sIndexA + 71) % 128
                    pair[0] = input[cursor.position]
                    pair[1] = input[cursor.position + 1]
                    // delta drops by 40503 each round and may go negative: 58224, then 17721, then
                    // -22782.
                    var delta = 58224
                    for (round in 0..15) {
                        // Each half round is computed by a method resolved at runtime
                        val second = pair[1]
                        val first = pair[0]
                        val firstMix = (first.code + delta) xor
                            ((first.code shl 4) + (keyD.code.toLong() xor -0x594e8843ef7d78eeL).toInt().toChar().code)
                        val firstShift = first.code ushr 5
                        val firstKey = keyB
                        // Both half rounds use the same cache key, so within a round the second
                        // lookup finds the Method stored just below.
                        val methodCache = ReflectionCache.methodCache as MutableMap<Int, Method>
                        var mixMethod = methodCache[-638041110]
                        if (mixMethod == null) {
                            mixMethod = (ReflectionCache.resolveClass(
                                TextUtils.lastIndexOf("", '0', 0) + 18,
                                (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                                17 - (ViewConfiguration.getTouchSlop() shr 8)
                            ) as Class<*>).getMethod(
                                "",
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            methodCache[-638041110] = mixMethod
                        }
                        // The null receiver means a static method is called. The boxed result is
                        // cast to Char and becomes the new second char.
                        val mixed = mixMethod!!.invoke(null, second.code, firstMix, firstShift, firstKey.code) as Char
                        pair[1] = mixed
                        // The second half round reads the updated pair[1], so these two steps
                        // cannot be swapped.
                        val current = pair[0]
                        val secondMix = (mixed.code + delta) xor
                            ((mixed.code shl 4) + (keyA.code.toLong() xor -0x594e8843ef7d78eeL).toInt().toChar().code)
                        val secondShift = mixed.code ushr 5
                        val secondKey = keyC
                        var mixMethod2 = methodCache[-638041110]
                        if (mixMethod2 == null) {
                            mixMethod2 = (ReflectionCache.resolveClass(
                                MotionEvent.axisFromString("") + 18,
                                (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 17
                            ) as Class<*>).getMethod(
                                "",
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            methodCache[-638041110] = mixMethod2
                        }
                        pair[0] = mixMethod2!!.invoke(null, current.code, secondMix, secondShift, secondKey.code) as Char
                        delta -= 40503
                    }
                    // The mixed pair goes back to the same positions it was read from.
                    output[cursor.position] = pair[0]
                    output[cursor.position + 1] = pair[1]
                    val methodCache = ReflectionCache.methodCache as MutableMap<Int, Method>
                    var advanceMethod = methodCache[1933128352]
                    if (advanceMethod == null) {
                        // Only the sign of the minimum volume is used, reduced to -1, 0 or 1.
                        val minVolume = AudioTrack.getMinVolume()
                        val cls = ReflectionCache.resolveClass(
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 19,
                            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                            1190 - TextUtils.indexOf("", "", 0, 0)
                        ) as Class<*>
                        // The method name comes from decodeString, and the method takes two Object
                        // parameters.
                        advanceMethod = cls.getMethod(decodeString(0, 0, 0), Any::class.java, Any::class.java)
                        methodCache[1933128352] = advanceMethod
                    }
                    // The loop ends only once this call moves cursor.position to at least
                    // input.size.
                    advanceMethod!!.invoke(null, cursor, cursor)
                }
            } catch (failure: Throwable) {
                // Reflective calls wrap errors in InvocationTargetException, so the cause is
                // rethrown when there is one and the original throwable otherwise.
                throw failure.cause ?: failure
            }
            // length must not exceed the input size, or copying from output goes out of bounds.
            val chars = CharArray(length)
            for (index in 0 until length) {
                chars[index] = output[index]
            }
            result[0] = String(chars)
        }

        /**
         * Builds lengthSeed * 4 + 1 bytes. Each byte after the first equals the previous value
         * minus table[position]. With all seeds at zero, last is 0, so the loop returns after the
         * first byte and never reads the table.
         */
        private fun decodeString(offsetSeed: Int, lengthSeed: Int, valueSeed: Int): String {
            val table = decodeTable
            var value = 109 - valueSeed * 4
            val last = lengthSeed * 4
            var position = 4 - offsetSeed * 2
            val bytes = ByteArray(last + 1)
            var index = 0
            // With a null table, the start value and position are moved instead. The table!! below
            // is reached only when more than one byte is needed.
            if (table == null) {
                value = -position + last
                position++
            }
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    // Masking with 0xff maps each byte to a char in the range 0 to 255.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                value += -table!![position]
                position++
                index++
            }
        }
    }
}
