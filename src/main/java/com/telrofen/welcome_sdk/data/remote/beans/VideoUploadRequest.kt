/*
 * Represents a name/value pair read from a JSON HTTP response, with equality on both fields and a
 * text form built from decoded fragments. Parser.parse reads an OkHttp ResponseBody into a
 * JSONObject, decodes the two JSON key names at run time through decodeChars, and builds an
 * instance from their values. toString builds its text from three fragments produced by
 * decodeString, placed around the two fields. Both decoders look up helper methods by reflection
 * once, cache them in DecodeTables.methodCache under numeric ids, and unwrap reflective failures.
 * Many members also step shared modulo-128 counters kept in the companion, which its initializer
 * seeds before any other member runs.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.compose.runtime.internal.StabilityInferred

import java.io.IOException
import java.lang.reflect.Method

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import com.obfuscation.runtime.CharDecoder
import com.obfuscation.runtime.IndexHolder
import com.obfuscation.runtime.tables.DecodeTables

/**
 * Holds one immutable name and value; equals, hashCode and toString all work from just these two
 * fields.
 */
@StabilityInferred(parameters = 0)
class VideoUploadRequest(private val name: String, private val value: String) {

    /**
     * Steps the shared counters from tickOdd before returning name; with the initial tickOdd 1 the
     * sum is 98, which is even, so tickEven becomes 98 and name is returned.
     */
    fun getName(): String {
        val i = tickOdd + 97
        tickEven = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return name
    }

    /**
     * Sets tickOdd from tickEven, then tickEven from that result; with tickEven 14, as the
     * initializer leaves it, tickOdd becomes (14 + 121) % 128 = 7 and tickEven becomes (7 + 7) %
     * 128 = 14 again.
     */
    fun getValue(): String {
        val i = (tickEven + 121) % 128
        tickOdd = i
        val result = value
        tickEven = (i + 7) % 128
        return result
    }

    /**
     * Compares name first and then value, the same two fields that computeHashCode combines. For
     * the same reference the result is the parity of tickEven + 91: with tickEven 14 that is 105,
     * which is odd, so true.
     */
    override fun equals(other: Any?): Boolean = if (this === other) {
        val i = tickEven + 91
        tickOdd = i % 128
        i % 2 != 0
    } else if (other !is VideoUploadRequest) {
        tickEven = (tickOdd + 17) % 128
        false
    } else if (name != other.name) {
        false
    } else value == other.value

    override fun hashCode(): Int {
        // Wraps this in a one-element array because computeHashCode reads the request from
        // args[0].
        return computeHashCode(arrayOf<Any?>(this), -1193001192, 1193001192, System.identityHashCode(this)) as Int
    }

    override fun toString(): String {
        val name = name
        val value = value
        // The result is fragment one, name, fragment two, value, fragment three; 87 is only the
        // starting capacity, and the builder grows for longer text.
        val builder = StringBuilder(87)
        val firstOffset = KeyEvent.normalizeMetaState(0)
        val first = arrayOfNulls<Any>(1)
        // decodeString writes its result into first[0], which is read back, cast and interned
        // before it is appended; each fragment gets a fresh one-element array.
        decodeString("", firstOffset, first)
        val withName = builder.append((first[0] as String).intern()).append(name)
        val secondOffset = -1 - ImageFormat.getBitsPerPixel(0)
        val second = arrayOfNulls<Any>(1)
        decodeString("", secondOffset, second)
        val withValue = withName.append((second[0] as String).intern()).append(value)
        val thirdOffset = ExpandableListView.getPackedPositionType(0L)
        val third = arrayOfNulls<Any>(1)
        decodeString("", thirdOffset, third)
        val result = withValue.append((third[0] as String).intern()).toString()
        // Steps tickOdd only after the text is built, so the counter does not affect the returned
        // string.
        tickOdd = (tickEven + 83) % 128
        return result
    }

