/*
 * Stores Compose TextUnit values as a bare float and reads them back as sp, and builds the
 * descriptor's serial name at runtime from the object's character and byte tables. serialize and
 * deserialize hand off to two top-level helpers. decodeString finds its helper methods by
 * reflection, using names built by decodeName, and caches them in DecodeTables.methodCache. The
 * table fields are declared before descriptor, so they are set when descriptor's initializer calls
 * decodeString during object construction.
 */
package com.telrofen.welcome_sdk.commons.theme

import android.graphics.Color
import android.os.Process
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import com.guard.runtime.DecodeBuffer
import com.guard.runtime.reflect.DecodeTables
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.lang.reflect.Method

object TextUnitSerializer : KSerializer<TextUnit> {

    // Byte table used to build the names of the reflectively resolved methods.
    private var nameTable: ByteArray? = byteArrayOf()

    // Character table and key used by decodeString.
    private var charTable: CharArray? = charArrayOf()
    /**
     * Never used directly: decodeString first passes it through a reflectively found Int-to-Int
     * method, and the result is the key it subtracts.
     */
    private var charKey: Int = -1918702824
    /**
     * useByteInput is checked first and wins whenever it is true; the codes path runs only when
     * both flags are false.
     */
    private var useCharInput: Boolean = true
    private var useByteInput: Boolean = true

    /**
     * The serial name comes from decodeString in byte-input mode, and the name is interned.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            decodeString("", null, null, View.MeasureSpec.getMode(0) + 127).intern(),
            PrimitiveKind.STRING
        )

    /**
     * Reads one float and always returns it as sp; see decodeSpValue.
     */
    override fun deserialize(decoder: Decoder): TextUnit = decodeSpValue(decoder)

    override fun serialize(encoder: Encoder, value: TextUnit) {
        encodeSpValue(encoder, value)
    }

