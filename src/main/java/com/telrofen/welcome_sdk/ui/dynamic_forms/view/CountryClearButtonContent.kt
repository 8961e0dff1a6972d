/*
 * Supplies the content lambda for an animated country selector slot: when invoked with the
 * visibility scope, composer and change flags, it composes an IconButton whose click action is a
 * CountryClearFocusAction built from the stored callback, UI state and focus manager, with
 * renderClearIcon drawn inside. When Compose tracing is active, that composition is wrapped in
 * traceEventStart and traceEventEnd, and the trace label comes from the companion's decodeText
 * routine. The companion holds shared counters and tables that decodeText and methodName read, so
 * its init block must run before either is used. Each reflective Method lookup is stored in
 * ReflectionCache.methodCache under a fixed integer key and reused on later calls.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.focus.FocusManager
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState
import com.runtime.strings.DecodeBuffer
import com.runtime.strings.cache.ReflectionCache
import java.lang.reflect.Method

// Content of the animated country selector slot: an icon button wired to the clear/focus action
internal class CountryClearButtonContent(
    private val onIdSelected: (String) -> Unit,
    private val uiState: FormsCountrySelectorUiState,
    private val focusManager: FocusManager
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    // Composable body, run with the caller's composer through its compiled (Composer, Int) form
    private val iconButton: @Composable () -> Unit = {
        IconButton(
            CountryClearFocusAction(onIdSelected, uiState, focusManager),
            content = { renderClearIcon() }
        )
    }

    /**
     * State here is shared by every instance. Each counter is rewritten as (other counter +
     * constant) % 128 from non-negative values, so it stays in 0..127.
     */
    companion object {
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        private var decodeCounter = 0
        private var decodeCounterNext = 0
        private var invokeCounter = 0
        private var invokeCounterNext = 0
        private var alphabet: CharArray? = null
        private var alphabetKey = 0
        private var useCharSource = false
        private var useByteSource = false

        /**
         * initNames runs first so nameBytes is already set before any methodName call reads it.
         * The counters and source flags are then given their starting values.
         */
        init {
            initNames()
            decodeCounter = 0
            decodeCounterNext = 1
            invokeCounter = 0
            invokeCounterNext = 1
            alphabet = charArrayOf()
            alphabetKey = -1918702774
            useCharSource = true
            useByteSource = true
        }

        /**
         * Writes the decoded text into out[0] rather than returning it. Each output position p
         * reads input element n-1-p, so the text comes out reversed: with n = 3, p = 0 reads
         * element 2 and p = 2 reads element 0. Each looked-up table char then has shift subtracted
         * from it.
         */
        private fun decodeText(encoded: String?, codes: IntArray?, chars: String?, offset: Int, out: Array<Any?>) {
            val charSource: CharArray?
            if (chars != null) {
                decodeCounterNext = (decodeCounter + 123) % 128
                charSource = chars.toCharArray()
            } else {
                charSource = null
            }
            // ISO-8859-1 turns each char into exactly one byte. Kotlin bytes are signed, so chars
            // above 127 become negative before offset is added at the table lookup.
            val byteSource = encoded?.toByteArray(charset("ISO-8859-1"))
            val buffer = DecodeBuffer()
            var table = alphabet
            val intType = Int::class.javaPrimitiveType
            // Each alphabet char is passed through a reflectively resolved method that takes one
            // int. The mapped array replaces table only for this call; the alphabet field itself
            // keeps its value.
            if (table != null) {
                val step = decodeCounterNext + 107
                decodeCounter = step % 128
                val length: Int
                val mapped: CharArray
                if (step % 2 != 0) {
                    length = table.size
                    mapped = CharArray(length)
                } else {
                    length = table.size
                    mapped = CharArray(length)
                }
                for (index in 0 until length) {
                    val original = table[index]
                    val converted: Char
                    try {
                        val args = arrayOf<Any?>(original.code)
                        val cache = ReflectionCache.methodCache
                        var method = cache[-2117190757]
                        if (method == null) {
                            // The three loadClass arguments are computed from platform calls at
                            // run time. The method is looked up with a single int parameter and
                            // then cached under the same key, so later calls skip the lookup.
                            val complexValue = TypedValue.complexToFloat(0)
                            val type = ReflectionCache.loadClass(
                                (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1) + 19,
                                (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                                435 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                            ) as Class<*>
                            val first: Byte = 0
                            val second: Byte = first
                            method = type.getMethod(
                                methodName(first.toShort(), second, (second.toInt() or 0x12).toShort()),
                                intType
                            )
                            cache[-2117190757] = method
                        }
                        converted = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps anything thrown by the target in
                        // InvocationTargetException. Rethrowing the cause surfaces the original
                        // exception, and a throwable with no cause is rethrown as it is.
                        throw e.cause ?: e
                    }
                    mapped[index] = converted
                }
                table = mapped
            }
            // shift comes from passing alphabetKey through another reflectively resolved int
            // method. It is subtracted from every decoded char in all three branches below.
            val key = alphabetKey
            val shift: Int
            try {
                val args = arrayOf<Any?>(key)
                val cache = ReflectionCache.methodCache
                var method = cache[1128506686]
                if (method == null) {
                    val type = ReflectionCache.loadClass(
                        TextUtils.indexOf("", "") + 19,
                        ((ViewConfiguration.getJumpTapTimeout() shr 16) + 44892).toChar(),
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 169
                    ) as Class<*>
                    val first: Byte = 0
                    val second: Byte = first
                    method = type.getMethod(
                        methodName(first.toShort(), second, (second.toInt() or 0x13).toShort()),
                        intType
                    )
                    cache[1128506686] = method
                }
                shift = (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The branches are checked in order: bytes, then chars, then codes. Init sets both
            // flags to true, so the byte branch is tried first.
            if (useByteSource) {
                buffer.limit = byteSource!!.size
                val result = CharArray(buffer.limit)
                buffer.position = 0
                while (true) {
                    val position = buffer.position
                    var limit = buffer.limit
                    if (position >= limit) {
                        out[0] = String(result)
                        return
                    }
                    limit--
                    result[position] = (table!![byteSource[limit - position] + offset].code - shift).toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        // The same DecodeBuffer is passed in both argument slots. This loop never
                        // increments buffer.position itself, so leaving it depends on this call
                        // moving position toward limit.
                        args[1] = buffer
                        args[0] = buffer
                        val cache = ReflectionCache.methodCache
                        var method = cache[-1135964978]
                        if (method == null) {
                            val keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val type = ReflectionCache.loadClass(
                                21 - (if (keyTimeout < 0L) -1 else if (keyTimeout == 0L) 0 else 1),
                                (-16737019 - Color.rgb(0, 0, 0)).toChar(),
                                912 - KeyEvent.getModifierMetaStateMask().toByte()
                            ) as Class<*>
                            val first: Byte = 0
                            val second: Byte = first
                            method = type.getMethod(
                                methodName(first.toShort(), second, second.toShort()),
                                Any::class.java,
                                Any::class.java
                            )
                            cache[-1135964978] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            if (useCharSource) {
                // The char path subtracts offset from each char code, unlike the byte path, which
                // adds it.
                decodeCounter = (decodeCounterNext + 107) % 128
                buffer.limit = charSource!!.size
                val result = CharArray(buffer.limit)
                buffer.position = 0
                while (true) {
                    val position = buffer.position
                    var limit = buffer.limit
                    if (position >= limit) {
                        out[0] = String(result)
                        return
                    }
                    limit--
                    result[position] = (table!![charSource[limit - position].code - offset].code - shift).toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = buffer
                        args[0] = buffer
                        val cache = ReflectionCache.methodCache
                        var method = cache[-1135964978]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                20 - View.combineMeasuredStates(0, 0),
                                (KeyEvent.keyCodeFromString("") + 40197).toChar(),
                                913 - Color.alpha(0)
                            ) as Class<*>
                            val first: Byte = 0
                            val second: Byte = first
                            method = type.getMethod(
                                methodName(first.toShort(), second, second.toShort()),
                                Any::class.java,
                                Any::class.java
                            )
                            cache[-1135964978] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // This branch is the only one that advances buffer.position in its own loop; it falls
            // through to a single write of out[0] after the loop.
            buffer.limit = codes!!.size
            val result = CharArray(buffer.limit)
            buffer.position = 0
            while (true) {
                var position = buffer.position
                var limit = buffer.limit
                if (position >= limit) {
                    break
                }
                limit--
                result[position] = (table!![codes[limit - position] - offset].code - shift).toChar()
                position++
                buffer.position = position
            }
            out[0] = String(result)
        }

        // Builds a reflective method name from the name bytes table
        private fun methodName(first: Short, second: Byte, third: Short): String {
            // The result holds 1 - 3*second bytes, and the loop stops after writing position
            // -3*second. When second is 0, as every caller here passes, the array holds one byte,
            // and the loop returns after its first write without reading nameBytes.
            val count = second * 3
            // The first byte written is 122 - 3*third. Each later byte adds the next nameBytes
            // entry to the running value, starting at index 4 - 2*first, because index is
            // incremented before each read.
            var value = 122 - third * 3
            val source = nameBytes
            var index = 3 - first * 2
            val result = ByteArray(1 - count)
            val last = 0 - count
            var position: Int
            // When no table is loaded, the starting index is also added into the first byte's
            // value.
            if (source == null) {
                value = index + value
                position = 0
            } else {
                position = 0
            }
            while (true) {
                index++
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                value = source!![index] + value
            }
        }

        private fun initNames() {
            nameBytes = byteArrayOf()
            nameSeed = 165
        }
    }

    /**
     * This is the Function3 entry point that runs the slot's content. It passes the scope,
     * composer and change flags straight to content, with counter updates before and after the
     * call.
     */
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val step = invokeCounterNext + 7
        invokeCounter = step % 128
        val parity = step % 2
        content(scope, composer, changed)
        if (parity != 0) {
            43 / 0
        }
        invokeCounterNext = (invokeCounter + 67) % 128
    }

    /**
     * The body is composed between a trace start and a trace end that are each guarded by their
     * own isTraceInProgress check.
     */
    private fun content(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val step = invokeCounter + 101
        invokeCounterNext = step % 128
        if (step % 2 == 0) {
            isTraceInProgress()
            throw NullPointerException()
        }
        // The trace label is decoded again on every traced composition, with an offset of 127
        // because indexOf returns -1 for an empty string. intern makes equal labels share one
        // String instance.
        if (isTraceInProgress()) {
            val offset = TextUtils.indexOf("", '0') + 128
            val out = arrayOfNulls<Any>(1)
            decodeText("", null, null, offset, out)
            traceEventStart(501611294, changed, -1, (out[0] as String).intern())
            invokeCounter = (invokeCounterNext + 47) % 128
        }
        // The @Composable lambda is cast to its compiled (Composer, Int) form and called with the
        // caller's composer and a changed value of 0, so the IconButton is emitted into the
        // current composition.
        @Suppress("UNCHECKED_CAST")
        (iconButton as (Composer, Int) -> Unit)(composer, 0)
        if (isTraceInProgress()) {
            invokeCounterNext = (invokeCounter + 91) % 128
            traceEventEnd()
        }
    }
}
