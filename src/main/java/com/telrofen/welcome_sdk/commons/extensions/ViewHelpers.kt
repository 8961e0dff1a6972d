/*
 * Defines ViewState, a value pairing a view with a long stamp, plus private helpers that produce
 * its toString text. toString asks decode for three strings and interleaves them with fixed
 * values. decode walks the data string one char at a time. Each step calls four static methods
 * found by reflection, caches them in the shared ReflectionCache.methods map under fixed keys, and
 * passes them one DecodeState. methodName builds the names of three of those methods from a
 * running byte sum.
 */
package com.telrofen.welcome_sdk.commons.extensions

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.cipher.reflect.DecodeState
import com.cipher.reflect.DecodeTables.ReflectionCache
import java.lang.reflect.Method

interface ViewHelpers {

    class ViewState(
        private val anchor: View,
        private val stamp: Long
    ) {

        override fun hashCode(): Int {
            // Combines both fields with the usual 31 multiplier, so objects equal under equals get
            // equal hashes.
            return 31 * anchor.hashCode() + stamp.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ViewState) return false
            // Two states match only when the anchor views are equal and the stamps are identical.
            return anchor == other.anchor && stamp == other.stamp
        }

        override fun toString(): String {
            val builder = StringBuilder(65)
            val first = decode(
                "", (AndroidCharacter.getMirror('0').code + 24331).toChar(), "",
                ViewConfiguration.getMaximumFlingVelocity() shr 16, ""
            )
            // Appending a null Any adds the text null; neither field of this state appears in the
            // result.
            builder.append(first.intern()).append(null as Any?)
            val second = decode(
                "", Drawable.resolveOpacity(0, 0).toChar(), "",
                Color.argb(0, 0, 0, 0), ""
            )
            builder.append(second.intern()).append(0L)
            val third = decode(
                "", (56698 - KeyEvent.keyCodeFromString("")).toChar(), "",
                Color.green(0) + 844418766, ""
            )
            return builder.append(third.intern()).toString()
        }

