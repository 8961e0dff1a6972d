/*
 * Filters a flow of document analysis events, passing on to a wrapped downstream collector only
 * NotAligned and BoundsDetected events and dropping every other event. The companion object holds
 * counters and keys that are shared by all instances and set once in its init block. decodeString
 * builds a new string from an input string one character at a time. It does this through methods
 * looked up reflectively and cached in ReflectionCache.methodCache, and it hands back its result
 * through out[0]. decodeChars builds a method name for one of those lookups by adding up bytes
 * from keyBytes.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.guard.runtime.DecodeState
import com.guard.runtime.reflect.ReflectionCache
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import kotlinx.coroutines.flow.FlowCollector
import java.lang.reflect.Method

/**
 * Acts as both a collector and a filter, so it can sit between an upstream flow and the downstream
 * collector passed in.
 */
class IdDetectedFilter<T>(private var downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    // Forwards only not-aligned and bounds-detected document events.
    override suspend fun emit(any: Any?) {
        // Writes the shared lastIndex counter; emit never reads it back, so it has no effect on
        // which events pass.
        lastIndex = (currentIndex + 49) % 128
        val collector = downstream
        // The unchecked cast throws for null or for any value that is not a DocumentAnalysisEvent,
        // so upstream must emit only these events.
        val documentAnalysisEvent = any as DocumentAnalysisEvent
        if (documentAnalysisEvent is DocumentAnalysisEvent.NotAligned || documentAnalysisEvent is DocumentAnalysisEvent.BoundsDetected) {
            val next = currentIndex + 29
            lastIndex = next % 128
            // Both branches emit the same event, so the parity of next has no effect on the
            // result.
            if (next % 2 != 0) {
                collector.emit(any)
            } else {
                collector.emit(any)
            }
        }
    }

    /**
     * These fields live on the companion, so every filter instance reads and writes the same
     * values without synchronization.
     */
    companion object {
        private var keyBytes: ByteArray? = null
        private var keySeed = 0
        private var stateCounter = 0
        private var nextState = 1
        private var lastIndex = 0
        private var currentIndex = 1
        private var xorKey = -3088542832723908621L

        /**
         * Runs initKeys first, then resets the counters and xorKey to the same values their
         * declarations give.
         */
        init {
            initKeys()
            stateCounter = 0
            nextState = 1
            lastIndex = 0
            currentIndex = 1
            xorKey = -3088542832723908621L
        }

        // Decodes an obfuscated string through reflectively resolved helper methods.
        private fun decodeString(str: String?, seed: Int, out: Array<Any?>) {
            // Works in two phases over a shared DecodeState: first it fills decoded with one long
            // per input char, then it turns those longs into chars. No line in this method
            // increments state.index; each pass reads it again after the cached method is invoked
            // with state.
            val counter = stateCounter + 123
            nextState = counter % 128
            val chars: CharArray?
            if (counter % 2 == 0) {
                val unused = 33 / 0
                chars = str?.toCharArray()
            } else {
                chars = str?.toCharArray()
            }
            // Throws NullPointerException when str is null.
            val charArray = chars!!
            val state = DecodeState()
            state.seed = seed
            val length = charArray.size
            val decoded = LongArray(length)
            state.index = 0
            var failure: Throwable? = null
            outer@ while (true) {
                val index = state.index
                // Once index passes the last input char, the second phase starts, truncating each
                // decoded long to its low 16 bits as a char.
                if (index >= charArray.size) {
                    val result = CharArray(length)
                    state.index = 0
                    while (true) {
                        val current = state.index
                        if (current >= charArray.size) {
                            // This is the only normal exit, and callers must pass an out array
                            // with at least one slot.
                            out[0] = String(result)
                            return
                        }
                        result[current] = decoded[current].toInt().toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = state
                            args[0] = state
                            val methodCache = ReflectionCache.methodCache
                            // The method is resolved on the first cache miss and stored under the
                            // same integer key, so later calls skip the reflective lookup.
                            var method = methodCache[1887609901]
                            if (method == null) {
                                val pointLength = PointF.length(0.0f, 0.0f)
                                method = (ReflectionCache.resolveClass(
                                    (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 16,
                                    (36654 - TextUtils.lastIndexOf("", '0')).toChar(),
                                    View.MeasureSpec.makeMeasureSpec(0, 0) + 34
                                ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                                methodCache[1887609901] = method
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            // Any failure ends both loops at once and is rethrown after the outer
                            // loop.
                            failure = e
                            break@outer
                        }
                    }
                }
                nextState = (stateCounter + 57) % 128
                val c: Char = charArray[index]
                val methodCache: MutableMap<Any?, Any?>
                val longValue: Long
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = state
                    args[1] = state
                    args[0] = c.code
                    methodCache = ReflectionCache.methodCache
                    var method = methodCache[-1844831685]
                    if (method == null) {
                        val loaded = ReflectionCache.resolveClass(
                            19 - TextUtils.getOffsetAfter("", 0),
                            (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
                            TextUtils.getOffsetBefore("", 0) + 638
                        ) as Class<*>
                        val first: Byte = 0
                        val second: Byte = first
                        method = loaded.getMethod(
                            decodeChars(first.toShort(), second.toShort(), second.toInt()),
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java
                        )
                        methodCache[-1844831685] = method
                    }
                    longValue = (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    failure = e
                    break
                }
                // The value returned by reflection is XORed with xorKey and then with a fixed
                // mask, so changing xorKey changes every decoded char.
                decoded[index] = longValue xor (xorKey xor -0x6779bac67b927890L)
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    // Uses the same cache key as the second phase, so one resolved method serves
                    // both phases.
                    var method = methodCache[1887609901]
                    if (method == null) {
                        val offset = 16 - View.getDefaultSize(0, 0)
                        val key = ((ViewConfiguration.getWindowTouchSlop() shr 8) + 36655).toChar()
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        method = (ReflectionCache.resolveClass(
                            offset,
                            key,
                            (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 33
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methodCache[1887609901] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    failure = e
                    break
                }
            }
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException, so
            // the cause is rethrown when present, and otherwise the failure itself.
            val cause = failure!!.cause
            if (cause != null) {
                throw cause
            }
            throw failure
        }

        private fun decodeChars(
            lengthSeed: Short,
            valueSeed: Short,
            offsetSeed: Int
        ): String {
            // The output length is 1 - 2 * lengthSeed. For example, with lengthSeed 0 the array
            // holds one byte, and the loop returns at position 0 without reading keyBytes.
            val doubled = lengthSeed * 2
            val key = keyBytes
            var current = valueSeed * 2 + 108
            var keyIndex = 4 - offsetSeed * 4
            val result = ByteArray(1 - doubled)
            val end = 0 - doubled
            var position: Int
            // When keyBytes is null, current is shifted once by keyIndex, which then advances by
            // one.
            if (key == null) {
                current += keyIndex++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                result[position] = current.toByte()
                if (position == end) {
                    // The hibyte constructor maps each byte to a char whose high byte is zero.
                    return java.lang.String(result, 0).toString()
                }
                // Each further byte is the running sum of the previous value and the next keyBytes
                // entry, truncated to a byte.
                val next = key!![keyIndex]
                position++
                keyIndex++
                current = next + current
            }
        }

        /**
         * Called from the companion's init block before any decode runs, so keyBytes is non-null
         * from then on.
         */
        private fun initKeys() {
            keyBytes = byteArrayOf()
            keySeed = 117
        }
    }
}
