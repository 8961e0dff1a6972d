/*
 * Runs one document-signing request and reports it as a single ApiResult emitted to a flow
 * collector. startCollecting gets the DocumentApi from WelcomeApiClient.dispatch, posts the body
 * to the endpoint, parses the ResponseBody with the injected JsonParser, and logs the parsed
 * result under a message text built at run time by the companion's decode. Any Exception raised
 * while fetching, parsing or building that message becomes a Failure instead of escaping. The emit
 * happens outside the try, so an exception thrown by the collector still propagates. decode keeps
 * its key material and reflected Method lookups in companion state shared by every instance.
 */
package com.telrofen.welcome_sdk.data.remote

import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.data.remote.api.DocumentApi
import com.telrofen.welcome_sdk.data.remote.beans.JsonParser
import com.telrofen.welcome_sdk.data.remote.beans.ResponseBean
import com.runtime.decode.DecodeState3
import com.runtime.decode.tables.DecodeTables
import java.lang.reflect.Method
import kotlin.math.sign
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.RequestBody
import okhttp3.ResponseBody
import timber.log.Timber

/**
 * Holds one request's parser, endpoint and body; each startCollecting call sends the request again
 * and emits one result.
 */
internal class ApiRequestFlow(
    private val request: JsonParser<ResponseBean>,
    private val endpoint: String,
    private val requestBody: RequestBody
) {

    suspend fun startCollecting(collector: FlowCollector<ApiResult<ResponseBean>>) {
        val apiResponse: ApiResult<ResponseBean> =
            try {
                // A null client from dispatch is turned into UninitializedPropertyAccessException,
                // so it is reported as a Failure in the same way as a network or parsing error.
                val response: ResponseBody =
                    (WelcomeApiClient.dispatch(arrayOf<Any?>(), 468677057, -468677056, System.currentTimeMillis().toInt()) as DocumentApi?
                        ?: throw UninitializedPropertyAccessException("")).signDocuments(endpoint, requestBody)
                val executeRequestResp = request.parse(response)

                // decode writes its result into slot 0 of this array rather than returning it; the
                // cast below relies on decode either filling the slot or throwing.
                val message = arrayOfNulls<Any>(1)
                decode(
                    "",
                    ((ViewConfiguration.getPressedStateDuration() shr 16) + 121).toByte(),
                    19 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                    message
                )
                Timber.d((message[0] as String).intern(), executeRequestResp)

                ApiResult.Success(executeRequestResp)
            } catch (e: Exception) {
                // The stack trace is logged here, and the exception itself is carried in the
                // Failure so collectors can inspect it.
                Timber.e(e)
                ApiResult.Failure(e)
            }
        collector.emit(apiResponse)
    }

    companion object {
        private var decodeStep = 0
        private var decodeSeed = 1

        /**
         * Key character passed through the reflected table method in decode to get the grid width
         * used for every row and column index.
         */
        private var keyMask = '\u52b4'
        /**
         * Starts empty, so the per-character remapping loop in decode runs zero times unless this
         * is replaced with a non-empty table.
         */
        private var keyTable: CharArray? = charArrayOf()

        // Decodes an obfuscated string into out[0] using a key table resolved through reflection.
        @Suppress("SameParameterValue")
        private fun decode(str: String?, offset: Byte, length: Int, out: Array<Any?>) {
            val charArray: CharArray?
            if (str != null) {
                decodeStep = (decodeSeed + 81) % 128
                charArray = str.toCharArray()
                decodeStep = (decodeSeed + 21) % 128
            } else {
                charArray = null
            }
            // Scratch state shared with the reflected helpers: decode sets the index and the
            // pair's characters on it, and reads its row and column fields after the helper calls.
            val l1 = DecodeState3()
            val intClass = Int::class.javaPrimitiveType!!
            try {
                var table = keyTable
                if (table != null) {
                    val decodedTable = CharArray(table.size)
                    for (index in table.indices) {
                        // Lookups are cached in DecodeTables.methodCache by integer key, so
                        // resolveClass and getMethod run only on the first miss; the mask lookup
                        // below uses the same key and reuses whichever Method is cached there.
                        var method = DecodeTables.methodCache[-1930102742]
                        if (method == null) {
                            val elapsedCpuTime = Process.getElapsedCpuTime()
                            method = (DecodeTables.resolveClass(
                                16 - TextUtils.getOffsetBefore("", 0),
                                (49990 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(),
                                elapsedCpuTime.sign + 134
                            ) as Class<*>).getMethod("", intClass)
                            DecodeTables.methodCache[-1930102742] = method
                        }
                        decodedTable[index] = (method as Method).invoke(null, table[index].code) as Char
                    }
                    table = decodedTable
                }

                var maskMethod = DecodeTables.methodCache[-1930102742]
                if (maskMethod == null) {
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    maskMethod = (DecodeTables.resolveClass(
                        ExpandableListView.getPackedPositionGroup(0L) + 16,
                        (49989 - packedPositionForChild.sign).toChar(),
                        Process.getGidForName("") + 136
                    ) as Class<*>).getMethod("", intClass)
                    DecodeTables.methodCache[-1930102742] = maskMethod
                }
                // The decoded key character's code is the grid width w: a cell at (row, column)
                // lives at table[row * w + column].
                val charValue = (maskMethod as Method).invoke(null, keyMask.code) as Char

                val charArray3 = CharArray(length)
                var i4 = length
                // With an odd length the last character has no partner, so it is only shifted down
                // by offset; for example, length 7 leaves indices 0 to 5 for the pair loop and
                // handles index 6 here. charArray must be non-null whenever length is positive.
                if (length % 2 != 0) {
                    i4 = length - 1
                    charArray3[i4] = (charArray!![i4].code - offset).toChar()
                }
                if (i4 > 1) {
                    l1.index = 0
                    while (l1.index < i4) {
                        val position = l1.index
                        val first = charArray!![position]
                        l1.firstChar = first
                        val second = charArray[position + 1]
                        l1.secondChar = second

                        // Identical characters cannot be looked up as two distinct cells, so both
                        // are only shifted down by offset.
                        if (first == second) {
                            charArray3[position] = (first.code - offset).toChar()
                            charArray3[position + 1] = (second.code - offset).toChar()
                        } else {
                            var locateMethod = DecodeTables.methodCache[-731968015]
                            if (locateMethod == null) {
                                val locateClass = DecodeTables.resolveClass(
                                    17 - KeyEvent.normalizeMetaState(0),
                                    (KeyEvent.keyCodeFromString("") + 49495).toChar(),
                                    TextUtils.indexOf("", '0', 0) + 51
                                ) as Class<*>
                                locateMethod = locateClass.getMethod(
                                    "",
                                    Any::class.java,
                                    Any::class.java,
                                    intClass,
                                    Any::class.java,
                                    Any::class.java,
                                    intClass,
                                    Any::class.java,
                                    Any::class.java,
                                    intClass,
                                    Any::class.java,
                                    Any::class.java,
                                    intClass,
                                    Any::class.java
                                )
                                DecodeTables.methodCache[-731968015] = locateMethod
                            }
                            // Invoked statically with l1 and w repeated; the returned int is
                            // compared with l1.secondColumn to choose which of the three pair
                            // cases applies.
                            val charValue2 = (locateMethod as Method).invoke(
                                null,
                                l1, l1, charValue.code,
                                l1, l1, charValue.code,
                                l1, l1, charValue.code,
                                l1, l1, charValue.code,
                                l1
                            ) as Int
                            val secondColumn = l1.secondColumn
                            // Matching case: a second helper computes the index for the first
                            // output character, and the second character is taken directly from
                            // its own row and column.
                            if (charValue2 == secondColumn) {
                                var columnMethod = DecodeTables.methodCache[494649780]
                                if (columnMethod == null) {
                                    val columnClass = DecodeTables.resolveClass(
                                        16 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                                        (36654 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                                        34 - TextUtils.getOffsetBefore("", 0)
                                    ) as Class<*>
                                    columnMethod = columnClass.getMethod(
                                        "",
                                        Any::class.java,
                                        Any::class.java,
                                        intClass,
                                        intClass,
                                        Any::class.java,
                                        Any::class.java,
                                        intClass,
                                        intClass,
                                        Any::class.java,
                                        intClass,
                                        Any::class.java
                                    )
                                    DecodeTables.methodCache[494649780] = columnMethod
                                }
                                val charValue3 = (columnMethod as Method).invoke(
                                    null,
                                    l1, l1, charValue.code, charValue.code,
                                    l1, l1, charValue.code, charValue.code,
                                    l1, charValue.code, l1
                                ) as Int
                                val secondIndex = l1.secondRow * charValue.code + l1.secondColumn
                                val c2 = l1.index
                                charArray3[c2] = table!![charValue3]
                                charArray3[c2 + 1] = table[secondIndex]
                            } else {
                                val firstRow = l1.firstRow
                                val secondRow = l1.secondRow
                                // Same row: each column moves one step left with wraparound; with
                                // w = 5, column 0 becomes (0 + 5 − 1) % 5 = 4 and column 3 becomes
                                // 2.
                                if (firstRow == secondRow) {
                                    l1.firstColumn = (l1.firstColumn + charValue.code - 1) % charValue.code
                                    l1.secondColumn = (secondColumn + charValue.code - 1) % charValue.code
                                    val c2 = l1.index
                                    charArray3[c2] =
                                        table!![(firstRow * charValue.code) + l1.firstColumn]
                                    charArray3[c2 + 1] =
                                        table[(secondRow * charValue.code) + l1.secondColumn]
                                } else {
                                    // Different rows: the two characters swap columns while
                                    // keeping their own rows, so cells (r1, c1) and (r2, c2)
                                    // become (r1, c2) and (r2, c1).
                                    val secondIndex = (secondRow * charValue.code) + l1.firstColumn
                                    val c2 = l1.index
                                    charArray3[c2] =
                                        table!![(firstRow * charValue.code) + secondColumn]
                                    charArray3[c2 + 1] =
                                        table[secondIndex]
                                }
                            }
                        }
                        // Steps by two so that every iteration consumes one whole pair.
                        l1.index += 2
                    }
                }

                decodeSeed = (decodeStep + 47) % 128
                var i5 = 0
                // Every character, including an odd trailing one, gets the same XOR as the final
                // step before the string is built.
                while (i5 < length) {
                    charArray3[i5] = (charArray3[i5].code xor 0x359a).toChar()
                    i5++
                }
                out[0] = String(charArray3)
            } catch (e: Throwable) {
                // Reflection wraps helper exceptions in InvocationTargetException, so the
                // underlying cause is rethrown when present; callers such as startCollecting then
                // see the original exception.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                } else {
                    throw e
                }
            }
        }
    }
}
