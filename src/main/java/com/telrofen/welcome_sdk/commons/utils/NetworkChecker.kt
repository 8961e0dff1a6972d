/*
 * Reports whether the device has a connected active network, using a ConnectivityManager looked up
 * by a service name that decodeString builds at runtime. decodeString turns each input char into a
 * long through a transform method found by reflection and mixes it with decodeKey. A reflected
 * step method then advances the shared DecodeState2, and a second pass narrows each long to a
 * char. Reflected methods are cached in DecodeTables.methodCache under fixed integer keys, so
 * class resolution happens only on first use. The companion init must run initNameTable and
 * initDecodeKey before any decode, because decodeName reads nameTable and nameSeed and
 * decodeString reads decodeKey.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import android.net.ConnectivityManager
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import com.shield.strings.DecodeState2
import com.shield.strings.bridge.DecodeTables
import java.lang.reflect.Method

class NetworkChecker(
    private val context: Context
) {

    /**
     * Returns false when there is no active network info, otherwise its isConnected; the two
     * branches differ only in how the seed is computed. After init stateFlagB is 15, so next is
     * 76, which is even and takes the else branch, where a positive CPU time gives seed 48438 - 1
     * = 48437.
     */
    fun isNetworkConnected(): Boolean {
        val next = stateFlagB + 61
        stateFlagA = next % 128
        val networkInfo = if (next % 2 != 0) {
            val cpuTime = Process.getElapsedCpuTime()
            val seed = 48438 % cpuTime.compareTo(1L)
            val out = arrayOfNulls<Any>(1)
            // Resolves the system service name at runtime
            decodeString("", seed, out)
            val connectivityManager = context.getSystemService((out[0] as String).intern()) as ConnectivityManager
            connectivityManager.activeNetworkInfo ?: return false
        } else {
            val cpuTime = Process.getElapsedCpuTime()
            val seed = 48438 - cpuTime.compareTo(0L)
            val out = arrayOfNulls<Any>(1)
            decodeString("", seed, out)
            val connectivityManager = context.getSystemService((out[0] as String).intern()) as ConnectivityManager
            connectivityManager.activeNetworkInfo ?: return false
        }
        stateFlagA = (stateFlagB + 9) % 128
        return networkInfo.isConnected
    }

    companion object {
        /**
         * Byte deltas that decodeName subtracts one by one; when it is null decodeName takes its
         * no-table adjustment instead.
         */
        private var nameTable: ByteArray? = null
        private var nameSeed: Int = 0
        /**
         * XORed with a fixed constant into every transformed value in decodeString.
         */
        private var decodeKey: Long = 0L
        private var decodeFlagA: Int = 0
        private var decodeFlagB: Int = 0
        /**
         * stateFlagA, stateFlagB, decodeFlagA and decodeFlagB are counters kept modulo 128, and
         * the parity of their sums chooses branches.
         */
        private var stateFlagA: Int = 0
        private var stateFlagB: Int = 0

        /**
         * The order matters: the name table and key are set before any decode can run.
         */
        init {
            nameSeed = 0
            initNameTable()
            decodeFlagA = 0
            decodeFlagB = 1
            stateFlagA = 0
            stateFlagB = 1
            initDecodeKey()
            // With stateFlagA at 0, next is 15, which is odd, so the branch is skipped and
            // stateFlagB ends at 15.
            val next = stateFlagA + 15
            stateFlagB = next % 128
            if (next % 2 == 0) {
                23 / 0
            }
        }

        // Decodes the given characters through reflective transform and step methods; result goes to out[0]
        private fun decodeString(encoded: String?, seed: Int, out: Array<Any?>) {
            decodeFlagB = (decodeFlagA + 71) % 128
            var chars: CharArray? = null
            if (encoded != null) {
                chars = encoded.toCharArray()
                decodeFlagA = (decodeFlagB + 41) % 128
            }
            val state = DecodeState2()
            state.seed = seed
            // encoded must be non-null, or this throws a NullPointerException.
            val length = chars!!.size
            val values = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                val code = chars[index]
                val cache = DecodeTables.methodCache
                val value: Long
                try {
                    // On the first call the class and method name are resolved and stored in the
                    // cache, and later chars reuse the cached Method.
                    var transform = cache[-1844831685]
                    if (transform == null) {
                        // getDefaultSize(0, 0) is 0 and indexOf on an empty string is -1, so the
                        // arguments are 19, char 0 and 638.
                        val decoderClass = DecodeTables.resolveClass(
                            19 - View.getDefaultSize(0, 0),
                            View.getDefaultSize(0, 0).toChar(),
                            637 - TextUtils.indexOf("", '0', 0)
                        ) as Class<*>
                        // After initNameTable nameSeed is 4, so the offset and base are both 0 and
                        // decodeName is called with count 0.
                        val nameOffset = (nameSeed - 4).toByte()
                        val nameBase = nameOffset
                        transform = decoderClass.getMethod(
                            decodeName(nameOffset.toShort(), nameBase, nameBase.toInt()),
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java
                        )
                        cache[-1844831685] = transform
                    }
                    value = (transform as Method).invoke(null, code.code, state, state) as Long
                } catch (e: Throwable) {
                    // Rethrows the cause so the underlying exception surfaces instead of the
                    // reflection wrapper.
                    throw e.cause ?: e
                }
                // 0x98864539846d8770 as a signed long
                values[index] = value xor (decodeKey xor -0x6779bac67b927890L)
                try {
                    // The loop never increments state.index itself, so it ends only because the
                    // step method advances it.
                    var step = cache[1887609901]
                    if (step == null) {
                        val uptime = SystemClock.uptimeMillis()
                        // For positive uptime and CPU time this gives class id 16, key 36655 and
                        // 34, matching the second lookup under the same cache key.
                        val classId = uptime.compareTo(0L) + 15
                        val classKey = (View.MeasureSpec.getSize(0) + 36655).toChar()
                        val cpuTime = Process.getElapsedCpuTime()
                        step = (DecodeTables.resolveClass(classId, classKey, 35 - cpuTime.compareTo(0L)) as Class<*>)
                            .getMethod("", Any::class.java, Any::class.java)
                        cache[1887609901] = step
                    }
                    (step as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val decoded = CharArray(length)
            // The index is reset so that the same step method walks the state through a second
            // pass.
            state.index = 0
            decodeFlagB = (decodeFlagA + 65) % 128
            while (state.index < chars.size) {
                val index = state.index
                // Only the low 16 bits of each mixed value survive the conversion to Char.
                decoded[index] = values[index].toInt().toChar()
                try {
                    val cache = DecodeTables.methodCache
                    var step = cache[1887609901]
                    if (step == null) {
                        val classId = (Process.myPid() shr 22) + 16
                        val cpuTime = Process.getElapsedCpuTime()
                        step = (DecodeTables.resolveClass(
                            classId,
                            (36656 - cpuTime.compareTo(0L)).toChar(),
                            View.MeasureSpec.getMode(0) + 34
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[1887609901] = step
                    }
                    (step as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(decoded)
        }

        /**
         * Must run before the first decodeString call, as the companion init ensures.
         */
        internal fun initDecodeKey() {
            decodeKey = 4407774833988398748L
        }

        // Builds a method name from the name table
        private fun decodeName(offset: Short, base: Byte, count: Int): String {
            val length = count * 3
            val table = nameTable
            var value = base * 4 + 108
            var position = 4 - offset * 3
            // The result holds 1 - length bytes, so count 0 gives a single byte.
            val result = ByteArray(1 - length)
            val last = 0 - length
            var index = 0
            // With no table the start position moves by one and value grows by length.
            if (table == null) {
                position++
                value += -last
            }
            while (true) {
                result[index] = value.toByte()
                // For count 0, last is 0, so the first write returns at once without reading the
                // table.
                if (index == last) {
                    // Each byte maps to the char of its low eight bits
                    return String(CharArray(result.size) { (result[it].toInt() and 0xFF).toChar() })
                }
                index++
                val delta = table!![position]
                position++
                value += -delta
            }
        }

        /**
         * An empty table with nameSeed 4 makes decodeString pass offset 0.
         */
        internal fun initNameTable() {
            nameTable = byteArrayOf()
            nameSeed = 4
        }
    }
}