    /**
     * Holds the decoding keys, the shared counters and the parse entry points. The initializer
     * runs when the class is first initialized, so key, charKey and both byte sources are set
     * before toString or parse can decode anything.
     */
    companion object Parser {

        /**
         * Byte source that methodName subtracts from, one byte per step; set by initKeyBytes.
         */
        private var keyBytes: ByteArray? = null
        private var seed: Int = 0
        /**
         * Used twice in decodeString: xored with a constant as the seed for CharDecoder.decode,
         * and passed unchanged to the per-character helper.
         */
        private var key: Long = 0
        private var stringTickEven: Int = 0
        private var stringTickOdd: Int = 0
        /**
         * After the initializer's literals, every assignment to tickEven and tickOdd is reduced
         * modulo 128, so both stay within 0..127.
         */
        private var tickEven: Int = 0
        private var tickOdd: Int = 0

        /**
         * Byte source that parserMethodName reads to build the helper names that decodeChars looks
         * up.
         */
        private var parserKeyBytes: ByteArray? = null
        private var parserSeed: Int = 0
        private var charTickEven: Int = 0
        private var charTickOdd: Int = 0
        private var parseTickEven: Int = 0
        private var parseTickOdd: Int = 0
        /**
         * decodeChars reads encodedChars[start + position] for each position, so start + length
         * must not exceed its size.
         */
        private var encodedChars: CharArray = charArrayOf()
        /**
         * Passed with each character to the mixing helper in decodeChars.
         */
        private var charKey: Long = 0

        init {
            initKeyBytes()
            stringTickEven = 0
            stringTickOdd = 1
            tickEven = 0
            tickOdd = 1
            initKey()
            initParserKeyBytes()
            charTickEven = 0
            charTickOdd = 1
            parseTickEven = 0
            parseTickOdd = 1
            encodedChars = charArrayOf()
            charKey = 3941365900233177500L
            // Computed after tickOdd is set to 1, so tickEven starts at 14.
            tickEven = (tickOdd + 13) % 128
        }

        @JvmStatic
        fun computeHashCode(args: Array<Any?>, negativeKey: Int, positiveKey: Int, identityHash: Int): Any {
            val request = args[0] as VideoUploadRequest
            val i = tickOdd + 31
            tickEven = i % 128
            return if (i % 2 != 0) {
                request.name.hashCode() * 28 % request.value.hashCode()
            } else {
                request.name.hashCode() * 31 + request.value.hashCode()
            }
        }

        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun parse(body: ResponseBody): VideoUploadRequest {
            // Chooses the path by the parity of tickOdd + 109; with tickOdd 1 the sum is 110,
            // which is even, so the request from parseBody is returned.
            val i = tickOdd + 109
            tickEven = i % 128
            if (i % 2 != 0) {
                parseBody(body)
                throw NullPointerException()
            }
            return parseBody(body)
        }

        @Throws(IOException::class, JSONException::class)
        fun parseBody(body: ResponseBody): VideoUploadRequest {
            // ResponseBody.string() reads the whole body and closes it, so the body cannot be read
            // again. IOException comes from this read, and JSONException comes from the JSONObject
            // constructor when the text is not a JSON object.
            val text = body.string()
            val json = JSONObject(text)
            // Start, length and mask for each key are computed from platform calls with fixed
            // arguments; decodeChars then turns that slice of encodedChars into the JSON key name.
            val firstStart = -1 - TextUtils.lastIndexOf("", '0')
            val firstLength = TextUtils.lastIndexOf("", '0') + 4
            val firstMask = (MotionEvent.axisFromString("") + 1).toChar()
            val firstKey = arrayOfNulls<Any>(1)
            decodeChars(firstStart, firstLength, firstMask, firstKey)
            // optString returns an empty string for an absent key and the text form of non-string
            // values, so a missing field gives an empty name rather than an exception.
            val name = json.optString((firstKey[0] as String).intern())
            val uptime = SystemClock.uptimeMillis()
            // The sign of uptimeMillis adds -1, 0 or 1 to a base of 2, so a positive uptime gives
            // a start of 3.
            val secondStart = (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 2
            val secondLength = TextUtils.lastIndexOf("", '0', 0) + 12
            val secondMask = (TextUtils.lastIndexOf("", '0') + 56961).toChar()
            val secondKey = arrayOfNulls<Any>(1)
            decodeChars(secondStart, secondLength, secondMask, secondKey)
            val value = json.optString((secondKey[0] as String).intern())
            val request = VideoUploadRequest(name, value)
            val i = parseTickOdd + 125
            parseTickEven = i % 128
            if (i % 2 != 0) {
                throw NullPointerException()
            }
            return request
        }

        // Decoding helpers are resolved reflectively and cached by id in DecodeTables.methodCache
        private fun decodeString(encoded: String?, offset: Int, out: Array<Any?>) {
            stringTickOdd = (stringTickEven + 15) % 128
            val source = encoded?.toCharArray()
            val decoder = CharDecoder()
            // The first four chars of the returned array serve as a repeating key and are excluded
            // from the final string.
            val chars = CharDecoder.decode(key xor -0x2de9ce4999426b83L, source, offset)
            decoder.cursor = 4
            stringTickOdd = (stringTickEven + 21) % 128
            while (true) {
                val cursor = decoder.cursor
                if (cursor >= chars.size) {
                    break
                }
                stringTickEven = (stringTickOdd + 29) % 128
                val index = cursor - 4
                decoder.index = index
                // Each char after the header is xored with one of the four header chars, chosen by
                // cursor % 4; cursor 6 pairs with chars[2], and cursor 8 wraps back to chars[0].
                val mixed = (chars[cursor].code xor chars[cursor % 4].code).toLong()
                val decodedChar = try {
                    val cache = DecodeTables.methodCache
                    // The helper is looked up on the first miss, stored under id 1366391711 and
                    // reused by every later character and string.
                    var method = cache[1366391711]
                    if (method == null) {
                        val owner = DecodeTables.loadClass(
                            18 - TextUtils.getTrimmedLength(""),
                            (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                            564 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                        ) as Class<*>
                        val zero: Byte = 0
                        // methodName builds the name, and getMethod resolves a static method
                        // taking three primitive longs, matching the three Long arguments passed
                        // to invoke.
                        val methodName = methodName(zero.toInt(), zero, (zero + 1).toByte())
                        val longType = Long::class.javaPrimitiveType
                        method = owner.getMethod(methodName, longType, longType, longType)
                        cache[1366391711] = method
                    }
                    (method as Method).invoke(null, mixed, index.toLong(), key) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps helper failures in InvocationTargetException; rethrowing
                    // the cause surfaces the helper's own exception, or e itself when there is no
                    // cause.
                    throw e.cause ?: e
                }
                chars[cursor] = decodedChar
                // Nothing else in the loop changes decoder.cursor, so whether the loop ends
                // depends on this call, which receives the decoder, updating it.
                try {
                    val cache = DecodeTables.methodCache
                    var method = cache[1620781711]
                    if (method == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val owner = DecodeTables.loadClass(
                            18 - KeyEvent.getModifierMetaStateMask().toByte(),
                            (44892 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)).toChar(),
                            168 - TextUtils.indexOf("", '0', 0, 0)
                        ) as Class<*>
                        val zero: Byte = 0
                        method = owner.getMethod(methodName(zero.toInt(), zero, zero), Any::class.java, Any::class.java)
                        cache[1620781711] = method
                    }
                    (method as Method).invoke(null, decoder, decoder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Drops the four header chars; offset 4 with count size - 4 requires the array to hold
            // at least four chars.
            out[0] = String(chars, 4, chars.size - 4)
        }

        /**
         * Works in two passes: first each encoded char is transformed and mixed into a long, then
         * each long is narrowed to a char. A length of 0 skips both loops and returns a
         * zero-length string.
         */
        private fun decodeChars(start: Int, length: Int, mask: Char, out: Array<Any?>) {
            val holder = IndexHolder()
            val values = LongArray(length)
            holder.index = 0
            charTickEven = (charTickOdd + 105) % 128
            val intType = Int::class.javaPrimitiveType
            while (true) {
                val position = holder.index
                if (position >= length) {
                    break
                }
                charTickOdd = (charTickEven + 9) % 128
                val encoded = encodedChars[start + position]
                val transformed = try {
                    val cache = DecodeTables.methodCache
                    var method = cache[2125236548]
                    if (method == null) {
                        val pointLength = PointF.length(0.0f, 0.0f)
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val owner = DecodeTables.loadClass(
                            18 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1),
                            (View.MeasureSpec.makeMeasureSpec(0, 0) + 27884).toChar(),
                            546 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                        ) as Class<*>
                        val zero: Byte = 0
                        method = owner.getMethod(
                            parserMethodName(zero.toShort(), zero.toInt(), (zero.toInt() or 8).toShort()),
                            intType
                        )
                        cache[2125236548] = method
                    }
                    (method as Method).invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val index = holder.index.toLong()
                val mixed = try {
                    val cache = DecodeTables.methodCache
                    var method = cache[-2117570209]
                    if (method == null) {
                        val owner = DecodeTables.loadClass(
                            20 - View.MeasureSpec.getSize(0),
                            Color.red(0).toChar(),
                            1209 - Color.alpha(0)
                        ) as Class<*>
                        val zero: Byte = 0
                        val longType = Long::class.javaPrimitiveType
                        method = owner.getMethod(
                            parserMethodName(zero.toShort(), zero.toInt(), (zero.toInt() or 9).toShort()),
                            longType, longType, longType, intType
                        )
                        cache[-2117570209] = method
                    }
                    (method as Method).invoke(null, transformed, index, charKey, mask.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                values[position] = mixed
                // holder.index, read at the top of the loop, is changed only through this call, as
                // with the cursor in decodeString.
                try {
                    val cache = DecodeTables.methodCache
                    var method = cache[-349473206]
                    if (method == null) {
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val owner = DecodeTables.loadClass(
                            19 - ExpandableListView.getPackedPositionType(0L),
                            (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1).toChar(),
                            KeyEvent.normalizeMetaState(0) + 713
                        ) as Class<*>
                        val zero: Byte = 0
                        method = owner.getMethod(
                            parserMethodName(zero.toShort(), zero.toInt(), zero.toShort()),
                            Any::class.java, Any::class.java
                        )
                        cache[-349473206] = method
                    }
                    (method as Method).invoke(null, holder, holder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val chars = CharArray(length)
            // Resets the shared index so the second pass walks the same positions from 0.
            holder.index = 0
            while (true) {
                val position = holder.index
                if (position >= length) {
                    break
                }
                // toInt().toChar() keeps only the low 16 bits; a value of 0x10041 becomes 'A'
                // (0x41).
                chars[position] = values[position].toInt().toChar()
                try {
                    val cache = DecodeTables.methodCache
                    // Uses the same cache id as the first pass's index helper, so once that pass
                    // has stored it, this lookup reuses that entry.
                    var method = cache[-349473206]
                    if (method == null) {
                        val owner = DecodeTables.loadClass(
                            19 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                            ExpandableListView.getPackedPositionGroup(0L).toChar(),
                            View.MeasureSpec.getSize(0) + 713
                        ) as Class<*>
                        val zero: Byte = 0
                        method = owner.getMethod(
                            parserMethodName(zero.toShort(), zero.toInt(), zero.toShort()),
                            Any::class.java, Any::class.java
                        )
                        cache[-349473206] = method
                    }
                    (method as Method).invoke(null, holder, holder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(chars)
        }

        // Builds a reflective method name from keyBytes
        private fun methodName(offset: Int, lengthSeed: Byte, valueSeed: Byte): String {
            var current = 105 - valueSeed * 6
            // The length is lengthSeed * 4 + 1, and the first byte is written before any source
            // byte is read, so the calls here with lengthSeed 0 return a one-byte name without
            // reading keyBytes.
            val length = lengthSeed * 4 + 1
            val source = keyBytes
            var position = 4 - offset * 3
            val result = ByteArray(length)
            var written: Int
            // When source is null, position and current are adjusted once before the loop;
            // otherwise both keep the values computed above.
            if (source == null) {
                var next = position
                next++
                current = -position + current
                position = next
                written = 0
            } else {
                written = 0
            }
            while (true) {
                val count = written + 1
                result[written] = current.toByte()
                if (count == length) {
                    // ISO_8859_1 maps each byte to exactly one char, so the name has exactly
                    // length chars.
                    return String(result, Charsets.ISO_8859_1)
                }
                // Each further byte is the previous value minus the next source byte, read forward
                // from position.
                val step = source!![position]
                position++
                current = -step + current
                written = count
            }
        }

        // Builds a reflective method name from parserKeyBytes
        private fun parserMethodName(offset: Short, lengthSeed: Int, valueSeed: Short): String {
            // The length is 1 - lengthSeed * 3, so the lengthSeed 0 passed by decodeChars gives
            // one byte; valueSeed only sets the starting value.
            val length = 1 - lengthSeed * 3
            var current = 111 - valueSeed
            val source = parserKeyBytes
            var position = 4 - offset * 3
            val result = ByteArray(length)
            var written: Int
            if (source == null) {
                current = -current + length
                position++
                written = 0
            } else {
                written = 0
            }
            while (true) {
                val count = written + 1
                result[written] = current.toByte()
                if (count == length) {
                    return String(result, Charsets.ISO_8859_1)
                }
                // Subtracts each source byte in turn, as methodName does, but reads
                // parserKeyBytes.
                current = -source!![position] + current
                position++
                written = count
            }
        }

        /**
         * Sets the byte source for methodName, together with seed.
         */
        private fun initKeyBytes() {
            keyBytes = byteArrayOf()
            seed = 209
        }

        /**
         * Sets the key that decodeString uses; the initializer calls this before anything can
         * decode.
         */
        private fun initKey() {
            key = -1779794624752176569L
        }

        /**
         * Sets the byte source for parserMethodName, together with parserSeed.
         */
        private fun initParserKeyBytes() {
            parserKeyBytes = byteArrayOf()
            parserSeed = 31
        }
    }
}
