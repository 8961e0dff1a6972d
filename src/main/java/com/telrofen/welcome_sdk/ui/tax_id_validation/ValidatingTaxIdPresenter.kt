/*
 * Validates a tax ID and moves the user on. validateTaxId asks the repository to check the ID on a
 * background scheduler, shows the outcome on the view and waits two seconds. It then either
 * publishes a TaxIdValidationResult on the bus or sends the user back to the input screen. A retry
 * counter kept across calls caps how many failed attempts return to input before a negative result
 * is published. Errors are logged with text that decodeString assembles from companion tables
 * through reflected methods cached in ReflectionCache. destroy disposes any request still pending.
 */
package com.telrofen.welcome_sdk.ui.tax_id_validation

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.codec.reflect.DecodeState5
import com.codec.reflect.tables.ReflectionCache
import com.telrofen.welcome_sdk.commons.extensions.isHttpError
import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.TaxIdValidationResponse
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.TaxIdValidationResult
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject
import timber.log.Timber
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit

/**
 * The scheduler parameters default to the IO pool for the request and the Android main thread for
 * view updates; passing others changes where both run.
 */
class ValidatingTaxIdPresenter
(
        private val view: ValidatingTaxIdContract.ValidatingTaxIdView,
        private val repository: IncodeWelcomeRepository,
        private val bus: Subject<TaxIdValidationResult>,
        private val ioScheduler: Scheduler = Schedulers.io(),
        private val uiScheduler: Scheduler = AndroidSchedulers.mainThread()
) : BaseModulePresenter(view) {

    // Counts every successful response and every HTTP 400 failure. It is never reset, so it keeps
    // counting across calls on the same presenter.
    private var numberOfRetries: Int = 0

    private val disposables = CompositeDisposable()

    // True while fewer than three attempts have been counted. After the third counted attempt
    // numberOfRetries is 3, and the next outcome is published instead of returning to input.
    private val allowRetry: Boolean
        get() = numberOfRetries < 3

    fun validateTaxId(taxId: String) {
        // Single.delay runs on the computation scheduler by default, which is why the chain
        // switches back to uiScheduler before subscribe, so both callbacks touch the view on the
        // UI thread.
        val disposable = repository.validateRfc(taxId)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doOnSuccess { response -> view.updateUiState(response.isValid) }
                .delay(2, TimeUnit.SECONDS)
                .onErrorResumeNext { throwable: Throwable ->
                    // Show the failed state on the UI thread, then pass the error on after a delay
                    Single.fromCallable {
                        // No-connectivity errors skip the failed state, because the error callback
                        // shows a network message with a retry instead.
                        if (!throwable.isNoConnectivityException()) {
                            view.updateUiState(false)
                        }
                    }
                            .subscribeOn(uiScheduler)
                            .flatMap {
                                // Single.delay above does not delay errors by default, so the
                                // error is re-emitted after its own two-second delaySubscription,
                                // matching the pause on the success path.
                                Single.error<TaxIdValidationResponse>(throwable)
                                        .delaySubscription(2, TimeUnit.SECONDS)
                            }
                }
                .observeOn(uiScheduler)
                .subscribe(
                        { response ->
                            numberOfRetries++
                            if (response.isValid || !allowRetry) {
                                // Publishes when the ID is valid or retries are used up. For
                                // example, a third invalid response raises the count to 3,
                                // allowRetry turns false, and the result is sent with validated
                                // set to false.
                                sendTaxIdResult(taxId, response.isValid)
                            } else {
                                // Only an invalid response with retries left reaches here. The
                                // count is kept, so the next submission continues from it.
                                view.goBackToTaxInputFragment()
                            }
                        },
                        { throwable ->
                            val message = arrayOfNulls<Any>(1)
                            // Fills message[0] with the log text. The arguments come from
                            // framework calls on empty or zero inputs combined with fixed offsets.
                            decodeString(
                                    -18 - TextUtils.lastIndexOf("", '0', 0),
                                    TextUtils.getTrimmedLength("").toShort(),
                                    Drawable.resolveOpacity(0, 0) - 1266075207,
                                    (72 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toByte(),
                                    5848434 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                                    message
                            )
                            // The cast assumes decodeString stored a String in message[0]. intern
                            // returns the shared instance of that text.
                            Timber.e(throwable, (message[0] as String).intern())
                            if (throwable.isNoConnectivityException()) {
                                // The retry callback re-runs validateTaxId with the same ID and
                                // leaves the counter unchanged.
                                view.showNoNetworkMessage { validateTaxId(taxId) }
                                return@subscribe
                            }
                            // Only HTTP 400 counts toward the limit. Other errors return to input
                            // without being counted.
                            if (throwable.isHttpError(400)) {
                                numberOfRetries++
                                if (!allowRetry) {
                                    sendTaxIdResult(taxId, false)
                                    return@subscribe
                                }
                            }
                            // Reached by non-400 errors, and by 400 errors while retries remain.
                            view.goBackToTaxInputFragment()
                        }
                )
        disposables.add(disposable)
    }

    // The result code is always SUCCESS; whether the ID passed is carried by the validated flag.
    // publishResult sends the result on the bus.
    private fun sendTaxIdResult(taxId: String, validated: Boolean) {
        val taxIdValidationResult = TaxIdValidationResult(ResultCode.SUCCESS, taxId, validated)
        publishResult(bus, taxIdValidationResult)
    }

    fun destroy() {
        // clear disposes the pending request and its delays but leaves the container usable, so
        // validateTaxId can still be called afterwards.
        disposables.clear()
    }

    companion object {
        /**
         * Each masked table entry and offset constant is xored with this key as a Long, then
         * truncated to the width it needs.
         */
        private const val XOR_KEY = 0x1cff6c6b20883232L

        private val methodNameBytes: ByteArray? = byteArrayOf()
        /**
         * Read only when encodedBytes is null; encodedBytes being non-null selects the byte path.
         */
        private val encodedShorts: ShortArray? = null
        private val decodeOffset = -550571844
        private val decodeSeed = 545796642
        private val decodeKey = 1811870910
        private val encodedBytes: ByteArray? = byteArrayOf()

        // Builds the log message from the encoded tables and stores it in out[0]
        private fun decodeString(start: Int, delta: Short, key: Int, mask: Byte, offset: Int, out: Array<Any?>) {
            // state carries the read index, the loop position, and the current and previous
            // characters through the decode loop.
            val state = DecodeState5()
            val builder = StringBuilder()
            val intType = Int::class.javaPrimitiveType
            var length: Int
            try {
                val cache = ReflectionCache.cache
                // Reflected methods are cached under integer keys. The first call loads the class
                // and method; later calls reuse the cached Method.
                var lengthMethod = cache[-281139680]
                if (lengthMethod == null) {
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    lengthMethod = (ReflectionCache.loadClass(
                            15 - ExpandableListView.getPackedPositionChild(0L),
                            ((if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 36655).toChar(),
                            33 - MotionEvent.axisFromString("")
                    ) as Class<*>).getMethod("", intType, intType)
                    cache[-281139680] = lengthMethod
                }
                // The length comes from invoking the reflected method with start and decodeSeed. A
                // result of -1 means the length must instead be read from a table.
                length = (lengthMethod as Method).invoke(null, start, decodeSeed) as Int
            } catch (t: Throwable) {
                // Reflection wraps thrown exceptions, so the cause is rethrown to surface the
                // original error.
                throw t.cause ?: t
            }
            val lengthKnown = length != -1
            if (!lengthKnown) {
                var table = encodedBytes
                if (table != null) {
                    val decoded = ByteArray(table.size)
                    for (index in table.indices) {
                        val value = table[index]
                        val byteValue: Byte
                        try {
                            val cache = ReflectionCache.cache
                            var byteMethod = cache[1704374954]
                            if (byteMethod == null) {
                                val floatValue = TypedValue.complexToFloat(0)
                                val type = ReflectionCache.loadClass(
                                        20 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                                        ((if (floatValue > 0.0f) 1 else if (floatValue == 0.0f) 0 else -1) + 60029).toChar(),
                                        1131 - Color.alpha(0)
                                ) as Class<*>
                                byteMethod = type.getMethod(decodeMethodName(0, 0, 0), intType)
                                cache[1704374954] = byteMethod
                            }
                            // Each table byte is passed through a second reflected method, and the
                            // returned Byte is stored in place.
                            byteValue = (byteMethod as Method).invoke(null, value.toInt()) as Byte
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                        decoded[index] = byteValue
                    }
                    table = decoded
                }
                // The length is read from the byte table at a position computed by reflection, or
                // from the short table at offset plus the unmasked decodeOffset. Either way it is
                // unmasked and shifted by the unmasked decodeSeed.
                length = if (table != null) {
                    val position: Int
                    try {
                        val cache = ReflectionCache.cache
                        var positionMethod = cache[-281139680]
                        if (positionMethod == null) {
                            val friction = ViewConfiguration.getScrollFriction()
                            positionMethod = (ReflectionCache.loadClass(
                                    TextUtils.indexOf("", '0', 0, 0) + 17,
                                    ((if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1) + 36654).toChar(),
                                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 34
                            ) as Class<*>).getMethod("", intType, intType)
                            cache[-281139680] = positionMethod
                        }
                        position = (positionMethod as Method).invoke(null, offset, decodeOffset) as Int
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    ((encodedBytes!![position].toLong() xor XOR_KEY).toInt().toByte() +
                            (decodeSeed.toLong() xor XOR_KEY).toInt()).toByte().toInt()
                } else {
                    ((encodedShorts!![offset + (decodeOffset.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY)
                            .toInt().toShort() + (decodeSeed.toLong() xor XOR_KEY).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips decoding and leaves the builder empty.
            if (length > 0) {
                // The index starts at the last entry of this run and moves backwards. It is one
                // higher when the length came from the table, because that entry sits just past
                // the run.
                state.index = offset + length - 2 + (decodeOffset.toLong() xor XOR_KEY).toInt() +
                        (if (lengthKnown) 0 else 1)
                val appended: Any?
                try {
                    val cache = ReflectionCache.cache
                    var appendMethod = cache[-1761541573]
                    if (appendMethod == null) {
                        val type = ReflectionCache.loadClass(
                                19 - TextUtils.lastIndexOf("", '0'),
                                (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                                1011 - View.combineMeasuredStates(0, 0)
                        ) as Class<*>
                        appendMethod = type.getMethod(decodeMethodName(0, 1, 0),
                                Any::class.java, intType, intType, Any::class.java)
                        cache[-1761541573] = appendMethod
                    }
                    // The reflected call receives state, key, decodeKey and builder, and its
                    // return value is used as the builder. state.current is then appended as the
                    // first character.
                    appended = (appendMethod as Method).invoke(null, state, key, decodeKey, builder)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                (appended as StringBuilder).append(state.current)
                state.previous = state.current
                var table = encodedBytes
                if (table != null) {
                    val decoded = ByteArray(table.size)
                    for (index in table.indices) {
                        decoded[index] = (table[index].toLong() xor XOR_KEY).toInt().toByte()
                    }
                    table = decoded
                }
                // The byte path is used whenever encodedBytes is non-null.
                val useBytes = table != null
                state.position = 1
                // Each character is the previous character's code plus ((entry + delta) truncated,
                // xor mask). For example, previous 'a' (97) with a truncated sum of 3 and mask 0
                // gives 100, which is 'd'.
                while (state.position < length) {
                    if (useBytes) {
                        val value = (encodedBytes!![state.index--].toLong() xor XOR_KEY).toInt().toByte()
                        state.current = (state.previous.code +
                                ((value + delta).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (encodedShorts!![state.index--].toLong() xor XOR_KEY).toInt().toShort()
                        state.current = (state.previous.code +
                                ((value + delta).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.position = state.position + 1
                }
            }
            // The caller always receives a String, which is empty when no characters were decoded.
            out[0] = builder.toString()
        }

        /**
         * Produces third * 3 + 1 bytes. The first byte is second + 100, and each later byte
         * subtracts the next source byte from the running value, starting the source index at 3 -
         * 2 * first.
         */
        private fun decodeMethodName(first: Int, second: Int, third: Int): String {
            var value = second + 100
            val source = methodNameBytes
            var sourceIndex = 3 - first * 2
            val last = third * 3
            val result = ByteArray(last + 1)
            var resultIndex = -1
            // With no source table the starting value becomes last - sourceIndex. The loop reads
            // source only when more than one byte is requested.
            if (source == null) {
                value = -sourceIndex + last
                resultIndex = -1
            }
            while (true) {
                sourceIndex++
                resultIndex++
                result[resultIndex] = value.toByte()
                // The loop ends once the byte at index last has been written.
                if (resultIndex == last) {
                    // Each byte becomes the char with the same low eight bits
                    return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
                }
                value = -source!![sourceIndex] + value
            }
        }
    }
}
