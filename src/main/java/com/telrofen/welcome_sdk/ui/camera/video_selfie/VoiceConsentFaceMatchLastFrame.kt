/*
 * Holds one face-match result from a voice-consent video selfie: an image string, a confidence and
 * a threshold, with value-based equality, hashing and a text form. The companion builds the text
 * labels that toString prints at run time. decryptString maps encoded input through a character
 * table, a numeric offset and a key that it obtains by reflection. decodeString produces the
 * method names that those reflective lookups use. Found Method objects are stored in
 * DecodeTables.reflectionCache under fixed integer keys, and the companion's counter fields are
 * shared mutable state that equals, hashCode and toString update as they run.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.runtime.reflect.DecodeBuffer
import com.runtime.reflect.cache.DecodeTables
import java.lang.reflect.Method

/**
 * Because equals, hashCode and toString are written out below, the data class keeps these versions
 * instead of generating its own, while copy and the componentN functions are still generated.
 */
data class VoiceConsentFaceMatchLastFrame(
    val base64Image: String,
    val confidence: Float,
    val threshold: Float,
) {
    companion object {
        /**
         * decodeString subtracts one byte from this array for each output character after the
         * first, reading from index offset*4+4 onward.
         */
        private val keyBytes: ByteArray? = byteArrayOf()
        private val keySeed: Int = 148

        // Builds a reflective method name from keyBytes.
        private fun decodeString(offset: Short, length: Int, seed: Short): String {
            // The first output character code comes from the seed alone, as 122 minus three times
            // the seed; each later character is derived from the one before.
            var value = 122 - seed * 3
            var index = offset * 4 + 4
            // Every call in this class passes length 0, which gives size 1, so the loop writes one
            // character and returns before it reads keyBytes at all.
            val size = 1 - length * 4
            val result = keyBytes
            val output = ByteArray(size)
            var position = 0
            // When keyBytes is null, the start value is lowered by the start index and the index
            // moves on by one, before any read.
            if (result == null) {
                value -= index
                index++
            }
            while (true) {
                val next = position + 1
                output[position] = value.toByte()
                // Decoding as ISO-8859-1 turns each byte into exactly one character, so the output
                // string always has size characters.
                if (next == size) return String(output, Charsets.ISO_8859_1)
                // Each further character is the previous value minus the next key byte, read in
                // order from index.
                value -= result!![index++]
                position = next
            }
        }
        private var stateCounter: Int = 1
        private var stateIndex: Int = 0
        private var cursorB: Int = 1
        private var cursorA: Int = 0
        private var charTable: CharArray? = CharArray(0)
        private var tableSeed: Int = -1918702773
        private var useFallback: Boolean = true
        private var enableDecode: Boolean = true

        // Decodes an obfuscated string into output[0].
        private fun decryptString(string: String?, fallbackChars: IntArray?, tableData: String?, offset: Int, output: Array<Any?>) {
            // The character form of tableData is only read by the last branch below. The two
            // cursors step in turn: for example, cursorB 1 gives cursorA (1+105)%128 = 106, and
            // then cursorB becomes (106+71)%128 = 49.
            val input = if (tableData != null) {
                cursorA = (cursorB + 105) % 128
                val converted = tableData.toCharArray()
                cursorB = (cursorA + 71) % 128
                converted
            } else null
            val fallbackArray = input
            val bytes = if (string != null) {
                (string as java.lang.String).getBytes("")
            } else null
            val buffer = DecodeBuffer()
            var chars: CharArray? = charTable
            val intType = Int::class.javaPrimitiveType
            if (chars != null) {
                val step = cursorA + 25
                cursorB = step % 128
                val length = chars.size
                val copy = CharArray(length)
                var index = if (step % 2 == 0) 1 else 0
                while (index < length) {
                    val character = try {
                        val arguments = arrayOf<Any?>(chars[index].code)
                        val cache = DecodeTables.reflectionCache
                        // The Method is cached under a fixed key, so loadClass and getMethod run
                        // only while that key is still empty.
                        var method = cache[-2117190757]
                        if (method == null) {
                            val owner = DecodeTables.loadClass(
                                KeyEvent.getModifierMetaStateMask().toByte() + 20,
                                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                                435 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                            ) as Class<*>
                            val zero: Byte = 0
                            method = owner.getMethod(decodeString(zero.toShort(), zero.toInt(), (zero.toInt() or 0x12).toShort()), intType)
                            cache[-2117190757] = method
                        }
                        (method as Method).invoke(null, *arguments) as Char
                    } catch (error: Throwable) {
                        // Reflection wraps thrown exceptions, so the cause is rethrown when there
                        // is one and callers see the original exception.
                        throw error.cause ?: error
                    }
                    copy[index] = character
                    index++
                }
                // Only the local copy is replaced; charTable itself keeps its untranslated
                // contents.
                chars = copy
            }
            val seed = tableSeed
            // The key subtracted from or added to every table character is obtained by passing
            // tableSeed to a reflective Int method; it is fetched once per call.
            val key = try {
                val arguments = arrayOf<Any?>(seed)
                val cache = DecodeTables.reflectionCache
                var method = cache[1128506686]
                if (method == null) {
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val owner = DecodeTables.loadClass(
                        (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 18,
                        (44892 - (Process.myTid() shr 22)).toChar(),
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 169,
                    ) as Class<*>
                    val zero: Byte = 0
                    method = owner.getMethod(decodeString(zero.toShort(), zero.toInt(), (zero.toInt() or 0x13).toShort()), intType)
                    cache[1128506686] = method
                }
                (method as Method).invoke(null, *arguments) as Int
            } catch (error: Throwable) {
                throw error.cause ?: error
            }
            // Reads the input bytes from last to first. For a 3-byte input, position 0 reads
            // decoded[2], position 1 reads decoded[1] and position 2 reads decoded[0]. Each byte
            // plus offset indexes the table, and the key is subtracted from the character code
            // found there.
            if (enableDecode) {
                val decoded = bytes!!
                buffer.length = decoded.size
                val result = CharArray(buffer.length)
                buffer.index = 0
                // This loop never changes buffer.index itself, so it ends only because the
                // reflective call, which receives the buffer twice, moves that index forward.
                while (true) {
                    val position = buffer.index
                    var end = buffer.length
                    if (position >= end) {
                        // The result goes back through output[0] rather than a return value, and
                        // toString reads it from there.
                        output[0] = String(result)
                        return
                    }
                    end--
                    result[position] = (chars!![decoded[end - position] + offset].code - key).toChar()
                    try {
                        val arguments = arrayOf<Any?>(buffer, buffer)
                        val cache = DecodeTables.reflectionCache
                        var method = cache[-1135964978]
                        if (method == null) {
                            val classId = Color.rgb(0, 0, 0) + 16777236
                            val minVolume = AudioTrack.getMinVolume()
                            val owner = DecodeTables.loadClass(
                                classId,
                                ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 40197).toChar(),
                                913 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                            ) as Class<*>
                            val zero: Byte = 0
                            method = owner.getMethod(decodeString(zero.toShort(), zero.toInt(), zero.toShort()), Any::class.java, Any::class.java)
                            cache[-1135964978] = method
                        }
                        (method as Method).invoke(null, *arguments)
                    } catch (error: Throwable) {
                        throw error.cause ?: error
                    }
                }
            }
            // This branch runs only when enableDecode is false and useFallback is false, and it
            // reads from the integer array fallbackChars.
            if (!useFallback) {
                val decoded = fallbackChars!!
                buffer.length = decoded.size
                val result = CharArray(buffer.length)
                buffer.index = 0
                cursorB = (cursorA + 89) % 128
                while (true) {
                    var position = buffer.index
                    var end = buffer.length
                    if (position >= end) break
                    val step = cursorA + 111
                    cursorB = step % 128
                    // The parity of cursorA+111 decides which formula fills each slot. The odd
                    // case reads the input in reverse and advances position by one.
                    if (step % 2 == 0) {
                        result[position] = (chars!![decoded[(end ushr 1) shr position] ushr offset].code + key).toChar()
                    } else {
                        end--
                        result[position] = (chars!![decoded[end - position] - offset].code - key).toChar()
                        position++
                    }
                    // The index is written back here, so this loop advances without any reflective
                    // call.
                    buffer.index = position
                }
                output[0] = String(result)
                return
            }
            // This is the default path when neither flag above chooses a branch, and it reads the
            // characters of tableData; a null tableData fails at this step.
            val decoded = fallbackArray!!
            buffer.length = decoded.size
            val result = CharArray(buffer.length)
            buffer.index = 0
            while (true) {
                val position = buffer.index
                var end = buffer.length
                if (position >= end) {
                    output[0] = String(result)
                    return
                }
                // Here the parity of cursorB+115 chooses the formula, and both arms hand the
                // buffer to the same cached reflective method to move buffer.index forward.
                val step = cursorB + 115
                cursorA = step % 128
                if (step % 2 != 0) {
                    result[position] = (chars!![decoded[(end % 0) ushr position].code * offset].code * key).toChar()
                    try {
                        val arguments = arrayOf<Any?>(buffer, buffer)
                        val cache = DecodeTables.reflectionCache
                        var method = cache[-1135964978]
                        if (method == null) {
                            val owner = DecodeTables.loadClass(
                                20 - TextUtils.indexOf("", "", 0, 0),
                                (TextUtils.lastIndexOf("", '0', 0, 0) + 40198).toChar(),
                                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 913,
                            ) as Class<*>
                            val zero: Byte = 0
                            method = owner.getMethod(decodeString(zero.toShort(), zero.toInt(), zero.toShort()), Any::class.java, Any::class.java)
                            cache[-1135964978] = method
                        }
                        (method as Method).invoke(null, *arguments)
                    } catch (error: Throwable) {
                        throw error.cause ?: error
                    }
                } else {
                    // Same reverse read as the byte branch: the input character code minus offset
                    // indexes the table, and the key is subtracted from the result.
                    end--
                    result[position] = (chars!![decoded[end - position].code - offset].code - key).toChar()
                    try {
                        val arguments = arrayOf<Any?>(buffer, buffer)
                        val cache = DecodeTables.reflectionCache
                        var method = cache[-1135964978]
                        if (method == null) {
                            val owner = DecodeTables.loadClass(
                                20 - Color.red(0),
                                (40197 - TextUtils.getTrimmedLength("")).toChar(),
                                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 913,
                            ) as Class<*>
                            val zero: Byte = 0
                            method = owner.getMethod(decodeString(zero.toShort(), zero.toInt(), zero.toShort()), Any::class.java, Any::class.java)
                            cache[-1135964978] = method
                        }
                        (method as Method).invoke(null, *arguments)
                    } catch (error: Throwable) {
                        throw error.cause ?: error
                    }
                }
            }
        }
    }
    /**
     * Compares identity first, then type, then each field in declaration order, and stops at the
     * first difference. The counter updates along the way do not affect the returned value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            stateCounter = (stateIndex + 41) % 128
            return true
        }
        if (other !is VoiceConsentFaceMatchLastFrame) {
            stateIndex = (stateCounter + 69) % 128
            return false
        }
        val otherFrame: VoiceConsentFaceMatchLastFrame = other
        if (base64Image != otherFrame.base64Image) {
            stateIndex = (stateCounter + 63) % 128
            return false
        }
        // Float.compareTo uses a total order, so NaN equals NaN while 0.0f and -0.0f differ. This
        // matches Float.hashCode, which keeps equals and hashCode consistent.
        if (confidence.compareTo(otherFrame.confidence) != 0) {
            stateCounter = (stateIndex + 81) % 128
            return false
        }
        if (threshold.compareTo(otherFrame.threshold) != 0) return false
        return true
    }
    override fun hashCode(): Int {
        stateIndex = (stateCounter + 5) % 128
        // Combines the three field hashes with the usual multiplier 31:
        // ((h(image)*31)+h(confidence))*31+h(threshold).
        var contentHashCode: Int = base64Image.hashCode()
        contentHashCode = contentHashCode * 31 + confidence.hashCode()
        val result = contentHashCode * 31 + threshold.hashCode()
        val step = stateIndex + 11
        stateCounter = step % 128
        if (step % 2 == 0) {
            val quotient = 78 / 0
        }
        return result
    }
    override fun toString(): String {
        val localBase64Image = base64Image
        val localConfidence = confidence
        val localThreshold = threshold
        // The 111 only sets the builder's initial capacity; the builder still grows if the image
        // string is longer.
        val stringBuilder = StringBuilder(111)
        val minVolume = AudioTrack.getMinVolume()
        // AudioTrack.getMinVolume returns 0.0f, so the sign term is 0 and the offset is 127. The
        // other three labels compute their offsets from platform values in the same way.
        val prefixOffset = 127 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
        val prefix = arrayOfNulls<Any>(1)
        // Passes null tableData and null fallbackChars, so which path runs depends on the
        // companion flags; with enableDecode set, the byte-input branch runs.
        decryptString("", null, null, prefixOffset, prefix)
        // Each decoded label is interned, so repeated calls share one String instance per label
        // text.
        stringBuilder.append((prefix[0] as String).intern()).append(localBase64Image)
        val confidenceLabel = arrayOfNulls<Any>(1)
        decryptString("", null, null, 127 - Color.green(0), confidenceLabel)
        stringBuilder.append((confidenceLabel[0] as String).intern()).append(localConfidence)
        val thresholdLabel = arrayOfNulls<Any>(1)
        decryptString("", null, null, (ViewConfiguration.getTapTimeout() shr 16) + 127, thresholdLabel)
        stringBuilder.append((thresholdLabel[0] as String).intern()).append(localThreshold)
        val suffix = arrayOfNulls<Any>(1)
        decryptString("", null, null, 127 - KeyEvent.keyCodeFromString(""), suffix)
        // The result is the prefix, image, confidence label, confidence, threshold label,
        // threshold and suffix, joined in that order.
        val result = stringBuilder.append((suffix[0] as String).intern()).toString()
        stateIndex = (stateCounter + 63) % 128
        return result
    }
}
