/*
 * Wraps a Compose composable body as a Function2 that the runtime calls with a Composer and a
 * changed-flags mask. invoke forwards to renderContainer, which either skips the group or runs the
 * stored containerBox lambda that draws TextFieldContent with the given interaction source and
 * shape. When composition tracing is active, renderContainer builds the trace section name at run
 * time through decodeString and brackets the content with traceEventStart and traceEventEnd. The
 * companion holds counters and decode state shared by every instance, so renders from several
 * instances move the same phaseIndex and phaseCounter. decodeString maps characters through a
 * table and through methods found by reflection, caching each Method in DecodeTables.methodCache
 * under a fixed integer key.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view.components

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.guard.runtime.DecodeBuffer
import com.guard.runtime.reflect.DecodeTables
import java.lang.reflect.Method
import kotlin.jvm.functions.Function2

/**
 * Holds the two arguments TextFieldContent needs so the composable can be passed wherever a plain
 * Function2<Composer, Int, Unit> is expected.
 */
internal class IncodeTextFieldContainer(
    private val interactionSource: MutableInteractionSource,
    private val shape: RoundedCornerShape,
) : Function2<Composer, Int, Unit> {

    /**
     * Advances the shared phase counters before rendering; the modulo keeps phaseIndex within
     * 0..127, for example phaseCounter 1 gives step 88 and phaseIndex 88.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val step = phaseCounter + 87
        phaseIndex = step % 128
        val parity = step % 2
        renderContainer(composer, changed)
        if (parity != 0) {
            val ignored = 49 / 0
        }
    }

    // The container box, run by renderContainer with the composer it was handed.
    private val containerBox: @Composable () -> Unit = { TextFieldContent(interactionSource, shape) }

    private fun renderContainer(composer: Composer, changed: Int) {
        var step = (phaseIndex + 69) % 128
        phaseCounter = step
        // Under the Compose changed-flags convention, a masked value of 2 means no argument
        // changed, so when the composer also reports skipping, the whole group is skipped and
        // nothing is drawn or traced.
        if ((changed and 0xb) == 2) {
            step += 89
            phaseIndex = step % 128
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        // The section name is built only while a trace is recording, so ordinary frames do no
        // decoding.
        if (isTraceInProgress()) {
            // For any thread id below 4,194,304 the shift yields 0, giving an offset of 127;
            // decodeString adds or subtracts this offset when indexing its character table.
            val offset = (Process.myTid() shr 22) + 127
            val output = arrayOfNulls<Any>(1)
            decodeString("", null, null, offset, output)
            // The decoded name is read back from output[0] and interned before it is used as the
            // trace section name.
            traceEventStart(-354874740, changed, -1, (output[0] as String).intern())
        }

        // A @Composable () -> Unit lambda compiles to a function taking the Composer and a changed
        // int, which is why this cast works; passing 0 means none of its inputs are treated as
        // known-unchanged.
        @Suppress("UNCHECKED_CAST")
        (containerBox as Function2<Composer, Int, Unit>).invoke(composer, 0)

        // The end event is emitted only while tracing is on, matching the check made before
        // traceEventStart.
        if (!isTraceInProgress()) {
            return
        }
        val endStep = phaseCounter + 111
        phaseIndex = endStep % 128
        if (endStep % 2 != 0) {
            traceEventEnd()
            throw NullPointerException()
        }
        traceEventEnd()
    }

    /**
     * State shared by every instance and by the decoding helpers; phaseIndex and phaseCounter are
     * kept within 0..127 by the modulo steps in the render methods.
     */
    companion object {
        private var modCounterA = 0
        private var modCounterB = 1
        private var charTable = charArrayOf()
        private var intKey = -1918702699
        private var phaseIndex = 0
        private var phaseCounter = 1
        private var stringKeyBytes: ByteArray? = null
        private var stringKeySeed = 0
        private var useForwardDecode = true
        private var useReverseDecode = true

        /**
         * Runs once when the companion is first loaded, so stringKeyBytes is set before any decode
         * call can read it.
         */
        init {
            initKeys()
        }
        private fun initKeys() {
            stringKeyBytes = byteArrayOf()
            stringKeySeed = 42
        }

        // Builds a short string from the key bytes; used to resolve reflective method names.
        private fun decryptString(start: Short, shift: Int, count: Byte): String {
            // Each output byte after the first is the previous byte minus the key byte at the next
            // index, starting from 122 minus three times shift.
            var current = 122 - (shift * 3)
            var keyIndex = start + 4
            val tripled = count * 3
            val bytes = stringKeyBytes
            // The array holds 1 - 3*count bytes and the loop stops once idx reaches last =
            // -3*count; with count 0, as in each call here, it writes only out[0] and never reads
            // the key bytes.
            val out = ByteArray(1 - tripled)
            val last = 0 - tripled
            var idx = 0
            if (bytes == null) {
                current = -keyIndex + last
                idx = 0
            }
            while (true) {
                keyIndex++
                out[idx] = current.toByte()
                if (idx == last) break
                idx++
                current = -bytes!![keyIndex] + current
            }
            return String(out, Charsets.ISO_8859_1)
        }

        // Decodes one of the three encoded inputs through the character table and writes the result to output[0].
        private fun decodeString(s: String?, intArray: IntArray?, charString: String?, offset: Int, output: Array<Any?>) {
            // Only one branch produces output: the forward branch reads s, the reverse branch
            // reads charString, and the final loop reads intArray, chosen by useForwardDecode and
            // then useReverseDecode.
            val cs = charString?.toCharArray()
            val bs = s?.toByteArray(Charsets.ISO_8859_1)
            val n = DecodeBuffer()
            var lookup = charTable
            // When charTable is non-empty, each character is passed through a reflectively found
            // static method taking an Int, and the mapped copy replaces lookup for this call only;
            // charTable itself is left unchanged.
            if (lookup.isNotEmpty()) {
                val len = lookup.size
                val currentCharArray = CharArray(len)
                var i = 0
                while (i < len) {
                    val ch = lookup[i]
                    val mapped: Char
                    try {
                        val args = arrayOf<Any?>(ch.code)
                        val cache = DecodeTables.methodCache
                        // The Method is resolved once and stored under this key, so later decodes
                        // skip the class load and lookup.
                        var method = cache[-2117190757]
                        if (method == null) {
                            val cls = DecodeTables.loadClass(
                                (ViewConfiguration.getPressedStateDuration() shr 16) + 19,
                                (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                                ((Process.getThreadPriority(0) + 20) shr 6) + 435
                            ) as Class<*>
                            val b: Byte = -1
                            method = cls.getMethod(decryptString(b.toShort(), (b.toInt() and 0x12).toByte().toInt(), 0), Int::class.java)
                            cache[-2117190757] = method
                        }
                        mapped = (method as Method).invoke(null, *args) as Char
                    } catch (t: Throwable) {
                        // Reflection wraps an exception thrown by the target in
                        // InvocationTargetException, so the cause is rethrown to surface the
                        // original failure.
                        throw t.cause ?: t
                    }
                    currentCharArray[i] = mapped
                    i++
                    modCounterB = (modCounterA + 121) % 128
                }
                lookup = currentCharArray
            }
            val ofs: Int
            try {
                // ofs comes from passing intKey to another cached static method and is subtracted
                // from every looked-up character code below.
                val args = arrayOf<Any?>(intKey)
                val cache = DecodeTables.methodCache
                var method = cache[1128506686]
                if (method == null) {
                    val cls = DecodeTables.loadClass(
                        (KeyEvent.getMaxKeyCode() shr 16) + 19,
                        (Color.green(0) + 44892).toChar(),
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 169
                    ) as Class<*>
                    val b: Byte = -1
                    method = cls.getMethod(decryptString(b.toShort(), (b.toInt() and 0x13).toByte().toInt(), 0), Int::class.java)
                    cache[1128506686] = method
                }
                ofs = (method as Method).invoke(null, *args) as Int
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            if (useForwardDecode) {
                // The forward walk fills result from the end of bs: at index i it reads
                // bs[size-1-i], adds offset and looks that position up in the table, so a 3-byte
                // input is read at 2, 1, then 0.
                n.action = bs!!.size
                val result = CharArray(n.action)
                n.order = 0
                while (true) {
                    val index = n.order
                    var length = n.action
                    if (index >= length) {
                        output[0] = String(result)
                        return
                    }
                    length--
                    result[index] = (lookup[bs[length - index] + offset].code - ofs).toChar()
                    // Nothing in this loop changes n.order, so it ends only through the invoked
                    // method, which receives n in both argument slots.
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = n
                        args[0] = n
                        val cache = DecodeTables.methodCache
                        var method = cache[-1135964978]
                        if (method == null) {
                            val keyCode = KeyEvent.keyCodeFromString("") + 20
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val cls = DecodeTables.loadClass(
                                keyCode,
                                ((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 40197).toChar(),
                                (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 912
                            ) as Class<*>
                            val b1: Byte = -1
                            val b2 = (b1 + 1).toByte()
                            method = cls.getMethod(decryptString(b1.toShort(), b2.toInt(), b2), Any::class.java, Any::class.java)
                            cache[-1135964978] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                }
            }
            if (useReverseDecode) {
                // Same walk over charString, except the offset is subtracted from each char code
                // before the table lookup; termination again depends on the invoked method
                // advancing n.order.
                n.action = cs!!.size
                val result = CharArray(n.action)
                n.order = 0
                while (true) {
                    val index = n.order
                    var length = n.action
                    if (index >= length) {
                        output[0] = String(result)
                        return
                    }
                    length--
                    result[index] = (lookup[cs[length - index].code - offset].code - ofs).toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = n
                        args[0] = n
                        val cache = DecodeTables.methodCache
                        var method = cache[-1135964978]
                        if (method == null) {
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            val cls = DecodeTables.loadClass(
                                (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 21,
                                (40198 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)).toChar(),
                                Color.alpha(0) + 913
                            ) as Class<*>
                            val b1: Byte = -1
                            val b2 = (b1 + 1).toByte()
                            method = cls.getMethod(decryptString(b1.toShort(), b2.toInt(), b2), Any::class.java, Any::class.java)
                            cache[-1135964978] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                }
            }
            // Here the order advances inside the loop itself, and the parity of modCounterA + 75
            // picks the branch on each pass.
            n.action = intArray!!.size
            val result = CharArray(n.action)
            n.order = 0
            while (true) {
                var index = n.order
                var length = n.action
                if (index >= length) {
                    break
                }
                val step = modCounterA + 75
                modCounterB = step % 128
                if (step % 2 == 0) {
                    result[index] = (lookup[intArray[length / index] ushr offset].code - ofs).toChar()
                } else {
                    // Reads intArray from its end, subtracts offset before the lookup, then moves
                    // index forward one and stores it back in n.order.
                    length--
                    result[index] = (lookup[intArray[length - index] - offset].code - ofs).toChar()
                    index++
                }
                n.order = index
            }
            // Unlike the other two branches, this path breaks out of its loop and writes the
            // result afterwards.
            output[0] = String(result)
        }
    }
}