    // Decodes an encoded string through the character table; the indices come from
    // byteText, codes or charText depending on the configured input mode.
    private fun decodeString(byteText: String?, codes: IntArray?, charText: String?, offset: Int): String {
        // The three inputs are converted up front; only the one matching the flags is used later,
        // through a non-null assertion, so the caller must pass that one.
        val chars = charText?.toCharArray()
        val bytes = byteText?.toByteArray(Charsets.ISO_8859_1)
        val buffer = DecodeBuffer()
        // The decoded table is built in a local variable, so charTable itself is never
        // overwritten.
        var table = charTable
        if (table != null) {
            val decoded = CharArray(table.size)
            for (index in table.indices) {
                decoded[index] = try {
                    // The Method is resolved once per cache key and then reused; each lookup
                    // passes fixed bases adjusted by framework values that are reduced to a sign
                    // or shifted right 16 bits.
                    var method = DecodeTables.methodCache[-2117190757]
                    if (method == null) {
                        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                        val complexValue = TypedValue.complexToFloat(0)
                        val owner = DecodeTables.loadClass(
                            (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 19,
                            (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1).toChar(),
                            435 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                        ) as Class<*>
                        method = owner.getMethod(decodeName(0, 0, 0x12), Int::class.javaPrimitiveType)
                        DecodeTables.methodCache[-2117190757] = method
                    }
                    (method as Method).invoke(null, table[index].code) as Char
                } catch (failure: Throwable) {
                    // Reflection wraps exceptions thrown by the target, so the cause is rethrown
                    // when present, otherwise the failure itself.
                    throw failure.cause ?: failure
                }
            }
            table = decoded
        }
        val key: Int = try {
            var method = DecodeTables.methodCache[1128506686]
            if (method == null) {
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val owner = DecodeTables.loadClass(
                    Color.alpha(0) + 19,
                    (Color.blue(0) + 44892).toChar(),
                    170 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                ) as Class<*>
                method = owner.getMethod(decodeName(0, 0, 0x13), Int::class.javaPrimitiveType)
                DecodeTables.methodCache[1128506686] = method
            }
            (method as Method).invoke(null, charKey) as Int
        } catch (failure: Throwable) {
            throw failure.cause ?: failure
        }
        // All three loops walk the input backwards: with position p and length n, they read
        // element n - 1 - p.
        if (useByteInput) {
            val source = bytes!!
            buffer.length = source.size
            val decoded = CharArray(buffer.length)
            buffer.index = 0
            // This loop never changes buffer.index itself, so it can only end if the reflective
            // call on the buffer moves the index forward.
            while (true) {
                val position = buffer.index
                var end = buffer.length
                if (position >= end) {
                    return String(decoded)
                }
                end--
                decoded[position] = table!![source[end - position] + offset] - key
                try {
                    var method = DecodeTables.methodCache[-1135964978]
                    if (method == null) {
                        val owner = DecodeTables.loadClass(
                            20 - (ViewConfiguration.getPressedStateDuration() shr 16),
                            (View.resolveSize(0, 0) + 40197).toChar(),
                            (ViewConfiguration.getLongPressTimeout() shr 16) + 913
                        ) as Class<*>
                        method = owner.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                        DecodeTables.methodCache[-1135964978] = method
                    }
                    (method as Method).invoke(null, buffer, buffer)
                } catch (failure: Throwable) {
                    throw failure.cause ?: failure
                }
            }
        }
        if (!useCharInput) {
            val source = codes!!
            buffer.length = source.size
            val decoded = CharArray(buffer.length)
            buffer.index = 0
            while (true) {
                var position = buffer.index
                var end = buffer.length
                if (position >= end) {
                    break
                }
                end--
                decoded[position] = table!![source[end - position] - offset] - key
                position++
                buffer.index = position
            }
            return String(decoded)
        }
        val source = chars!!
        buffer.length = source.size
        val decoded = CharArray(buffer.length)
        buffer.index = 0
        while (true) {
            val position = buffer.index
            var end = buffer.length
            if (position >= end) {
                return String(decoded)
            }
            end--
            decoded[position] = table!![source[end - position].code - offset] - key
            try {
                var method = DecodeTables.methodCache[-1135964978]
                if (method == null) {
                    val owner = DecodeTables.loadClass(
                        20 - Color.red(0),
                        (40197 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
                        913 - ((Process.getThreadPriority(0) + 20) shr 6)
                    ) as Class<*>
                    method = owner.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                    DecodeTables.methodCache[-1135964978] = method
                }
                (method as Method).invoke(null, buffer, buffer)
            } catch (failure: Throwable) {
                throw failure.cause ?: failure
            }
        }
    }

    // Builds a method name from the byte table by running subtraction.
    private fun decodeName(first: Byte, second: Byte, third: Int): String {
        // With first = 0, length is 1 and start is 122 - 3 * third, so every call here yields a
        // one-byte name.
        val length = 1 - first * 2
        val start = 122 - third * 3
        var cursor = second * 2 + 4
        val table = nameTable
        val out = ByteArray(length)
        var delta: Int
        var written: Int
        var next: Int
        // With no table, the single byte is cursor minus start, and the table is never read.
        if (table == null) {
            delta = start
            written = 0
            next = cursor
        } else {
            out[0] = start.toByte()
            written = 1
            // With a table and length 1, the result is just start as a byte and the loop never
            // runs.
            if (written == length) {
                return String(out, Charsets.ISO_8859_1)
            }
            delta = table[cursor].toInt()
            next = cursor
            cursor = start
        }
        // For longer outputs, each byte is the previous value minus the next table entry, and next
        // moves forward one entry each time.
        while (true) {
            next++
            cursor -= delta
            out[written++] = cursor.toByte()
            if (written == length) {
                break
            }
            delta = table!![next].toInt()
        }
        return String(out, Charsets.ISO_8859_1)
    }

}

private fun encodeSpValue(encoder: Encoder, value: TextUnit) {
    // Only the number is written, not the unit, so a 1.5em value is read back as 1.5sp.
    encoder.encodeFloat(value.value)
}

private fun decodeSpValue(decoder: Decoder): TextUnit {
    val value = decoder.decodeFloat()
    return TextUnit(value, TextUnitType.Sp)
}
