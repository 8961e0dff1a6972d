/*
 * Handles an onboarding failure by logging the throwable through Timber with a message built at
 * runtime, then reporting it to the IncodeWelcome instance and to the callback, in that order.
 * Because the handler implements Function1<Throwable, Unit>, it can be passed wherever a
 * one-argument error function is expected. The companion holds static state shared by every
 * instance: an encoded byte table read by decodeName, a char table and an int key that
 * decryptString converts through methods looked up by reflection, and counters that only steer
 * control flow. Looked-up methods are stored in ReflectionCache.methodCache under fixed int keys,
 * so each lookup runs only until its entry is cached.
 */
package com.telrofen.welcome_sdk

import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.protect.reflect.DecodeBuffer
import com.protect.reflect.tables.ReflectionCache
import java.lang.reflect.Method
import timber.log.Timber

internal class OnboardingErrorHandler2(private var welcome: IncodeWelcome, private var listener: OnboardingCallback) : Function1<Throwable, Unit> {

    /**
     * Delegates to handleError; the counter writes around the call do not affect what is reported.
     */
    override fun invoke(error: Throwable) {
        invokeCounter = (handleCounter + 87) % 128
        handleError(error)
        invokeCounter = (handleCounter + 77) % 128
    }

    /**
     * Logging comes first, so if building the message throws, neither welcome nor listener is
     * notified.
     */
    private fun handleError(error: Throwable) {
        handleCounter = (invokeCounter + 79) % 128
        val forest = Timber.Forest
        // TextUtils.getOffsetBefore returns 0 for offset 0, so offset is 127.
        val offset = TextUtils.getOffsetBefore("", 0) + 127
        val out = arrayOfNulls<Any>(1)
        // Passes null for indices and encodedChars; since useForwardDecode is true, only the
        // forward path over the encoded bytes runs, and it fills out[0].
        decryptString("", null, null, offset, out)
        // The cast relies on decryptString having stored a String in out[0] before returning.
        forest.e(error, (out[0] as String).intern())
        welcome.onSetupOnboardingError(error)
        listener.onError(error)
        invokeCounter = (handleCounter + 123) % 128
    }

