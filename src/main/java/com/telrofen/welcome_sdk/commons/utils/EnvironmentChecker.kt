/*
 * Runs up to four device checks in a fixed order (the flags named for emulator, hook,
 * virtual-environment and root detection), each skipped when its config flag is set, and throws
 * DeviceEnvironmentException on the first one that fails. The first three checks look up a static
 * method by reflection, cache the Method in ReflectionCache.methodCache under a fixed key, and
 * treat any returned Int other than 1 as a failure. The fourth reads the first value of a
 * RootDetector2 flow. Failure messages come from decodeString, and reflected method names come
 * from decodeMethodName and decodeName. All of these read byte tables, keys and counters held in
 * the companion object, which its init block fills once.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.exceptions.DeviceEnvironmentException
import com.reflect.decode.DecodeState
import com.reflect.decode.tables.ReflectionCache
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber
import java.lang.reflect.Method
import kotlin.math.sign

/**
 * Holds only the config flags and the Context; the Context is passed as the first argument to
 * every reflected check.
 */
internal class EnvironmentChecker(
    private val config: IncodeWelcome.InternalConfig,
    private val context: Context,
) {
    /**
     * @throws DeviceEnvironmentException
     */
    @Throws(DeviceEnvironmentException::class)
    suspend fun checkEnvironment() {
        // Used as the Int parameter type in the getMethod signatures below, so a lookup only
        // matches methods that declare primitive int parameters.
        val intType = Int::class.java
        if (!config.isEmulatorDetectionDisabled) {
            // Parity of the round picks which argument (5 or 4) is passed to the check, and the
            // result is kept mod 128 in checkCounter; with checkToggle at its initial 1, round is
            // 80, which is even, so the else branch runs and checkCounter becomes 80.
            val round = checkToggle + 79
            checkCounter = round % 128
            val verdict =
                try {
                    if (round % 2 != 0) {
                        // Both branches read and write the same cache key, so whichever branch
                        // runs first stores the Method and the other branch reuses it without
                        // loading a class again.
                        var method = ReflectionCache.methodCache[-705261466]
                        if (method == null) {
                            // The loadClass arguments are derived from runtime calls;
                            // convertQuartSecToDecDegrees(0) yields 0.0, so the third argument
                            // reduces to 151.
                            val repeatDelay = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 18
                            val uptime = SystemClock.uptimeMillis()
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val cls =
                                ReflectionCache.loadClass(
                                    repeatDelay,
                                    (1 - uptime.sign).toChar(),
                                    151 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                                ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            // The decoded name is returned through a one-element array; the lookup
                            // then requires a (Context, int, int) signature, and the method is
                            // invoked with a null receiver, so it must be static.
                            decodeMethodName(0, 0, 0, name)
                            method = cls.getMethod(name[0] as String, Context::class.java, intType, intType)
                            ReflectionCache.methodCache[-705261466] = method
                        }
                        (method as Method).invoke(null, context, 1, 5) as Int
                    } else {
                        var method = ReflectionCache.methodCache[-705261466]
                        if (method == null) {
                            val cls =
                                ReflectionCache.loadClass(
                                    18 - TextUtils.getTrimmedLength(""),
                                    (-1 - TextUtils.lastIndexOf("", '0')).toChar(),
                                    150 - KeyEvent.getModifierMetaStateMask().toByte(),
                                ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(0, 0, 0, name)
                            method = cls.getMethod(name[0] as String, Context::class.java, intType, intType)
                            ReflectionCache.methodCache[-705261466] = method
                        }
                        (method as Method).invoke(null, context, 1, 4) as Int
                    }
                } catch (e: Throwable) {
                    // Reflective invoke wraps failures, so the cause is unwrapped first. Only
                    // VerifyError is logged and turned into a null verdict. Any other error
                    // propagates out of checkEnvironment.
                    val error = e.cause ?: e
                    if (error !is VerifyError) throw error
                    Timber.e(error)
                    null
                }
            // A null verdict (swallowed VerifyError) or exactly 1 passes; any other Int is a
            // failure.
            if (verdict != null && verdict != 1) {
                val seed = (View.getDefaultSize(0, 0) + 3275).toChar()
                val friction = ViewConfiguration.getScrollFriction()
                val offset = 1980894193 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)
                val out = arrayOfNulls<Any>(1)
                // decodeString writes the message into out[0]; the interned string becomes the
                // exception message.
                decodeString("", seed, "\u0000\u0000\u0000\u0000", offset, "", out)
                throw DeviceEnvironmentException((out[0] as String).intern())
            }
        }
        // Unlike the first check, this one has no parity branch: it calls a (Context, int) method
        // with the argument 1, cached under its own key.
        if (!config.isHookDetectionDisabled) {
            val verdict =
                try {
                    var method = ReflectionCache.methodCache[-2070415729]
                    if (method == null) {
                        val cls =
                            ReflectionCache.loadClass(
                                19 - (ViewConfiguration.getTouchSlop() shr 8),
                                (44891 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                                169 - View.getDefaultSize(0, 0),
                            ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(0, 1, 0, name)
                        method = cls.getMethod(name[0] as String, Context::class.java, intType)
                        ReflectionCache.methodCache[-2070415729] = method
                    }
                    (method as Method).invoke(null, context, 1) as Int
                } catch (e: Throwable) {
                    val error = e.cause ?: e
                    if (error !is VerifyError) throw error
                    Timber.e(error)
                    null
                }
            if (verdict != null && verdict != 1) {
                // checkCounter is advanced only on the failing path, just before the throw.
                checkCounter = (checkToggle + 31) % 128
                val elapsed = SystemClock.elapsedRealtime()
                val seed = (elapsed.sign - 1).toChar()
                val offset = Gravity.getAbsoluteGravity(0, 0) + 942865204
                val out = arrayOfNulls<Any>(1)
                decodeString("", seed, "\u0000\u0000\u0000\u0000", offset, "", out)
                throw DeviceEnvironmentException((out[0] as String).intern())
            }
        }
        if (!config.isVirtualEnvironmentDetectionDisabled) {
            // checkToggle is recomputed from checkCounter, which changes the parity the first
            // check will see on a later call; from checkCounter 80 it becomes (80 + 121) % 128 =
            // 73.
            checkToggle = (checkCounter + 121) % 128
            val verdict =
                try {
                    // Uses the same (Context, int) shape as the previous check but caches under a
                    // separate key, so the two lookups never share a Method.
                    var method = ReflectionCache.methodCache[74323353]
                    if (method == null) {
                        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                        val cls =
                            ReflectionCache.loadClass(
                                packedPosition.sign + 19,
                                (TextUtils.getCapsMode("", 0, 0) + 17728).toChar(),
                                416 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                            ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(0, 1, 0, name)
                        method = cls.getMethod(name[0] as String, Context::class.java, intType)
                        ReflectionCache.methodCache[74323353] = method
                    }
                    (method as Method).invoke(null, context, 1) as Int
                } catch (e: Throwable) {
                    val error = e.cause ?: e
                    if (error !is VerifyError) throw error
                    Timber.e(error)
                    null
                }
            if (verdict != null && verdict != 1) {
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val seed = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar()
                val offset = KeyEvent.keyCodeFromString("")
                val out = arrayOfNulls<Any>(1)
                decodeString("", seed, "\u0000\u0000\u0000\u0000", offset, "", out)
                throw DeviceEnvironmentException((out[0] as String).intern())
            }
        }
        // Root detection runs last; when it is disabled the method returns normally once the
        // earlier checks have passed.
        if (config.isRootDetectionDisabled) {
            return
        }
        checkToggle = (checkCounter + 63) % 128
        // firstOrNull suspends until the flow emits once or completes. A flow that completes
        // without emitting gives null, and only an exact true fails the check.
        val isRooted = RootDetector2.observeRootStatus(context).firstOrNull()
        if (isRooted == true) {
            val seed = View.getDefaultSize(0, 0).toChar()
            val offset = TextUtils.indexOf("", '0') + 869311120
            val out = arrayOfNulls<Any>(1)
            decodeString("", seed, "\u0000\u0000\u0000\u0000", offset, "", out)
            throw DeviceEnvironmentException((out[0] as String).intern())
        }
    }

    /**
     * All fields here are static and shared by every EnvironmentChecker instance; checkEnvironment
     * and decodeString both read and rewrite the counters on each call.
     */
    companion object {
        /**
         * Each key field is XORed with this mask inside decodeString before it is mixed into an
         * output character.
         */
        private const val XOR_MASK = -0x1BDEBB60B9A899A8L

        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        private var methodNameBytes: ByteArray? = null
        private var methodNameSeed = 0
        private var xorChar = '\u0000'
        private var xorLong = 0L
        private var xorInt = 0
        private var decodeCounter = 0
        private var decodeToggle = 0
        private var checkCounter = 0
        private var checkToggle = 0

        /**
         * Runs once, on first use of the companion. The byte tables and keys must be set here
         * before decodeMethodName, decodeName or decodeString can run.
         */
        init {
            initMethodNameBytes()
            decodeCounter = 0
            decodeToggle = 1
            initNameBytes()
            checkCounter = 0
            checkToggle = 1
            initKeys()
            checkCounter = (checkToggle + 123) % 128
        }

        /**
         * Decodes an obfuscated string and stores it in [out] at index 0.
         */
        private fun decodeString(
            key: String,
            seed: Char,
            table: String,
            offset: Int,
            data: String,
            out: Array<Any?>,
        ) {
            // When decodeToggle + 37 is odd, the method throws before decoding anything; with
            // decodeToggle at its initial 1 the sum is 38, so decoding proceeds.
            val entry = decodeToggle + 37
            decodeCounter = entry % 128
            if (entry % 2 != 0) {
                throw NullPointerException()
            }
            val dataChars = data.toCharArray()
            val tableChars = table.toCharArray()
            decodeCounter = (decodeToggle + 13) % 128
            val keyChars = key.toCharArray()
            val state = DecodeState()
            // Only the first key character is mixed with the caller's seed, and only the third
            // table character is shifted by the caller's offset; these two inputs are what
            // distinguish one message from another.
            keyChars[0] = (keyChars[0].code xor seed.code).toChar()
            tableChars[2] = (tableChars[2].code + offset).toChar()
            // The output has exactly one character per data character, and the loop below fills it
            // one position at a time.
            val result = CharArray(dataChars.size)
            state.position = 0
            decodeCounter = (decodeToggle + 57) % 128
            // Each pass asks two reflected static methods, both given the shared DecodeState, for
            // a table index and a key index, then mixes table and key characters before producing
            // one output character.
            while (state.position < dataChars.size) {
                decodeToggle = (decodeCounter + 7) % 128
                val cache = ReflectionCache.methodCache
                val tableIndex =
                    try {
                        var method = cache[-825059902]
                        if (method == null) {
                            val cls =
                                ReflectionCache.loadClass(
                                    Color.rgb(0, 0, 0) + 16777234,
                                    (27884 - (Process.myPid() shr 22)).toChar(),
                                    546 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                ) as Class<*>
                            // The method name comes from decodeName rather than decodeMethodName,
                            // so it is built from methodNameBytes.
                            method = cls.getMethod(decodeName(0, 0, 0), Any::class.java)
                            cache[-825059902] = method
                        }
                        (method as Method).invoke(null, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                val keyIndex =
                    try {
                        var method = cache[793057651]
                        if (method == null) {
                            val classId = 20 - TextUtils.getTrimmedLength("")
                            val classSeed = View.getDefaultSize(0, 0).toChar()
                            val uptime = SystemClock.uptimeMillis()
                            val cls = ReflectionCache.loadClass(classId, classSeed, uptime.sign + 1110) as Class<*>
                            method = cls.getMethod(decodeName(0, 0, 1), Any::class.java)
                            cache[793057651] = method
                        }
                        (method as Method).invoke(null, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                // Key characters are reused in a cycle of four by position; for a key character
                // with code 65 the product is 65 × 32718 = 2126670. The reflected call that
                // receives this product and the table character is invoked for its effect on
                // state, and its return value is ignored.
                val keyProduct = keyChars[state.position % 4].code * 32718
                val tableChar = tableChars[tableIndex]
                try {
                    var method = cache[-127784154]
                    if (method == null) {
                        method =
                            (
                                ReflectionCache.loadClass(
                                    View.resolveSizeAndState(0, 0, 0) + 17,
                                    (TextUtils.lastIndexOf("", '0', 0, 0) + 34566).toChar(),
                                    TextUtils.indexOf("", "", 0) + 67,
                                ) as Class<*>
                            ).getMethod("", Any::class.java, Int::class.java, Int::class.java)
                        cache[-127784154] = method
                    }
                    (method as Method).invoke(null, state, keyProduct, tableChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The second mix uses the key character chosen by keyIndex, not by position, and
                // its Char result replaces the table entry at that same index.
                val mixProduct = keyChars[keyIndex].code * 32718
                val mixTableChar = tableChars[tableIndex]
                val mixedChar =
                    try {
                        var method = cache[1811629050]
                        if (method == null) {
                            val cpuTime = Process.getElapsedCpuTime()
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val cls =
                                ReflectionCache.loadClass(
                                    cpuTime.sign + 18,
                                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                                    TextUtils.lastIndexOf("", '0', 0) + 751,
                                ) as Class<*>
                            method = cls.getMethod(decodeName(0, 0, 18), Int::class.java, Int::class.java)
                            cache[1811629050] = method
                        }
                        (method as Method).invoke(null, mixProduct, mixTableChar.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                tableChars[keyIndex] = mixedChar
                // The key slot is overwritten with state.current as it stands after the reflected
                // calls, and that value feeds the XOR for this position.
                keyChars[keyIndex] = state.current
                val current = keyChars[keyIndex]
                val position = state.position
                // The xorInt and xorChar terms are narrowed to Int and Char after unmasking, so
                // only their low 32 and 16 bits take part. The final toInt().toChar() keeps only
                // the low 16 bits of the combined Long.
                result[position] =
                    (
                        (current.code xor dataChars[position].code).toLong() xor
                            (xorLong xor XOR_MASK) xor
                            (xorInt.toLong() xor XOR_MASK).toInt().toLong() xor
                            (xorChar.code.toLong() xor XOR_MASK).toInt().toChar().code.toLong()
                    ).toInt().toChar()
                // Writing the position back into state advances the loop and changes what the
                // reflected index methods see on the next pass.
                state.position = position + 1
            }
            out[0] = String(result)
        }

        /**
         * Sets the three key fields that decodeString combines with XOR_MASK; the values are fixed
         * and the same on every run.
         */
        private fun initKeys() {
            xorLong = -2008248507959908776L
            xorInt = 1180132952
            xorChar = '\uD209'
        }

        /**
         * Builds a reflected method name from [methodNameBytes].
         */
        private fun decodeName(
            first: Byte,
            second: Byte,
            third: Byte,
        ): String {
            // Name length is second × 3 + 1. Every call here passes second 0, so the name is one
            // byte long and the loop returns on its first pass without reading the source array.
            val length = second * 3 + 1
            val source = methodNameBytes
            var index = 3 - first * 4
            var value = 120 - third * 3
            val bytes = ByteArray(length)
            var count = 0
            // A null table replaces the starting value with index + length; an empty table is not
            // null, so the value computed from third is kept.
            if (source == null) {
                value = index + length
            }
            while (true) {
                index++
                val next = count + 1
                bytes[count] = value.toByte()
                if (next == length) {
                    // Each byte is read as unsigned (and 0xFF), so bytes map to characters 0
                    // through 255.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
                }
                value += source!![index]
                count = next
            }
        }

        /**
         * Builds a reflected method name from [nameBytes] and stores it in [out] at index 0.
         */
        private fun decodeMethodName(
            first: Int,
            second: Short,
            third: Byte,
            out: Array<Any?>,
        ) {
            // Length is 1 − first × 3 and the loop stops when count reaches −first × 3. With first
            // 0, as in every call here, one byte is written and the method returns before touching
            // nameBytes, while second shifts the starting value down from 101.
            var value = 101 - second
            val scaled = first * 3
            var index = third * 3 + 4
            val source = nameBytes
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            var count = 0
            // A null table replaces the starting value with a value derived from the index and the
            // end position, and moves the index forward by one.
            if (source == null) {
                value = last + -index
                index++
            }
            while (true) {
                bytes[count] = value.toByte()
                val next = count + 1
                if (count == last) {
                    out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
                    return
                }
                value += -source!![index]
                index++
                count = next
            }
        }

        /**
         * Assigns the table that decodeMethodName reads; it must run before any name is decoded,
         * which the init block ensures.
         */
        private fun initNameBytes() {
            nameBytes = byteArrayOf()
            nameSeed = 8
        }

        /**
         * Assigns the table that decodeName reads; the init block runs this first, before the
         * other setup steps.
         */
        private fun initMethodNameBytes() {
            methodNameBytes = byteArrayOf()
            methodNameSeed = 59
        }
    }
}
