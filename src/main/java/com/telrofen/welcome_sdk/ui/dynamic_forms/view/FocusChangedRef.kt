/*
 * Adapts the view model's field-focus callback into a one-argument Kotlin function: invoke casts
 * its argument to String, passes it to onFieldFocusChanged on the bound receiver and returns Unit.
 * The name and signature handed to FunctionReferenceImpl are built during construction by the
 * companion's decode routine. That routine substitutes the input characters pair by pair through a
 * character grid, whose cells and width come from reflectively resolved Char-from-Int methods,
 * then XORs every output char with a fixed mask. The companion counters are shared by all these
 * methods and are updated as a side effect, and some of their parities make a call throw after or
 * instead of its work.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import android.graphics.ImageFormat
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.DynamicFormsViewModel
import com.stringguard.decode.DecodeState3
import com.stringguard.decode.reflect.ReflectionCache
import java.lang.reflect.Method
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * decodeName and decodeSignature are evaluated as super-constructor arguments, so any exception in
 * decode makes construction itself fail.
 */
internal class FocusChangedRef(receiver: Any?) : FunctionReferenceImpl(1, receiver, DynamicFormsViewModel::class.java, decodeName(), decodeSignature(), 0), Function1<Any?, Any?> {

    /**
     * The receiver cast throws ClassCastException if the bound object is not a
     * DynamicFormsViewModel; with flowCounter 0 the step is 69, odd, so only the final forward
     * runs, while an even step would run the callback once and then throw.
     */
    private fun focusChanged(fieldId: String) {
        val step = flowCounter + 69
        // flowState keeps the step modulo 128, so the counter stays in 0..127.
        flowState = step % 128
        if (step % 2 == 0) {
            (receiver as DynamicFormsViewModel).onFieldFocusChanged(fieldId)
            throw NullPointerException()
        }
        (receiver as DynamicFormsViewModel).onFieldFocusChanged(fieldId)
    }

    /**
     * The argument must be a String, or the cast throws ClassCastException; the parity is captured
     * before forwarding, so with flowCounter 0 the step is 87, odd, and Unit is returned, while an
     * even step would throw ArithmeticException after the callback has already run.
     */
    override fun invoke(fieldId: Any?): Any? {
        val step = flowCounter + 87
        flowState = step % 128
        val parity = step % 2
        focusChanged(fieldId as String)
        val unit = Unit
        if (parity == 0) {
            throw ArithmeticException("/ by zero")
        }
        return unit
    }

