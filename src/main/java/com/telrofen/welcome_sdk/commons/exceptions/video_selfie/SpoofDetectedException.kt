/*
 * Builds the exception's message at run time from encoded ints. Each construction calls
 * initMessage, which hands an int array and a length to decryptString. decryptString maps each
 * entry of methodIds through a static method found by reflection to form the key array ints2. It
 * then takes the input two ints at a time, runs sixteen rounds on each pair with a round function
 * also reached by reflection, and writes four chars per pair. Found Methods are kept in
 * ReflectionCache.methodCache under fixed int keys and reused after the first successful lookup,
 * and the companion init must fill encodedBytes and methodIds before any message is built.
 */
package com.telrofen.welcome_sdk.commons.exceptions.video_selfie

import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.annotation.Keep
import com.runtime.reflect.BlockCipher
import com.runtime.reflect.DecodeTables.ReflectionCache
import java.lang.reflect.Method
import kotlin.math.sign

/**
 * The message is computed by initMessage before the superclass constructor runs, so the companion
 * object's tables must already be set.
 */
@Keep
class SpoofDetectedException : VideoSelfieException(initMessage()) {

    private companion object {

        /**
         * Byte table read by decodeString; its size, cast to Byte, is also the value seed for the
         * round function's method name.
         */
        private var encodedBytes: ByteArray? = null
        private var keyOffset = 0
        /**
         * Ints passed through the reflected method to form ints2; if this is null the ids!! step
         * in decryptString throws.
         */
        private var methodIds: IntArray? = null
        private var stateA = 0
        private var stateB = 0
        private var seedA = 0
        private var seedB = 0

        /**
         * Runs once when the class loads, so encodedBytes and methodIds are in place before any
         * constructor calls initMessage.
         */
        init {
            initEncoding()
            stateA = 0
            stateB = 1
            seedA = 0
            seedB = 1
            initMethodIds()
            seedB = (seedA + 53) % 128
        }

        private fun initMessage(): String {
            val methodIds = intArrayOf()
            // When the zoom-controls timeout is positive its sign is 1, so len is 68, the number
            // of decoded chars kept as the message.
            val len = ViewConfiguration.getZoomControlsTimeout().sign + 67
            val out = arrayOfNulls<Any>(1)
            decryptString(methodIds, len, out)
            // intern() returns the pooled instance, so equal messages share one String.
            return (out[0] as String).intern()
        }

        // Decrypts the block-encoded ints and stores the first len chars in out[0].
        private fun decryptString(ints: IntArray, len: Int, out: Array<Any?>) {
            val cipher = BlockCipher()
            val c = CharArray(4)
            // Two chars per input int: each int gives its high and low 16 bits.
            val cs = CharArray(ints.size * 2)
            var ids = methodIds
            if (ids != null) {
                // Results go into a new array, so methodIds itself is unchanged; only this array's
                // size is used later, as the key count.
                val idsCopy = IntArray(ids.size)
                stateA = (stateB + 65) % 128
                for (j in ids.indices) {
                    val key = ids[j]
                    idsCopy[j] = try {
                        val args = arrayOf<Any?>(key)
                        val cache = ReflectionCache.methodCache
                        // The cache key 1982192932 is also used by the second mapping loop, so
                        // that loop finds the method already cached.
                        var method = cache[1982192932]
                        if (method == null) {
                            val cls = ReflectionCache.loadClass(
                                19 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                                ExpandableListView.getPackedPositionGroup(0L).toChar(),
                                ExpandableListView.getPackedPositionForGroup(0).sign + 638
                            ) as Class<*>
                            // With lengthSeed 0 the name is one byte long, so decodeString returns
                            // before it reads the table.
                            method = cls.getMethod(decodeString(0, 0, 0), Int::class.javaPrimitiveType)
                            cache[1982192932] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (t: Throwable) {
                        // Rethrows the cause when there is one, which for a Method.invoke failure
                        // is the called method's own exception.
                        throw t.cause ?: t
                    }
                }
                ids = idsCopy
            }
            // The size of ids, the mapped copy when methodIds is set, fixes how many keys are
            // copied into ints2.
            val length = ids!!.size
            val ints2 = IntArray(length)
            var decode = methodIds
            if (decode != null) {
                val clsKeyIds = IntArray(decode.size)
                var index = 0
                // Maps methodIds a second time; these results, not the first loop's, become the
                // keys.
                while (index < decode.size) {
                    val clsKey = decode[index]
                    clsKeyIds[index] = try {
                        val args = arrayOf<Any?>(clsKey)
                        val cache = ReflectionCache.methodCache
                        var method = cache[1982192932]
                        if (method == null) {
                            val cls = ReflectionCache.loadClass(
                                19 - Color.argb(0, 0, 0, 0),
                                KeyEvent.getDeadChar(0, 0).toChar(),
                                Color.green(0) + 638
                            ) as Class<*>
                            method = cls.getMethod(decodeString(0, 0, 0), Int::class.javaPrimitiveType)
                            cache[1982192932] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    index++
                    stateA = (stateB + 39) % 128
                }
                decode = clsKeyIds
            }
            // Both arrays derive from methodIds, so their sizes match; the rounds read ints2[0] to
            // ints2[17], so at least 18 keys are needed once any block is decoded.
            System.arraycopy(
                decode!!,
                0,
                ints2,
                0,
                length
            )

            cipher.index = 0
            while (cipher.index < ints.size) {
                val mixVal = cipher.index
                val midVal = ints[mixVal]
                // Splitting into unsigned 16-bit chars and rejoining gives back the same two ints
                // as endpoint and other.
                c[0] = (midVal shr 16).toChar()
                c[1] = midVal.toChar()
                c[2] = (ints[mixVal + 1] shr 16).toChar()
                c[3] = ints[mixVal + 1].toChar()
                cipher.endpoint = (c[0].code shl 16) + c[1].code
                cipher.other = (c[2].code shl 16) + c[3].code
                // ints2 goes through BlockCipher.mixKeys before the rounds and again after the
                // block's chars are written.
                BlockCipher.mixKeys(ints2)
                // In each round endpoint is xored with key i and passed through mix, the reflected
                // function returns v, then other moves into endpoint and v becomes other.
                for (i in 0 until 16) {
                    cipher.endpoint = cipher.endpoint xor ints2[i]
                    val mixed: Int = BlockCipher.mix(cipher.endpoint)
                    val v = try {
                        val args = arrayOf<Any?>(
                            cipher,
                            mixed,
                            cipher,
                            cipher
                        )
                        val cache = ReflectionCache.methodCache
                        var method = cache[182168448]
                        if (method == null) {
                            val cls = ReflectionCache.loadClass(
                                KeyEvent.normalizeMetaState(0) + 19,
                                (3504 - TextUtils.getOffsetAfter("", 0)).toChar(),
                                1150 - TextUtils.indexOf("", '0')
                            ) as Class<*>
                            // The name's value seed is encodedBytes.size as a Byte, so
                            // encodedBytes must be non-null here.
                            method = cls.getMethod(
                                decodeString(0, 0, encodedBytes!!.size.toByte().toShort()),
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java
                            )
                            cache[182168448] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    cipher.endpoint = cipher.other
                    cipher.other = v
                }
                // Undoes the last round's swap. e0, from other and key 17, gives the first two
                // chars, and o0, from endpoint and key 16, gives the last two.
                val a0 = cipher.endpoint
                cipher.endpoint = cipher.other
                val a1 = cipher.endpoint
                cipher.other = a0
                val o0 = a0 xor ints2[16]
                cipher.other = o0
                val e0 = a1 xor ints2[17]
                cipher.endpoint = e0
                c[0] = (e0 ushr 16).toChar()
                c[1] = e0.toChar()
                c[2] = (o0 ushr 16).toChar()
                c[3] = o0.toChar()
                BlockCipher.mixKeys(ints2)
                // Chars are placed from cipher.index * 2, so a block at index k fills cs[2k] to
                // cs[2k + 3].
                val position = cipher.index
                cs[position * 2] = c[0]
                cs[position * 2 + 1] = c[1]
                cs[position * 2 + 2] = c[2]
                cs[position * 2 + 3] = c[3]
                // Advances the cipher to the next block.
                try {
                    val args = arrayOf<Any?>(
                        cipher,
                        cipher
                    )
                    val cache = ReflectionCache.methodCache
                    var method = cache[-1707687609]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                            18 - ExpandableListView.getPackedPositionForGroup(0).sign,
                            ExpandableListView.getPackedPositionForGroup(0).sign.toChar(),
                            (ViewConfiguration.getFadingEdgeLength() shr 16) + 582
                        ) as Class<*>
                        method = cls.getMethod(decodeString(0, 0, 3), Any::class.java, Any::class.java)
                        cache[-1707687609] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
            // Only the first len chars become the message, and cs must hold at least len chars.
            val s = String(cs, 0, len)
            stateB = (stateA + 37) % 128
            out[0] = s
        }

        // Builds a short name from the encoded byte table.
        private fun decodeString(indexSeed: Short, lengthSeed: Int, valueSeed: Short): String {
            // Length is 1 - lengthSeed * 3, so lengthSeed -1 gives 4 bytes. Each later byte is the
            // previous byte minus the table entry, and reads start at index 4 - indexSeed * 3
            // because index is incremented before each read.
            val table = encodedBytes
            var value = valueSeed + 67
            var index = 3 - indexSeed * 3
            val length = 1 - lengthSeed * 3
            val decoded = ByteArray(length)
            var position = 0
            // A null table lowers the first byte by length. Any byte after the first needs
            // table!!, so a null table works only for one-byte names.
            if (table == null) {
                value += -length
            }
            while (true) {
                decoded[position] = value.toByte()
                if (++position == length) {
                    // Each byte maps to the char with the same low 8 bits.
                    return String(decoded, Charsets.ISO_8859_1)
                }
                index++
                value += -table!![index]
            }
        }

        private fun initMethodIds() {
            methodIds = intArrayOf()
        }

        private fun initEncoding() {
            encodedBytes = byteArrayOf()
            keyOffset = 112
        }
    }

}
