/*
 * Turns a CameraFacing value into a label string. facingName asks resolveFacingName to look the
 * enum up in FacingOrdinalMap's table, which gives branch 1 or 2. Each branch builds its label
 * with decryptInto. decryptInto prepares a char array through CharDecoder, then rewrites each char
 * after the first four with two methods it finds by reflection and caches in ClassResolver.methods
 * under fixed integer keys. The companion's integer counters are static, kept in 0..127, and
 * carried over from one call to the next.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.guard.runtime.CharDecoder
import com.guard.runtime.lookup.ClassResolver
import com.telrofen.welcome_sdk.CameraFacing
import java.lang.reflect.Method

/**
 * The private constructor means no instance is ever made; all use goes through the companion
 * object and the nested FacingOrdinalMap.
 */
class CameraFacingLabels private constructor() {

    /**
     * Holds a table indexed by CameraFacing ordinal: FRONT maps to 1 and BACK to 2. Any other
     * constant keeps the default 0, which resolveFacingName rejects with
     * NoWhenBranchMatchedException.
     */
    class FacingOrdinalMap {
        companion object {
            private var cursor = 0
            private var slot = 1

            @JvmField
            val ordinalMap: IntArray

            init {
                // The table is sized from values(), so every ordinal the enum has at runtime is a
                // valid index.
                val map = IntArray(CameraFacing.values().size)
                try {
                    map[CameraFacing.FRONT.ordinal] = 1
                    slot = (cursor + 71) % 128
                } catch (ignored: NoSuchFieldError) { }
                try {
                    map[CameraFacing.BACK.ordinal] = 2
                } catch (ignored: NoSuchFieldError) { }
                ordinalMap = map
                slot = (cursor + 123) % 128
            }
        }
    }

