/*
 * Logs a Throwable through Timber.e, using a message text that decode rebuilds at run time. invoke
 * advances the shared flowState and flowCounter counters modulo 128 and delegates to logError,
 * where the counter parity picks the key and length passed to decode. decode maps the private
 * keyChars table through a reflected char method found via ReflectionCache.methodCache. It maps
 * mask through the same method to get the side of a square grid. It then rewrites the source two
 * chars at a time by grid position and finally XORs every char. init must run resetTables first,
 * since decode reads keyChars and mask.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.strings.decode.DecodeState3
import com.strings.decode.tables.ReflectionCache
import timber.log.Timber
import java.lang.reflect.Method

object FinishHandler : (Throwable) -> Unit {
    /**
     * decodeState and decodeCounter are stepped only by decode; each update keeps them in 0..127
     * by reducing a sum modulo 128.
     */
    private var decodeState: Int = 0
    private var decodeCounter: Int = 1
    /**
     * Grid alphabet read by decode; resetTables sets it to an empty array, and decode maps it into
     * a local copy without writing it back.
     */
    private var keyChars: CharArray? = null
    /**
     * Passed to the reflected char method to derive gridSize, the row length that turns a row and
     * column into a table index.
     */
    private var mask: Char = '\u0000'
    /**
     * Shared by invoke and logError; each call adds a constant and reduces modulo 128, e.g. after
     * init flowState is 11, so the first invoke gets step 11 + 109 = 120, which is even.
     */
    private var flowCounter: Int = 0
    private var flowState: Int = 0

    /**
     * resetTables must run before any decode call, because decode reads keyChars and mask.
     */
    init {
        flowState = 1
        resetTables()
        flowState = (flowCounter + 11) % 128
    }

    /**
     * Entry point when this object is used as an error callback; it updates flowCounter from
     * flowState before logging.
     */
    override fun invoke(error: Throwable) {
        val step = flowState + 109
        flowCounter = step % 128
        val parity = step % 2
        logError(error)
        if (parity != 0) {
            throw NullPointerException()
        }
    }

    private fun logError(error: Throwable) {
        val step = flowCounter + 119
        flowState = step % 128
        // The parity of step chooses one of two key and length pairs for decode; both branches log
        // the decoded text with the error.
        if (step % 2 == 0) {
            val key = (80 / TextUtils.indexOf("", "", 1)).toByte()
            val length = 107 - (Process.myPid() shr 93)
            val out = arrayOfNulls<Any>(1)
            decode("",
                    key, length, out)
            // intern returns the pooled canonical instance of the decoded message.
            Timber.e(error, (out[0] as String).intern())
        } else {
            val key = (109 - TextUtils.indexOf("", "", 0)).toByte()
            val length = 54 - (Process.myPid() shr 22)
            val out = arrayOfNulls<Any>(1)
            decode("",
                    key, length, out)
            Timber.e(error, (out[0] as String).intern())
        }
        val next = flowCounter + 81
        flowState = next % 128
        if (next % 2 == 0) {
            val unusedQuotient = 91 / 0
        }
    }

    // Decodes the source by character pairs over the substitution table and stores the text in out[0].
    private fun decode(source: String?, key: Byte, length: Int, out: Array<Any?>) {
        // Advances decodeCounter from decodeState modulo 128.
        val step = decodeState + 43
        decodeCounter = step % 128
        // chars stays null for a null source; later reads use !!, so a null source with a nonzero
        // length throws NullPointerException.
        val chars: CharArray?
        if (step % 2 == 0) {
            val unusedQuotient = 56 / 0
            chars = source?.toCharArray()
        } else {
            chars = source?.toCharArray()
        }
        val state = DecodeState3()
        var table = keyChars
        val intType = Int::class.javaPrimitiveType
        // Only a non-null keyChars is remapped: each entry goes to the reflected method as an Int
        // and is replaced by the char it returns, giving a table of the same size.
        if (table != null) {
            decodeState = (decodeCounter + 23) % 128
            val size = table.size
            val decoded = CharArray(size)
            for (index in 0 until size) {
                val current = table[index]
                val mapped: Char
                try {
                    val args = arrayOf<Any?>(current.code)
                    val cache = ReflectionCache.methodCache
                    // The method is resolved with loadClass and getMethod only on a cache miss and
                    // is then stored under the same int key, so later calls skip the lookup.
                    var method = cache[-1930102742]
                    if (method == null) {
                        val classIndex = View.getDefaultSize(0, 0) + 16
                        val classKey = (Color.rgb(0, 0, 0) + 16827206).toChar()
                        val uptimeMillis = SystemClock.uptimeMillis()
                        method = (ReflectionCache.loadClass(classIndex, classKey,
                                (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 134) as Class<*>)
                                .getMethod("", intType)
                        cache[-1930102742] = method
                    }
                    mapped = (method as Method).invoke(null, *args) as Char
                } catch (t: Throwable) {
                    // Reflection wraps exceptions from the target method; rethrowing cause
                    // surfaces the original exception, or t itself when it has no cause.
                    throw t.cause ?: t
                }
                decoded[index] = mapped
            }
            table = decoded
        }
        val maskChar = mask
        val gridSize: Int
        try {
            val args = arrayOf<Any?>(maskChar.code)
            val cache = ReflectionCache.methodCache
            // This uses the same cache key as the table loop, so whichever lookup runs first
            // stores the method and the other reuses it.
            var method = cache[-1930102742]
            if (method == null) {
                method = (ReflectionCache.loadClass(16 - Drawable.resolveOpacity(0, 0),
                        (TextUtils.indexOf("", "", 0, 0) + 49990).toChar(),
                        135 - (ViewConfiguration.getScrollDefaultDelay() shr 16)) as Class<*>).getMethod("", intType)
                cache[-1930102742] = method
            }
            // gridSize is the code of the returned char; the table indexes below are row *
            // gridSize + column.
            gridSize = ((method as Method).invoke(null, *args) as Char).code
        } catch (t: Throwable) {
            throw t.cause ?: t
        }
        val result = CharArray(length)
        val pairEnd: Int
        // An odd length leaves the last char without a partner, so it is decoded alone by
        // subtracting key; e.g. length 5 gives pairEnd 4, the pairs (0,1) and (2,3), and index 4
        // handled here.
        if (length % 2 != 0) {
            pairEnd = length - 1
            result[pairEnd] = (chars!![pairEnd].code - key).toChar()
        } else {
            pairEnd = length
        }
        // With pairEnd 0 the pair loop is skipped and only the final XOR runs.
        if (pairEnd > 1) {
            state.position = 0
            while (true) {
                val position = state.position
                if (position >= pairEnd) {
                    break
                }
                val first = chars!![position]
                state.firstChar = first
                val second = chars[position + 1]
                state.secondChar = second
                // Two equal chars are not looked up in the table; each is shifted down by key, as
                // the odd tail is.
                if (first == second) {
                    result[position] = (first.code - key).toChar()
                    result[position + 1] = (second.code - key).toChar()
                } else {
                    val cache: MutableMap<Any?, Any?>
                    val firstColumnIndex: Int
                    try {
                        // state fills several slots alongside gridSize. The branches below read
                        // firstRow, secondRow, firstColumn and secondColumn from state, which this
                        // method does not set before this call. They compare the returned int with
                        // secondColumn.
                        val args = arrayOf<Any?>(state, state, gridSize, state, state, gridSize,
                                state, state, gridSize, state, state, gridSize, state)
                        cache = ReflectionCache.methodCache
                        var method = cache[-731968015]
                        if (method == null) {
                            val pairClass = ReflectionCache.loadClass(17 - Color.argb(0, 0, 0, 0),
                                    (View.resolveSize(0, 0) + 49495).toChar(),
                                    Gravity.getAbsoluteGravity(0, 0) + 50) as Class<*>
                            method = pairClass.getMethod("",
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java)
                            cache[-731968015] = method
                        }
                        firstColumnIndex = (method as Method).invoke(null, *args) as Int
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    val secondColumn = state.secondColumn
                    // Same column: the first char comes from the index returned by a second
                    // reflected helper, and the second char from its own row and column unchanged.
                    if (firstColumnIndex == secondColumn) {
                        val shiftedIndex: Int
                        try {
                            val args = arrayOf<Any?>(state, state, gridSize, gridSize, state, state,
                                    gridSize, gridSize, state, gridSize, state)
                            var method = cache[494649780]
                            if (method == null) {
                                val columnClass = ReflectionCache.loadClass(16 - (ViewConfiguration.getLongPressTimeout() shr 16),
                                        (TextUtils.lastIndexOf("", '0') + 36656).toChar(),
                                        34 - KeyEvent.getDeadChar(0, 0)) as Class<*>
                                method = columnClass.getMethod("",
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, intType, Any::class.java)
                                cache[494649780] = method
                            }
                            shiftedIndex = (method as Method).invoke(null, *args) as Int
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                        val secondIndex = state.secondRow * gridSize + state.secondColumn
                        val current = state.position
                        result[current] = table!![shiftedIndex]
                        result[current + 1] = table[secondIndex]
                        decodeState = (decodeCounter + 99) % 128
                    } else {
                        val firstRow = state.firstRow
                        val secondRow = state.secondRow
                        // Same row: both columns move one place left with wraparound. Adding
                        // gridSize - 1 before the modulo keeps the column non-negative, e.g. with
                        // gridSize 5, column 0 becomes (0 + 4) % 5 = 4.
                        if (firstRow == secondRow) {
                            decodeCounter = (decodeState + 113) % 128
                            state.firstColumn = (state.firstColumn + gridSize - 1) % gridSize
                            val firstColumn = state.firstColumn
                            state.secondColumn = (secondColumn + gridSize - 1) % gridSize
                            val shiftedSecondColumn = state.secondColumn
                            val current = state.position
                            result[current] = table!![firstRow * gridSize + firstColumn]
                            result[current + 1] = table[secondRow * gridSize + shiftedSecondColumn]
                        } else {
                            // Different row and column: each char takes the other's column in its
                            // own row. E.g. with gridSize 5, a first char at row 1, column 0 and a
                            // second at row 2, column 3 give indexes 1*5+3 = 8 and 2*5+0 = 10.
                            val secondIndex = secondRow * gridSize + state.firstColumn
                            val current = state.position
                            result[current] = table!![firstRow * gridSize + secondColumn]
                            result[current + 1] = table[secondIndex]
                        }
                    }
                }
                // Moves past the pair just written.
                state.position += 2
            }
        }
        // Every char is XORed with the same constant as the last step, whether it came from a
        // pair, an equal pair or the odd tail.
        for (index in 0 until length) {
            result[index] = (result[index].code xor 0x359a).toChar()
        }
        out[0] = String(result)
    }

    /**
     * Called only from init; sets the table and mask that decode reads.
     */
    private fun resetTables() {
        keyChars = CharArray(0)
        mask = '\u52b4'
    }
}
