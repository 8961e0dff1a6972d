/*
 * Logs a Throwable through Timber with text produced by decodeString from a given string and
 * integer seed. That routine keeps its counter and seed in a CipherState shared with two
 * reflectively found static methods: one turns each char into a long, and the other receives the
 * state after every char. Each long is masked with KEY and a fixed constant, then narrowed to a
 * char in a second pass. Lookup names come from buildLookupName, which reads encodedBytes, so the
 * init block must run first.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.cipher.runtime.CipherState
import com.cipher.runtime.reflect.ReflectionCache
import java.lang.reflect.Method
import timber.log.Timber

internal object CleanupHandler : (Throwable) -> Unit {
    override operator fun invoke(e: Throwable) {
        logError(e)
    }

    private fun logError(e: Throwable) {
        val result = arrayOfNulls<Any>(1)
        decodeString("", 59921, result)
        Timber.e(e, (result[0] as String).intern())
    }

    private var encodedBytes: ByteArray? = null

    init {
        initEncodedBytes()
    }

    private fun initEncodedBytes() {
        encodedBytes = byteArrayOf()
    }

    // Each character goes through helper methods that are resolved reflectively and cached by id.
    private fun decodeString(summary: String, seed: Int, res: Array<Any?>) {
        val encoded: CharArray = summary.toCharArray()
        val state = CipherState()
        state.key = seed
        val size = encoded.size
        val fourBytes = LongArray(size)
        state.index = 0
        // Nothing in this loop increments state.index, so it ends only when the invoked method
        // advances it.
        while (state.index < encoded.size) {
            val index = state.index
            val ch = encoded[index]
            val cache = ReflectionCache.methodCache
            val mixed = try {
                var method = cache[-1844831685]
                if (method == null) {
                    val type = ReflectionCache.resolveClass(
                        signOf(SystemClock.elapsedRealtimeNanos()) + 18,
                        (1 - signOf(SystemClock.elapsedRealtime())).toChar(),
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 638
                    ) as Class<*>
                    // The method receives the character code plus the state twice, and the state
                    // carries the seed set above.
                    method = type.getMethod(
                        buildLookupName(0, 0, 0),
                        Int::class.java,
                        Any::class.java,
                        Any::class.java
                    )
                    cache[-1844831685] = method
                }
                (method as Method).invoke(null, ch.code, state, state) as Long
            } catch (t: Throwable) {
                // The target's own exception is unwrapped from the reflective wrapper, and other
                // failures pass through unchanged.
                throw t.cause ?: t
            }
            // The mask is the same for every character, and because toChar later keeps only 16
            // bits, only the mask's low 16 bits affect the text.
            fourBytes[index] = mixed xor (KEY xor 0x98864539846d8770uL.toLong())
            try {
                var method = cache[1887609901]
                if (method == null) {
                    method = (ReflectionCache.resolveClass(
                        16 - Color.red(0),
                        (36655 - View.MeasureSpec.getMode(0)).toChar(),
                        34 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    cache[1887609901] = method
                }
                (method as Method).invoke(null, state, state)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
        }
        val decoded = CharArray(size)
        state.index = 0
        while (state.index < encoded.size) {
            val index = state.index
            decoded[index] = fourBytes[index].toInt().toChar()
            try {
                val cache = ReflectionCache.methodCache
                // This shares its cache id with the step call in the first loop, so it normally
                // reuses that Method.
                var method = cache[1887609901]
                if (method == null) {
                    method = (ReflectionCache.resolveClass(
                        Color.alpha(0) + 16,
                        (View.resolveSize(0, 0) + 36655).toChar(),
                        34 - TextUtils.getOffsetAfter("", 0)
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    cache[1887609901] = method
                }
                (method as Method).invoke(null, state, state)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
        }
        res[0] = String(decoded)
    }

    /**
     * KEY is used only in the per-character mask in decodeString.
     */
    private const val KEY: Long = 8361725235980762141

    /**
     * Writes halfLength * 2 + 1 bytes, starting from offset * 2 + 108 and adding encodedBytes
     * entries from position 4 - 4 * base. With arguments (0, 0, 0), last is 0, so one byte of
     * value 108 is written and the array is never read.
     */
    private fun buildLookupName(base: Byte, halfLength: Int, offset: Byte): String {
        var position: Int = 4 - base * 4
        val bytes = encodedBytes
        val last: Int = halfLength * 2
        var value: Int = offset * 2 + 108
        val out = ByteArray(last + 1)
        // Without encodedBytes, the first value is raised by the start position and reading would
        // begin one entry later.
        if (bytes == null) {
            value += position
            position++
        }
        var index = 0
        while (true) {
            out[index] = value.toByte()
            val next = index + 1
            if (index == last) {
                return String(out, Charsets.ISO_8859_1)
            }
            val step = bytes!![position]
            position++
            value += step
            index = next
        }
    }

    /**
     * Returns -1, 0 or 1 to build resolveClass arguments from clock readings.
     */
    private fun signOf(value: Long): Int = if (value < 0L) -1 else if (value == 0L) 0 else 1
}
