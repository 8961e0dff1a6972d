/*
 * Holds a Document together with a signed flag and gives the pair value semantics: equality and
 * hashing over both fields, a copy with optional replacements, and positional destructuring
 * through component1 and component2. Every accessor and override also advances two counters kept
 * in the companion and shared by all instances, each new value being the other counter plus a
 * constant, reduced modulo 128, so calls on any instance affect the next ones. toString builds its
 * text from the two fields interleaved with fragments from decodeString, which relies on
 * reflectively resolved helpers cached in ReflectionCache and on method names built by decodeName.
 */
package com.telrofen.welcome_sdk.ui.qes

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.strings.cache.ReflectionCache
import com.guard.strings.DecodeState4
import com.telrofen.welcome_sdk.data.remote.beans.Document
import java.lang.reflect.Method

/**
 * Both constructor parameters are private; other code reads them through document and signed or by
 * destructuring, and signed defaults to false when omitted.
 */
class DocumentState(private val storedDocument: Document, private val storedSigned: Boolean = false) {

    val document: Document
        get() {
            val counter = stateA
            val value = storedDocument
            // The step is stateA plus 15 and its remainder modulo 128 becomes stateB, so with
            // stateA at 0 stateB becomes 15.
            val step = counter + 15
            stateB = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return value
        }

    val signed: Boolean
        get() {
            // Mirrors the document getter with the counters swapped: stateB plus 15 modulo 128 is
            // written to stateA, so stateB at 1 gives stateA 16.
            val step = stateB + 15
            stateA = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return storedSigned
        }

    /**
     * Identity is checked first; otherwise another DocumentState is equal only when its Document
     * compares equal and its signed flag matches, so null or any other type yields false.
     */
    override fun equals(o: Any?): Boolean {
        val step = stateA + 67
        stateB = step % 128
        if (step % 2 == 0) {
            val trap = 18 / 0
            if (this === o) return true
        } else if (this === o) {
            return true
        }
        // The is check smart-casts o, which lets the private fields of the other instance be read
        // directly below.
        if (o !is DocumentState) return false

        // On a document mismatch stateB is refreshed from stateA before false is returned; a
        // matching document falls through to the flag comparison.
        if (storedDocument != o.storedDocument) {
            stateB = (stateA + 43) % 128
            return false
        }
        return storedSigned == o.storedSigned
    }

    /**
     * Combines the fields as the document hash times 31 plus 1 when signed and 0 otherwise, so
     * states that are equal hash alike; a document hashing to 5 with signed true yields 155 plus
     * 1, which is 156.
     */
    override fun hashCode(): Int {
        stateB = (stateA + 111) % 128
        val result = storedDocument.hashCode() * 31
        var signedBit = if (storedSigned) 1 else 0
        // The xor test passes only when signedBit is already 1, so the reassignment keeps the same
        // value and only advances stateA.
        if ((signedBit xor 1) != 1) {
            stateA = (stateB + 91) % 128
            signedBit = 1
        }
        return result + signedBit
    }

    /**
     * The text is a decoded fragment, the document, a second fragment, the signed flag and a
     * closing fragment; each decodeString argument adds a constant to the result of a framework
     * call, and every fragment is interned.
     */
    override fun toString(): String {
        val text = StringBuilder(
            decodeString(
                TextUtils.getTrimmedLength("") + 189,
                (ViewConfiguration.getTapTimeout() shr 16) + 23,
                false,
                ImageFormat.getBitsPerPixel(0) + 4,
                ""
            ).intern()
        ).append(storedDocument).append(
            decodeString(
                View.resolveSizeAndState(0, 0, 0) + 174,
                9 - Gravity.getAbsoluteGravity(0, 0),
                true,
                KeyEvent.getModifierMetaStateMask().toByte() + 9,
                ""
            ).intern()
        ).append(storedSigned)
            .append(
                decodeString(
                    (ViewConfiguration.getTouchSlop() shr 8) + 130,
                    1 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                    false,
                    1 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                    ""
                ).intern()
            ).toString()
        stateB = (stateA + 103) % 128
        return text
    }

