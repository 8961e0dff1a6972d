/*
 * Handles a failed request for the list of flows. The throwable is logged through Timber with a
 * message produced by decodeText and then passed unchanged to the listener's onError, or dropped
 * after logging when the listener is null. decodeText walks the encoded chars with a DecodeState.
 * It calls reflected helper methods, cached in ReflectionCache's method cache, that pick indexes
 * into working copies of a key and a table, update those copies, and supply a key char that is
 * xored into each output char. The companion counters and constants are shared by all instances,
 * and the parity of each modulo-128 counter step decides which branch runs.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.decoder.reflect.DecodeState
import com.decoder.reflect.tables.ReflectionCache
import java.lang.reflect.Method
import timber.log.Timber

/**
 * Implements (Throwable) -> Unit, so an instance can be handed over directly as an error callback.
 */
internal class FetchFlowsFailureHandler(private var listener: IncodeWelcome.FetchFlowsListener?) :
        (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        val step = sequenceBase + 47
        sequenceState = step % 128
        val parity = step % 2
        handleError(error)
        if (parity != 0) {
            // throws ArithmeticException on this parity
            16 / 0
        }
    }

    private fun handleError(e: Throwable) {
        val step = sequenceBase + 29
        sequenceState = step % 128
        val flowsListener: IncodeWelcome.FetchFlowsListener
        // Both branches log the same throwable. They differ only in the mask and shift given to
        // decodeText, and in one branch passing a single null format argument to Timber.
        if (step % 2 != 0) {
            // Int shr uses only the low five bits of its count, so shr 119 shifts by 23.
            val mask = (ViewConfiguration.getLongPressTimeout() shr 119).toChar()
            // Color.argb packs the channels as 0xAARRGGBB, so argb(0, 0, 1, 1) is 0x0101 = 257;
            // the other branch passes 0.
            val shift = Color.argb(0, 0, 1, 1)
            val decoded = arrayOfNulls<Any>(1)
            decodeText("", mask, "", shift, "", decoded)
            Timber.e(e, (decoded[0] as String).intern(), *arrayOfNulls<Any>(1))
            // Returning here when the listener is null means the error is logged but not reported.
            flowsListener = this.listener ?: return
        } else {
            val mask = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
            val shift = Color.argb(0, 0, 0, 0)
            val decoded = arrayOfNulls<Any>(1)
            decodeText("", mask, "", shift, "", decoded)
            Timber.e(e, (decoded[0] as String).intern())
            flowsListener = this.listener ?: return
        }
        val next = sequenceBase + 73
        sequenceState = next % 128
        if (next % 2 != 0) {
            flowsListener.onError(e)
            // throws ArithmeticException on this parity
            52 / 0
            return
        }
        // The throwable itself is forwarded, whereas the delete-user handler maps it to an error
        // enum.
        flowsListener.onError(e)
    }

    companion object {
        private var decodeTable: ByteArray? = null
        private var decodeRounds: Int = 0
        private var stateCounter: Int = 0
        private var stateStep: Int = 1
        private var sequenceState: Int = 0
        private var sequenceBase: Int = 1
        /**
         * rotationSeed, keyMask and keyChar are each xored with the same 64-bit constant inside
         * decodeText and folded into every output char.
         */
        private var rotationSeed: Long = 6556183088997507971
        private var keyMask: Int = 1180132952
        private var keyChar: Char = '\u6658'

        init {
            init0()
        }

        // Decodes an encoded string through reflectively loaded helper methods.
        private fun decodeText(key: String, mask: Char, table: String, shift: Int, encoded: String, out: Array<Any?>) {
            val entry = stateCounter + 59
            stateStep = entry % 128
            if (entry % 2 == 0) {
                throw NullPointerException()
            }
            val encodedChars = encoded.toCharArray()
            val tableStep = stateCounter + 19
            stateStep = tableStep % 128
            if (tableStep % 2 == 0) {
                table.toCharArray()
                throw NullPointerException()
            }
            // The loop below rewrites these working copies of the key and table chars while
            // decoding.
            val tableChars = table.toCharArray()
            val keyChars = key.toCharArray()
            val state = DecodeState()
            val length = keyChars.size
            val keyCopy = CharArray(length)
            val tableLength = tableChars.size
            val tableCopy = CharArray(tableLength)
            System.arraycopy(keyChars, 0, keyCopy, 0, length)
            System.arraycopy(tableChars, 0, tableCopy, 0, tableLength)
            keyCopy[0] = (keyCopy[0].code xor mask.code).toChar()
            // shift.toChar().code keeps the low 16 bits of shift; for example, 257 stays 257 and
            // is added to that char's code.
            tableCopy[2] = (tableCopy[2].code + shift.toChar().code).toChar()
            val encodedLength = encodedChars.size
            val output = CharArray(encodedLength)
            state.index = 0
            try {
                // Each pass produces exactly one output char, and state.index is advanced
                // explicitly at the end of the body.
                while (state.index < encodedLength) {
                    val cache = ReflectionCache.methodCache
                    val firstArgs = arrayOf<Any?>(state)
                    var firstIndexMethod = cache.get(-825059902)
                    if (firstIndexMethod == null) {
                        val decoderClass = ReflectionCache.lookupClass(
                                AndroidCharacter.getMirror('0').code - 30,
                                (((Process.getThreadPriority(0) + 20) shr 6) + 27884).toChar(),
                                546 - KeyEvent.normalizeMetaState(0)
                        ) as Class<*>
                        val nameFirst: Byte = 0
                        val nameSecond: Byte = nameFirst
                        firstIndexMethod = decoderClass.getMethod(decodeName(nameFirst, nameSecond, nameSecond), Any::class.java)
                        cache.put(-825059902, firstIndexMethod)
                    }
                    // firstIndex selects the table char used by both the mix call and the combine
                    // call.
                    val firstIndex = (firstIndexMethod as Method).invoke(null, *firstArgs) as Int
                    val secondArgs = arrayOf<Any?>(state)
                    var secondIndexMethod = cache.get(793057651)
                    if (secondIndexMethod == null) {
                        val complexValue = TypedValue.complexToFloat(0)
                        val pointLength = PointF.length(0.0f, 0.0f)
                        val decoderClass = ReflectionCache.lookupClass(
                                20 - (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1),
                                (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1).toChar(),
                                (ViewConfiguration.getWindowTouchSlop() shr 8) + 1111
                        ) as Class<*>
                        val nameFirst: Byte = 0
                        val nameSecond: Byte = nameFirst
                        secondIndexMethod = decoderClass.getMethod(
                                decodeName(nameFirst, nameSecond, (nameSecond + 1).toByte()),
                                Any::class.java
                        )
                        cache.put(793057651, secondIndexMethod)
                    }
                    val secondIndex = (secondIndexMethod as Method).invoke(null, *secondArgs) as Int
                    // state.index % 4 cycles through the first four key chars; for example, index
                    // 5 reads keyCopy[1].
                    val keyProduct = keyCopy[state.index % 4].code * 32718
                    val tableChar = tableCopy[firstIndex]
                    val mixArgs = arrayOf<Any?>(state, keyProduct, tableChar.code)
                    val intType = Int::class.javaPrimitiveType
                    var mixMethod = cache.get(-127784154)
                    if (mixMethod == null) {
                        mixMethod = (ReflectionCache.lookupClass(
                                (KeyEvent.getMaxKeyCode() shr 16) + 17,
                                (34565 - TextUtils.getCapsMode("", 0, 0)).toChar(),
                                Color.green(0) + 67
                        ) as Class<*>).getMethod("", Any::class.java, intType, intType)
                        cache.put(-127784154, mixMethod)
                    }
                    (mixMethod as Method).invoke(null, *mixArgs)
                    val secondProduct = keyCopy[secondIndex].code * 32718
                    val swapChar = tableCopy[firstIndex]
                    val combineArgs = arrayOf<Any?>(secondProduct, swapChar.code)
                    var combineMethod = cache.get(1811629050)
                    if (combineMethod == null) {
                        val decoderClass = ReflectionCache.lookupClass(
                                TextUtils.indexOf("", "", 0, 0) + 19,
                                (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                                KeyEvent.getModifierMetaStateMask().toByte() + 751
                        ) as Class<*>
                        val nameFirst: Byte = 0
                        val nameSecond: Byte = nameFirst
                        combineMethod = decoderClass.getMethod(
                                decodeName(nameFirst, nameSecond, (nameSecond.toInt() or 0x12).toByte()),
                                intType,
                                intType
                        )
                        cache.put(1811629050, combineMethod)
                    }
                    // The returned Char replaces tableCopy[secondIndex], so later iterations see
                    // the updated table.
                    val combined = (combineMethod as Method).invoke(null, *combineArgs) as Char
                    tableCopy[secondIndex] = combined
                    // state.value is read after the reflected calls, stored as the new key char,
                    // and used in the xor for this position.
                    keyCopy[secondIndex] = state.value
                    val current = keyCopy[secondIndex]
                    val index = state.index
                    val outputMask = 0xe421449f46576658uL.toLong()
                    // The output char is the low 16 bits of the xor of the key char, the encoded
                    // char and the three companion constants, each xored with outputMask. The
                    // keyMask term is narrowed to Int and the keyChar term to Char, so only their
                    // low 32 and 16 bits take part.
                    output[index] = ((current.code xor encodedChars[index].code).toLong() xor
                            (rotationSeed xor outputMask) xor
                            (keyMask.toLong() xor outputMask).toInt().toLong() xor
                            (keyChar.code.toLong() xor outputMask).toInt().toChar().code.toLong()).toInt().toChar()
                    // Writing index + 1 back is what ends the loop after encodedLength iterations.
                    state.index = index + 1
                    stateCounter = (stateStep + 9) % 128
                }
            } catch (th: Throwable) {
                // Unwraps the InvocationTargetException that reflection adds, so callers see the
                // helper's own exception.
                throw th.cause ?: th
            }
            // out[0] is filled only when the whole loop finishes without throwing.
            out[0] = String(output)
        }

        private fun decodeName(
                first: Byte,
                second: Byte,
                third: Byte
        ): String {
            // For example, second = 0 gives length 1, so only the starting value is written and
            // the table is never read.
            val length = 1 - second * 3
            val table = decodeTable
            var index = 4 - first * 3
            // The running value starts at 120 - third * 3, and each later byte adds the next table
            // entry.
            var value = 120 - third * 3
            val bytes = ByteArray(length)
            var position = 0
            if (table == null) {
                val previous = index
                index++
                value += previous
            }
            while (true) {
                bytes[position] = value.toByte()
                // The position is incremented before the check, so exactly length bytes are filled
                // before returning.
                if (++position == length) {
                    // each byte becomes the char with the same low eight bits
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                val next = table!![index]
                index++
                value += next
            }
        }

        /**
         * Sets the table that decodeName reads and the round count; called from the companion's
         * init block.
         */
        internal fun init0() {
            decodeTable = ByteArray(0)
            decodeRounds = 249
        }
    }
}
