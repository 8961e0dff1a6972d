/*
 * Defines a Throwable that carries a detail string and an integer code. The public no-arg
 * constructor builds it with a decoded default message and code 2. message goes through the static
 * dispatch to extractMessage, which returns detail. equals and hashCode both use message and code,
 * and toString wraps message and code between three decoded fragments. The private decryptInto
 * converts a key table char by char, decodes its input two chars at a time through row and column
 * lookups on a DecodeState3, and finally XORs every output char with 0x359a.
 */
package com.telrofen.welcome_sdk.data.remote.errors

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.runtime.DecodeState3
import com.guard.runtime.lookup.ClassResolver
import java.lang.reflect.Method

class MessageException private constructor(
    private val detail: String,
    private val code: Int
) : Throwable() {

    /**
     * The byte only feeds initialMessage, so every instance made this way has code 2.
     */
    private constructor(b: Byte) : this(initialMessage(b), 2)

    constructor() : this(0)

    /**
     * dispatch ignores its tag, check and hash arguments and returns extractMessage(args), which
     * is this instance's detail.
     */
    override val message: String
        get() = dispatch(arrayOf<Any?>(this), -24918006, 24918006, System.identityHashCode(this)) as String

    fun getCode(): Int {
        tempIndex = (branchState + 95) % 128
        val out = code
        val sum = tempIndex + 67
        branchState = sum % 128
        if (sum % 2 != 0) {
            val ignored = 39 / 0
        }
        return out
    }

    /**
     * Equality requires the same class, an equal message (detail) and the same code. This matches
     * hashCode, which uses the same two values.
     */
    override fun equals(other: Any?): Boolean {
        var counter = tempIndex
        branchState = (counter + 1) % 128

        if (this === other) {
            counter += 11
            branchState = counter % 128
            return true
        }

        if (other !is MessageException) {
            counter += 77
            branchState = counter % 128
            return false
        }

        if (message != other.message) {
            tempIndex = (branchState + 49) % 128
            return false
        }

        if (code != other.code) {
            tempIndex = (branchState + 99) % 128
            return false
        }

        branchState = (tempIndex + 61) % 128
        return true
    }

    override fun hashCode(): Int {
        branchState = (tempIndex + 13) % 128
        // The hash is combined in the usual 31 * a + b way; for a message hash h and code 2 it is
        // 31 * h + 2.
        val h = message.hashCode() * 31 + code.hashCode()
        tempIndex = (branchState + 31) % 128
        return h
    }

    override fun toString(): String {
        val msg = message
        val code = this.code

        // The builder starts with capacity 77 and appends a decoded fragment, the message, a
        // second fragment, the code and a closing fragment, in that order. keyIdx sets each
        // fragment's length. For example, uptimeMillis is positive, so compareTo gives 1 and the
        // second fragment has 11 + 1 = 12 chars.
        return (StringBuilder(77).apply {
            append(
                decryptInto(
                    s = "",
                    key = (Drawable.resolveOpacity(0, 0) + 111).toByte(),
                    keyIdx = 37 + (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                )!!.intern()
            )
            append(msg)
            append(
                decryptInto(
                    s = "",
                    key = (63 + View.MeasureSpec.getMode(0)).toByte(),
                    keyIdx = 11 + SystemClock.uptimeMillis().compareTo(0)
                )!!.intern()
            )
            append(code)
            append(
                decryptInto(
                    s = "",
                    key = (19 - View.MeasureSpec.getMode(0)).toByte(),
                    keyIdx = 1 - (ViewConfiguration.getTapTimeout() shr 16)
                )!!.intern()
            )
        }.toString()).also {
            val sum = branchState + 41
            tempIndex = sum % 128
            if (sum % 2 == 0) throw NullPointerException()
        }
    }

    companion object {
        private var branchState = 0
        private var tempIndex = 1
        private var cursorA = 0
        private var cursorB = 1

        /**
         * keyChars is the source of the lookup table; decryptInto converts each of its chars
         * through a reflected int-to-char method before using it.
         */
        private var keyChars: CharArray? = CharArray(0)
        /**
         * keyChar goes through the same reflected conversion to give ch, the row width of the
         * table, so a cell sits at row * ch + column.
         */
        private var keyChar = '労'

        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun dispatch(args: Array<Any?>, tag: Int, check: Int, hash: Int): Any = extractMessage(args)

        /**
         * The byte argument is unused. The key is 11 plus the sign of the scroll friction, and the
         * length is 14 plus the sign of the elapsed CPU time, so it is 14 or 15 since that time is
         * never negative.
         */
        private fun initialMessage(b: Byte): String {
            val friction = ViewConfiguration.getScrollFriction()
            return decryptInto(
                s = "",
                key = ((if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1) + 11).toByte(),
                keyIdx = 14 + android.os.Process.getElapsedCpuTime().compareTo(0L)
            )!!.intern()
        }

        /**
         * args[0] must be a MessageException, or the cast throws ClassCastException.
         */
        @Throws(Throwable::class)
        private fun extractMessage(args: Array<Any?>): String {
            val exception = args[0] as MessageException
            val sum = branchState + 65
            tempIndex = sum % 128
            val parity = sum % 2
            val out = exception.detail
            if (parity == 0) {
                val ignored = 50 / 0
            }
            return out
        }

        // Pairwise table decoding; the helper routines are resolved reflectively and cached.
        @Throws(Throwable::class)
        private fun decryptInto(s: String?, key: Byte, keyIdx: Int): String? {
            val chars = if (s != null) {
                val converted = s.toCharArray()
                cursorA = (cursorB + 17) % 128
                converted
            } else {
                null
            }

            // The DecodeState3 carries the current pair index, the two input chars and their row
            // and column positions between this method and the reflected helpers.
            val recCharDecoder = DecodeState3()
            val source = keyChars
            val intType = Int::class.javaPrimitiveType
            val table: CharArray?
            if (source != null) {
                val length = source.size
                val converted = CharArray(length)
                var i = 0
                while (i < length) {
                    val sum = cursorB + 35
                    cursorA = sum % 128
                    if (sum % 2 != 0) {
                        // Both parity branches call the same cached method, key -1930102742, on
                        // the char code; they differ only in the framework-derived arguments used
                        // to resolve its owner class.
                        converted[i] = try {
                            val args = arrayOf<Any?>(source[i].code)
                            val cache = ClassResolver.methods
                            var method: Any? = cache[-1930102742]
                            if (method == null) {
                                val first = (KeyEvent.getMaxKeyCode() shr 16) + 16
                                val friction = ViewConfiguration.getScrollFriction()
                                method = (ClassResolver.resolve(
                                    first,
                                    (49991 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)).toChar(),
                                    View.resolveSize(0, 0) + 135
                                ) as Class<*>).getMethod("", intType)
                                cache[-1930102742] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        continue
                    }
                    converted[i] = try {
                        val args = arrayOf<Any?>(source[i].code)
                        val cache = ClassResolver.methods
                        var method: Any? = cache[-1930102742]
                        if (method == null) {
                            val first = 16 - (ViewConfiguration.getEdgeSlop() shr 16)
                            val second = (49990 - ExpandableListView.getPackedPositionGroup(0L)).toChar()
                            val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                            method = (ClassResolver.resolve(
                                first,
                                second,
                                zoomTimeout.compareTo(0L) + 134
                            ) as Class<*>).getMethod("", intType)
                            cache[-1930102742] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    i++
                }
                table = converted
            } else {
                table = source
            }

            // ch is the converted keyChar, the table width used by every row and column
            // calculation below.
            val ch: Char = try {
                val args = arrayOf<Any?>(keyChar.code)
                val cache = ClassResolver.methods
                var method: Any? = cache[-1930102742]
                if (method == null) {
                    val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                    method = (ClassResolver.resolve(
                        packed.compareTo(0L) + 17,
                        (ExpandableListView.getPackedPositionType(0L) + 49990).toChar(),
                        TextUtils.lastIndexOf("", '0', 0) + 136
                    ) as Class<*>).getMethod("", intType)
                    cache[-1930102742] = method
                }
                (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // keyIdx is the output length. An odd length leaves one trailing char outside the
            // pairs; for example, 15 gives limit 14, and out[14] is chars[14] minus key.
            val out = CharArray(keyIdx)
            val limit: Int
            if (keyIdx % 2 != 0) {
                limit = keyIdx - 1
                out[limit] = (chars!![limit].code - key).toChar()
            } else {
                limit = keyIdx
            }
            if (limit > 1) {
                recCharDecoder.index = 0
                cursorB = (cursorA + 69) % 128
                while (true) {
                    var pos = recCharDecoder.index
                    if (pos >= limit) break
                    var step = (cursorB + 7) % 128
                    cursorA = step
                    val first = chars!![pos]
                    recCharDecoder.first = first
                    val second = chars[pos + 1]
                    recCharDecoder.second = second
                    // When both chars of a pair are the same, no table lookup is done and each
                    // char is just shifted back by key.
                    if (first == second) {
                        step += 93
                        cursorB = step % 128
                        out[pos] = (first.code - key).toChar()
                        pos++
                        out[pos] = (second.code - key).toChar()
                    } else {
                        // This call must fill in the row and column fields of recCharDecoder,
                        // because the branches below read firstRow, secondRow and the columns
                        // straight after it. Its int result is compared against secondColumn.
                        val firstResult = try {
                            val args = arrayOf<Any?>(
                                recCharDecoder, recCharDecoder, ch.code,
                                recCharDecoder, recCharDecoder, ch.code,
                                recCharDecoder, recCharDecoder, ch.code,
                                recCharDecoder, recCharDecoder, ch.code,
                                recCharDecoder
                            )
                            val cache = ClassResolver.methods
                            var method: Any? = cache[-731968015]
                            if (method == null) {
                                val owner = ClassResolver.resolve(
                                    17 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                                    ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 49495).toChar(),
                                    50 - TextUtils.indexOf("", "", 0, 0)
                                ) as Class<*>
                                val objectType = Any::class.java
                                method = owner.getMethod(
                                    "",
                                    objectType, objectType, intType,
                                    objectType, objectType, intType,
                                    objectType, objectType, intType,
                                    objectType, objectType, intType,
                                    objectType
                                )
                                cache[-731968015] = method
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondColumn = recCharDecoder.secondColumn
                        // If the result matches secondColumn, the second helper gives the table
                        // index of the first char. The second char is read at secondRow * ch +
                        // secondColumn.
                        if (firstResult == secondColumn) {
                            val secondResult = try {
                                val args = arrayOf<Any?>(
                                    recCharDecoder, recCharDecoder, ch.code, ch.code,
                                    recCharDecoder, recCharDecoder, ch.code, ch.code,
                                    recCharDecoder, ch.code, recCharDecoder
                                )
                                val cache = ClassResolver.methods
                                var method: Any? = cache[494649780]
                                if (method == null) {
                                    val owner = ClassResolver.resolve(
                                        (ViewConfiguration.getJumpTapTimeout() shr 16) + 16,
                                        (View.MeasureSpec.getSize(0) + 36655).toChar(),
                                        34 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                                    ) as Class<*>
                                    val objectType = Any::class.java
                                    method = owner.getMethod(
                                        "",
                                        objectType, objectType, intType, intType,
                                        objectType, objectType, intType, intType,
                                        objectType, intType, objectType
                                    )
                                    cache[494649780] = method
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondIndex = recCharDecoder.secondRow * ch.code + recCharDecoder.secondColumn
                            val index = recCharDecoder.index
                            out[index] = table!![secondResult]
                            out[index + 1] = table[secondIndex]
                        } else {
                            val firstRow = recCharDecoder.firstRow
                            val secondRow = recCharDecoder.secondRow
                            // When both chars share a row, each column moves one step left with
                            // wrap-around; for example, with ch 5, column 0 becomes (0 + 5 - 1) %
                            // 5 = 4.
                            if (firstRow == secondRow) {
                                val firstColumn = (recCharDecoder.firstColumn + ch.code - 1) % ch.code
                                recCharDecoder.firstColumn = firstColumn
                                val shiftedSecond = (secondColumn + ch.code - 1) % ch.code
                                recCharDecoder.secondColumn = shiftedSecond
                                val index = recCharDecoder.index
                                out[index] = table!![firstRow * ch.code + firstColumn]
                                out[index + 1] = table[secondRow * ch.code + shiftedSecond]
                            } else {
                                // When the rows differ, the columns are swapped: the first char
                                // takes its own row with the second column, and the second char
                                // takes its own row with the first column.
                                val secondIndex = secondRow * ch.code + recCharDecoder.firstColumn
                                val index = recCharDecoder.index
                                out[index] = table!![firstRow * ch.code + secondColumn]
                                out[index + 1] = table[secondIndex]
                            }
                        }
                    }
                    // The index advances by two, so each pass consumes exactly one pair and stops
                    // at limit.
                    recCharDecoder.index += 2
                }
            }
            // The XOR pass covers every position, including a trailing char that was decoded
            // outside the pair loop.
            for (i2 in 0 until keyIdx) {
                cursorA = (cursorB + 47) % 128
                out[i2] = (out[i2].code xor 0x359a).toChar()
            }
            return String(out)
        }
    }
}
