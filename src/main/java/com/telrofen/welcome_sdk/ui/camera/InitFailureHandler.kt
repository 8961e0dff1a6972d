/*
 * Handles a failure while starting the video session: when invoked with a Throwable it builds a
 * log message with the companion's value routine, logs the error with Timber together with the
 * wrapper's module, and completes the Single with the d result instead of signalling an error. The
 * companion holds a character table, a byte table and modulo-128 counters, all shared by every
 * instance. Its init block fills the tables before value or methodName can run. value copies a
 * slice of the character table, passes the characters through methods it finds by reflection, then
 * rotates, reverses and shifts them. methodName builds those methods' names from the byte table,
 * and each found Method is stored in ReflectionCache.cache under a fixed integer key.
 */
package com.telrofen.welcome_sdk.ui.camera

import android.graphics.Color
import android.os.Process
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.ui.camera.videostreaming.OpenTokSessionWrapper
import com.protection.runtime.IntHolder
import com.protection.runtime.reflect.ReflectionCache
import io.reactivex.SingleEmitter
import java.lang.reflect.Method
import timber.log.Timber

/**
 * Implementing (Throwable) -> Unit lets an instance be passed directly wherever an error callback
 * of that shape is expected; it completes the one emitter it was built with.
 */
internal class InitFailureHandler(
    private val activity: CameraXActivity,
    private val emitter: SingleEmitter<CameraXActivity.OpenTokSessionInitResult>
) : (Throwable) -> Unit {
    /**
     * Only reportError affects the outcome; the counter updates around it just advance shared
     * state modulo 128.
     */
    override fun invoke(error: Throwable) {
        flowStep = (flowState + 63) % 128
        reportError(error)
        flowState = (flowStep + 37) % 128
    }

    private fun reportError(error: Throwable) {
        flowState = (flowStep + 51) % 128
        val out = arrayOfNulls<Any>(1)
        value(intArrayOf(), true, "", out)
        val message = (out[0] as String).intern()
        // If the activity has no wrapper, the !! below throws NullPointerException, so neither the
        // log line nor onSuccess runs.
        val wrapper: OpenTokSessionWrapper? = activity.openTokSessionWrapper
        Timber.e(error, message, wrapper!!.module)
        // The failure becomes a success value, so subscribers receive OpenTokSessionInitResult.d
        // rather than an onError call.
        emitter.onSuccess(CameraXActivity.OpenTokSessionInitResult.d)
        flowStep = (flowState + 65) % 128
    }

    companion object {
        /**
         * Byte table read by methodName; its size also sets the name offset for one of the
         * two-argument lookups in value.
         */
        private var MOVED_FROM_CLASS_TABLE: ByteArray? = null
        private var tableBase: Int = 0
        private var decodeState: Int = 0
        private var decodeStep: Int = 0
        /**
         * flowState and flowStep change on every invoke and reportError call and stay in 0..127
         * through % 128.
         */
        private var flowState: Int = 0
        private var flowStep: Int = 0
        private val MOVED_FROM_CLASS_TABLE_CHARS: CharArray?

        init {
            initTables()
            decodeState = 0
            decodeStep = 1
            flowState = 0
            flowStep = 1
            MOVED_FROM_CLASS_TABLE_CHARS = charArrayOf()
        }

        internal fun initTables() {
            MOVED_FROM_CLASS_TABLE = byteArrayOf()
            tableBase = 96
        }

        // Decodes a string from the packed character table into out[0].
        private fun value(key: IntArray, reverse: Boolean, mask: String?, out: Array<Any?>) {
            var state = decodeStep
            decodeState = (state + 5) % 128
            var maskBytes: ByteArray? = null
            // ISO_8859_1 maps each mask char to exactly one byte, so maskBytes[i] lines up with
            // character i; a null mask skips the per-character pass.
            if (mask != null) {
                state += 45
                decodeState = state % 128
                maskBytes = mask.toByteArray(Charsets.ISO_8859_1)
            }
            val holder = IntHolder()
            // key holds, in order, the start index in the table, the result length, the shift and
            // the rotate count.
            val start = key[0]
            val length = key[1]
            val shift = key[2]
            val rotate = key[3]
            var table = MOVED_FROM_CLASS_TABLE_CHARS
            val intType = Int::class.javaPrimitiveType
            // When the table exists, each entry is mapped through a one-argument method (char code
            // in, Char out) into a new array; the shared table itself is left unchanged.
            if (table != null) {
                val size = table.size
                val converted = CharArray(size)
                for (index in 0 until size) {
                    val current = table[index]
                    val decodedChar = try {
                        val args = arrayOf<Any?>(current.code)
                        val cache = ReflectionCache.cache
                        var method = cache[-779255673]
                        // The class load and getMethod run only when the cache has no entry for
                        // this key; later calls reuse the stored Method.
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                20 - (Process.myTid() shr 22),
                                View.combineMeasuredStates(0, 0).toChar(),
                                (Process.myTid() shr 22) + 836
                            ) as Class<*>
                            val nameByte = 0.toByte()
                            method = owner.getMethod(methodName(7, nameByte.toInt(), nameByte.toInt()), intType)
                            cache[-779255673] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (error: Throwable) {
                        // Reflection wraps exceptions from the target in
                        // InvocationTargetException, so the cause is rethrown to surface the
                        // original, falling back to the wrapper if there is none.
                        throw error.cause ?: error
                    }
                    converted[index] = decodedChar
                }
                table = converted
            }
            var chars = CharArray(length)
            // An out-of-range start or length makes arraycopy throw IndexOutOfBoundsException.
            System.arraycopy(table, start, chars, 0, length)
            if (maskBytes != null) {
                val decoded = CharArray(length)
                holder.index = 0
                var previous = '\u0000'
                // Each output character depends on the current character and the previously
                // produced one (NUL at first), so positions must be handled in order.
                while (true) {
                    val position = holder.index
                    if (position >= length) {
                        chars = decoded
                        break
                    }
                    // A mask byte of 1 selects one two-argument method and any other value selects
                    // another; both receive the current and previous character codes.
                    if (maskBytes[position].toInt() == 1) {
                        val current = chars[position]
                        val decodedChar = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            val cache = ReflectionCache.cache
                            var method = cache[1344417955]
                            if (method == null) {
                                val first = 19 - View.resolveSizeAndState(0, 0, 0)
                                val second = (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                val owner = ReflectionCache.loadClass(
                                    first,
                                    second,
                                    206 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
                                ) as Class<*>
                                val nameOffset = MOVED_FROM_CLASS_TABLE!!.size.toByte()
                                val nameStart = (nameOffset - 4).toByte()
                                method = owner.getMethod(
                                    methodName(nameOffset.toInt(), nameStart.toInt(), nameStart.toInt()),
                                    intType,
                                    intType
                                )
                                cache[1344417955] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (error: Throwable) {
                            throw error.cause ?: error
                        }
                        decoded[position] = decodedChar
                    } else {
                        val current = chars[position]
                        val decodedChar = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            val cache = ReflectionCache.cache
                            var method = cache[177184505]
                            if (method == null) {
                                val owner = ReflectionCache.loadClass(
                                    Color.red(0) + 18,
                                    (MotionEvent.axisFromString("") + 1).toChar(),
                                    View.MeasureSpec.getSize(0) + 564
                                ) as Class<*>
                                val nameOffset = 0.toByte()
                                val nameStart = nameOffset
                                method = owner.getMethod(
                                    methodName(nameOffset.toInt(), nameStart.toInt(), nameStart.toInt()),
                                    intType,
                                    intType
                                )
                                cache[177184505] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (error: Throwable) {
                            throw error.cause ?: error
                        }
                        decoded[position] = decodedChar
                    }
                    // previous must be read before the index advances, because the next position
                    // uses it.
                    previous = decoded[holder.index]
                    // Nothing else in this loop increments holder.index, so the loop ends only
                    // through this call, which receives the holder as both arguments.
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = holder
                        args[0] = holder
                        val cache = ReflectionCache.cache
                        var method = cache[1992222872]
                        if (method == null) {
                            val elapsedCpuTime = Process.getElapsedCpuTime()
                            val owner = ReflectionCache.loadClass(
                                20 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                                KeyEvent.getDeadChar(0, 0).toChar(),
                                973 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                            ) as Class<*>
                            val nameOffset = 1.toByte()
                            val nameStart = (nameOffset - 1).toByte()
                            method = owner.getMethod(
                                methodName(nameOffset.toInt(), nameStart.toInt(), nameStart.toInt()),
                                Any::class.java,
                                Any::class.java
                            )
                            cache[1992222872] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (error: Throwable) {
                        throw error.cause ?: error
                    }
                }
            }
            // Rotates left by rotate: with length 5 and rotate 2, split is 3, so abcde becomes
            // cdeab. A rotate larger than length gives a negative split, and arraycopy then
            // throws.
            if (rotate > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotate
                System.arraycopy(copy, 0, chars, split, rotate)
                System.arraycopy(copy, rotate, chars, 0, split)
            }
            // Writes the characters into a new array in reverse order, so abc becomes cba.
            if (reverse) {
                val reversed = CharArray(length)
                holder.index = 0
                while (true) {
                    val position = holder.index
                    if (position >= length) {
                        break
                    }
                    decodeStep = (decodeState + 111) % 128
                    reversed[position] = chars[length - position - 1]
                    holder.index = position + 1
                }
                chars = reversed
            }
            // Subtracts key[2], the same value as shift, from each character code, so a shift of 3
            // turns d into a.
            if (shift > 0) {
                holder.index = 0
                while (true) {
                    val position = holder.index
                    if (position >= length) {
                        break
                    }
                    decodeStep = (decodeState + 47) % 128
                    chars[position] = (chars[position].code - key[2]).toChar()
                    holder.index = position + 1
                }
            }
            val result = String(chars)
            val step = decodeStep + 49
            decodeState = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            // The string is returned through out[0], which reportError casts to String.
            out[0] = result
        }

        // Builds a reflective method name from the byte table.
        private fun methodName(offset: Int, count: Int, start: Int): String {
            // The first byte is 119 - offset. Each later byte adds the next table entry to the
            // running value, and the reading starts at index 4 - start*4 because position is
            // incremented before each read.
            var current = 119 - offset
            val last = count * 4
            var position = 3 - start * 4
            val table = MOVED_FROM_CLASS_TABLE
            // The name has count*4 + 1 bytes. With count 0 only one byte is written, and the table
            // is never read because index already equals last.
            val name = ByteArray(last + 1)
            var index: Int
            if (table == null) {
                current += position
                index = 0
            } else {
                index = 0
            }
            while (true) {
                // toByte keeps only the low 8 bits, so a running sum above 127 wraps around.
                name[index] = current.toByte()
                position++
                if (index == last) {
                    return String(name, Charsets.ISO_8859_1)
                }
                val next = table!![position]
                index++
                current = next + current
            }
        }
    }
}
