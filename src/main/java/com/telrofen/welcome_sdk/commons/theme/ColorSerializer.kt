/*
 * Turns Compose Color values into strings and back for kotlinx.serialization. encodeColor writes a
 * decoded prefix followed by the top eight hex digits of the packed colour value. decodeColor
 * removes a decoded prefix. If six digits are left, it adds another decoded string in front of
 * them. It then parses the hex into a Color. The descriptor name and every prefix come from
 * decryptString. That function steps a DecodeState through helper methods that are looked up by
 * reflection and cached in DecodeTables.reflectionCache. Those helpers are found by names that
 * methodName rebuilds from xorLookupTable and xorOffset, so init must set these fields before the
 * descriptor is built.
 */
package com.telrofen.welcome_sdk.commons.theme

import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.ui.graphics.Color
import com.cipher.runtime.DecodeState
import com.cipher.runtime.bridge.DecodeTables
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.lang.reflect.Method
import kotlin.math.sign

object ColorSerializer : KSerializer<Color> {

    /**
     * Set in init and read only in decryptString, where each key field is xored with the same
     * 64-bit mask before it is folded into every output char.
     */
    private var xorKeyInt: Int = 0
    private var xorKeyChar: Char = '\u0000'
    private var xorKeyLong: Long = 0
    /**
     * Read by methodName. initKeys leaves it empty but non-null, which decides how methodName
     * picks its starting value.
     */
    private var xorLookupTable: ByteArray? = null
    /**
     * With xorOffset 3, every methodName caller passes first 0 and second -1.
     */
    private var xorOffset: Int = 0

    override val descriptor: SerialDescriptor

    init {
        xorKeyInt = 1180132952
        xorKeyChar = '\u6658'
        xorKeyLong = 2253734647695216250
        // initKeys must run before the descriptor is built, because the helper lookups in
        // decryptString read xorOffset and xorLookupTable.
        initKeys()
        // The sign of elapsed time since boot is 1 once the clock has advanced, so this mask
        // character normally stays the same from call to call.
        val d = (SystemClock.elapsedRealtime().sign + 41574).toChar()
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val f = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 851399199
        // The kind is STRING, which matches the encodeString and decodeString calls below.
        descriptor = PrimitiveSerialDescriptor(decryptString("", d, "", f, "").intern(), PrimitiveKind.STRING)
    }

    private fun initKeys() {
        xorLookupTable = byteArrayOf()
        xorOffset = 3
    }

    override fun serialize(encoder: Encoder, value: Color) {
        encodeColor(encoder, value)
    }

    override fun deserialize(decoder: Decoder): Color {
        return decodeColor(decoder)
    }

    @Suppress("MagicNumber")
    private fun encodeColor(encoder: Encoder, color: Color) {
        // Compose keeps an sRGB colour's ARGB bits in the high 32 bits of value. For example,
        // 0xFF007AFF packs to ff007aff00000000, and dropLast(8) keeps ff007aff. The hex is
        // lowercase.
        val hex = color.value.toString(16).padStart(16, '0').dropLast(8)
        val builder = StringBuilder(17)
        val g = (ExpandableListView.getPackedPositionForChild(0, 0).sign + 64827).toChar()
        val hash = KeyEvent.normalizeMetaState(0) - 1618833966
        // The output is the decoded prefix followed by exactly eight hex digits.
        encoder.encodeString(builder.append(decryptString("", g, "", hash, "").intern()).append(hex).toString())
    }

    @Suppress("MagicNumber")
    private fun decodeColor(decoder: Decoder): Color {
        val hex = decoder.decodeString()
        val h = (64826 - KeyEvent.getDeadChar(0, 0)).toChar()
        val closing = android.graphics.Color.argb(0, 0, 0, 0) - 1618833966
        // removePrefix leaves the input unchanged when the prefix is absent, so input without a
        // prefix still parses.
        var clean = hex.removePrefix(decryptString("", h, "", closing, "").intern())
        // Only six-digit input gets a decoded string put in front of it. Input of any other length
        // is parsed as it stands.
        if (clean.length == 6) {
            val builder = StringBuilder(18)
            val sixDigitMask = (TextUtils.lastIndexOf("", '0', 0) + 21576).toChar()
            val sixDigitOffset = -1 - TextUtils.lastIndexOf("", '0')
            clean = builder.append(decryptString("", sixDigitMask, "", sixDigitOffset, "").intern()).append(clean).toString()
        }
        // Color(Long) keeps only the low 32 bits as ARGB, so ff007aff gives an opaque blue. Text
        // that is not hex throws NumberFormatException.
        return Color(clean.toLong(16))
    }

