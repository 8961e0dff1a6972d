/*
 * Turns an HTTP response body into a RecordList. It parses the body as a JSON object and builds
 * the array key through decodeString. It then maps each array entry with SectionBean::fromJson
 * through the project's mapNonNull extension. decodeString rebuilds a string one char at a time
 * from the byte or short tables, with each char derived from the one before it. It resolves helper
 * methods by reflection through ReflectionCache, which stores each Method under an int key so
 * later calls skip the lookup, and decodeName supplies the names for some of those lookups. All
 * tables and counters live in the companion object and are shared by every call.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.commons.extensions.getArrayOrEmpty
import com.telrofen.welcome_sdk.commons.extensions.mapNonNull
import com.obfuscator.runtime.DecodeState5
import com.obfuscator.runtime.reflect.ReflectionCache
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.lang.reflect.Method

/**
 * Holds the parsed sections; in this code only parseRecords builds it, passing the list already
 * mapped from the JSON array.
 */
class RecordList(items: List<SectionBean>) {

    val items: List<SectionBean> = items
        get() {
            val step = readStep + 39
            readCounter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return field
        }

    /**
     * Companion state is static, so concurrent parseRecords calls read and write the same counters
     * and tables with no locking.
     */
    companion object RecordListParser {
        /**
         * Each table entry is XORed with this value as a Long and then narrowed, so only its low 8
         * bits (bytes) or low 16 bits (shorts) affect the result.
         */
        private const val MASK = 0x1cff6c6b20883232L

        /**
         * Source bytes for decodeName; init sets it to an empty array, so decodeName takes its
         * non-null branch.
         */
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        private var decodeCounter = 0
        private var decodeStep = 1
        private var parseCounter = 0
        private var parseStep = 1
        private var offsetKey = -1519655844
        private var lengthKey = 545796632
        private var seedKey = 165245035
        /**
         * Byte table for decodeString; when it is null, decodeString reads encodedShorts instead,
         * which must then be non-null or the !! throws.
         */
        private var encodedBytes: ByteArray? = byteArrayOf()
        private var encodedShorts: ShortArray? = null
        private var readStep = 0
        private var readCounter = 1

        init {
            nameBytes = byteArrayOf()
            nameSeed = 57
            readCounter = (readStep + 9) % 128
        }

        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun parseRecords(body: ResponseBody): RecordList {
            readStep = (readCounter + 99) % 128
            // body.string() consumes the response body, so it cannot be read again afterward;
            // malformed JSON raises JSONException, which is declared together with IOException.
            val json = JSONObject(body.string())
            val keyIndex = -43 - Color.alpha(0)
            val charShift = (Color.alpha(0) - 34).toShort()
            val threadTime = SystemClock.currentThreadTimeMillis()
            // Only the sign of the thread time matters here: any reading of zero or more subtracts
            // 1, so the seed is the same for all such readings.
            val seed = -693191149 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
            val mask = (ExpandableListView.getPackedPositionChild(0L) + 94).toByte()
            val uptime = SystemClock.uptimeMillis()
            // Only the sign of uptime matters: a positive reading subtracts 1 from the base, and
            // zero subtracts nothing.
            val offset = 2048666003 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)
            // decodeString returns its result through this one-slot array rather than a return
            // value; slot 0 holds a String once it completes.
            val decoded = arrayOfNulls<Any>(1)
            decodeString(keyIndex, charShift, seed, mask, offset, decoded)
            // The decoded key is interned before use, so the lookup receives the canonical String
            // instance.
            val records = RecordList(
                items = json.getArrayOrEmpty((decoded[0] as String).intern()).mapNonNull(
                    SectionBean::fromJson
                )
            )
            val step = parseStep + 71
            parseCounter = step % 128
            if (step % 2 != 0) {
                val unused = 30 / 0
            }
            readCounter = (readStep + 103) % 128
            return records
        }

