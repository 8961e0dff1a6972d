/*
 * Acts as a Throwable handler that logs each throwable through Timber at error level, with a
 * message built by decode. decode first passes every entry of keys through a static method found
 * by reflection. It then reads data as pairs of ints, runs each pair through sixteen keyed rounds
 * and a final step with two more keys, and writes four chars per pair. Each reflected lookup is
 * stored in the shared ReflectionCache.methods map under a fixed int, so the class load and
 * getMethod run only when the map has no entry yet.
 */
package com.telrofen.welcome_sdk.ui.camera

import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.obfuscation.reflect.BlockCipher
import com.obfuscation.reflect.cache.ReflectionCache
import timber.log.Timber
import java.lang.reflect.Method

/**
 * Lambda that logs an error throwable with an encoded message.
 */
internal object ErrorLogger : (Throwable) -> Unit {

    private val nameBytes: ByteArray = byteArrayOf()

    private val keys: IntArray = intArrayOf()

    override fun invoke(throwable: Throwable) {
        logError(throwable)
    }

    private fun logError(error: Throwable) {
        val scrollFriction = ViewConfiguration.getScrollFriction()
        // The sign of the scroll friction moves the length by one: positive friction gives 29,
        // zero gives 30 and negative gives 31.
        val length = 30 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
        Timber.e(error, decode(intArrayOf(), length).intern())
    }

