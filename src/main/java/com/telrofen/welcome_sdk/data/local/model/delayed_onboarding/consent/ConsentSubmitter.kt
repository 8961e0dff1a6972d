/*
 * Submits a combined consent through the remote repository, turns the response into a
 * CombinedConsentResult and stores that result locally against the task id. getSyncSingle sends
 * the request; a successful response becomes a SUCCESS result, while an unsuccessful response or
 * any failure becomes an ERROR result. syncResult hands the result to the local store only when
 * the returned Completable is subscribed. The companion helpers build the error message for an
 * unsuccessful response through reflective methods that are looked up once and then kept in
 * DecodeTables.methodCache.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.consent

import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.commons.exceptions.IncodeGenericError
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.delayed_onboarding.dao.DelayedOnboardingRepository
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SyncableTask
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import com.telrofen.welcome_sdk.data.remote.beans.SignConsentRequest
import com.telrofen.welcome_sdk.results.CombinedConsentResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.stringguard.runtime.DecodeState4
import com.stringguard.runtime.tables.DecodeTables

import io.reactivex.Completable
import io.reactivex.Single

import java.lang.reflect.Method

import kotlin.math.sign

internal class ConsentSubmitter(
    private val repository: IncodeWelcomeRepository,
    private val localStore: DelayedOnboardingRepository,
    private val config: CombinedConsentTask
) : SyncableTask<CombinedConsentResult> {

    companion object {
        /**
         * Byte source for decodeName; only positions after the starting index are read, and only
         * when the requested length exceeds one.
         */
        private val cipherKey: ByteArray? = byteArrayOf()

        /**
         * Passed as the second int argument to the reflected per-character method for every
         * character decodeString produces.
         */
        private val decodeKey = -581663030

        /**
         * Builds a reflective member name from [cipherKey].
         */
        private fun decodeName(count: Short, start: Byte, seed: Int): String {
            // The output holds count * 3 + 1 bytes: the first is the starting value, and each
            // later byte is the previous one minus the next byte of source. With count 0 the
            // length is 1, so the loop stores the starting value and returns before source is ever
            // read.
            val source = cipherKey
            var index = 3 - start * 3
            var value = 106 - seed * 2
            val length = count * 3 + 1
            val out = ByteArray(length)
            // When there is no source, the starting value becomes index - value; with a length of
            // one this is the only place the null case changes the output.
            if (source == null) {
                value = index - value
            }
            var position = 0
            while (true) {
                index++
                val next = position + 1
                out[position] = value.toByte()
                if (next == length) {
                    return String(out, Charsets.ISO_8859_1)
                }
                value -= source!![index]
                position = next
            }
        }

        /**
         * Decodes [source] and stores the resulting string in out[0].
         */
        private fun decodeString(base: Int, length: Int, reverse: Boolean, rotation: Int, source: String?, out: Array<Any?>) {
            // Each input character is shifted by base and passed through a reflected method;
            // rotation then moves the first rotation characters to the end, and reverse flips the
            // order. For example, with length 5 and rotation 2, "abcde" becomes "cdeab", and
            // reversing that gives "baedc".
            val chars = source?.toCharArray()
            val state = DecodeState4()
            var result = CharArray(length)
            state.index = 0
            // The loop ends only once state.index reaches length, and nothing in this method
            // increments it except the reflected call that receives state, so each pass depends on
            // that call advancing it.
            while (true) {
                val position = state.index
                if (position >= length) {
                    if (rotation > 0) {
                        state.offset = rotation
                        val copy = CharArray(length)
                        System.arraycopy(result, 0, copy, 0, length)
                        // Copies the first state.offset characters to the tail, and the next line
                        // moves the rest to the front, which together rotate the array left.
                        System.arraycopy(copy, 0, result, length - state.offset, state.offset)
                        System.arraycopy(copy, state.offset, result, 0, length - state.offset)
                    }
                    if (reverse) {
                        val reversed = CharArray(length)
                        state.index = 0
                        while (true) {
                            val current = state.index
                            if (current >= length) {
                                result = reversed
                                break
                            }
                            reversed[current] = result[length - current - 1]
                            try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = state
                                args[0] = state
                                // Checks the shared cache first; the class is loaded and the
                                // method looked up only on a miss, and then stored under the same
                                // key for later calls.
                                val cache = DecodeTables.methodCache
                                var method = cache[-1693803558]
                                if (method == null) {
                                    val type = DecodeTables.loadClass(
                                        KeyEvent.getDeadChar(0, 0) + 19,
                                        (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                                        (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 206
                                    ) as Class<*>
                                    method = type.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                                    cache[-1693803558] = method
                                }
                                (method as Method).invoke(null, *args)
                            } catch (e: Throwable) {
                                // Reflection wraps exceptions thrown by the target method, so the
                                // cause is rethrown to give callers the original exception.
                                throw e.cause ?: e
                            }
                        }
                    }
                    out[0] = String(result)
                    return
                }
                // Needs a non-null source whenever length is greater than zero.
                state.current = chars!![position]
                result[position] = (base + state.current.code).toChar()
                val encoded = result[position]
                val charValue = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = decodeKey
                    args[0] = encoded.code
                    val cache = DecodeTables.methodCache
                    var method = cache[-815497921]
                    if (method == null) {
                        val type = DecodeTables.loadClass(
                            (ViewConfiguration.getTapTimeout() shr 16) + 20,
                            (ExpandableListView.getPackedPositionGroup(0L) + 60029).toChar(),
                            1131 - Color.alpha(0)
                        ) as Class<*>
                        val name = decodeName(0, 0, 1)
                        method = type.getMethod(name, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        cache[-815497921] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The reflected method's Char return replaces the shifted value written two lines
                // earlier.
                result[position] = charValue
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    val cache = DecodeTables.methodCache
                    var method = cache[-1693803558]
                    if (method == null) {
                        // Same cache key and lookup as the reverse loop, so whichever path runs
                        // first fills the entry for both.
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        val type = DecodeTables.loadClass(
                            19 - Color.green(0),
                            (elapsedCpuTime.sign - 1).toChar(),
                            Color.argb(0, 0, 0, 0) + 206
                        ) as Class<*>
                        method = type.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                        cache[-1693803558] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }
    }

    /**
     * Read once at construction, so later changes to config.isAlreadySynced are not reflected
     * here.
     */
    private val enabled: Boolean = config.isAlreadySynced

    override fun isAlreadySynced(): Boolean = enabled

    override fun getSyncSingle(): Single<out CombinedConsentResult> {
        val consentData = SignConsentRequest(
            consentId = config.consentId,
            acceptances = config.responses,
        )
        // onErrorReturn turns both a failed request and a failure inside mapResponse into an ERROR
        // result, so subscribers receive a value instead of an error signal.
        return repository.signCombinedConsent(consentData)
            .flatMap { response -> mapResponse(response) }
            .onErrorReturn { throwable -> toErrorResult(throwable) }
    }

    private fun mapResponse(response: ResponseSuccess): Single<CombinedConsentResult> {
        // A successful response yields SUCCESS with no error and wasForcedFake set to true.
        return if (response.isSuccess) {
            Single.just(
                CombinedConsentResult(
                    resultCode = ResultCode.SUCCESS,
                    error = null,
                    wasForcedFake = true
                )
            )
        } else {
            val decoded = arrayOfNulls<Any>(1)
            // Reverse is requested, and base, length and rotation come from platform values
            // combined with constants; the decoded text lands in decoded[0].
            decodeString(
                (ViewConfiguration.getWindowTouchSlop() shr 8) + 206,
                41 - (ViewConfiguration.getPressedStateDuration() shr 16),
                true,
                TextUtils.lastIndexOf("", '0', 0) + 17,
                "",
                decoded
            )
            // The interned string becomes the message of the error carried by the ERROR result.
            val error = IncodeGenericError((decoded[0] as String).intern())
            Single.just(
                CombinedConsentResult(
                    resultCode = ResultCode.ERROR,
                    error = error
                )
            )
        }
    }

    /**
     * Keeps the original throwable as the result's error so callers can inspect the cause.
     */
    private fun toErrorResult(throwable: Throwable): CombinedConsentResult {
        return CombinedConsentResult(
            resultCode = ResultCode.ERROR,
            error = throwable
        )
    }

    override fun syncResult(result: CombinedConsentResult): Completable = deferConsent(result)

    /**
     * defer postpones the call to submitConsent until subscription, so calling syncResult alone
     * writes nothing.
     */
    private fun deferConsent(result: CombinedConsentResult): Completable =
        Completable.defer { saveConsent(result) }

    private fun saveConsent(result: CombinedConsentResult): Completable {
        // The result is stored under config.taskId, which ties it to this task's record.
        return localStore.submitConsent(result, config.taskId)
    }

    /**
     * Leaves the full sync sequence to the shared default operation, passing this task as its
     * target.
     */
    override fun syncAll(): Completable {
        return SyncableTask.SyncOperations.defaultSyncAll(this)
    }
}
