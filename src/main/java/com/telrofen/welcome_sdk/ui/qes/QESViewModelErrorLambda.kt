/*
 * Runs as a coroutine block that hands an error-coded QESResult to the view model's result
 * callback through its invokeWithDelay accessor. invoke casts its two arguments and passes them to
 * runBody, which builds a fresh copy with create and runs invokeSuspend on that copy. The
 * companion counters callSeed and callState are rewritten by each of these methods and shared by
 * every instance, and invokeSuspend, invoke and runBody branch on the parity of sums built from
 * them. The companion also holds decode, which builds a string one character at a time through
 * helper methods found by reflection and cached in ReflectionCache.methods. Its only caller is the
 * exception path for a label other than 0 or 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.telrofen.welcome_sdk.ui.qes

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.guard.runtime.IndexCursor
import com.guard.runtime.cache.ReflectionCache
import com.telrofen.welcome_sdk.results.QESResult
import com.telrofen.welcome_sdk.results.ResultCode
import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block that reports an [ResultCode.ERROR] result through the view model's result callback.
 */
internal class QESViewModelErrorLambda internal constructor(
    private val viewModel: QESViewModel,
    continuation: Continuation<in QESViewModelErrorLambda>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Coroutine state: 0 before the first run, and 1 once the callback call has been started. This
     * class assigns no other value, and any other value sends invokeSuspend to the exception
     * branch.
     */
    private var label = 0

    /**
     * On label 0 it builds QESResult(ResultCode.ERROR, false), sets label to 1 and calls the view
     * model. If that call suspends, it returns COROUTINE_SUSPENDED and is later resumed here with
     * label 1, where it only rethrows a failure carried in result. Both paths otherwise finish
     * with Unit.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // On a first launch runBody has left callSeed at 36, so step is 81 and odd: callState
        // becomes 81 and the body runs. An even sum throws NullPointerException before the label
        // is read.
        val step = callSeed + 45
        callState = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        val suspended = COROUTINE_SUSPENDED
        val state = this.label
        if (state != 0) {
            if (state != 1) {
                // The message comes from decode with offset 0 (argb of four zero channels) and
                // length 47 (resolveOpacity of two equal values returns that value, 0), and is
                // interned before being thrown.
                val offset = Color.argb(0, 0, 0, 0)
                val length = 47 - Drawable.resolveOpacity(0, 0)
                val key = (TextUtils.lastIndexOf("", '0') + 1).toChar()
                val out = arrayOfNulls<Any>(1)
                decode(offset, length, key, out)
                val message = (out[0] as String).intern()
                throw IllegalStateException(message)
            }
            // Label 1 is the resumption after the view model call. getOrThrow rethrows a failed
            // result, and otherwise control falls through to Unit.
            result.getOrThrow()
        } else {
            // Label 0 also rethrows any failure passed in before doing work.
            result.getOrThrow()
            val model = this.viewModel
            val onResult: (QESResult) -> Unit = model.onResult
            val code = ResultCode.ERROR
            val errorResult = QESResult(code, false)
            // The label is set before the call, so a resumption after suspension lands in the
            // label 1 branch instead of invoking the callback a second time.
            this.label = 1
            // Identity comparison with the marker tells whether the call suspended. A direct
            // return skips this branch and ends with Unit.
            if (QESViewModel.`access$invokeWithDelay`(model, onResult, errorResult, this) === suspended) {
                callSeed = (callState + 103) % 128
                return suspended
            }
        }
        return Unit
    }

    /**
     * With the initial callState of 1 the sum is 66, which is even, so runBody's result is
     * returned. An odd sum runs runBody and then throws NullPointerException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val step = callState + 65
        callSeed = step % 128
        val parity = step % 2
        val scope = p1 as CoroutineScope
        val continuation = p2 as Continuation<Unit>
        if (parity != 0) {
            runBody(scope, continuation)
            throw NullPointerException()
        }
        return runBody(scope, continuation)
    }

    /**
     * Each launch gets its own instance from create and starts it with a successful Unit result,
     * so label state is never shared between runs. With callState 1, step is 36 and even, which
     * takes the returning path.
     */
    private fun runBody(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? {
        val step = callState + 35
        callSeed = step % 128
        val parity = step % 2
        val lambda = create(scope, continuation) as QESViewModelErrorLambda
        val unit = Unit
        if (parity != 0) {
            lambda.invokeSuspend(Result.success(unit))
            throw NullPointerException()
        }
        return lambda.invokeSuspend(Result.success(unit))
    }

    /**
     * The copy keeps the same view model and takes the given completion, and the value argument is
     * not used. With callSeed at 36 after runBody, callState becomes 91.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = QESViewModelErrorLambda(viewModel, completion as Continuation<in QESViewModelErrorLambda>)
        callState = (callSeed + 55) % 128
        return lambda as Continuation<Unit>
    }

    /**
     * Counters and decode data live in the companion, so every instance reads and writes the same
     * values.
     */
    companion object {
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        private var decodeSeed = 0
        private var decodeState = 0
        private var callSeed = 0
        private var callState = 0
        private var encodedChars = CharArray(0)
        private var decodeKey = 0L

        /**
         * initData runs first, so nameBytes is non-null before decodeName reads it. The counters
         * then start at seed 0 and state 1, the values the traces in invoke, runBody and
         * invokeSuspend start from.
         */
        init {
            initData()
            decodeSeed = 0
            decodeState = 1
            callSeed = 0
            callState = 1
            encodedChars = charArrayOf()
            decodeKey = -2577585383181156940L
        }

        /**
         * Decodes an obfuscated string into out[0]; the per-character helpers are resolved reflectively.
         */
        private fun decode(offset: Int, length: Int, key: Char, out: Array<Any?>) {
            // The cursor serves as the loop index. Neither loop changes position itself, so each
            // loop ends only when the reflective call cached under -349473206, which receives the
            // cursor twice, moves position up to length.
            val cursor = IndexCursor()
            val values = LongArray(length)
            cursor.position = 0
            while (true) {
                val position = cursor.position
                if (position >= length) {
                    break
                }
                // decodeSeed is assigned only in init, to 0, so step is always 3 and odd, and the
                // else branch reading encodedChars[offset + position] is the one taken.
                val step = decodeSeed + 3
                decodeState = step % 128
                val intType = Int::class.javaPrimitiveType
                if (step % 2 == 0) {
                    val encoded = encodedChars[offset - position]
                    val methods: MutableMap<Any?, Any?>
                    val code: Long
                    try {
                        val args = arrayOf<Any?>(encoded.code)
                        // Each helper is looked up once per key: the Method is stored in
                        // ReflectionCache.methods and reused for later characters and later calls.
                        methods = ReflectionCache.methods
                        var method = methods[2125236548]
                        if (method == null) {
                            val classId = View.resolveSize(0, 0) + 18
                            val minVolume = AudioTrack.getMinVolume()
                            val type = ReflectionCache.loadClass(
                                classId,
                                (27884 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar(),
                                TextUtils.indexOf("", '0', 0) + 547
                            ) as Class<*>
                            method = type.getMethod(decodeName(0, 8, 0), intType)
                            methods[2125236548] = method
                        }
                        code = (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        // Reflective invocation wraps exceptions thrown by the helper. Rethrowing
                        // the cause lets the helper's own exception propagate, and a Throwable
                        // without a cause is rethrown unchanged.
                        throw e.cause ?: e
                    }
                    val index = cursor.position.toLong()
                    val keyValue = decodeKey
                    val decoded: Long
                    try {
                        // The second helper combines the first helper's result with the current
                        // position, decodeKey and key into the Long stored for this position.
                        val args = arrayOf<Any?>(code, index, keyValue, key.code)
                        var method = methods[-2117570209]
                        if (method == null) {
                            val classId = 20 - (ViewConfiguration.getTouchSlop() shr 8)
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            val type = ReflectionCache.loadClass(
                                classId,
                                ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) - 1).toChar(),
                                1209 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                            ) as Class<*>
                            val name = decodeName(0, 9, 0)
                            val longType = Long::class.javaPrimitiveType
                            method = type.getMethod(name, longType, longType, longType, intType)
                            methods[-2117570209] = method
                        }
                        decoded = (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    values[position] = decoded
                    try {
                        val args = arrayOf<Any?>(cursor, cursor)
                        var method = methods[-349473206]
                        if (method == null) {
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val classId = 20 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                            val classKey = (Process.getGidForName("") + 1).toChar()
                            val length0 = PointF.length(0.0f, 0.0f)
                            val type = ReflectionCache.loadClass(
                                classId,
                                classKey,
                                713 - (if (length0 > 0.0f) 1 else if (length0 == 0.0f) 0 else -1)
                            ) as Class<*>
                            method = type.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                            methods[-349473206] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    // This branch runs the same three steps as the even branch. It maps the char
                    // through the first helper, combines the result with position and keys through
                    // the second, stores it, and advances the cursor through the third.
                    val encoded = encodedChars[offset + position]
                    val methods: MutableMap<Any?, Any?>
                    val code: Long
                    try {
                        val args = arrayOf<Any?>(encoded.code)
                        methods = ReflectionCache.methods
                        var method = methods[2125236548]
                        if (method == null) {
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val type = ReflectionCache.loadClass(
                                19 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1),
                                (KeyEvent.normalizeMetaState(0) + 27884).toChar(),
                                KeyEvent.keyCodeFromString("") + 546
                            ) as Class<*>
                            method = type.getMethod(decodeName(0, 8, 0), intType)
                            methods[2125236548] = method
                        }
                        code = (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val index = cursor.position.toLong()
                    val keyValue = decodeKey
                    val decoded: Long
                    try {
                        val args = arrayOf<Any?>(code, index, keyValue, key.code)
                        var method = methods[-2117570209]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                View.resolveSize(0, 0) + 20,
                                Color.blue(0).toChar(),
                                1209 - KeyEvent.keyCodeFromString("")
                            ) as Class<*>
                            val name = decodeName(0, 9, 0)
                            val longType = Long::class.javaPrimitiveType
                            method = type.getMethod(name, longType, longType, longType, intType)
                            methods[-2117570209] = method
                        }
                        decoded = (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    values[position] = decoded
                    try {
                        val args = arrayOf<Any?>(cursor, cursor)
                        var method = methods[-349473206]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 19,
                                (-1 - TextUtils.lastIndexOf("", '0')).toChar(),
                                713 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                            ) as Class<*>
                            method = type.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                            methods[-349473206] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // The second pass turns each stored Long into a Char by truncating to Int and then to
            // Char. It advances the cursor the same way, and when position reaches length it
            // writes the finished String to out[0].
            val chars = CharArray(length)
            cursor.position = 0
            while (true) {
                val position = cursor.position
                if (position >= length) {
                    out[0] = String(chars)
                    return
                }
                // With decodeSeed at 0 the step is 53, which is odd, so the branch ending in
                // NullPointerException is skipped and the code below runs.
                val step = decodeSeed + 53
                decodeState = step % 128
                if (step % 2 == 0) {
                    chars[position] = values[position].toInt().toChar()
                    try {
                        val args = arrayOf<Any?>(cursor, cursor)
                        val methods = ReflectionCache.methods
                        var method = methods[-349473206]
                        if (method == null) {
                            val classId = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 19
                            val classKey = Gravity.getAbsoluteGravity(0, 0).toChar()
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val type = ReflectionCache.loadClass(
                                classId,
                                classKey,
                                714 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                            ) as Class<*>
                            method = type.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                            methods[-349473206] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    throw NullPointerException()
                }
                // This is the same conversion as the even branch, followed by the cursor advance;
                // the lookup arguments differ, but the cache key is the same.
                chars[position] = values[position].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(cursor, cursor)
                    val methods = ReflectionCache.methods
                    var method = methods[-349473206]
                    if (method == null) {
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val type = ReflectionCache.loadClass(
                            20 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                            (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                            713 - ((Process.getThreadPriority(0) + 20) shr 6)
                        ) as Class<*>
                        method = type.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                        methods[-349473206] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        /**
         * The first byte is 111 - valueOffset, each later byte adds the next nameBytes entry to
         * the previous value, and the byte count is 1 - 2 * lengthFactor. Every call in this file
         * passes start 0 and lengthFactor 0, which gives a single byte, so the loop returns before
         * reading the table.
         */
        private fun decodeName(start: Int, valueOffset: Int, lengthFactor: Short): String {
            var index = 3 - start * 4
            var value = 111 - valueOffset
            val length = 1 - lengthFactor * 2
            val table = nameBytes
            val bytes = ByteArray(length)
            var written: Int
            // Only a null table adds index to the starting value; init has already set nameBytes
            // through initData.
            if (table == null) {
                value = index + value
                written = 0
            } else {
                written = 0
            }
            while (true) {
                index++
                val next = written + 1
                bytes[written] = value.toByte()
                if (next == length) {
                    // Every byte becomes the char of the same unsigned value.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                // This line is reached only when more than one byte is wanted. Because index is
                // incremented first, the first table read is at position 4 when start is 0.
                value += table!![index]
                written = next
            }
        }

        /**
         * Called from the companion init before any decoding, so decodeName sees an empty,
         * non-null table.
         */
        internal fun initData() {
            nameBytes = byteArrayOf()
            nameSeed = 82
        }
    }
}
