/*
 * Provides one function object that sends a throwable to Timber at error level, plus companion
 * helpers that can build a message string to log with it. The companion init runs initNameTables,
 * then initKey, then constructs instance, so the name table and key are set before the object
 * exists. invoke goes to the member logError, which calls Timber.e with the throwable alone.
 * decode rebuilds text one char at a time, calling conversion and index-advance methods it
 * resolves reflectively through ReflectionCache; it caches those Method objects by int key so each
 * lookup runs once.
 */
package com.telrofen.welcome_sdk

import timber.log.Timber
import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.guard.runtime.DecodeState4
import com.guard.runtime.reflect.ReflectionCache
import java.lang.reflect.Method

/**
 * Logs a throwable through Timber with a decoded message.
 */
internal class ErrorLogger private constructor(): (Throwable) -> Unit {
    /**
     * These are per-instance counters, separate from the companion's nextIndex and currentIndex.
     * Only the member init and the member logError touch them.
     */
    private var flowState = 0
    private var flowPhase = 1

    /**
     * The constructor is private and is called only from the companion init to create instance.
     */
    init {
        val step = flowState + 41
        flowPhase = step % 128
        if (step % 2 == 0) throw NullPointerException()
    }

    /**
     * The error is logged before either parity check, so the Timber call has already happened
     * whichever branch follows.
     */
    override fun invoke(error: Throwable) {
        val step = currentIndex + 113
        nextIndex = step % 128
        val parity = step % 2
        logError(error)
        if (parity != 0) {
            throw NullPointerException()
        }
        val nextStep = currentIndex + 91
        nextIndex = nextStep % 128
        if (nextStep % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Timber.e(Throwable) logs the throwable and its stack trace with no separate message.
     * flowState is only read in this class, so it stays 0 and flowPhase becomes 33 and then 65
     * here.
     */
    private fun logError(e: Throwable) {
        flowPhase = (flowState + 33) % 128
        Timber.e(e)
        flowPhase = (flowState + 65) % 128
    }

    companion object {
        /**
         * This is the byte source that decodeName walks after its first byte. It is set by
         * initNameTables.
         */
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        /**
         * decode passes this key as the second int to the reflected per-char conversion. initKey
         * sets it.
         */
        private var decryptString = 0
        private var decodeSeed = 0
        private var decodeState = 0
        /**
         * nextIndex and currentIndex are counters shared by invoke, the companion init and the
         * companion logError, each updated modulo 128.
         */
        private var nextIndex = 0
        private var currentIndex = 0

        /**
         * The constant instance.
         */
        @JvmField
        val instance: ErrorLogger

        /**
         * The order matters: the name table and nameSeed must be in place before decodeName runs,
         * and the key must be set before decode converts any char. All of this finishes before
         * instance is assigned.
         */
        init {
            nameSeed = 0
            initNameTables()
            decodeSeed = 0
            decodeState = 1
            nextIndex = 0
            currentIndex = 1
            initKey()
            instance = ErrorLogger()
            val step = nextIndex + 15
            currentIndex = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        /**
         * Decodes [encoded] into [result] at index 0.
         *
         * @param type the value added to each source character
         * @param length the number of characters to decode
         * @param reverse whether the decoded characters are reversed
         * @param shift the rotation applied to the decoded characters
         * @param encoded the encoded text
         * @param result receives the decoded string
         */
        @JvmStatic
        private fun decode(
            type: Int,
            length: Int,
            reverse: Boolean,
            shift: Int,
            encoded: String?,
            result: Array<Any?>
        ) {
            val step = decodeSeed + 93
            decodeState = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            // With a null encoded, source stays null, and the loop reads source!! at the first
            // position. encoded must therefore be non-null whenever length is positive, and it
            // must hold at least length chars.
            val source: CharArray?
            if (encoded != null) {
                source = encoded.toCharArray()
                decodeState = (decodeSeed + 117) % 128
            } else {
                source = null
            }
            val state = DecodeState4()
            var chars = CharArray(length)
            state.index = 0
            var failure: Throwable? = null
            // Each pass handles one position. It adds type to the source char, converts the sum
            // with decryptString through a reflected method and stores the result. It then calls
            // the reflected advance method with state, and the loop relies on that call to move
            // state.index forward. Reaching length finishes the string and returns. Any reflective
            // exception breaks out with failure set.
            loop@ while (true) {
                val position = state.index
                if (position >= length) {
                    // This moves the first shift chars to the end: with length 5 and shift 2,
                    // abcde becomes cdeab. shift must not exceed length, or the copy gets a
                    // negative position or count and arraycopy throws.
                    if (shift > 0) {
                        // Rotate the decoded characters by the shift
                        state.shift = shift
                        val copy = CharArray(length)
                        System.arraycopy(chars, 0, copy, 0, length)
                        val firstShift = state.shift
                        System.arraycopy(copy, 0, chars, length - firstShift, firstShift)
                        val secondShift = state.shift
                        System.arraycopy(copy, secondShift, chars, 0, length - secondShift)
                    }
                    // Reversal writes reversed[i] = chars[length - i - 1] and again lets the
                    // reflected advance method move state.index. An exception here breaks the
                    // outer loop, so result[0] is never written.
                    if (reverse) {
                        val reversed = CharArray(length)
                        state.index = 0
                        while (true) {
                            val reversePosition = state.index
                            if (reversePosition >= length) {
                                chars = reversed
                                break
                            }
                            reversed[reversePosition] = chars[length - reversePosition - 1]
                            try {
                                val cache: MutableMap<Any?, Any?> = ReflectionCache.cache
                                // The Method is looked up in ReflectionCache.cache under a fixed
                                // int key and stored there on first use. The per-char loop below
                                // reads the same key, so both share one resolved Method.
                                var advance = cache[-1693803558]
                                if (advance == null) {
                                    val owner = ReflectionCache.loadClass(
                                        -16777197 - Color.rgb(0, 0, 0),
                                        (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                                        206 - KeyEvent.keyCodeFromString("")
                                    ) as Class<*>
                                    // nameSeed is 101 after initNameTables, so first is 1 and
                                    // second is 0. decodeName then gets lengthSeed 0 and builds a
                                    // one-character name without reading nameBytes.
                                    val first = (nameSeed and 3).toByte()
                                    val second = (first - 1).toByte()
                                    advance = owner.getMethod(
                                        decodeName(first.toInt(), second.toInt(), (second - 1).toByte()),
                                        Any::class.java,
                                        Any::class.java
                                    )
                                    cache[-1693803558] = advance
                                }
                                (advance as Method).invoke(null, state, state)
                            } catch (t: Throwable) {
                                failure = t
                                break@loop
                            }
                        }
                    }
                    // result[0] is written only on this normal exit; every failure path rethrows
                    // instead.
                    result[0] = String(chars)
                    return
                }
                decodeState = (decodeSeed + 63) % 128
                state.current = source!![position]
                // type is added to the char code, and toChar keeps the low 16 bits. For example,
                // type 3 applied to 'a' (97) gives code 100.
                val mixed = (type + state.current.code).toChar()
                chars[position] = mixed
                val key = decryptString
                val cache: MutableMap<Any?, Any?>
                val converted: Char
                try {
                    cache = ReflectionCache.cache
                    var convert = cache[-815497921]
                    if (convert == null) {
                        val owner = ReflectionCache.loadClass(
                            TextUtils.getTrimmedLength("") + 20,
                            (TextUtils.indexOf("", "", 0) + 60029).toChar(),
                            Color.red(0) + 1131
                        ) as Class<*>
                        // Both bytes are 0, so decodeName again gets lengthSeed 0 and returns a
                        // one-character name.
                        val first: Byte = 0
                        val second: Byte = first
                        val methodName = decodeName(first.toInt(), second.toInt(), (second - 1).toByte())
                        convert = owner.getMethod(
                            methodName,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[-815497921] = convert
                    }
                    converted = (convert as Method).invoke(null, mixed.code, key) as Char
                } catch (t: Throwable) {
                    failure = t
                    break
                }
                // The reflected result overwrites the intermediate sum already stored at this
                // position.
                chars[position] = converted
                try {
                    var advance = cache[-1693803558]
                    if (advance == null) {
                        val owner = ReflectionCache.loadClass(
                            KeyEvent.getDeadChar(0, 0) + 19,
                            TextUtils.getOffsetBefore("", 0).toChar(),
                            205 - TextUtils.indexOf("", '0', 0, 0)
                        ) as Class<*>
                        val first = (nameSeed and 3).toByte()
                        val second = (first - 1).toByte()
                        advance = owner.getMethod(
                            decodeName(first.toInt(), second.toInt(), (second - 1).toByte()),
                            Any::class.java,
                            Any::class.java
                        )
                        cache[-1693803558] = advance
                    }
                    (advance as Method).invoke(null, state, state)
                } catch (t: Throwable) {
                    failure = t
                    break
                }
            }
            // Only a break reaches this point, and every break sets failure first, so the !!
            // holds. When the exception has a cause, as an InvocationTargetException from
            // Method.invoke does, the cause is thrown so callers see the underlying exception.
            val error = failure!!
            val cause = error.cause
            if (cause != null) {
                throw cause
            }
            throw error
        }

        /**
         * The parity of currentIndex + 95 chooses one of two parameter sets for decode. The
         * decoded string is then logged as the message alongside the throwable.
         */
        private fun logError(error: Throwable) {
            val step = currentIndex + 95
            nextIndex = step % 128
            if (step % 2 != 0) {
                // Kotlin masks Int shift counts to their low five bits, so shl 60 shifts by 28 and
                // the shifted value depends on the runtime ViewConfiguration result.
                val type = 31812 ushr (ViewConfiguration.getKeyRepeatDelay() shl 60)
                val length = 89 shl (ViewConfiguration.getDoubleTapTimeout() - 32)
                val shift = 78 % (ViewConfiguration.getMaximumDrawingCacheSize() * 15)
                val decoded = arrayOfNulls<Any>(1)
                decode(type, length, true, shift,
                    "",
                    decoded)
                // The spread passes a single null as the format argument to Timber.
                Timber.e(error, (decoded[0] as String).intern(), *arrayOfNulls<Any>(1))
            } else {
                val type = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 256
                val length = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 40
                val shift = 11 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                val decoded = arrayOfNulls<Any>(1)
                decode(type, length, true, shift,
                    "",
                    decoded)
                Timber.e(error, (decoded[0] as String).intern())
            }
            val nextStep = nextIndex + 89
            currentIndex = nextStep % 128
            if (nextStep % 2 == 0) {
                val trap = 12 / 0
            }
        }

        @JvmStatic
        internal fun initKey() {
            // This sets the fixed key that decode passes to its reflected conversion. The
            // companion init calls it before instance is built.
            decryptString = -581663227
        }

        /**
         * Builds a reflected method name from [nameBytes].
         */
        @JvmStatic
        private fun decodeName(base: Int, lengthSeed: Int, offsetSeed: Byte): String {
            val span = lengthSeed * 3
            var offset = offsetSeed + 4
            val bytes = nameBytes
            var value = base * 2 + 104
            val out = ByteArray(1 - span)
            val last = 0 - span
            var position: Int
            if (bytes == null) {
                // With a null table the first value is negated and offset added. Any second byte
                // would hit bytes!!, so only one-byte names can be built in that case.
                value = -value + offset
                position = 0
            } else {
                position = 0
            }
            while (true) {
                out[position] = value.toByte()
                val nextPosition = position + 1
                if (position == last) {
                    // Each byte becomes one char with a zero high byte
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                offset++
                value = -bytes!![offset] + value
                position = nextPosition
            }
        }

        @JvmStatic
        internal fun initNameTables() {
            // The table is empty, so only calls with lengthSeed 0 avoid an index error. nameSeed
            // 101 supplies the bits that decode turns into decodeName arguments.
            nameBytes = byteArrayOf()
            nameSeed = 101
        }
    }
}
