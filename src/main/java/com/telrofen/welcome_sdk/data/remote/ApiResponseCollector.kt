/*
 * Fetches the signed documents for a path through an API object returned by
 * WelcomeApiClient.dispatch, parses the body with the injected JsonParser, and emits one ApiResult
 * to the flow collector. On success the parsed value is logged with a message built by
 * decodeString. decodeString walks the companion char table and, for each character, calls static
 * helpers found by reflection and cached in ReflectionCache.methodCache under fixed integer keys.
 * The companion fields are shared, mutable state for every instance.
 */
package com.telrofen.welcome_sdk.data.remote

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.data.remote.api.DocumentApi
import com.telrofen.welcome_sdk.data.remote.beans.JsonParser
import com.telrofen.welcome_sdk.data.remote.beans.PageResult
import com.protection.reflect.IndexHolder
import com.protection.reflect.cache.ReflectionCache
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import timber.log.Timber
import java.lang.reflect.Method
import kotlin.math.sign

internal class ApiResponseCollector(
    private val request: JsonParser<PageResult>,
    private val path: String
) {
    suspend fun startCollection(collector: FlowCollector<ApiResult<PageResult>>) {
        // Any Exception thrown by dispatch, the request, parsing or logging becomes a Failure, so
        // the collector gets one emission per call. Throwables that are not Exceptions propagate
        // to the caller.
        val result: ApiResult<PageResult> = try {
            val api = WelcomeApiClient.dispatch(emptyArray(), 468677057, -468677056, System.currentTimeMillis().toInt()) as DocumentApi?
                ?: throw UninitializedPropertyAccessException("lateinit property  has not been initialized")
            // If the call returns something that is not a ResponseBody, the cast throws
            // ClassCastException, which is also wrapped as a Failure.
            val body = api.getSignedDocuments(path) as ResponseBody
            val response = request.parse(body)
            // The message is decoded on every successful call, so each success pays for the
            // reflection lookups.
            Timber.d(
                decodeString(
                    1 - ViewConfiguration.getGlobalActionKeyTimeout().sign,
                    SystemClock.elapsedRealtime().sign + 18,
                    (Process.myPid() shr 22).toChar()
                ).intern(),
                response
            )
            ApiResult.Success(response)
        } catch (e: Exception) {
            Timber.e(e)
            ApiResult.Failure(e)
        }
        // emit sits outside the try, so an exception from the downstream collector reaches the
        // caller and is not wrapped.
        collector.emit(result)
    }

    companion object {

        private var decodeTable: ByteArray? = byteArrayOf()
        private var decodeSeed = 191
        private var stateA = 0
        private var stateB = 1
        private var charTable = charArrayOf()
        private var seedKey = 1089403681890076368L

        // Builds a method name from the byte table, one byte per character.
        private fun decryptString(start: Byte, offset: Byte, count: Byte): String {
            val table = decodeTable
            // The output length is count * 4 + 1 bytes. With count 0, the loop stores only the
            // initial value and breaks before it reads the table, which gives a one-character
            // name.
            val last = count * 4
            var position = offset + 4
            var value = 102 + start
            val out = ByteArray(last + 1)
            var index = -1

            // When the table is null, the running value is first lowered by last.
            if (table == null) {
                value += -last
            }
            while (true) {
                index++
                position++
                out[index] = value.toByte()
                if (index == last) {
                    break
                }
                // Each later byte is the previous value minus the next table entry. The reads
                // start at offset + 5.
                value += -table!![position]
            }
            // ISO_8859_1 maps each byte to one char, so the string length equals the byte count.
            return String(out, Charsets.ISO_8859_1)
        }
    }

    /**
     * On a cache miss, this resolves a class, looks up a static method that takes two Objects, and
     * stores it under key. Later calls skip the lookup. The null receiver requires the method to
     * be static.
     */
    private fun invokeCached(key: Int, mask: Int, args: Array<Any>) {
        val cache = ReflectionCache.methodCache
        var cached = cache[key]
        if (cached == null) {
            val targetClass = ReflectionCache.resolveClass(
                20 - ViewConfiguration.getGlobalActionKeyTimeout().sign,
                (SystemClock.elapsedRealtimeNanos().sign - 1).toChar(),
                712 - Process.getGidForName("")
            ) as Class<*>
            // With mask 9, decodeSeed 191 gives a start of 191 and 9 = 9. Offset -1 gives a count
            // of 0.
            val start = (decodeSeed and mask).toByte()
            val offset = -1
            cached = targetClass.getMethod(
                decryptString(start, offset.toByte(), (offset + 1).toByte()),
                Any::class.java,
                Any::class.java
            )
            cache[key] = cached
        }
        (cached as Method).invoke(null, *args)
    }

    private fun invokeCachedLong(key: Int, arg: Int): Long {
        val cache = ReflectionCache.methodCache
        var cached = cache[key]
        if (cached == null) {
            val targetClass = ReflectionCache.resolveClass(
                (ViewConfiguration.getTapTimeout() shr 16) + 18,
                ((ViewConfiguration.getPressedStateDuration() shr 16) + 27884).toChar(),
                545 - TextUtils.indexOf("", '0', 0, 0)
            ) as Class<*>
            // 191 and 1 = 1, so start is 1, offset is -1 and count is 0.
            val start = (decodeSeed and 1).toByte()
            val offset = (-start).toByte()
            cached = targetClass.getMethod(decryptString(start, offset, (offset + 1).toByte()), Int::class.javaPrimitiveType)
            cache[key] = cached
        }
        // The boxed result is cast to Long. A helper that returns another type throws
        // ClassCastException here.
        return (cached as Method).invoke(null, arg) as Long
    }

    private fun invokeCachedLongs(key: Int, args: Array<Any>): Long {
        val cache = ReflectionCache.methodCache
        var cached = cache[key]
        if (cached == null) {
            val targetClass = ReflectionCache.resolveClass(
                Color.red(0) + 20,
                View.resolveSize(0, 0).toChar(),
                1208 - ExpandableListView.getPackedPositionChild(0L)
            ) as Class<*>
            val start = 0.toByte()
            val offset = (start - 1).toByte()
            val name = decryptString(start, offset, (offset + 1).toByte())
            val longType: Class<*> = Long::class.javaPrimitiveType!!
            val intType: Class<*> = Int::class.javaPrimitiveType!!
            // The parameter order (long, long, long, int) matches the argument array built in
            // decodeString: transformed char, position, seedKey, key code.
            val parameterTypes = arrayOf(longType, longType, longType, intType)
            cached = targetClass.getMethod(name, *parameterTypes)
            cache[key] = cached
        }
        return (cached as Method).invoke(null, *args) as Long
    }

    // Decodes a string from the char table through reflectively resolved helpers.
    private fun decodeString(base: Int, count: Int, key: Char): String {
        // Nothing in this method increments idx.position. Both loops end only because the cached
        // two-argument helper, given idx twice, changes it.
        val idx = IndexHolder()
        val longs = LongArray(count)
        idx.position = 0
        stateB = (stateA + 49) % 128
        while (true) {
            if (idx.position >= count) break
            stateA = (stateB + 19) % 128
            val c = charTable[base + idx.position]
            try {
                longs[idx.position] = invokeCachedLongs(
                    -2117570209, arrayOf<Any>(
                        invokeCachedLong(2125236548, c.code),
                        idx.position.toLong(),
                        seedKey,
                        key.code
                    )
                )
                invokeCached(-349473206, 9, arrayOf<Any>(idx, idx))
            } catch (t: Throwable) {
                // Method.invoke wraps failures in InvocationTargetException. Rethrowing the cause
                // surfaces the helper's own exception.
                throw t.cause ?: t
            }
        }
        val chars = CharArray(count)
        idx.position = 0
        while (true) {
            if (idx.position >= count) break
            stateA = (stateB + 49) % 128
            // Each long is narrowed to Int and then to Char, which keeps only its low 16 bits.
            chars[idx.position] = longs[idx.position].toInt().toChar()
            try {
                invokeCached(-349473206, 9, arrayOf<Any>(idx, idx))
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
        }
        return String(chars)
    }
}
