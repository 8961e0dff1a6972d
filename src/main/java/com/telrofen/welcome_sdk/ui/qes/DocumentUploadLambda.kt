/*
 * Runs a document upload as a suspend lambda over a coroutine scope: invoke advances shared
 * counters and hands off to upload, which sends one PUT of the given body through the view model's
 * OkHttp client, wrapped by Firebase Performance monitoring. Results reach the caller only through
 * the view model. A success sets UploadingSuccess and starts document downloads, while a
 * non-success response, a non-timeout error or a third timeout sets UploadingFailed. Log messages
 * are built at run time by decode, which maps characters through reflectively loaded methods kept
 * in MethodCache. The companion's counters, alphabet source and width seed are shared by every
 * instance and every call.
 */
package com.telrofen.welcome_sdk.ui.qes

import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.stringguard.runtime.CipherState
import com.stringguard.runtime.reflect.MethodCache
import java.lang.reflect.Method
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import okhttp3.Request
import okhttp3.RequestBody
import timber.log.Timber

/**
 * Uploads a document with a PUT request, retrying up to three times with a growing delay
 * when the request times out.
 */
internal class DocumentUploadLambda(
    private val url: String,
    private val body: RequestBody,
    private val viewModel: QESViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Control-flow counters; the guarded branches throw.
        maximum = (total + 39) % 128
        maximum = (total + 3) % 128
        val created = total + 71
        maximum = created % 128
        if (created % 2 == 0) {
            throw NullPointerException()
        }
        val started = maximum + 93
        total = started % 128
        if (started % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        // This is the only real work in invoke; upload reports its outcome through the view model
        // instead of a return value, so invoke returns Unit on every path.
        upload()
        val finished = total + 1
        maximum = finished % 128
        if (finished % 2 == 0) {
            throw NullPointerException()
        }
        val returned = total + 105
        maximum = returned % 128
        if (returned % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    /**
     * The loop leaves through a return in every case except a SocketTimeoutException, so attempts
     * counts timeouts only, never failed responses.
     */
    private suspend fun upload() {
        var attempts = 0
        // Multiplied by 1000 to give the wait in milliseconds; it is doubled in place and never
        // reset, so doublings from earlier attempts carry over.
        var backoff = 1

        while (attempts < 3) {
            // runCatching is inline, so each return inside its block leaves upload itself, not
            // just the lambda; anything thrown in the block, including by execute, becomes the
            // failure examined below.
            val outcome = runCatching {
                val request = Request.Builder()
                    .url(url)
                    .put(body)
                    .build()

                // use closes the response on every way out of this block, including the early
                // return after a success.
                FirebasePerfOkHttpClient.execute(viewModel.okHttpClient.newCall(request)).use { response ->
                    if (response.isSuccessful) {
                        viewModel.updateScreenState(QESScreenState.UploadingSuccess)
                        viewModel.startDownloadingDocuments()
                        return
                    }
                    // A non-success status is not retried: after logging the response message,
                    // control falls through to the return at the end of the block.
                    viewModel.updateScreenState(QESScreenState.UploadingFailed)
                    val message = response.message()
                    Timber.e(StringBuilder(39).append(decode("", (40 - Color.alpha(0)).toByte(),
                        23 - (ViewConfiguration.getTouchSlop() shr 8)).intern()).append(message).toString())
                }
                val check = total + 99
                maximum = check % 128
                if (check % 2 == 0) {
                    throw ArithmeticException("/ by zero")
                }
                return
            }

            val error = outcome.exceptionOrNull()
            if (error != null) {
                val check = total + 123
                maximum = check % 128
                if (check % 2 == 0) {
                    throw NullPointerException()
                }
                // Only a timeout is retried; after logging the attempt number, the counter rises
                // before the wait is worked out.
                if (error is SocketTimeoutException) {
                    val attempt = attempts
                    Timber.e(error, StringBuilder(48).append(decode("",
                        (35 - ExpandableListView.getPackedPositionChild(0L)).toByte(),
                        37 - KeyEvent.getDeadChar(0, 0)).intern()
                    ).append(attempt).toString())
                    attempts += 1
                    // Worked numbers: after the first timeout attempts is 1 and this loop does not
                    // run, so the wait is 1000 ms; after the second, one doubling gives 2000 ms;
                    // after the third, two more doublings of the kept value give 8000 ms, and then
                    // the while condition fails.
                    for (i in 1 until attempts) {
                        backoff = backoff shl 1
                    }
                    val waitTime = backoff * 1000L
                    delay(waitTime)
                    val resumed = total + 35
                    maximum = resumed % 128
                    if (resumed % 2 == 0) {
                        throw NullPointerException()
                    }
                    continue
                }
                // Any error that is not a timeout ends the upload at once, with no further
                // attempt.
                viewModel.updateScreenState(QESScreenState.UploadingFailed)
                Timber.e(error, decode("", (29 - (KeyEvent.getMaxKeyCode() shr 16)).toByte(),
                    Color.green(0) + 28).intern())
                return
            }
        }
        // Reached only after three timeouts have used up the loop.
        viewModel.updateScreenState(QESScreenState.UploadingFailed)
    }

    private companion object {

        /**
         * form, table, maximum and total are counters stepped by invoke, upload and decode; as
         * companion fields they persist across calls and instances.
         */
        private var form: Int = 0

        private var table: Int = 1

        private var maximum: Int = 1

        private var total: Int = 0

        /**
         * The characters that decode maps, one by one, into its alphabet.
         */
        private var elements: CharArray = charArrayOf()

        /**
         * Its code, passed through the same cached method as the alphabet, sets the grid width in
         * decode.
         */
        private var startY: Char = '\u52b7'

        /** Decodes an obfuscated string literal with a digraph substitution over a reflectively built alphabet. */
        private fun decode(encoded: String?, shift: Byte, length: Int): String {
            val source: CharArray? = if (encoded != null) {
                form = (table + 107) % 128
                encoded.toCharArray()
            } else {
                null
            }
            // state holds the current pair's characters, and decode reads rows and columns back
            // from it after the reflective lookups as well as using their return values.
            val state = CipherState()
            val intType = Int::class.javaPrimitiveType
            val anyType = Any::class.java

            val original = elements
            // alphabet has one entry per element; the index arithmetic below reads it as a grid
            // stored row by row, width characters per row, at row * width + column.
            val alphabet = CharArray(original.size) { position ->
                try {
                    var method = MethodCache.cache[-1930102742]
                    if (method == null) {
                        method = (MethodCache.loadClass(
                            15 - MotionEvent.axisFromString(""),
                            (49990 - (ViewConfiguration.getTapTimeout() shr 16)).toChar(),
                            134 - TextUtils.lastIndexOf("", '0', 0)
                        ) as Class<*>).getMethod("", intType)
                        MethodCache.cache[-1930102742] = method
                    }
                    (method as Method).invoke(null, original[position].code) as Char
                } catch (t: Throwable) {
                    // Reflection wraps an exception thrown by the invoked method, so its cause is
                    // rethrown to surface the original error; a throwable without a cause is
                    // rethrown unchanged.
                    throw t.cause ?: t
                }
            }

            val width: Int = try {
                // This uses the same cache key as the alphabet lookup above, so whichever call
                // loads the method first serves both.
                var method = MethodCache.cache[-1930102742]
                if (method == null) {
                    val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                    method = (MethodCache.loadClass(
                        TextUtils.indexOf("", "") + 16,
                        (packed.compareTo(0L) + 49991).toChar(),
                        ExpandableListView.getPackedPositionGroup(0L) + 135
                    ) as Class<*>).getMethod("", intType)
                    MethodCache.cache[-1930102742] = method
                }
                ((method as Method).invoke(null, startY.code) as Char).code
            } catch (t: Throwable) {
                throw t.cause ?: t
            }

            val decoded = CharArray(length)
            val evenLength: Int
            // An odd length leaves one character outside the pairs, decoded alone by subtracting
            // shift; for example length 5 gives evenLength 4, pairs at 0–1 and 2–3, and index 4
            // handled here.
            if (length % 2 != 0) {
                evenLength = length - 1
                decoded[evenLength] = source!![evenLength] - shift.toInt()
            } else {
                evenLength = length
            }

            if (evenLength > 1) {
                state.index = 0
                while (state.index < evenLength) {
                    val position = state.index
                    val first = source!![position]
                    state.firstChar = first
                    val second = source[position + 1]
                    state.secondChar = second
                    // A pair of equal characters skips the grid, and each character simply drops
                    // by shift.
                    if (first == second) {
                        decoded[position] = first - shift.toInt()
                        decoded[position + 1] = second - shift.toInt()
                        table = (form + 35) % 128
                    } else {
                        val firstColumn = try {
                            var method = MethodCache.cache[-731968015]
                            if (method == null) {
                                val owner = MethodCache.loadClass(
                                    View.MeasureSpec.getMode(0) + 17,
                                    (Color.green(0) + 49495).toChar(),
                                    TextUtils.indexOf("", '0', 0, 0) + 51
                                ) as Class<*>
                                method = owner.getMethod("", anyType, anyType, intType, anyType, anyType, intType,
                                    anyType, anyType, intType, anyType, anyType, intType, anyType)
                                MethodCache.cache[-731968015] = method
                            }
                            (method as Method).invoke(null, state, state, width, state, state, width,
                                state, state, width, state, state, width, state) as Int
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                        val secondColumn = state.secondColumn
                        // Same column: the first index comes from the reflective call, while the
                        // second is computed directly as secondRow * width + secondColumn.
                        if (firstColumn == secondColumn) {
                            table = (form + 77) % 128
                            val firstIndex = try {
                                var method = MethodCache.cache[494649780]
                                if (method == null) {
                                    val owner = MethodCache.loadClass(
                                        View.resolveSize(0, 0) + 16,
                                        (TextUtils.lastIndexOf("", '0', 0) + 36656).toChar(),
                                        TextUtils.lastIndexOf("", '0', 0) + 35
                                    ) as Class<*>
                                    method = owner.getMethod("", anyType, anyType, intType, intType, anyType,
                                        anyType, intType, intType, anyType, intType, anyType)
                                    MethodCache.cache[494649780] = method
                                }
                                (method as Method).invoke(null, state, state, width, width, state,
                                    state, width, width, state, width, state) as Int
                            } catch (t: Throwable) {
                                throw t.cause ?: t
                            }
                            val secondIndex = state.secondRow * width + state.secondColumn
                            decoded[state.index] = alphabet[firstIndex]
                            decoded[state.index + 1] = alphabet[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            if (firstRow == secondRow) {
                                form = (table + 101) % 128
                                // Same row: each column moves one place left with wraparound;
                                // adding width - 1 before the modulo keeps the result
                                // non-negative, so width 5 and column 0 give (0 + 4) % 5 = 4.
                                state.firstColumn = (state.firstColumn + width - 1) % width
                                state.secondColumn = (secondColumn + width - 1) % width
                                decoded[state.index] = alphabet[firstRow * width + state.firstColumn]
                                decoded[state.index + 1] = alphabet[secondRow * width + state.secondColumn]
                            } else {
                                // Different row and column: each character takes the other's
                                // column within its own row, the opposite corners of their
                                // rectangle.
                                val secondIndex = secondRow * width + state.firstColumn
                                decoded[state.index] = alphabet[firstRow * width + secondColumn]
                                decoded[state.index + 1] = alphabet[secondIndex]
                            }
                        }
                    }
                    // Steps past the pair just written, so every pair below evenLength is handled
                    // exactly once.
                    state.index += 2
                }
            }

            table = (form + 79) % 128
            for (position in 0 until length) {
                // The XOR is applied to every position, including the odd trailing character and
                // equal pairs, so each path above produces only an intermediate value.
                decoded[position] = (decoded[position].code xor 0x359a).toChar()
            }
            val result = String(decoded)
            val check = table + 79
            form = check % 128
            if (check % 2 != 0) {
                throw NullPointerException()
            }
            return result
        }
    }
}
