/*
 * Pairs a Room-loaded flow row with its related delayed-onboarding entity and gives value-style
 * equality, hashing and string output for the pair. The companion holds shared counters (callSeed,
 * callTick) that equals, hashCode, toString and getFlow each read and rewrite modulo 128, then
 * check for parity before returning, so an outcome can depend on the order of earlier calls on any
 * instance. toString builds its labels through decode, which runs 16 mixing rounds per character
 * pair using keys set by initKeys and methods found by reflection and cached in
 * DecodeTables.methodCache.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.decode

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.room.Embedded
import androidx.room.Relation
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowConfig2
import com.protect.runtime.DecodeCursor
import com.protect.runtime.reflect.DecodeTables
import java.lang.reflect.Method

/**
 * Room fills flow from the parent row's own columns and loads config as the entity whose
 * flow_config_id equals that row's id.
 */
class FlowWithConfig(
    @Embedded
    private val flow: FlowConfig2,
    @Relation(parentColumn = "id", entityColumn = "flow_config_id")
    private val config: DelayedOnboardingEntity,
) {
    companion object {
        // Byte table used to build reflected method names.
        private var nameTable: ByteArray? = null
        private var nameSeed: Int = 0

        // Keys for the pairwise string decoder.
        private var firstKey: Char = '\u0000'
        private var secondKey: Char = '\u0000'
        private var secondSalt: Char = '\u0000'
        private var firstSalt: Char = '\u0000'

        // Control-flow counters.
        private var decodeSeed: Int = 0
        private var decodeTick: Int = 0
        private var callSeed: Int = 0
        private var callTick: Int = 0

        /**
         * Order matters here: the counters are reset before the parity check, so that check always
         * sees callSeed 0.
         */
        init {
            initNameTable()
            decodeSeed = 0
            decodeTick = 1
            callSeed = 0
            callTick = 1
            initKeys()
            // With callSeed 0, step is 85, so callTick becomes 85 and the odd step lets
            // initialization finish without throwing.
            val step = callSeed + 85
            callTick = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        /**
         * Decodes [encoded] two characters at a time through 16 reflected rounds
         * and stores the first [length] characters in out[0].
         */
        private fun decode(
            encoded: String,
            length: Int,
            out: Array<Any?>,
        ) {
            // result is as long as the input; only its first length characters are returned.
            val text = encoded.toCharArray()
            val cursor = DecodeCursor()
            val result = CharArray(text.size)
            cursor.position = 0
            val pair = CharArray(2)
            decodeTick = (decodeSeed + 23) % 128
            // Each pass reads index and index+1, so the input needs an even number of characters
            // or the second read goes out of bounds.
            while (cursor.position < text.size) {
                var index = cursor.position
                pair[0] = text[index]
                index++
                pair[1] = text[index]
                // sum starts at 58224 per pair and drops by 40503 each round, so every round mixes
                // with a different constant.
                var sum = 58224
                for (round in 0 until 16) {
                    decodeTick = (decodeSeed + 3) % 128
                    val right = pair[1]
                    val left = pair[0]
                    val leftMixed = (left.code + sum) xor
                        ((left.code shl 4) + (firstKey.code.toLong() xor 0xA6B177BC10828712uL.toLong()).toInt().toChar().code)
                    val leftShifted = left.code ushr 5
                    val intType = Int::class.javaPrimitiveType
                    val newRight = try {
                        val args = arrayOf<Any?>(right.code, leftMixed, leftShifted, firstSalt.code)
                        val cache = DecodeTables.methodCache
                        // The resolved Method is stored under a fixed key, so reflection lookup
                        // runs only on the first miss; later calls, including the second
                        // half-round, reuse the cached entry.
                        var method: Any? = cache[-638041110]
                        if (method == null) {
                            method = (DecodeTables.resolveClass(
                                -16777199 - Color.rgb(0, 0, 0),
                                (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                                17 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                            ) as Class<*>).getMethod("", intType, intType, intType, intType)
                            cache[-638041110] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps errors in InvocationTargetException; rethrowing the
                        // cause surfaces the decoder's own exception instead.
                        throw e.cause ?: e
                    }
                    pair[1] = newRight
                    val currentLeft = pair[0]
                    val rightMixed = (newRight.code + sum) xor
                        ((newRight.code shl 4) + (secondKey.code.toLong() xor 0xA6B177BC10828712uL.toLong()).toInt().toChar().code)
                    val rightShifted = newRight.code ushr 5
                    val newLeft = try {
                        val args = arrayOf<Any?>(currentLeft.code, rightMixed, rightShifted, secondSalt.code)
                        val cache = DecodeTables.methodCache
                        var method: Any? = cache[-638041110]
                        if (method == null) {
                            val classIndex = Gravity.getAbsoluteGravity(0, 0) + 17
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            val decoderClass = DecodeTables.resolveClass(
                                classIndex,
                                (elapsedRealtimeNanos.compareTo(0L) - 1).toChar(),
                                Gravity.getAbsoluteGravity(0, 0) + 17,
                            ) as Class<*>
                            method = decoderClass.getMethod("", intType, intType, intType, intType)
                            cache[-638041110] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    pair[0] = newLeft
                    sum -= 40503
                }
                // The pair is written back at the cursor position before the cursor is moved, so
                // the read and write offsets stay in step.
                val at = cursor.position
                result[at] = pair[0]
                result[at + 1] = pair[1]
                try {
                    val args = arrayOf<Any?>(cursor, cursor)
                    val cache = DecodeTables.methodCache
                    var method: Any? = cache[1933128352]
                    if (method == null) {
                        val classIndex = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 19
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val cursorClass = DecodeTables.resolveClass(
                            classIndex,
                            (globalActionKeyTimeout.compareTo(0L) - 1).toChar(),
                            packedPositionForChild.compareTo(0L) + 1191,
                        ) as Class<*>
                        val first: Byte = 0
                        val second: Byte = first
                        method = cursorClass.getMethod(
                            decodeName(first.toInt(), second, second.toShort()),
                            Any::class.java,
                            Any::class.java,
                        )
                        cache[1933128352] = method
                    }
                    // Advances the cursor to the next pair.
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Precondition: length must not exceed the input length, otherwise the String
            // constructor throws.
            out[0] = String(result, 0, length)
        }

        /**
         * decode reads these four values; they must be set before any decode call, which the
         * companion init ensures.
         */
        private fun initKeys() {
            secondKey = '\u219D'
            secondSalt = '\u92D0'
            firstKey = '\uE63E'
            firstSalt = '\uD15B'
        }

        /** Builds a method name from [nameTable], reading backwards-accumulated offsets. */
        private fun decodeName(
            index: Int,
            offset: Byte,
            size: Short,
        ): String {
            // The result has size * 4 + 1 characters, one per loop pass, each one the low byte of
            // a running value from which successive table entries are subtracted.
            var position = index * 2 + 4
            val last = size * 4
            var value = offset * 4 + 109
            val table = nameTable
            val bytes = ByteArray(last + 1)
            var at = 0
            // Without a table, the start position and value are adjusted once up front; with size
            // 0 the loop returns after one byte and never reads the table.
            if (table == null) {
                val next = position + 1
                value = -position + value
                position = next
            }
            while (true) {
                bytes[at] = value.toByte()
                if (at == last) {
                    // Bytes are masked to 0..255 so that negative bytes become Latin-1 characters
                    // rather than sign-extended values.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
                }
                at++
                val step = table!![position]
                position++
                value = -step + value
            }
        }

        private fun initNameTable() {
            nameTable = byteArrayOf()
            nameSeed = 141
        }
    }

    /**
     * Before comparing, this updates the shared counters and checks them, so the same pair of
     * objects can give different results depending on the counter state.
     */
    override fun equals(other: Any?): Boolean {
        val step = callSeed + 111
        callTick = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        if (this === other) return true
        if (other !is FlowWithConfig) return false

        // Two wrappers are equal only when both flow and config compare equal; config is checked
        // only after flow matches.
        if (flow == other.flow) {
            if (config != other.config) {
                callSeed = (callTick + 29) % 128
                return false
            }
            return true
        }
        val next = callTick + 111
        callSeed = next % 128
        if (next % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return false
    }

    /**
     * The formula depends on the parity of callTick + 95: an even step gives flow * 31 + config,
     * and an odd step takes the multiply-and-divide branch.
     */
    override fun hashCode(): Int {
        val step = callTick + 95
        callSeed = step % 128
        val result = if (step % 2 != 0) {
            flow.hashCode() * 20 / config.hashCode()
        } else {
            flow.hashCode() * 31 + config.hashCode()
        }
        val next = callTick + 43
        callSeed = next % 128
        if (next % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return result
    }

    override fun toString(): String {
        val currentFlow = flow
        val currentConfig = config
        val builder = StringBuilder(95)
        // Each label length comes from a platform call combined with a constant, and that length
        // is passed to decode as the number of characters to keep.
        val firstLength = 42 - KeyEvent.keyCodeFromString("")
        val first = arrayOfNulls<Any>(1)
        decode("", firstLength, first)
        // Decoded labels are interned and placed between the flow and config, so the text runs
        // label, flow, label, config, label.
        val withFlow = builder.append((first[0] as String).intern()).append(currentFlow)
        val secondLength = 20 - View.resolveSizeAndState(0, 0, 0)
        val second = arrayOfNulls<Any>(1)
        decode("", secondLength, second)
        val withConfig = withFlow.append((second[0] as String).intern()).append(currentConfig)
        val thirdLength = -ImageFormat.getBitsPerPixel(0)
        val third = arrayOfNulls<Any>(1)
        decode("", thirdLength, third)
        val text = withConfig.append((third[0] as String).intern()).toString()
        // The counter check runs after the text is fully built, so any exception here discards the
        // finished string.
        val step = callSeed + 25
        callTick = step % 128
        if (step % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return text
    }

    /**
     * Reads callTick before returning flow; an odd callTick + 125 throws instead of returning, and
     * callSeed is updated either way.
     */
    fun getFlow(): FlowConfig2 {
        val tick = callTick
        val currentFlow = flow
        val step = tick + 125
        callSeed = step % 128
        if (step % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return currentFlow
    }
}
