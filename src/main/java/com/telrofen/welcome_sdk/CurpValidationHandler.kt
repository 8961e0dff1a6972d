/*
 * Handles a CURP validation result in two steps. First it builds a log message with decodeString
 * and logs the result with Timber. Then it dispatches by result code. On success it hands the
 * result to the consumer and clears the welcome object's module disposables only on the final
 * attempt, while error and cancellation notify the listener and always clear them. decodeString
 * rebuilds characters in two passes using static helper methods looked up by reflection and cached
 * in DecodeTables.ReflectionCache, and decodeName produces the method names for those lookups from
 * nameTable.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.core.util.Consumer

import com.telrofen.welcome_sdk.listeners.BaseListener
import com.telrofen.welcome_sdk.results.CurpValidationResult
import com.telrofen.welcome_sdk.results.ResultCode

import com.reflect.decode.IndexHolder
import com.reflect.decode.tables.DecodeTables

import java.lang.reflect.Method

import timber.log.Timber

internal class CurpValidationHandler(
    private val resultConsumer: Consumer<CurpValidationResult>,
    private val welcome: IncodeWelcome,
    private val listener: BaseListener
) : (CurpValidationResult) -> Unit {
    override fun invoke(curpValidationResult: CurpValidationResult) {
        handleResult(curpValidationResult)
    }

    private fun handleResult(curpValidationResult: CurpValidationResult) {
        // Single-slot array used as an out parameter; decodeString writes the resulting String
        // into index 0.
        val decoded = arrayOfNulls<Any>(1)
        decodeString(
            ViewConfiguration.getScrollDefaultDelay() shr 16,
            KeyEvent.normalizeMetaState(0) + 46,
            (-1 - Process.getGidForName("")).toChar(),
            decoded
        )
        // The decoded text is the Timber format string and the result is its argument; intern()
        // returns the pooled instance of that string.
        Timber.d((decoded[0] as String).intern(), curpValidationResult)
        when (curpValidationResult.resultCode) {
            ResultCode.SUCCESS -> {
                resultConsumer.accept(curpValidationResult)
                // After a non-final success, moduleCompositeDisposable is left as it is.
                if (curpValidationResult.isFinalAttempt) {
                    welcome.moduleCompositeDisposable.clear()
                }
            }

            ResultCode.ERROR -> {
                // The error passed on is whatever welcome.getResultError derives from this result,
                // and disposables are cleared only after the listener has been notified.
                listener.onError(welcome.getResultError(curpValidationResult))
                welcome.moduleCompositeDisposable.clear()
            }

            ResultCode.USER_CANCELLED -> {
                listener.onUserCancelled()
                welcome.moduleCompositeDisposable.clear()
            }

            else -> {
            }
        }
    }

    /**
     * The helpers keep no state of their own; the only shared mutable state they use is
     * DecodeTables.ReflectionCache, keyed by fixed int ids.
     */
    companion object {
        /**
         * Read by decodeName, which has a separate branch for a null table.
         */
        private val nameTable: ByteArray? = byteArrayOf()
        private val cipherChars: CharArray = charArrayOf()
        /**
         * Passed unchanged as the third long argument of the second reflective call for every
         * character.
         */
        private val cipherKey: Long = 7313167423841054506L

        // Decodes an obfuscated string from cipherChars using reflectively resolved helper methods.
        private fun decodeString(offset: Int, length: Int, key: Char, out: Array<Any?>) {
            // The loops never increment holder.index themselves; it advances only through the
            // reflective call that receives holder twice, so termination depends on that call.
            val holder = IndexHolder()
            // One long per output character, filled in the first pass and narrowed to chars in the
            // second.
            val values = LongArray(length)
            holder.index = 0
            while (holder.index < length) {
                val position = holder.index
                // Reads from offset onward, so offset + length must not exceed the size of
                // cipherChars, or this throws ArrayIndexOutOfBoundsException.
                val cipherChar = cipherChars[offset + position]
                val cache = DecodeTables.ReflectionCache
                val charCode = try {
                    // Each helper is resolved once and then reused from the cache under the same
                    // key on later iterations and later calls.
                    var method = cache[2125236548]
                    if (method == null) {
                        // The class comes from resolveClass with arguments computed from platform
                        // calls; invoke(null, ...) below requires the method to be static.
                        val owner = DecodeTables.resolveClass(
                            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 18,
                            (27884 - View.combineMeasuredStates(0, 0)).toChar(),
                            546 - KeyEvent.keyCodeFromString("")
                        ) as Class<*>
                        val zero: Byte = 0
                        val minusOne = (zero - 1).toByte()
                        method = owner.getMethod(
                            decodeName(zero.toInt(), minusOne.toShort(), (minusOne.toInt() and 8).toShort()),
                            Int::class.javaPrimitiveType
                        )
                        cache[2125236548] = method
                    }
                    (method as Method).invoke(null, cipherChar.code) as Long
                } catch (e: Throwable) {
                    // Reflection wraps exceptions from the target in InvocationTargetException;
                    // rethrowing the cause surfaces the original exception, or the caught one when
                    // there is no cause.
                    throw e.cause ?: e
                }
                // The position is widened because the second helper takes three long parameters
                // followed by an int.
                val position64 = holder.index.toLong()
                val decoded = try {
                    var method = cache[-2117570209]
                    if (method == null) {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val owner = DecodeTables.resolveClass(
                            ExpandableListView.getPackedPositionType(0L) + 20,
                            (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                            1210 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                        ) as Class<*>
                        val zero: Byte = 0
                        val minusOne = (zero - 1).toByte()
                        val name = decodeName(zero.toInt(), minusOne.toShort(), (minusOne.toInt() and 9).toShort())
                        val longType = Long::class.javaPrimitiveType
                        method = owner.getMethod(name, longType, longType, longType, Int::class.javaPrimitiveType)
                        cache[-2117570209] = method
                    }
                    (method as Method).invoke(null, charCode, position64, cipherKey, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The full long is kept here; narrowing to a char happens only in the second pass.
                values[position] = decoded
                try {
                    // Uses the same cache key as the call in the second loop, so the Method
                    // resolved here is reused there.
                    var method = cache[-349473206]
                    if (method == null) {
                        val owner = DecodeTables.resolveClass(
                            (ViewConfiguration.getTapTimeout() shr 16) + 19,
                            TextUtils.indexOf("", "", 0).toChar(),
                            712 - TextUtils.indexOf("", '0', 0, 0)
                        ) as Class<*>
                        val zero: Byte = 0
                        val minusOne = (zero - 1).toByte()
                        method = owner.getMethod(
                            decodeName(zero.toInt(), minusOne.toShort(), (minusOne + 1).toShort()),
                            Any::class.java,
                            Any::class.java
                        )
                        cache[-349473206] = method
                    }
                    (method as Method).invoke(null, holder, holder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val chars = CharArray(length)
            // Reset because the first loop left holder.index at or past length.
            holder.index = 0
            while (holder.index < length) {
                val position = holder.index
                // Keeps the low 16 bits, e.g. 65601 (0x10041) becomes 0x0041.
                chars[position] = values[position].toInt().toChar()
                try {
                    val cache = DecodeTables.ReflectionCache
                    var method = cache[-349473206]
                    if (method == null) {
                        // Runs only if key -349473206 is still absent, which after a first loop
                        // that ran at least once it is not.
                        val owner = DecodeTables.resolveClass(
                            19 - Color.argb(0, 0, 0, 0),
                            (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 713
                        ) as Class<*>
                        val zero: Byte = 0
                        val minusOne = (zero - 1).toByte()
                        method = owner.getMethod(
                            decodeName(zero.toInt(), minusOne.toShort(), (minusOne + 1).toShort()),
                            Any::class.java,
                            Any::class.java
                        )
                        cache[-349473206] = method
                    }
                    (method as Method).invoke(null, holder, holder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Builds the result from all length chars and publishes it through out[0].
            out[0] = String(chars)
        }

        // Decodes a reflective method name from nameTable.
        private fun decodeName(offset: Int, start: Short, seed: Short): String {
            // index is incremented before each table read, so the first entry read is table[start
            // + 5]; with start = -1 that is table[4].
            var index = start + 4
            // This is the first output byte; each later byte is the previous value minus the next
            // table entry.
            var value = 111 - seed
            // For offset 0 the length is 1, so only the first byte is written and the table is
            // never read.
            val length = 1 - offset * 2
            val table = nameTable
            val bytes = ByteArray(length)
            var position = 0
            // With no table, the starting value becomes its negation plus length before it is
            // written.
            if (table == null) {
                value = -value + length
            }
            while (true) {
                index++
                val next = position + 1
                bytes[position] = value.toByte()
                // Returns as soon as length bytes are written, so table entries are read only
                // between bytes, never after the last one.
                if (next == length) {
                    // Each byte becomes the low half of a char, the high half is zero
                    return String(CharArray(length) { (bytes[it].toInt() and 0xff).toChar() })
                }
                // Reached only when length exceeds 1, and it requires a non-null table.
                value = -table!![index] + value
                position = next
            }
        }
    }
}
