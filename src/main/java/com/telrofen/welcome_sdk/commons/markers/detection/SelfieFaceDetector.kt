/*
 * Runs the selfie face detector kit taken from a RecogManager on bitmaps, and logs the elapsed
 * time, the face count and the first face. Log messages are built at run time by decodeString,
 * which passes each input character through two Methods from DecodeTables, caches each Method in
 * DecodeTables.cache under a fixed key, and XORs each result with a mask derived from decodeKey.
 * decodeCipherText produces the method name for the first lookup from cipherBytes. The companion's
 * init sets cipherBytes and decodeKey before any decodeString call can read them.
 */
package com.telrofen.welcome_sdk.commons.markers.detection

import android.graphics.Bitmap
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.recogkitandroid.SelfieFaceDetectorKit.Face
import com.telrofen.recogkitandroid.RecogKitInvalidInputException
import com.telrofen.recogkitandroid.RecogKitProcessException
import com.telrofen.recogkitandroid.SelfieFaceDetectorKit
import com.telrofen.welcome_sdk.commons.RecogManager
import com.telrofen.welcome_sdk.commons.markers.MarkerInterface
import com.protection.strings.DecodeState
import com.protection.strings.tables.DecodeTables
import java.lang.reflect.Method
import timber.log.Timber

class SelfieFaceDetector(recogManager: RecogManager) : MarkerInterface {

    /**
     * Stored as nullable, and isDetectorAvailable reports whether it is set.
     */
    private val selfieDetector: SelfieFaceDetectorKit?

    init {
        // The sign of scale picks 1, 0 or -1 to subtract from the key; complexToFloat(0) gives
        // 0.0f, so the key is 1031.
        val scale = TypedValue.complexToFloat(0)
        Timber.d(decodeString("", 1031 - (if (scale > 0.0f) 1 else if (scale == 0.0f) 0 else -1)).intern())

        // Read once at construction, so a kit the manager exposes later is not seen by this
        // instance.
        this.selfieDetector = recogManager.selfieFaceDetectorKit
    }

    /**
     * Whether the recog manager supplied a selfie face detector; without one [detectFaces] throws.
     */
    val isDetectorAvailable: Boolean
        get() = selfieDetector != null

    fun detectFaces(image: Bitmap): ArrayList<Face> {

        val startTime = System.currentTimeMillis()
        var faces : ArrayList<Face> = ArrayList()

        // When the kit throws one of its own exceptions, faces keeps the empty list created above,
        // so callers get size 0 instead of an error.
        try {
            faces = selfieDetector?.detect(image, 0.95f)!!
        } catch (e: RecogKitInvalidInputException) {
            Timber.e(e)
        } catch (e: RecogKitProcessException) {
            Timber.e(e)
        }

        val endTime = System.currentTimeMillis()
        // The elapsed milliseconds and the face count are the format arguments; the key is lowered
        // by the top byte of the maximum drawing cache size.
        Timber.d(decodeString("", 14879 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).intern(), endTime - startTime, faces.size)
        // Only the first face is logged, and the size check keeps get(0) from failing on an empty
        // list.
        if (faces.size > 0) {
            Timber.d(decodeString("", View.MeasureSpec.getSize(0) + 9491).intern(), faces.get(0))
        }
        return faces
    }