    // Decodes an encrypted literal with the key, the character table and reflectively loaded helpers.
    @Suppress("MagicNumber")
    private fun decryptString(key: String, keyMask: Char, table: String, tableOffset: Int, encrypted: String): String {
        val encryptedChars = encrypted.toCharArray()
        val tableChars = table.toCharArray()
        val keyChars = key.toCharArray()
        val state = DecodeState()
        // These are working copies, because the loop rewrites key and table entries.
        val keyData = CharArray(keyChars.size)
        val tableData = CharArray(tableChars.size)
        System.arraycopy(keyChars, 0, keyData, 0, keyChars.size)
        System.arraycopy(tableChars, 0, tableData, 0, tableChars.size)
        // Only the first key char is masked and only the third table char is shifted, so key needs
        // at least one char and table at least three.
        keyData[0] = (keyData[0].code xor keyMask.code).toChar()
        tableData[2] = (tableData[2].code + tableOffset.toChar().code).toChar()
        val buffer = CharArray(encryptedChars.size)
        state.index = 0
        // Each pass fills buffer[state.index]. Read and write positions and keyChar travel between
        // the helpers through state.
        while (state.index < encryptedChars.size) {
            try {
                // Each helper is resolved once and cached under a fixed integer key, so later
                // calls skip loadClass and getMethod.
                val cache = DecodeTables.reflectionCache
                var readIndex = cache[-825059902]
                if (readIndex == null) {
                    val cls = DecodeTables.loadClass(
                        KeyEvent.getModifierMetaStateMask().toByte() + 19,
                        (android.graphics.Color.blue(0) + 27884).toChar(),
                        (KeyEvent.getMaxKeyCode() shr 16) + 546
                    ) as Class<*>
                    val first = (xorOffset - 3).toByte()
                    val second = (first - 1).toByte()
                    readIndex = cls.getMethod(
                        methodName(first.toInt(), second.toInt(), (second.toInt() and 0x12).toByte().toInt()),
                        Any::class.java
                    )
                    cache[-825059902] = readIndex
                }
                // The returned value indexes into tableData.
                val readPosition = (readIndex as Method).invoke(null, state) as Int
                var writeIndex = cache[793057651]
                if (writeIndex == null) {
                    val cls = DecodeTables.loadClass(
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 20,
                        View.combineMeasuredStates(0, 0).toChar(),
                        1111 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                    ) as Class<*>
                    val first = (xorOffset - 3).toByte()
                    val second = (first - 1).toByte()
                    writeIndex = cls.getMethod(
                        methodName(first.toInt(), second.toInt(), (second.toInt() and 0x11).toByte().toInt()),
                        Any::class.java
                    )
                    cache[793057651] = writeIndex
                }
                val writePosition = (writeIndex as Method).invoke(null, state) as Int
                // index % 4 cycles over the first four key chars, so the key must hold at least
                // four.
                val scrambledKey = keyData[state.index % 4].code * 32718
                val tableChar = tableData[readPosition]
                var update = cache[-127784154]
                if (update == null) {
                    update = (DecodeTables.loadClass(
                        TextUtils.lastIndexOf("", '0', 0, 0) + 18,
                        ((Process.myPid() shr 22) + 34565).toChar(),
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 67
                    ) as Class<*>).getMethod("", Any::class.java, Int::class.java, Int::class.java)
                    cache[-127784154] = update
                }
                (update as Method).invoke(null, state, scrambledKey, tableChar.code)
                val scrambledWrite = keyData[writePosition].code * 32718
                val readChar = tableData[readPosition]
                var mix = cache[1811629050]
                if (mix == null) {
                    val cls = DecodeTables.loadClass(
                        TextUtils.indexOf("", '0', 0) + 20,
                        (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                        (ViewConfiguration.getJumpTapTimeout() shr 16) + 750
                    ) as Class<*>
                    val first = (xorOffset - 3).toByte()
                    val second = (first - 1).toByte()
                    mix = cls.getMethod(
                        methodName(first.toInt(), second.toInt(), (second + 1).toByte().toInt()),
                        Int::class.java,
                        Int::class.java
                    )
                    cache[1811629050] = mix
                }
                // The returned char replaces the table entry at writePosition, so later passes
                // read an altered table.
                val mixed = (mix as Method).invoke(null, scrambledWrite, readChar.code) as Char
                tableData[writePosition] = mixed
                keyData[writePosition] = state.keyChar
                val keyChar = keyData[writePosition]
                val index = state.index
                // The output char is the key char xor the encrypted char, xored with three values
                // derived from the key fields. Each of those is narrowed to Int or Char after
                // masking. The final toChar keeps the low 16 bits.
                buffer[index] = ((keyChar.code xor encryptedChars[index].code).toLong() xor
                    (xorKeyLong xor 0xe421449f46576658UL.toLong()) xor
                    (xorKeyInt.toLong() xor 0xe421449f46576658UL.toLong()).toInt().toLong() xor
                    (xorKeyChar.code.toLong() xor 0xe421449f46576658UL.toLong()).toInt().toChar().code.toLong())
                    .toInt().toChar()
                state.index = index + 1
            } catch (e: Throwable) {
                // Method.invoke wraps helper failures in InvocationTargetException, so rethrowing
                // the cause surfaces the original error.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        return String(buffer)
    }

    // Rebuilds the name of a reflectively called helper from the lookup table.
    @Suppress("MagicNumber")
    private fun methodName(first: Int, second: Int, third: Int): String {
        var position = second + 4
        var value = third * 3 + 66
        val scaled = first * 3
        val source = xorLookupTable
        // The length is 1 - 3*first. With first 0 the array holds one byte, and the loop returns
        // after its first write, when count is 0.
        val result = ByteArray(1 - scaled)
        val last = 0 - scaled
        var count = 0
        // With a null table, the starting value becomes position minus value.
        if (source == null) {
            value = position + -value
        }
        while (true) {
            result[count] = value.toByte()
            position++
            val next = count + 1
            if (count == last) {
                // ISO_8859_1 maps each byte to exactly one char.
                return String(result, Charsets.ISO_8859_1)
            }
            // Each later byte subtracts the next table entry from the running value.
            value += -source!![position]
            count = next
        }
    }
}
