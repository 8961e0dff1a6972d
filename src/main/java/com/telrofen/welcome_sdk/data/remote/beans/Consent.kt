/*
 * Holds one consent entry, made of a checkbox id, its text and an optional flag, with data-class
 * style accessors, equality, hashing, copying and destructuring. Each of these methods also
 * updates stepA or stepB, two counters in the companion that all instances share and that are
 * always reduced modulo 128. Several methods throw depending on the parity of a counter sum, so
 * whether a call returns depends on the calls made before it. toString builds its labels through
 * decodeString, which calls CipherState.decrypt and then two methods found by reflection and
 * cached in ReflectiveLoader.methodCache. buildName supplies the names of those two methods.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.annotation.Keep
import com.shield.text.CipherState
import com.shield.text.loader.ReflectiveLoader
import java.lang.reflect.Method
import kotlin.math.sign

@Keep
class Consent(
    private val checkboxId: String = "",
    private val consentText: String = "",
    private val optional: Boolean = false,
) {

    /**
     * Sets stepB to (stepA + 101) mod 128 and throws NullPointerException when the unreduced sum
     * is even. After companion init, stepA is 34, so 34 + 101 = 135 is odd, stepB becomes 7 and
     * the id is returned.
     */
    fun getCheckboxId(): String {
        val step = stepA + 101
        stepB = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return checkboxId
    }

    /**
     * Follows the same pattern with 95. From stepA 34, the sum 129 is odd, so the text is returned
     * and stepB becomes 1.
     */
    fun getConsentText(): String {
        val step = stepA + 95
        stepB = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return consentText
    }

    /**
     * Never throws, and only moves stepA to (stepB + 55) mod 128.
     */
    fun getOptional(): Boolean {
        val current = stepB
        val value = optional
        stepA = (current + 55) % 128
        return value
    }

    /**
     * The counter check runs before the identity check, so even comparing an instance with itself
     * throws when stepA + 99 is even.
     */
    override fun equals(other: Any?): Boolean {
        val step = stepA + 99
        stepB = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        if (this === other) return true
        if (other !is Consent) return false
        if (checkboxId != other.checkboxId) {
            stepB = (stepA + 91) % 128
            return false
        }
        if (consentText == other.consentText) {
            if (optional != other.optional) {
                stepA = (stepB + 53) % 128
                return false
            }
            // Reached when all three fields match. It returns true only when stepA + 65 is odd and
            // throws ArithmeticException otherwise.
            val next = stepA + 65
            stepB = next % 128
            if (next % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return true
        }
        // Reached when the ids match but the texts differ. It returns false when stepB + 35 is
        // even and throws otherwise.
        val next = stepB + 35
        stepA = next % 128
        if (next % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return false
    }

    override fun hashCode(): Int {
        stepA = (stepB + 37) % 128
        val result = (checkboxId.hashCode() * 31 + consentText.hashCode()) * 31
        var flag = if (optional) 1 else 0
        // A false optional leaves flag at 0 and skips this block. A true optional enters the
        // block, and flag ends at 1 only when stepB + 91 is even. For example, stepB 7 gives 98
        // and flag 1, while stepB 8 gives 99 and flag 0.
        if ((flag xor 1) != 1) {
            val next = stepB + 91
            var current = next % 128
            stepA = current
            flag = if (next % 2 != 0) 0 else 1
            current += 21
            stepB = current % 128
        }
        return result + flag
    }

    override fun toString(): String {
        val checkboxId = this.checkboxId
        val consentText = this.consentText
        val optional = this.optional
        // 82 is only the initial capacity, and the builder grows as needed.
        val builder = StringBuilder(82)

        // Each of the four labels is decoded from an empty input with a seed taken from a platform
        // call, then interned and appended. The labels go before checkboxId, consentText and
        // optional, and one goes at the end.
        val firstSeed = MotionEvent.axisFromString("") + 1
        val firstOut = arrayOfNulls<Any>(1)
        decodeString("", firstSeed, firstOut)
        builder.append((firstOut[0] as String).intern()).append(checkboxId)

        val elapsedNanos = SystemClock.elapsedRealtimeNanos()
        val secondSeed = 1 - elapsedNanos.sign
        val secondOut = arrayOfNulls<Any>(1)
        decodeString("", secondSeed, secondOut)
        builder.append((secondOut[0] as String).intern()).append(consentText)

        val thirdSeed = (android.os.Process.getThreadPriority(0) + 20) shr 6
        val thirdOut = arrayOfNulls<Any>(1)
        decodeString("", thirdSeed, thirdOut)
        builder.append((thirdOut[0] as String).intern()).append(optional)

        val fourthSeed = -1 - android.os.Process.getGidForName("")
        val fourthOut = arrayOfNulls<Any>(1)
        decodeString("", fourthSeed, fourthOut)
        val result = builder.append((fourthOut[0] as String).intern()).toString()
        stepA = (stepB + 125) % 128
        return result
    }

    fun copy(
        checkboxId: String = this.checkboxId,
        consentText: String = this.consentText,
        optional: Boolean = this.optional,
    ): Consent {
        // The instance is built before the counter check, so when stepB + 13 is odd it is
        // discarded and ArithmeticException propagates.
        val consent = Consent(checkboxId, consentText, optional)
        val step = stepB + 13
        stepA = step % 128
        if (step % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return consent
    }

    operator fun component1(): String {
        stepA = (stepB + 119) % 128
        val current = stepA
        val value = checkboxId
        stepB = (current + 7) % 128
        return value
    }

    /**
     * The first check throws when stepA + 91 is even, and the second when stepA + 47 is even. Both
     * addends are odd, so the two sums share parity, and passing the first check also passes the
     * second.
     */
    operator fun component2(): String {
        var current = stepA
        val step = current + 91
        stepB = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        val value = consentText
        current += 47
        stepB = current % 128
        if (current % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return value
    }

    operator fun component3(): Boolean {
        val current = stepA
        val value = optional
        stepB = (current + 99) % 128
        return value
    }

    companion object {
        /**
         * encodedTable is read only by buildName. xorKey feeds both the decrypt call and every
         * reflective char step.
         */
        private var encodedTable: ByteArray? = null
        private var tableOffset = 0
        private var xorKey: Long = 0
        private var sequenceA = 0
        private var sequenceB = 0
        private var stepA = 0
        private var stepB = 0

        /**
         * Because stepB is already 1 when the last line runs, stepA ends at 34.
         */
        init {
            initTable()
            sequenceA = 0
            sequenceB = 1
            stepA = 0
            stepB = 1
            initXorKey()
            stepA = (stepB + 33) % 128
        }

        private fun initXorKey() {
            xorKey = 1967381175602169299L
        }

        private fun initTable() {
            encodedTable = ByteArray(0)
            tableOffset = 76
        }

        // Decrypts an encoded string through reflectively loaded cipher steps; the result goes to out[0].
        private fun decodeString(encoded: String?, seed: Int, out: Array<Any?>) {
            sequenceA = (sequenceB + 15) % 128
            val chars = encoded?.toCharArray()
            val state = CipherState()
            // The key passed in is xorKey XORed with a fixed constant. The returned array starts
            // with four prefix chars that are reused as a repeating key below.
            val decoded = CipherState.decrypt(xorKey xor 0xd21631b666bd947dUL.toLong(), chars, seed)
            state.index = 4
            // Nothing in this body assigns state.index, so the loop depends on the second
            // reflective call, which receives state, to move the index toward decoded.size.
            while (true) {
                val index = state.index
                if (index >= decoded.size) {
                    break
                }
                sequenceA = (sequenceB + 3) % 128
                val position = index - 4
                state.position = position
                // Indexes 4, 5, 6, 7 and 8 pair with prefix chars 0, 1, 2, 3 and 0.
                val mixed = (decoded[index].code xor decoded[index % 4].code).toLong()
                val cache = ReflectiveLoader.methodCache
                try {
                    val args = arrayOf<Any?>(mixed, position.toLong(), xorKey)
                    // The method is resolved once and cached under a fixed key, so later chars and
                    // later calls skip loadClass and getMethod.
                    var method = cache[1366391711]
                    if (method == null) {
                        val cls = ReflectiveLoader.loadClass(
                            18 - (KeyEvent.getMaxKeyCode() shr 16),
                            (Color.rgb(0, 0, 0) + 16777216).toChar(),
                            564 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                        ) as Class<*>
                        val longType = Long::class.javaPrimitiveType
                        method = cls.getMethod(buildName(0, 0, 0), longType, longType, longType)
                        cache[1366391711] = method
                    }
                    decoded[index] = (method as Method).invoke(null, *args) as Char
                } catch (t: Throwable) {
                    // Method.invoke wraps failures in InvocationTargetException, so the underlying
                    // cause is rethrown when present.
                    throw t.cause ?: t
                }
                try {
                    val args = arrayOf<Any?>(state, state)
                    var method = cache[1620781711]
                    if (method == null) {
                        val classSeed = TextUtils.getOffsetAfter("", 0) + 19
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        val cls = ReflectiveLoader.loadClass(
                            classSeed,
                            (44891 - packedPosition.sign).toChar(),
                            169 - (ViewConfiguration.getScrollBarSize() shr 8),
                        ) as Class<*>
                        method = cls.getMethod(buildName(0, 0, 1), Any::class.java, Any::class.java)
                        cache[1620781711] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
            // The four prefix chars are dropped here. A decrypted array shorter than four makes
            // this constructor throw.
            val result = String(decoded, 4, decoded.size - 4)
            sequenceA = (sequenceB + 5) % 128
            out[0] = result
        }

        // Builds a method name from the encoded table.
        private fun buildName(first: Int, second: Short, third: Byte): String {
            val table = encodedTable
            // With first 0, last is 0, so the loop stores one byte and returns before reading the
            // table. The name is then a single char with code third * 6 + 99, and the calls with
            // third 0 and third 1 get different names.
            var value = third * 6 + 99
            val last = first * 4
            var offset = 4 - second * 2
            val bytes = ByteArray(last + 1)
            var pos = -1
            if (table == null) {
                offset++
                value = last + value
            }
            while (true) {
                pos++
                bytes[pos] = value.toByte()
                if (pos == last) {
                    // Each byte becomes one char with a zero high byte.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                // When last is above 0, each later byte is the previous byte plus the next table
                // entry read from offset onward. This needs last entries there, and the empty
                // table set in init would throw on the first read.
                val step = table!![offset]
                offset++
                value += step
            }
        }
    }
}
