/*
 * Holds one success flag parsed from an HTTP response. The nested parser reads the body as JSON,
 * fetches a field whose name is decoded at runtime, and compares its value case-insensitively with
 * a decoded expected value. Both companions rebuild their strings from key characters, char tables
 * and byte tables. They call helper methods that are looked up by reflection once and then kept in
 * ReflectionCache.methodCache under fixed integer keys. The companion initializer must set the
 * keys before any text is decoded.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.compose.runtime.internal.StabilityInferred
import com.guard.runtime.DecodeCursor
import com.guard.runtime.IntHolder
import com.guard.runtime.bridge.ReflectionCache
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.lang.reflect.Method

/**
 * Immutable holder whose equality, hash and text all depend only on the single boolean it wraps.
 */
@StabilityInferred(parameters = 0)
class ResponseStatus(
    private val success: Boolean
) {

    fun getSuccess(): Boolean = success

    /**
     * Returns true at once on identity, false for any other type (including null), and otherwise
     * compares only the flag.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ResponseStatus) {
            return false
        }
        return success == other.success
    }

    /**
     * Matches equals: every true status hashes to 1 and every false one to 0, so equal statuses
     * always share a hash.
     */
    override fun hashCode(): Int = if (success) 1 else 0

    /**
     * Builds the text as a decoded prefix, then the flag, then a decoded suffix. Each piece's
     * length is computed here at runtime and passed to decodeText, and intern returns the pooled
     * copy of each decoded piece.
     */
    override fun toString(): String {
        // 31 is only the starting capacity; the builder grows if the pieces are longer.
        val builder = StringBuilder(31)
        val prefixLength = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 25
        builder.append(decodeText("", prefixLength).intern()).append(success)
        val suffixLength = TextUtils.getTrimmedLength("") + 1
        builder.append(decodeText("", suffixLength).intern())
        return builder.toString()
    }

    companion object {
        /**
         * statusNameBytes is read by statusNameFromBytes. The four key characters start as zero,
         * are filled by loadKeys and are read by every mixing round in decodeText.
         */
        private var statusNameBytes: ByteArray? = byteArrayOf()
        private var firstRoundKey: Char = '\u0000'
        private var secondRoundKey: Char = '\u0000'
        private var firstMixKey: Char = '\u0000'
        private var secondMixKey: Char = '\u0000'

        /**
         * Runs when the companion is initialized, so the keys are set before toString can decode
         * anything. Constructing a ResponseParser here forces the nested class and its tables to
         * initialize now rather than on the first parse.
         */
        init {
            loadKeys()
            ResponseParser(0)
        }

        /**
         * Assigns the literal key characters that decodeText's mixing steps depend on; decoding
         * before this call would use zero keys.
         */
        private fun loadKeys() {
            secondMixKey = '\ud754'
            secondRoundKey = '\u25e9'
            firstMixKey = '\u5701'
            firstRoundKey = '\u0e01'
        }

        /**
         * Parses a response body into a ResponseStatus.
         */
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun fromResponse(body: ResponseBody): ResponseStatus =
            ResponseParser.parse(body)

        /**
         * Decodes an encoded literal in two-character blocks; each block goes through
         * 16 rounds whose mixing step is resolved by reflection.
         */
        private fun decodeText(encoded: String, length: Int): String {
            // The input is consumed two characters at a time from the cursor position, so each
            // pass reads source[start] and source[start + 1].
            val source = encoded.toCharArray()
            val cursor = DecodeCursor()
            // The output is as long as the input, but only its first length characters are
            // returned.
            val decoded = CharArray(source.size)
            cursor.position = 0
            val block = CharArray(2)
            val intType = Int::class.javaPrimitiveType
            while (cursor.position < source.size) {
                val start = cursor.position
                block[0] = source[start]
                block[1] = source[start + 1]
                // The round constant starts at 58224 for every block and drops by 40503 after each
                // of the 16 rounds: 17721 after round one, then -22782 after round two.
                var sum = 58224
                for (round in 0 until 16) {
                    val right = block[1]
                    val left = block[0]
                    // Mixes the left half with the round constant and with itself shifted left by
                    // 4. The key term goes through toInt().toChar().code, which keeps only the low
                    // 16 bits of the 64-bit xor, a value in 0..65535.
                    val leftMix = (left.code + sum) xor ((left.code shl 4) +
                        (firstMixKey.code.toLong() xor 0xa6b177bc10828712uL.toLong()).toInt().toChar().code)
                    // Logical shift, so the result is always non-negative.
                    val leftShifted = left.code ushr 5
                    // The right half is replaced by a static four-int method that returns Char. It
                    // receives the old right half, the left mix, the shifted left half and the
                    // first round key.
                    val newRight = try {
                        val args = arrayOf<Any?>(right.code, leftMix, leftShifted, firstRoundKey.code)
                        // On a cache miss the owning class is resolved and the method is stored,
                        // so the remaining rounds and blocks reuse the cached Method without
                        // another lookup.
                        var method = ReflectionCache.methodCache[-638041110]
                        if (method == null) {
                            method = (ReflectionCache.resolveClass(
                                17 - (ViewConfiguration.getPressedStateDuration() shr 16),
                                TextUtils.getOffsetAfter("", 0).toChar(),
                                17 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                            ) as Class<*>).getMethod("", intType, intType, intType, intType)
                            ReflectionCache.methodCache[-638041110] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (failure: Throwable) {
                        // Reflection wraps the callee's exception; rethrowing the cause lets the
                        // original exception reach the caller, and the wrapper itself is thrown
                        // only when it has no cause.
                        throw failure.cause ?: failure
                    }
                    // The new right half must be stored before the left half is updated, because
                    // the second half-step mixes from the new right value, not the old one.
                    block[1] = newRight
                    val currentLeft = block[0]
                    val rightMix = (newRight.code + sum) xor ((newRight.code shl 4) +
                        (secondMixKey.code.toLong() xor 0xa6b177bc10828712uL.toLong()).toInt().toChar().code)
                    val rightShifted = newRight.code ushr 5
                    val newLeft = try {
                        val args = arrayOf<Any?>(currentLeft.code, rightMix, rightShifted, secondRoundKey.code)
                        // Uses the same cached method entry as the first half-step, but with the
                        // current left half and the second key pair.
                        var method = ReflectionCache.methodCache[-638041110]
                        if (method == null) {
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            method = (ReflectionCache.resolveClass(
                                17 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                                (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                                (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 16
                            ) as Class<*>).getMethod("", intType, intType, intType, intType)
                            ReflectionCache.methodCache[-638041110] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (failure: Throwable) {
                        throw failure.cause ?: failure
                    }
                    block[0] = newLeft
                    // The constant changes only after both halves are updated, so both half-steps
                    // of a round see the same value.
                    sum -= 40503
                }
                // The finished pair goes back to the position it was read from, so output order
                // matches input order.
                val position = cursor.position
                decoded[position] = block[0]
                decoded[position + 1] = block[1]
                // Advances the cursor to the next block
                try {
                    // The cursor is passed twice to a reflected two-object method. The while loop
                    // ends only once this call moves position past the last pair.
                    val args = arrayOf<Any?>(cursor, cursor)
                    var method = ReflectionCache.methodCache[1933128352]
                    if (method == null) {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val owner = ReflectionCache.resolveClass(
                            android.os.Process.getGidForName("") + 20,
                            Color.green(0).toChar(),
                            1191 - (if (scrollFriction > 0.0F) 1 else if (scrollFriction == 0.0F) 0 else -1)
                        ) as Class<*>
                        // The method name comes from statusNameFromBytes rather than from a
                        // literal.
                        method = owner.getMethod(statusNameFromBytes(0, 0, 0), Any::class.java, Any::class.java)
                        ReflectionCache.methodCache[1933128352] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (failure: Throwable) {
                    throw failure.cause ?: failure
                }
            }
            // Characters past length are dropped; a length greater than the decoded array raises
            // an index exception.
            return String(decoded, 0, length)
        }

        /**
         * Builds a string of 1 - first * 3 bytes. The first byte is third * 4 + 109, and each
         * later byte subtracts the next statusNameBytes entry, starting just after index 3 -
         * second * 4. With first = 0 a single byte is produced and the table is never read.
         */
        private fun statusNameFromBytes(first: Int, second: Short, third: Int): String {
            var value = third * 4 + 109
            val source = statusNameBytes
            var index = 3 - second * 4
            val out = ByteArray(1 - first * 3)
            val last = 0 - first * 3
            // For a null table the start value becomes -index + last. A one-byte result still
            // returns before the table would be dereferenced.
            if (source == null) {
                value = -index + last
            }
            var position = 0
            while (true) {
                index++
                out[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    // ISO_8859_1 turns each byte into exactly one character from 0 to 255, with
                    // negative bytes mapping to 128..255.
                    return String(out, Charsets.ISO_8859_1)
                }
                // The index was already incremented at the top of the loop, so the first table
                // entry read is the one after the starting index.
                value = -source!![index] + value
                position = next
            }
        }
    }

    /**
     * The no-argument constructor is private. The Byte constructor ignores its argument and exists
     * so that ResponseStatus's initializer can create an instance.
     */
    class ResponseParser private constructor() {

        constructor(marker: Byte) : this()

        companion object {
            // Tables shared by decodeKey and parserNameFromBytes. charTable is only read, never
            // modified, during decoding.
            private var parserNameBytes: ByteArray? = byteArrayOf()
            private var charTable: CharArray? = charArrayOf()

            /**
             * Reads a field of the JSON body and compares it, ignoring case, with an encoded expected value.
             */
            @JvmStatic
            @Throws(IOException::class, JSONException::class)
            fun parse(body: ResponseBody): ResponseStatus {
                // OkHttp's string() reads the whole body and closes it, so a body can be parsed
                // only once.
                val raw = body.string()
                // Throws JSONException if the text is not a JSON object.
                val json = JSONObject(raw)
                val statusKey = decodeKey(intArrayOf(), true, "")
                // optString returns an empty string rather than throwing when the field is absent.
                val status = json.optString(statusKey.intern())
                val successKey = decodeKey(intArrayOf(), false, "")
                val isSuccess = status.equals(successKey.intern(), ignoreCase = true)
                return ResponseStatus(isSuccess)
            }

            /**
             * Decodes a key from the character table: a reflected per-character transform,
             * optional mixing driven by the mask, then rotation, optional reversal and shift.
             */
            private fun decodeKey(params: IntArray, reverse: Boolean, mask: String?): String {
                // A null mask skips the mixing stage entirely; otherwise one mask byte is read per
                // output character.
                val maskBytes = mask?.toByteArray(charset(""))
                val cursor = IntHolder()
                // Layout of params: start offset in the table, output length, downward shift and
                // left rotation.
                val start = params[0]
                val length = params[1]
                val shift = params[2]
                val rotation = params[3]
                // When a table exists, each character is mapped through a reflected one-int method
                // into a fresh array, so the shared charTable keeps its original contents.
                var table = charTable
                val intType = Int::class.javaPrimitiveType
                if (table != null) {
                    val size = table.size
                    val decodedTable = CharArray(size)
                    for (index in 0 until size) {
                        val current = table[index]
                        decodedTable[index] = try {
                            val args = arrayOf<Any?>(current.code)
                            var method = ReflectionCache.methodCache[-779255673]
                            if (method == null) {
                                val owner = ReflectionCache.resolveClass(
                                    20 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                                    (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 836
                                ) as Class<*>
                                method = owner.getMethod(parserNameFromBytes(0, 0, 7), intType)
                                ReflectionCache.methodCache[-779255673] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (failure: Throwable) {
                            throw failure.cause ?: failure
                        }
                    }
                    table = decodedTable
                }
                var chars = CharArray(length)
                // Copies length characters starting at start; start + length must lie within the
                // table.
                System.arraycopy(table, start, chars, 0, length)
                if (maskBytes != null) {
                    val mixed = CharArray(length)
                    cursor.index = 0
                    var previous = '\u0000'
                    while (true) {
                        val index = cursor.index
                        if (index >= length) {
                            chars = mixed
                            break
                        }
                        val current = chars[index]
                        // A mask byte of exactly 1 selects one reflected two-int transform, and
                        // any other value selects the other. Both get the current character and
                        // the previous output character, so each output depends on the one before
                        // it, starting from zero.
                        if (maskBytes[index].toInt() == 1) {
                            mixed[index] = try {
                                val args = arrayOf<Any?>(current.code, previous.code)
                                var method = ReflectionCache.methodCache[1344417955]
                                if (method == null) {
                                    val complexToFloat = TypedValue.complexToFloat(0)
                                    val owner = ReflectionCache.resolveClass(
                                        19 - (if (complexToFloat > 0.0F) 1 else if (complexToFloat == 0.0F) 0 else -1),
                                        Color.green(0).toChar(),
                                        206 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                                    ) as Class<*>
                                    // The size of parserNameBytes is truncated to a byte before
                                    // widening, so only its low 8 bits select the method name.
                                    method = owner.getMethod(
                                        parserNameFromBytes(0, 0, parserNameBytes!!.size.toByte().toShort()),
                                        intType, intType
                                    )
                                    ReflectionCache.methodCache[1344417955] = method
                                }
                                (method as Method).invoke(null, *args) as Char
                            } catch (failure: Throwable) {
                                throw failure.cause ?: failure
                            }
                        } else {
                            mixed[index] = try {
                                val args = arrayOf<Any?>(current.code, previous.code)
                                var method = ReflectionCache.methodCache[177184505]
                                if (method == null) {
                                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                    val owner = ReflectionCache.resolveClass(
                                        View.getDefaultSize(0, 0) + 18,
                                        KeyEvent.keyCodeFromString("").toChar(),
                                        565 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                                    ) as Class<*>
                                    method = owner.getMethod(parserNameFromBytes(0, 0, 0), intType, intType)
                                    ReflectionCache.methodCache[177184505] = method
                                }
                                (method as Method).invoke(null, *args) as Char
                            } catch (failure: Throwable) {
                                throw failure.cause ?: failure
                            }
                        }
                        // Records the output just written so that the next position mixes against
                        // it.
                        previous = mixed[cursor.index]
                        // Advances the cursor to the next character
                        try {
                            // The loop has no other exit than index reaching length, so it ends
                            // only when this reflected call moves cursor.index forward.
                            val args = arrayOf<Any?>(cursor, cursor)
                            var method = ReflectionCache.methodCache[1992222872]
                            if (method == null) {
                                val owner = ReflectionCache.resolveClass(
                                    18 - TextUtils.indexOf("", '0', 0, 0),
                                    (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                                    973 - TextUtils.getOffsetBefore("", 0)
                                ) as Class<*>
                                method = owner.getMethod(parserNameFromBytes(0, 0, 1), Any::class.java, Any::class.java)
                                ReflectionCache.methodCache[1992222872] = method
                            }
                            (method as Method).invoke(null, *args)
                        } catch (failure: Throwable) {
                            throw failure.cause ?: failure
                        }
                    }
                }
                // Rotates left by rotation, which must not exceed length. For example, with length
                // 5 and rotation 2, the tail is 3 and abcde becomes cdeab.
                if (rotation > 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    val tail = length - rotation
                    System.arraycopy(copy, 0, chars, tail, rotation)
                    System.arraycopy(copy, rotation, chars, 0, tail)
                }
                // Reverses after rotating, so the order of these stages matters: cdeab becomes
                // baedc.
                if (reverse) {
                    val reversed = CharArray(length)
                    cursor.index = 0
                    while (cursor.index < length) {
                        reversed[cursor.index] = chars[length - cursor.index - 1]
                        cursor.index++
                    }
                    chars = reversed
                }
                // Subtracts params[2], the same value as shift, from every character code: a code
                // of 100 with a shift of 3 becomes 97. A zero or negative shift leaves the
                // characters unchanged.
                if (shift > 0) {
                    cursor.index = 0
                    while (cursor.index < length) {
                        chars[cursor.index] = (chars[cursor.index].code - params[2]).toChar()
                        cursor.index++
                    }
                }
                return String(chars)
            }

            // Builds first * 3 + 1 bytes. The first byte is 119 - third, and each later byte adds
            // the next parserNameBytes entry, starting at index 4 - second * 2. With first = 0
            // only one byte is made, so different third arguments give different one-character
            // names.
            private fun parserNameFromBytes(first: Byte, second: Short, third: Short): String {
                val count = first * 3 + 1
                var index = 4 - second * 2
                var value = 119 - third
                val source = parserNameBytes
                val out = ByteArray(count)
                // For a null table the index and start value are adjusted, but a one-byte result
                // returns before the table is read.
                if (source == null) {
                    index++
                    value = count + value
                }
                var position = 0
                while (true) {
                    val next = position + 1
                    out[position] = value.toByte()
                    if (next == count) {
                        return String(out, Charsets.ISO_8859_1)
                    }
                    // Each later byte is the previous byte plus the current table entry; the index
                    // advances only after the entry is read.
                    val step = source!![index]
                    index++
                    value += step
                    position = next
                }
            }
        }
    }
}
