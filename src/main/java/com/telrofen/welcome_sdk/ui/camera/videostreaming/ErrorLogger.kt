/*
 * Logs a Throwable through Timber at error level with a message recovered at run time; ErrorLogger
 * is a singleton, so its counters and seed are shared by every caller. invoke calls logException,
 * which passes an input string and a key into decryptString and reads the result from a
 * one-element array. decryptString first turns each input char into a Long through a reflectively
 * resolved static method and XORs it with a mask. A second loop then truncates each Long to a
 * char. In both loops, a reflective call cached under key 1887609901 advances the shared
 * DecodeState index.
 */
package com.telrofen.welcome_sdk.ui.camera.videostreaming

import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.decoder.runtime.DecodeState
import com.decoder.runtime.cache.ReflectionCache
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda
import kotlin.math.sign
import timber.log.Timber

/**
 * As a function over Throwable, this object can be passed where an error callback is expected.
 */
internal object ErrorLogger : Lambda<Unit>(1), Function1<Throwable, Unit> {

    private var cipherKey: ByteArray? = null
    private var cipherSeed = 0
    private var seed = 0L
    private var cursor = 0
    private var offset = 1
    private var callState = 0
    private var callCounter = 1

    /**
     * The init block runs after the property initialisers above, so the key and seed set here are
     * not overwritten.
     */
    init {
        initCipherKey()
        initSeed()
        val next = callState + 99
        callCounter = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * Updates the shared counters modulo 128 around the logging call.
     */
    override fun invoke(throwable: Throwable) {
        callCounter = (callState + 73) % 128
        logException(throwable)
        val next = callCounter + 7
        callState = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
    }

    private fun logException(throwable: Throwable) {
        callState = (callCounter + 13) % 128
        // uptimeMillis is never negative, so its sign is 0 or 1 and the key is 17108 or 17107.
        val key = 17108 - SystemClock.uptimeMillis().sign
        // decryptString returns nothing, so this array carries its result back.
        val output = arrayOfNulls<Any>(1)
        decryptString("", key, output)
        // The interned text becomes the log message, and Timber records the throwable with it.
        Timber.e(throwable, (output[0] as String).intern())
        callState = (callCounter + 45) % 128
    }

    /**
     * Input must be non-null; shift is stored in the DecodeState that each reflective call
     * receives.
     */
    private fun decryptString(input: String?, shift: Int, output: Array<Any?>) {
        try {
            var chars: CharArray? = null
            if (input != null) {
                val next = cursor + 55
                offset = next % 128
                if (next % 2 == 0) {
                    input.toCharArray()
                    throw NullPointerException()
                }
                chars = input.toCharArray()
            }
            // A null input fails here.
            val key = chars!!
            val state = DecodeState()
            state.key = shift
            val length = key.size
            // Holds one Long per input char until the second loop converts them.
            val keys = LongArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                // Once the first loop has filled keys, the index is reset and reused by the second
                // loop.
                if (index >= key.size) {
                    val decoded = CharArray(length)
                    state.index = 0
                    offset = (cursor + 41) % 128
                    while (true) {
                        val position = state.index
                        if (position >= key.size) {
                            output[0] = String(decoded)
                            return
                        }
                        // toInt followed by toChar keeps only the low 16 bits of each value.
                        decoded[position] = keys[position].toInt().toChar()
                        val cache = ReflectionCache.methodCache
                        var advance = cache[1887609901]
                        if (advance == null) {
                            advance = (ReflectionCache.loadClass(
                                16 - (KeyEvent.getMaxKeyCode() shr 16),
                                (36655 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar(),
                                34 - View.resolveSize(0, 0)
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[1887609901] = advance
                        }
                        (advance as Method).invoke(null, state, state)
                        // cursor feeds only offset and never the output.
                        cursor = (offset + 43) % 128
                    }
                }
                val c = key[index]
                val cache = ReflectionCache.methodCache
                var method = cache[-1844831685]
                if (method == null) {
                    // The per-char method is resolved only on a cache miss and takes the char code
                    // plus the state twice.
                    val classId = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 19
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                    val clazz = ReflectionCache.loadClass(
                        classId,
                        (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                        packedPosition.sign + 638
                    ) as Class<*>
                    method = clazz.getMethod(
                        methodName(0, 0, 0),
                        Int::class.javaPrimitiveType,
                        Any::class.java,
                        Any::class.java
                    )
                    cache[-1844831685] = method
                }
                val value = (method as Method).invoke(null, c.code, state, state) as Long
                // XOR with the same fixed mask for every char; because XOR is its own inverse,
                // applying the mask again would restore the method's result.
                keys[index] = value xor (seed xor 0x98864539846d8770uL.toLong())
                // Same cache key as the second loop's advance call, so whichever loop runs first
                // fills it for the other.
                var advance = cache[1887609901]
                if (advance == null) {
                    val classId = 16 - ((Process.getThreadPriority(0) + 20) shr 6)
                    val classKey = (36655 - KeyEvent.keyCodeFromString("")).toChar()
                    advance = (ReflectionCache.loadClass(
                        classId,
                        classKey,
                        SystemClock.elapsedRealtime().sign + 33
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    cache[1887609901] = advance
                }
                (advance as Method).invoke(null, state, state)
            }
        } catch (e: Throwable) {
            // Reflective calls wrap the real failure
            throw e.cause ?: e
        }
    }

    private fun initSeed() {
        seed = 6518310411957427027L
    }

    /**
     * Builds a name of 1 - third * 4 bytes; the only call passes 0 for third, so the name is one
     * byte and the table is never indexed.
     */
    private fun methodName(first: Short, second: Int, third: Int): String {
        var position = second * 4 + 4
        val start = first * 3 + 108
        val length = 1 - third * 4
        val table = cipherKey
        val result = ByteArray(length)
        var value: Int
        var index: Int
        // With a null table, the first value is position minus start and position is incremented;
        // otherwise the first value is start.
        if (table == null) {
            value = -start + position++
            index = 0
        } else {
            value = start
            index = 0
        }
        while (true) {
            val nextIndex = index + 1
            result[index] = value.toByte()
            if (nextIndex == length) {
                // Each byte becomes one char with a zero high byte
                return String(CharArray(length) { (result[it].toInt() and 0xFF).toChar() })
            }
            val step = table!![position]
            position++
            value = -step + value
            index = nextIndex
        }
    }

    /**
     * Fills the table methodName reads; init calls it before decryptString can run.
     */
    private fun initCipherKey() {
        cipherKey = byteArrayOf()
        cipherSeed = 38
    }
}
