/*
 * Runs a Compose content lambda that takes a Composer and a change-flag int. When Compose reports
 * that recomposition can be skipped, it skips the group; otherwise it wraps an empty body in trace
 * start and end events. The trace name is built at runtime by decodeString. The companion holds
 * counters that every call updates, plus a name table and a key that decodeString and methodName
 * read, and a single instance that is created only after those are set. decodeString looks up two
 * helper methods by reflection, caches them, and passes every character through them before an
 * optional rotation and reversal.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import android.graphics.Color
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.protect.runtime.DecodeState4
import com.protect.runtime.reflect.ReflectionCache
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda

// Empty composable content of the country selector screen; it only reports trace events.
internal class CountrySelectorScreenContent internal constructor() : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Does the composable's work. It never emits UI; it only decides between skipping and emitting
     * a trace event pair.
     */
    private fun content(composer: Composer, changed: Int) {
        callStep = (callTick + 105) % 128
        // The flag bits are masked with 0xb. A result of 2 together with composer.skipping is the
        // condition under which the whole group is skipped, and then no trace events are emitted.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The trace name is built only while a trace is being recorded, so the reflective decoding
        // below costs nothing otherwise.
        if (isTraceInProgress()) {
            callStep = (callTick + 103) % 128
            val offset = 204 - Color.blue(0)
            val length = 151 - (Process.myTid() shr 22)
            val rotation = ExpandableListView.getPackedPositionType(0L) + 59
            val out = arrayOfNulls<Any>(1)
            // The offset, length and rotation come from platform calls computed just above; the
            // decoded text comes back through the one-element out array.
            decodeString(offset, length, false, rotation,
                "",
                out)
            // The decoded name is interned before it is handed to traceEventStart along with the
            // group key and the change flags.
            traceEventStart(1580995968, changed, -1, (out[0] as String).intern())
        }
        // Checked again so that traceEventEnd runs only while tracing is active, which pairs it
        // with the start call above.
        if (isTraceInProgress()) {
            val step = callStep + 95
            callTick = step % 128
            val parity = step % 2
            traceEventEnd()
            if (parity == 0) {
                throw NullPointerException()
            }
            return
        }
    }

    /**
     * Entry point that Compose calls with the composer and change flags. It updates the shared
     * counters around the delegation to content.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val step = callTick + 45
        callStep = step % 128
        val parity = step % 2
        content(composer, changed)
        if (parity != 0) {
            @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
            val unused = 94 / 0
        }
        callTick = (callStep + 75) % 128
    }

    companion object {
        private var nameBytes: ByteArray? = null
        private var nameKey = 0
        private var charKey = 0
        private var decodeStep = 0
        private var decodeTick = 0
        private var callStep = 0
        private var callTick = 0

        /**
         * Exposed as a plain static field so that Java callers reach the single instance without
         * going through the companion.
         */
        @JvmField
        val instance: CountrySelectorScreenContent

        /**
         * The order matters: the name table, nameKey and charKey are set before the instance
         * exists, because decodeString reads all three as soon as content traces.
         */
        init {
            nameKey = 0
            initNameTable()
            decodeStep = 0
            decodeTick = 1
            callStep = 0
            callTick = 1
            initCharKey()
            instance = CountrySelectorScreenContent()
            val step = callTick + 93
            callStep = step % 128
            if (step % 2 != 0) {
                @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
                val unused = 20 / 0
            }
        }

        // Decodes an obfuscated string and stores the result in out[0].
        private fun decodeString(offset: Int, length: Int, reverse: Boolean, rotation: Int, source: String?, out: Array<Any?>) {
            // A null source leaves chars null; the character loop then dereferences it with !!.
            val chars: CharArray? = if (source != null) {
                decodeTick = (decodeStep + 73) % 128
                source.toCharArray()
            } else {
                null
            }
            // state carries position, current character and rotation, and it is the object passed
            // to the second reflected helper.
            val state = DecodeState4()
            var result = CharArray(length)
            state.position = 0
            // This loop never increments state.position itself. Its progress depends on the second
            // reflected call, which receives state as both arguments.
            while (state.position < length) {
                val index = state.position
                state.current = chars!![index]
                // Adding offset to the character code wraps at 16 bits through toChar.
                val mixed = (offset + state.current.code).toChar()
                result[index] = mixed
                val cache = ReflectionCache.methodCache
                val mixedChar: Char
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = charKey
                    args[0] = mixed.code
                    // Each helper is cached under a fixed int key. On a miss, the owner class is
                    // resolved, the name is built with methodName, and the result is stored, so
                    // later characters skip the lookup.
                    var method = cache.get(-815497921)
                    if (method == null) {
                        val owner = ReflectionCache.resolveClass(20 - Color.blue(0),
                            (AndroidCharacter.getMirror('0').code + 59981).toChar(),
                            (Process.myPid() shr 22) + 1131) as Class<*>
                        val first = (nameKey and 7).toByte()
                        val second = (first - 1).toByte()
                        val name = methodName(first.toShort(), second, second.toInt())
                        method = owner.getMethod(name, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        cache.put(-815497921, method)
                    }
                    // Invoked with a null receiver, so the helper is a static method taking the
                    // shifted code and charKey. Its Char result replaces the shifted value.
                    mixedChar = (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // A reflective failure is rethrown as its cause when there is one, so callers
                    // see the helper's own exception.
                    throw e.cause ?: e
                }
                result[index] = mixedChar
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method = cache.get(-1693803558)
                    if (method == null) {
                        val owner = ReflectionCache.resolveClass((ViewConfiguration.getKeyRepeatDelay() shr 16) + 19,
                            (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                            206 - (ViewConfiguration.getPressedStateDuration() shr 16)) as Class<*>
                        val first = 0.toByte()
                        val second = first
                        method = owner.getMethod(methodName(first.toShort(), second, second.toInt()), Any::class.java, Any::class.java)
                        cache.put(-1693803558, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by rotation, which must not exceed length or arraycopy throws. For
            // example, "abcde" with rotation 2 copies "ab" to the end and "cde" to the front,
            // giving "cdeab".
            if (rotation > 0) {
                decodeTick = (decodeStep + 65) % 128
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                val tail = state.rotation
                System.arraycopy(copy, 0, result, length - tail, tail)
                val head = state.rotation
                System.arraycopy(copy, head, result, 0, length - head)
            }
            // Writes the characters in reverse order into a fresh array of the same length. For
            // example, "cdeab" becomes "baedc". Both branches allocate the same kind of array.
            if (reverse) {
                val step = decodeTick + 41
                decodeStep = step % 128
                val reversed: CharArray = if (step % 2 != 0) {
                    CharArray(length)
                } else {
                    CharArray(length)
                }
                state.position = 0
                while (state.position < length) {
                    val index = state.position
                    reversed[index] = result[length - index - 1]
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        val cache = ReflectionCache.methodCache
                        var method = cache.get(-1693803558)
                        if (method == null) {
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val owner = ReflectionCache.resolveClass(20
                                    - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                                (Process.myPid() shr 22).toChar(),
                                206 - KeyEvent.normalizeMetaState(0)) as Class<*>
                            val first = 0.toByte()
                            val second = first
                            method = owner.getMethod(methodName(first.toShort(), second, second.toInt()), Any::class.java, Any::class.java)
                            cache.put(-1693803558, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decodeStep = (decodeTick + 125) % 128
                }
                decodeTick = (decodeStep + 63) % 128
                result = reversed
            }
            // The final characters become a new String in out[0], the only way the result leaves
            // this method.
            out[0] = String(result)
        }

        /**
         * The value set here is passed as the second argument to the first reflected helper for
         * every character.
         */
        private fun initCharKey() {
            charKey = -581663030
        }

        // Builds a reflected method name from the name table.
        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN", "DEPRECATION")
        private fun methodName(first: Short, count: Byte, start: Int): String {
            // Builds count * 3 + 1 bytes as a running sum. The first byte is 106 minus twice
            // first, and each later byte adds the next table entry, starting at index 4 - start *
            // 4. For example, count 1 gives last 3 and four bytes.
            val table = nameBytes
            var value = 106 - first * 2
            var position = 4 - start * 4
            val last = count * 3
            val bytes = ByteArray(last + 1)
            var index = -1
            if (table == null) {
                value += position
                position++
                index = -1
            }
            while (true) {
                index++
                bytes[index] = value.toByte()
                if (index == last) {
                    // The deprecated String(bytes, hibyte) constructor with hibyte 0 turns each
                    // byte into one char holding its unsigned value.
                    return java.lang.String(bytes, 0).toString()
                }
                value = table!![position] + value
                position++
            }
        }

        /**
         * Sets the table that methodName reads and nameKey, whose low three bits become the first
         * argument when the first helper's name is built.
         */
        private fun initNameTable() {
            nameBytes = byteArrayOf()
            nameKey = 105
        }
    }
}
