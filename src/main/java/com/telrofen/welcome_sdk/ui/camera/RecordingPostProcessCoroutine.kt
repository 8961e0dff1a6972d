/*
 * Hands the recorded output file to the activity's post-processing when invoked, around updates to
 * companion counters kept in 0..127. The companion also holds keyB, keyI and charKey for
 * decodeChars. decodeChars shifts each input character by base, maps it through a reflectively
 * resolved Char helper with charKey, and then optionally rotates and reverses the result.
 * decodeChars never increments its cursor itself; the cursor moves only through a reflective
 * helper that receives the shared DecodeState4. Helpers are resolved once through
 * ReflectionCache.methodCache, and methodName builds their names from keyB.
 */
package com.telrofen.welcome_sdk.ui.camera

import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.decode.reflect.DecodeState4
import com.decode.reflect.tables.ReflectionCache
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.lang.reflect.Method

/** Post-processes the recorded file. */
internal class RecordingPostProcessCoroutine(
    private val activity: CameraXActivity,
    private val outputFile: File,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        invokeRound = (invokeParity + 99) % 128
        invokeParity = (invokeRound + 43) % 128
        val round = invokeRound + 31
        invokeParity = round % 128
        if (round % 2 == 0) {
            63 / 0
        }
        // No error handling surrounds this call, so any exception from postProcessRecording
        // reaches the caller of invoke.
        activity.postProcessRecording(outputFile)
        val completion = invokeRound + 85
        invokeParity = completion % 128
        if (completion % 2 == 0) {
            throw NullPointerException()
        }
        invokeRound = (invokeParity + 17) % 128
        val exit = invokeParity + 75
        invokeRound = exit % 128
        if (exit % 2 != 0) {
            23 / 0
        }
    }

    companion object {
        /**
         * methodName adds its deltas from here; initKeys sets it to an empty, non-null array.
         */
        private var keyB: ByteArray? = null
        private var keyI: Int = 0

        // Rolling counters updated by the string decoder and by invoke.
        private var decodeRound: Int = 0
        private var decodeParity: Int = 0
        private var invokeRound: Int = 0
        private var invokeParity: Int = 0

        /**
         * This is the second argument of the Char-mapping helper in decodeChars.
         */
        private var charKey: Int = 0

        /**
         * initKeys runs first, so keyB is set before decodeChars builds any method name; the
         * counters start at 0 and 1.
         */
        init {
            initKeys()
            decodeRound = 0
            decodeParity = 1
            invokeRound = 0
            invokeParity = 1
            charKey = -581663104
        }

        @JvmStatic
        private fun initKeys() {
            keyB = byteArrayOf()
            keyI = 70
        }

        /** Decodes an obfuscated string into result[0]. */
        @JvmStatic
        private fun decodeChars(
            base: Int,
            length: Int,
            reverse: Boolean,
            rotation: Int,
            encoded: String?,
            result: Array<Any?>
        ) {
            // A non-null encoded is copied into a fresh char array. With length 0 the loop ends
            // before chars is read, so the result is an empty string.
            var round = (decodeParity + 97) % 128
            decodeRound = round
            val source: Any?
            if (encoded != null) {
                round += 109
                decodeParity = round % 128
                source = encoded.toCharArray()
            } else {
                source = encoded
            }
            val chars = source as CharArray?
            val state = DecodeState4()
            // output has exactly length slots, and length must not exceed the size of encoded,
            // since chars is indexed by the cursor.
            var output = CharArray(length)
            state.cursor = 0
            while (true) {
                val cursor = state.cursor
                if (cursor >= length) {
                    // This rotates left by rotation, moving the first rotation chars to the end;
                    // for length 5 and rotation 2, abcde becomes cdeab. rotation must not exceed
                    // length, or the copy bounds go negative.
                    if (rotation > 0) {
                        decodeParity = (decodeRound + 113) % 128
                        state.shift = rotation
                        val copy = CharArray(length)
                        System.arraycopy(output, 0, copy, 0, length)
                        val shiftStart = state.shift
                        System.arraycopy(copy, 0, output, length - shiftStart, shiftStart)
                        val shiftEnd = state.shift
                        System.arraycopy(copy, shiftEnd, output, 0, length - shiftEnd)
                    }
                    // Reversal runs after rotation, so with both set, abcde becomes cdeab and then
                    // baedc.
                    if (reverse) {
                        val reversed = CharArray(length)
                        state.cursor = 0
                        while (true) {
                            val position = state.cursor
                            if (position >= length) {
                                output = reversed
                                break
                            }
                            // As in the main loop, the cursor advances only through the helper
                            // that receives state.
                            reversed[position] = output[length - position - 1]
                            try {
                                val args = arrayOf<Any?>(state, state)
                                val cache = ReflectionCache.methodCache
                                var method = cache[-1693803558]
                                if (method == null) {
                                    val size = 19 - TextUtils.getOffsetBefore("", 0)
                                    val marker = (ViewConfiguration.getTouchSlop() shr 8).toChar()
                                    val maxVolume = AudioTrack.getMaxVolume()
                                    val owner = ReflectionCache.resolveClass(
                                        size,
                                        marker,
                                        (if (maxVolume > 0.0F) 1 else if (maxVolume == 0.0F) 0 else -1) + 205
                                    ) as Class<*>
                                    val nameSeed = 0.toByte()
                                    val nameLength = nameSeed
                                    method = owner.getMethod(
                                        methodName(nameSeed.toInt(), nameLength, nameLength),
                                        Any::class.java, Any::class.java
                                    )
                                    cache[-1693803558] = method
                                }
                                (method as Method).invoke(null, *args)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                        }
                    }
                    // Only result[0] is written.
                    result[0] = String(output)
                    return
                }
                state.current = chars!![cursor]
                // The addition is done in Int and narrowed to Char, so it wraps within 0..65535.
                val shifted = (base + state.current.code).toChar()
                output[cursor] = shifted
                val decodedChar: Char
                try {
                    val args = arrayOf<Any?>(shifted.code, charKey)
                    val cache = ReflectionCache.methodCache
                    var method = cache[-815497921]
                    if (method == null) {
                        val owner = ReflectionCache.resolveClass(
                            Color.green(0) + 20,
                            (60029 - ExpandableListView.getPackedPositionType(0L)).toChar(),
                            1131 - (ViewConfiguration.getPressedStateDuration() shr 16)
                        ) as Class<*>
                        val nameSeed = 0.toByte()
                        val nameLength = nameSeed
                        // valueSeed is 1 here, against 0 for the state helper, so the two one-byte
                        // names differ by two.
                        val name = methodName(nameSeed.toInt(), nameLength, (nameLength + 1).toByte())
                        val types = arrayOfNulls<Class<*>>(2)
                        types[0] = Int::class.javaPrimitiveType
                        types[1] = types[0]
                        method = owner.getMethod(name, *types)
                        cache[-815497921] = method
                    }
                    // The helper maps the shifted code and charKey to the final char, which
                    // replaces the shifted value stored above.
                    decodedChar = (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                output[cursor] = decodedChar
                try {
                    val args = arrayOf<Any?>(state, state)
                    val cache = ReflectionCache.methodCache
                    // This lookup shares its cache key with the one in the reversal loop, so both
                    // reuse the Method that whichever runs first resolves.
                    var method = cache[-1693803558]
                    if (method == null) {
                        val owner = ReflectionCache.resolveClass(
                            View.resolveSize(0, 0) + 19,
                            (Color.rgb(0, 0, 0) + 16777216).toChar(),
                            Color.green(0) + 206
                        ) as Class<*>
                        val nameSeed = 0.toByte()
                        val nameLength = nameSeed
                        method = owner.getMethod(
                            methodName(nameSeed.toInt(), nameLength, nameLength),
                            Any::class.java, Any::class.java
                        )
                        cache[-1693803558] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        /** Builds a reflective method name from the key table. */
        @JvmStatic
        private fun methodName(offsetSeed: Int, lengthSeed: Byte, valueSeed: Byte): String {
            // The method writes 2*lengthSeed + 1 bytes. The first is 106 - 2*valueSeed, and each
            // next byte adds the next keyB entry, starting at index 4 - 2*offsetSeed. Every call
            // here passes lengthSeed 0, so the name is one byte and keyB is never indexed.
            var index = 4 - offsetSeed * 2
            var value = 106 - valueSeed * 2
            val last = lengthSeed * 2
            val table = keyB
            val bytes = ByteArray(last + 1)
            var position: Int
            if (table == null) {
                val previous = index
                index++
                value += previous
                position = 0
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    // With high byte 0, each byte maps to a char in 0..255.
                    return java.lang.String(bytes, 0).toString()
                }
                val delta = table!![index]
                index++
                value += delta
                position = next
            }
        }
    }
}
