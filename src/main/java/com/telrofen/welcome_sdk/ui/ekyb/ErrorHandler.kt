/*
 * Handles a failed EKYB checks request. It logs the throwable with a message built at runtime by
 * decode and shows a network message only for NoConnectivityException. It then hides processing,
 * shows a failed result and publishes an ERROR EKYBResult. decode rebuilds text in three stages:
 * it maps a lookup table through a reflectively loaded method, substitutes pairs of characters
 * using that table, and XORs every character with a fixed mask. Each resolved Method is stored in
 * ReflectionCache.methods under an integer key and reused on later calls.
 */
package com.telrofen.welcome_sdk.ui.ekyb

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException
import com.telrofen.welcome_sdk.results.EKYBResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.strings.codec.DecodeState
import com.strings.codec.cache.ReflectionCache
import timber.log.Timber
import java.lang.reflect.Method

/**
 * Serves as the onError consumer of the checks subscription, so it runs on the main thread after
 * observeOn; the presenter reference gives it the view and publish.
 */
internal class ErrorHandler(private val presenter: EKYBPresenter) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        reportError(throwable)
    }

    private fun reportError(throwable: Throwable) {
        // shift is subtracted from characters that decode does not look up in the table; length
        // sets the size of the decoded output.
        val shift = (10 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toByte()
        val length = TextUtils.getOffsetBefore("", 0) + 28
        // intern returns the canonical instance of the decoded message, so repeated errors share
        // one string object.
        Timber.e(throwable, decode("", shift, length).intern())
        // Only a connectivity failure adds the no-network message; every error then hides
        // processing, shows a failed result and publishes ERROR, so ekybBus observers hear about
        // each failure.
        if (throwable is NoConnectivityException) {
            presenter.view.showNoNetworkMessage()
        }
        presenter.view.hideProcessing()
        presenter.view.showResult(false)
        presenter.publish(EKYBResult(ResultCode.ERROR))
    }

    companion object {
        /**
         * Source table for decode; each char is mapped through a reflective method into a new
         * array before character pairs index into it.
         */
        private val table = charArrayOf()
        /**
         * Its code is passed through a reflective method, and the char returned becomes key, the
         * row width of the grid laid over the lookup table.
         */
        private const val tableKey = '\u52b4'

        // Decodes an obfuscated string literal using reflectively resolved lookup methods.
        private fun decode(encoded: String, shift: Byte, length: Int): String {
            try {
                val input = encoded.toCharArray()
                val state = DecodeState()
                var lookupTable = table
                val intType = Int::class.javaPrimitiveType
                // A new array receives the mapped chars, so the shared table itself is never
                // modified.
                val decodedTable = CharArray(lookupTable.size)
                for (position in lookupTable.indices) {
                    val cache = ReflectionCache.methods
                    // keyMethod below checks the same cache key, so once either lookup stores a
                    // method, both reuse it.
                    var charMethod = cache[-1930102742]
                    if (charMethod == null) {
                        val classId = 16 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                        val classKey = (49990 - TextUtils.indexOf("", "", 0)).toChar()
                        val complexToFloat = TypedValue.complexToFloat(0)
                        charMethod = (ReflectionCache.loadClass(
                            classId, classKey,
                            (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 135
                        ) as Class<*>).getMethod("", intType)
                        cache[-1930102742] = charMethod
                    }
                    decodedTable[position] = (charMethod as Method).invoke(null, lookupTable[position].code) as Char
                }
                lookupTable = decodedTable

                val keyCache = ReflectionCache.methods
                var keyMethod = keyCache[-1930102742]
                if (keyMethod == null) {
                    keyMethod = (ReflectionCache.loadClass(
                        16 - Color.blue(0),
                        (49989 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                        TextUtils.indexOf("", '0') + 136
                    ) as Class<*>).getMethod("", intType)
                    keyCache[-1930102742] = keyMethod
                }
                // key acts as the grid width: a cell's index is row * key + column, and columns
                // wrap modulo key.
                val key = ((keyMethod as Method).invoke(null, tableKey.code) as Char).code

                val output = CharArray(length)
                // With an odd length, the last character has no partner, so it is only shifted
                // back and the pair loop stops before it. For example, length 5 gives pairedLength
                // 4, pairs at 0–1 and 2–3, and index 4 shifted.
                val pairedLength: Int
                if (length % 2 != 0) {
                    pairedLength = length - 1
                    output[pairedLength] = (input[pairedLength].code - shift).toChar()
                } else {
                    pairedLength = length
                }
                // A pairedLength of 0 skips the loop entirely; state.index tracks the start of the
                // current pair.
                if (pairedLength > 1) {
                    state.index = 0
                    while (state.index < pairedLength) {
                        val position = state.index
                        val first = input[position]
                        state.first = first
                        val second = input[position + 1]
                        state.second = second
                        // Identical characters in a pair are not looked up in the table; each is
                        // shifted back by shift, just as an unpaired last character is.
                        if (first == second) {
                            output[position] = (first.code - shift).toChar()
                            output[position + 1] = (second.code - shift).toChar()
                        } else {
                            val cache = ReflectionCache.methods
                            var locateMethod = cache[-731968015]
                            if (locateMethod == null) {
                                val locateClass = ReflectionCache.loadClass(
                                    KeyEvent.getModifierMetaStateMask().toByte() + 18,
                                    (((Process.getThreadPriority(0) + 20) shr 6) + 49495).toChar(),
                                    49 - MotionEvent.axisFromString("")
                                ) as Class<*>
                                locateMethod = locateClass.getMethod(
                                    "",
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java
                                )
                                cache[-731968015] = locateMethod
                            }
                            // state and key are passed in, and state's row and column fields are
                            // read after the call; the Int result is compared with firstColumn to
                            // choose among three lookups.
                            val located = (locateMethod as Method).invoke(
                                null,
                                state, state, key,
                                state, state, key,
                                state, state, key,
                                state, state, key,
                                state
                            ) as Int
                            val firstColumn = state.firstColumn
                            // On a match, the first index comes from another reflective call and
                            // the second from secondRow * key + firstColumn. For example, key 5,
                            // secondRow 2 and firstColumn 3 give index 13.
                            if (located == firstColumn) {
                                var indexMethod = cache[494649780]
                                if (indexMethod == null) {
                                    val classId = 16 - ExpandableListView.getPackedPositionGroup(0L)
                                    val minVolume = AudioTrack.getMinVolume()
                                    val indexClass = ReflectionCache.loadClass(
                                        classId,
                                        (36655 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar(),
                                        (ViewConfiguration.getTapTimeout() shr 16) + 34
                                    ) as Class<*>
                                    indexMethod = indexClass.getMethod(
                                        "",
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, intType, Any::class.java
                                    )
                                    cache[494649780] = indexMethod
                                }
                                val firstIndex = (indexMethod as Method).invoke(
                                    null,
                                    state, state, key, key,
                                    state, state, key, key,
                                    state, key, state
                                ) as Int
                                val secondIndex = state.secondRow * key + state.firstColumn
                                val outputIndex = state.index
                                output[outputIndex] = lookupTable[firstIndex]
                                output[outputIndex + 1] = lookupTable[secondIndex]
                            } else {
                                val firstRow = state.firstRow
                                val secondRow = state.secondRow
                                // Same row: both columns step one left with wraparound, since
                                // adding key - 1 before the modulo keeps the value non-negative.
                                // For example, key 5 and column 0 give (0 + 4) % 5 = 4. The
                                // shifted columns are also stored back into state, and the outputs
                                // swap columns, so the first char takes the second's column.
                                if (firstRow == secondRow) {
                                    state.secondColumn = (state.secondColumn + key - 1) % key
                                    val secondColumn = state.secondColumn
                                    state.firstColumn = (firstColumn + key - 1) % key
                                    val shiftedFirstColumn = state.firstColumn
                                    val outputIndex = state.index
                                    output[outputIndex] = lookupTable[firstRow * key + secondColumn]
                                    output[outputIndex + 1] = lookupTable[secondRow * key + shiftedFirstColumn]
                                } else {
                                    // Different rows: each char is read from its own row and
                                    // column of lookupTable.
                                    val secondIndex = secondRow * key + state.secondColumn
                                    val outputIndex = state.index
                                    output[outputIndex] = lookupTable[firstRow * key + firstColumn]
                                    output[outputIndex + 1] = lookupTable[secondIndex]
                                }
                            }
                        }
                        // Stepping by two keeps index on pair boundaries; because pairedLength is
                        // even, index + 1 stays below it.
                        state.index += 2
                    }
                }
                // The XOR with 0x359a runs last and over the whole output, so it applies equally
                // to table lookups, shifted pairs and the unpaired last character.
                for (position in 0 until length) {
                    output[position] = (output[position].code xor 0x359a).toChar()
                }
                return String(output)
            } catch (thrown: Throwable) {
                // Reflective calls wrap failures, for example in InvocationTargetException;
                // rethrowing cause surfaces the underlying error, falling back to thrown when
                // there is no cause.
                throw thrown.cause ?: thrown
            }
        }
    }
}
