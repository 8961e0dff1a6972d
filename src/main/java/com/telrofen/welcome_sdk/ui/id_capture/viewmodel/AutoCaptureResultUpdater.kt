/*
 * Takes capture candidates from a flow and, for each one, writes a debug log line and then asks
 * the view model's capture result holder to update its auto-capture result conditionally. The log
 * prefix is built at runtime by decodeString. It passes each character through two methods loaded
 * by reflection, looked up in ReflectionCache by integer keys and cached there after the first
 * load. One DecodeState2 carries the key and the running index through both passes. methodName
 * supplies the name of the first method from decodeTable.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.os.Process
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent.CaptureCandidateGenerated
import com.runtime.reflect.DecodeState2
import com.runtime.reflect.DecodeTables.ReflectionCache
import java.lang.reflect.Method
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Flow collector that logs the candidate it was created with and hands every
 * emitted capture candidate to the view model's capture result holder.
 *
 * @property generated candidate included in the log message
 * @property model view model owning the capture result holder
 */
internal class AutoCaptureResultUpdater(
    private val generated: CaptureCandidateGenerated,
    private val model: IdCaptureViewModel,
) : FlowCollector<CaptureCandidateGenerated> {

    /**
     * Suspends until the log call and the holder update have both finished, so upstream emission
     * waits on them.
     */
    override suspend fun emit(value: CaptureCandidateGenerated) {
        logAndUpdate(value)
    }

    private suspend fun logAndUpdate(generated: CaptureCandidateGenerated) {
        // The prefix is decoded again on every call; decodeString keeps no result, and only the
        // reflected Method objects are cached.
        Timber.d(decodeString("", 64237 - (ViewConfiguration.getTouchSlop() shr 8)).intern() + this.generated)
        // Passes the emitted value, not the constructor's candidate, so the holder sees each new
        // candidate.
        model.captureResultHolder.updateAutoCaptureResultConditionally(generated)
    }

    companion object {
        /**
         * This is non-null, so methodName never takes its null branch.
         */
        private val decodeTable: ByteArray? = byteArrayOf()

        private const val CHAR_KEY = 589994448728831178L

        /** Decodes an encoded string; each step is resolved reflectively through [ReflectionCache]. */
        private fun decodeString(encoded: String, key: Int): String {
            // Both passes below index these arrays through state.index, which must stay below
            // chars.size.
            val chars = encoded.toCharArray()
            val state = DecodeState2()
            state.key = key
            val values = LongArray(chars.size)
            state.index = 0
            // Nothing in this function increments state.index, so the loop ends only if the second
            // reflective call, which receives state, moves it forward.
            while (state.index < chars.size) {
                val position = state.index
                val ch = chars[position]
                val value = try {
                    // The Method is loaded and resolved only on a cache miss and then stored under
                    // the same key, so later characters skip the class load.
                    var method = ReflectionCache.methodCache[-1844831685]
                    if (method == null) {
                        val decoderClass = ReflectionCache.loadClass(
                            19 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                            TextUtils.getOffsetAfter("", 0).toChar(),
                            TextUtils.getTrimmedLength("") + 638
                        ) as Class<*>
                        method = decoderClass.getMethod(
                            methodName(0, 0, 0),
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java
                        )
                        ReflectionCache.methodCache[-1844831685] = method
                    }
                    (method as Method).invoke(null, ch.code, state, state) as Long
                } catch (e: Throwable) {
                    // Method.invoke wraps errors from the target in an exception whose cause is
                    // the real error, so the cause is rethrown; an error with no cause is rethrown
                    // as is.
                    throw e.cause ?: e
                }
                // Both constants are fixed, so every character is XORed with the same 64-bit mask;
                // only the low 16 bits survive the later toInt().toChar().
                values[position] = value xor (CHAR_KEY xor 0x98864539846d8770uL.toLong())
                try {
                    // This uses a different cache key from the decoder method; the second pass
                    // uses the same key, so that pass finds this Method already cached.
                    var method = ReflectionCache.methodCache[1887609901]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (ViewConfiguration.getFadingEdgeLength() shr 16) + 16,
                            (36654 - Process.getGidForName("")).toChar(),
                            34 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        ReflectionCache.methodCache[1887609901] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val decoded = CharArray(chars.size)
            // The reset is needed because the first pass leaves state.index at or past chars.size,
            // which would skip the second loop.
            state.index = 0
            while (state.index < chars.size) {
                val position = state.index
                // toInt().toChar() keeps only the low 16 bits of each decoded value.
                decoded[position] = values[position].toInt().toChar()
                try {
                    var method = ReflectionCache.methodCache[1887609901]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            16 - ExpandableListView.getPackedPositionType(0L),
                            (36655 - TextUtils.indexOf("", "")).toChar(),
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 34
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        ReflectionCache.methodCache[1887609901] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(decoded)
        }

        /** Builds a reflective method name from [decodeTable]. */
        private fun methodName(lengthSeed: Int, offsetSeed: Int, valueSeed: Short): String {
            // The only call passes zeros, which gives length 1 and offset 4.
            val length = 1 - lengthSeed * 4
            var offset = offsetSeed * 3 + 4
            var current = valueSeed * 2 + 108
            val table = decodeTable
            val bytes = ByteArray(length)
            if (table == null) {
                val next = offset + 1
                current = -offset + length
                offset = next
            }
            var position = 0
            while (true) {
                // toByte keeps the low 8 bits of current, and ISO-8859-1 maps each byte to exactly
                // one char.
                bytes[position] = current.toByte()
                // The method returns right after writing the last byte, so with length 1 the table
                // is never read.
                if (++position == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                // Each further byte is the previous value minus the next table byte, read upward
                // from offset.
                val b = table!![offset]
                offset++
                current = -b + current
            }
        }
    }

}
