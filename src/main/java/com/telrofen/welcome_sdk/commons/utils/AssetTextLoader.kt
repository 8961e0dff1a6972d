/*
 * Reads one bundled text resource and returns it decrypted, and fills a string template whose
 * markers and replacement strings are decrypted at run time. readAssetText opens the resource
 * through reflection, using names rebuilt by decodeString. It then wraps the stream in
 * CiphertextInputStream and DecryptingInputStream, keyed from streamKey and from values derived
 * from ViewConfiguration. fillTemplate calls decryptString for each marker; decryptString runs a
 * 16-round Feistel loop over int pairs, using subkeys, a round method and a step method found by
 * reflection. Each reflected method is cached in DecodeTables.methodCache under a fixed key, so it
 * is looked up once and shared by every later call.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.cipher.runtime.BlockCipher
import com.cipher.runtime.CiphertextInputStream
import com.cipher.runtime.DecryptingInputStream
import com.cipher.runtime.reflection.DecodeTables
import java.io.InputStream
import java.lang.reflect.Method

/**
 * Holds the Context only to reach its assets; all other state lives in the companion.
 */
internal class AssetTextLoader(private val context: Context) {

    /**
     * Returns the whole decrypted resource as one String; a failure to open or read it propagates
     * as an exception, never as an empty result.
     */
    fun readAssetText(): String {
        val assets = context.assets
        // The resource name is rebuilt from stringData bytes; the negated byte is truncated back
        // to a Byte before use as the size factor.
        val resourceName = decodeString(stringData[5], stringData[6], (-stringData[19]).toByte())
        val raw = try {
            // A method taking one String is looked up on a class named by decodeString and invoked
            // on context.assets; its result must be an InputStream, or the cast throws
            // ClassCastException.
            val assetsClass = Class.forName(decodeString((stringData[8] + 1).toByte(), stringData[9], stringData[5]))
            assetsClass.getMethod(decodeString(42, stringData[5], stringData[9]), String::class.java)
                .invoke(assets, resourceName) as InputStream
        } catch (e: Throwable) {
            // Method.invoke wraps the target's exceptions in InvocationTargetException, so its
            // cause is rethrown to surface the real error; errors with no cause, such as a failed
            // Class.forName, are rethrown unchanged.
            throw e.cause ?: e
        }
        // Both keys depend on system values only through shifts: for a touch slop below 256 and a
        // tap timeout below 65536 the shifts yield 0, giving key1 = -1231375508 and key2 = 11.
        val decryptedStream = wrapInputStream(
            raw,
            -1231375508 - (ViewConfiguration.getTouchSlop() shr 8),
            (11 - (ViewConfiguration.getTapTimeout() shr 16)).toShort()
        )
        // use closes the reader, and with it the decrypting chain and the raw stream, even if
        // reading fails; bufferedReader decodes as UTF-8 by default.
        return decryptedStream.bufferedReader().use { reader ->
            reader.readText()
        }
    }

    /**
     * Splits the 64-bit streamKey into two 32-bit words, each mixed with key1, and layers the
     * streams so that CiphertextInputStream reads the raw bytes and DecryptingInputStream reads
     * from it.
     */
    private fun wrapInputStream(stream: InputStream, key1: Int, key2: Short): InputStream {
        val keyWords = IntArray(2)
        // High 32 bits of streamKey, xored with key1.
        keyWords[0] = (streamKey ushr 32).toInt() xor key1
        // toInt keeps only the low 32 bits of streamKey, which are then xored with key1.
        keyWords[1] = key1 xor streamKey.toInt()
        return DecryptingInputStream(
            CiphertextInputStream(
                stream,
                keyWords, streamSeed, streamKeyData, key2, streamMode
            )
        )
    }

