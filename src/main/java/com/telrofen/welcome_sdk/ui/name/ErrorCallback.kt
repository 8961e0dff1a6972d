/*
 * Logs a failed request and then forwards the Throwable to an optional listener. On each call,
 * ErrorCallback builds its log message at runtime. The companion's decode routine maps characters
 * through a table, working one pair at a time. It calls helper methods that are found by
 * reflection and memoized in ReflectionCache, and it writes the finished String into a one-slot
 * array. That message goes to Timber with the Throwable before the listener's onError runs, so the
 * log entry is written even when the listener is null.
 */
package com.telrofen.welcome_sdk.ui.name

import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.cipher.decode.DecodeState3
import com.cipher.decode.tables.ReflectionCache
import com.telrofen.welcome_sdk.IncodeWelcome
import java.lang.reflect.Method
import timber.log.Timber

/**
 * Implementing Function1 lets an instance be called directly as onError(it) inside an RxJava
 * Consumer.
 */
internal class ErrorCallback(private var listener: IncodeWelcome.AddDataListener?) : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        // The sum is truncated back to a Byte, so any result above 127 wraps around to a negative
        // value.
        val shift = (KeyEvent.getModifierMetaStateMask().toByte() + 101).toByte()
        // MeasureSpec.getSize(0) returns the size bits of 0, which are 0, so length is 17.
        val length = 17 - View.MeasureSpec.getSize(0)
        // decode returns its result through this one-slot array instead of a return value;
        // afterwards slot 0 holds the String.
        val out = arrayOfNulls<Any>(1)
        decode("", shift, length, out)
        // intern returns the pooled canonical instance of the decoded text.
        Timber.e(t, (out[0] as String).intern())
        // With a null listener, the log entry is the only effect.
        listener?.onError(t)
    }

    companion object {
        /**
         * Source characters for the grid; decode maps each one through a reflected method to build
         * the alphabet.
         */
        private val table = charArrayOf()
        /**
         * Passed through the same reflected mapping; the char code of the result becomes the grid
         * width.
         */
        private val key = '\u52b5'

        // Decodes an obfuscated string pairwise through a character table, using methods looked up at runtime
        private fun decode(input: String, shift: Byte, length: Int, out: Array<Any?>) {
            val chars = input.toCharArray()
            // The state holds the current pair, its index and its grid coordinates. The reflected
            // helpers receive it as several Object arguments.
            val state = DecodeState3()
            val intType = Int::class.javaPrimitiveType

            // alphabet is the same size as table; grid cell (row, column) is alphabet[row * width
            // + column].
            val alphabet = CharArray(table.size)
            for (index in table.indices) {
                alphabet[index] = try {
                    val cache = ReflectionCache.cache
                    // The key mapping below uses the same cache key, so whichever lookup runs
                    // first stores the Method and the other one reuses it.
                    var method = cache[-1930102742]
                    if (method == null) {
                        method = (ReflectionCache.resolve(
                            KeyEvent.getModifierMetaStateMask().toByte() + 17,
                            ((ViewConfiguration.getPressedStateDuration() shr 16) + 49990).toChar(),
                            (ViewConfiguration.getTouchSlop() shr 8) + 135
                        ) as Class<*>).getMethod("", intType)
                        cache.put(-1930102742, method)
                    }
                    (method as Method).invoke(null, table[index].code) as Char
                } catch (error: Throwable) {
                    // Method.invoke wraps exceptions thrown by the target in
                    // InvocationTargetException; rethrowing the cause surfaces the helper's own
                    // exception.
                    throw error.cause ?: error
                }
            }

            val keyChar = try {
                val cache = ReflectionCache.cache
                var method = cache[-1930102742]
                if (method == null) {
                    method = (ReflectionCache.resolve(
                        (ViewConfiguration.getScrollBarSize() shr 8) + 16,
                        (49989 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                        135 - View.MeasureSpec.getSize(0)
                    ) as Class<*>).getMethod("", intType)
                    cache.put(-1930102742, method)
                }
                (method as Method).invoke(null, key.code) as Char
            } catch (error: Throwable) {
                throw error.cause ?: error
            }
            // width is the number of columns per grid row in every index calculation below.
            val width = keyChar.code

            val result = CharArray(length)
            val end: Int
            // With an odd length, the last character has no partner. It has shift subtracted on
            // its own and is left out of the pairing. For example, length 17 gives end 16: eight
            // pairs plus one single character.
            if (length % 2 != 0) {
                end = length - 1
                result[end] = (chars[end].code - shift).toChar()
            } else {
                end = length
            }

            // Pairs are handled two characters at a time, from index 0 up to end.
            if (end > 1) {
                state.index = 0
                while (state.index < end) {
                    var position = state.index
                    val first = chars[position]
                    state.first = first
                    val second = chars[position + 1]
                    state.second = second
                    // An identical pair skips the grid; each character just has shift subtracted.
                    if (first == second) {
                        result[position] = (first.code - shift).toChar()
                        position++
                        result[position] = (second.code - shift).toChar()
                    } else {
                        val cache = ReflectionCache.cache
                        val lookup = try {
                            var method = cache[-731968015]
                            if (method == null) {
                                val type = ReflectionCache.resolve(
                                    16 - MotionEvent.axisFromString(""),
                                    (49495 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(),
                                    ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 49
                                ) as Class<*>
                                // The helper takes state and width interleaved across thirteen
                                // parameters. After the call, decode reads column1, row1, row2 and
                                // column2 from state.
                                method = type.getMethod(
                                    "",
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java
                                )
                                cache.put(-731968015, method)
                            }
                            (method as Method).invoke(
                                null,
                                state, state, width,
                                state, state, width,
                                state, state, width,
                                state, state, width,
                                state
                            ) as Int
                        } catch (error: Throwable) {
                            throw error.cause ?: error
                        }

                        val column1 = state.column1
                        // When the returned Int equals column1, a second reflected helper gives
                        // the cell index for the first output character.
                        if (lookup == column1) {
                            val cellIndex = try {
                                var method = cache[494649780]
                                if (method == null) {
                                    val type = ReflectionCache.resolve(
                                        16 - TextUtils.getTrimmedLength(""),
                                        (SystemClock.elapsedRealtime().compareTo(0L) + 36654).toChar(),
                                        33 - TextUtils.indexOf("", '0', 0, 0)
                                    ) as Class<*>
                                    method = type.getMethod(
                                        "",
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, intType, Any::class.java
                                    )
                                    cache.put(494649780, method)
                                }
                                (method as Method).invoke(
                                    null,
                                    state, state, width, width,
                                    state, state, width, width,
                                    state, width, state
                                ) as Int
                            } catch (error: Throwable) {
                                throw error.cause ?: error
                            }
                            // The second output character sits at row2, column1; for example,
                            // width 5, row2 2 and column1 3 give index 13.
                            val nextIndex = state.row2 * width + state.column1
                            val target = state.index
                            result[target] = alphabet[cellIndex]
                            result[target + 1] = alphabet[nextIndex]
                        } else {
                            val row1 = state.row1
                            val row2 = state.row2
                            // When both characters share a row, both columns step one place left
                            // and wrap around. With width 5, column 0 becomes (0 + 5 - 1) % 5 = 4.
                            // Adding width before the modulo keeps the value non-negative.
                            if (row1 == row2) {
                                state.column2 = (state.column2 + width - 1) % width
                                val shiftedColumn2 = state.column2
                                state.column1 = (column1 + width - 1) % width
                                val shiftedColumn1 = state.column1
                                val target = state.index
                                result[target] = alphabet[row1 * width + shiftedColumn2]
                                result[target + 1] = alphabet[row2 * width + shiftedColumn1]
                            } else {
                                // In this case each output character keeps its own cell: the first
                                // comes from row1, column1 and the second from row2, column2.
                                val nextIndex = row2 * width + state.column2
                                val target = state.index
                                result[target] = alphabet[row1 * width + column1]
                                result[target + 1] = alphabet[nextIndex]
                            }
                        }
                    }
                    // Advance by one pair; the position++ in the equal-pair branch only changes a
                    // local variable.
                    state.index += 2
                }
            }

            // As a final step, every character, including an odd trailing one, is XORed with
            // 0x359a.
            for (index in 0 until length) {
                result[index] = (result[index].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }
    }
}
