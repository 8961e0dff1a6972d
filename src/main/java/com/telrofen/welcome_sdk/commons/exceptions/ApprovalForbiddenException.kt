/*
 * Builds an exception whose default message is produced by a char-by-char decode rather than taken
 * from a literal. The companion's init block fills the name table and the key before the
 * superclass constructor calls defaultMessage, which passes a key into decode. decode walks the
 * input twice. First each char goes, with a shared DecodeState2, to a reflectively resolved method
 * whose Long result is xored with the masked key. Then the low 16 bits of each mixed value become
 * an output char. Reflective lookups are cached under fixed ids in ReflectionCache.methodCache,
 * and flowCounterA/B are rewritten at fixed points to steer the branches.
 */
package com.telrofen.welcome_sdk.commons.exceptions

import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.Keep
import com.runtime.reflect.DecodeState2
import com.runtime.reflect.decodetables.ReflectionCache
import java.lang.reflect.Method

/**
 * The superclass argument is evaluated in the constructor, after the companion was initialized at
 * class load, so keyLong already holds its constant when decode runs.
 */
@Keep
class ApprovalForbiddenException : Exception(defaultMessage()) {
    private companion object StaticKit {
        private var nameTable: ByteArray? = null
        private var nameTableBase: Int = 0
        private var keyLong: Long = 0
        private var flowCounterA: Int = 0
        private var flowCounterB: Int = 0
        private var stateCounterA: Int = 0
        private var stateCounterB: Int = 0

        /**
         * initKeys must run before any decode reads keyLong. With stateCounterB at 1, counter is
         * 74, so stateCounterA becomes 74, and because 74 is even the throw is skipped.
         */
        init {
            initTables()
            flowCounterA = 0
            flowCounterB = 1
            stateCounterA = 0
            stateCounterB = 1
            initKeys()
            val counter = stateCounterB + 73
            stateCounterA = counter % 128
            if (counter % 2 != 0) {
                throw NullPointerException()
            }
        }

        private fun defaultMessage(): String {
            // Shifting right by 16 gives 0 for any fading edge length under 65536, which leaves
            // the key at 22091.
            val key = (ViewConfiguration.getFadingEdgeLength() shr 16) + 22091
            val out = arrayOfNulls<Any>(1)
            decode("", key, out)
            // intern() returns the pooled canonical instance, so every exception built with the
            // default message shares one string.
            return (out[0] as String).intern()
        }

        private fun decode(text: String?, key: Int, out: Array<Any?>) {
            // On the first call flowCounterA is 0, so counter is 101. That is odd, so the else
            // branch converts the text and flowCounterB becomes 101.
            val counter = flowCounterA + 101
            flowCounterB = counter % 128
            val chars: CharArray?
            if (counter % 2 == 0) {
                // Opaque branch; the counters keep this path unreachable.
                val trap = 46 / 0
                chars = text?.toCharArray()
            } else {
                chars = text?.toCharArray()
            }
            val state = DecodeState2()
            state.seed = key
            // A null text fails here with a NullPointerException from the !! operator.
            val length = chars!!.size
            // mixed keeps one Long per input char, and it is filled completely before any output
            // char is formed.
            val mixed = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                flowCounterA = (flowCounterB + 49) % 128
                val ch = chars[index]
                val value = try {
                    // The method is resolved once, stored under a fixed id, and reused for later
                    // chars and later calls, which skip resolveClass and getMethod.
                    var method = ReflectionCache.methodCache.get(-1844831685)
                    if (method == null) {
                        val owner = ReflectionCache.resolveClass(
                            19 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                            TextUtils.getOffsetBefore("", 0).toChar(),
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 638
                        ) as Class<*>
                        method = owner.getMethod(
                            methodName(0, 0, 0),
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java
                        )
                        ReflectionCache.methodCache.put(-1844831685, method)
                    }
                    (method as Method).invoke(null, ch.code, state, state) as Long
                } catch (e: Throwable) {
                    // Method.invoke wraps failures in InvocationTargetException, so rethrowing the
                    // cause surfaces the exception the invoked method raised.
                    throw e.cause ?: e
                }
                // keyLong is xored with a fixed mask, so the effective key is the same for every
                // char and only the invoked method's result varies.
                mixed[index] = value xor (keyLong xor 0x98864539846D8770UL.toLong())
                // The loop body never changes state.index itself, so this call on the shared state
                // is what has to advance it before the loop condition is checked again.
                try {
                    var method = ReflectionCache.methodCache.get(1887609901)
                    if (method == null) {
                        method = (ReflectionCache.resolveClass(
                            Color.blue(0) + 16,
                            (36655 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar(),
                            34 - KeyEvent.getDeadChar(0, 0)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        ReflectionCache.methodCache.put(1887609901, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The second pass resets state.index to 0 and again relies on the cached method to
            // step it forward.
            val decoded = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                flowCounterA = (flowCounterB + 105) % 128
                // toInt keeps the low 32 bits and toChar the low 16, so only the lowest 16 bits of
                // each mixed value reach the output.
                decoded[index] = mixed[index].toInt().toChar()
                try {
                    var method = ReflectionCache.methodCache.get(1887609901)
                    if (method == null) {
                        method = (ReflectionCache.resolveClass(
                            15 - MotionEvent.axisFromString(""),
                            ((Process.myPid() shr 22) + 36655).toChar(),
                            34 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        ReflectionCache.methodCache.put(1887609901, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val result = String(decoded)
            // On the first call flowCounterB is 101, so tail is 206. That is even, so the final
            // assignment below runs.
            val tail = flowCounterB + 105
            flowCounterA = tail % 128
            if (tail % 2 != 0) {
                // Opaque branch; the counters keep this path unreachable.
                val trap = 32 / 0
                out[0] = result
                return
            }
            out[0] = result
        }

        private fun initKeys() {
            // The constant is used only after being xored with the mask in decode.
            keyLong = -5276496407203328870L
        }

        /**
         * Builds a byte string of length 1 - 2 * second, where each byte after the first is the
         * previous value minus the next table byte. With all arguments 0 the array has one byte,
         * and the loop returns after writing it without reading the table.
         */
        private fun methodName(first: Int, second: Int, third: Short): String {
            val table = nameTable
            val doubled = second * 2
            var offset = 3 - first * 3
            var value = 108 - third * 3
            val out = ByteArray(1 - doubled)
            val last = 0 - doubled
            // With no table, the starting byte is derived from offset and last instead of from
            // third.
            if (table == null) {
                value = -offset + last
            }
            var pos = 0
            while (true) {
                offset++
                out[pos] = value.toByte()
                if (pos == last) {
                    return asciiString(out)
                }
                val step = table!![offset]
                pos++
                value = -step + value
            }
        }

        // Each byte becomes one char with a zero high byte.
        private fun asciiString(bytes: ByteArray): String =
            String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })

        private fun initTables() {
            // The table is empty; the only caller passes second = 0, so methodName never indexes
            // it.
            nameTable = byteArrayOf()
            nameTableBase = 173
        }
    }
}
