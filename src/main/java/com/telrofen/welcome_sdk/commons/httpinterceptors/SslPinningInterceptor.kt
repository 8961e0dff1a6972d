/*
 * Checks NetworkUtils on each request and takes one of two paths. On the first path, it notifies
 * the SSL pinning failure listener and returns a locally built 495 response without sending the
 * request. On the other, it may notify the listener and then lets the request proceed. Either
 * notification sets NetworkUtils.isSSLPinningFailedCallbackTriggered to true. The response text
 * comes from the companion's encode, which runs 16 mixing rounds over each pair of characters
 * through a method resolved by ReflectionCache; the companion's init block prepares encodedBytes
 * first.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors

import androidx.compose.runtime.internal.StabilityInferred
import com.decoder.runtime.DecodeCursor
import com.decoder.runtime.tables.ReflectionCache
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.utils.NetworkUtils
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException
import java.lang.reflect.Method

@StabilityInferred(parameters = 0)
class SslPinningInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The listener may be null; the ?. calls then skip the notification, but the triggered
        // flag is still set.
        val sslPinningFailedListener = IncodeWelcome.getInstance().sslPinningFailedListener
        // The error path takes priority: hasToTriggerCallback is consulted only when
        // hasToTriggerCallbackAndProceedWithError returns false.
        return if (NetworkUtils.hasToTriggerCallbackAndProceedWithError()) {
            sslPinningFailedListener?.onSSLPinningFailed()
            NetworkUtils.isSSLPinningFailedCallbackTriggered = true
            // Synthetic response reporting the SSL pinning failure
            val body = arrayOfNulls<Any>(1)
            encode("", 2, body)
            val message = arrayOfNulls<Any>(1)
            encode("", 21, message)
            // chain.proceed is never called here; the built response carries the caller's own
            // request and a body with no media type.
            Response.Builder().code(495).protocol(Protocol.HTTP_2)
                .body((body[0] as String).intern().toResponseBody(null))
                .message((message[0] as String).intern()).request(chain.request())
                .build()
        } else {
            if (NetworkUtils.hasToTriggerCallback()) {
                sslPinningFailedListener?.onSSLPinningFailed()
                NetworkUtils.isSSLPinningFailedCallbackTriggered = true
            }
            chain.proceed(chain.request())
        }
    }

    companion object {
        private var encodedBytes: ByteArray? = null

        private var encodedSeed = 0

        /**
         * key1 and key3 are XORed with a fixed 64-bit constant and truncated to a char before use,
         * while key2 and key4 are passed unchanged to the reflective method.
         */
        private val key1 = '\udcbd'
        private val key2 = '\u78ef'
        private val key3 = '\u55f6'
        private val key4 = '\u19c5'

        init {
            initEncode()
        }

        /**
         * Decodes an obfuscated string into `out[0]` by running 16 reflective rounds over each pair of chars and
         * keeping the first [length] chars of the result.
         */
        @JvmStatic
        private fun encode(encoded: String?, length: Int, out: Array<Any?>) {
            val chars = encoded?.toCharArray()

            val cursor = DecodeCursor()
            // Input is read two chars at a time, so its length must be even; the result has the
            // same size, and only its first length chars are kept.
            val result = CharArray(chars!!.size)
            cursor.index = 0
            val block = CharArray(2)

            while (cursor.index < chars.size) {
                val position = cursor.index
                block[0] = chars[position]
                block[1] = chars[position + 1]

                // sum drops by 40503 each round as Int arithmetic, e.g. 58224, then 17721, then
                // -22782.
                var sum = 58224
                var round = 0
                while (round < 16) {
                    val intType = Int::class.javaPrimitiveType
                    val right = block[1]
                    val left = block[0]
                    val mixed = (left.code + sum) xor
                        ((left.code shl 4) + (key3.code.toLong() xor 0xa6b177bc10828712uL.toLong()).toInt().toChar().code)
                    val shifted = left.code ushr 5
                    // block[1] is replaced first, and the second half-round then reads the new
                    // block[1], so these two steps cannot be swapped.
                    block[1] = try {
                        val cache = ReflectionCache.cache
                        var method = cache[-638041110]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(17, '\u0000', 17) as Class<*>)
                                .getMethod("", intType, intType, intType, intType)
                            cache[-638041110] = method
                        }
                        (method as Method).invoke(null, right.code, mixed, shifted, key4.code) as Char
                    } catch (e: Throwable) {
                        // Rethrows the cause so the original exception surfaces instead of the
                        // reflection wrapper.
                        throw e.cause ?: e
                    }

                    val left2 = block[0]
                    val mixed2 = (block[1].code + sum) xor
                        ((block[1].code shl 4) + (key1.code.toLong() xor 0xa6b177bc10828712uL.toLong()).toInt().toChar().code)
                    val shifted2 = block[1].code ushr 5
                    block[0] = try {
                        val cache = ReflectionCache.cache
                        var method = cache[-638041110]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(17, '\u0000', 17) as Class<*>)
                                .getMethod("", intType, intType, intType, intType)
                            cache[-638041110] = method
                        }
                        (method as Method).invoke(null, left2.code, mixed2, shifted2, key2.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }

                    sum -= 40503
                    round++
                }

                // The pair is written at the current cursor position before the cursor is
                // advanced.
                result[cursor.index] = block[0]
                result[cursor.index + 1] = block[1]

                // Advances the cursor to the next pair
                try {
                    val cache = ReflectionCache.cache
                    var method = cache[1933128352]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(19, '\u0000', 1190) as Class<*>
                        // The same byte of encodedBytes is used for all three arguments of
                        // decodeMethodName.
                        val first = encodedBytes!![1]
                        method = cls.getMethod(
                            decodeMethodName(first.toInt(), first.toShort(), first.toInt()),
                            Any::class.java,
                            Any::class.java,
                        )
                        cache[1933128352] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // length must not exceed the input size, or the String constructor throws.
            out[0] = String(result, 0, length)
        }

        @JvmStatic
        private fun decodeMethodName(first: Int, second: Short, third: Int): String {
            // Builds a name of third*4+1 bytes starting at 109 - second*3, adding bytes[index] for
            // each later byte, with index starting at first*4+4; for a one-byte name the table is
            // never read.
            var value = 109 - second * 3
            val size = third * 4 + 1
            var index = first * 4 + 4
            val bytes = encodedBytes
            val decoded = ByteArray(size)
            var position = 0
            // With no table present, the start value becomes size plus the start index, and the
            // index moves one further.
            if (bytes == null) {
                val start = index
                index++
                value = size + start
            }
            while (true) {
                val next = position + 1
                decoded[position] = value.toByte()
                if (next == size) {
                    return String(decoded, Charsets.ISO_8859_1)
                }
                val step = bytes!![index]
                index++
                value += step
                position = next
            }
        }

        @JvmStatic
        private fun initEncode() {
            // Sets encodedBytes to a non-null array during class initialization, before any
            // request can reach encode.
            encodedBytes = byteArrayOf()
            encodedSeed = 138
        }
    }
}
