/*
 * Turns a failed delete-user request into a callback. The handler logs the throwable through
 * Timber with a message built by decodeString, then maps it to a DeleteUserError and passes that
 * to the listener if one is set. An HttpException with status 401 or 403 becomes
 * UNAUTHORIZED_TOKEN, and every other throwable, including other HTTP codes, stays SERVER_ERROR.
 * decodeString builds the message one character at a time by calling helper methods found by
 * reflection, keeping them in ReflectionCache's method cache under fixed integer keys and reusing
 * them when present. The companion counters are shared by every instance and stepped modulo 128 as
 * calls proceed.
 */
package com.telrofen.welcome_sdk

import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.decoder.reflect.DecodeState2
import com.decoder.reflect.tables.ReflectionCache
import java.lang.reflect.Method
import java.net.HttpURLConnection
import retrofit2.HttpException
import timber.log.Timber

/**
 * Implements (Throwable) -> Unit, so an instance can be passed directly wherever an error-callback
 * lambda is expected; the listener may be null, and then the error is only logged.
 */
internal class DeleteUserFailureHandler(private var listener: IncodeWelcome.DeleteUserListener?) :
        (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // On the first call this gives (0 + 77) % 128 = 77, because rotationSeed starts at 0; the
        // modulo keeps the shared counters within 0..127.
        sequenceState = (rotationSeed + 77) % 128
        reportError(error)
        rotationSeed = (sequenceState + 105) % 128
    }

    private fun reportError(e: Throwable) {
        sequenceState = (rotationSeed + 45) % 128
        // The lastIndexOf search over an empty string finds nothing and returns -1, so the seed
        // handed to decodeString is 4273.
        val key = 4272 - TextUtils.lastIndexOf("", '0', 0, 0)
        // decodeString reports its result through this one-slot array instead of a return value.
        val decoded = arrayOfNulls<Any>(1)
        decodeString("", key, decoded)
        // The decoded text is interned and used as the Timber message, which is logged together
        // with the throwable's stack trace.
        Timber.e(e, (decoded[0] as String).intern())
        // SERVER_ERROR is the default for any throwable that is not an HttpException with status
        // 401 or 403.
        var deleteUserError = IncodeWelcome.DeleteUserError.SERVER_ERROR
        if (e is HttpException) {
            sequenceState = (rotationSeed + 3) % 128
            // Forbidden and Unauthorized map to the same token error; for example, code 401 yields
            // UNAUTHORIZED_TOKEN while code 500 keeps SERVER_ERROR.
            if (e.code() == HttpURLConnection.HTTP_FORBIDDEN || e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                deleteUserError = IncodeWelcome.DeleteUserError.UNAUTHORIZED_TOKEN
            }
        }
        // With no listener set, the error has already been logged but is not reported anywhere.
        listener?.onError(deleteUserError)
    }

    companion object {
        /**
         * Byte table read by decodeName; init0 sets it when the companion is initialised.
         */
        private var decodeTable: ByteArray? = null
        private var decodeRounds: Int = 0
        private var stateCounter: Int = 0
        private var stateStep: Int = 1
        private var rotationSeed: Int = 0
        private var sequenceState: Int = 1
        /**
         * Combined with a fixed 64-bit constant and mixed into each value that the reflected
         * transform call returns.
         */
        private var keyMask: Long = 7105624010442146041

        /**
         * Runs init0 once, when the companion object is first initialised, so decodeTable is set
         * before any decode call.
         */
        init {
            init0()
        }

        // Decodes an encoded string through reflectively loaded helper methods.
        private fun decodeString(
                encoded: String,
                key: Int,
                out: Array<Any?>
        ) {
            val entry = stateStep + 103
            stateCounter = entry % 128
            if (entry % 2 != 0) {
                // throws ArithmeticException on this parity
                25 / 0
            }
            // Each input char yields one Long in values. The first loop fills values and the
            // second turns them back into chars, so the output has as many chars as the input.
            val chars = encoded.toCharArray()
            // A single DecodeState2 carries the seed and the loop index, and it is passed to every
            // reflected call as an argument.
            val state = DecodeState2()
            state.seed = key
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            try {
                // Neither loop in this method increments state.index itself, so each loop moves
                // forward only through the reflected advance call.
                while (state.index < chars.size) {
                    val index = state.index
                    val step = stateStep + 31
                    stateCounter = step % 128
                    val intType = Int::class.javaPrimitiveType
                    // Both branches run the same lookup and invoke steps. They differ in how the
                    // transform result is combined with keyMask (or with an and-ed mask here, xor
                    // with an xor-ed mask below) and in the expressions that build the
                    // class-lookup arguments.
                    if (step % 2 != 0) {
                        val transformArgs = arrayOf<Any?>(chars[index].code, state, state)
                        val cache = ReflectionCache.methodCache
                        // Method lookups are keyed by fixed integers, and a cached Method skips
                        // both the class lookup and getMethod.
                        var transform = cache.get(-1844831685)
                        if (transform == null) {
                            val decoderClass = ReflectionCache.lookupClass(
                                    ExpandableListView.getPackedPositionGroup(0L) + 19,
                                    (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                                    Drawable.resolveOpacity(0, 0) + 638
                            ) as Class<*>
                            val nameFirst: Byte = 0
                            val nameSecond = (nameFirst - 1).toByte()
                            // The transform is looked up with the signature (int, Object, Object)
                            // and receives the char code followed by the state twice.
                            transform = decoderClass.getMethod(
                                    decodeName(nameFirst.toInt(), nameSecond.toShort(), (nameSecond + 1).toByte().toShort()),
                                    intType,
                                    Any::class.java,
                                    Any::class.java
                            )
                            cache.put(-1844831685, transform)
                        }
                        // Invoking with a null receiver calls a static method, and its boxed
                        // result is cast straight to Long.
                        val transformed = (transform as Method).invoke(null, *transformArgs) as Long
                        values[index] = transformed or (keyMask and 0x98864539846d8770uL.toLong())
                        val advanceArgs = arrayOf<Any?>(state, state)
                        var advance = cache.get(1887609901)
                        if (advance == null) {
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                            advance = (ReflectionCache.lookupClass(
                                    (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 15,
                                    ((if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1) + 36654).toChar(),
                                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 34
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache.put(1887609901, advance)
                        }
                        (advance as Method).invoke(null, *advanceArgs)
                    } else {
                        val transformArgs = arrayOf<Any?>(chars[index].code, state, state)
                        val cache = ReflectionCache.methodCache
                        var transform = cache.get(-1844831685)
                        if (transform == null) {
                            val decoderClass = ReflectionCache.lookupClass(
                                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 19,
                                    (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                                    638 - View.resolveSizeAndState(0, 0, 0)
                            ) as Class<*>
                            val nameFirst: Byte = 0
                            val nameSecond = (nameFirst - 1).toByte()
                            transform = decoderClass.getMethod(
                                    decodeName(nameFirst.toInt(), nameSecond.toShort(), (nameSecond + 1).toByte().toShort()),
                                    intType,
                                    Any::class.java,
                                    Any::class.java
                            )
                            cache.put(-1844831685, transform)
                        }
                        val transformed = (transform as Method).invoke(null, *transformArgs) as Long
                        // This branch uses xor instead of or, so the same input char can produce a
                        // different value depending on the parity of the counter step.
                        values[index] = transformed xor (keyMask xor 0x98864539846d8770uL.toLong())
                        val advanceArgs = arrayOf<Any?>(state, state)
                        var advance = cache.get(1887609901)
                        if (advance == null) {
                            advance = (ReflectionCache.lookupClass(
                                    KeyEvent.getDeadChar(0, 0) + 16,
                                    (36654 - Process.getGidForName("")).toChar(),
                                    (Process.myPid() shr 22) + 34
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache.put(1887609901, advance)
                        }
                        (advance as Method).invoke(null, *advanceArgs)
                    }
                }
                // In the second pass, narrowing with toInt().toChar() keeps only the low 16 bits
                // of each Long; for example, 0x10041L becomes 'A'.
                val decodedChars = CharArray(length)
                // The index is reset because the first loop left it at chars.size.
                state.index = 0
                while (state.index < chars.size) {
                    val index = state.index
                    decodedChars[index] = values[index].toInt().toChar()
                    val advanceArgs = arrayOf<Any?>(state, state)
                    val cache = ReflectionCache.methodCache
                    var advance = cache.get(1887609901)
                    if (advance == null) {
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        advance = (ReflectionCache.lookupClass(
                                (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 17,
                                (View.resolveSize(0, 0) + 36655).toChar(),
                                33 - TextUtils.lastIndexOf("", '0', 0)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache.put(1887609901, advance)
                    }
                    (advance as Method).invoke(null, *advanceArgs)
                }
                val result = String(decodedChars)
                stateCounter = (stateStep + 101) % 128
                out[0] = result
            } catch (th: Throwable) {
                // Method.invoke wraps exceptions thrown by the target in
                // InvocationTargetException, so rethrowing the cause surfaces the helper's own
                // exception, or the throwable itself when it has no cause.
                throw th.cause ?: th
            }
        }

        /**
         * Writes third * 4 + 1 bytes. The running value starts at first * 3 + 108, and each later
         * byte adds the next decodeTable entry to it.
         */
        private fun decodeName(
                first: Int,
                second: Short,
                third: Short
        ): String {
            val table = decodeTable
            var value = first * 3 + 108
            var index = second + 4
            val last = third * 4
            // For example, third = 0 gives last = 0, so the array holds one byte and the loop
            // returns after the first write without reading the table.
            val bytes = ByteArray(last + 1)
            var position = 0
            // When the table is unset, the starting index is also added to the running value.
            if (table == null) {
                value += index
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    // each byte becomes the char with the same low eight bits
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                index++
                value += table!![index]
                position++
            }
        }

        /**
         * Sets the table that decodeName reads and the round count; called from the companion's
         * init block.
         */
        internal fun init0() {
            decodeTable = ByteArray(0)
            decodeRounds = 24
        }
    }
}
