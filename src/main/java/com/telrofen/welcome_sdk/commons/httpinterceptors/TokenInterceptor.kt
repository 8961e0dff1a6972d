/*
 * Works as an OkHttp interceptor that adds authentication headers to outgoing requests and turns
 * some 403 replies into ApiKeyRotationException. In login selfie mode, a request whose URL
 * contains a decoded marker is answered locally with a 200 response and never reaches
 * chain.proceed. Otherwise the request is rebuilt: it gets a header carrying ApiConfig.converter
 * when shouldSkipAuth returns true, and always a second header carrying ApiConfig.encodedChars.
 * Header names, markers and response parts come from decodeString and decodeShifted, which call
 * methods looked up by reflection through DecodeTables under names built by Copy. The companion's
 * counters are shared by all these calls.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.ApiConfig
import com.telrofen.welcome_sdk.commons.exceptions.ApiKeyRotationException
import com.telrofen.welcome_sdk.commons.utils.StringUtils
import com.telrofen.welcome_sdk.modules.SelfieScan
import com.strings.decoder.CharDecoder
import com.strings.decoder.DecodeState
import com.strings.decoder.tables.DecodeTables
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException
import java.lang.reflect.Method
import java.net.HttpURLConnection

class TokenInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // toggleIndex starts at 0, so the first call gives counter 43, which is odd; toggle
        // becomes 43 and the request is handled by the code below.
        val counter = toggleIndex + 43
        toggle = counter % 128
        if (counter % 2 == 0) {
            chain.request()
            isLoginSelfieMode()
            throw NullPointerException()
        }
        val request = chain.request()

        // A matching request gets a response built around the original request, so OkHttp can pair
        // it with the call even though no network exchange happens.
        if (isLoginSelfieMode()) {
            val urlString = request.url.toString()
            val substringOut = arrayOfNulls<Any>(1)
            // Each decode call fills slot 0 of a fresh one-element array, and the cast that
            // follows relies on decodeString having reached its final assignment.
            decodeString("", android.os.Process.getGidForName("") + 1, substringOut)
            if (urlString.contains((substringOut[0] as String).intern())) {
                val responseBuilder = Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(HttpURLConnection.HTTP_OK)
                val messageOut = arrayOfNulls<Any>(1)
                decodeString("", View.MeasureSpec.getSize(0), messageOut)
                val messageBuilder = responseBuilder.message((messageOut[0] as String).intern())
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                // elapsedRealtimeNanos counts from boot, so on a running device the sign is 1 and
                // the key passed below is 0.
                val nanosSign = if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1
                val typeOut = arrayOfNulls<Any>(1)
                decodeString("", nanosSign - 1, typeOut)
                // toMediaTypeOrNull gives null for a string it cannot parse, and toResponseBody
                // accepts that null as the content type.
                val mediaType = (typeOut[0] as String).intern().toMediaTypeOrNull()
                val bodyOut = arrayOfNulls<Any>(1)
                decodeString("", ExpandableListView.getPackedPositionGroup(0L), bodyOut)
                return messageBuilder
                    .body((bodyOut[0] as String).intern().toResponseBody(mediaType))
                    .build()
            }
        }

        // The builder starts as a copy of the original request, so the headers set below are added
        // to the ones it already has.
        val builder = request.newBuilder()
        // A true result needs three things: the SDK is not on an external token, this is not a
        // login selfie call with a blank converter, and the path is not excluded.
        if (shouldSkipAuth(request.url)) {
            toggleIndex = (toggle + 25) % 128
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            val cpuTimeSign = if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1
            val headerOut = arrayOfNulls<Any>(1)
            // The key is 1 minus the sign of the process CPU time, so it is 0 once any CPU time
            // has been recorded.
            decodeString("", 1 - cpuTimeSign, headerOut)
            val headerKey = (headerOut[0] as String).intern()
            val tokenValue = ApiConfig.converter
            // header replaces any existing value under the same name, while addHeader further down
            // appends another value.
            builder.header(headerKey, tokenValue)
        }

        val secondHeaderOut = arrayOfNulls<Any>(1)
        // offset evaluates to 280 and length to 11, since Color.rgb(0, 0, 0) is -16777216; thread
        // ids below 2^22 give a shift of 5.
        decodeShifted(
            280 - View.MeasureSpec.makeMeasureSpec(0, 0),
            Color.rgb(0, 0, 0) + 16777227,
            true,
            (android.os.Process.myTid() shr 22) + 5,
            "",
            secondHeaderOut
        )
        val secondHeaderKey = (secondHeaderOut[0] as String).intern()

        // method(request.method, request.body) sets the original method and body again on the
        // rebuilt request, so only the headers differ from the incoming one.
        val finalRequest = builder
            .addHeader(secondHeaderKey, ApiConfig.encodedChars)
            .method(request.method, request.body)
            .build()

        val response = chain.proceed(finalRequest)

        // Only a 403 is inspected. Even then the response is returned as it is when an external
        // token is in use or the original URL's path is excluded.
        if (response.code == HttpURLConnection.HTTP_FORBIDDEN) {
            toggle = (toggleIndex + 21) % 128
            val external = IncodeWelcome.instance.isExternalTokenUsed
            if (!external && !isPathExcluded(request.url)) {
                throw ApiKeyRotationException()
            }
        }

        return response
    }

    companion object {
        // Branch counters kept in step by every method of this class
        private var toggle: Int = 1
        private var toggleIndex: Int = 0

        /**
         * This second pair of counters is read and written only by decodeString and decodeShifted.
         */
        private var guardCounter = 1
        private var guardIndex = 0

        /**
         * Copy reads these bytes to build reflective method names, and decodeShifted reads index 3
         * for one of them; initKeys sets the array.
         */
        private var keyBytes: ByteArray? = null

        private var keySeed: Int = 0

        /**
         * xorKey is xored with a constant to form the key for CharDecoder.decode, and it is also
         * passed as the seed to the per-character method in decodeString.
         */
        private var xorKey = -6652696670898048705L

        /**
         * Passed as the seed argument to the per-character method in decodeShifted.
         */
        private var seedValue = -581663216

        init {
            // Runs when the companion is initialised, so keyBytes and keySeed are set before any
            // decode helper reads them.
            initKeys()
        }

        @JvmStatic
        private fun initKeys() {
            keyBytes = byteArrayOf()
            keySeed = 118
        }

        /**
         * Returns true only when no external token is used, the call is not a login selfie call
         * with a blank converter, and isPathExcluded is false. Every other case returns false.
         */
        private fun shouldSkipAuth(url: HttpUrl): Boolean {
            val loginWithoutToken: Boolean
            if (isLoginSelfieMode() && StringUtils.isBlank(ApiConfig.converter)) {
                toggleIndex = (toggle + 75) % 128
                loginWithoutToken = true
            } else {
                loginWithoutToken = false
            }

            val external = IncodeWelcome.instance.isExternalTokenUsed
            if (!external) {
                val counter = toggleIndex + 83
                toggle = counter % 128
                if (counter % 2 == 0) {
                    throw NullPointerException()
                }
                if (!loginWithoutToken && !isPathExcluded(url)) {
                    toggle = (toggleIndex + 5) % 128
                    return true
                }
            }
            return false
        }

        /**
         * Returns true only when internalConfig is non-null and its selfieMode is
         * SelfieScan.Mode.LOGIN; a null config or a null mode gives false. Each call also moves
         * both toggles, so calling it from both intercept and shouldSkipAuth changes the counters
         * that later branches see.
         */
        private fun isLoginSelfieMode(): Boolean {
            toggleIndex = (toggle + 23) % 128
            val config = IncodeWelcome.instance.internalConfig
            if (config != null) {
                val counter = toggleIndex + 31
                toggle = counter % 128
                if (counter % 2 == 0) {
                    config.selfieMode
                    throw NullPointerException()
                }
                val selfieMode = config.selfieMode
                if (selfieMode != null) {
                    if (selfieMode == SelfieScan.Mode.LOGIN) {
                        val loginCounter = toggle + 121
                        toggleIndex = loginCounter % 128
                        if (loginCounter % 2 != 0) {
                            throw NullPointerException()
                        }
                        return true
                    }
                    return false
                }
            }
            return false
        }

        private fun isPathExcluded(url: HttpUrl): Boolean {
            toggle = (toggleIndex + 29) % 128
            // URL.getPath leaves out the query string, so a marker that appears only in query
            // parameters does not count.
            val path = url.toUrl().path
            val substringOut = arrayOfNulls<Any>(1)
            // getOffsetBefore with offset 0 returns 0, so the key is 0.
            decodeString("", TextUtils.getOffsetBefore("", 0), substringOut)
            val containsPath = path.contains((substringOut[0] as String).intern())
            val counter = toggleIndex + 41
            toggle = counter % 128
            if (counter % 2 == 0) {
                throw NullPointerException()
            }
            return containsPath
        }

        // Decodes an encoded string constant and stores it in out[0]
        private fun decodeString(encoded: String?, key: Int, out: Array<Any?>) {
            val encodedChars = encoded?.toCharArray()
            val decoder = CharDecoder()
            // The decoded array carries a four-char prefix: the loop starts at index 4, and each
            // later char is xored with the prefix char at index % 4.
            val chars = CharDecoder.decode(xorKey xor -0x2DE9CE4999426B83L, encodedChars, key)
            // Nothing in this method increments decoder.index, so the loop relies on the second
            // reflective call, which receives decoder, to move it forward until it reaches
            // chars.size.
            decoder.index = 4
            while (true) {
                val index = decoder.index
                if (index >= chars.size) {
                    break
                }
                guardCounter = (guardIndex + 77) % 128
                val offset = index - 4
                decoder.offset = offset
                // For example, at index 6 the char is xored with chars[2], and an offset of 2 is
                // passed alongside it.
                val mixed = (chars[index].code xor chars[index % 4].code).toLong()
                val offsetLong = offset.toLong()
                val seed = xorKey
                val charValue = try {
                    val cache = DecodeTables.methodCache
                    // Lookups are cached in DecodeTables.methodCache under a fixed int key, so
                    // loadClass and getMethod run only when that key is missing.
                    var method = cache[1366391711]
                    if (method == null) {
                        val decoderClass = DecodeTables.loadClass(
                            ExpandableListView.getPackedPositionChild(0L) + 19,
                            (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                            Color.alpha(0) + 564
                        ) as Class<*>
                        val zero: Byte = 0
                        method = decoderClass.getMethod(
                            Copy(zero.toInt(), zero.toShort(), zero),
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType
                        )
                        cache[1366391711] = method
                    }
                    (method as Method).invoke(null, mixed, offsetLong, seed) as Char
                } catch (e: Throwable) {
                    // Reflection wraps failures in InvocationTargetException. Rethrowing the cause
                    // passes the underlying exception on, and e itself is thrown when it has no
                    // cause, as with lookup failures.
                    throw e.cause ?: e
                }
                chars[index] = charValue
                try {
                    val cache = DecodeTables.methodCache
                    var method = cache[1620781711]
                    if (method == null) {
                        val decoderClass = DecodeTables.loadClass(
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 19,
                            (44892 - TextUtils.getOffsetAfter("", 0)).toChar(),
                            169 - (KeyEvent.getMaxKeyCode() shr 16)
                        ) as Class<*>
                        val zero: Byte = 0
                        method = decoderClass.getMethod(
                            Copy(zero.toInt(), (zero.toInt() or 6).toShort(), zero),
                            Any::class.java,
                            Any::class.java
                        )
                        cache[1620781711] = method
                    }
                    (method as Method).invoke(null, decoder, decoder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The four prefix chars are dropped, so the result has chars.size - 4 characters.
            val decoded = String(chars, 4, chars.size - 4)
            val counter = guardCounter + 27
            guardIndex = counter % 128
            if (counter % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            out[0] = decoded
        }

        // Decodes an encoded string constant, optionally rotated and reversed, into out[0]
        private fun decodeShifted(
            offset: Int,
            length: Int,
            reverse: Boolean,
            shift: Int,
            encoded: String?,
            out: Array<Any?>
        ) {
            guardCounter = (guardIndex + 67) % 128
            val encodedChars = encoded?.toCharArray()
            val state = DecodeState()
            // Each of the length output chars is encodedChars[index] plus offset, replaced by the
            // reflective result for that value and seedValue. encodedChars must therefore hold at
            // least length chars.
            var chars = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= length) {
                    break
                }
                state.current = encodedChars!![index]
                val shifted = (offset + state.current.code).toChar()
                chars[index] = shifted
                val seed = seedValue
                val charValue = try {
                    val cache = DecodeTables.methodCache
                    var method = cache[-815497921]
                    if (method == null) {
                        val decoderClass = DecodeTables.loadClass(
                            20 - Color.argb(0, 0, 0, 0),
                            (60028 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                            1131 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                        ) as Class<*>
                        // The name for this lookup depends on keyBytes[3], used both as Copy's
                        // base and, minus 5, as its size.
                        val keyByte = keyBytes!![3]
                        method = decoderClass.getMethod(
                            Copy(0, keyByte.toShort(), (keyByte - 5).toByte()),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[-815497921] = method
                    }
                    (method as Method).invoke(null, shifted.code, seed) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                chars[index] = charValue
                // As in decodeString, state is handed to a reflective call, and the loop relies on
                // that call to advance state.index.
                try {
                    val cache = DecodeTables.methodCache
                    var method = cache[-1693803558]
                    if (method == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val volumeSign = if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1
                        val decoderClass = DecodeTables.loadClass(
                            19 - TextUtils.getOffsetBefore("", 0),
                            (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                            206 - volumeSign
                        ) as Class<*>
                        val zero: Byte = 0
                        method = decoderClass.getMethod(
                            Copy(zero.toInt(), (zero.toInt() or 7).toShort(), zero),
                            Any::class.java,
                            Any::class.java
                        )
                        cache[-1693803558] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // This rotates left by shift. With length 5 and shift 2, abcde becomes cdeab: the
            // first shift chars move to the end and the rest move to the front. The shift must not
            // exceed length.
            if (shift > 0) {
                state.shift = shift
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                System.arraycopy(copy, 0, chars, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, chars, 0, length - state.shift)
            }

            // Reversal fills a new array, and in both branches state is passed to the method
            // cached under -1693803558, the same one that advances the first loop. The else branch
            // copies from the end, so abc becomes cba.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                guardIndex = (guardCounter + 35) % 128
                while (true) {
                    val index = state.index
                    if (index >= length) {
                        // chars is swapped for the reversed array only after every slot has been
                        // filled.
                        chars = reversed
                        break
                    }
                    val counter = guardCounter + 13
                    guardIndex = counter % 128
                    if (counter % 2 != 0) {
                        reversed[index] = chars[0]
                        try {
                            val cache = DecodeTables.methodCache
                            var method = cache[-1693803558]
                            if (method == null) {
                                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                                val packedSign = if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1
                                val decoderClass = DecodeTables.loadClass(
                                    ImageFormat.getBitsPerPixel(0) + 20,
                                    View.MeasureSpec.getSize(0).toChar(),
                                    206 - packedSign
                                ) as Class<*>
                                val zero: Byte = 0
                                method = decoderClass.getMethod(
                                    Copy(zero.toInt(), (zero.toInt() or 7).toShort(), zero),
                                    Any::class.java,
                                    Any::class.java
                                )
                                cache[-1693803558] = method
                            }
                            (method as Method).invoke(null, state, state)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        reversed[index] = chars[length - index - 1]
                        try {
                            val cache = DecodeTables.methodCache
                            var method = cache[-1693803558]
                            if (method == null) {
                                val decoderClass = DecodeTables.loadClass(
                                    19 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                                    TextUtils.getOffsetBefore("", 0).toChar(),
                                    206 - (ViewConfiguration.getPressedStateDuration() shr 16)
                                ) as Class<*>
                                val zero: Byte = 0
                                method = decoderClass.getMethod(
                                    Copy(zero.toInt(), (zero.toInt() or 7).toShort(), zero),
                                    Any::class.java,
                                    Any::class.java
                                )
                                cache[-1693803558] = method
                            }
                            (method as Method).invoke(null, state, state)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
            }
            out[0] = String(chars)
        }

        // Builds a reflective method name from the key bytes
        private fun Copy(keyOffset: Int, base: Short, size: Byte): String {
            val key = keyBytes
            // The name has size * 3 + 1 bytes. The first byte is base + 99, and each later one is
            // the previous value minus the next key byte, starting at keyBytes[4 - keyOffset * 4].
            // Size 0 gives a single byte and reads no key bytes.
            val lastIndex = size * 3
            var keyIndex = 3 - keyOffset * 4
            var value = base + 99
            val bytes = ByteArray(lastIndex + 1)
            var index = 0
            // When keyBytes is null, the first byte is lastIndex - (base + 99) instead.
            if (key == null) {
                value = lastIndex - value
            }
            val decoded: String
            while (true) {
                // toByte keeps only the low 8 bits, so running values outside -128..127 wrap
                // around.
                bytes[index] = value.toByte()
                if (index == lastIndex) {
                    // ISO-8859-1 maps each byte to exactly one char, so the name has lastIndex + 1
                    // characters.
                    decoded = bytes.toString(Charsets.ISO_8859_1)
                    break
                } else
                index++
                keyIndex++
                value = value + -key!![keyIndex]
            }
            return decoded
        }
    }
}
