/*
 * Provides a singleton function reference of arity two, owned by the Pair class, whose name and
 * signature strings are produced at class load by a key-table decoder in the companion. Calling it
 * casts both arguments to Long? and returns a Pair built from them, while two counters advance
 * modulo 128. The decoder maps a key table through reflectively loaded methods, cached by integer
 * key in DecodeTables. It then substitutes characters in pairs over a grid of width columns and
 * finally XORs every character with a fixed mask.
 */
package com.telrofen.welcome_sdk.data.local.onboarding

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.protection.runtime.DecodeState3
import com.protection.runtime.lookup.DecodeTables
import java.lang.reflect.Method
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to the [Pair] constructor, taking two `Long` values.
 */
internal class PairConstructorRef private constructor() :
    FunctionReferenceImpl(2, Pair::class.java, decodeName(), decodeSignature(), 0),
    kotlin.jvm.functions.Function2<Any?, Any?, Any?> {

    /**
     * flowStateB starts at 1, so flowStateA becomes 74, which is even; the pair is returned and
     * toPair sets flowStateB to 11. flowStateB is always an even flowStateA plus 65 mod 128, so it
     * stays odd (1, 11, 21, …), and that keeps flowStateA even here.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        flowStateA = (flowStateB + 73) % 128
        // An argument that is not a Long fails the cast with ClassCastException before any pair is
        // built, while null passes through as a null component.
        val first = p1 as Long?
        val second = p2 as Long?
        return if (flowStateA % 2 == 0) {
            toPair(first, second)
        } else {
            toPair(first, second)
            throw NullPointerException()
        }
    }

    private fun toPair(p1: Long?, p2: Long?): kotlin.Pair<Long?, Long?> {
        return Pair(p1, p2).also {
            flowStateB = (flowStateA + 65) % 128
        }
    }

    companion object {
        private var decodeCounterA = 0
        private var decodeCounterB = 1
        private var flowStateB = 1
        private var keyChars: CharArray? = null
        private var keyChar: Char = '\u0000'
        private var flowStateA = 0

        /**
         * This must run before INSTANCE is created, because the constructor arguments call
         * decodeName and decodeSignature, and those read keyChars and keyChar through decrypt;
         * companion initializers run in textual order.
         */
        init {
            initKeys()
        }

        @JvmField
        val INSTANCE = PairConstructorRef()

        init {
            // Runs after INSTANCE is built and sets flowStateA to 66 from the initial flowStateB
            // of 1.
            flowStateA = (flowStateB + 65) % 128
        }

        private fun initKeys() {
            // An empty table still takes the mapping branch in decrypt and yields an empty
            // converted table, because only null skips that branch.
            keyChars = charArrayOf()
            keyChar = '\u52b4'
        }

        private fun decodeName(): String {
            // Shift and length come from platform calls on constant arguments plus fixed offsets.
            // The result is interned, so equal names share one String instance.
            val shift = (KeyEvent.getDeadChar(0, 0) + 10).toByte()
            val length = 6 - View.resolveSize(0, 0)
            val out = arrayOfNulls<Any>(1)
            decrypt("", shift, length, out)
            return (out[0] as String).intern()
        }

        private fun decodeSignature(): String {
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            // The sign of the global action key timeout, -1, 0 or 1, is added to 91 to form the
            // shift.
            val shift = ((if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 91).toByte()
            val length = 45 - View.getDefaultSize(0, 0)
            val out = arrayOfNulls<Any>(1)
            decrypt("", shift, length, out)
            return (out[0] as String).intern()
        }

        /**
         * Decodes [length] characters of [encoded] pairwise against the key table and stores the
         * resulting string in `out[0]`.
         */
        private fun decrypt(encoded: String?, shift: Byte, length: Int, out: Array<Any?>) {
            // A null encoded leaves source null, so any nonzero length later throws
            // NullPointerException at a source!! read.
            val source = encoded?.toCharArray()
            val state = DecodeState3()
            var table = keyChars
            val intClass = Int::class.javaPrimitiveType
            // Each key character is passed through a reflectively loaded static method that takes
            // an int and returns a Char. The mapped copy replaces table for the lookups below, and
            // keyChars itself is left unchanged.
            if (table != null) {
                decodeCounterA = (decodeCounterB + 121) % 128
                val size = table.size
                val converted = CharArray(size)
                for (position in 0 until size) {
                    val value = table[position]
                    val mapped: Char
                    try {
                        val args = arrayOf<Any?>(value.code)
                        val cache = DecodeTables.methodCache
                        // The Method is looked up once and then kept in DecodeTables.methodCache
                        // under this integer key. Its class comes from DecodeTables.loadClass,
                        // with three arguments built from platform calls on empty or zero inputs
                        // plus offsets.
                        var method: Any? = cache[-1930102742]
                        if (method == null) {
                            method = (DecodeTables.loadClass(
                                16 - Color.argb(0, 0, 0, 0),
                                (49990 - TextUtils.getTrimmedLength("")).toChar(),
                                135 - TextUtils.indexOf("", "")
                            ) as Class<*>).getMethod("", intClass)
                            cache[-1930102742] = method
                        }
                        mapped = (method as Method).invoke(null, *args) as Char
                    } catch (t: Throwable) {
                        // Reflection wraps a failure inside the invoked method in
                        // InvocationTargetException, so the cause is rethrown to surface the
                        // original exception. A throwable with no cause is rethrown as it is.
                        throw t.cause ?: t
                    }
                    converted[position] = mapped
                }
                decodeCounterA = (decodeCounterB + 105) % 128
                table = converted
            }
            // The key character goes through the same mapping to give width. Width is the column
            // count of the grid that table is read as, in row-major order at row * width + column.
            val keyValue = keyChar
            val width: Char
            try {
                val args = arrayOf<Any?>(keyValue.code)
                val cache = DecodeTables.methodCache
                // This uses the same cache key as the table mapping, so when keyChars is non-null
                // the method cached there is reused and this loadClass call is skipped.
                var method: Any? = cache[-1930102742]
                if (method == null) {
                    val first = TextUtils.lastIndexOf("", '0', 0, 0) + 17
                    val uptimeMillis = SystemClock.uptimeMillis()
                    method = (DecodeTables.loadClass(
                        first,
                        (49991 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar(),
                        135 - Drawable.resolveOpacity(0, 0)
                    ) as Class<*>).getMethod("", intClass)
                    cache[-1930102742] = method
                }
                width = (method as Method).invoke(null, *args) as Char
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            val result = CharArray(length)
            val evenLength: Int
            // An odd length leaves one character outside the pairs. When step is odd, evenLength
            // becomes length - 1 and that last character is stored shifted down by shift, so the
            // pair loop covers only an even count.
            if (length % 2 != 0) {
                val step = decodeCounterA + 7
                decodeCounterB = step % 128
                if (step % 2 == 0) {
                    evenLength = length + 36
                    result[evenLength] = (source!![evenLength].code * shift).toChar()
                } else {
                    evenLength = length - 1
                    result[evenLength] = (source!![evenLength].code - shift).toChar()
                }
            } else {
                evenLength = length
            }
            // Lengths of 0 or 1 skip pairing and go straight to the XOR pass.
            if (evenLength > 1) {
                decodeCounterB = (decodeCounterA + 25) % 128
                state.index = 0
                // state.index is the single cursor, advancing 0, 2, 4, …, and the same state
                // object is handed to each reflective call.
                while (true) {
                    var position = state.index
                    if (position >= evenLength) {
                        break
                    }
                    val first = source!![position]
                    state.firstChar = first
                    val second = source[position + 1]
                    state.secondChar = second
                    // Two identical characters are both simply shifted down by shift; for example,
                    // shift 10 turns two 'k' (107) into two 'a' (97).
                    if (first == second) {
                        result[position] = (first.code - shift).toChar()
                        position++
                        result[position] = (second.code - shift).toChar()
                    } else {
                        val cache: MutableMap<Any?, Any?>
                        val located: Int
                        try {
                            // The thirteen arguments follow the cached method's parameter types,
                            // Object for state and int for width.code. Its Int result is compared
                            // with secondColumn below.
                            val args = arrayOfNulls<Any>(13)
                            args[12] = state
                            args[11] = width.code
                            args[10] = state
                            args[9] = state
                            args[8] = width.code
                            args[7] = state
                            args[6] = state
                            args[5] = width.code
                            args[4] = state
                            args[3] = state
                            args[2] = width.code
                            args[1] = state
                            args[0] = state
                            cache = DecodeTables.methodCache
                            var method: Any? = cache[-731968015]
                            if (method == null) {
                                // The platform values are shifted right by 16, or reduced to their
                                // sign, before the offsets are added, and the resolved method is
                                // cached like the others.
                                val first2 = 17 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                                val minVolume = AudioTrack.getMinVolume()
                                val owner = DecodeTables.loadClass(
                                    first2,
                                    ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 49495).toChar(),
                                    50 - (ViewConfiguration.getEdgeSlop() shr 16)
                                ) as Class<*>
                                val types = arrayOfNulls<Class<*>>(13)
                                types[0] = Any::class.java
                                types[1] = Any::class.java
                                types[2] = intClass
                                types[3] = Any::class.java
                                types[4] = Any::class.java
                                types[5] = intClass
                                types[6] = Any::class.java
                                types[7] = Any::class.java
                                types[8] = intClass
                                types[9] = Any::class.java
                                types[10] = Any::class.java
                                types[11] = intClass
                                types[12] = Any::class.java
                                method = owner.getMethod("", *types)
                                cache[-731968015] = method
                            }
                            located = (method as Method).invoke(null, *args) as Int
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                        // The rows and columns used from here on are whatever state holds after
                        // the reflective call.
                        val secondColumn = state.secondColumn
                        // A match selects the column case. The first output character comes from
                        // table at the index returned by a second reflective method, and the
                        // second from the second character's row and column.
                        if (located == secondColumn) {
                            val target: Int
                            try {
                                val args = arrayOfNulls<Any>(11)
                                args[10] = state
                                args[9] = width.code
                                args[8] = state
                                args[7] = width.code
                                args[6] = width.code
                                args[5] = state
                                args[4] = state
                                args[3] = width.code
                                args[2] = width.code
                                args[1] = state
                                args[0] = state
                                var method: Any? = cache[494649780]
                                if (method == null) {
                                    val owner = DecodeTables.loadClass(
                                        TextUtils.indexOf("", "") + 16,
                                        (36655 - TextUtils.getOffsetBefore("", 0)).toChar(),
                                        Color.rgb(0, 0, 0) + 16777250
                                    ) as Class<*>
                                    val types = arrayOfNulls<Class<*>>(11)
                                    types[0] = Any::class.java
                                    types[1] = Any::class.java
                                    types[2] = intClass
                                    types[3] = intClass
                                    types[4] = Any::class.java
                                    types[5] = Any::class.java
                                    types[6] = intClass
                                    types[7] = intClass
                                    types[8] = Any::class.java
                                    types[9] = intClass
                                    types[10] = Any::class.java
                                    method = owner.getMethod("", *types)
                                    cache[494649780] = method
                                }
                                target = (method as Method).invoke(null, *args) as Int
                            } catch (t: Throwable) {
                                throw t.cause ?: t
                            }
                            // state.secondColumn is read again here, after the second reflective
                            // call.
                            val below = state.secondRow * width.code + state.secondColumn
                            val at = state.index
                            result[at] = table!![target]
                            result[at + 1] = table[below]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // Same row: both columns move one step left with wraparound. With
                            // width 5, column 0 gives (0 + 5 - 1) % 5 = 4, and column 3 gives 2.
                            if (firstRow == secondRow) {
                                decodeCounterA = (decodeCounterB + 31) % 128
                                state.firstColumn = (state.firstColumn + width.code - 1) % width.code
                                val leftColumn = state.firstColumn
                                state.secondColumn = (secondColumn + width.code - 1) % width.code
                                val rightColumn = state.secondColumn
                                val at = state.index
                                result[at] = table!![firstRow * width.code + leftColumn]
                                result[at + 1] = table[secondRow * width.code + rightColumn]
                            } else {
                                // Different rows and columns: each character takes the other's
                                // column within its own row. With width 5, positions (1,0) and
                                // (3,2) give indices 1*5+2 = 7 and 3*5+0 = 15.
                                val crossed = secondRow * width.code + state.firstColumn
                                val at = state.index
                                result[at] = table!![firstRow * width.code + secondColumn]
                                result[at + 1] = table[crossed]
                            }
                        }
                    }
                    state.index += 2
                }
            }
            // Every position up to length is XORed with 0x359a, and only after all grid
            // substitutions are done.
            for (position in 0 until length) {
                result[position] = (result[position].code xor 0x359a).toChar()
            }
            // The decoded string is handed back through out[0] rather than a return value, and
            // callers cast it to String.
            out[0] = String(result)
        }
    }
}