        companion object {
            // Mask applied to each stored key part before it is mixed into a character
            private const val KEY_MASK = -0x1bdebb60b9a899a8L

            /**
             * Table of byte steps read by methodName; it is indexed only when a requested name is
             * longer than one byte.
             */
            private val methodNameBytes: ByteArray? = byteArrayOf()
            private val keyLong = -5432552538673950841L
            private val keyInt = 1180132952
            private val keyChar = '\u6658'

            /**
             * Copies key and table into arrays that the loop mutates. It folds seed into the first
             * key char and shift into the third table char, then fills one output char per data
             * char.
             */
            private fun decode(key: String, seed: Char, table: String, shift: Int, data: String): String {
                val dataChars = data.toCharArray()
                val tableChars = table.toCharArray()
                val keyChars = key.toCharArray()
                val state = DecodeState()
                val keyCopy = CharArray(keyChars.size)
                val tableCopy = CharArray(tableChars.size)
                System.arraycopy(keyChars, 0, keyCopy, 0, keyChars.size)
                System.arraycopy(tableChars, 0, tableCopy, 0, tableChars.size)
                keyCopy[0] = (keyCopy[0].code xor seed.code).toChar()
                tableCopy[2] = (tableCopy[2].code + shift.toChar().code).toChar()
                val result = CharArray(dataChars.size)
                val intType = Int::class.javaPrimitiveType
                state.index = 0
                while (state.index < dataChars.size) {
                    try {
                        val methods = ReflectionCache.methods
                        // Each reflected method is resolved once and then stored under a fixed int
                        // key in the shared ReflectionCache.methods map, so later characters and
                        // later decode calls reuse it.
                        var firstMethod = methods[-825059902]
                        if (firstMethod == null) {
                            val type = ReflectionCache.loadClass(
                                18 - KeyEvent.normalizeMetaState(0),
                                (27884 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(),
                                546 - View.resolveSizeAndState(0, 0, 0)
                            ) as Class<*>
                            firstMethod = type.getMethod(methodName(0, 0, 0), Any::class.java)
                            methods[-825059902] = firstMethod
                        }
                        // Returns the table position whose char feeds both mixes in this step.
                        val keyIndex = (firstMethod as Method).invoke(null, state) as Int

                        var secondMethod = methods[793057651]
                        if (secondMethod == null) {
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val type = ReflectionCache.loadClass(
                                20 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar(),
                                ((Process.getThreadPriority(0) + 20) shr 6) + 1111
                            ) as Class<*>
                            secondMethod = type.getMethod(methodName(0, 1, 0), Any::class.java)
                            methods[793057651] = secondMethod
                        }
                        // Chooses the slot that this step overwrites in both the table copy and
                        // the key copy.
                        val swapIndex = (secondMethod as Method).invoke(null, state) as Int

                        // Key chars cycle with period four; for index 6 this reads keyCopy[2].
                        val mixA = keyCopy[state.index % 4].code * 32718
                        val tableChar = tableCopy[keyIndex]
                        var thirdMethod = methods[-127784154]
                        if (thirdMethod == null) {
                            thirdMethod = (ReflectionCache.loadClass(
                                17 - (KeyEvent.getMaxKeyCode() shr 16),
                                (TextUtils.lastIndexOf("", '0') + 34566).toChar(),
                                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 67
                            ) as Class<*>).getMethod("", Any::class.java, intType, intType)
                            methods[-127784154] = thirdMethod
                        }
                        (thirdMethod as Method).invoke(null, state, mixA, tableChar.code)

                        val mixB = keyCopy[swapIndex].code * 32718
                        val tableChar2 = tableCopy[keyIndex]
                        var fourthMethod = methods[1811629050]
                        if (fourthMethod == null) {
                            val type = ReflectionCache.loadClass(
                                Color.blue(0) + 19,
                                (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                                Gravity.getAbsoluteGravity(0, 0) + 750
                            ) as Class<*>
                            fourthMethod = type.getMethod(methodName(0, 0x12, 0), intType, intType)
                            methods[1811629050] = fourthMethod
                        }
                        val replacement = (fourthMethod as Method).invoke(null, mixB, tableChar2.code) as Char

                        tableCopy[swapIndex] = replacement
                        val current = state.key
                        // state.key replaces the key char at the swap slot, so later steps mix
                        // with it.
                        keyCopy[swapIndex] = current
                        val position = state.index
                        // The output char is state.key XOR the data char XOR three constants, each
                        // a stored key part XORed with KEY_MASK. The final toChar keeps only the
                        // low 16 bits.
                        result[position] = ((current.code xor dataChars[position].code).toLong() xor
                                (keyLong xor KEY_MASK) xor
                                (keyInt.toLong() xor KEY_MASK).toInt().toLong() xor
                                (keyChar.code.toLong() xor KEY_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                        // The index advances only after the write, so every reflected call above
                        // sees the position of the current char.
                        state.index = position + 1
                    } catch (t: Throwable) {
                        // Reflective invoke wraps failures in InvocationTargetException;
                        // rethrowing its cause surfaces the underlying error, falling back to t
                        // when there is none.
                        val cause = t.cause
                        throw cause ?: t
                    }
                }
                return String(result)
            }

            /**
             * Builds a Latin-1 string of length * 2 + 1 chars. The first byte is 120 - offset * 3,
             * and each later byte adds the next table byte, starting at index start * 4 + 4.
             */
            private fun methodName(length: Int, offset: Int, start: Byte): String {
                val table = methodNameBytes
                val size = length * 2 + 1
                var current = 120 - offset * 3
                var position = start * 4 + 4
                val out = ByteArray(size)
                var count = 0
                if (table == null) {
                    current += position
                    position++
                }
                while (true) {
                    // For length 0, size is 1, so the loop returns before any table read;
                    // methodName(0, 0x12, 0) yields a single char with code 66.
                    out[count] = current.toByte()
                    if (++count == size) {
                        // Each byte becomes one char with a zero high byte
                        return String(out, Charsets.ISO_8859_1)
                    }
                    val next = table!![position]
                    position++
                    current = next + current
                }
            }
        }
    }
}
