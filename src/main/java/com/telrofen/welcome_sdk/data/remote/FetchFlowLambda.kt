/*
 * Turns a request path into a cold flow that sends a fixed request body to that path and emits
 * exactly one ApiResult: Success with the parsed ResponseBean, or Failure carrying the exception.
 * The API client is fetched through WelcomeApiClient.dispatch on each collection and cast to
 * DocumentApi. After a successful parse, the response is logged under a message built by the
 * companion's decode. That method maps a character table and a key through cached reflected
 * methods, then rebuilds the text two characters at a time from grid positions in the table, and
 * finally xors every character.
 */
package com.telrofen.welcome_sdk.data.remote

import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.reflect.DecodeState
import com.guard.reflect.bridge.DecodeTables
import com.telrofen.welcome_sdk.data.remote.api.DocumentApi
import com.telrofen.welcome_sdk.data.remote.beans.ResponseBean
import java.lang.reflect.Method
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.RequestBody
import okhttp3.ResponseBody
import timber.log.Timber

/**
 * Maps a path to a flow that sends [requestBody] there and emits the parsed response,
 * or the failure if the request or the parsing fails.
 */
internal class FetchFlowLambda(
    private val requestBody: RequestBody
) : suspend (String) -> Flow<ApiResult<ResponseBean>> {

    /**
     * Nothing is sent here: the request only happens when the returned flow is collected, and
     * every collection sends a new request reusing the same requestBody.
     */
    override suspend fun invoke(path: String): Flow<ApiResult<ResponseBean>> {
        val parser = ResponseBean
        return flow {
            val result: ApiResult<ResponseBean> = try {
                val apiClient = WelcomeApiClient.dispatch(
                    arrayOfNulls<Any>(0),
                    468677057,
                    -468677056,
                    System.currentTimeMillis().toInt()
                ) as DocumentApi? ?: run {
                    // A null client throws here, and the catch below turns that exception into a
                    // Failure rather than letting the flow throw.
                    Intrinsics.throwUninitializedPropertyAccessException("")
                    throw NullPointerException()
                }
                val response: ResponseBody = apiClient.signDocumentsQes(path, requestBody)
                val received = parser.parse(response)
                val scrollFriction = ViewConfiguration.getScrollFriction()
                // The sign of the scroll friction plus 31 gives the offset, so a positive friction
                // yields 1 + 31 = 32 and zero yields 31.
                val offset = ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 31).toByte()
                // The decoded text is interned and used as the format string, with the parsed bean
                // as its argument.
                Timber.d(decode("", offset, Process.getGidForName("") + 20).intern(), received)
                ApiResult.Success(received)
            } catch (
                exception: Exception
            ) {
                // Only Exception subclasses are caught, so an Error still propagates out of the
                // flow.
                Timber.e(exception)
                ApiResult.Failure(exception)
            }
            // Emitted after the try/catch, so a collector gets one value whether the call
            // succeeded or failed.
            emit(result)
        }
    }

    companion object {
        /**
         * Character table that decode maps and then reads as a grid whose width is the mapped key.
         */
        private val keyChars: CharArray = charArrayOf()
        /**
         * Mapped at the start of decode; the code of the result becomes keyCode, the grid width
         * used in every row and column calculation.
         */
        private val keyChar: Char = '\u52b4'

        /**
         * Decodes a protected string: the key table and key are first mapped through
         * runtime-resolved methods, then the characters are decoded in pairs and xor-ed.
         */
        private fun decode(encoded: String, offset: Byte, length: Int): String {
            val source = encoded.toCharArray()
            val state = DecodeState()
            var table = keyChars
            val mapped = CharArray(table.size)
            // Each table character's code goes through a static reflected method taking an int,
            // whose Char result is stored at the same index.
            for (i in table.indices) {
                mapped[i] = try {
                    val cache = DecodeTables.methodCache
                    var method = cache[-1930102742]
                    if (method == null) {
                        val uptimeMillis = SystemClock.uptimeMillis()
                        method = (DecodeTables.loadClass(
                            ExpandableListView.getPackedPositionGroup(0L) + 16,
                            ((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 49989).toChar(),
                            135 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                        ) as Class<*>).getMethod("", Int::class.java)
                        // Caching the Method means later calls skip the class load and lookup.
                        cache[-1930102742] = method
                    }
                    (method as Method).invoke(null, table[i].code) as Char
                } catch (throwable: Throwable) {
                    // Method.invoke wraps what the target throws in an InvocationTargetException,
                    // so rethrowing the cause surfaces the original exception.
                    throw throwable.cause ?: throwable
                }
            }
            table = mapped

            val keyCode = try {
                val cache = DecodeTables.methodCache
                // This uses the same cache key as the table mapping, so once either lookup has
                // stored a method, this branch reuses it.
                var method = cache[-1930102742]
                if (method == null) {
                    method = (DecodeTables.loadClass(
                        View.resolveSize(0, 0) + 16,
                        (TextUtils.getOffsetAfter("", 0) + 49990).toChar(),
                        ExpandableListView.getPackedPositionChild(0L) + 136
                    ) as Class<*>).getMethod("", Int::class.java)
                    cache[-1930102742] = method
                }
                (method as Method).invoke(null, keyChar.code) as Char
            } catch (throwable: Throwable) {
                throw throwable.cause ?: throwable
            }.code

            // source must hold at least length characters or the indexing below fails.
            val result = CharArray(length)
            val pairLength: Int
            // For an odd length the last character is only shifted by offset, and pairs cover the
            // rest: length 5 gives pairLength 4, pairs (0,1) and (2,3), and result[4] = source[4]
            // minus offset.
            if (length % 2 != 0) {
                pairLength = length - 1
                result[pairLength] = (source[pairLength].code - offset).toChar()
            } else {
                pairLength = length
            }
            if (pairLength > 1) {
                state.index = 0
                while (state.index < pairLength) {
                    val index = state.index
                    val first = source[index]
                    state.firstChar = first
                    val second = source[index + 1]
                    state.secondChar = second
                    // A pair of equal characters is not looked up in the table; each character is
                    // just shifted back by offset.
                    if (first == second) {
                        result[index] = (first.code - offset).toChar()
                        result[index + 1] = (second.code - offset).toChar()
                    } else {
                        // The reflected call gets the shared state and keyCode. Its int result is
                        // compared with state.secondColumn, and state's row and column fields are
                        // read after it.
                        val located = try {
                            val cache = DecodeTables.methodCache
                            var method = cache[-731968015]
                            if (method == null) {
                                val type = DecodeTables.loadClass(
                                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 17,
                                    ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 49495).toChar(),
                                    KeyEvent.getDeadChar(0, 0) + 50
                                ) as Class<*>
                                val objectType = Any::class.java
                                val intType = Int::class.java
                                method = type.getMethod(
                                    "",
                                    objectType, objectType, intType, objectType, objectType, intType, objectType,
                                    objectType, intType, objectType, objectType, intType, objectType
                                )
                                cache[-731968015] = method
                            }
                            (method as Method).invoke(
                                null,
                                state, state, keyCode, state, state, keyCode, state,
                                state, keyCode, state, state, keyCode, state
                            ) as Int
                        } catch (throwable: Throwable) {
                            throw throwable.cause ?: throwable
                        }
                        val secondColumn = state.secondColumn
                        // In this case a second reflected method gives the first cell index. The
                        // second cell is row times width plus column, so with keyCode 5, row 2 and
                        // column 3 it is 13.
                        if (located == secondColumn) {
                            val firstCell = try {
                                val cache = DecodeTables.methodCache
                                var method = cache[494649780]
                                if (method == null) {
                                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                    val type = DecodeTables.loadClass(
                                        16 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                                        (36655 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar(),
                                        (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 33
                                    ) as Class<*>
                                    val objectType = Any::class.java
                                    val intType = Int::class.java
                                    method = type.getMethod(
                                        "",
                                        objectType, objectType, intType, intType, objectType, objectType,
                                        intType, intType, objectType, intType, objectType
                                    )
                                    cache[494649780] = method
                                }
                                (method as Method).invoke(
                                    null,
                                    state, state, keyCode, keyCode, state, state,
                                    keyCode, keyCode, state, keyCode, state
                                ) as Int
                            } catch (throwable: Throwable) {
                                throw throwable.cause ?: throwable
                            }
                            val secondCell = state.secondRow * keyCode + state.secondColumn
                            val pairIndex = state.index
                            result[pairIndex] = table[firstCell]
                            result[pairIndex + 1] = table[secondCell]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // Same row: each column moves one place left, wrapping around. Adding
                            // keyCode before the modulo keeps the value non-negative, so with
                            // keyCode 5, column 0 becomes 4 and column 3 becomes 2.
                            if (firstRow == secondRow) {
                                state.firstColumn = (state.firstColumn + keyCode - 1) % keyCode
                                val firstColumn = state.firstColumn
                                state.secondColumn = (secondColumn + keyCode - 1) % keyCode
                                val shiftedColumn = state.secondColumn
                                val pairIndex = state.index
                                result[pairIndex] = table[firstRow * keyCode + firstColumn]
                                result[pairIndex + 1] = table[secondRow * keyCode + shiftedColumn]
                            } else {
                                // Different rows: the pair swaps columns. With keyCode 5, first at
                                // (1,2) and second at (3,4), the outputs are table[1*5+4] =
                                // table[9] and table[3*5+2] = table[17].
                                val secondCell = secondRow * keyCode + state.firstColumn
                                val pairIndex = state.index
                                result[pairIndex] = table[firstRow * keyCode + secondColumn]
                                result[pairIndex + 1] = table[secondCell]
                            }
                        }
                    }
                    // The index lives in state so the reflected calls see which pair is current;
                    // it moves two places per pair.
                    state.index += 2
                }
            }
            // The xor runs last, over every character, including a trailing odd one that was only
            // shifted.
            for (i in 0 until length) {
                result[i] = (result[i].code xor 0x359a).toChar()
            }
            return String(result)
        }
    }
}
