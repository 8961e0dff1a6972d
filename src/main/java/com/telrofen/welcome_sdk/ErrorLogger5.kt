/*
 * Logs a throwable through Timber with a message from decodeString, then passes the throwable to
 * the optional FetchFlowListener. decodeString shifts each source char by an offset and runs it
 * through a helper method loaded by reflection. It then may rotate and reverse the resulting
 * buffer. Helper methods are cached in ReflectionBridge.methodCache under fixed ids. The companion
 * counters are shared by all instances.
 */
package com.telrofen.welcome_sdk

import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.runtime.CharCipherState
import com.guard.runtime.reflect.ReflectionBridge
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda
import timber.log.Timber

/**
 * Logs a flow fetch failure and forwards it to the listener, if there is one.
 */
internal class ErrorLogger5(
    private val listener: IncodeWelcome.FetchFlowListener?
) : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        exitCounter = (entryCounter + 55) % 128
        logError(error)
        exitCounter = (entryCounter + 61) % 128
    }

    /**
     * Derives the decodeString arguments from platform calls. KeyEvent.normalizeMetaState(0) is 0,
     * so the message length is 20.
     */
    private fun logError(error: Throwable) {
        exitCounter = (entryCounter + 47) % 128
        val offset = 228 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
        val length = 20 - KeyEvent.normalizeMetaState(0)
        val rotation = 5 - (ViewConfiguration.getScrollBarSize() shr 8)
        val out = arrayOfNulls<Any>(1)
        decodeString(offset, length, true, rotation, "", out)
        // Passing the throwable first lets Timber log it with its stack trace. The interned
        // message is shared across calls.
        Timber.e(error, (out[0] as String).intern())
        val listener = this.listener
        // With a null listener, the error is only logged.
        if (listener != null) {
            exitCounter = (entryCounter + 1) % 128
            listener.onError(error)
            val check = entryCounter + 33
            exitCounter = check % 128
            if (check % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    companion object {
        private var decodeTable: ByteArray? = null
        private var tableSeed = 0

        init {
            initTables()
        }

        private var seedBase = 0
        private var seedState = 1
        private var entryCounter = 0
        private var exitCounter = 1
        private val cipherKey = -581663196

        /**
         * Decodes an obfuscated string with helper methods that are looked up by reflection
         * and cached by id, then optionally rotates and reverses the result.
         */
        @JvmStatic
        private fun decodeString(
            offset: Int,
            length: Int,
            reverse: Boolean,
            rotation: Int,
            source: String?,
            out: Array<Any?>
        ) {
            // Reads seedBase once so both seedState updates use the same value.
            val base = seedBase
            seedState = (base + 91) % 128
            val chars: CharArray?
            if (source != null) {
                seedState = (base + 71) % 128
                chars = source.toCharArray()
            } else {
                chars = null
            }
            val state = CharCipherState()
            var result = CharArray(length)
            state.position = 0
            lateinit var failure: Throwable
            decode@ while (true) {
                val position = state.position
                if (position >= length) {
                    // Rotates left by shift: copy[0 until shift] moves to the end and the rest
                    // moves to the front. For length 20 and rotation 5, copy[0..4] lands in
                    // result[15..19] and copy[5..19] in result[0..14]. A rotation larger than
                    // length makes System.arraycopy throw.
                    if (rotation > 0) {
                        state.shift = rotation
                        val copy = CharArray(length)
                        System.arraycopy(result, 0, copy, 0, length)
                        val tail = state.shift
                        System.arraycopy(copy, 0, result, length - tail, tail)
                        val head = state.shift
                        System.arraycopy(copy, head, result, 0, length - head)
                    }
                    // Reverses the buffer: reversed[index] takes result[length - index - 1], so
                    // with length 20, index 0 takes result[19]. The helper called with (state,
                    // state) advances the index.
                    if (reverse) {
                        val reversed = CharArray(length)
                        state.position = 0
                        seedState = (seedBase + 57) % 128
                        while (true) {
                            val index = state.position
                            if (index >= length) {
                                result = reversed
                                break
                            }
                            reversed[index] = result[length - index - 1]
                            try {
                                val args = arrayOf<Any?>(state, state)
                                val cache: MutableMap<Any?, Any?> = ReflectionBridge.methodCache
                                var method = cache[-1693803558]
                                if (method == null) {
                                    val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
                                    val holder = ReflectionBridge.loadClass(
                                        19 - groupPosition.compareTo(0L),
                                        (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                                        TextUtils.lastIndexOf("", '0') + 207
                                    ) as Class<*>
                                    method = holder.getMethod(decodeName(1, 0, 0), Any::class.java, Any::class.java)
                                    cache[-1693803558] = method
                                }
                                (method as Method).invoke(null, *args)
                            } catch (thrown: Throwable) {
                                failure = thrown
                                break@decode
                            }
                        }
                    }
                    // The result is returned through out[0]. It is rotated first and reversed
                    // after, when both options are on.
                    out[0] = String(result)
                    return
                }
                state.current = chars!![position]
                // Adds offset to the char code. toChar keeps the low 16 bits, so a sum above 65535
                // wraps.
                val shifted = (offset + state.current.code).toChar()
                result[position] = shifted
                val key = cipherKey
                val cache: MutableMap<Any?, Any?>
                val decoded: Char
                try {
                    val args = arrayOf<Any?>(shifted.code, key)
                    cache = ReflectionBridge.methodCache
                    var method = cache[-815497921]
                    if (method == null) {
                        val holder = ReflectionBridge.loadClass(
                            TextUtils.lastIndexOf("", '0') + 21,
                            (((Process.getThreadPriority(0) + 20) shr 6) + 60029).toChar(),
                            KeyEvent.keyCodeFromString("") + 1131
                        ) as Class<*>
                        val intType = Int::class.javaPrimitiveType
                        method = holder.getMethod(decodeName(0, 0, 0), intType, intType)
                        cache[-815497921] = method
                    }
                    // The helper takes the shifted code and cipherKey and returns a Char, which
                    // replaces the shifted value stored just before.
                    decoded = (method as Method).invoke(null, *args) as Char
                } catch (thrown: Throwable) {
                    failure = thrown
                    break
                }
                result[position] = decoded
                try {
                    val args = arrayOf<Any?>(state, state)
                    var method = cache[-1693803558]
                    if (method == null) {
                        val holder = ReflectionBridge.loadClass(
                            19 - TextUtils.indexOf("", "", 0, 0),
                            (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                            205 - TextUtils.indexOf("", '0', 0)
                        ) as Class<*>
                        method = holder.getMethod(decodeName(1, 0, 0), Any::class.java, Any::class.java)
                        cache[-1693803558] = method
                    }
                    (method as Method).invoke(null, *args)
                    // The loop continues only after the position helper succeeds. Otherwise
                    // control falls to the break and then to the rethrow.
                    continue
                } catch (thrown: Throwable) {
                    failure = thrown
                }
                break
            }
            // Rethrows the cause when present, so callers see the helper's own exception rather
            // than the reflection wrapper.
            throw failure.cause ?: failure
        }

        @JvmStatic
        private fun decodeName(seed: Int, lengthSeed: Int, indexSeed: Int): String {
            val length = 1 - lengthSeed * 4
            var value = seed * 2 + 104
            var index = 4 - indexSeed * 4
            val table = decodeTable
            val output = ByteArray(length)
            run decode@{
                var step: Int
                var position: Int
                if (table == null) {
                    step = length
                    position = 0
                } else {
                    position = 1
                    output[0] = value.toByte()
                    if (position == length) {
                        return@decode
                    }
                    step = table[index].toInt()
                }
                while (true) {
                    value += -step
                    index++
                    output[position++] = value.toByte()
                    if (position == length) {
                        break
                    }
                    step = table!![index].toInt()
                }
            }
            return String(output, Charsets.ISO_8859_1)
        }

        @JvmStatic
        private fun initTables() {
            // Leaves decodeTable non-null, so decodeName writes the starting value directly.
            decodeTable = byteArrayOf()
            tableSeed = 194
        }
    }

}
