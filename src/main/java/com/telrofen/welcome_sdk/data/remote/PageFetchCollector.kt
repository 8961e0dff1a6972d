/*
 * Fetches one page of documents and turns the outcome into a single emitted ApiResult.
 * PageFetchCollector is a suspend function object: a Flow builder calls invoke, which gets the API
 * from WelcomeApiClient.dispatch, downloads the body for pageKey, parses it with the supplied
 * JsonParser and logs the parsed value. The log format string is built at runtime by decodeString,
 * which depends on reflected per-character transforms and on the companion's shared scrambleTable
 * and scrambleKey. decodeText builds the reflected method names, so initScramble must run (from
 * the companion init) before either helper is used.
 */
package com.telrofen.welcome_sdk.data.remote

import android.graphics.Color
import android.graphics.PointF
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.data.remote.api.DocumentApi
import com.telrofen.welcome_sdk.data.remote.beans.JsonParser
import com.telrofen.welcome_sdk.data.remote.beans.PageResult
import com.protection.decode.DecodeState4
import com.protection.decode.tables.ReflectionCache
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import timber.log.Timber
import java.lang.reflect.Method

/**
 * Flow body that fetches the response for [pageKey], parses it with [request]
 * and emits either the parsed result or the failure.
 */
class PageFetchCollector(
    private val request: JsonParser<PageResult>,
    private val pageKey: String,
) : suspend (FlowCollector<ApiResult<PageResult>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ApiResult<PageResult>>) {
        val result: ApiResult<PageResult> = try {
            // dispatch returns Any, so a wrong type surfaces as a ClassCastException, which the
            // catch below turns into a Failure like any network or parse error.
            val api = WelcomeApiClient.dispatch(
                arrayOfNulls<Any>(0),
                468677057,
                -468677056,
                System.currentTimeMillis().toInt()
            ) as DocumentApi
            val body: ResponseBody = api.getUnsignedDocuments(pageKey)
            val parsed = request.parse(body)
            // PointF.length(0, 0) is 0.0, so the sign expression below is 0 and the requested
            // length is 0 + 19 = 19 characters.
            val length = PointF.length(0.0f, 0.0f)
            val message = arrayOfNulls<Any>(1)
            decodeString(
                KeyEvent.keyCodeFromString("") + 170,
                (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 19,
                true,
                1 - KeyEvent.getDeadChar(0, 0),
                "",
                message
            )
            // The built string is the Timber format and parsed is its argument; intern makes
            // repeated calls share one String instance.
            Timber.d((message[0] as String).intern(), parsed)
            ApiResult.Success(parsed)
        } catch (e: Exception) {
            // Only Exception subclasses are converted; an Error thrown anywhere above escapes
            // invoke without anything being emitted.
            Timber.e(e)
            ApiResult.Failure(e)
        }

        // Emission sits outside the try, so a failure inside the downstream collector propagates
        // to the caller instead of being reported as ApiResult.Failure.
        collector.emit(result)
    }

    companion object {
        /**
         * Set by initScramble and read by decodeText as a table of byte deltas.
         */
        private var scrambleTable: ByteArray? = null

        /**
         * Only its low three bits are used: 25 and 7 = 1, which gives decodeText a base of 1 and a
         * count of 0.
         */
        private var scrambleKey = 0

        /**
         * counterA and counterB are updated as the decoders run, always modulo 128, so they stay
         * within 0..127, and they are never used in any returned value.
         */
        private var counterA = 0

        private var counterB = 1

        private var seed = -581662993

        /**
         * Runs when the companion is first initialised, so the table and key are ready before any
         * decode call.
         */
        init {
            initScramble()
        }

        @JvmStatic
        private fun initScramble() {
            scrambleTable = byteArrayOf()

            run { scrambleKey = 25 }
        }

        /**
         * Decodes [text] into `out[0]`. The per-character transforms are looked up
         * reflectively and cached in [ReflectionCache.methodCache].
         */
        @Throws(Throwable::class)
        @JvmStatic
        private fun decodeString(offset: Int, length: Int, reverse: Boolean, shift: Int, text: String?, out: Array<Any?>) {
            // Each character is first shifted by offset, then replaced by the result of a
            // reflected static (Int, Int) -> Char method that is given the seed.
            counterB = (counterA + 89) % 128
            val chars = text?.toCharArray()
            val state = DecodeState4()
            var result = CharArray(length)
            state.endpoint = 0
            lateinit var failure: Throwable
            loop@ while (true) {
                val index = state.endpoint
                if (index < length) {
                    state.label = chars!![index]
                    val mixed = (offset + state.label.code).toChar()
                    result[index] = mixed
                    // Reflected methods are looked up once per integer key and stored in the
                    // shared cache; later calls skip loadClass and getMethod entirely.
                    val cache = ReflectionCache.methodCache
                    val charValue: Char
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = seed
                        args[0] = mixed.code
                        var method = cache[-815497921]
                        if (method == null) {
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val cls = ReflectionCache.loadClass(
                                21 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                                (KeyEvent.getModifierMetaStateMask().toByte() + 60030).toChar(),
                                1131 - View.combineMeasuredStates(0, 0)
                            ) as Class<*>
                            val high = (scrambleKey and 7).toByte()
                            val low = (high - 1).toByte()
                            method = cls.getMethod(
                                decodeText(high, low.toShort(), low.toInt()),
                                Integer.TYPE,
                                Integer.TYPE
                            )
                            cache[-815497921] = method
                        }
                        // The receiver is null, so the looked-up method must be static; any
                        // exception it throws is caught below and kept as failure.
                        charValue = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        failure = e
                        break
                    }
                    // Overwrites the offset-only character stored just above with the transformed
                    // one.
                    result[index] = charValue
                    // Nothing in this loop increments state.endpoint; it moves forward only
                    // through this reflected call, which receives the state as both arguments.
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        var method = cache[-1693803558]
                        if (method == null) {
                            val cls = ReflectionCache.loadClass(
                                TextUtils.indexOf("", "", 0, 0) + 19,
                                (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                                TextUtils.lastIndexOf("", '0', 0) + 207
                            ) as Class<*>
                            val high = 0.toByte()
                            val low = high
                            method = cls.getMethod(
                                decodeText(high, low.toShort(), low.toInt()),
                                Any::class.java,
                                Any::class.java
                            )
                            cache[-1693803558] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        failure = e
                        break
                    }
                    counterB = (counterA + 95) % 128
                    continue
                }
                // Rotates the result left by shift: with length 5 and shift 2, "abcde" becomes
                // "cdeab". A shift larger than length makes arraycopy throw.
                if (shift > 0) {
                    state.shift = shift
                    val cs2 = CharArray(length)
                    System.arraycopy(result, 0, cs2, 0, length)
                    val d1 = state.shift
                    System.arraycopy(cs2, 0, result, length - d1, d1)
                    val d2 = state.shift
                    System.arraycopy(cs2, d2, result, 0, length - d2)
                }
                // Builds the mirror image into a new array, for example "cdeab" becomes "baedc".
                // Like the first loop, it depends on the reflected call to advance state.endpoint.
                if (reverse) {
                    val shifted = CharArray(length)
                    state.endpoint = 0
                    while (true) {
                        val position = state.endpoint
                        if (position >= length) {
                            result = shifted
                            break
                        }
                        counterB = (counterA + 13) % 128
                        shifted[position] = result[length - position - 1]
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = state
                            args[0] = state
                            val cache = ReflectionCache.methodCache
                            var method = cache[-1693803558]
                            if (method == null) {
                                val cls = ReflectionCache.loadClass(
                                    19 - TextUtils.indexOf("", "", 0, 0),
                                    (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                                    Color.red(0) + 206
                                ) as Class<*>
                                val high = 0.toByte()
                                val low = high
                                method = cls.getMethod(
                                    decodeText(high, low.toShort(), low.toInt()),
                                    Any::class.java,
                                    Any::class.java
                                )
                                cache[-1693803558] = method
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            failure = e
                            // Leaves the outer loop directly, skipping the return, so control
                            // reaches the rethrow code.
                            break@loop
                        }
                    }
                }
                val s1 = String(result)
                counterA = (counterB + 39) % 128
                out[0] = s1
                return
            }
            // Reflection wraps target exceptions, so the underlying cause is rethrown when one
            // exists; otherwise the caught throwable itself is thrown.
            val cause = failure.cause
            if (cause != null) {
                throw cause
            }
            throw failure
        }

        /** Builds a reflective method name from [scrambleTable]. */
        @Throws(NullPointerException::class)
        @JvmStatic
        private fun decodeText(base: Byte, count: Short, start: Int): String {
            // Each step of start and count is scaled by four, so the result has 1 - 4 * count
            // bytes; with count 0 the loop writes one byte and returns without reading the table.
            var source = start * 4 + 4
            val scaled = count * 4
            val table = scrambleTable
            var value = 106 - base * 2
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            var position: Int
            // With no table, the starting value also absorbs the source index. Any further step
            // then dereferences the null table, which is why NullPointerException is declared.
            if (table == null) {
                val first = source
                position = 0
                source++
                value += first
            } else {
                position = 0
            }
            // Every byte after the first is the previous byte plus the next table delta, a running
            // sum that is truncated to eight bits when stored.
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    // ISO-8859-1 maps each byte to exactly one character, so the string length
                    // equals the array length.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                val delta = table!![source]
                source++
                value += delta
            }
        }
    }

}
