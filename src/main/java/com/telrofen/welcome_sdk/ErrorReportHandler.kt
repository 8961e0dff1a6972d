/*
 * Handles a throwable by logging it through Timber with a decoded message and then passing it to a
 * FaceInfoListener through onError. The decode helper slices a char table, optionally maps each
 * char through reflected methods, and then rotates, reverses and subtracts according to its params
 * array. Reflected Method objects come from DecodeTables.reflectionCache, where they are resolved
 * and stored on first use, and methodName builds their names from nameTable. Counters in the
 * companion are shared by all instances and updated modulo 128 around each step.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.listeners.FaceInfoListener
import com.reflect.decode.IntHolder
import com.reflect.decode.cache.DecodeTables
import timber.log.Timber
import java.lang.reflect.Method

internal class ErrorReportHandler(
    private val listener: FaceInfoListener
) : (Throwable) -> Unit {

    /**
     * The throwable is logged and the listener notified before the parity check on the counters.
     */
    override fun invoke(e: Throwable) {
        flowState = (flowPhase + 123) % 128
        reportError(e)
        val step = flowState + 87
        flowPhase = step % 128
        if (step % 2 == 0) throw NullPointerException()
    }

    private fun reportError(e: Throwable) {
        flowPhase = (flowState + 83) % 128
        val out = arrayOfNulls<Any>(1)
        decode(intArrayOf(), false, "", out)
        Timber.e(e, (out[0] as String).intern())
        // The listener is called only after decode and the Timber call return. If either of them
        // throws, onError is not reached.
        listener.onError(e)
        flowPhase = (flowState + 45) % 128
    }

    companion object {
        private var flowState = 0
        private var flowPhase = 1
        private var decodeState = 0
        private var decodePhase = 1
        /**
         * methodName reads nameTable, and decode maps and slices alphabet. Both start out as empty
         * arrays.
         */
        private var nameTable: ByteArray? = byteArrayOf()
        private var alphabet: CharArray? = charArrayOf()

        // Decodes an obfuscated string into out[0]; reflective failures are rethrown unwrapped.
        private fun decode(params: IntArray, reverse: Boolean, mask: String?, out: Array<Any?>) {
            val step = decodePhase + 125
            decodeState = step % 128
            if (step % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            // ISO_8859_1 turns each mask char into exactly one byte, so mask byte i lines up with
            // output char i. The mask must hold at least length chars.
            val maskBytes = mask?.toByteArray(Charsets.ISO_8859_1)
            val holder = IntHolder()
            // params must carry start, length, subtract and rotation at indexes 0 to 3.
            val start = params[0]
            val length = params[1]
            val subtract = params[2]
            val rotation = params[3]
            // A non-null alphabet is mapped char by char into a fresh array, so alphabet itself is
            // left unchanged. The slice below needs a non-null table, because arraycopy throws on
            // a null source.
            var table = alphabet
            if (table != null) {
                val tableStep = decodePhase + 113
                decodeState = tableStep % 128
                val tableLength = table.size
                val mapped = CharArray(tableLength)
                var i = 0
                while (i < tableLength) {
                    decodeState = (decodePhase + 41) % 128
                    val current = table[i]
                    val converted = try {
                        val cache = DecodeTables.reflectionCache
                        var method = cache[-779255673]
                        if (method == null) {
                            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val minVolume = AudioTrack.getMinVolume()
                            val type = DecodeTables.resolveClass(
                                21 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                                Color.blue(0).toChar(),
                                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 836
                            ) as Class<*>
                            // methodName with length 0 yields a one-character name and never reads
                            // nameTable.
                            method = type.getMethod(methodName(0, 0, 0), Int::class.javaPrimitiveType)
                            cache[-779255673] = method
                        }
                        (method as Method).invoke(null, current.code) as Char
                    } catch (error: Throwable) {
                        // Rethrowing the cause strips the reflective wrapper, so the caller sees
                        // the exception thrown inside the invoked method.
                        throw error.cause ?: error
                    }
                    mapped[i] = converted
                    i++
                    decodePhase = (decodeState + 77) % 128
                }
                table = mapped
            }
            var chars = CharArray(length)
            // For example, start 2 and length 3 over abcdefg copy cde. start + length must not
            // exceed the table size.
            System.arraycopy(table, start, chars, 0, length)
            if (maskBytes != null) {
                val result = CharArray(length)
                holder.value = 0
                var previous = '\u0000'
                while (true) {
                    val index = holder.value
                    if (index >= length) {
                        chars = result
                        break
                    }
                    // A mask byte of 1 selects one reflected two-int conversion, and any other
                    // value selects a different one. Both are given the current char and the
                    // previous output.
                    if (maskBytes[index] == 1.toByte()) {
                        val current = chars[index]
                        val converted = try {
                            val cache = DecodeTables.reflectionCache
                            var method = cache[1344417955]
                            if (method == null) {
                                val type = DecodeTables.resolveClass(
                                    TextUtils.getCapsMode("", 0, 0) + 19,
                                    KeyEvent.normalizeMetaState(0).toChar(),
                                    TextUtils.indexOf("", '0') + 207
                                ) as Class<*>
                                method = type.getMethod(
                                    methodName(3, 0, 0),
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                                cache[1344417955] = method
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (error: Throwable) {
                            throw error.cause ?: error
                        }
                        result[index] = converted
                    } else {
                        val current = chars[index]
                        val converted = try {
                            val cache = DecodeTables.reflectionCache
                            var method = cache[177184505]
                            if (method == null) {
                                val classLength = (ViewConfiguration.getLongPressTimeout() shr 16) + 18
                                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                                val type = DecodeTables.resolveClass(
                                    classLength,
                                    (1 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)).toChar(),
                                    564 - Color.alpha(0)
                                ) as Class<*>
                                method = type.getMethod(
                                    methodName(7, 0, 0),
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                                cache[177184505] = method
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (error: Throwable) {
                            throw error.cause ?: error
                        }
                        result[index] = converted
                    }
                    // previous is taken from the output just written, before the reflected advance
                    // call moves holder.value on.
                    previous = result[holder.value]
                    try {
                        val cache = DecodeTables.reflectionCache
                        var method = cache[1992222872]
                        if (method == null) {
                            val type = DecodeTables.resolveClass(
                                19 - Color.argb(0, 0, 0, 0),
                                Color.alpha(0).toChar(),
                                KeyEvent.normalizeMetaState(0) + 973
                            ) as Class<*>
                            method = type.getMethod(methodName(6, 0, 0), Any::class.java, Any::class.java)
                            cache[1992222872] = method
                        }
                        (method as Method).invoke(null, holder, holder)
                    } catch (error: Throwable) {
                        throw error.cause ?: error
                    }
                }
            }
            if (rotation > 0) {
                val rotationStep = decodePhase + 107
                decodeState = rotationStep % 128
                if (rotationStep % 2 != 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    System.arraycopy(copy, 0, chars, length / rotation, rotation)
                    System.arraycopy(copy, rotation, chars, 1, length shl rotation)
                } else {
                    // This moves the first rotation chars to the end: with length 5 and rotation
                    // 2, abcde becomes cdeab. rotation must not exceed length.
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    val split = length - rotation
                    System.arraycopy(copy, 0, chars, split, rotation)
                    System.arraycopy(copy, rotation, chars, 0, split)
                }
            }
            // Here the index is advanced inline rather than through a reflected call.
            if (reverse) {
                decodeState = (decodePhase + 53) % 128
                val reversed = CharArray(length)
                holder.value = 0
                while (true) {
                    val index = holder.value
                    if (index >= length) break
                    reversed[index] = chars[length - index - 1]
                    holder.value = index + 1
                }
                chars = reversed
            }
            // Every char code is lowered by params[2], which equals subtract. For example,
            // subtract 1 turns 'b' into 'a'. Because the step is position-independent, doing it
            // after rotation and reversal gives the same chars as doing it before.
            if (subtract > 0) {
                holder.value = 0
                while (true) {
                    val index = holder.value
                    if (index >= length) break
                    decodePhase = (decodeState + 9) % 128
                    chars[index] = chars[index] - params[2]
                    holder.value = index + 1
                }
            }
            out[0] = String(chars)
        }

        // Builds a reflective method name from the name table.
        private fun methodName(start: Byte, offset: Int, length: Int): String {
            // The name holds length * 4 + 1 bytes. The first byte is start + 112, and each later
            // byte subtracts nameTable[position] from the running value, starting at index 4 -
            // offset * 4. Every call in this class passes length 0, which returns a one-char name
            // without touching the table. String with ISO_8859_1 maps each byte to one char.
            var value = start + 112
            val table = nameTable
            var position = 4 - offset * 4
            val size = length * 4 + 1
            val bytes = ByteArray(size)
            var count = 0
            if (table == null) {
                // With a null table, only the first byte can be produced; a second byte would hit
                // table!!.
                value = -value + size
                position++
            }
            while (true) {
                val next = count + 1
                bytes[count] = value.toByte()
                if (next == size) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value = -table!![position] + value
                position++
                count = next
            }
        }
    }
}
