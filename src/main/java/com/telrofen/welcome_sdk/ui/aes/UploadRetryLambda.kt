/*
 * Runs a document upload as a coroutine body that retries only on socket timeouts and reports
 * progress through the view model's screen state. invoke builds a fresh copy through create, binds
 * the coroutine scope and runs invokeSuspend, which loops over at most three PUT attempts. On a
 * timeout it saves the attempt and backoff counters in fields, sets label to 1 and suspends in
 * delay; on resumption invokeSuspend restores them and continues the loop. A successful response
 * moves on to downloading, and any other failure ends the upload. Log text comes from
 * decodeString, which rebuilds strings from encoded companion tables through reflectively resolved
 * helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.telrofen.welcome_sdk.ui.aes

import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.protection.runtime.DecodeState
import com.protection.runtime.reflect.ReflectionCache
import java.lang.reflect.Method
import java.net.SocketTimeoutException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import okhttp3.Request
import okhttp3.RequestBody
import timber.log.Timber

// Uploads the document with a PUT request. A socket timeout is retried while fewer than
// three attempts were made, waiting a doubling number of seconds before the next attempt.
internal class UploadRetryLambda(
    private val url: String,
    private val body: RequestBody,
    private val viewModel: AESViewModel,
    continuation: Continuation<in UploadRetryLambda>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Resume point: 0 for a first run, 1 after a suspended backoff delay; invokeSuspend throws
     * IllegalStateException for any other value.
     */
    private var label: Int = 0

    private var lastResult: Any? = null

    /**
     * Holds the CoroutineScope given to create, and is written again before suspending so the
     * resumed run reads the same scope.
     */
    private var scope: Any? = null

    /**
     * backoff and attempt keep the Ref.IntRef counters alive across the delay suspension, because
     * invokeSuspend's locals are lost when it returns COROUTINE_SUSPENDED.
     */
    private var backoff: Any? = null

    private var attempt: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        stepToggle = (stepCounter + 61) % 128
        val suspended = COROUTINE_SUSPENDED
        val attempt: Ref.IntRef
        val scope: CoroutineScope
        val backoff: Ref.IntRef
        // Both valid branches leave scope, attempt and backoff set before the shared retry loop
        // below.
        when (label) {
            0 -> {
                // Rethrows any failure delivered by the caller, so no request is sent in that
                // case.
                result.getOrThrow()
                scope = this.scope as CoroutineScope
                attempt = Ref.IntRef()
                backoff = Ref.IntRef()
                // The wait multiplier starts at 1 and is only ever doubled later; it is not reset
                // between attempts.
                backoff.element = 1
                stepToggle = (stepCounter + 51) % 128
            }
            1 -> {
                backoff = this.backoff as Ref.IntRef
                attempt = this.attempt as Ref.IntRef
                scope = this.scope as CoroutineScope
                // A cancelled or failed delay arrives as a failure result and is thrown here,
                // before another attempt is made.
                result.getOrThrow()
                stepToggle = (stepCounter + 39) % 128
            }
            else -> {
                // Any other label is invalid; the message is decoded into out[0] and thrown as
                // IllegalStateException.
                val out = arrayOfNulls<Any>(1)
                decodeString(
                    32 - Gravity.getAbsoluteGravity(0, 0),
                    (-1 - MotionEvent.axisFromString("")).toShort(),
                    TextUtils.indexOf("", "", 0) - 560845913,
                    (ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 1).toByte(),
                    -1587253966 - View.getDefaultSize(0, 0),
                    out
                )
                throw IllegalStateException((out[0] as String).intern())
            }
        }
        // attempt counts only socket timeouts, because every other outcome returns from inside the
        // loop, so at most three requests are sent.
        while (attempt.element < 3) {
            val url = this.url
            val body = this.body
            val viewModel = this.viewModel
            // Any exception from building or executing the request becomes a failure result, which
            // is inspected after the try.
            val outcome: Result<Unit> = try {
                val request = Request.Builder().url(url).put(body).build()
                // Runs synchronously on the view model's OkHttpClient; the Firebase wrapper
                // records the call for performance monitoring.
                val response = FirebasePerfOkHttpClient.execute(viewModel.okHttpClient.newCall(request))
                // use closes the response on both branches, including the early return after
                // success.
                response.use {
                    // A non-success HTTP status marks the upload failed at once and logs a decoded
                    // prefix followed by the response message; this case is not retried.
                    if (!it.isSuccessful) {
                        viewModel.updateScreenState(AESScreenState.UploadingFailed)
                        val message = it.message()
                        val builder = StringBuilder(39)
                        val out = arrayOfNulls<Any>(1)
                        decodeString(
                            TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f) + 8,
                            TextUtils.indexOf("", "").toShort(),
                            (ViewConfiguration.getTouchSlop() shr 8) - 560845942,
                            AudioTrack.getMinVolume().compareTo(0.0f).toByte(),
                            -1587254051 - View.resolveSizeAndState(0, 0, 0),
                            out
                        )
                        Timber.Forest.e(builder.append((out[0] as String).intern()).append(message).toString())
                    } else {
                        // The success state is set before startDownloadingDocuments begins the
                        // next stage, and the coroutine then completes with Unit.
                        viewModel.updateScreenState(AESScreenState.UploadingSuccess)
                        viewModel.startDownloadingDocuments()
                        return Unit
                    }
                }
                val probe = stepCounter + 105
                stepToggle = probe % 128
                if (probe % 2 == 0) {
                    Result.success(Unit)
                    throw NullPointerException()
                }
                Result.success(Unit)
            } catch (error: Throwable) {
                Result.failure(error)
            }
            val viewModelAfter = this.viewModel
            val error = outcome.exceptionOrNull()
            if (error != null) {
                // Only a socket timeout is retried; the log shows the attempt number from before
                // the increment.
                if (error is SocketTimeoutException) {
                    val currentAttempt = attempt.element
                    val builder = StringBuilder(48)
                    val out = arrayOfNulls<Any>(1)
                    decodeString(
                        TextUtils.lastIndexOf("", '0', 0, 0) + 23,
                        (KeyEvent.getModifierMetaStateMask().toByte() + 1).toShort(),
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16) - 560845928,
                        (android.os.Process.myTid() shr 22).toByte(),
                        View.resolveSize(0, 0) - 1587254029,
                        out
                    )
                    Timber.Forest.e(error, builder.append((out[0] as String).intern()).append(currentAttempt).toString())
                    val nextAttempt = ++attempt.element
                    stepCounter = (stepToggle + 21) % 128
                    // Doubling runs nextAttempt - 1 times on top of earlier doublings, so
                    // successive timeouts wait 1, 2 and then 8 seconds: backoff stays 1, becomes
                    // 1·2 = 2, then 2·2·2 = 8.
                    for (doubling in 1 until nextAttempt) {
                        backoff.element = backoff.element shl 1
                    }
                    val delayMillis = backoff.element * 1000L
                    // State is stored and label set to 1 before the call, because delay may
                    // suspend and later resume by calling invokeSuspend again.
                    this.scope = scope
                    this.attempt = attempt
                    this.backoff = backoff
                    this.lastResult = outcome
                    this.label = 1
                    // delay is called with this lambda as its continuation, like compiled suspend code does
                    val delayCall: suspend (Long) -> Unit = ::delay
                    val waited = (delayCall as (Long, Continuation<Unit>) -> Any?)(delayMillis, this as Continuation<Unit>)
                    // When delay suspends, returning COROUTINE_SUSPENDED gives control back;
                    // execution later re-enters through the label 1 branch.
                    if (waited === suspended) {
                        return suspended
                    }
                    stepToggle = (stepCounter + 39) % 128
                    // If delay finished without suspending, the next attempt starts at once.
                    continue
                }
                // Any other error ends the upload with a failure state and a decoded log message
                // carrying the exception.
                viewModelAfter.updateScreenState(AESScreenState.UploadingFailed)
                val out = arrayOfNulls<Any>(1)
                decodeString(
                    ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 13,
                    View.getDefaultSize(0, 0).toShort(),
                    CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0) - 560845943,
                    TextUtils.indexOf("", "", 0, 0).toByte(),
                    -1587253993 - (android.os.Process.myPid() shr 22),
                    out
                )
                Timber.Forest.e(error, (out[0] as String).intern())
                return Unit
            }
            // A response that is not successful ends the upload
            return Unit
        }
        // Reached only once attempt equals 3, after the third timeout and its 8-second wait.
        this.viewModel.updateScreenState(AESScreenState.UploadingFailed)
        return Unit
    }

    /**
     * Launch entry: casts the untyped arguments and runs a fresh copy, so this instance's saved
     * fields are not reused.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        stepCounter = (stepToggle + 121) % 128
        val value = start(scope as CoroutineScope, continuation as Continuation<Unit>)
        val probe = stepToggle + 27
        stepCounter = probe % 128
        if (probe % 2 != 0) {
            18 / 0
        }
        return value
    }

    /**
     * Creates a new lambda bound to the scope and continuation and runs it from label 0 with a
     * success result; the return is Unit or COROUTINE_SUSPENDED.
     */
    private fun start(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val probe = stepToggle + 89
        stepCounter = probe % 128
        val parity = probe % 2
        val lambda = create(scope, continuation) as UploadRetryLambda
        if (parity != 0) {
            lambda.invokeSuspend(Result.success(Unit))
            throw NullPointerException()
        }
        return lambda.invokeSuspend(Result.success(Unit))
    }

    /**
     * Copies url, body and view model into a new instance and stores value as its scope, which
     * label 0 of invokeSuspend reads.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = UploadRetryLambda(url, body, viewModel, completion as Continuation<in UploadRetryLambda>)
        lambda.scope = value
        val probe = stepCounter + 39
        stepToggle = probe % 128
        if (probe % 2 == 0) {
            throw NullPointerException()
        }
        return lambda as Continuation<Unit>
    }

    companion object {
        /**
         * Stored seeds and table entries are XORed with this as a Long and then narrowed, so only
         * its low bits affect each value.
         */
        private const val XOR_KEY: Long = 0x1cff6c6b20883232L

        /**
         * Per-character deltas read by lookupName after the first byte.
         */
        private var lookupBytes: ByteArray? = byteArrayOf()

        private var lookupSeed: Int = 178

        /**
         * 16-bit table that decodeString reads when encodedBytes is null.
         */
        private var encodedShorts: ShortArray? = null

        /**
         * decodeCounter and decodeToggle are updated modulo 128 during decoding, so both stay
         * within 0..127.
         */
        private var decodeCounter: Int = 0

        private var decodeToggle: Int = 1

        /**
         * Updated modulo 128 at many steps of the upload and launch code; the parity of each sum
         * selects the branch taken right after it.
         */
        private var stepCounter: Int = 0

        private var stepToggle: Int = 1

        /**
         * indexSeed, lengthSeed and startSeed are unmasked with XOR_KEY where decodeString
         * combines them directly, and passed unchanged to the reflected helpers.
         */
        private var indexSeed: Int = 2115215633

        private var lengthSeed: Int = 545796669

        private var startSeed: Int = 31843982

        /**
         * Main encoded table; decodeString reads it downward from state.index, unmasking each
         * entry with XOR_KEY.
         */
        private var encodedBytes: ByteArray? = byteArrayOf()

        // Rebuilds an encoded string; the result is written to out[0].
        private fun decodeString(lengthKey: Int, shift: Short, startKey: Int, xorMask: Byte, indexKey: Int, out: Array<Any?>) {
            // state carries the running index, the step count and the previous and current
            // characters, and is shared with the reflected start helper.
            val state = DecodeState()
            val builder = StringBuilder()
            val lengthSeedValue = lengthSeed
            try {
                val intType = Int::class.java
                // Helpers are resolved by reflection on first use and cached in
                // ReflectionCache.methods under fixed keys, so later calls skip the lookup.
                var lengthMethod = ReflectionCache.methods[-281139680]
                if (lengthMethod == null) {
                    val maxVolume = AudioTrack.getMaxVolume()
                    val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    val uptime = SystemClock.uptimeMillis()
                    lengthMethod = (ReflectionCache.resolveClass(
                        maxVolume.compareTo(0.0f) + 15,
                        (36654 - packedPosition.compareTo(0L)).toChar(),
                        35 - uptime.compareTo(0L)
                    ) as Class<*>).getMethod("", intType, intType)
                    ReflectionCache.methods[-281139680] = lengthMethod
                }
                // The length helper combines lengthKey with lengthSeed; a result of -1 means the
                // length itself is stored in a table.
                var count = (lengthMethod as Method).invoke(null, lengthKey, lengthSeedValue) as Int
                // fromBytes is 1 or 0 and also shifts the starting index below by one.
                val fromBytes = if (count == -1) 1 else 0
                if (fromBytes != 0) {
                    var bytes: ByteArray? = encodedBytes
                    if (bytes != null) {
                        val length = bytes.size
                        // Each byte goes through a reflected single-int helper, resolved once, to
                        // build the converted copy.
                        val decoded = ByteArray(length)
                        for (position in 0 until length) {
                            val value = bytes[position]
                            var byteMethod = ReflectionCache.methods[1704374954]
                            if (byteMethod == null) {
                                val maxVolume = AudioTrack.getMaxVolume()
                                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                val owner = ReflectionCache.resolveClass(
                                    21 - maxVolume.compareTo(0.0f),
                                    (60029 - fraction.compareTo(0.0f)).toChar(),
                                    1131 - KeyEvent.keyCodeFromString("")
                                ) as Class<*>
                                val first: Byte = 1
                                val second = (first - 1).toByte()
                                byteMethod = owner.getMethod(lookupName(first.toInt(), second, second), intType)
                                ReflectionCache.methods[1704374954] = byteMethod
                            }
                            decoded[position] = (byteMethod as Method).invoke(null, value.toInt()) as Byte
                        }
                        bytes = decoded
                    }
                    if (bytes != null) {
                        val table = encodedBytes
                        val indexSeedValue = indexSeed
                        var indexMethod = ReflectionCache.methods[-281139680]
                        if (indexMethod == null) {
                            val classId = 16 - (ViewConfiguration.getLongPressTimeout() shr 16)
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            indexMethod = (ReflectionCache.resolveClass(
                                classId,
                                (36655 - fraction.compareTo(0.0f)).toChar(),
                                34 - Drawable.resolveOpacity(0, 0)
                            ) as Class<*>).getMethod("", intType, intType)
                            ReflectionCache.methods[-281139680] = indexMethod
                        }
                        // The index helper maps indexKey and indexSeed to the table position
                        // holding the length.
                        val position = (indexMethod as Method).invoke(null, indexKey, indexSeedValue) as Int
                        // Length is the unmasked byte plus the unmasked lengthSeed, truncated to a
                        // byte, so it falls in -128..127.
                        count = ((table!![position].toLong() xor XOR_KEY).toInt().toByte() +
                                (lengthSeed.toLong() xor XOR_KEY).toInt()).toByte().toInt()
                    } else {
                        // Without a byte table, the length comes from encodedShorts at indexKey
                        // plus the unmasked indexSeed, truncated to 16 bits.
                        count = ((encodedShorts!![indexKey + (indexSeed.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY)
                                .toInt().toShort() + (lengthSeed.toLong() xor XOR_KEY).toInt()).toShort().toInt()
                    }
                }
                // A count of zero or less leaves builder empty, so out[0] receives an empty
                // string.
                if (count > 0) {
                    // Reading starts at this index and moves down one entry per character.
                    state.index = indexKey + count - 2 + (indexSeed.toLong() xor XOR_KEY).toInt() + fromBytes
                    val startSeedValue = startSeed
                    var startMethod = ReflectionCache.methods[-1761541573]
                    if (startMethod == null) {
                        val owner = ReflectionCache.resolveClass(
                            19 - KeyEvent.getModifierMetaStateMask().toByte(),
                            (-1 - android.os.Process.getGidForName("")).toChar(),
                            1011 - TextUtils.getOffsetAfter("", 0)
                        ) as Class<*>
                        val first: Byte = 0
                        val second = first
                        startMethod = owner.getMethod(
                            lookupName(first.toInt(), second, second),
                            Any::class.java, intType, intType, Any::class.java
                        )
                        ReflectionCache.methods[-1761541573] = startMethod
                    }
                    // The start helper sets state.current from startKey and startSeed and returns
                    // the builder, which receives that first character.
                    val started = (startMethod as Method).invoke(null, state, startKey, startSeedValue, builder)
                    (started as StringBuilder).append(state.current)
                    state.previous = state.current
                    var bytes: ByteArray? = encodedBytes
                    if (bytes != null) {
                        val length = bytes.size
                        val decoded = ByteArray(length)
                        var position = 0
                        while (position < length) {
                            val probe = decodeCounter + 61
                            decodeToggle = probe % 128
                            if (probe % 2 == 0) {
                                decoded[position] = (bytes[position].toLong() xor XOR_KEY).toInt().toByte()
                                position--
                                continue
                            }
                            decoded[position] = (bytes[position].toLong() xor XOR_KEY).toInt().toByte()
                            position++
                        }
                        bytes = decoded
                    }
                    // hasBytes selects the 8-bit or the 16-bit table for the character loop.
                    val hasBytes: Int
                    if (bytes != null) {
                        decodeCounter = (decodeToggle + 105) % 128
                        hasBytes = 1
                    } else {
                        hasBytes = 0
                    }
                    // Steps run from 1 to count - 1, so together with the first character the
                    // result has count characters; for count 3, steps 1 and 2 add two more.
                    var step = 1
                    while (true) {
                        state.step = step
                        if (state.step >= count) {
                            break
                        }
                        if (hasBytes != 0) {
                            val value = (encodedBytes!![state.index--].toLong() xor XOR_KEY).toInt().toByte()
                            // Each character is the previous one plus the entry shifted by shift
                            // and XORed with xorMask, so the string is a chain of deltas.
                            state.current = (state.previous.code + ((value + shift).toByte().toInt() xor xorMask.toInt())).toChar()
                        } else {
                            val value = (encodedShorts!![state.index--].toLong() xor XOR_KEY).toInt().toShort()
                            state.current = (state.previous.code + ((value + shift).toShort().toInt() xor xorMask.toInt())).toChar()
                        }
                        builder.append(state.current)
                        state.previous = state.current
                        step = state.step + 1
                    }
                }
                out[0] = builder.toString()
            } catch (error: Throwable) {
                throw error.cause ?: error
            }
        }

        /**
         * Builds 1 - 3·span bytes read as ISO-8859-1. The first byte is 101 - base, plus the start
         * index when lookupBytes is null, and each later byte adds the next lookupBytes entry.
         * With span 0, as both callers pass, the array holds one byte and the loop returns before
         * reading the table.
         */
        private fun lookupName(base: Int, span: Byte, offset: Byte): String {
            var index = 3 - offset * 3
            val table = lookupBytes
            var value = 101 - base
            val scaledSpan = span * 3
            val bytes = ByteArray(1 - scaledSpan)
            val last = 0 - scaledSpan
            var position = 0
            if (table == null) {
                value += index
            }
            while (true) {
                bytes[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                index++
                value += table!![index]
                position = next
            }
        }
    }
}
