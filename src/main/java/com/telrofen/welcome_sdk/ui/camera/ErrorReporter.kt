/*
 * Serves as a Throwable handler that logs the throwable through Timber at error level and then
 * runs an optional callback. The message comes from decode, which makes mutable copies of two key
 * strings and walks the data one char at a time, using a DecodeState whose label is the current
 * position. At each position, static methods found by reflection and kept in
 * ReflectionCache.methods pick two indexes and update the state and the key tables. Each output
 * char is the data char xored with a key char and fixed constants.
 */
package com.telrofen.welcome_sdk.ui.camera

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.obfuscation.reflect.DecodeState
import com.obfuscation.reflect.cache.ReflectionCache
import timber.log.Timber
import java.lang.reflect.Method

/**
 * callback may be null, in which case only the log line is written.
 */
internal class ErrorReporter(private val callback: Runnable?) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        logError(throwable)

    }

    private fun logError(error: Throwable) {
        val keyShift = KeyEvent.getDeadChar(0, 0).toChar()
        val keyOffset = -1877235395 - (ViewConfiguration.getWindowTouchSlop() shr 8)
        Timber.e(error, decode("", keyShift, "\u0000\u0000\u0000\u0000", keyOffset, "").intern())
        // The callback runs only after Timber.e returns, so the log line is written before it.
        callback?.run()
    }

    companion object {

        /**
         * DECODE_MASK is xored with key, seed and mask for every output char, so those three
         * fields take effect only in combination with it.
         */
        private const val DECODE_MASK: Long = -0x1bdebb60b9a899a8L

        private val nameBytes: ByteArray = byteArrayOf()

        private val nameSeed: Int = 189

        private val key: Long = -2008248507959908776L

        private val seed: Int = 1180132952

        private val mask: Char = '\u3540'

        /**
         * Decodes [data] with the two key strings, adjusted by [keyShift] and [keyOffset].
         */
        private fun decode(firstKey: String, keyShift: Char, secondKey: String, keyOffset: Int, data: String): String {
            val encoded = data.toCharArray()
            val secondKeyChars = secondKey.toCharArray()
            val firstKeyChars = firstKey.toCharArray()
            val state = DecodeState()
            // These copies are what decode changes at each step; the argument strings stay as they
            // were.
            val keyChars = CharArray(firstKeyChars.size)
            val tableChars = CharArray(secondKeyChars.size)
            System.arraycopy(firstKeyChars, 0, keyChars, 0, firstKeyChars.size)
            System.arraycopy(secondKeyChars, 0, tableChars, 0, secondKeyChars.size)
            // Only the first key char is adjusted, by xoring it with keyShift.
            keyChars[0] = (keyChars[0].code xor keyShift.code).toChar()
            // toChar cuts keyOffset to its low 16 bits before it is added, so 65537 adds 1.
            // tableChars needs at least three entries.
            tableChars[2] = (tableChars[2].code + keyOffset.toChar().code).toChar()
            val decoded = CharArray(encoded.size)
            val intType = Int::class.javaPrimitiveType
            state.label = 0
            // One output char is made for each input char, so the data length alone sets the loop
            // count.
            while (state.label < encoded.size) {
                val cache = ReflectionCache.methods
                val firstIndex: Int
                val secondIndex: Int
                try {
                    var firstMethod = cache[-825059902]
                    if (firstMethod == null) {
                        val target = ReflectionCache.loadClass(
                            18 - Color.red(0),
                            (27883 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                            546 - Gravity.getAbsoluteGravity(0, 0)
                        ) as Class<*>
                        firstMethod = target.getMethod(methodName(18, 0, 0), Any::class.java)
                        cache[-825059902] = firstMethod
                    }
                    // Each of the two reflected calls reads the state and returns an index: the
                    // first is used only for tableChars, the second for both tables.
                    firstIndex = (firstMethod as Method).invoke(null, state) as Int

                    var secondMethod = cache[793057651]
                    if (secondMethod == null) {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val classIndex = (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 19
                        val classKey = (Process.myTid() shr 22).toChar()
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val target = ReflectionCache.loadClass(
                            classIndex,
                            classKey,
                            1112 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                        ) as Class<*>
                        secondMethod = target.getMethod(
                            methodName((nameSeed and 0x53).toByte().toInt(), 0, 0),
                            Any::class.java
                        )
                        cache[793057651] = secondMethod
                    }
                    secondIndex = (secondMethod as Method).invoke(null, state) as Int
                } catch (error: Throwable) {
                    throw error.cause ?: error
                }

                // keyChars needs at least four entries because label % 4 cycles from 0 to 3; label
                // 5, for example, reads keyChars[1].
                val product = keyChars[state.label % 4].code * 32718
                val tableChar = tableChars[firstIndex]
                try {
                    var method = cache[-127784154]
                    if (method == null) {
                        val classIndex = 17 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                        val maxVolume = AudioTrack.getMaxVolume()
                        val target = ReflectionCache.loadClass(
                            classIndex,
                            ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 34564).toChar(),
                            TextUtils.lastIndexOf("", '0', 0, 0) + 68
                        ) as Class<*>
                        method = target.getMethod("", Any::class.java, intType, intType)
                        cache[-127784154] = method
                    }
                    (method as Method).invoke(null, state, product, tableChar.code)
                } catch (error: Throwable) {
                    throw error.cause ?: error
                }

                val secondProduct = keyChars[secondIndex].code * 32718
                val secondChar = tableChars[firstIndex]
                val replaced: Char
                try {
                    var method = cache[1811629050]
                    if (method == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        val secondMaxVolume = AudioTrack.getMaxVolume()
                        val target = ReflectionCache.loadClass(
                            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 18,
                            ((if (secondMaxVolume > 0.0f) 1 else if (secondMaxVolume == 0.0f) 0 else -1) - 1).toChar(),
                            750 - (Process.myTid() shr 22)
                        ) as Class<*>
                        method = target.getMethod(methodName(0, 0, 0), intType, intType)
                        cache[1811629050] = method
                    }
                    // The returned char replaces the table entry at secondIndex, so the tables
                    // change as decoding moves on.
                    replaced = (method as Method).invoke(null, secondProduct, secondChar.code) as Char
                } catch (error: Throwable) {
                    throw error.cause ?: error
                }

                tableChars[secondIndex] = replaced
                // The key char at secondIndex becomes state.value, and that char is the one xored
                // with the data char.
                keyChars[secondIndex] = state.value
                val current = keyChars[secondIndex]
                val index = state.label
                // The xor chain runs on Long values, but the final toInt().toChar() keeps only the
                // low 16 bits, so only those bits of the constants matter.
                decoded[index] = (current.code xor encoded[index].code).toLong()
                    .xor(key xor DECODE_MASK)
                    .xor((seed.toLong() xor DECODE_MASK).toInt().toLong())
                    .xor((mask.code.toLong() xor DECODE_MASK).toInt().toChar().code.toLong())
                    .toInt()
                    .toChar()
                state.label = index + 1
            }

            return String(decoded)
        }

        /**
         * Builds a reflected method name from [nameBytes].
         */
        private fun methodName(valueSeed: Int, offsetSeed: Int, lengthSeed: Int): String {
            // With lengthSeed 0, as every call here passes, the name is the single byte valueSeed
            // * 3 + 66 and nameBytes is not read. valueSeed 18 gives 120; nameSeed and 0x53 is 17,
            // which gives 117; and 0 gives 66.
            val source = nameBytes
            var value = valueSeed * 3 + 66
            var index = 3 - offsetSeed * 4
            val length = 1 - lengthSeed * 3
            val result = ByteArray(length)
            var position = 0
            while (true) {
                val next = position + 1
                result[position] = value.toByte()
                if (next == length) {
                    return String(result, Charsets.ISO_8859_1)
                }
                index++
                value = source[index] + value
                position = next
            }
        }
    }

}
