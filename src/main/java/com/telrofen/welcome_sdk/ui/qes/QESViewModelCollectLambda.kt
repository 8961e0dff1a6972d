/*
 * Connects a suspending block to Flow collection: invoke ignores its CoroutineScope and calls
 * startCollection, which gets a flow from flowProvider and collects it with a ResponseCollector
 * built from action and viewModel. The companion holds counters shared by every instance, along
 * with key bytes and a char table read by two private helpers. decryptName builds method names
 * from keyBytes. decodeChars passes a slice of charTable through reflectively loaded per-char
 * methods, then applies rotation, reversal and a shift, and stores the string in holder[0].
 */
package com.telrofen.welcome_sdk.ui.qes

import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.ExpandableListView
import com.stringguard.runtime.IntHolder
import com.stringguard.runtime.reflection.ReflectionCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import java.lang.reflect.Method

/**
 * Implements the suspend (CoroutineScope) -> Unit function type, so an instance can be passed and
 * invoked wherever such a suspending block is expected.
 */
internal class QESViewModelCollectLambda(
    private val flowProvider: suspend () -> Flow<Any>,
    private val action: (Any) -> Unit,
    private val viewModel: QESViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // prevSlot and nextSlot live in the companion, so every instance reads and advances the
        // same pair; on the first call after class init, step is 1 + 91 = 92, which is even, so
        // failAfterRun is false.
        val step = prevSlot + 91
        nextSlot = step % 128
        val failAfterRun = step % 2 != 0
        startCollection()
        if (failAfterRun) {
            throw NullPointerException()
        }
    }

    private suspend fun startCollection() {
        // Continuing the first-call trace: step is 92 + 115 = 207, so prevSlot becomes 79,
        // failAfterRun is false, and nextSlot becomes (79 + 75) % 128 = 26.
        val step = nextSlot + 115
        prevSlot = step % 128
        val failAfterRun = step % 2 == 0
        nextSlot = (prevSlot + 75) % 128
        // Flow.collect suspends until the flow completes, so startCollection returns only after
        // every emitted value has reached the ResponseCollector.
        val flow = flowProvider()
        flow.collect(ResponseCollector(action, viewModel))
        if (failAfterRun) {
            throw NullPointerException()
        }
    }

    companion object {
        /**
         * Set to an empty array by initKeys; decryptName indexes into it, and decodeChars uses its
         * size to derive decryptName arguments.
         */
        private var keyBytes: ByteArray? = null

        private var keyOffset: Int = 0

        /**
         * rollingIndex and rollingIndexAlt are written throughout decodeChars, but no decoded char
         * depends on their values.
         */
        private var rollingIndex: Int = 0

        private var rollingIndexAlt: Int = 0

        private var nextSlot: Int = 0

        /**
         * Source alphabet for decodeChars, which copies its output from an offset within this
         * table.
         */
        private var charTable: CharArray? = null

        private var prevSlot: Int = 0

        /**
         * initKeys runs before the counters are set, so keyBytes and keyOffset are ready before
         * any helper can read them.
         */
        init {
            keyOffset = 0
            initKeys()
            rollingIndex = 0
            rollingIndexAlt = 1
            nextSlot = 0
            prevSlot = 1
            charTable = CharArray(0)
        }

        private fun initKeys() {
            keyBytes = ByteArray(0)
            keyOffset = 67
        }

        // Rebuilds a reflective method name from keyBytes; each byte becomes one char with a zero high byte.
        private fun decryptName(arg0: Byte, arg1: Byte, arg2: Short): String {
            val arr: ByteArray? = keyBytes
            // current is the read position in keyBytes, base is the running byte value, and
            // arrSize is the output length; with arg2 0, arrSize is 1.
            var current = 4 - arg1 * 3
            var base = 119 - arg0
            val arrSize = 1 - arg2 * 4
            val result = ByteArray(arrSize)
            var idx: Int
            var key = 0
            var finished = false
            // With a null table, base and key are seeded from current and arrSize and filling
            // starts at slot 0; otherwise slot 0 is set directly from base.
            if (arr == null) {
                base = current
                key = arrSize
                idx = 0
            } else {
                result[0] = base.toByte()
                idx = 1
                // When arrSize is 1, slot 0 is the whole result and keyBytes is never indexed,
                // which holds for every call here whose third argument is 0.
                if (idx == arrSize) {
                    finished = true
                } else {
                    key = arr[current].toInt()
                }
            }
            // Each later byte is the previous byte minus the next key from keyBytes, so for
            // example keys 3 then 5 after a first byte of 100 produce 97 and then 92.
            while (!finished) {
                current++
                base -= key
                val slot = idx
                idx += 1
                result[slot] = base.toByte()
                if (idx == arrSize) {
                    finished = true
                } else {
                    key = arr!![current].toInt()
                }
            }
            return String(CharArray(result.size) { (result[it].toInt() and 0xFF).toChar() })
        }

        // Decodes a slice of charTable (offset, length, char shift, rotation) into holder[0].
        @Suppress("unused")
        private fun decodeChars(indices: IntArray, useAlt: Boolean, encoded: String?, holder: Array<Any?>) {
            // Both Method.invoke errors and other failures land in the catch, which rethrows the
            // cause when there is one, unwrapping InvocationTargetException to the underlying
            // exception.
            try {
                var step = (rollingIndex + 5) % 128
                rollingIndexAlt = step
                var encodedBytes: ByteArray? = null
                if (encoded != null) {
                    step += 25
                    rollingIndex = step % 128
                    // ISO_8859_1 maps each char up to 0xFF to exactly one byte, so encodedBytes[i]
                    // corresponds to encoded[i].
                    encodedBytes = encoded.toByteArray(Charsets.ISO_8859_1)
                }

                val indexHolder = IntHolder()
                // indices layout: [0] offset into the table, [1] slice length, [2] char shift, [3]
                // rotation.
                val offset = indices[0]
                val length = indices[1]
                val shift = indices[2]
                val rotation = indices[3]
                val intType = Int::class.javaPrimitiveType

                var table = charTable
                val source = table
                if (source != null) {
                    val decoded = CharArray(source.size)
                    // Every table char is mapped through one reflective static method taking an
                    // int; once looked up, the Method is cached under its key so later chars skip
                    // the class load.
                    for (idx in source.indices) {
                        val args = arrayOf<Any?>(source[idx].code)
                        var method = ReflectionCache.methodCache[-779255673]
                        if (method == null) {
                            val uptime = SystemClock.uptimeMillis()
                            val owner = ReflectionCache.loadClass(
                                ExpandableListView.getPackedPositionChild(0L) + 21,
                                (1 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)).toChar(),
                                TextUtils.getCapsMode("", 0, 0) + 836,
                            ) as Class<*>
                            val zero = 0.toByte()
                            method = owner.getMethod(decryptName(7.toByte(), zero, zero.toShort()), intType)
                            ReflectionCache.methodCache[-779255673] = method
                        }
                        decoded[idx] = (method as Method).invoke(null, *args) as Char
                    }
                    rollingIndexAlt = (rollingIndex + 95) % 128
                    table = decoded
                }

                var decodedArray = CharArray(length)
                // Copies length chars starting at offset; the range must lie inside table or
                // arraycopy throws.
                System.arraycopy(table, offset, decodedArray, 0, length)

                // Without an encoded string this chaining pass is skipped and the plain slice is
                // used.
                if (encodedBytes != null) {
                    val decoded = CharArray(length)
                    var prev = 0.toChar()
                    indexHolder.index = 0
                    while (indexHolder.index < length) {
                        val position = indexHolder.index
                        // The byte at each position selects which of two cached two-int methods
                        // combines the current char with prev, the previously produced output
                        // char, which starts at 0.
                        if (encodedBytes[position].toInt() == 1) {
                            val args = arrayOf<Any?>(decodedArray[position].code, prev.code)
                            var method = ReflectionCache.methodCache[1344417955]
                            if (method == null) {
                                val elapsed = SystemClock.elapsedRealtime()
                                val owner = ReflectionCache.loadClass(
                                    20 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1),
                                    TextUtils.getCapsMode("", 0, 0).toChar(),
                                    TextUtils.indexOf("", '0', 0, 0) + 207,
                                ) as Class<*>
                                val sizeByte = keyBytes!!.size.toByte()
                                val lowered = (sizeByte - 4).toByte()
                                method = owner.getMethod(decryptName(sizeByte, lowered, lowered.toShort()), intType, intType)
                                ReflectionCache.methodCache[1344417955] = method
                            }
                            decoded[position] = (method as Method).invoke(null, *args) as Char
                        } else {
                            val args = arrayOf<Any?>(decodedArray[position].code, prev.code)
                            var method = ReflectionCache.methodCache[177184505]
                            if (method == null) {
                                val owner = ReflectionCache.loadClass(
                                    android.os.Process.getGidForName("") + 19,
                                    Drawable.resolveOpacity(0, 0).toChar(),
                                    564 - TextUtils.indexOf("", "", 0),
                                ) as Class<*>
                                val zero = 0.toByte()
                                method = owner.getMethod(decryptName(zero, zero, zero.toShort()), intType, intType)
                                ReflectionCache.methodCache[177184505] = method
                            }
                            decoded[position] = (method as Method).invoke(null, *args) as Char
                        }
                        // Feeding the new output char back as prev chains each position to the one
                        // before it.
                        prev = decoded[indexHolder.index]
                        // Nothing else in this loop changes indexHolder.index, so the loop ends
                        // only because this reflective call advances it.
                        var advance = ReflectionCache.methodCache[1992222872]
                        if (advance == null) {
                            val maxVolume = AudioTrack.getMaxVolume()
                            val owner = ReflectionCache.loadClass(
                                20 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                                (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                                View.resolveSize(0, 0) + 973,
                            ) as Class<*>
                            val masked = (keyOffset and 5).toByte()
                            val lowered = (masked - 1).toByte()
                            advance = owner.getMethod(decryptName(masked, lowered, lowered.toShort()), Any::class.java, Any::class.java)
                            ReflectionCache.methodCache[1992222872] = advance
                        }
                        (advance as Method).invoke(null, indexHolder, indexHolder)
                    }
                    decodedArray = decoded
                }

                // Rotates left by rotation: with length 5 and rotation 2, split is 3 and "abcde"
                // becomes "cdeab".
                if (rotation > 0) {
                    val rotated = CharArray(length)
                    System.arraycopy(decodedArray, 0, rotated, 0, length)
                    val split = length - rotation
                    System.arraycopy(rotated, 0, decodedArray, split, rotation)
                    System.arraycopy(rotated, rotation, decodedArray, 0, split)
                }

                // Reverses the whole slice, for example "cdeab" becomes "baedc".
                if (useAlt) {
                    val reversed = CharArray(length)
                    indexHolder.index = 0
                    rollingIndex = (rollingIndexAlt + 53) % 128
                    while (indexHolder.index < length) {
                        reversed[indexHolder.index] = decodedArray[length - indexHolder.index - 1]
                        indexHolder.index = indexHolder.index + 1
                    }
                    decodedArray = reversed
                }

                // Subtracts the shift from every char, so 'd' with shift 3 becomes 'a'; a shift of
                // 0 or less leaves the chars unchanged.
                if (shift > 0) {
                    indexHolder.index = 0
                    while (indexHolder.index < length) {
                        rollingIndexAlt = (rollingIndex + 23) % 128
                        decodedArray[indexHolder.index] =
                            decodedArray[indexHolder.index] - indices[2]
                        indexHolder.index = indexHolder.index + 1
                    }
                }

                // The result goes into holder[0] rather than a return value, so callers pass a
                // one-slot array and read it back afterwards.
                holder[0] = String(decodedArray)
            } catch (error: Throwable) {
                throw error.cause ?: error
            }
        }
    }
}
