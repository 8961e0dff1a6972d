/*
 * Runs a suspending request that yields a response body, parses it, logs the parsed object and
 * emits a success or failure result to a flow collector. collectResponse is the entry point, and
 * any exception from the request, the parser or the log-message build becomes a Failure instead of
 * propagating. The log format string comes from decodeInto. It copies a slice of the shared
 * character table and transforms it in steps, and each per-character operation is a method looked
 * up by reflection and memoized in ReflectionCache under an integer key. decodeString builds those
 * method names from the companion's key bytes, and the companion's stepA and stepB counters are
 * rewritten on every decode.
 */
package com.telrofen.welcome_sdk.data.remote

import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.strings.IntHolder
import com.guard.strings.cache.ReflectionCache
import com.telrofen.welcome_sdk.data.remote.beans.JsonParser
import java.lang.reflect.Method
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import timber.log.Timber

/**
 * Holds the request producer and the parser; neither is invoked until collectResponse runs.
 */
internal class ResponseCollector(
    private val block: suspend () -> ResponseBody,
    private val parser: JsonParser<*>
) {

    suspend fun collectResponse(collector: FlowCollector<ApiResult<Any?>>) {
        // The try covers the request, the parse and the message build, so a throw from decodeInto
        // also ends as Failure. The emit sits outside the try, so an exception thrown by the
        // collector reaches the caller.
        val response = try {
            val bodyString = block()
            val responseObject = parser.parse(bodyString)
            // Built at run time as the debug log's format string, with the parsed object passed as
            // its argument.
            val message = decodeInto(intArrayOf(), false, "")
            Timber.d(message, responseObject)
            ApiResult.Success(
                responseObject
            )
        } catch (ex: Exception) {
            Timber.e(ex)
            ApiResult.Failure(ex)
        }
        // Exactly one value is emitted per call, whichever branch produced it.
        collector.emit(response)
    }

    companion object {

        /**
         * State shared by every instance. decodeString reads keyBytes, and keySeed's low three
         * bits feed the method-name build in the position-advance step.
         */
        private var keyBytes: ByteArray? = null
        private var keySeed: Int = 0
        private var stepA: Int = 0
        private var stepB: Int = 1
        private var encodedChars: CharArray? = charArrayOf()

        /**
         * Runs on first companion access, so keyBytes is set before any decode; the keyBytes!!
         * read in the seeded branch depends on this.
         */
        init {
            initKeys()
        }

        private fun initKeys() {
            keyBytes = byteArrayOf()
            keySeed = 161
        }
    }

    // Rebuilds an obfuscated string from the shared character table; the decoding
    // steps are resolved at runtime through the reflection cache.
    private fun decodeInto(spec: IntArray, swap: Boolean, seed: String?): String {
        stepA = (stepB + 17) % 128
        val seedBytes = seed?.toByteArray(charset(""))
        val holder = IntHolder()
        // spec holds, in order, the start index in the table, the slice length, a value subtracted
        // from characters and a rotation amount; it must have at least four entries.
        val base = spec[0]
        val seg = spec[1]
        val bias = spec[2]
        val rot = spec[3]

        var table = encodedChars
        // When the table exists, every character is first mapped through a reflected one-argument
        // method. The mapped copy replaces table only for this call, and encodedChars itself is
        // not written.
        if (table != null) {
            val decodedTable = CharArray(table.size)
            for (index in table.indices) {
                stepA = (stepB + 101) % 128
                val encoded = table[index]
                decodedTable[index] = try {
                    val methods = ReflectionCache.methods
                    var method = methods[-779255673]
                    // On a cache miss, the class is resolved and the method is looked up and
                    // stored, so later characters reuse it without another lookup.
                    if (method == null) {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val maxVolume = AudioTrack.getMaxVolume()
                        val clazz = ReflectionCache.resolveClass(
                            21 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                            ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar(),
                            View.MeasureSpec.getSize(0) + 836
                        ) as Class<*>
                        method = clazz.getMethod(decodeString(7, 0, 0), Int::class.java)
                        methods[-779255673] = method
                    }
                    (method as Method).invoke(null, encoded.code) as Char
                } catch (t: Throwable) {
                    // Unwraps the reflective wrapper so the caller sees the target method's own
                    // exception when there is one.
                    throw t.cause ?: t
                }
            }
            table = decodedTable
        }

        var body = CharArray(seg)
        // Copies seg characters starting at base, so the table needs at least base + seg entries.
        System.arraycopy(table, base, body, 0, seg)

        if (seedBytes != null) {
            val body2 = CharArray(seg)
            holder.value = 0
            var prev = '\u0000'
            while (holder.value < seg) {
                val index = holder.value
                if (seedBytes[index].toInt() == 1) {
                    stepA = (stepB + 121) % 128
                    val current = body[index]
                    body2[index] = try {
                        val methods = ReflectionCache.methods
                        var method = methods[1344417955]
                        if (method == null) {
                            val classId = 19 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val clazz = ReflectionCache.resolveClass(
                                classId,
                                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar(),
                                TextUtils.lastIndexOf("", '0', 0, 0) + 207
                            ) as Class<*>
                            val nameStart = keyBytes!!.size.toByte()
                            val nameLength = (nameStart - 4).toByte()
                            method = clazz.getMethod(
                                decodeString(nameStart.toInt(), nameLength.toShort(), nameLength),
                                Int::class.java,
                                Int::class.java
                            )
                            methods[1344417955] = method
                        }
                        (method as Method).invoke(null, current.code, prev.code) as Char
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                } else {
                    val current = body[index]
                    body2[index] = try {
                        val methods = ReflectionCache.methods
                        var method = methods[177184505]
                        if (method == null) {
                            val clazz = ReflectionCache.resolveClass(
                                ExpandableListView.getPackedPositionType(0L) + 18,
                                Color.green(0).toChar(),
                                563 - KeyEvent.getModifierMetaStateMask().toByte()
                            ) as Class<*>
                            method = clazz.getMethod(decodeString(0, 0, 0), Int::class.java, Int::class.java)
                            methods[177184505] = method
                        }
                        (method as Method).invoke(null, current.code, prev.code) as Char
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                }
                // The previous character comes from the output, so each result depends on the one
                // just produced.
                prev = body2[holder.value]
                // Advances the holder's position
                try {
                    // The loop ends only through this reflected call, which receives the holder as
                    // both arguments; nothing else in the loop changes holder.value.
                    val methods = ReflectionCache.methods
                    var method = methods[1992222872]
                    if (method == null) {
                        val clazz = ReflectionCache.resolveClass(
                            Gravity.getAbsoluteGravity(0, 0) + 19,
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                            973 - View.MeasureSpec.getMode(0)
                        ) as Class<*>
                        val nameStart = (keySeed and 7).toByte()
                        val nameLength = (nameStart - 1).toByte()
                        method = clazz.getMethod(
                            decodeString(nameStart.toInt(), nameLength.toShort(), nameLength),
                            Any::class.java,
                            Any::class.java
                        )
                        methods[1992222872] = method
                    }
                    (method as Method).invoke(null, holder, holder)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
            body = body2
        }
        // The branch is chosen by the parity of stepB + 83. The even branch rotates left by rot:
        // with seg 5, rot 2 and "abcde", split is 3, "ab" moves to the end and "cde" to the front,
        // giving "cdeab".
        if (rot > 0) {
            val counter = stepB + 83
            stepA = counter % 128
            if (counter % 2 != 0) {
                val rotated = CharArray(seg)
                System.arraycopy(body, 1, rotated, 1, seg)
                System.arraycopy(rotated, 0, body, seg / rot, rot)
                System.arraycopy(rotated, rot, body, 0, seg * rot)
            } else {
                val rotated = CharArray(seg)
                System.arraycopy(body, 0, rotated, 0, seg)
                val split = seg - rot
                System.arraycopy(rotated, 0, body, split, rot)
                System.arraycopy(rotated, rot, body, 0, split)
            }
        }
        // Reverses the slice through the holder index, so "abc" becomes "cba".
        if (swap) {
            val counter = stepA
            stepB = (counter + 27) % 128
            val reversed = CharArray(seg)
            holder.value = 0
            stepB = (counter + 115) % 128
            while (holder.value < seg) {
                val index = holder.value
                reversed[index] = body[seg - index - 1]
                holder.value = index + 1
            }
            body = reversed
        }
        // Subtracts bias from each character; with bias 3, 'd' becomes 'a'. The parity of stepA +
        // 51 sets the start at 1 or 0, so the first character may be left unchanged.
        if (bias > 0) {
            val counter = stepA + 51
            stepB = counter % 128
            holder.value = if (counter % 2 == 0) 1 else 0
            while (holder.value < seg) {
                val index = holder.value
                body[index] -= bias
                holder.value = index + 1
            }
        }
        return String(body)
    }

    // Builds a method name from the key bytes.
    private fun decodeString(i: Int, s: Short, prefix: Byte): String {
        // The output has 1 - 2s bytes, so s must be zero or negative. The first byte is 119 - i,
        // and each later byte is the previous one minus keyBytes[index] as index climbs from 3 -
        // prefix * 4. For example, s = -1 gives three bytes and stops when pos reaches 2.
        var index = 3 - prefix * 4
        val key = keyBytes
        val doubled = s * 2
        var value = 119 - i
        val bs = ByteArray(1 - doubled)
        val last = 0 - doubled
        // Without a key, the first byte becomes last minus the starting index instead of 119 - i.
        if (key == null) {
            value = last + -index
        }
        var pos = 0
        while (true) {
            bs[pos] = value.toByte()
            index++
            if (pos == last) {
                // Bytes are read as ISO-8859-1, so each byte maps to exactly one character.
                return String(bs, Charsets.ISO_8859_1)
            }
            value += -key!![index]
            pos++
        }
    }
}