        // Rebuilds an obfuscated string into result[0]; reflective failures surface as their cause.
        private fun decodeString(
            keyIndex: Int,
            charShift: Short,
            seed: Int,
            mask: Byte,
            offset: Int,
            result: Array<Any?>
        ) {
            try {
                // state carries position, count, current and previous char between steps and is
                // also passed to the reflective helper, so each call needs a new instance.
                val state = DecodeState5()
                val builder = StringBuilder()
                val lengthSeed = lengthKey
                val intType = Int::class.javaPrimitiveType
                val lengthArgs = arrayOf<Any?>(keyIndex, lengthSeed)
                val cache = ReflectionCache.methodCache
                // Key -281139680 is shared with the index lookup below: whichever lookup runs
                // first stores its Method, and the other reuses it.
                var lengthMethod = cache.get(-281139680)
                if (lengthMethod == null) {
                    lengthMethod = (ReflectionCache.loadClass(
                        Process.getGidForName("") + 17,
                        (Color.rgb(0, 0, 0) + 16813871).toChar(),
                        34 - TextUtils.getTrimmedLength("")
                    ) as Class<*>).getMethod("", intType, intType)
                    cache.put(-281139680, lengthMethod)
                }
                var length = (lengthMethod as Method).invoke(null, *lengthArgs) as Int
                // A result of -1 makes the branch below recompute the length from the tables
                // instead.
                val escaped = if (length == -1) 1 else 0
                if (escaped != 0) {
                    decodeCounter = (decodeStep + 21) % 128
                    var bytes = encodedBytes
                    if (bytes != null) {
                        val size = bytes.size
                        val converted = ByteArray(size)
                        // Each byte goes through a reflectively loaded one-int method, and the
                        // results fill a new array; encodedBytes itself is not modified.
                        for (i in 0 until size) {
                            val byteArgs = arrayOf<Any?>(bytes[i].toInt())
                            val byteCache = ReflectionCache.methodCache
                            var byteMethod = byteCache.get(1704374954)
                            if (byteMethod == null) {
                                val owner = ReflectionCache.loadClass(
                                    20 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                                    (60029 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                                    1131 - Color.alpha(0)
                                ) as Class<*>
                                val zero: Byte = 0
                                byteMethod = owner.getMethod(
                                    decodeName(zero, zero.toInt(), (zero + 1).toByte()),
                                    intType
                                )
                                byteCache.put(1704374954, byteMethod)
                            }
                            converted[i] = (byteMethod as Method).invoke(null, *byteArgs) as Byte
                        }
                        bytes = converted
                    }
                    if (bytes != null) {
                        val source = encodedBytes
                        val offsetSeed = offsetKey
                        val indexArgs = arrayOf<Any?>(offset, offsetSeed)
                        val indexCache = ReflectionCache.methodCache
                        var indexMethod = indexCache.get(-281139680)
                        if (indexMethod == null) {
                            indexMethod = (ReflectionCache.loadClass(
                                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 16,
                                (36655 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
                                TextUtils.lastIndexOf("", '0', 0, 0) + 35
                            ) as Class<*>).getMethod("", intType, intType)
                            indexCache.put(-281139680, indexMethod)
                        }
                        val index = (indexMethod as Method).invoke(null, *indexArgs) as Int
                        // The length is the table byte at the looked-up index, XORed and narrowed,
                        // plus the XORed lengthKey, then narrowed again to a signed byte, so it
                        // lies in -128..127.
                        length = ((source!![index].toLong() xor MASK).toInt().toByte() +
                                (lengthKey.toLong() xor MASK).toInt()).toByte().toInt()
                    } else {
                        // Without the byte table, the short table is indexed directly by offset
                        // plus the XORed offsetKey, and the sum is narrowed to a signed short.
                        length = ((encodedShorts!![offset + (offsetKey.toLong() xor MASK).toInt()].toLong() xor MASK)
                            .toInt().toShort() + (lengthKey.toLong() xor MASK).toInt()).toShort().toInt()
                    }
                }
                // A length of zero or less skips decoding, and result[0] becomes an empty string.
                if (length > 0) {
                    val step = decodeStep + 105
                    decodeCounter = step % 128
                    val start: Int
                    val extra: Int
                    if (step % 2 != 0) {
                        start = (offset shr length shr 3) % (offsetKey + 2089507959486296626L).toInt()
                        extra = if ((escaped xor 1) != 1) 1 else 0
                    } else {
                        start = offset + length - 2 + (offsetKey.toLong() xor MASK).toInt()
                        extra = if (escaped == 1) 1 else 0
                    }
                    // position marks the next table slot to read; the loop reads it and then moves
                    // it down by one, so chars come from the table in descending index order.
                    state.position = start + extra
                    val seedValue = seedKey
                    val appendArgs = arrayOf<Any?>(state, seed, seedValue, builder)
                    val appendCache = ReflectionCache.methodCache
                    var appendMethod = appendCache.get(-1761541573)
                    if (appendMethod == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val owner = ReflectionCache.loadClass(
                            (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 20,
                            View.combineMeasuredStates(0, 0).toChar(),
                            1011 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                        ) as Class<*>
                        val zero: Byte = 0
                        appendMethod = owner.getMethod(
                            decodeName(zero, zero.toInt(), zero),
                            Any::class.java, intType, intType, Any::class.java
                        )
                        appendCache.put(-1761541573, appendMethod)
                    }
                    // The helper's return value is cast to StringBuilder and state.current is
                    // appended to it, so the first char is whatever state.current holds after the
                    // call.
                    val appended = (appendMethod as Method).invoke(null, *appendArgs)
                    (appended as StringBuilder).append(state.current)
                    state.previous = state.current
                    var plainBytes = encodedBytes
                    if (plainBytes != null) {
                        val size = plainBytes.size
                        val converted = ByteArray(size)
                        for (i in 0 until size) {
                            converted[i] = (plainBytes[i].toLong() xor MASK).toInt().toByte()
                        }
                        plainBytes = converted
                    }
                    // Selects the byte table when encodedBytes is non-null and the short table
                    // otherwise, for every step of the loop.
                    val hasBytes = if (plainBytes != null) 1 else 0
                    // The first char is already in the builder, so the loop adds the remaining
                    // length - 1 chars.
                    state.count = 1
                    while (state.count < length) {
                        val loopStep = decodeCounter + 17
                        var next = loopStep % 128
                        decodeStep = next
                        if (loopStep % 2 == 0) {
                            val unused = 88 / 0
                        }
                        if (hasBytes == 0) {
                            // Each char is the previous char's code plus ((table value +
                            // charShift), narrowed, XOR mask); for example, previous 'a' (97) with
                            // a term of 2 gives 'c' (99). The sum is truncated to a Char, so it
                            // wraps at 65536.
                            val value = (encodedShorts!![state.position--].toLong() xor MASK).toInt().toShort()
                            state.current = (state.previous.code +
                                    ((value + charShift).toShort().toInt() xor mask.toInt())).toChar()
                        } else {
                            next += 3
                            decodeCounter = next % 128
                            // Same step as the short branch, but the term is narrowed to a signed
                            // byte before the XOR with mask.
                            val value = (encodedBytes!![state.position--].toLong() xor MASK).toInt().toByte()
                            state.current = (state.previous.code +
                                    ((value + charShift).toByte().toInt() xor mask.toInt())).toChar()
                        }
                        builder.append(state.current)
                        state.previous = state.current
                        state.count++
                    }
                }
                // Runs on every path that does not throw, including non-positive lengths, so
                // callers find a String in slot 0 whenever decodeString returns.
                result[0] = builder.toString()
            } catch (e: Throwable) {
                // Method.invoke wraps a helper's exception in InvocationTargetException, so
                // rethrowing the cause lets the helper's own exception reach parseRecords; a
                // throwable with no cause is rethrown as it is.
                throw e.cause ?: e
            }
        }

        /**
         * Builds a name as a running sum: it starts from value 101 - third at index first*2+4, and
         * each further output byte is the previous value plus the next byte of nameBytes. Each
         * byte becomes one char.
         */
        private fun decodeName(first: Byte, second: Int, third: Byte): String {
            val source = nameBytes
            var value = 101 - third
            var index = first * 2 + 4
            val scaled = second * 4
            // The output holds 1 - 4*second bytes, and the loop stops once position reaches
            // -4*second; with second 0, as both callers pass, that is one byte, written and
            // returned on the first pass without reading nameBytes.
            val out = ByteArray(1 - scaled)
            val last = 0 - scaled
            var position: Int
            if (source == null) {
                var next = index
                next++
                value = index + value
                index = next
                position = 0
            } else {
                position = 0
            }
            while (true) {
                out[position] = value.toByte()
                if (position == last) {
                    // Each byte maps to one char with a zero high byte.
                    return String(CharArray(out.size) { (out[it].toInt() and 0xFF).toChar() })
                }
                position++
                val b = source!![index]
                index++
                value = b + value
            }
        }
    }
}
