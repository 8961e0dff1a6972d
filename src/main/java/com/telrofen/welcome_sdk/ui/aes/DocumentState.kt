/*
 * Holds a Document together with whether it has been signed, with value equality on both fields
 * and a toString that builds its text from labels produced at run time. toString calls decode
 * three times, each filling a one-slot array that it then reads back and interns. decode remaps a
 * character table and obtains a shift through reflective methods that are looked up once and
 * cached in ReflectionCache.methodCache by integer key. decodeName supplies the names of those
 * methods.
 */
package com.telrofen.welcome_sdk.ui.aes

import android.graphics.Color
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.compose.runtime.internal.StabilityInferred

import com.telrofen.welcome_sdk.data.remote.beans.Document
import com.runtime.support.DecodeBuffer
import com.runtime.support.cache.ReflectionCache

import java.lang.reflect.Method

@StabilityInferred(parameters = 0)
data class DocumentState(
    val document: Document,
    val signed: Boolean = false
) {

    /**
     * Identity short-circuits first; otherwise two states match only when the documents are equal
     * and the signed flags agree.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentState) return false
        return document == other.document && this.signed == other.signed
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, so equal states hash alike; for a
        // document hash of 10, a signed state gives 311 and an unsigned one gives 310.
        return document.hashCode() * 31 + (if (signed) 1 else 0)
    }

    override fun toString(): String {
        // 54 is only an initial capacity; the builder grows if the appended pieces are longer.
        val builder = StringBuilder(54)
        // convertQuartSecToDecDegrees(0) returns 0.0, so the sign term below is 0 and the offset
        // passed to decode is 127.
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val documentLabel = arrayOfNulls<Any>(1)
        decode(
            "", null, null,
            127 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
            documentLabel
        )
        // decode writes its String into slot 0, so the cast reads back that value; the interned
        // label is followed by the document's own toString.
        builder.append((documentLabel[0] as String).intern()).append(document)
        val signedLabel = arrayOfNulls<Any>(1)
        // getPackedPositionGroup(0L) is 0, so this offset is also 127.
        decode("", null, null, 127 - ExpandableListView.getPackedPositionGroup(0L), signedLabel)
        builder.append((signedLabel[0] as String).intern()).append(signed)
        val suffix = arrayOfNulls<Any>(1)
        // Color.alpha(0) is 0, giving offset 127 once more; this last label closes the text.
        decode("", null, null, 127 - Color.alpha(0), suffix)
        return builder.append((suffix[0] as String).intern()).toString()
    }

    companion object {
        /**
         * Supplies the successive differences that decodeName subtracts; a null array takes a
         * separate start-up branch there.
         */
        private val nameBytes: ByteArray? = byteArrayOf()
        private val nameSeed = 194
        /**
         * Base characters for decode; when non-null, each entry is first passed through a
         * reflective method before use.
         */
        private val charTable: CharArray? = charArrayOf()
        /**
         * Passed to a reflective method whose Int result is the shift subtracted from every
         * decoded character.
         */
        private val charKey = -1918702840
        /**
         * decodeFromBytes is checked before decodeFromChars, and each of those paths returns from
         * decode, so the first enabled flag decides which input is read.
         */
        private val decodeFromChars = true
        private val decodeFromBytes = true

        /** Builds a reflective method name from [nameBytes]. */
        private fun decodeName(count: Short, start: Int, seed: Byte): String {
            // The output holds count*4+1 bytes; with count 0, as at every call here, the loop
            // stores one byte and returns before it reads nameBytes.
            val last = count * 4
            // The starting value is seed*3+65; each later byte subtracts the next nameBytes entry
            // from the running value.
            var value = seed * 3 + 65
            val source = nameBytes
            var position = 4 - start * 4
            val out = ByteArray(last + 1)
            var index = -1
            // Without a source array, the value is lowered by the start position and the position
            // moves on by one before the loop.
            if (source == null) {
                val next = position + 1
                value = -position + value
                position = next
                index = -1
            }
            while (true) {
                index++
                out[index] = value.toByte()
                if (index == last) {
                    // ISO-8859-1 maps each byte to the char with the same code, keeping values up
                    // to 255 intact.
                    return String(out, Charsets.ISO_8859_1)
                }
                val step = source!![position]
                position++
                value = -step + value
            }
        }

        /**
         * Decodes a string through [charTable] and stores it in result[0].
         * Failures of the reflective helpers are rethrown as their cause.
         */
        private fun decode(
            byteSource: String?,
            indices: IntArray?,
            charSource: String?,
            offset: Int,
            result: Array<Any?>
        ) {
            // Only one of the byte, char or index inputs is read per call, chosen by the flags; at
            // the calls shown, the unused inputs are passed as null.
            val chars = charSource?.toCharArray()
            val bytes = byteSource?.toByteArray(Charsets.ISO_8859_1)
            val buffer = DecodeBuffer()
            var table = charTable
            val intType = Int::class.javaPrimitiveType
            if (table != null) {
                val length = table.size
                val mapped = CharArray(length)
                // Builds a remapped copy and leaves charTable untouched; each character code goes
                // through the cached reflective method, and its Char result replaces that entry.
                for (index in 0 until length) {
                    mapped[index] = try {
                        val cache = ReflectionCache.methodCache
                        var method = cache.get(-2117190757)
                        // The Method is resolved once per cache key and reused for later
                        // characters and later calls.
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                19 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                                (Color.rgb(0, 0, 0) + 16777216).toChar(),
                                435 - ((Process.getThreadPriority(0) + 20) shr 6)
                            ) as Class<*>
                            method = owner.getMethod(decodeName(0, 0, 1), intType)
                            cache.put(-2117190757, method)
                        }
                        (method as Method).invoke(null, table[index].code) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps an exception thrown by the target in
                        // InvocationTargetException, so rethrowing the cause surfaces the helper's
                        // own error; failures without a cause are rethrown as they are.
                        throw e.cause ?: e
                    }
                }
                table = mapped
            }
            val key = charKey
            // The shift is computed once per call, before any character is produced.
            val shift = try {
                val cache = ReflectionCache.methodCache
                var method = cache.get(1128506686)
                if (method == null) {
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val owner = ReflectionCache.loadClass(
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 19,
                        ((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 44892).toChar(),
                        169 - ExpandableListView.getPackedPositionGroup(0L)
                    ) as Class<*>
                    method = owner.getMethod(decodeName(0, 0, 0), intType)
                    cache.put(1128506686, method)
                }
                (method as Method).invoke(null, key) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (decodeFromBytes) {
                // This path requires byteSource; the !! fails if it was null.
                buffer.size = bytes!!.size
                val out = CharArray(buffer.size)
                buffer.index = 0
                while (true) {
                    val index = buffer.index
                    val size = buffer.size
                    if (index >= size) {
                        // The loop ends only when the buffer index reaches its size, so it depends
                        // on the helper call below moving the index forward.
                        result[0] = String(out)
                        return
                    }
                    // Reads the input from its last element backwards. For a two-byte input, index
                    // 0 uses bytes[1] and index 1 uses bytes[0]; each byte plus offset indexes the
                    // table, and shift is subtracted from the char found.
                    out[index] = table!![bytes[size - 1 - index] + offset] - shift
                    // the reflective helper advances the buffer
                    try {
                        val cache = ReflectionCache.methodCache
                        var method = cache.get(-1135964978)
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                20 - (Process.myTid() shr 22),
                                (40197 - View.MeasureSpec.getSize(0)).toChar(),
                                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 913
                            ) as Class<*>
                            method = owner.getMethod(decodeName(0, 0, 0x13), Any::class.java, Any::class.java)
                            cache.put(-1135964978, method)
                        }
                        (method as Method).invoke(null, buffer, buffer)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            if (decodeFromChars) {
                buffer.size = chars!!.size
                val out = CharArray(buffer.size)
                buffer.index = 0
                while (true) {
                    val index = buffer.index
                    val size = buffer.size
                    if (index >= size) {
                        result[0] = String(out)
                        return
                    }
                    // Uses the same reversed walk as the byte path, but subtracts the offset from
                    // each char code instead of adding it.
                    out[index] = table!![chars[size - 1 - index].code - offset] - shift
                    // the reflective helper advances the buffer
                    try {
                        val cache = ReflectionCache.methodCache
                        var method = cache.get(-1135964978)
                        if (method == null) {
                            val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val owner = ReflectionCache.loadClass(
                                20 - Color.argb(0, 0, 0, 0),
                                (TextUtils.lastIndexOf("", '0', 0) + 40198).toChar(),
                                914 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1)
                            ) as Class<*>
                            method = owner.getMethod(decodeName(0, 0, 0x13), Any::class.java, Any::class.java)
                            cache.put(-1135964978, method)
                        }
                        (method as Method).invoke(null, buffer, buffer)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Walks an int array with the same reversal and subtraction, advancing the index
            // directly rather than through reflection.
            buffer.size = indices!!.size
            val out = CharArray(buffer.size)
            buffer.index = 0
            while (true) {
                val index = buffer.index
                val size = buffer.size
                if (index >= size) {
                    break
                }
                out[index] = table!![indices[size - 1 - index] - offset] - shift
                buffer.index = index + 1
            }
            result[0] = String(out)
        }
    }
}