    companion object {
        /**
         * Read only by decodeCipherText; init sets it to an empty array and sets cipherOffset to
         * 19.
         */
        private var cipherBytes: ByteArray? = null
        private var cipherOffset = 0
        /**
         * XORed with a fixed constant in decodeString to form the mask applied to every
         * transformed character.
         */
        private var decodeKey: Long = 0

        /**
         * Runs when the companion is first used, so both fields are set before decodeString can
         * read them.
         */
        init {
            initCipherBytes()
            initDecodeKey()
        }

        private fun initCipherBytes() {
            cipherBytes = ByteArray(0)
            cipherOffset = 19
        }

        private fun initDecodeKey() {
            decodeKey = -5753322744975756645L
        }

        // Decodes an obfuscated string literal through the reflective decode tables.
        private fun decodeString(text: String, key: Int): String {
            val chars = text.toCharArray()
            // The loop body never increments state.index itself, so progress depends on the
            // advance Method invoked at the end of each pass.
            val state = DecodeState()
            state.key = key
            val length = chars.size
            val decoded = LongArray(length)
            state.index = 0
            try {
                while (state.index < chars.size) {
                    val position = state.index
                    val symbol = chars[position]
                    val cache = DecodeTables.cache
                    // Looked up reflectively only once and then cached, so later characters and
                    // later calls skip getMethod.
                    var transform = cache[-1844831685]
                    if (transform == null) {
                        val tableClass = DecodeTables.resolveClass(
                            Color.alpha(0) + 19,
                            TextUtils.indexOf("", "", 0).toChar(),
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 638
                        ) as Class<*>
                        val nameLength: Byte = 0
                        val nameMarker: Byte = nameLength
                        // The name is produced by decodeCipherText instead of appearing as a
                        // literal.
                        transform = tableClass.getMethod(
                            decodeCipherText(nameLength.toInt(), nameMarker, nameMarker.toShort()),
                            Int::class.javaPrimitiveType, Any::class.java, Any::class.java
                        )
                        cache[-1844831685] = transform
                    }
                    // The transform receives the character code and the state twice; its result
                    // must be a Long, or the cast throws ClassCastException.
                    val value = (transform as Method).invoke(null, symbol.code, state, state) as Long
                    // Changing decodeKey changes the mask and so changes every decoded character.
                    decoded[position] = value xor (decodeKey xor 0x98864539846d8770uL.toLong())
                    // Stored under the same cache key that the second loop reads, so both loops
                    // share one Method.
                    var advance = cache[1887609901]
                    if (advance == null) {
                        advance = (DecodeTables.resolveClass(
                            16 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                            (36655 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(),
                            TextUtils.lastIndexOf("", '0', 0) + 35
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[1887609901] = advance
                    }
                    (advance as Method).invoke(null, state, state)
                }

                val result = CharArray(length)
                // Resetting the index lets the second pass visit the same positions;
                // toInt().toChar() keeps only the low 16 bits of each long.
                state.index = 0
                while (state.index < chars.size) {
                    val position = state.index
                    result[position] = decoded[position].toInt().toChar()
                    val cache = DecodeTables.cache
                    var advance = cache[1887609901]
                    if (advance == null) {
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        advance = (DecodeTables.resolveClass(
                            17 - threadTime.compareTo(-1L),
                            (TextUtils.indexOf("", "") + 36655).toChar(),
                            34 - (ViewConfiguration.getLongPressTimeout() shr 16)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[1887609901] = advance
                    }
                    (advance as Method).invoke(null, state, state)
                }
                return String(result)
            } catch (e: Throwable) {
                // Method.invoke wraps errors in InvocationTargetException, so the cause is
                // rethrown to surface the invoked method's own failure.
                throw e.cause ?: e
            }
        }

        // Builds a method name from the cipher bytes.
        private fun decodeCipherText(len: Int, marker: Byte, offset: Short): String {
            val source = cipherBytes
            // The output has length+1 bytes: the first is offset*4+108, and each later byte
            // subtracts the next source byte, read from index marker*4+4 onward.
            val length = len * 3
            var d = offset * 4 + 108
            var s = marker * 4 + 4
            val buffer = ByteArray(length + 1)
            var index = 0
            if (source == null) {
                val start = s
                s++
                d = start + -length
            }
            while (true) {
                buffer[index] = d.toByte()
                if (index == length) {
                    // ISO-8859-1 maps each byte to exactly one char, so the string length always
                    // equals the buffer size.
                    return String(buffer, Charsets.ISO_8859_1)
                }
                index++
                d += -source!![s]
                s++
            }
        }
    }

}