    /**
     * Returns a new state and leaves this one unchanged; omitted arguments take this instance's
     * values, so copy(signed = true) keeps the same document.
     */
    fun copy(document: Document = this.storedDocument, signed: Boolean = this.storedSigned): DocumentState {
        val state = DocumentState(document, signed)
        stateB = (stateA + 117) % 128
        return state
    }

    /**
     * Lets callers destructure as val (doc, signed) = state; stateA plus 115 modulo 128 becomes
     * stateB before the flag is returned.
     */
    operator fun component2(): Boolean {
        val counter = stateA
        val value = storedSigned
        val step = counter + 115
        stateB = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return value
    }

    /**
     * Advances both counters in turn: stateA becomes stateB plus 29 modulo 128, then stateB
     * becomes that plus 97 modulo 128, so from stateB at 1 this gives 30 and then 127.
     */
    operator fun component1(): Document {
        val step = stateB + 29
        var next = step % 128
        stateA = next
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        val value = storedDocument
        next += 97
        stateB = next % 128
        return value
    }

    companion object {

        /**
         * stringBytes is the table decodeName walks for its running sums; scratchA and scratchB
         * are a counter pair that decodeString updates the way the instance members update stateA
         * and stateB.
         */
        private var stringBytes = byteArrayOf()
        private var stringSeed = 118
        private var scratchA: Int = 0
        private var scratchB = 1
        private var stateA = 0
        private var stateB = 1
        /**
         * Passed as the second Int argument to the per-character helper in decodeString.
         */
        private var seed = -581662984

        /**
         * Reassigns the same values as the property initializers, so the counters start at 0 and 1
         * when the companion is first initialized.
         */
        init {
            stringBytes = byteArrayOf()
            stringSeed = 118
            scratchA = 0
            scratchB = 1
            stateA = 0
            stateB = 1
            seed = -581662984
        }

        // Shifts each char by the offset, maps it through reflectively resolved helpers,
        // then optionally rotates and reverses the result.
        private fun decodeString(
            offset: Int,
            stringLen: Int,
            reverse: Boolean,
            bitFlipSteps: Int,
            s_array: String?
        ): String {
            val input = s_array?.toCharArray()
            val state = DecodeState4()
            // output has stringLen slots and the loop reads input at each index below stringLen,
            // so a non-null input at least that long is required.
            var output = CharArray(stringLen)
            state.index = 0
            // Nothing in this loop body increments state.index; the loop ends only once that
            // cursor reaches stringLen.
            while (true) {
                val position = state.index
                if (position >= stringLen) {
                    // A positive bitFlipSteps rotates output left by that many places, moving the
                    // later chars to the front and the first ones to the end; with length 5 and
                    // steps 2, abcde becomes cdeab.
                    if (bitFlipSteps > 0) {
                        scratchA = (scratchB + 7) % 128
                        state.rotation = bitFlipSteps
                        val copy = CharArray(stringLen)
                        System.arraycopy(output, 0, copy, 0, stringLen)
                        val tail = state.rotation
                        System.arraycopy(copy, 0, output, stringLen - tail, tail)
                        val head = state.rotation
                        System.arraycopy(copy, head, output, 0, stringLen - head)
                    }
                    // When reverse is set, reversed[i] is filled from output[stringLen - i - 1]
                    // and then replaces output, so cdeab would become baedc.
                    if (reverse) {
                        val step = scratchA + 27
                        scratchB = step % 128
                        val reversed: CharArray
                        if (step % 2 == 0) {
                            reversed = CharArray(stringLen)
                            state.index = 1
                        } else {
                            reversed = CharArray(stringLen)
                            state.index = 0
                        }
                        while (true) {
                            val current = state.index
                            if (current >= stringLen) {
                                output = reversed
                                break
                            }
                            reversed[current] = output[stringLen - current - 1]
                            try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = state
                                args[0] = state
                                // Resolved Method objects are stored in ReflectionCache.methods
                                // under fixed integer keys, so the class lookup and getMethod run
                                // only on the first miss for a key.
                                val cache = ReflectionCache.methods
                                var method = cache[-1693803558]
                                if (method == null) {
                                    val type = ReflectionCache.resolveClass(
                                        AndroidCharacter.getMirror('0').code - 29,
                                        TextUtils.getTrimmedLength("").toChar(),
                                        Color.blue(0) + 206
                                    ) as Class<*>
                                    val zero: Byte = 0
                                    method = type.getMethod(
                                        decodeName(zero, zero.toShort(), zero.toShort()),
                                        Any::class.java,
                                        Any::class.java
                                    )
                                    cache[-1693803558] = method
                                }
                                (method as Method).invoke(null, *args)
                            } catch (e: Throwable) {
                                // Reflection wraps whatever the helper throws; rethrowing the
                                // cause surfaces the helper's own throwable to callers.
                                throw e.cause ?: e
                            }
                        }
                    }
                    return String(output)
                }

                scratchA = (scratchB + 101) % 128
                state.current = input!![position]
                // The shifted char is written first and then overwritten at the same position by
                // the helper's result below.
                val shifted = (offset + state.current.code).toChar()
                output[position] = shifted
                val key = seed
                val decoded: Char
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = key
                    args[0] = shifted.code
                    val cache = ReflectionCache.methods
                    var method = cache[-815497921]
                    if (method == null) {
                        val type = ReflectionCache.resolveClass(
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 20,
                            (Process.getGidForName("") + 60030).toChar(),
                            View.MeasureSpec.getMode(0) + 1131
                        ) as Class<*>
                        val zero: Byte = 0
                        val name = decodeName(zero, zero.toShort(), (zero + 1).toShort())
                        val types = arrayOf(Int::class.java, Int::class.java)
                        method = type.getMethod(name, *types)
                        cache[-815497921] = method
                    }
                    // The helper takes the shifted char code and seed as two Int arguments and
                    // returns a boxed Char.
                    decoded = (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                output[position] = decoded
                // After each char, the same two-argument helper used in the reverse loop is
                // invoked with state in both slots.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    val cache = ReflectionCache.methods
                    var method = cache[-1693803558]
                    if (method == null) {
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val type = ReflectionCache.resolveClass(
                            (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 18,
                            (ExpandableListView.getPackedPositionChild(0L) + 1).toChar(),
                            View.MeasureSpec.getMode(0) + 206
                        ) as Class<*>
                        val zero: Byte = 0
                        method = type.getMethod(
                            decodeName(zero, zero.toShort(), zero.toShort()),
                            Any::class.java,
                            Any::class.java
                        )
                        cache[-1693803558] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        // Builds a short name from a start value and the running sums of stringBytes.
        private fun decodeName(charOffset: Byte, fix_mangers_Length: Short, Base64_key_length: Short): String {
            // The first byte is 106 minus twice the third parameter, and the output holds twice
            // the second parameter plus one bytes.
            var value = 106 - Base64_key_length * 2
            val last = fix_mangers_Length * 2
            var index = 4 - charOffset * 3
            val bytes: ByteArray? = stringBytes
            val out = ByteArray(last + 1)
            var pos = -1

            // When stringBytes is null the start value is taken from index plus last instead of
            // the formula above.
            if (bytes == null) {
                val start = index
                index++
                value = start + last
            }

            // Each pass stores the current value as a byte and then adds the next table entry,
            // reading from index 4 minus three times the first parameter upward.
            while (true) {
                pos++
                out[pos] = value.toByte()

                // The loop stops once the slot at last is filled, so with last at 0 exactly one
                // byte is written and no table entry is read.
                if (pos == last) {
                    // Each byte becomes one char with a zero high byte
                    return String(CharArray(out.size) { (out[it].toInt() and 0xFF).toChar() })
                }

                val step = bytes!![index]
                index++
                value += step
            }
        }
    }
}
