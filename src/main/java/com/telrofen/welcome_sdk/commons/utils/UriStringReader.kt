/*
 * Turns a content URI into data for upload or display. readUriBody opens the URI's stream, reads
 * all its bytes and wraps them in an OkHttp RequestBody whose media type comes from a string built
 * by decodeString. queryStringColumn reads one text column from the first row a query returns, and
 * falls back to another decoded string when it can't. decodeString builds each string at run time
 * from this object's byte tables and key fields, using helper methods found through reflection and
 * cached in ReflectionCache, and writes the result into a one-element output array. The counter
 * and phase fields are shared, unsynchronized state that the public methods and the query helper
 * update modulo 128.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.content.ContentResolver
import android.net.Uri
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.reflect.DecodeState5
import com.guard.reflect.tables.ReflectionCache
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber
import java.io.FileNotFoundException
import java.lang.reflect.Method
import kotlin.math.sign

object UriStringReader {

    /**
     * XORed with keys and table values, then truncated to Int, Byte or Short, so only its low bits
     * affect any result.
     */
    private const val MASK = 0x1CFF6C6B20883232L

    /**
     * Stepped inside decodeString: decodeCounterAlt is set to (decodeCounter + n) % 128, and
     * decodeCounter to (decodeCounterAlt + 115) % 128, so both stay in 0..127 while they start
     * non-negative.
     */
    private var decodeCounter = 0
    private var decodeCounterAlt = 1
    /**
     * Each update is a non-negative sum taken modulo 128, so both fields stay in 0..127 from these
     * starting values.
     */
    private var phase = 0
    private var phaseIndex = 1

    /**
     * Passed to the reflective helpers and mixed with MASK to give table offsets and character
     * adjustments; changing any of them alters every decoded string.
     */
    private var keyA = -293233001
    private var keyB = 545796727
    private var keyC = -383864421

    /**
     * seedBytes feeds methodName; cipherBytes and cipherShorts are the two table forms
     * decodeString reads, and cipherShorts is used only when cipherBytes is null.
     */
    private val seedBytes: ByteArray? = byteArrayOf()
    private var seedCount = 112
    private val cipherBytes: ByteArray? = byteArrayOf()
    private val cipherShorts: ShortArray? = null

    @JvmStatic
    fun readUriBody(contentResolver: ContentResolver, uri: Uri): RequestBody? {
        phaseIndex = (phase + 27) % 128
        var body: RequestBody? = null
        try {
            // openInputStream throws FileNotFoundException when the URI can't be opened, which is
            // caught below and leaves body null; a null stream also yields null.
            val inputStream = contentResolver.openInputStream(uri)
            if (inputStream != null) {
                phaseIndex = (phase + 15) % 128
                // use closes the stream even if reading or building the body throws.
                body = inputStream.use { stream ->
                    val bytes = stream.readBytes()
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val output = arrayOfNulls<Any>(1)
                    // The ternary maps threadTime to a sign-like step: any value above -1 adds 1
                    // (250 gives 912882872), -1 adds 0 and anything lower subtracts 1.
                    decodeString(
                        AndroidCharacter.getMirror('0').code - 102,
                        (-91 - KeyEvent.getModifierMetaStateMask().toByte()).toShort(),
                        912882871 + (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
                        (ViewConfiguration.getJumpTapTimeout() shr 16).toByte(),
                        837964635 + TextUtils.getOffsetBefore("", 0),
                        output
                    )
                    // toMediaTypeOrNull gives null for a string it can't parse, and toRequestBody
                    // then builds a body with no content type.
                    val type = (output[0] as String).intern().toMediaTypeOrNull()
                    bytes.toRequestBody(type)
                }
            }
        } catch (e: FileNotFoundException) {
            // Only FileNotFoundException is caught; a SecurityException or an IOException raised
            // while reading reaches the caller.
            Timber.e(e)
        }
        phaseIndex = (phase + 71) % 128
        return body
    }

    @JvmStatic
    fun queryStringColumn(contentResolver: ContentResolver, uri: Uri): String {
        phaseIndex = (phase + 75) % 128
        val output = arrayOfNulls<Any>(1)
        decodeString(
            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) - 57,
            (69 - (ViewConfiguration.getPressedStateDuration() shr 16)).toShort(),
            912882875 + KeyEvent.keyCodeFromString(""),
            (ViewConfiguration.getMinimumFlingVelocity() shr 16).toByte(),
            837964661 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
            output
        )
        // The decoded string is passed as the fallback, so the caller gets it back when the query
        // has no cursor, the column is absent, there is no row or the value is null.
        val result = queryColumnOrDefault(contentResolver, uri, (output[0] as String).intern())
        val step = phaseIndex + 109
        phase = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    private fun queryColumnOrDefault(
        contentResolver: ContentResolver,
        uri: Uri,
        defaultValue: String,
    ): String {
        // A null cursor returns the fallback at once, skipping the phaseIndex update at the end.
        val cursor = contentResolver.query(uri, null, null, null, null) ?: return defaultValue
        // use closes the cursor on every path, including when getString throws.
        val result = cursor.use {
            val output = arrayOfNulls<Any>(1)
            decodeString(
                -56 - View.MeasureSpec.getSize(0),
                (SystemClock.elapsedRealtimeNanos().sign + 94).toShort(),
                912882870 - View.resolveSizeAndState(0, 0, 0),
                View.MeasureSpec.makeMeasureSpec(0, 0).toByte(),
                837964650 - Process.getElapsedCpuTime().sign,
                output
            )
            // getColumnIndex returns -1 for a missing column, and the && means moveToFirst runs
            // only when the column exists; an empty cursor makes moveToFirst false. Only the first
            // row is read.
            val columnIndex = cursor.getColumnIndex((output[0] as String).intern())
            val value = if (columnIndex != -1 && cursor.moveToFirst()) {
                phase = (phaseIndex + 93) % 128
                cursor.getString(columnIndex)
            } else {
                null
            }
            // getString can return null for a SQL NULL, which the elvis turns into the fallback.
            value ?: defaultValue
        }
        phaseIndex = (phase + 83) % 128
        return result
    }

    // Helper methods are resolved reflectively and cached by id; failures are rethrown with their cause.
    private fun decodeString(start: Int, length: Short, key: Int, pad: Byte, xorSeed: Int, output: Array<Any?>) {
        // state carries the table index, the loop counter and the previous and current characters;
        // after the helper call below, state.current becomes the first character of the result.
        val state = DecodeState5()
        val builder = StringBuilder()

        // count comes from start and keyB through a cached two-Int helper. A value of -1 selects
        // the table path below; any other value of 0 or less leaves the builder empty.
        var count: Int = try {
            var method = ReflectionCache.cache[-281139680]
            if (method == null) {
                method = (ReflectionCache.resolveClass(
                    16 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                    (36655 - View.MeasureSpec.getMode(0)).toChar(),
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 34
                ) as Class<*>).getMethod("", Int::class.java, Int::class.java)
                ReflectionCache.cache[-281139680] = method
            }
            (method as Method).invoke(null, start, keyB) as Int
        } catch (e: Throwable) {
            // Reflection wraps the helper's own exception in an InvocationTargetException, so its
            // cause is rethrown to surface the original error.
            throw e.cause ?: e
        }

        val useSeed = count == -1
        if (useSeed) {
            decodeCounterAlt = (decodeCounter + 97) % 128
            var bytes = cipherBytes
            if (bytes != null) {
                // Each byte is mapped through a one-argument helper into a new array; cipherBytes
                // itself is not modified.
                val transformed = ByteArray(bytes.size)
                for (i in bytes.indices) {
                    val value = bytes[i]
                    transformed[i] = try {
                        var method = ReflectionCache.cache[1704374954]
                        if (method == null) {
                            val classId = 20 - TextUtils.getTrimmedLength("")
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val owner = ReflectionCache.resolveClass(
                                classId,
                                (60030 - zoomControlsTimeout.sign).toChar(),
                                View.combineMeasuredStates(0, 0) + 1131
                            ) as Class<*>
                            val first = (-1).toByte()
                            val second = (-first).toByte()
                            method = owner.getMethod(
                                methodName(first.toInt(), second, (second - 1).toByte().toShort()),
                                Int::class.java
                            )
                            ReflectionCache.cache[1704374954] = method
                        }
                        (method as Method).invoke(null, value.toInt()) as Byte
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                bytes = transformed
            }
            if (bytes != null) {
                val original = cipherBytes
                // An index is derived from xorSeed and keyA, and count is then read from the
                // untransformed cipherBytes at that index, adjusted by keyB's masked low bits and
                // truncated to a signed byte.
                val index: Int = try {
                    var method = ReflectionCache.cache[-281139680]
                    if (method == null) {
                        val classId = ExpandableListView.getPackedPositionGroup(0L) + 16
                        val classKey = (Process.getGidForName("") + 36656).toChar()
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        method = (ReflectionCache.resolveClass(
                            classId,
                            classKey,
                            34 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                        ) as Class<*>).getMethod("", Int::class.java, Int::class.java)
                        ReflectionCache.cache[-281139680] = method
                    }
                    (method as Method).invoke(null, xorSeed, keyA) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                count = ((original!![index].toLong() xor MASK).toInt().toByte() +
                        (keyB.toLong() xor MASK).toInt()).toByte().toInt()
            } else {
                // Without a byte table, the length comes from cipherShorts at xorSeed plus keyA's
                // masked low bits, truncated to a signed short.
                count = ((cipherShorts!![xorSeed + (keyA.toLong() xor MASK).toInt()].toLong() xor MASK)
                    .toInt().toShort() + (keyB.toLong() xor MASK).toInt()).toShort().toInt()
            }
        }

        if (count > 0) {
            val step = decodeCounter + 83
            decodeCounterAlt = step % 128
            val base: Int
            val offset: Int
            // The parity of step picks between two formulas for the start index; both add 1 when
            // the table path set count.
            if (step % 2 == 0) {
                base = (xorSeed shl count) % 4 % (keyA.toLong() and MASK).toInt()
                offset = if (useSeed) 1 else 0
            } else {
                base = xorSeed + count - 2 + (keyA.toLong() xor MASK).toInt()
                offset = if (useSeed) 1 else 0
            }
            state.index = base + offset

            val target = try {
                var method = ReflectionCache.cache[-1761541573]
                if (method == null) {
                    val owner = ReflectionCache.resolveClass(
                        19 - TextUtils.indexOf("", '0'),
                        TextUtils.indexOf("", "", 0, 0).toChar(),
                        1010 - KeyEvent.getModifierMetaStateMask().toByte()
                    ) as Class<*>
                    val first = (-1).toByte()
                    val second = (first + 1).toByte()
                    method = owner.getMethod(
                        methodName(first.toInt(), second, second.toShort()),
                        Any::class.java, Int::class.java, Int::class.java, Any::class.java
                    )
                    ReflectionCache.cache[-1761541573] = method
                }
                (method as Method).invoke(null, state, key, keyC, builder)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (target as StringBuilder).append(state.current)
            state.previous = state.current

            // This copy is only tested for null, so hasCipher is true exactly when cipherBytes is
            // non-null.
            var bytes = cipherBytes
            if (bytes != null) {
                val transformed = ByteArray(bytes.size)
                for (i in bytes.indices) {
                    transformed[i] = (bytes[i].toLong() xor MASK).toInt().toByte()
                }
                bytes = transformed
            }
            val hasCipher: Boolean
            if (bytes != null) {
                decodeCounterAlt = (decodeCounter + 99) % 128
                hasCipher = true
            } else {
                hasCipher = false
            }

            state.counter = 1
            decodeCounterAlt = (decodeCounter + 87) % 128
            // Appends count - 1 more characters, so the result has count characters in all. Each
            // one is the previous character's code plus a table value adjusted by length and pad.
            while (state.counter < count) {
                if (hasCipher) {
                    val loopStep = decodeCounterAlt + 115
                    decodeCounter = loopStep % 128
                    val next: Char
                    if (loopStep % 2 != 0) {
                        val source = cipherBytes
                        val index = state.index
                        state.index = index % 0
                        val mixed = (source!![index] * 2089507959486296626L).toInt().toByte()
                        next = (state.previous.code shl ((mixed % length).toByte().toInt() xor pad.toInt())).toChar()
                    } else {
                        // Reads at state.index and then decrements it, so the table is walked
                        // backward from base + offset. For example, a previous 'a' (97) with
                        // (mixed + length) as a byte of 5 and pad 0 gives 102.
                        val mixed = (cipherBytes!![state.index--].toLong() xor MASK).toInt().toByte()
                        next = (state.previous.code + ((mixed + length).toByte().toInt() xor pad.toInt())).toChar()
                    }
                    state.current = next
                } else {
                    // Same step on the short table, used when cipherBytes is null.
                    val mixed = (cipherShorts!![state.index--].toLong() xor MASK).toInt().toShort()
                    state.current = (state.previous.code + ((mixed + length).toShort().toInt() xor pad.toInt())).toChar()
                }
                builder.append(state.current)
                state.previous = state.current
                state.counter++
            }
        }
        // Written last, so callers see the output only after the whole string is built; each
        // caller casts it to String.
        output[0] = builder.toString()
    }

    // Builds a reflective method name from the seed table; each byte becomes one character.
    private fun methodName(offset: Int, base: Byte, count: Short): String {
        // The reads below increment index before use, so the first table read is at offset + 5.
        var index = offset + 4
        var value = 101 - base
        val source = seedBytes
        // The name has count * 3 + 1 characters. With count 0, as in the call that passes
        // second.toShort(), it is the single character with code 101 - base and no table is read.
        val last = count * 3
        val result = ByteArray(last + 1)
        if (source == null) {
            value = index + last
        }
        var i = 0
        while (true) {
            result[i] = value.toByte()
            index++
            if (i == last) {
                // Each byte is masked to 0..255 and used directly as a char code, with no charset
                // decoding.
                return String(CharArray(result.size) { (result[it].toInt() and 0xFF).toChar() })
            }
            // Table bytes are added as signed values to a running Int, and storing it into result
            // keeps only its low 8 bits.
            value += source!![index]
            i++
        }
    }
}
