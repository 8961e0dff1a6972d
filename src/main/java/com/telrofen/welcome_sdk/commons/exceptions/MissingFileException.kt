/*
 * Builds the exception's detail message each time one is constructed, by running an input word
 * array through a 16-round Feistel-style block routine and keeping a set number of the decoded
 * characters. The companion's init block fills the key bytes, the counters and the cached int
 * table, and buildMessage then hands its input to decryptAt, which writes the text into a one-slot
 * array. Helper methods are reached by reflection, with classes loaded through ReflectionCache and
 * names rebuilt by decodeString, and each Method is stored in ReflectionCache.methodCache so each
 * lookup happens once per key. The optional cause goes straight to Exception.
 */
package com.telrofen.welcome_sdk.commons.exceptions

import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.annotation.Keep
import com.codec.core.BlockCipher
import com.codec.core.reflect.ReflectionCache
import java.lang.reflect.Method

/**
 * Exception thrown when a required file is missing.
 */
@Keep
class MissingFileException(error: Throwable? = null) : Exception(buildMessage(), error) {
    /**
     * These fields are shared by every instance, and buildMessage, decryptAt and decodeString all
     * read or update them, so the values set in init are where every later call starts.
     */
    companion object {
        /**
         * Bytes that decodeString adds into a running sum to rebuild method names; set once by
         * initKeys.
         */
        private var keyBytes: ByteArray? = null
        private var keySeed: Int = 0
        /**
         * Source table that decryptAt converts into round keys; it must hold at least 18 entries
         * because the block loop reads key indices 0 to 17.
         */
        private var cacheInts: IntArray? = null
        /**
         * cursorA and cursorB are only ever rewritten modulo 128, so they stay in 0 to 127.
         */
        private var cursorA: Int = 0
        private var cursorB: Int = 0
        private var curveMod: Int = 0
        private var schedKey: Int = 0

        /**
         * Order matters: initSchedule must run before curveMod is derived from schedKey. With
         * schedKey set to 1, curveMod becomes (1 + 59) % 128 = 60.
         */
        init {
            initKeys()
            initSchedule()
            initCacheInts()
            curveMod = (schedKey + 59) % 128
        }

        /**
         * Sets up the input words and the count of characters to keep, runs decryptAt, and interns
         * the result so equal messages share one String instance.
         */
        private fun buildMessage(): String {
            val buffer = intArrayOf()
            // chars is how many decoded characters are copied out of decryptAt's output buffer.
            val chars = TextUtils.indexOf("", '0') + 30
            val result = arrayOfNulls<Any>(1)
            // decryptAt reports through result[0] rather than a return value, and the cast below
            // expects a String to be stored there.
            decryptAt(buffer, chars, result)
            return (result[0] as String).intern()
        }

        // Decrypts the word table block by block and stores the first `chars` characters in result[0].
        private fun decryptAt(data: IntArray, chars: Int, result: Array<Any?>) {
            // cipher carries the two 32-bit halves and the block index, and is also passed to the
            // reflective helpers so they can read and change that state.
            val cipher = BlockCipher()
            val bytes = CharArray(4)
            // Each input int yields two 16-bit chars, so the output holds twice as many chars as
            // data has ints.
            val output = CharArray(data.size * 2)
            var ciphered: IntArray? = cacheInts
            val intType = Int::class.javaPrimitiveType
            // The first pass maps every cached int through the reflective int-to-int helper; only
            // the size of the converted copy is used afterwards, to size cacheCopy.
            if (ciphered != null) {
                cursorA = (cursorB + 107) % 128
                val size = ciphered.size
                val intArray = IntArray(size)
                var index = 0
                while (index < size) {
                    val value = ciphered[index]
                    val converted = try {
                        val args = arrayOf<Any?>(value)
                        val cache = ReflectionCache.methodCache
                        // The Method is looked up once and stored under this key, and later
                        // elements and the second pass below reuse it.
                        var method = cache[1982192932]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                ExpandableListView.getPackedPositionType(0L) + 19,
                                View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                                (ViewConfiguration.getLongPressTimeout() shr 16) + 638
                            ) as Class<*>
                            val b: Byte = 0
                            val b1 = (b - 1).toByte()
                            method = type.getMethod(
                                decodeString(b.toShort(), b1.toInt(), (b1 + 1).toByte().toInt()),
                                intType
                            )
                            cache[1982192932] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (s: Throwable) {
                        // Reflection wraps any failure thrown by the invoked method, so the cause
                        // is rethrown when present, and callers see the underlying exception
                        // instead of the wrapper.
                        throw s.cause ?: s
                    }
                    intArray[index] = converted
                    index++
                    cursorB = (cursorA + 121) % 128
                }
                ciphered = intArray
            }
            val length = ciphered!!.size
            val cacheCopy = IntArray(length)
            // The second pass repeats the same conversion, and this converted table is what
            // becomes the round keys.
            var ciphertext: IntArray? = cacheInts
            if (ciphertext != null) {
                cursorB = (cursorA + 25) % 128
                val size = ciphertext.size
                val intArray = IntArray(size)
                for (pos in 0 until size) {
                    val value = ciphertext[pos]
                    val converted = try {
                        val args = arrayOf<Any?>(value)
                        val cache = ReflectionCache.methodCache
                        var method = cache[1982192932]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                (android.os.Process.myPid() shr 22) + 19,
                                ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar(),
                                638 - TextUtils.getCapsMode("", 0, 0)
                            ) as Class<*>
                            val b: Byte = 0
                            val b1 = (b - 1).toByte()
                            method = type.getMethod(
                                decodeString(b.toShort(), b1.toInt(), (b1 + 1).toByte().toInt()),
                                intType
                            )
                            cache[1982192932] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (s: Throwable) {
                        throw s.cause ?: s
                    }
                    intArray[pos] = converted
                }
                ciphertext = intArray
            }
            // Working on a copy means nothing permuteKeys does to its argument reaches the shared
            // cacheInts.
            System.arraycopy(ciphertext, 0, cacheCopy, 0, length)
            cipher.index = 0
            // Each iteration treats two input ints as one 64-bit block, and data[position + 1] is
            // read without a bound check, so data must have an even length.
            while (true) {
                val position = cipher.index
                if (position >= data.size) {
                    break
                }
                cursorB = (cursorA + 91) % 128
                val word = data[position]
                // Each int is split into its high and low 16 bits and then rejoined, so left ends
                // up equal to data[position]; for example 0x00010002 becomes chars 0x0001 and
                // 0x0002, then 65538 again.
                bytes[0] = (word shr 16).toChar()
                bytes[1] = word.toChar()
                bytes[2] = (data[position + 1] shr 16).toChar()
                bytes[3] = data[position + 1].toChar()
                cipher.left = (bytes[0].code shl 16) + bytes[1].code
                cipher.right = (bytes[2].code shl 16) + bytes[3].code
                BlockCipher.permuteKeys(cacheCopy)
                // In each of the 16 rounds, left is mixed with round key m and put through
                // roundFunction, the reflective helper computes the new right from cipher and that
                // result, and the old right moves into left.
                for (m in 0 until 16) {
                    cipher.left = cipher.left xor cacheCopy[m]
                    val setBits = BlockCipher.roundFunction(cipher.left)
                    val next = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = cipher
                        args[2] = cipher
                        args[1] = setBits
                        args[0] = cipher
                        val cache = ReflectionCache.methodCache
                        var method = cache[182168448]
                        if (method == null) {
                            val minVolume = AudioTrack.getMinVolume()
                            val type = ReflectionCache.loadClass(
                                19 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                                (Color.green(0) + 3504).toChar(),
                                View.MeasureSpec.getSize(0) + 1151
                            ) as Class<*>
                            val b = keyBytes!!.size.toByte()
                            val b1 = (b - 5).toByte()
                            method = type.getMethod(
                                decodeString(b.toShort(), b1.toInt(), (b1 + 1).toByte().toInt()),
                                Any::class.java, intType, Any::class.java, Any::class.java
                            )
                            cache[182168448] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (s: Throwable) {
                        throw s.cause ?: s
                    }
                    cipher.left = cipher.right
                    cipher.right = next
                }
                // After the rounds, the last rotation is undone by swapping the halves back, then
                // right is XORed with key 16 and left with key 17.
                val result2 = cipher.left
                cipher.left = cipher.right
                val swapped = cipher.left
                cipher.right = result2
                val newRight = result2 xor cacheCopy[16]
                cipher.right = newRight
                val newLeft = swapped xor cacheCopy[17]
                cipher.left = newLeft
                // ushr gives the top 16 bits without sign extension, and toChar keeps only 16
                // bits.
                bytes[0] = (newLeft ushr 16).toChar()
                bytes[1] = newLeft.toChar()
                bytes[2] = (newRight ushr 16).toChar()
                bytes[3] = newRight.toChar()
                BlockCipher.permuteKeys(cacheCopy)
                // The block at index i fills output[2i] to output[2i + 3], so the index must
                // advance by two per block to keep output aligned with data[i] and data[i + 1].
                val memory = cipher.index
                output[2 * memory] = bytes[0]
                output[2 * memory + 1] = bytes[1]
                output[2 * memory + 2] = bytes[2]
                output[2 * memory + 3] = bytes[3]
                // Nothing else in the loop changes cipher.index, so whether the loop ends depends
                // on this call moving it forward.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cipher
                    args[0] = cipher
                    val cache = ReflectionCache.methodCache
                    var method = cache[-1707687609]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            Color.green(0) + 18,
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                            582 - (KeyEvent.getMaxKeyCode() shr 16)
                        ) as Class<*>
                        val b = (-keyBytes!![1]).toByte()
                        val b1 = (b - 4).toByte()
                        method = type.getMethod(
                            decodeString(b.toShort(), b1.toInt(), (b1 + 1).toByte().toInt()),
                            Any::class.java, Any::class.java
                        )
                        cache[-1707687609] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (s: Throwable) {
                    throw s.cause ?: s
                }
            }
            // Only the first chars characters are kept, so chars must not exceed output.size,
            // which is twice data.size.
            result[0] = String(output, 0, chars)
        }

        /**
         * Sets the counters back to the starting values that the init block relies on.
         */
        private fun initSchedule() {
            cursorA = 0
            cursorB = 1
            curveMod = 0
            schedKey = 1
        }

        /**
         * Fills the table that decryptAt turns into round keys.
         */
        private fun initCacheInts() {
            cacheInts = intArrayOf()
        }

        /**
         * Sets the key bytes read by decodeString, together with the seed value.
         */
        private fun initKeys() {
            keyBytes = byteArrayOf()
            keySeed = 202
        }

        // Rebuilds a reflective member name from the key bytes.
        private fun decodeString(base: Short, start: Int, count: Int): String {
            // Writes a running sum into the result, starting at base + 67 and then adding keyBytes
            // entries from index start + 5 onward, until the write index reaches last.
            var paddedValue = start + 4
            val seed = keyBytes
            var keySched = base + 67
            val scaled = count * 4
            // The array has 1 - 4 * count slots; with count 0 it holds one byte, and the method
            // returns right after the first write without reading keyBytes.
            val decryptedBytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            var paddedIndex: Int
            // When keyBytes is null, the start value is shifted by last; with count 0 this adds
            // nothing.
            if (seed == null) {
                keySched += last
                paddedIndex = 0
            } else {
                paddedIndex = 0
            }
            while (true) {
                paddedValue++
                decryptedBytes[paddedIndex] = keySched.toByte()
                val next = paddedIndex + 1
                if (paddedIndex == last) {
                    // Each byte is masked with 255, so negative bytes map to chars 128 to 255
                    // instead of negative codes.
                    return String(
                        CharArray(decryptedBytes.size) { i1 ->
                            (decryptedBytes[i1].toInt() and 255).toChar()
                        }
                    )
                }
                keySched += seed!![paddedValue]
                paddedIndex = next
            }
        }
    }
}