    /**
     * Decrypts [data] block by block with the transformed key schedule and returns its first [length] characters.
     */
    private fun decode(data: IntArray, length: Int): String {
        // Holds the block position and the left and right halves, and is handed to the reflected
        // calls below as well.
        val cipher = BlockCipher()
        val block = CharArray(4)
        // Each int of data yields two chars, so the output buffer is twice the data size.
        val output = CharArray(data.size * 2)
        val intType = Int::class.javaPrimitiveType

        // The first pass over the key schedule only determines its length.
        val firstPass = IntArray(keys.size)
        for (i in keys.indices) {
            // Each key goes through the reflected static int method, but this pass's results are
            // used only for their count.
            firstPass[i] = try {
                val cache = ReflectionCache.methods
                // Both passes use this same cache key, so once the first pass has stored the
                // method, the lookup branch in the second pass is skipped.
                var method = cache[1982192932]
                if (method == null) {
                    val target = ReflectionCache.loadClass(
                        (KeyEvent.getMaxKeyCode() shr 16) + 19,
                        (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                        638 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                    ) as Class<*>
                    method = target.getMethod(methodName(0, -1, nameBytes.size.toByte().toInt()), intType)
                    cache[1982192932] = method
                }
                (method as Method).invoke(null, keys[i]) as Int
            } catch (error: Throwable) {
                // Method.invoke wraps exceptions thrown by the target in
                // InvocationTargetException, so the cause is rethrown to surface the original
                // error; a throwable without a cause is rethrown as is.
                throw error.cause ?: error
            }
        }
        // keyCount always equals keys.size, because firstPass is sized from keys.
        val keyCount = firstPass.size
        val roundKeys = IntArray(keyCount)

        val secondPass = IntArray(keys.size)
        for (i in keys.indices) {
            secondPass[i] = try {
                val cache = ReflectionCache.methods
                var method = cache[1982192932]
                if (method == null) {
                    val classIndex = TextUtils.indexOf("", '0') + 20
                    val classKey = View.combineMeasuredStates(0, 0).toChar()
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    val target = ReflectionCache.loadClass(
                        classIndex,
                        classKey,
                        639 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                    ) as Class<*>
                    method = target.getMethod(methodName(0, -1, nameBytes.size.toByte().toInt()), intType)
                    cache[1982192932] = method
                }
                (method as Method).invoke(null, keys[i]) as Int
            } catch (error: Throwable) {
                throw error.cause ?: error
            }
        }
        // Only the second pass's results become round keys. roundKeys needs at least 18 entries,
        // because indexes 16 and 17 are read after the rounds.
        System.arraycopy(secondPass, 0, roundKeys, 0, keyCount)

        cipher.index = 0
        while (cipher.index < data.size) {
            val position = cipher.index
            // Each int is split into its high and low 16 bits and joined again, so 0x00410042
            // becomes the chars 0x0041 and 0x0042 and then left 0x00410042. data must have an even
            // size, because position + 1 is read.
            block[0] = (data[position] shr 16).toChar()
            block[1] = data[position].toChar()
            block[2] = (data[position + 1] shr 16).toChar()
            block[3] = data[position + 1].toChar()
            cipher.left = (block[0].code shl 16) + block[1].code
            cipher.right = (block[2].code shl 16) + block[3].code
            // The key array is reversed here and again at the end of the block, so it is reversed
            // twice for every block.
            BlockCipher.reverseKeys(roundKeys)

            for (step in 0 until 16) {
                // In each round, left is mixed with that round's key and passed through round, and
                // the reflected call yields the new right half while the old right moves into
                // left.
                cipher.left = cipher.left xor roundKeys[step]
                val mixed = BlockCipher.round(cipher.left)
                val result = try {
                    val cache = ReflectionCache.methods
                    var method = cache[182168448]
                    if (method == null) {
                        val target = ReflectionCache.loadClass(
                            18 - TextUtils.indexOf("", '0', 0),
                            ((ViewConfiguration.getTouchSlop() shr 8) + 3504).toChar(),
                            1150 - TextUtils.indexOf("", '0')
                        ) as Class<*>
                        method = target.getMethod(
                            methodName(0, -1, 0),
                            Any::class.java,
                            intType,
                            Any::class.java,
                            Any::class.java
                        )
                        cache[182168448] = method
                    }
                    (method as Method).invoke(null, cipher, mixed, cipher, cipher) as Int
                } catch (error: Throwable) {
                    throw error.cause ?: error
                }
                cipher.left = cipher.right
                cipher.right = result
            }

            // After the last round the halves are swapped back, then right is xored with
            // roundKeys[16] and left with roundKeys[17].
            val previousLeft = cipher.left
            cipher.left = cipher.right
            val swapped = cipher.left
            cipher.right = previousLeft
            val newRight = previousLeft xor roundKeys[16]
            cipher.right = newRight
            val newLeft = swapped xor roundKeys[17]
            cipher.left = newLeft
            block[0] = (newLeft ushr 16).toChar()
            block[1] = newLeft.toChar()
            block[2] = (newRight ushr 16).toChar()
            block[3] = newRight.toChar()
            BlockCipher.reverseKeys(roundKeys)

            val offset = cipher.index
            // The block is written at twice cipher.index, matching the two chars that each int of
            // data produces.
            output[offset * 2] = block[0]
            output[offset * 2 + 1] = block[1]
            output[offset * 2 + 2] = block[2]
            output[offset * 2 + 3] = block[3]

            // Moves the cipher on to the next block.
            try {
                // The loop never changes cipher.index itself; only this call does, so whether the
                // loop ends depends on it.
                val cache = ReflectionCache.methods
                var method = cache[-1707687609]
                if (method == null) {
                    val target = ReflectionCache.loadClass(
                        18 - View.MeasureSpec.getSize(0),
                        View.combineMeasuredStates(0, 0).toChar(),
                        TextUtils.lastIndexOf("", '0', 0, 0) + 583
                    ) as Class<*>
                    method = target.getMethod(methodName(0, -1, 1), Any::class.java, Any::class.java)
                    cache[-1707687609] = method
                }
                (method as Method).invoke(null, cipher, cipher)
            } catch (error: Throwable) {
                throw error.cause ?: error
            }
        }
        // Only the first length chars are returned, and the rest of output is dropped.
        return String(output, 0, length)
    }

    /**
     * Builds a reflected method name from [nameBytes].
     */
    private fun methodName(lengthSeed: Int, offset: Int, start: Int): String {
        // The name has 1 - lengthSeed * 4 bytes. Every call here passes 0, so the name is the
        // single byte 71 - start and nameBytes is not read; for example, start 0 gives 71 and
        // start 1 gives 70.
        var index = offset + 4
        var value = 71 - start
        val source = nameBytes
        val length = 1 - lengthSeed * 4
        val result = ByteArray(length)
        var position = 0
        while (true) {
            val next = position + 1
            result[position] = value.toByte()
            if (next == length) {
                return String(result, Charsets.ISO_8859_1)
            }
            index++
            value = -source[index] + value
            position = next
        }
    }

}