    companion object {
        /**
         * decodeState and decodeCounter are parity counters that decode advances, and each one
         * picks the next branch; both stay in 0..127 through the % 128 updates.
         */
        private var decodeState = 0
        private var decodeCounter = 1
        private var flowState = 1
        private var flowCounter = 0
        /**
         * alphabet is mapped char by char into the grid on each decode, and the mapped copy
         * replaces only the local reference, so this array is left as it was.
         */
        private var alphabet: CharArray? = charArrayOf()
        /**
         * keyChar is not used directly; its code goes through the same reflective mapping, and the
         * resulting char's code is the grid width.
         */
        private var keyChar: Char = '\u52b4'

        private fun decodeName(): String {
            // key and length come from platform calls on constant arguments; decode writes the
            // string into the one-slot array and intern returns the canonical String instance.
            val key = (85 - TextUtils.indexOf("", '0', 0, 0)).toByte()
            val length = AndroidCharacter.getMirror('0').code - 29
            val out = arrayOfNulls<Any>(1)
            decode("", key, length, out)
            return (out[0] as String).intern()
        }

        private fun decodeSignature(): String {
            // Same scheme as decodeName, with its own key and length.
            val key = (TextUtils.indexOf("", "", 0) + 126).toByte()
            val length = (ViewConfiguration.getTapTimeout() shr 16) + 40
            val out = arrayOfNulls<Any>(1)
            decode("", key, length, out)
            return (out[0] as String).intern()
        }

        // Decodes a pair-substituted string through a key grid and stores the result in out[0].
        private fun decode(input: String?, key: Byte, length: Int, out: Array<Any?>) {
            var step = decodeCounter
            val next = step + 31
            decodeState = next % 128
            // If decodeCounter + 31 is odd, decode throws before doing any work; with the starting
            // value 1 the sum is 32, even, so decoding goes on.
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            val chars: CharArray?
            if (input != null) {
                step += 53
                decodeState = step % 128
                if (step % 2 != 0) {
                    chars = input.toCharArray()
                    throw ArithmeticException("/ by zero")
                } else {
                    chars = input.toCharArray()
                }
            } else {
                chars = null
            }
            // DecodeState3 carries the pair index and both chars with their rows and columns, and
            // is shared between this loop and the reflective helpers it is passed to.
            val state = DecodeState3()
            var table = alphabet
            val intType = Int::class.java
            if (table != null) {
                val round = decodeState + 125
                decodeCounter = round % 128
                val size: Int
                val mapped: CharArray
                var index: Int
                if (round % 2 == 0) {
                    size = table.size
                    mapped = CharArray(size)
                    index = 1
                } else {
                    size = table.size
                    mapped = CharArray(size)
                    index = 0
                }
                while (index < size) {
                    decodeState = (decodeCounter + 103) % 128
                    val ch = table[index]
                    val converted = try {
                        val args = arrayOf<Any?>(ch.code)
                        val cache = ReflectionCache.methodCache
                        // The resolved Method is cached in ReflectionCache.methodCache under a
                        // fixed key. The gridSize lookup below uses the same key, so whichever
                        // lookup runs first fills the cache for the other.
                        var method = cache[-1930102742]
                        if (method == null) {
                            method = (ReflectionCache.resolveClass((ViewConfiguration.getKeyRepeatDelay() shr 16) + 16,
                                    (TextUtils.indexOf("", '0', 0) + 49991).toChar(),
                                    183 - AndroidCharacter.getMirror('0').code) as Class<*>).getMethod("", intType)
                            cache[-1930102742] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (th: Throwable) {
                        // Method.invoke wraps the callee's exception in InvocationTargetException;
                        // rethrowing the cause surfaces the original exception.
                        throw th.cause ?: th
                    }
                    mapped[index] = converted
                    index++
                }
                table = mapped
            }
            val currentKey = keyChar
            // The grid is read row-major, so row r and column c are at index r * gridSize.code +
            // c.
            val gridSize = try {
                val args = arrayOf<Any?>(currentKey.code)
                val cache = ReflectionCache.methodCache
                var method = cache[-1930102742]
                if (method == null) {
                    method = (ReflectionCache.resolveClass((ViewConfiguration.getTouchSlop() shr 8) + 16,
                            (49990 - (Process.myTid() shr 22)).toChar(),
                            TextUtils.indexOf("", "", 0, 0) + 135) as Class<*>).getMethod("", intType)
                    cache[-1930102742] = method
                }
                (method as Method).invoke(null, *args) as Char
            } catch (th: Throwable) {
                throw th.cause ?: th
            }
            val result = CharArray(length)
            val pairEnd: Int
            // For an odd length the last char has no partner, so it is only shifted down by key;
            // e.g. length 19 gives pairEnd 18 and result[18] = chars[18] - key.
            if (length % 2 != 0) {
                pairEnd = length - 1
                result[pairEnd] = (chars!![pairEnd].code - key).toChar()
            } else {
                pairEnd = length
            }
            if (pairEnd > 1) {
                val round = decodeCounter + 71
                decodeState = round % 128
                // An odd round starts the pair loop at index 1, so pairs are read from (1,2),
                // (3,4) and so on.
                if (round % 2 != 0) {
                    state.index = 1
                } else {
                    state.index = 0
                }
                while (true) {
                    val pos = state.index
                    if (pos >= pairEnd) {
                        break
                    }
                    val first = chars!![pos]
                    state.firstChar = first
                    val second = chars[pos + 1]
                    state.secondChar = second
                    // Two equal chars give no distinct grid positions, so both are just shifted
                    // down by key.
                    if (first == second) {
                        result[pos] = (first.code - key).toChar()
                        result[pos + 1] = (second.code - key).toChar()
                    } else {
                        val cache = ReflectionCache.methodCache
                        // The helper gets state and the grid width. After it returns, the row and
                        // column fields of state are read, and its Int result is compared with
                        // state.secondColumn to pick the branch.
                        val located = try {
                            val args = arrayOf<Any?>(state, state, gridSize.code, state, state, gridSize.code,
                                    state, state, gridSize.code, state, state, gridSize.code, state)
                            var method = cache[-731968015]
                            if (method == null) {
                                val owner = ReflectionCache.resolveClass(17 - (KeyEvent.getMaxKeyCode() shr 16),
                                        (49495 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                                        50 - TextUtils.getOffsetAfter("", 0)) as Class<*>
                                val types = arrayOf<Class<*>>(Any::class.java, Any::class.java, intType,
                                        Any::class.java, Any::class.java, intType, Any::class.java, Any::class.java,
                                        intType, Any::class.java, Any::class.java, intType, Any::class.java)
                                method = owner.getMethod("", *types)
                                cache[-731968015] = method
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (th: Throwable) {
                            throw th.cause ?: th
                        }
                        val secondColumn = state.secondColumn
                        if (located == secondColumn) {
                            // In this branch a second helper returns the grid index of the first
                            // output char. The second output uses secondRow and secondColumn as
                            // they are after that call.
                            val target = try {
                                val args = arrayOf<Any?>(state, state, gridSize.code, gridSize.code, state, state,
                                        gridSize.code, gridSize.code, state, gridSize.code, state)
                                var method = cache[494649780]
                                if (method == null) {
                                    val owner = ReflectionCache.resolveClass(ImageFormat.getBitsPerPixel(0) + 17,
                                            ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 36655).toChar(),
                                            (ViewConfiguration.getEdgeSlop() shr 16) + 34) as Class<*>
                                    val types = arrayOf<Class<*>>(Any::class.java, Any::class.java, intType, intType,
                                            Any::class.java, Any::class.java, intType, intType, Any::class.java,
                                            intType, Any::class.java)
                                    method = owner.getMethod("", *types)
                                    cache[494649780] = method
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (th: Throwable) {
                                throw th.cause ?: th
                            }
                            val secondIndex = state.secondRow * gridSize.code + state.secondColumn
                            val current = state.index
                            result[current] = table!![target]
                            result[current + 1] = table[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            if (firstRow == secondRow) {
                                // Both columns move one step left with wraparound, and adding
                                // gridSize - 1 before % keeps the value non-negative; e.g. width 5
                                // and column 0 give (0 + 4) % 5 = 4.
                                state.firstColumn = (state.firstColumn + gridSize.code - 1) % gridSize.code
                                val firstColumn = state.firstColumn
                                state.secondColumn = (secondColumn + gridSize.code - 1) % gridSize.code
                                val shiftedColumn = state.secondColumn
                                val current = state.index
                                result[current] = table!![firstRow * gridSize.code + firstColumn]
                                result[current + 1] = table[secondRow * gridSize.code + shiftedColumn]
                            } else {
                                // The rectangle case: each char takes its own row and the other's
                                // column. E.g. width 5, rows 1 and 3 and columns 2 and 4 give
                                // indices 1*5+4 = 9 and 3*5+2 = 17.
                                val secondIndex = secondRow * gridSize.code + state.firstColumn
                                val current = state.index
                                result[current] = table!![firstRow * gridSize.code + secondColumn]
                                result[current + 1] = table[secondIndex]
                                decodeCounter = (decodeState + 71) % 128
                            }
                        }
                    }
                    // The index moves by two because each pass handles one pair.
                    state.index += 2
                }
            }
            for (i in 0 until length) {
                decodeState = (decodeCounter + 105) % 128
                // Every output char, including the ones only shifted by key, is XORed with the
                // same mask, and XOR with a fixed value is its own inverse.
                result[i] = (result[i].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }
    }
}
