/*
 * Builds this exception's message each time one is constructed, by delta-decoding characters from
 * a stored table. initialMessage derives five parameters from platform calls and passes them to
 * buildMessage. buildMessage asks a reflective helper for the message length, falls back to
 * reading that length from the tables when the helper returns -1, and then builds each character
 * by adding a decoded step to the previous one while reading the table toward lower indices. The
 * companion init fills the key bytes, counters and tables first, and each reflective Method is
 * looked up once and kept in ReflectionCache.methodCache.
 */
package com.telrofen.welcome_sdk.commons.exceptions

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.Keep
import com.codec.core.CharDecodeState
import com.codec.core.reflect.ReflectionCache
import java.lang.reflect.Method

/**
 * Exception thrown when the face recognition model dependency is missing.
 */
@Keep
class MissingModelFaceRecognitionDependencyException : RuntimeException(initialMessage()) {
    companion object {
        /**
         * Shared by every instance; buildMessage and decodeString read these values as init left
         * them, and update the counters as they run.
         */
        private var keyBytes: ByteArray? = null
        private var keySeed: Int = 0
        /**
         * byteTable and shortTable are the two possible sources of character steps, and
         * buildMessage uses byteTable whenever it is non-null.
         */
        private var byteTable: ByteArray? = null
        private var charSeed: Int = 0
        /**
         * tableOffset and lengthOffset are stored masked and are always XORed with the same 64-bit
         * constant before use.
         */
        private var tableOffset: Int = 0
        private var shortTable: ShortArray? = null
        private var lengthOffset: Int = 0
        /**
         * cursorA and cursorB are only rewritten modulo 128, keeping them in 0 to 127.
         */
        private var cursorA: Int = 0
        private var cursorB: Int = 0
        private var curveMod: Int = 0
        private var schedKey: Int = 0

        /**
         * init must finish before any constructor runs. curveMod becomes (1 + 111) % 128 = 112,
         * because initSchedule sets schedKey to 1 first.
         */
        init {
            initKeys()
            initSchedule()
            initTables()
            curveMod = (schedKey + 111) % 128
        }

        /**
         * Each argument is a fixed offset combined with a platform call's result, and all five are
         * passed unchanged to buildMessage.
         */
        private fun initialMessage(): String {
            val seed = 1977974260 - Color.alpha(0)
            val definition = TextUtils.indexOf("", "", 0, 0).toShort()
            val range = -2145793176 - View.MeasureSpec.makeMeasureSpec(0, 0)
            val initVector = ((ViewConfiguration.getScrollBarFadeDuration() shr 16) - 107).toByte()
            val corr = 681725951 - (ViewConfiguration.getScrollBarSize() shr 8)
            val result = arrayOfNulls<Any>(1)
            buildMessage(seed, definition, range, initVector, corr, result)
            return (result[0] as String).intern()
        }

        // Decodes the message character by character from the encrypted tables into result[0].
        private fun buildMessage(
            seed: Int,
            definition: Short,
            range: Int,
            initVector: Byte,
            corr: Int,
            result: Array<Any?>,
        ) {
            // ascject holds the decoding cursor: the position in the table, the running count, and
            // the current and previous characters.
            val ascject = CharDecodeState()
            val values = StringBuilder()
            val offset = lengthOffset
            val intType = Int::class.javaPrimitiveType
            // The helper computes the message length from seed and lengthOffset; a result of -1
            // means the length must instead be read from the tables below.
            var value = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = offset
                args[0] = seed
                val cache = ReflectionCache.methodCache
                var method = cache[-281139680]
                if (method == null) {
                    method = (ReflectionCache.loadClass(
                        Color.red(0) + 16,
                        (36655 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar(),
                        MotionEvent.axisFromString("") + 35
                    ) as Class<*>).getMethod("", intType, intType)
                    cache[-281139680] = method
                }
                (method as Method).invoke(null, *args) as Int
            } catch (s: Throwable) {
                throw s.cause ?: s
            }
            val missing: Int
            if (value == -1) {
                missing = 1
            } else {
                missing = 0
            }
            // missing is 1 only on the fallback path, and it is also added to the starting read
            // position further down, shifting it by one.
            if (missing != 0) {
                var counter = cursorA
                val step = counter + 59
                cursorB = step % 128
                if (step % 2 == 0) {
                    throw NullPointerException()
                }
                // Every byte of byteTable goes through a reflective byte converter into a fresh
                // array; byteTable itself is not replaced, so later reads still see the stored
                // bytes.
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val bytes = ByteArray(size)
                    counter += 107
                    cursorB = counter % 128
                    for (index in 0 until size) {
                        val entry = table[index]
                        val byteValue = try {
                            val args = arrayOf<Any?>(entry.toInt())
                            val cache = ReflectionCache.methodCache
                            var method = cache[1704374954]
                            if (method == null) {
                                val first = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 20
                                val second = (Color.argb(0, 0, 0, 0) + 60029).toChar()
                                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                                val type = ReflectionCache.loadClass(
                                    first, second,
                                    1132 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                                ) as Class<*>
                                val b2: Byte = 0
                                val b3 = (b2 - 1).toByte()
                                method = type.getMethod(decodeString(b2.toInt(), b3, (b3 + 1).toByte()), intType)
                                cache[1704374954] = method
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (s: Throwable) {
                            throw s.cause ?: s
                        }
                        bytes[index] = byteValue
                    }
                    table = bytes
                }
                // With a byte table, the length sits at an index that the reflective helper
                // computes from corr and tableOffset. Without one, the length is read from
                // shortTable at corr plus the unmasked tableOffset.
                if (table != null) {
                    cursorA = (cursorB + 31) % 128
                    val source = byteTable
                    val shift = tableOffset
                    val index = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = shift
                        args[0] = corr
                        val cache = ReflectionCache.methodCache
                        var method = cache[-281139680]
                        if (method == null) {
                            val first = 64 - AndroidCharacter.getMirror('0').code
                            val maxVolume = AudioTrack.getMaxVolume()
                            val maxVolume1 = AudioTrack.getMaxVolume()
                            method = (ReflectionCache.loadClass(
                                first,
                                (36656 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                                (if (maxVolume1 > 0.0f) 1 else if (maxVolume1 == 0.0f) 0 else -1) + 33
                            ) as Class<*>).getMethod("", intType, intType)
                            cache[-281139680] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (s: Throwable) {
                        throw s.cause ?: s
                    }
                    // XOR with the 64-bit constant, then toInt, keeps the low 32 bits, and the
                    // final toByte leaves a length in -128 to 127; the short branch allows -32768
                    // to 32767.
                    value = ((source!![index].toLong() xor 0x1cff6c6b20883232L).toInt().toByte()
                            + (lengthOffset.toLong() xor 0x1cff6c6b20883232L).toInt()).toByte().toInt()
                } else {
                    value = ((shortTable!![corr + (tableOffset.toLong() xor 0x1cff6c6b20883232L).toInt()]
                            .toLong() xor 0x1cff6c6b20883232L).toInt().toShort()
                            + (lengthOffset.toLong() xor 0x1cff6c6b20883232L).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips decoding entirely, so the message is an empty string.
            if (value > 0) {
                // Reading starts at corr + value - 2, plus the unmasked tableOffset and the
                // missing flag, and moves down one entry per character.
                ascject.position = corr + value - 2 +
                        (tableOffset.toLong() xor 0x1cff6c6b20883232L).toInt() + missing
                val base = charSeed
                // The reflective call receives the cursor, range, charSeed and the builder;
                // ascject.current is then appended to the StringBuilder it returns, as the first
                // character.
                val appended = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = values
                    args[2] = base
                    args[1] = range
                    args[0] = ascject
                    val cache = ReflectionCache.methodCache
                    var method = cache[-1761541573]
                    if (method == null) {
                        val first = TextUtils.getTrimmedLength("") + 20
                        val second = View.MeasureSpec.getMode(0).toChar()
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        val type = ReflectionCache.loadClass(
                            first, second,
                            1012 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)
                        ) as Class<*>
                        val b2: Byte = 0
                        val b3 = (b2 - 1).toByte()
                        method = type.getMethod(
                            decodeString(b2.toInt(), b3, (-b3).toByte()),
                            Any::class.java, intType, intType, Any::class.java
                        )
                        cache[-1761541573] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (s: Throwable) {
                    throw s.cause ?: s
                }
                (appended as StringBuilder).append(ascject.current)
                // previous must be set before the loop, because each new character is built as an
                // offset from it.
                ascject.previous = ascject.current
                // This XORed copy is only tested for null to choose between the byte and short
                // tables; the loop reads byteTable directly and unmasks each entry itself.
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val bytes = ByteArray(size)
                    for (index in 0 until size) {
                        bytes[index] = (table[index].toLong() xor 0x1cff6c6b20883232L).toInt().toByte()
                    }
                    table = bytes
                }
                var count: Int
                val fromBytes: Int
                if (table != null) {
                    count = 1
                    fromBytes = 1
                } else {
                    count = 1
                    fromBytes = 0
                }
                // The count starts at 1 because one character is already appended; a length of 3
                // gives the first character plus two loop steps, three in all.
                while (true) {
                    ascject.count = count
                    if (ascject.count >= value) {
                        break
                    }
                    var current = cursorB
                    var next = (current + 33) % 128
                    cursorA = next
                    if (fromBytes != 0) {
                        // Each step unmasks one table entry, adds definition, XORs with
                        // initVector, and adds the result to the previous character's code; for
                        // example, previous 'A' (65) with a step of 1 gives 'B' (66).
                        val decoded = (byteTable!![ascject.position--].toLong() xor 0x1cff6c6b20883232L)
                            .toInt().toByte()
                        ascject.current = (ascject.previous.code +
                                ((decoded + definition).toByte().toInt() xor initVector.toInt())).toChar()
                        current += 119
                        cursorA = current % 128
                    } else {
                        // The short-table branch does the same with 16-bit entries, which allows
                        // larger steps between characters.
                        val decoded = (shortTable!![ascject.position--].toLong() xor 0x1cff6c6b20883232L)
                            .toInt().toShort()
                        ascject.current = (ascject.previous.code +
                                ((decoded + definition).toShort().toInt() xor initVector.toInt())).toChar()
                        next += 95
                        cursorB = next % 128
                    }
                    // Because each character depends on the one before it, one wrong step shifts
                    // every later character as well.
                    values.append(ascject.current)
                    ascject.previous = ascject.current
                    count = ascject.count + 1
                }
            }
            // result[0] takes values; the first character reaches it only when the reflective call
            // returned the same builder it was given.
            result[0] = values.toString()
        }

        /**
         * Restores the counters that init depends on; schedKey must be 1 before curveMod is
         * computed.
         */
        private fun initSchedule() {
            cursorA = 0
            cursorB = 1
            curveMod = 0
            schedKey = 1
        }

        /**
         * Sets the masked offsets, the character seed and the byte table that buildMessage reads.
         */
        private fun initTables() {
            tableOffset = -137002445
            lengthOffset = -1433227026
            charSeed = 1601046231
            byteTable = byteArrayOf()
        }

        /**
         * Sets the key bytes that decodeString sums, together with the seed value.
         */
        private fun initKeys() {
            keyBytes = byteArrayOf()
            keySeed = 6
        }

        // Rebuilds a reflective member name from the key bytes.
        private fun decodeString(
            value: Int,
            start: Byte,
            base: Byte,
        ): String {
            // Returns 2 * value + 1 characters: the first is base + 100, and each later one adds
            // keyBytes[start + 5], keyBytes[start + 6] and so on to the running sum.
            val last = value * 2
            val p01 = keyBytes
            var p11 = base + 100
            var num = start + 4
            val a0 = ByteArray(last + 1)
            var p3: Int
            // If keyBytes is null, start + 4 is folded into the first value; with value 0 the
            // method returns before keyBytes is read.
            if (p01 == null) {
                p3 = 0
                p11 = num + p11
            } else {
                p3 = 0
            }
            while (true) {
                a0[p3] = p11.toByte()
                num++
                if (p3 == last) {
                    // Masking with 255 turns each signed byte into a char in 0 to 255.
                    return String(
                        CharArray(a0.size) { p02 ->
                            (a0[p02].toInt() and 255).toChar()
                        }
                    )
                }
                p3++
                p11 += p01!![num]
            }
        }
    }
}