    companion object {

        /**
         * Delta table that decodeName adds to its running byte value; init sets it to an empty
         * array.
         */
        private var encodedBytes: ByteArray? = null
        /**
         * decryptString uses only its lowest bit; init leaves it at 175, which is odd, so that bit
         * is 1.
         */
        private var encodedOffset: Int = 0
        // Opaque counters that only steer control flow.
        private var decodeCounter: Int = 0
        private var decodeToggle: Int = 1
        private var invokeCounter: Int = 0
        private var handleCounter: Int = 1
        /**
         * Lookup alphabet that decryptString maps char by char through a reflected method before
         * indexing into it.
         */
        private var charTable: CharArray? = null
        /**
         * Passed through a reflected method whose Int result is subtracted from every decoded
         * char.
         */
        private var keyInt: Int = 0
        /**
         * Both flags are constant true, so decryptString takes the forward branch whenever it
         * reaches these checks.
         */
        private val useReverseDecode: Boolean = true
        private val useForwardDecode: Boolean = true

        /**
         * encodedOffset is assigned twice here; only the final value, 175, remains.
         */
        init {
            encodedOffset = 0
            encodedBytes = ByteArray(0)
            encodedOffset = 175
            decodeCounter = 0
            decodeToggle = 1
            invokeCounter = 0
            handleCounter = 1
            charTable = CharArray(0)
            keyInt = -1918702631
        }

        // Decodes a reflected method name from encodedBytes.
        private fun decodeName(first: Int, second: Short, third: Byte): String {
            var source = second + 3
            val table = encodedBytes
            var value = first * 3 + 65
            val scaled = third * 4
            // third must be zero or negative, or the array size turns negative.
            val result = ByteArray(1 - scaled)
            val last = 0 - scaled
            var position = -1
            // A null table swaps the starting value for source + last.
            if (table == null) {
                value = source + last
            }
            while (true) {
                position++
                result[position] = value.toByte()
                source++
                if (position == last) {
                    // ISO_8859_1 maps each byte to exactly one char.
                    return String(result, Charsets.ISO_8859_1)
                }
                value += table!![source]
            }
        }

        // Decodes an obfuscated string and stores it in out[0].
        private fun decryptString(encoded: String?, indices: IntArray?, encodedChars: String?, offset: Int, out: Array<Any?>) {
            val chars: CharArray?
            if (encodedChars != null) {
                val step = decodeToggle + 21
                decodeCounter = step % 128
                // When the parity check is odd, the method throws NullPointerException before any
                // decoding.
                if (step % 2 != 0) {
                    encodedChars.toCharArray()
                    throw NullPointerException()
                }
                chars = encodedChars.toCharArray()
            } else {
                chars = null
            }
            // Null when encoded is null; the forward path then fails on the !! below.
            val bytes = encoded?.toByteArray(Charsets.ISO_8859_1)
            // count and index drive the loops below, which never advance index themselves, so
            // ending each loop depends on the reflected call that receives buffer.
            val buffer = DecodeBuffer()
            var table = charTable
            val intType = Int::class.javaPrimitiveType
            // Builds a converted copy of charTable, passing each char as an Int to a static method
            // and casting the result back to Char; charTable itself stays unchanged.
            if (table != null) {
                val length = table.size
                val converted = CharArray(length)
                for (index in 0 until length) {
                    val ch = table[index]
                    val charValue: Char = try {
                        val args = arrayOf<Any?>(ch.code)
                        val cache = ReflectionCache.methodCache
                        var method = cache[-2117190757]
                        if (method == null) {
                            val cls = ReflectionCache.resolveClass(19 - (ViewConfiguration.getTouchSlop() shr 8),
                                    TextUtils.indexOf("", "", 0, 0).toChar(), 435 - View.MeasureSpec.getSize(0)) as Class<*>
                            val firstByte = (encodedOffset and 1).toByte()
                            val secondByte = (-firstByte).toByte()
                            method = cls.getMethod(decodeName(firstByte.toInt(), secondByte.toShort(), (secondByte + 1).toByte()), intType)
                            cache.put(-2117190757, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (exception: Throwable) {
                        // Rethrows the underlying cause of a failed reflective call, or the
                        // throwable itself when it has no cause.
                        throw exception.cause ?: exception
                    }
                    converted[index] = charValue
                }
                table = converted
            }

            val key = keyInt
            // The key is turned into intValue by a second reflected static method, cached under
            // its own key.
            val intValue: Int = try {
                val args = arrayOf<Any?>(key)
                val cache = ReflectionCache.methodCache
                var method = cache[1128506686]
                if (method == null) {
                    val cls = ReflectionCache.resolveClass(TextUtils.getTrimmedLength("") + 19,
                            ((ViewConfiguration.getFadingEdgeLength() shr 16) + 44892).toChar(),
                            169 - (Process.myTid() shr 22)) as Class<*>
                    val zero: Byte = 0
                    val minusOne = (zero - 1).toByte()
                    method = cls.getMethod(decodeName(zero.toInt(), minusOne.toShort(), (minusOne + 1).toByte()), intType)
                    cache.put(1128506686, method)
                }
                (method as Method).invoke(null, *args) as Int
            } catch (exception: Throwable) {
                throw exception.cause ?: exception
            }

            // For position p, limit - p after the decrement equals count - 1 - p, so the source is
            // read back to front: with 3 bytes, position 0 reads bytes[2].
            if (useForwardDecode) {
                buffer.count = bytes!!.size
                val result = CharArray(buffer.count)
                buffer.index = 0
                while (true) {
                    val position = buffer.index
                    var limit = buffer.count
                    // Once index reaches count, the decoded chars become the result and the method
                    // returns.
                    if (position >= limit) {
                        out[0] = String(result)
                        return
                    }
                    // Bytes are signed, so ISO_8859_1 bytes above 127 are negative before offset
                    // is added.
                    limit--
                    result[position] = (table!![bytes[limit - position] + offset].code - intValue).toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = buffer
                        args[0] = buffer
                        val cache = ReflectionCache.methodCache
                        var method = cache[-1135964978]
                        if (method == null) {
                            val cls = ReflectionCache.resolveClass(TextUtils.lastIndexOf("", '0') + 21,
                                    (AndroidCharacter.getMirror('0').code + 40149).toChar(),
                                    913 - (Process.myPid() shr 22)) as Class<*>
                            val minusOne: Byte = -1
                            // The looked-up method takes two Object parameters, and the same
                            // buffer is passed as both.
                            method = cls.getMethod(decodeName(19, minusOne.toShort(), (minusOne + 1).toByte()), Any::class.java, Any::class.java)
                            cache.put(-1135964978, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (exception: Throwable) {
                        throw exception.cause ?: exception
                    }
                }
            }

            // Same mirrored read as the forward path, but over encodedChars, subtracting offset
            // from the char code instead of adding it; the counter parity decides whether writing
            // starts at position 1 or 0.
            if (useReverseDecode) {
                val step = decodeCounter + 113
                decodeToggle = step % 128
                val result: CharArray
                if (step % 2 == 0) {
                    buffer.count = chars!!.size
                    result = CharArray(buffer.count)
                    buffer.index = 1
                } else {
                    buffer.count = chars!!.size
                    result = CharArray(buffer.count)
                    buffer.index = 0
                }
                while (true) {
                    val position = buffer.index
                    var limit = buffer.count
                    if (position >= limit) {
                        out[0] = String(result)
                        return
                    }
                    decodeCounter = (decodeToggle + 121) % 128
                    limit--
                    result[position] = (table!![chars[limit - position].code - offset].code - intValue).toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = buffer
                        args[0] = buffer
                        val cache = ReflectionCache.methodCache
                        var method = cache[-1135964978]
                        // The class arguments are computed differently from the forward path, but
                        // both use cache key -1135964978, so whichever path runs first stores the
                        // method the other reuses.
                        if (method == null) {
                            val first = (ViewConfiguration.getPressedStateDuration() shr 16) + 20
                            val second = (AndroidCharacter.getMirror('0').code + 40149).toChar()
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            // The third argument is 912 plus the sign of elapsedRealtimeNanos.
                            val cls = ReflectionCache.resolveClass(first, second,
                                    (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 912) as Class<*>
                            val minusOne: Byte = -1
                            method = cls.getMethod(decodeName(19, minusOne.toShort(), (minusOne + 1).toByte()), Any::class.java, Any::class.java)
                            cache.put(-1135964978, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (exception: Throwable) {
                        throw exception.cause ?: exception
                    }
                }
            }

            // buffer.index is reset from the local position on each pass, and position advances
            // only in the even-parity branch.
            var position = 0
            buffer.count = indices!!.size
            val result = CharArray(buffer.count)
            while (true) {
                buffer.index = position
                position = buffer.index
                var limit = buffer.count
                if (position >= limit) {
                    break
                }
                val step = decodeToggle + 15
                decodeCounter = step % 128
                if (step % 2 != 0) {
                    result[position] = (table!![indices[limit % 1 * position] % offset].code % intValue).toChar()
                    continue
                }
                limit--
                result[position] = (table!![indices[limit - position] - offset].code - intValue).toChar()
                position++
            }
            // The indices path stores its result only after the loop exits.
            out[0] = String(result)
        }
    }
}
