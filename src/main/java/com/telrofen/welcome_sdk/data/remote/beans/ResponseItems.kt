/*
 * Parses a network response body as a JSON object and turns one of its arrays into a list of
 * CheckItem values, in array order. The key of that array is not written out: parse asks decode to
 * rebuild it and gets it back through a one-slot array. decode builds each output char with a
 * CipherState and helper methods found by reflection on classes from ReflectionCache.loadClass.
 * Each helper is stored in the shared ReflectionCache.methods map under a fixed integer key, so
 * later calls reuse it instead of looking it up again. methodName builds the helpers' names from
 * seed values and the nameBytes steps.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.media.AudioTrack
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.commons.extensions.getArrayOrEmpty
import com.protect.cipher.CipherState
import com.protect.cipher.loader.ReflectionCache
import java.lang.reflect.Method
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * Holds the list of [CheckItem] entries parsed from a response body.
 *
 * @property items The parsed items.
 */
internal class ResponseItems(
    /**
     * The parsed items
     */
    val items: List<CheckItem>,
) {
    companion object {
        /**
         * Each of these three keys is XORed with KEY_MASK and folded into every decoded char in
         * decode.
         */
        private const val LONG_KEY = 1918581487221943345L
        private const val INT_KEY = 1180132952
        private const val CHAR_KEY = '\u6658'

        // Bit pattern 0xE421449F46576658
        private const val KEY_MASK = -0x1bdebb60b9a899a8L

        /**
         * Step values that methodName subtracts one by one, read from index offset*4+4 onward.
         */
        private val nameBytes: ByteArray? = byteArrayOf()
        /**
         * decode adds 2 to this to get the seed for the name of its combine helper.
         */
        private val nameSeed = 16

        /**
         * Parses a raw [ResponseBody] into a [ResponseItems] model.
         *
         * @param responseBody The body of the network response
         * @return A [ResponseItems] object containing parsed items
         */
        @JvmStatic
        fun parse(responseBody: ResponseBody): ResponseItems {
            // ResponseBody.string reads and consumes the whole body, so the body cannot be read a
            // second time.
            val jsonObject = JSONObject(responseBody.string())
            // The mask char and the shift below come from platform calls at run time; decode
            // applies them to its key and table copies.
            val mask = (KeyEvent.getModifierMetaStateMask().toByte() + 25004).toChar()
            val shift = -165045151 - Color.rgb(0, 0, 0)
            // decode has no return value; it leaves its string in slot 0 of this array.
            val arguments = arrayOfNulls<Any>(1)
            decode("", mask, "", shift, "", arguments)
            // The decoded string, interned, is the key of the array read here.
            val arrayObj = jsonObject.getArrayOrEmpty((arguments[0] as String).intern())

            // getJSONObject throws a JSONException if any element is not an object, so one bad
            // element fails the whole parse.
            val checkItem = (0 until arrayObj.length()).map { arrayObj.getJSONObject(it) }
            return ResponseItems(
                items = checkItem.map { CheckItem.fromJson(it) }
            )
        }

        /**
         * Decodes a protected string literal; the result is stored in [out] at index 0.
         */
        private fun decode(
            keySource: String,
            keyMask: Char,
            tableSource: String,
            tableShift: Int,
            payload: String,
            out: Array<Any?>,
        ) {
            // The key and table are copied into new arrays because mask and table are rewritten on
            // every step, and each step depends on the values the steps before it left behind.
            val data = payload.toCharArray()
            val tableChars = tableSource.toCharArray()
            val keyChars = keySource.toCharArray()
            val state = CipherState()
            val mask = CharArray(keyChars.size)
            val table = CharArray(tableChars.size)
            System.arraycopy(keyChars, 0, mask, 0, keyChars.size)
            System.arraycopy(tableChars, 0, table, 0, tableChars.size)
            // Only the first key char and the third table char are changed by the arguments; the
            // table must hold at least three chars.
            mask[0] = (mask[0].code xor keyMask.code).toChar()
            table[2] = (table[2].code + tableShift).toChar()
            val result = CharArray(data.size)
            // state.index is the loop counter, and the reflective helpers read and update the same
            // state object.
            state.index = 0
            while (state.index < data.size) {
                try {
                    // Each helper is resolved the first time its slot in the shared map is empty,
                    // then stored for reuse.
                    val methods = ReflectionCache.methods
                    var readFirst = methods[-825059902]
                    if (readFirst == null) {
                        val type = ReflectionCache.loadClass(
                            18 - TextUtils.getTrimmedLength(""),
                            (27884 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                            KeyEvent.getModifierMetaStateMask().toByte() + 547,
                        ) as Class<*>
                        val zero: Byte = 0
                        readFirst = type.getMethod(methodName(zero, zero, zero), Any::class.java)
                        methods[-825059902] = readFirst
                    }
                    // The helper turns the current state into an index into table.
                    val firstIndex = (readFirst as Method).invoke(null, state) as Int

                    var readSecond = methods[793057651]
                    if (readSecond == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        val type = ReflectionCache.loadClass(
                            Color.rgb(0, 0, 0) + 16777236,
                            ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar(),
                            1111 - KeyEvent.normalizeMetaState(0),
                        ) as Class<*>
                        val one: Byte = 1
                        val zero = (one - 1).toByte()
                        readSecond = type.getMethod(methodName(one, zero, zero), Any::class.java)
                        methods[793057651] = readSecond
                    }
                    val secondIndex = (readSecond as Method).invoke(null, state) as Int

                    // Reading mask at state.index % 4 means the key must have at least four chars.
                    val firstProduct = mask[state.index % 4].code * 32718
                    val firstEntry = table[firstIndex]
                    var advance = methods[-127784154]
                    val intType = Int::class.javaPrimitiveType
                    if (advance == null) {
                        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                        advance = (ReflectionCache.loadClass(
                            Color.alpha(0) + 17,
                            ((if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 34565).toChar(),
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 67,
                        ) as Class<*>).getMethod("", Any::class.java, intType, intType)
                        methods[-127784154] = advance
                    }
                    (advance as Method).invoke(null, state, firstProduct, firstEntry.code)

                    val secondProduct = mask[secondIndex].code * 32718
                    val secondEntry = table[firstIndex]
                    var combine = methods[1811629050]
                    if (combine == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val minVolume = AudioTrack.getMinVolume()
                        val type = ReflectionCache.loadClass(
                            19 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                            (1 - (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1)).toChar(),
                            750 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                        ) as Class<*>
                        val seed = (nameSeed + 2).toByte()
                        val zero: Byte = 0
                        combine = type.getMethod(methodName(seed, zero, zero), intType, intType)
                        methods[1811629050] = combine
                    }
                    // The combined char replaces the table entry at secondIndex, and mask at that
                    // index takes state.value, so the next step sees both changes.
                    val combined = (combine as Method).invoke(null, secondProduct, secondEntry.code) as Char

                    table[secondIndex] = combined
                    mask[secondIndex] = state.value
                    val current = state.value
                    val index = state.index
                    // The three constant terms do not depend on the index, so they reduce to one
                    // fixed value; each output char is therefore the payload char XOR state.value
                    // XOR that value, cut to 16 bits by toInt().toChar().
                    val mixed = (current.code xor data[index].code).toLong() xor
                        (LONG_KEY xor KEY_MASK) xor
                        (INT_KEY.toLong() xor KEY_MASK).toInt().toLong() xor
                        (CHAR_KEY.code.toLong() xor KEY_MASK).toInt().toChar().code.toLong()
                    result[index] = mixed.toInt().toChar()
                    state.index = index + 1
                } catch (e: Throwable) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException;
                    // rethrowing its cause lets the helper's own exception reach the caller.
                    throw e.cause ?: e
                }
            }
            // The output has exactly as many chars as the payload.
            out[0] = String(result)
        }

        /**
         * Builds a reflective method name from the stored name bytes.
         */
        private fun methodName(seed: Byte, length: Byte, offset: Byte): String {
            // The name is length*4+1 bytes long. With length 0 the loop stores one byte and
            // returns at once, so that name is a single char set by seed alone.
            val last = length * 4
            // The first byte is 120 minus three times the seed. With length 1, five bytes are
            // stored, and each byte after the first is the one before it minus the next step from
            // nameBytes.
            var value = 120 - seed * 3
            var position = offset * 4 + 4
            val source = nameBytes
            val bytes = ByteArray(last + 1)
            var index: Int
            // When there is no source, the starting value becomes the start position minus last
            // instead of coming from the seed.
            if (source == null) {
                val start = position
                index = 0
                position++
                value = start + -last
            } else {
                index = 0
            }
            while (true) {
                // toByte keeps the low eight bits of value, so a running value that goes below
                // zero wraps around.
                bytes[index] = value.toByte()
                if (index == last) {
                    // Each byte maps to the char with the same low eight bits
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                index++
                val step = source!![position]
                position++
                value += -step
            }
        }
    }
}
