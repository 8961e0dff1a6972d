/*
 * Forwards a ResponseInfo to IncodeWelcome.setBiometricConsentContent on a bound receiver, as a
 * Kotlin function reference. The reference's name and signature strings are built by decodeString
 * each time an instance is constructed. decodeString reads encodedChars from an offset and turns
 * each char into a long through two helper methods loaded by reflection, then packs the longs into
 * chars. Each helper Method is stored in ReflectionBridge.methodCache under a fixed integer id, so
 * it is looked up once and then reused. The companion counters entryCounter and exitCounter are
 * shared by every instance and updated on each invocation.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.runtime.LongCipherState
import com.guard.runtime.reflect.ReflectionBridge
import com.telrofen.welcome_sdk.data.remote.beans.ResponseInfo
import java.lang.reflect.Method
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference to [IncodeWelcome.setBiometricConsentContent].
 */
internal class BiometricConsentReference(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, IncodeWelcome::class.java, referenceName(), referenceSignature(), 0),
    (ResponseInfo) -> Unit {
    /**
     * Meets the (ResponseInfo) -> Unit contract by delegating to applyConsentContent. Each counter
     * update is reduced modulo 128, so both counters stay within 0..127.
     */
    override fun invoke(content: ResponseInfo) {
        // With exitCounter at its initial value of 1, entryCounter becomes (1 + 103) % 128 = 104.
        entryCounter = (exitCounter + 103) % 128
        applyConsentContent(content)
        val check = exitCounter + 91
        entryCounter = check % 128
        if (check % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Casts the stored receiver to IncodeWelcome, so a receiver of any other type fails here with
     * ClassCastException.
     */
    private fun applyConsentContent(content: ResponseInfo) {
        val check = entryCounter + 89
        exitCounter = check % 128
        if (check % 2 == 0) {
            (this.receiver as IncodeWelcome).setBiometricConsentContent(content)
            throw NullPointerException()
        }
        (this.receiver as IncodeWelcome).setBiometricConsentContent(content)
        // Continuing the example, with entryCounter at 104, exitCounter becomes (104 + 39) % 128 =
        // 15.
        exitCounter = (entryCounter + 39) % 128
    }

    companion object {
        /**
         * Read by decodeName to choose its branch and its steps, and set by initTables from the
         * init block below.
         */
        private var decodeTable: ByteArray? = null
        private var tableSeed = 0

        /**
         * Companion initializers and init blocks run in textual order. Because this block comes
         * after decodeTable and tableSeed, the values set by initTables are not overwritten by
         * their initializers.
         */
        init {
            initTables()
        }

        private var seedBase = 0
        private var seedState = 1
        private var entryCounter = 0
        private var exitCounter = 1
        /**
         * decodeString reads this array at an index built from offset and position. An index past
         * its end throws ArrayIndexOutOfBoundsException outside any try block, so the exception
         * reaches the constructor.
         */
        private val encodedChars = charArrayOf()
        /**
         * Passed unchanged as the third argument of the per-character decoding helper.
         */
        private val cipherKey = 7977417084138645188L

        @JvmStatic
        private fun referenceName(): String {
            // The decoded string comes back through the one-element array. Interning means every
            // constructed reference shares the same String instance.
            val out = arrayOfNulls<Any>(1)
            decodeString(
                ViewConfiguration.getTouchSlop() shr 8,
                Color.red(0) + 26,
                (44043 - TextUtils.getOffsetBefore("", 0)).toChar(),
                out
            )
            return (out[0] as String).intern()
        }

        @JvmStatic
        private fun referenceSignature(): String {
            // Drawable.resolveOpacity returns its first argument when both arguments are equal, so
            // offset is 26.
            val offset = 26 - Drawable.resolveOpacity(0, 0)
            val minVolume = AudioTrack.getMinVolume()
            // Adds the three-way sign of minVolume to 87. AudioTrack.getMinVolume() returns 0.0f,
            // so length is 87.
            val length = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 87
            val origin = PointF.length(0.0f, 0.0f)
            // PointF.length(0, 0) is 0, so key is the char with code 0.
            val key = (if (origin > 0.0f) 1 else if (origin == 0.0f) 0 else -1).toChar()
            val out = arrayOfNulls<Any>(1)
            decodeString(offset, length, key, out)
            return (out[0] as String).intern()
        }

        /**
         * Decodes an obfuscated string with helper methods that are looked up by reflection
         * and cached by id.
         */
        @JvmStatic
        private fun decodeString(offset: Int, length: Int, key: Char, out: Array<Any?>) {
            // Works in two phases. The first fills values[position] with a decoded long for each
            // position below length, and the second converts each long to a char. This code never
            // increments state.position itself; both loops rely on the helper called with (state,
            // state) to move it forward.
            val state = LongCipherState()
            val values = LongArray(length)
            state.position = 0
            // Holds the throwable that ends the loop. After the loop, the cause is rethrown when
            // there is one, which removes the InvocationTargetException wrapper that Method.invoke
            // adds.
            lateinit var failure: Throwable
            decode@ while (true) {
                val position = state.position
                // Once every position is filled, state.position is reset to 0 so the same
                // helper-driven counter can drive the conversion loop.
                if (position >= length) {
                    val chars = CharArray(length)
                    state.position = 0
                    while (true) {
                        val index = state.position
                        if (index >= length) {
                            out[0] = String(chars)
                            return
                        }
                        // The parity of seedBase + 121 picks between two branches. Both store the
                        // same char, but they find the helper class with different
                        // platform-derived arguments to loadClass.
                        val check = seedBase + 121
                        seedState = check % 128
                        if (check % 2 == 0) {
                            // toInt().toChar() keeps only the low 16 bits of the decoded long.
                            chars[index] = values[index].toInt().toChar()
                            try {
                                val args = arrayOf<Any?>(state, state)
                                val cache: MutableMap<Any?, Any?> = ReflectionBridge.methodCache
                                // On a cache miss, the class and method are loaded once and stored
                                // under the same id. Later calls from either branch reuse that
                                // Method.
                                var method = cache[-349473206]
                                if (method == null) {
                                    val classId = 19 - (ViewConfiguration.getLongPressTimeout() shr 16)
                                    val classKey = AndroidCharacter.getMirror('0') - 48
                                    val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                                    val holder = ReflectionBridge.loadClass(
                                        classId,
                                        classKey,
                                        zoomTimeout.compareTo(0L) + 712
                                    ) as Class<*>
                                    // The helper is a static method that takes two Object
                                    // parameters. Its name comes from decodeName(0, 0, 0).
                                    method = holder.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                                    cache[-349473206] = method
                                }
                                (method as Method).invoke(null, *args)
                            } catch (thrown: Throwable) {
                                failure = thrown
                                break@decode
                            }
                            throw NullPointerException()
                        }
                        chars[index] = values[index].toInt().toChar()
                        try {
                            val args = arrayOf<Any?>(state, state)
                            val cache: MutableMap<Any?, Any?> = ReflectionBridge.methodCache
                            var method = cache[-349473206]
                            if (method == null) {
                                val holder = ReflectionBridge.loadClass(
                                    18 - ImageFormat.getBitsPerPixel(0),
                                    (TextUtils.indexOf("", '0', 0, 0) + 1).toChar(),
                                    713 - View.MeasureSpec.getMode(0)
                                ) as Class<*>
                                method = holder.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                                cache[-349473206] = method
                            }
                            (method as Method).invoke(null, *args)
                        } catch (thrown: Throwable) {
                            failure = thrown
                            break@decode
                        }
                    }
                }
                // Same parity choice as the second phase, this time for how the source index is
                // formed.
                val check = seedBase + 93
                seedState = check % 128
                val intType = Int::class.javaPrimitiveType
                if (check % 2 == 0) {
                    // This branch indexes with offset shl position, while the other uses offset +
                    // position. For example, offset 26 at position 2 gives 104 here and 28 in the
                    // other branch.
                    val ch = encodedChars[offset shl position]
                    val cache: MutableMap<Any?, Any?>
                    val encoded: Long
                    try {
                        val args = arrayOf<Any?>(ch.code)
                        cache = ReflectionBridge.methodCache
                        var method = cache[2125236548]
                        if (method == null) {
                            val classId = 17 - Process.getGidForName("")
                            val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                            val complex = TypedValue.complexToFloat(0)
                            val holder = ReflectionBridge.loadClass(
                                classId,
                                (27883 - childPosition.compareTo(0L)).toChar(),
                                (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1) + 546
                            ) as Class<*>
                            method = holder.getMethod(decodeName(0, 8, 0), intType)
                            cache[2125236548] = method
                        }
                        // The first helper maps a char code to a Long; the cast fails if it
                        // returns any other type.
                        encoded = (method as Method).invoke(null, *args) as Long
                    } catch (thrown: Throwable) {
                        failure = thrown
                        break
                    }
                    val counter = state.position.toLong()
                    val decoded: Long
                    try {
                        // The second helper combines the encoded value, the current position,
                        // cipherKey and the code of key into the decoded long.
                        val args = arrayOf<Any?>(encoded, counter, cipherKey, key.code)
                        var method = cache[-2117570209]
                        if (method == null) {
                            val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                            val classId = 19 - childPosition.compareTo(0L)
                            val classKey = (ViewConfiguration.getTapTimeout() shr 16).toChar()
                            val origin = PointF.length(0.0f, 0.0f)
                            val holder = ReflectionBridge.loadClass(
                                classId,
                                classKey,
                                1209 - (if (origin > 0.0f) 1 else if (origin == 0.0f) 0 else -1)
                            ) as Class<*>
                            val longType = Long::class.javaPrimitiveType
                            method = holder.getMethod(decodeName(0, 9, 0), longType, longType, longType, intType)
                            cache[-2117570209] = method
                        }
                        decoded = (method as Method).invoke(null, *args) as Long
                    } catch (thrown: Throwable) {
                        failure = thrown
                        break
                    }
                    values[position] = decoded
                    try {
                        val args = arrayOf<Any?>(state, state)
                        var method = cache[-349473206]
                        if (method == null) {
                            val classId = (ViewConfiguration.getScrollBarSize() shr 8) + 19
                            val classKey = (-1 - TextUtils.lastIndexOf("", '0')).toChar()
                            val uptimeNanos = SystemClock.elapsedRealtimeNanos()
                            val holder = ReflectionBridge.loadClass(
                                classId,
                                classKey,
                                uptimeNanos.compareTo(0L) + 712
                            ) as Class<*>
                            method = holder.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                            cache[-349473206] = method
                        }
                        (method as Method).invoke(null, *args)
                        // The loop continues only after the position helper succeeds. A failure
                        // drops through to the break below and then to the rethrow.
                        continue
                    } catch (thrown: Throwable) {
                        failure = thrown
                    }
                } else {
                    // The shown offsets are non-negative, so this index starts at offset and grows
                    // with position.
                    val ch = encodedChars[offset + position]
                    val cache: MutableMap<Any?, Any?>
                    val encoded: Long
                    try {
                        val args = arrayOf<Any?>(ch.code)
                        cache = ReflectionBridge.methodCache
                        var method = cache[2125236548]
                        if (method == null) {
                            val holder = ReflectionBridge.loadClass(
                                18 - ExpandableListView.getPackedPositionType(0L),
                                (27884 - View.resolveSizeAndState(0, 0, 0)).toChar(),
                                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 546
                            ) as Class<*>
                            method = holder.getMethod(decodeName(0, 8, 0), intType)
                            cache[2125236548] = method
                        }
                        encoded = (method as Method).invoke(null, *args) as Long
                    } catch (thrown: Throwable) {
                        failure = thrown
                        break
                    }
                    val counter = state.position.toLong()
                    val decoded: Long
                    try {
                        val args = arrayOf<Any?>(encoded, counter, cipherKey, key.code)
                        var method = cache[-2117570209]
                        if (method == null) {
                            val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val classId = zoomTimeout.compareTo(0L) + 19
                            val classKey = View.MeasureSpec.getSize(0).toChar()
                            val uptime = SystemClock.elapsedRealtime()
                            val holder = ReflectionBridge.loadClass(
                                classId,
                                classKey,
                                1210 - uptime.compareTo(0L)
                            ) as Class<*>
                            val longType = Long::class.javaPrimitiveType
                            method = holder.getMethod(decodeName(0, 9, 0), longType, longType, longType, intType)
                            cache[-2117570209] = method
                        }
                        decoded = (method as Method).invoke(null, *args) as Long
                    } catch (thrown: Throwable) {
                        failure = thrown
                        break
                    }
                    values[position] = decoded
                    try {
                        val args = arrayOf<Any?>(state, state)
                        var method = cache[-349473206]
                        if (method == null) {
                            val classId = 19 - TextUtils.indexOf("", "", 0, 0)
                            val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
                            val uptime = SystemClock.elapsedRealtime()
                            val holder = ReflectionBridge.loadClass(
                                classId,
                                groupPosition.compareTo(0L).toChar(),
                                714 - uptime.compareTo(0L)
                            ) as Class<*>
                            method = holder.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                            cache[-349473206] = method
                        }
                        (method as Method).invoke(null, *args)
                        continue
                    } catch (thrown: Throwable) {
                        failure = thrown
                    }
                }
                // Reached only from the exception paths, and leads to the rethrow.
                break
            }
            throw failure.cause ?: failure
        }

        @JvmStatic
        private fun decodeName(seed: Byte, valueSeed: Int, lengthSeed: Int): String {
            var index = 4 - seed * 4
            var value = 111 - valueSeed
            val scaled = lengthSeed * 4
            val table = decodeTable
            val output = ByteArray(1 - scaled)
            val last = 0 - scaled
            var position: Int
            // In the null-table branch, value is raised by -last and index is advanced. When
            // lengthSeed is 0, last is 0 and value is unchanged.
            if (table == null) {
                position = 0
                value += -last
                index++
            } else {
                position = 0
            }
            while (true) {
                output[position] = value.toByte()
                if (position == last) {
                    return String(output, Charsets.ISO_8859_1)
                }
                val step = table!![index]
                position++
                value += -step
                index++
            }
        }

        @JvmStatic
        private fun initTables() {
            // Leaves decodeTable non-null, so decodeName takes its else branch.
            decodeTable = byteArrayOf()
            tableSeed = 44
        }
    }

}