    /**
     * Constant tables and keys shared by the companion's decoders and by wrapInputStream; none of
     * these methods writes to them.
     */
    companion object {
        private val methodNameData = byteArrayOf()
        private val methodNameSeed = 119
        private val stringData = byteArrayOf()
        private val encodedSubkeys = intArrayOf()
        private val streamKey = -2405845618996863453L
        private val streamSeed = -12378589
        private val streamMode = 3
        private val streamKeyData = byteArrayOf()

        /** Replaces markers inside [value], then puts it, wrapped in a prefix and suffix, in place of the template's marker. */
        @JvmStatic
        fun fillTemplate(template: String, value: String): String {
            // Each decrypted length comes from a platform call with a fixed result: getMinVolume
            // returns 0.0, so compareTo gives 0 and this marker is 1 character long.
            val firstMarker = decryptString(
                intArrayOf(-652338565, -813270356),
                1 - AudioTrack.getMinVolume().compareTo(0.0F)
            ).intern()
            // convertQuartSecToDecDegrees(0) is 0.0, so the length is 0 + 2 = 2.
            val firstReplacement = decryptString(
                intArrayOf(-243284176, 765261311),
                CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0) + 2
            ).intern()
            // The first replacement is applied to the whole value before the second marker is
            // searched, so text inserted here can itself be matched by the second marker.
            val partlyReplaced = value.replace(firstMarker, firstReplacement)
            // getPackedPositionGroup(0L) is 0, giving length 1; the suffix below decrypts the same
            // ints with the same length, so it equals this marker.
            val secondMarker = decryptString(
                intArrayOf(-806654885, -1629564084),
                1 - ExpandableListView.getPackedPositionGroup(0L)
            ).intern()
            // indexOf on an empty string returns -1, so the length is 2.
            val secondReplacement = decryptString(
                intArrayOf(-1450783619, -1880826416),
                TextUtils.indexOf("", '0', 0, 0) + 3
            ).intern()
            val replaced = partlyReplaced.replace(secondMarker, secondReplacement)
            // The length is 12 whenever the fading edge length is below 65536.
            val templateMarker = decryptString(
                intArrayOf(),
                (ViewConfiguration.getFadingEdgeLength() shr 16) + 12
            ).intern()
            // 28 is only the builder's initial capacity; the builder grows if prefix, value and
            // suffix are longer.
            val builder = StringBuilder(28)
            // elapsedRealtimeNanos is positive once the device has booted, so compareTo gives 1
            // and the length is 11.
            val prefix = decryptString(
                intArrayOf(),
                12 - SystemClock.elapsedRealtimeNanos().compareTo(0L)
            ).intern()
            builder.append(prefix).append(replaced)
            // getTrimmedLength of an empty string is 0, so the length is 1.
            val suffix = decryptString(
                intArrayOf(-806654885, -1629564084),
                TextUtils.getTrimmedLength("") + 1
            ).intern()
            // Every occurrence of the template marker is replaced with the same prefix + value +
            // suffix string.
            return template.replace(templateMarker, builder.append(suffix).toString())
        }

