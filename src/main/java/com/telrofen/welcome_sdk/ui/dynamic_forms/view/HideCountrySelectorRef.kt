/*
 * Wraps DynamicFormsViewModel.hideCountrySelectorDialog as a one-argument Kotlin function value,
 * so a caller holding only a Function1 can forward a String selection to a specific view model.
 * The superclass receives an arity of 1, the bound receiver, the owner class, and a name and a
 * signature string; the companion's decode routine builds both strings while the superclass
 * constructor arguments are evaluated. invoke casts its argument, delegates to the private
 * forwarding method, and returns Unit. Every instance shares and advances the companion's
 * modulo-128 counters without synchronization.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.runtime.DecodeState3
import com.guard.runtime.reflect.ReflectionCache
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.DynamicFormsViewModel
import java.lang.reflect.Method
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The receiver is typed Any? here, but both calls cast it to DynamicFormsViewModel, so any other
 * receiver fails with a ClassCastException on the first call.
 */
internal class HideCountrySelectorRef(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, DynamicFormsViewModel::class.java, functionName(), functionSignature(), 0),
    Function1<Any?, Any?> {

    /**
     * Forwards the selection to the bound view model and advances the shared counters before and
     * after that call.
     */
    private fun hideCountrySelector(selection: String) {
        val first = flowBase + 119
        // Reducing modulo 128 keeps flowState in 0..127 whatever flowBase holds.
        flowState = first % 128
        if (first % 2 == 0) {
            (receiver as DynamicFormsViewModel).hideCountrySelectorDialog(selection)
            throw NullPointerException()
        }
        (receiver as DynamicFormsViewModel).hideCountrySelectorDialog(selection)
        val second = flowBase + 117
        flowState = second % 128
        if (second % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * Casting to String makes a null or non-String argument fail with an exception before the view
     * model is reached; returning Unit satisfies the Function1<Any?, Any?> contract.
     */
    final override fun invoke(selection: Any?): Any? {
        flowState = (flowBase + 87) % 128
        hideCountrySelector(selection as String)
        val unit = Unit
        // The counter update runs only after hideCountrySelector returns, so an exception from the
        // view model leaves flowBase unchanged.
        flowBase = (flowState + 55) % 128
        return unit
    }

    /**
     * These fields belong to the class, not to an instance, so every reference created in the
     * process reads and writes the same values.
     */
    companion object {
        // Control-flow counters
        private var decodeFlowBase = 0
        private var decodeFlowState = 1
        private var flowState = 1
        private var flowBase = 0

        private val decodeTable = charArrayOf()
        private val decodeKey = '\u52b4'

        private fun functionName(): String {
            // offset is the amount subtracted from each character that skips the table lookup, and
            // length fixes the size of the resulting name.
            val offset = (22 - ExpandableListView.getPackedPositionGroup(0L)).toByte()
            val length = 24 - ExpandableListView.getPackedPositionChild(0L)
            val out = arrayOfNulls<Any>(1)
            // decode reports its result through the one-slot array rather than a return value, and
            // intern then yields the canonical String instance for that text.
            decode("", offset, length, out)
            return (out[0] as String).intern()
        }

        private fun functionSignature(): String {
            val offset = (13 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toByte()
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            // The sign of the thread time selects the adjustment: a positive reading gives 47 - 1
            // = 46, zero gives 47, and a value below -1 gives 48.
            val length = 47 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)
            val out = arrayOfNulls<Any>(1)
            decode("", offset, length, out)
            return (out[0] as String).intern()
        }

        // Decodes an obfuscated string: a table lookup on character pairs, then an XOR pass.
        private fun decode(encoded: String?, offset: Byte, length: Int, out: Array<Any?>) {
            val chars = encoded?.toCharArray()
            val state = DecodeState3()
            var table = decodeTable
            val intType = Int::class.javaPrimitiveType

            // Each table entry passes through a static int-to-char method looked up by reflection,
            // and the Method is stored in ReflectionCache under a fixed key so the lookup happens
            // once per process.
            val translated = CharArray(table.size)
            for (index in table.indices) {
                val translatedChar: Char
                try {
                    val args = arrayOf<Any?>(table[index].code)
                    val cache = ReflectionCache.cache
                    var method = cache[-1930102742]
                    if (method == null) {
                        method = (ReflectionCache.resolveClass(
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 16,
                            (ExpandableListView.getPackedPositionGroup(0L) + 49990).toChar(),
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 135
                        ) as Class<*>).getMethod("", intType)
                        cache[-1930102742] = method
                    }
                    translatedChar = (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Reflection wraps exceptions thrown by the target, so the cause is rethrown
                    // so that callers see the original exception and not the wrapper.
                    throw e.cause ?: e
                }
                translated[index] = translatedChar
            }
            // The remaining steps index into the translated table, not the raw one.
            table = translated

            // The key goes through the same cached method, and key.code then serves as the row
            // width of the table: the entry at row r and column c is table[r * key.code + c].
            val key: Char
            try {
                val args = arrayOf<Any?>(decodeKey.code)
                val cache = ReflectionCache.cache
                var method = cache[-1930102742]
                if (method == null) {
                    method = (ReflectionCache.resolveClass(
                        16 - (ViewConfiguration.getTouchSlop() shr 8),
                        (49990 - TextUtils.getOffsetBefore("", 0)).toChar(),
                        135 - Color.argb(0, 0, 0, 0)
                    ) as Class<*>).getMethod("", intType)
                    cache[-1930102742] = method
                }
                key = (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val result = CharArray(length)
            val pairedLength: Int
            // An odd length leaves a trailing character with no partner, so it is only shifted
            // down by offset; for length 5, pairedLength is 4 and result[4] = chars[4] - offset.
            if (length % 2 != 0) {
                pairedLength = length - 1
                result[pairedLength] = (chars!![pairedLength].code - offset).toChar()
            } else {
                pairedLength = length
            }
            // The loop consumes two characters per pass through state.index, and each branch
            // writes both result[index] and result[index + 1].
            if (pairedLength > 1) {
                state.index = 0
                while (true) {
                    var position = state.index
                    if (position >= pairedLength) {
                        break
                    }
                    val first = chars!![position]
                    state.firstChar = first
                    val second = chars[position + 1]
                    state.secondChar = second
                    // A pair of identical characters skips the table and is simply shifted down by
                    // offset.
                    if (first == second) {
                        decodeFlowState = (decodeFlowBase + 15) % 128
                        result[position] = (first.code - offset).toChar()
                        position++
                        result[position] = (second.code - offset).toChar()
                    } else {
                        // The reflective helper fills the row and column fields of state for both
                        // characters and returns a column, which is compared with the second
                        // character's column.
                        val cache: MutableMap<Any?, Any?>
                        val column: Int
                        try {
                            val args = arrayOf<Any?>(
                                state, state, key.code, state, state, key.code, state,
                                state, key.code, state, state, key.code, state
                            )
                            cache = ReflectionCache.cache
                            var method = cache[-731968015]
                            if (method == null) {
                                val classId = 16 - TextUtils.indexOf("", '0')
                                val minVolume = AudioTrack.getMinVolume()
                                val owner = ReflectionCache.resolveClass(
                                    classId,
                                    (49495 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar(),
                                    49 - android.os.Process.getGidForName("")
                                ) as Class<*>
                                val parameterTypes = arrayOf<Class<*>?>(
                                    Any::class.java, Any::class.java, intType, Any::class.java, Any::class.java,
                                    intType, Any::class.java, Any::class.java, intType, Any::class.java,
                                    Any::class.java, intType, Any::class.java
                                )
                                method = owner.getMethod("", *parameterTypes)
                                cache[-731968015] = method
                            }
                            column = (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondColumn = state.secondColumn
                        // When both characters share a column, a second helper supplies the first
                        // output index, and the second output comes straight from secondRow and
                        // secondColumn.
                        if (column == secondColumn) {
                            decodeFlowBase = (decodeFlowState + 109) % 128
                            val tableIndex: Int
                            try {
                                val args = arrayOf<Any?>(
                                    state, state, key.code, key.code, state, state,
                                    key.code, key.code, state, key.code, state
                                )
                                var method = cache[494649780]
                                if (method == null) {
                                    val scrollFriction = ViewConfiguration.getScrollFriction()
                                    val owner = ReflectionCache.resolveClass(
                                        17 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                                        (((android.os.Process.getThreadPriority(0) + 20) shr 6) + 36655).toChar(),
                                        82 - AndroidCharacter.getMirror('0').code
                                    ) as Class<*>
                                    val parameterTypes = arrayOf<Class<*>?>(
                                        Any::class.java, Any::class.java, intType, intType, Any::class.java,
                                        Any::class.java, intType, intType, Any::class.java, intType,
                                        Any::class.java
                                    )
                                    method = owner.getMethod("", *parameterTypes)
                                    cache[494649780] = method
                                }
                                tableIndex = (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondIndex = state.secondRow * key.code + state.secondColumn
                            val target = state.index
                            result[target] = table[tableIndex]
                            result[target + 1] = table[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // For a shared row, each column moves back by one with wraparound;
                            // with key.code 5, column 0 becomes (0 + 5 - 1) % 5 = 4 and column 3
                            // becomes 2.
                            if (firstRow == secondRow) {
                                state.firstColumn = (state.firstColumn + key.code - 1) % key.code
                                val shiftedFirst = state.firstColumn
                                state.secondColumn = (secondColumn + key.code - 1) % key.code
                                val shiftedSecond = state.secondColumn
                                val target = state.index
                                result[target] = table[firstRow * key.code + shiftedFirst]
                                result[target + 1] = table[secondRow * key.code + shiftedSecond]
                            } else {
                                val secondIndex = secondRow * key.code + state.firstColumn
                                val target = state.index
                                result[target] = table[firstRow * key.code + secondColumn]
                                result[target + 1] = table[secondIndex]
                            }
                        }
                    }
                    // Advancing by two after either branch keeps index on even positions, matching
                    // pairedLength.
                    state.index += 2
                }
            }
            // decodeFlowBase does not change inside this loop, so the parity of decodeFlowBase +
            // 17 is the same at every position; with decodeFlowBase 0 the step is 17, which is
            // odd, so every character is XORed with 0x359a one position at a time.
            var position = 0
            while (position < length) {
                val step = decodeFlowBase + 17
                decodeFlowState = step % 128
                if (step % 2 == 0) {
                    result[position] = (result[position].code xor 0x279b).toChar()
                    position += 94
                    continue
                }
                result[position] = (result[position].code xor 0x359a).toChar()
                position++
            }
            // The finished characters become a new String in the caller's array, and functionName
            // and functionSignature read it from there.
            out[0] = String(result)
        }
    }
}
