/*
 * Builds the exception's message at run time. Each construction calls initMessage, which passes
 * derived mask and shift values to decryptText. decryptText copies two key strings, changes one
 * char of each with mask and shift, then walks the cipher text one char at a time. Four static
 * methods found by reflection use a DecodeState to pick key positions, update the state and
 * produce a key char, which is xored with the cipher char and three masked fields. Found Methods
 * are cached in ReflectionCache.methodCache under fixed keys, and the companion init sets the byte
 * table, keyOffset and xor fields before any message is built.
 */
package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

import android.graphics.Color
import android.os.Process
import android.text.AndroidCharacter
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.Keep
import com.runtime.reflect.DecodeState
import com.runtime.reflect.DecodeTables.ReflectionCache
import java.lang.reflect.Method
import kotlin.math.sign

@Keep
class UnknownException : VideoSelfieException(initMessage()) {

    private companion object {
        private var encodedBytes: ByteArray? = null
        /**
         * keyOffset minus 4 or 5 becomes the value seed of two method names, so changing it
         * changes which methods are looked up.
         */
        private var keyOffset = 0
        private var xorChar: Char = 0.toChar()
        /**
         * xorLong, xorInt and xorChar are each xored with one 64-bit mask in decryptText, and only
         * the low 16 bits of their combined value reach a char.
         */
        private var xorLong: Long = 0
        private var xorInt = 0
        private var stateA = 0
        private var stateB = 0
        private var seedA = 0
        private var seedB = 0

        /**
         * keyOffset is zeroed and then set to 22 by initEncoding; initKeys must also run before
         * the first message is built.
         */
        init {
            keyOffset = 0
            initEncoding()
            stateA = 0
            stateB = 1
            seedA = 0
            seedB = 1
            initKeys()
            seedB = (seedA + 31) % 128
        }

        private fun initMessage(): String {
            val complexToFloat = TypedValue.complexToFloat(0)
            // complexToFloat(0) is 0.0f, so the sign term is 0 and mask is char 57731.
            val mask = ((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 57731).toChar()
            // getMirror returns the mirror of '0', or '0' itself when none exists, and its code
            // minus 251745494 is the shift added to keyB's third char.
            val shift = AndroidCharacter.getMirror('0').code - 251745494
            val out = arrayOfNulls<Any>(1)
            decryptText("", mask, "", shift, "", out)
            return (out[0] as String).intern()
        }

        // Decodes cipher with the two key tables and stores the text in out[0].
        private fun decryptText(
            keyA: String?,
            mask: Char,
            keyB: String?,
            shift: Int,
            cipher: String?,
            out: Array<Any?>
        ) {
            // stateA starts at 0 and is later set to (stateB + 123) % 128 with stateB odd, so it
            // stays even and counter stays odd. For example, 0 gives counter 125, then stateA
            // becomes 120 and the next counter is 245, so the throw is not reached.
            val counter = stateA + 125
            stateB = counter % 128
            if (counter % 2 == 0) {
                throw NullPointerException()
            }
            // keyA, keyB and cipher must all be non-null, since the !! checks below throw
            // otherwise.
            val cs = cipher?.toCharArray()
            val keyBChars: CharArray?
            if (keyB != null) {
                keyBChars = keyB.toCharArray()
                stateA = (stateB + 123) % 128
            } else {
                keyBChars = null
            }
            val keyAChars = keyA?.toCharArray()
            val keyACost = DecodeState()
            // Working copies keep later writes to cs1 and cs2 off the input arrays.
            val cs1 = CharArray(keyAChars!!.size)
            val cs2 = CharArray(keyBChars!!.size)
            System.arraycopy(keyAChars, 0, cs1, 0, cs1.size)
            System.arraycopy(keyBChars, 0, cs2, 0, cs2.size)
            // Only cs1[0] and cs2[2] are changed, so keyA needs at least one char and keyB at
            // least three.
            cs1[0] = (cs1[0].code xor mask.code).toChar()
            cs2[2] = (cs2[2].code + shift).toChar()
            val result = CharArray(cs!!.size)
            keyACost.label = 0
            while (keyACost.label < result.size) {
                // This reflected call reads keyACost and returns an index into cs2; the next
                // returns an index used in both cs1 and cs2.
                val keyIndex = try {
                    val args = arrayOf<Any?>(keyACost)
                    val cache = ReflectionCache.methodCache
                    var method = cache[-825059902]
                    if (method == null) {
                        val classId = Color.alpha(0) + 18
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val cls = ReflectionCache.loadClass(
                            classId,
                            (zoomControlsTimeout.sign + 27883).toChar(),
                            (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 546
                        ) as Class<*>
                        // With indexSeed -1 and lengthSeed 0 the name is one byte; if encodedBytes
                        // is non-null, valueSeed 22 - 4 = 18 gives byte value 18 * 3 + 66 = 120.
                        method = cls.getMethod(decodeString((keyOffset - 4).toByte().toShort(), -1, 0), Any::class.java)
                        cache[-825059902] = method
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                val stateIndex = try {
                    val args = arrayOf<Any?>(keyACost)
                    val cache = ReflectionCache.methodCache
                    var method = cache[793057651]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                            20 - (ViewConfiguration.getEdgeSlop() shr 16),
                            KeyEvent.normalizeMetaState(0).toChar(),
                            (ViewConfiguration.getDoubleTapTimeout() shr 16) + 1111
                        ) as Class<*>
                        method = cls.getMethod(decodeString((keyOffset - 5).toByte().toShort(), -1, 0), Any::class.java)
                        cache[793057651] = method
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                // label % 4 cycles through cs1[0] to cs1[3], so cs1 needs four chars once label
                // reaches 3. The largest product, 65535 * 32718 = 2,144,174,130, fits in an Int,
                // so there is no wraparound.
                val mixedKey = cs1[keyACost.label % 4].code * 32718
                val keyChar = cs2[keyIndex]
                // This call takes the state, mixedKey and the chosen cs2 char and returns nothing;
                // keyACost.value is read afterwards as the key char.
                try {
                    val args = arrayOf<Any?>(keyACost, mixedKey, keyChar.code)
                    val cache = ReflectionCache.methodCache
                    var method = cache[-127784154]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            17 - Color.alpha(0),
                            (34565 - View.resolveSizeAndState(0, 0, 0)).toChar(),
                            67 - View.getDefaultSize(0, 0)
                        ) as Class<*>).getMethod(
                            "",
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[-127784154] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                val stateKey = cs1[stateIndex].code * 32718
                val stateChar = cs2[keyIndex]
                // The fourth call maps stateKey and the cs2 char to the char written back into cs2
                // at stateIndex.
                val charValue = try {
                    val args = arrayOf<Any?>(stateKey, stateChar.code)
                    val cache = ReflectionCache.methodCache
                    var method = cache[1811629050]
                    if (method == null) {
                        val classId = 19 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val cls = ReflectionCache.loadClass(
                            classId,
                            (1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
                            749 - Process.getGidForName("")
                        ) as Class<*>
                        method = cls.getMethod(
                            decodeString(0, -1, 0),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[1811629050] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                // Writing back changes both key arrays for later positions, so chars must be
                // decoded in order from label 0.
                cs2[stateIndex] = charValue
                val value = keyACost.value
                cs1[stateIndex] = value
                val label = keyACost.label
                // The int and char terms are cut to Int and Char before widening, so only their
                // low 32 and 16 bits count, and the final toChar keeps the low 16 bits of the
                // whole xor.
                result[label] = (value.code.toLong()
                        xor cs[label].code.toLong()
                        xor (xorLong xor 0xe421449f46576658uL.toLong())
                        xor (xorInt.toLong() xor 0xe421449f46576658uL.toLong()).toInt().toLong()
                        xor (xorChar.code.toLong() xor 0xe421449f46576658uL.toLong()).toInt().toChar().code.toLong())
                    .toInt().toChar()
                keyACost.label = label + 1
            }
            out[0] = String(result)
        }

        // Builds a short name from the encoded byte table.
        private fun decodeString(valueSeed: Short, indexSeed: Int, lengthSeed: Byte): String {
            // Length is 1 - lengthSeed * 2. Every call here passes lengthSeed 0, so each name is
            // one byte and the table is never read.
            var value = valueSeed * 3 + 66
            var index = indexSeed + 4
            val table = encodedBytes
            val length = 1 - lengthSeed * 2
            val decoded = ByteArray(length)
            var position = 0
            // A null table makes the byte index - value, which is 3 - value for indexSeed -1.
            if (table == null) {
                value = -value + index
            }
            while (true) {
                val next = position + 1
                decoded[position] = value.toByte()
                if (next == length) {
                    // Each byte maps to the char with the same low 8 bits.
                    return String(decoded, Charsets.ISO_8859_1)
                }
                index++
                value = -table!![index] + value
                position = next
            }
        }

        private fun initKeys() {
            // Each value is xored with 0xe421449f46576658 in decryptText before use.
            xorLong = 3956183504909919751L
            xorInt = 1180132952
            xorChar = 26200.toChar()
        }

        private fun initEncoding() {
            encodedBytes = byteArrayOf()
            // 22 gives the value seeds 18 and 17 for the first two method names in decryptText.
            keyOffset = 22
        }
    }

}
