/*
 * Logs a Throwable through Timber.e, using a message that decode builds from the private
 * charTable. invoke steps the flowState and flowCounter counters modulo 128 and calls
 * logTimedError, which computes the start offset, length and key and passes them to decode. decode
 * runs two passes over an IndexHolder whose index is moved on by a reflected helper. The first
 * pass maps each table char to a Long and mixes it with the position, seed and key; the second
 * narrows each Long to a char. Reflected methods are looked up under names from decodeName and
 * cached in ReflectionCache.methodCache, so init runs initNames and resetTables first.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewConfiguration
import com.strings.decode.IndexHolder
import com.strings.decode.tables.ReflectionCache
import timber.log.Timber
import java.lang.reflect.Method

object ModuleCompleteHandler : (Throwable) -> Unit {
    /**
     * Byte source read by decodeName; initNames sets it to an empty array, so it is non-null after
     * init.
     */
    private var keyBytes: ByteArray? = null
    private var keyRev: Int = 0
    private var charTable: CharArray? = null
    /**
     * Passed unchanged as the third argument to the mixing method for every char.
     */
    private var seed: Long = 0L
    private var decodeState: Int = 0
    private var decodeCounter: Int = 0
    private var flowState: Int = 0
    private var flowCounter: Int = 0

    /**
     * initNames runs before resetTables and before any decode, since decodeName reads keyBytes.
     */
    init {
        initNames()
        decodeState = 0
        decodeCounter = 1
        flowState = 0
        flowCounter = 1
        resetTables()
        val step = flowState + 103
        flowCounter = step % 128
        if (step % 2 == 0) {
            val unusedQuotient = 73 / 0
        }
    }

    // Decodes the table slice through reflected helpers and stores the text in out[0].
    private fun decode(offset: Int, length: Int, key: Char, out: Array<Any?>) {
        val state = IndexHolder()
        val values = LongArray(length)
        // First pass: fills values for each index below length. state.index is only reset to 0
        // here, so the loop ends only through the reflected advance call at its bottom.
        state.index = 0
        while (true) {
            val index = state.index
            if (index >= length) {
                val chars = CharArray(length)
                state.index = 0
                while (true) {
                    val current = state.index
                    if (current < length) {
                        // Second pass: toInt().toChar() keeps only the low 16 bits of each Long.
                        chars[current] = values[current].toInt().toChar()
                        try {
                            val args = arrayOf<Any?>(state, state)
                            val cache = ReflectionCache.methodCache
                            var method = cache[-349473206]
                            if (method == null) {
                                val holderClass = ReflectionCache.loadClass(19 - TextUtils.indexOf("", "", 0, 0),
                                        Gravity.getAbsoluteGravity(0, 0).toChar(),
                                        TextUtils.indexOf("", '0', 0) + 714) as Class<*>
                                val base: Byte = 0
                                val copy: Byte = base
                                // Both passes share cache key -349473206, so the advance method is
                                // resolved once and reused across passes and calls.
                                method = holderClass.getMethod(decodeName(base.toInt(), copy.toInt(), copy.toShort()),
                                        Any::class.java, Any::class.java)
                                cache[-349473206] = method
                            }
                            (method as Method).invoke(null, *args)
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                        decodeCounter = (decodeState + 113) % 128
                        continue
                    }
                    val text = String(chars)
                    val step = decodeState + 19
                    decodeCounter = step % 128
                    if (step % 2 == 0) {
                        val unusedQuotient = 12 / 0
                        out[0] = text
                        return
                    }
                    out[0] = text
                    return
                }
            }
            // Reads charTable at offset + index; the whole slice must lie inside the table, or the
            // read throws.
            val current = charTable!![offset + index]
            val args: Array<Any?>
            val cache: MutableMap<Any?, Any?>
            var method: Any?
            try {
                args = arrayOf(current.code)
                cache = ReflectionCache.methodCache
                method = cache[2125236548]
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            val intType = Int::class.javaPrimitiveType
            val mapped: Long
            try {
                if (method == null) {
                    val tableClass = ReflectionCache.loadClass(18 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                            (TextUtils.indexOf("", '0') + 27885).toChar(),
                            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 546) as Class<*>
                    val base: Byte = 0
                    val copy: Byte = base
                    method = tableClass.getMethod(decodeName(base.toInt(), copy.toInt(), (copy.toInt() or 8).toShort()), intType)
                    cache[2125236548] = method
                }
                // The reflected table method takes the char code as an Int and returns a Long.
                mapped = (method as Method).invoke(null, *args) as Long
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            val position = state.index.toLong()
            val seedValue = seed
            val combined: Long
            try {
                // The mixing inputs are the mapped value, the current position as a Long, the
                // shared seed and the key's code.
                val combineArgs = arrayOf<Any?>(mapped, position, seedValue, key.code)
                var combine = cache[-2117570209]
                if (combine == null) {
                    val mixClass = ReflectionCache.loadClass(TextUtils.getOffsetAfter("", 0) + 20,
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                            TextUtils.indexOf("", "", 0, 0) + 1209) as Class<*>
                    val base: Byte = 0
                    val copy: Byte = base
                    val name = decodeName(base.toInt(), copy.toInt(), (copy.toInt() or 9).toShort())
                    val longType = Long::class.javaPrimitiveType
                    combine = mixClass.getMethod(name, longType, longType, longType, intType)
                    cache[-2117570209] = combine
                }
                combined = (combine as Method).invoke(null, *combineArgs) as Long
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            // values is indexed by the index read at the top of the loop, not by state.index after
            // the advance.
            values[index] = combined
            try {
                val advanceArgs = arrayOf<Any?>(state, state)
                var advance = cache[-349473206]
                if (advance == null) {
                    val holderClass = ReflectionCache.loadClass(-16777197 - Color.rgb(0, 0, 0),
                            Gravity.getAbsoluteGravity(0, 0).toChar(),
                            (ViewConfiguration.getTapTimeout() shr 16) + 713) as Class<*>
                    val base: Byte = 0
                    val copy: Byte = base
                    advance = holderClass.getMethod(decodeName(base.toInt(), copy.toInt(), copy.toShort()),
                            Any::class.java, Any::class.java)
                    cache[-349473206] = advance
                }
                (advance as Method).invoke(null, *advanceArgs)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
        }
    }

    /**
     * Steps flowState from flowCounter before logging; this result does not change the logged
     * message.
     */
    override fun invoke(error: Throwable) {
        val step = flowCounter + 21
        flowState = step % 128
        val parity = step % 2
        logTimedError(error)
        if (parity != 0) {
            val unusedQuotient = 58 / 0
        }
    }

    private fun logTimedError(error: Throwable) {
        flowCounter = (flowState + 101) % 128
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        // start follows the sign of elapsedRealtimeNanos: a positive value gives 0, zero gives 1
        // and a negative value gives 2.
        val start = 1 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)
        val length = 64 - (ViewConfiguration.getTapTimeout() shr 16)
        val key = (60275 - Color.green(0)).toChar()
        val out = arrayOfNulls<Any>(1)
        // decode reads length chars of charTable beginning at start, mixing each with key.
        decode(start, length, key, out)
        Timber.e(error, (out[0] as String).intern())
        // Final counter update after logging.
        flowCounter = (flowState + 15) % 128
    }

    /**
     * Only init calls this; decode reads both values.
     */
    private fun resetTables() {
        charTable = CharArray(0)
        seed = 996972620254795967L
    }

    /**
     * The result has 1 - second * 3 bytes and starts from the value 111 - third. Every caller
     * passes 0 for first and second, so size is 1 and the single byte is returned before source is
     * indexed. A null source changes only how that byte is computed, to 3 - (111 - third).
     */
    private fun decodeName(first: Int, second: Int, third: Short): String {
        var position = 3 - first * 3
        var value = 111 - third
        val source = keyBytes
        val size = 1 - second * 3
        val bytes = ByteArray(size)
        var written: Int
        if (source == null) {
            value = position + -value
            written = 0
        } else {
            written = 0
        }
        // Each turn stores value; if more bytes remain, it subtracts the next keyBytes entry from
        // value.
        while (true) {
            position++
            val next = written + 1
            bytes[written] = value.toByte()
            if (next == size) {
                // Each byte becomes the char with the same low eight bits.
                return String(bytes, Charsets.ISO_8859_1)
            }
            value += -source!![position]
            written = next
        }
    }

    /**
     * Sets the bytes that decodeName reads; must run before any reflected lookup in decode.
     */
    private fun initNames() {
        keyBytes = ByteArray(0)
        keyRev = 28
    }
}
