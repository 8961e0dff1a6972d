/*
 * Resolves a machine learning consent type and builds a module that carries it. A nested enum
 * lists the two consent types, and its companion turns an incoming string into one of them by
 * comparing it against reference strings rebuilt at runtime by a private decoder. The decoder
 * first rebuilds a character table and a row width through reflectively resolved helpers, which
 * are cached by integer keys in a shared method cache. It then converts the input two characters
 * at a time using positions in that table, and XORs every character at the end. A small builder,
 * defaulting to US, creates the module.
 */
package com.telrofen.welcome_sdk.modules

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.reflect.decode.DecodeState3
import com.reflect.decode.tables.DecodeTables
import java.lang.reflect.Method

/**
 * Module that carries the machine learning consent type.
 */
@StabilityInferred(parameters = 0)
@Keep
class MachineLearningConsent private constructor(val consentType: ConsentType) : BaseModule(
    Modules.ML_CONSENT
) {

    /**
     * Consent types that can be applied to the `MachineLearningConsent` module.
     */
    @Keep
    enum class ConsentType(val type: String) {

        US(""),

        GDPR("")
        ;

        companion object {
            /**
             * Source character table; each character is passed through a reflective helper before
             * `decode` uses it, and the grid it forms is read in rows of `width`.
             */
            private var alphabet: CharArray? = charArrayOf()
            /**
             * Passed through the same helper as the table characters to give the grid's row width.
             */
            private var seed: Char = '\u52b5'

            /**
             * Returns GDPR only when `type` equals the second reference string; any other input,
             * including the first reference string, falls through to US.
             */
            @JvmStatic
            fun parse(type: String): ConsentType {
                val first = arrayOfNulls<Any>(1)
                // The key and length arguments are computed from platform calls rather than
                // written as literals.
                decode(
                    "", ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 14).toByte(),
                    View.resolveSize(0, 0) + 10, first
                )
                // `!=` on Kotlin strings compares content, so `intern()` does not change the
                // outcome of either comparison.
                if (type != (first[0] as String).intern()) {
                    val second = arrayOfNulls<Any>(1)
                    decode(
                        "", (Color.rgb(0, 0, 0) + 16777267).toByte(),
                        11 - MotionEvent.axisFromString(""), second
                    )
                    if (type == (second[0] as String).intern()) {
                        return ConsentType.GDPR
                    }
                }
                // Default result for the first reference string and for any unrecognised input.
                return ConsentType.US
            }

            /**
             * Decodes an obfuscated string of [length] chars and stores the result in `out[0]`.
             * Failures of the reflective helpers are rethrown as their cause when there is one.
             */
            private fun decode(encoded: String, key: Byte, length: Int, out: Array<Any?>) {
                val input = encoded.toCharArray()
                val state = DecodeState3()
                val intType = Int::class.javaPrimitiveType
                val objectType = Any::class.java
                // A null `alphabet` skips the mapping step and leaves `table` null.
                var table = alphabet
                if (table != null) {
                    val mapped = CharArray(table.size)
                    for (index in table.indices) {
                        mapped[index] = try {
                            // The helper that maps table characters is looked up once, stored
                            // under a fixed key and reused; the width step below reads the same
                            // key.
                            var method = DecodeTables.methodCache.get(-1930102742)
                            if (method == null) {
                                val minVolume = AudioTrack.getMinVolume()
                                val threadTime = SystemClock.currentThreadTimeMillis()
                                method = (DecodeTables.resolveClass(
                                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 16,
                                    ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 49989).toChar(),
                                    ImageFormat.getBitsPerPixel(0) + 136
                                ) as Class<*>).getMethod("", intType)
                                DecodeTables.methodCache.put(-1930102742, method)
                            }
                            (method as Method).invoke(null, table[index].code) as Char
                        } catch (e: Throwable) {
                            // `Method.invoke` wraps an exception thrown by the target method, so
                            // the wrapped cause is rethrown in its place.
                            throw e.cause ?: e
                        }
                    }
                    table = mapped
                }
                // Row width of the grid, used for every row and column index calculation below.
                val width: Int = try {
                    var method = DecodeTables.methodCache.get(-1930102742)
                    if (method == null) {
                        method = (DecodeTables.resolveClass(
                            16 - TextUtils.getTrimmedLength(""),
                            ((ViewConfiguration.getJumpTapTimeout() shr 16) + 49990).toChar(),
                            135 - (ViewConfiguration.getPressedStateDuration() shr 16)
                        ) as Class<*>).getMethod("", intType)
                        DecodeTables.methodCache.put(-1930102742, method)
                    }
                    ((method as Method).invoke(null, seed.code) as Char).code
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // With an odd length, the last character has no partner, so it is only shifted
                // down by `key`. For example, length 11 gives pairLength 10, and index 10 is
                // handled here alone.
                val output = CharArray(length)
                val pairLength: Int
                if (length % 2 != 0) {
                    pairLength = length - 1
                    output[pairLength] = (input[pairLength].code - key).toChar()
                } else {
                    pairLength = length
                }
                // `state` holds the current index, the pair's characters, and the row and column
                // fields that the reflective helpers take as arguments. After each lookup the code
                // reads those fields back from `state`.
                if (pairLength > 1) {
                    state.index = 0
                    while (state.index < pairLength) {
                        val position = state.index
                        val firstChar = input[position]
                        state.firstChar = firstChar
                        val secondChar = input[position + 1]
                        state.secondChar = secondChar
                        // A pair of identical characters skips the table and has both characters
                        // shifted down by `key`.
                        if (firstChar == secondChar) {
                            output[position] = (firstChar.code - key).toChar()
                            output[position + 1] = (secondChar.code - key).toChar()
                        } else {
                            // This helper's result is compared with `state.secondColumn` to choose
                            // which of the three table rules applies.
                            val lookup: Int = try {
                                val args = arrayOf<Any?>(
                                    state, state, width, state, state, width, state,
                                    state, width, state, state, width, state
                                )
                                var method = DecodeTables.methodCache.get(-731968015)
                                if (method == null) {
                                    val owner = DecodeTables.resolveClass(
                                        16 - MotionEvent.axisFromString(""),
                                        (TextUtils.getOffsetBefore("", 0) + 49495).toChar(),
                                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 50
                                    ) as Class<*>
                                    val parameterTypes = arrayOf<Class<*>?>(
                                        objectType, objectType, intType, objectType, objectType, intType,
                                        objectType, objectType, intType, objectType, objectType, intType,
                                        objectType
                                    )
                                    method = owner.getMethod("", *parameterTypes)
                                    DecodeTables.methodCache.put(-731968015, method)
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondColumn = state.secondColumn
                            // When the lookup matches the second column, the first output comes
                            // from an index returned by another helper. The second output comes
                            // from the second character's own cell.
                            if (lookup == secondColumn) {
                                val firstIndex: Int = try {
                                    val args = arrayOf<Any?>(
                                        state, state, width, width, state, state,
                                        width, width, state, width, state
                                    )
                                    var method = DecodeTables.methodCache.get(494649780)
                                    if (method == null) {
                                        val owner = DecodeTables.resolveClass(
                                            15 - TextUtils.indexOf("", '0', 0, 0),
                                            (TextUtils.getCapsMode("", 0, 0) + 36655).toChar(),
                                            33 - TextUtils.indexOf("", '0', 0)
                                        ) as Class<*>
                                        val parameterTypes = arrayOf<Class<*>?>(
                                            objectType, objectType, intType, intType, objectType, objectType,
                                            intType, intType, objectType, intType, objectType
                                        )
                                        method = owner.getMethod("", *parameterTypes)
                                        DecodeTables.methodCache.put(494649780, method)
                                    }
                                    (method as Method).invoke(null, *args) as Int
                                } catch (e: Throwable) {
                                    throw e.cause ?: e
                                }
                                // The grid is laid out row by row, so cell (row, column) is at
                                // `row * width + column`.
                                val secondIndex = state.secondRow * width + state.secondColumn
                                val target = state.index
                                output[target] = table!![firstIndex]
                                output[target + 1] = table[secondIndex]
                            } else {
                                val firstRow = state.firstRow
                                val secondRow = state.secondRow
                                // Both characters are in the same row, so each column moves one
                                // step left and wraps around. With width 5, columns 0 and 3 become
                                // 4 and 2.
                                if (firstRow == secondRow) {
                                    // Adding `width` before `% width` keeps the result
                                    // non-negative when the column is 0.
                                    state.firstColumn = (state.firstColumn + width - 1) % width
                                    val firstColumn = state.firstColumn
                                    state.secondColumn = (secondColumn + width - 1) % width
                                    val shiftedSecondColumn = state.secondColumn
                                    val target = state.index
                                    output[target] = table!![firstRow * width + firstColumn]
                                    output[target + 1] = table[secondRow * width + shiftedSecondColumn]
                                } else {
                                    // In the remaining case the two characters swap columns and
                                    // each keeps its own row. With width 5, cells (1,3) and (2,0)
                                    // produce table indices 5 and 13.
                                    val secondIndex = secondRow * width + state.firstColumn
                                    val target = state.index
                                    output[target] = table!![firstRow * width + secondColumn]
                                    output[target + 1] = table[secondIndex]
                                }
                            }
                        }
                        // The loop moves to the next pair. It stops before `pairLength`, so an odd
                        // trailing character is never read as part of a pair.
                        state.index += 2
                    }
                }
                // Runs last, over the whole output, including the unpaired character and any
                // characters shifted by `key`.
                for (index in 0 until length) {
                    output[index] = (output[index].code xor 0x359a).toChar()
                }
                // The result is returned through the one-element array because the function itself
                // returns nothing.
                out[0] = String(output)
            }
        }
    }

    /**
     * Builder pattern for MachineLearningConsent module.
     */
    @StabilityInferred(parameters = 0)
    @Keep
    class Builder {
        /**
         * Used when `setConsentType` is never called.
         */
        private var consentType: ConsentType = ConsentType.US

        /**
         * Returns the same builder so calls can be chained, and a later call replaces an earlier
         * one.
         */
        fun setConsentType(consentType: ConsentType): Builder {
            this.consentType = consentType
            return this
        }

        /**
         * Each call creates a new module from the current consent type, since the constructor is
         * private and only reachable from here.
         */
        fun build(): MachineLearningConsent {
            return MachineLearningConsent(consentType)
        }
    }
}