    companion object {
        private var keyBytes: ByteArray? = null
        private var seed = 0

        private var cursorA = 0
        private var cursorB = 1
        private var tempIndex = 0
        private var stepIndex = 1

        /**
         * The key is XORed with the fixed constant in decryptInto to form the first argument to
         * CharDecoder.prepare, and it is also passed to the first reflected method for every char.
         */
        private var key = -4463340347809562339L

        init {
            initKeyBytes()
        }

        /**
         * keyBytes is set to an empty, non-null array, so decodeString skips its null adjustment
         * and may read keyBytes only when asked for more than one byte.
         */
        private fun initKeyBytes() {
            keyBytes = ByteArray(0)
            seed = 50
        }

        @JvmStatic
        fun facingName(facing: CameraFacing): String {
            // Worked trace with stepIndex 1: sum is 36, so tempIndex is 36 and parity is 0.
            // resolveFacingName then sets tempIndex to 82, and for FRONT to 4, so stepIndex ends
            // at (4 + 85) % 128 = 89. For BACK, tempIndex stays 82 and stepIndex becomes 39.
            val sum = stepIndex + 35
            tempIndex = sum % 128
            val parity = sum % 2
            val name = resolveFacingName(facing)
            if (parity != 0) {
                val ignored = 40 / 0
            }
            stepIndex = (tempIndex + 85) % 128
            return name
        }

        private fun resolveFacingName(facing: CameraFacing): String {
            tempIndex = (stepIndex + 81) % 128
            when (FacingOrdinalMap.ordinalMap[facing.ordinal]) {
                1 -> {
                    // lastIndexOf finds nothing in an empty string and returns -1, so offset is -1
                    // - (-1) = 0.
                    val offset = -1 - TextUtils.lastIndexOf("", '0', 0, 0)
                    val raw = arrayOfNulls<Any>(1)
                    decryptInto("", offset, raw)
                    val frontName = (raw[0] as String).intern()
                    tempIndex = (stepIndex + 3) % 128
                    return frontName
                }
                2 -> {
                    val friction = ViewConfiguration.getScrollFriction()
                    // cmpZero is the sign of the scroll friction, so a positive friction gives an
                    // offset of 1 - 1 = 0.
                    val cmpZero = if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1
                    val name = arrayOfNulls<Any>(1)
                    decryptInto("", 1 - cmpZero, name)
                    return (name[0] as String).intern()
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Builds a byte string of length s1 * 3 + 1. The first byte is base, and each later byte
         * subtracts the next keyBytes entry, starting at index s2 + 5. Each byte is then widened
         * to a char in 0..255. With s1 = 0, as in decryptInto, len is 1, so the loop stores base
         * once and breaks before it reads keyBytes.
         */
        private fun decodeString(s1: Short, s2: Short, s3: Short): String {
            val len = s1 * 3 + 1
            var i = s2 + 4
            var base = 105 - s3 * 6
            val out = ByteArray(len)

            // A null keyBytes flips base and adds the length, so the starting byte differs from
            // the non-null case.
            if (keyBytes == null) base = -base + len

            var idx = 0
            while (true) {
                val next = idx + 1
                out[idx] = base.toByte()
                i++
                if (next == len) break
                base = base + (-keyBytes!![i]).toInt()
                idx = next
            }

            return String(CharArray(out.size) { (out[it].toInt() and 255).toChar() })
        }

        // Each char is transformed by reflectively resolved helpers; resolved methods are cached.
        @Throws(Throwable::class)
        private fun decryptInto(s: String?, i2: Int, out: Array<Any?>) {
            val sum = cursorB + 103
            var step = sum % 128
            cursorA = step
            if (sum % 2 != 0) throw NullPointerException()
            // A null input gives null chars, and that null is handed on to CharDecoder.prepare.
            val chars = if (s != null) {
                step += 43
                cursorB = step % 128
                s.toCharArray()
            } else {
                null
            }
            val bb = CharDecoder()
            val cl = 0xd21631b666bd947dUL.toLong()
            val ints = CharDecoder.prepare(cl xor key, chars, i2)
            // The first four chars of the prepared array act as a rolling key block. Rewriting
            // starts at index 4 and relativeIndex counts from 0 there.
            bb.index = 4

            // Nothing in this loop increments bb.index, so the loop ends only because the second
            // reflected call, which receives bb, moves the index forward.
            while (bb.index < ints.size) {
                val pos = bb.index
                val i1 = pos - 4
                bb.relativeIndex = i1
                val t0 = ints[pos].code
                // pos % 4 cycles through the key block; for example, pos 9 is XORed with ints[1].
                val t1 = ints[pos % 4].code
                val t2 = t0.toLong() xor t1.toLong()
                ints[pos] = try {
                    val args = arrayOf<Any?>(t2, i1.toLong(), key)
                    val cache = ClassResolver.methods
                    // The Method is looked up by reflection once, stored in the shared cache under
                    // this fixed key, and reused on every later char and call.
                    var method: Any? = cache[1366391711]
                    if (method == null) {
                        val owner = ClassResolver.resolve(
                            17 - TextUtils.lastIndexOf("", '0', 0, 0),
                            (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
                            564 - View.MeasureSpec.getSize(0)
                        ) as Class<*>
                        val zero: Byte = 0
                        val minusOne = (zero - 1).toByte()
                        val longType = Long::class.javaPrimitiveType
                        method = owner.getMethod(
                            decodeString(zero.toShort(), minusOne.toShort(), (-minusOne).toByte().toShort()),
                            longType, longType, longType
                        )
                        cache[1366391711] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Reflective invoke wraps failures in InvocationTargetException, so the cause
                    // is rethrown to surface the underlying error. The bare throwable is used only
                    // when there is no cause.
                    throw e.cause ?: e
                }
                try {
                    // The same CharDecoder is passed as both arguments and the return value is
                    // discarded; this call matters only for the state it changes in bb, including
                    // the index that drives the loop.
                    val args = arrayOf<Any?>(bb, bb)
                    val cache = ClassResolver.methods
                    var method: Any? = cache[1620781711]
                    if (method == null) {
                        val owner = ClassResolver.resolve(
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 19,
                            (44892 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar(),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 169
                        ) as Class<*>
                        val zero: Byte = 0
                        val minusOne = (zero - 1).toByte()
                        method = owner.getMethod(
                            decodeString(zero.toShort(), minusOne.toShort(), (minusOne + 1).toByte().toShort()),
                            Any::class.java, Any::class.java
                        )
                        cache[1620781711] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // The four key-block chars are dropped, so the label is the rewritten chars from index
            // 4 to the end.
            out[0] = String(ints, 4, ints.size - 4)
        }
    }
}