        /** Decrypts pairs of ints with a 16-round Feistel cipher whose 18 subkeys are decoded reflectively first. */
        private fun decryptString(data: IntArray, length: Int): String {
            // The BlockCipher carries the two halves and the current int index across rounds;
            // block is scratch space for the four 16-bit chars of one 64-bit block.
            val blockCipher = BlockCipher()
            val block = CharArray(4)
            // Each input int yields two chars, so chars holds 2 * data.size; the result is cut to
            // length at the end.
            val chars = CharArray(data.size * 2)
            val firstPass = IntArray(encodedSubkeys.size)
            for (index in encodedSubkeys.indices) {
                // decodeSubkey uses one fixed cache key, so its ownerClass lambda runs only on the
                // first lookup in the process; every later call, including each second-pass call,
                // reuses that cached method.
                firstPass[index] = decodeSubkey(encodedSubkeys[index]) {
                    DecodeTables.loadClass(
                        18 - TextUtils.indexOf("", '0', 0),
                        TextUtils.getCapsMode("", 0, 0).toChar(),
                        ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 637
                    )
                }
            }
            val keys = IntArray(firstPass.size)
            val secondPass = IntArray(encodedSubkeys.size)
            for (index in encodedSubkeys.indices) {
                secondPass[index] = decodeSubkey(encodedSubkeys[index]) {
                    DecodeTables.loadClass(
                        ImageFormat.getBitsPerPixel(0) + 20,
                        (SystemClock.elapsedRealtimeNanos().compareTo(0L) - 1).toChar(),
                        638 - Gravity.getAbsoluteGravity(0, 0)
                    )
                }
            }
            // keys takes its size from firstPass and its values from secondPass; both arrays have
            // the length of encodedSubkeys.
            System.arraycopy(secondPass, 0, keys, 0, firstPass.size)
            blockCipher.index = 0
            // Each pass reads data[index] and data[index + 1], so data.size must be even; the loop
            // ends only when advanceBlock moves blockCipher.index past the end.
            while (blockCipher.index < data.size) {
                val position = blockCipher.index
                val firstWord = data[position]
                // Splitting each int into high and low 16-bit chars and recombining them
                // reproduces the int: 0x12345678 becomes chars 0x1234 and 0x5678, then left =
                // 0x12345678.
                block[0] = (firstWord shr 16).toChar()
                block[1] = firstWord.toChar()
                block[2] = (data[position + 1] shr 16).toChar()
                block[3] = data[position + 1].toChar()
                blockCipher.left = (block[0].code shl 16) + block[1].code
                blockCipher.right = (block[2].code shl 16) + block[3].code
                BlockCipher.prepareKeys(keys)
                // Each round xors left with that round's subkey, passes it through roundFunction
                // and invokeRound, then moves right into left and stores the round result in
                // right.
                for (round in 0 until 16) {
                    blockCipher.left = blockCipher.left xor keys[round]
                    val mixed = BlockCipher.roundFunction(blockCipher.left)
                    val roundResult = invokeRound(blockCipher, mixed)
                    blockCipher.left = blockCipher.right
                    blockCipher.right = roundResult
                }
                // Swaps the halves back to undo the last round's swap, then whitens them with
                // keys[16] and keys[17]; the value first given to right here is overwritten at
                // once by the whitened one.
                val previousLeft = blockCipher.left
                blockCipher.left = blockCipher.right
                blockCipher.right = previousLeft
                blockCipher.right = previousLeft xor keys[16]
                blockCipher.left = blockCipher.left xor keys[17]
                block[0] = (blockCipher.left ushr 16).toChar()
                block[1] = blockCipher.left.toChar()
                block[2] = (blockCipher.right ushr 16).toChar()
                block[3] = blockCipher.right.toChar()
                // prepareKeys runs both before the rounds and after each block.
                BlockCipher.prepareKeys(keys)
                // index counts ints and each int gives two chars, so the block at int index 4
                // fills chars 8 to 11.
                val offset = blockCipher.index * 2
                chars[offset] = block[0]
                chars[offset + 1] = block[1]
                chars[offset + 2] = block[2]
                chars[offset + 3] = block[3]
                advanceBlock(blockCipher)
            }
            // Only the first length chars are kept; any chars past length are dropped.
            return String(chars, 0, length)
        }

