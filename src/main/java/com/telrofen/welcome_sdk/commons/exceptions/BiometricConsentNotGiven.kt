/*
 * Builds an exception whose no-argument constructor gets its message by decoding with keys set in
 * the companion at class load. decode copies a seed array and a key array and tweaks one char of
 * each. For each output position it then asks reflectively resolved methods for a key index and a
 * seed index, feeds products of seed and key chars into a shared DecodeState, and writes a
 * replacement char back into key. The state's current value is stored into seed and also xored
 * with the data char and three masked keys to form the output char. Resolved methods are cached
 * under fixed ids in ReflectionCache.methodCache.
 */
package com.telrofen.welcome_sdk.commons.exceptions

import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.annotation.Keep
import com.runtime.reflect.DecodeState
import com.runtime.reflect.decodetables.ReflectionCache
import java.lang.reflect.Method

@Keep
class BiometricConsentNotGiven @JvmOverloads constructor(
    message: String? = defaultMessage()
) : Exception(message) {
    private companion object StaticKit {
        private var nameTable: ByteArray? = null
        private var nameTableBase: Int = 0
        private var keyInt: Int = 0
        private var keyLong: Long = 0
        private var keyChar: Char = '\u0000'
        private var flowCounterA: Int = 0
        private var flowCounterB: Int = 0
        private var stateCounterA: Int = 0
        private var stateCounterB: Int = 0

        /**
         * initKeys must run before decode reads keyLong, keyInt and keyChar. Here stateCounterA
         * becomes (1 + 65) % 128 = 66.
         */
        init {
            initTables()
            flowCounterA = 0
            flowCounterB = 1
            stateCounterA = 0
            stateCounterB = 1
            initKeys()
            stateCounterA = (stateCounterB + 65) % 128
        }

        private fun defaultMessage(): String {
            // Packed position 0 is a group position, for which getPackedPositionChild returns -1,
            // so first is the char 26005.
            val first = (ExpandableListView.getPackedPositionChild(0L) + 26006).toChar()
            // makeMeasureSpec(0, 0) combines size 0 with mode 0 and gives 0, so key[2] is left
            // unchanged.
            val shift = View.MeasureSpec.makeMeasureSpec(0, 0)
            val out = arrayOfNulls<Any>(1)
            decode("", first, "\u0000\u0000\u0000\u0000", shift, "", out)
            return (out[0] as String).intern()
        }

        /**
         * seedText, keyText and data must be non-null, since each is unwrapped with !! and a null
         * one throws NullPointerException. keyText needs at least three chars for key[2], and
         * every index returned by the reflective calls must fall inside key or seed.
         */
        private fun decode(seedText: String?, first: Char, keyText: String?, shift: Int, data: String?, out: Array<Any?>) {
            var counter = flowCounterB
            flowCounterA = (counter + 27) % 128
            val dataChars: CharArray?
            if (data != null) {
                counter += 87
                flowCounterA = counter % 128
                dataChars = data.toCharArray()
            } else {
                dataChars = null
            }
            val keyChars = keyText?.toCharArray()
            val seedChars = seedText?.toCharArray()
            val state = DecodeState()
            val seedLength = seedChars!!.size
            val seed = CharArray(seedLength)
            val keyLength = keyChars!!.size
            val key = CharArray(keyLength)
            // Working on copies leaves seedText and keyText untouched while seed and key are
            // changed inside the loop.
            System.arraycopy(seedChars, 0, seed, 0, seedLength)
            System.arraycopy(keyChars, 0, key, 0, keyLength)
            // Only seed[0] is xored with first and only key[2] is offset by shift. Both changes
            // affect the chars read in the early rounds.
            seed[0] = (seed[0].code xor first.code).toChar()
            key[2] = (key[2].code + shift.toChar().code).toChar()
            val dataLength = dataChars!!.size
            val result = CharArray(dataLength)
            state.index = 0
            while (state.index < dataLength) {
                flowCounterB = (flowCounterA + 119) % 128
                // The first lookup takes only the state and returns an index into key; the second
                // does the same for seed.
                val keyIndex = try {
                    var method = ReflectionCache.methodCache.get(-825059902)
                    if (method == null) {
                        val scrollOffset = (ViewConfiguration.getScrollBarSize() shr 8) + 18
                        val metaChar = (KeyEvent.getModifierMetaStateMask().toByte() + 27885).toChar()
                        // PointF.length(0, 0) is 0, so the sign expression adds 0.
                        val pointLength = PointF.length(0.0f, 0.0f)
                        val owner = ReflectionCache.resolveClass(
                            scrollOffset,
                            metaChar,
                            546 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)
                        ) as Class<*>
                        method = owner.getMethod(methodName(0, 0, 0), Any::class.java)
                        ReflectionCache.methodCache.put(-825059902, method)
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val seedIndex = try {
                    var method = ReflectionCache.methodCache.get(793057651)
                    if (method == null) {
                        val pointLength = PointF.length(0.0f, 0.0f)
                        val minVolume = AudioTrack.getMinVolume()
                        val owner = ReflectionCache.resolveClass(
                            (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 20,
                            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 1111
                        ) as Class<*>
                        method = owner.getMethod(methodName(0, 1, 0), Any::class.java)
                        ReflectionCache.methodCache.put(793057651, method)
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // state.index % 4 cycles through 0 to 3, so seed needs at least four chars. The
                // char code times 32718 goes to the state together with the key char.
                val seedProduct = seed[state.index % 4].code * 32718
                val keyValue = key[keyIndex]
                // This call returns nothing. It only updates the state, and state.value read below
                // depends on it having run.
                try {
                    var method = ReflectionCache.methodCache.get(-127784154)
                    if (method == null) {
                        method = (ReflectionCache.resolveClass(
                            17 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                            (ImageFormat.getBitsPerPixel(0) + 34566).toChar(),
                            67 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                        ) as Class<*>).getMethod(
                            "",
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        ReflectionCache.methodCache.put(-127784154, method)
                    }
                    (method as Method).invoke(null, state, seedProduct, keyValue.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The same product is formed again, this time from seed[seedIndex], and is passed
                // with the key char to get the char stored back into key.
                val mixProduct = seed[seedIndex].code * 32718
                val mixValue = key[keyIndex]
                val replaced = try {
                    var method = ReflectionCache.methodCache.get(1811629050)
                    if (method == null) {
                        val owner = ReflectionCache.resolveClass(
                            19 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 750
                        ) as Class<*>
                        method = owner.getMethod(
                            methodName(0, 0 or 0x12, 0),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        ReflectionCache.methodCache.put(1811629050, method)
                    }
                    (method as Method).invoke(null, mixProduct, mixValue.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The write goes to seedIndex, not keyIndex, so the slot changed in key can differ
                // from the one read this round.
                key[seedIndex] = replaced
                // The state's value becomes both the new seed char at seedIndex and the keystream
                // char for this position.
                val current = state.value
                seed[seedIndex] = current
                val position = state.index
                // keyInt's masked term is cut to 32 bits and keyChar's to 16 before they join, and
                // the final toInt().toChar() keeps the low 16 bits. The result is therefore the
                // low 16 bits of current xor the data char xor the three masked keys.
                result[position] = (current.code.toLong() xor dataChars[position].code.toLong()
                        xor (keyLong xor 0xE421449F46576658UL.toLong())
                        xor (keyInt.toLong() xor 0xE421449F46576658UL.toLong()).toInt().toLong()
                        xor (keyChar.code.toLong() xor 0xE421449F46576658UL.toLong()).toInt().toChar().code.toLong())
                    .toInt().toChar()
                // The index is advanced here after the output char is written, so each data
                // position is handled exactly once.
                state.index = position + 1
            }
            out[0] = String(result)
        }

        /**
         * These values are used only after being xored with the shared mask in decode.
         */
        private fun initKeys() {
            keyLong = -2008248507959908776L
            keyInt = 1180132952
            keyChar = '\uf932'
        }

        /**
         * Builds a byte string of length 2 * first + 1. When the table exists it starts at 120 - 3
         * * second and subtracts successive table bytes. Every call here passes first = 0, so the
         * length is 1 and the method returns right after the first byte without reading the table.
         * For second = 1 that byte is 117.
         */
        private fun methodName(first: Byte, second: Int, third: Short): String {
            val length = first * 2 + 1
            val table = nameTable
            var offset = third * 3 + 4
            var value = offset
            val out = ByteArray(length)
            var step: Int
            var pos: Int
            // With no table, the loop starts at pos 0 and subtracts length from the offset-based
            // value on each step.
            if (table == null) {
                step = length
                pos = 0
            } else {
                value = 120 - second * 3
                out[0] = value.toByte()
                pos = 1
                if (pos == length) {
                    return asciiString(out)
                }
                step = table[offset].toInt()
            }
            while (true) {
                value += -step
                offset++
                out[pos++] = value.toByte()
                if (pos == length) {
                    break
                }
                step = table!![offset].toInt()
            }
            return asciiString(out)
        }

        // Each byte becomes one char with a zero high byte.
        private fun asciiString(bytes: ByteArray): String =
            String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })

        private fun initTables() {
            // The table is empty; every call passes first = 0, so methodName returns before
            // reading it.
            nameTable = byteArrayOf()
            nameTableBase = 96
        }
    }
}