        /**
         * On first use, resolves a static method that takes one int and caches it under a fixed
         * key in DecodeTables.methodCache; it then invokes that method on value and returns its
         * Int result.
         */
        private fun decodeSubkey(value: Int, ownerClass: () -> Any?): Int {
            try {
                var method = DecodeTables.methodCache[1982192932]
                if (method == null) {
                    val owner = ownerClass() as Class<*>
                    val nameStart: Byte = 0
                    // A nameLength of 0 makes decodeMethodName build a single-character name,
                    // reading from offset -1.
                    val nameLength: Byte = nameStart
                    method = owner.getMethod(
                        decodeMethodName(nameStart, nameLength.toInt(), (nameLength - 1).toByte().toInt()),
                        Int::class.javaPrimitiveType
                    )
                    DecodeTables.methodCache.put(1982192932, method)
                }
                // The null receiver makes this a static call.
                return (method as Method).invoke(null, value) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        /**
         * Uses the same lookup-then-cache pattern under another key; the method receives the
         * cipher, the mixed value and the cipher twice more, and its Int result becomes the new
         * right half.
         */
        private fun invokeRound(blockCipher: BlockCipher, mixed: Int): Int {
            try {
                var method = DecodeTables.methodCache[182168448]
                if (method == null) {
                    val owner = DecodeTables.loadClass(
                        19 - Color.red(0),
                        ((ViewConfiguration.getPressedStateDuration() shr 16) + 3504).toChar(),
                        (KeyEvent.getMaxKeyCode() shr 16) + 1151
                    ) as Class<*>
                    // The name seed is the size of methodNameData truncated to a byte, and the
                    // half length is 4 less.
                    val nameStart = methodNameData.size.toByte()
                    val nameLength = (nameStart - 4).toByte()
                    method = owner.getMethod(
                        decodeMethodName(nameStart, nameLength.toInt(), (nameLength - 1).toByte().toInt()),
                        Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java
                    )
                    DecodeTables.methodCache.put(182168448, method)
                }
                return (method as Method).invoke(null, blockCipher, mixed, blockCipher, blockCipher) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        /**
         * Resolved and cached like the other reflected calls; it is invoked with the cipher as
         * both arguments and its result is ignored, so it acts only through the cipher's state.
         */
        private fun advanceBlock(blockCipher: BlockCipher) {
            try {
                var method = DecodeTables.methodCache[-1707687609]
                if (method == null) {
                    val owner = DecodeTables.loadClass(
                        17 - TextUtils.lastIndexOf("", '0'),
                        (1 - ViewConfiguration.getScrollFriction().compareTo(0.0F)).toChar(),
                        AndroidCharacter.getMirror('0').code + 534
                    ) as Class<*>
                    // 119 and 0xb is 3, so nameStart is 3 and nameLength is 0, which gives a
                    // one-character method name.
                    val nameStart = (methodNameSeed and 0xb).toByte()
                    val nameLength = (nameStart - 3).toByte()
                    method = owner.getMethod(
                        decodeMethodName(nameStart, nameLength.toInt(), (nameLength - 1).toByte().toInt()),
                        Any::class.java, Any::class.java
                    )
                    DecodeTables.methodCache.put(-1707687609, method)
                }
                (method as Method).invoke(null, blockCipher, blockCipher)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        /**
         * Builds 32 - 4 * sizeFactor bytes: the first is 111 - 2 * seed, and each next byte adds
         * stringData[sourceIndex] - 1 to the previous one, reading from start + 4 onward; toByte
         * keeps only the low 8 bits of each running value.
         */
        private fun decodeString(start: Byte, seed: Byte, sizeFactor: Byte): String {
            var sourceIndex = start + 4
            // With sizeFactor 0 the result is 32 bytes and 31 deltas are read; each extra unit of
            // sizeFactor removes 4 bytes.
            val lastIndex = 31 - sizeFactor * 4
            val result = ByteArray(32 - sizeFactor * 4)
            var current = 111 - seed * 2
            var position = 0
            while (true) {
                result[position] = current.toByte()
                if (position == lastIndex) {
                    break
                }
                position++
                current = current + stringData[sourceIndex] - 1
                sourceIndex++
            }
            // ISO-8859-1 maps each byte to exactly one char, so the string's length equals the
            // byte count.
            return String(result, Charsets.ISO_8859_1)
        }

        /**
         * Builds 2 * halfLength + 1 bytes, starting at seed + 67 and adding methodNameData bytes
         * as running deltas.
         */
        private fun decodeMethodName(seed: Byte, halfLength: Int, offset: Int): String {
            var sourceIndex = offset + 4
            val lastIndex = halfLength * 2
            var current = seed + 67
            val result = ByteArray(lastIndex + 1)
            var position = 0
            while (true) {
                result[position] = current.toByte()
                // sourceIndex advances before any read, so the first delta comes from
                // methodNameData[offset + 5]; with halfLength 2 the name has 5 bytes and reads 4
                // deltas.
                sourceIndex++
                if (position == lastIndex) {
                    return String(result, Charsets.ISO_8859_1)
                }
                current += methodNameData[sourceIndex]
                position++
            }
        }
    }
}
