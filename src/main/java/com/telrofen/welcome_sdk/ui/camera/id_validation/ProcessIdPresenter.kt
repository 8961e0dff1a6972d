/*
 * Runs the ID processing step: it prefetches two SDK modules, then calls repository.processId on
 * an IO thread and handles the result on the main thread. A successful response is stored in two
 * fields and checked against the front and back scan results held by the repository, and that
 * check either opens ReferredToExecutiveActivity or publishes the outcome on IncodeWelcome's
 * idProcessBus. Test mode skips the network and publishes a dummy success after two seconds.
 * setEnableIdSummaryScreen must be called before a result arrives to have any effect. onDestroy
 * drops the pending processing subscription.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation

import android.app.Activity
import android.media.AudioTrack
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.cipher.runtime.DecodeState
import com.cipher.runtime.reflect.ReflectionCache
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.ModuleEventBus
import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdSummary
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.SdkModule
import com.telrofen.welcome_sdk.results.IdProcessResult
import com.telrofen.welcome_sdk.results.isScanStatusOk
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit
import timber.log.Timber

class ProcessIdPresenter(
    private val repository: IncodeWelcomeRepository,
    view: ProcessIdContract.View,
) : BaseModulePresenter<ProcessIdContract.View>(view), ProcessIdContract.Presenter {

    /**
     * Holds the processId subscription so that onDestroy can cancel it and no callback touches the
     * view after destruction.
     */
    private val disposables = CompositeDisposable()

    /**
     * Stays null until processId succeeds, and is set in the same callback as idProcessResult.
     */
    private var responseIdSummary: ResponseIdSummary? = null

    /**
     * When this is still null, currentResult falls back to an ERROR result, so publishing before
     * success never sends null.
     */
    private var idProcessResult: IdProcessResult? = null

    /**
     * Defaults to true. When false, incomplete scans are published straight away instead of
     * opening the follow-up activity.
     */
    private var enableIdSummaryScreen = true

    // -------------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------------

    override fun onDestroy() {
        // clear() disposes the held subscriptions but leaves the container usable, so processId
        // can still add new ones afterwards.
        disposables.clear()
    }

    override fun setEnableIdSummaryScreen(enabled: Boolean) {
        enableIdSummaryScreen = enabled
    }

    // -------------------------------------------------------------------------
    // Flow
    // -------------------------------------------------------------------------

    override fun processId(showSettingsAlert: Boolean) {
        // Test mode returns before any repository call, so the two result fields stay null.
        if (IncodeWelcome.getInstance().isTestMode) {
            scheduleTimeout()
            return
        }

        // andThen makes processing start only after the prefetch completes, and a prefetch error
        // skips it and goes to the error callback. Work runs on the io scheduler and callbacks on
        // the main thread, because they touch the view and may start an activity.
        disposables.add(
            ModuleEventBus
                .prefetchModules(listOf(SdkModule.encodedChars, SdkModule.converter))
                .andThen(repository.processId(showSettingsAlert))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        idProcessResult = result.first
                        responseIdSummary = result.second
                        // Both fields are assigned before the check runs, because
                        // checkResultsAndContinue reads responseIdSummary.
                        checkResultsAndContinue()
                    },
                    { error ->
                        if (error.isNoConnectivityException()) {
                            // A connectivity failure only shows a message and publishes nothing on
                            // the bus.
                            mView.showNoNetworkMessage()
                        } else {
                            // The log message is built by decode from a key character and a shift
                            // computed from platform calls, then interned before it is logged.
                            val messageKey = (ExpandableListView.getPackedPositionType(0L) + 10668).toChar()
                            val messageShift = -1196163757 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                            val decoded = arrayOfNulls<Any>(1)
                            decode("", messageKey, "", messageShift, "", decoded)
                            Timber.e(error, (decoded[0] as String).intern())
                            // Any other failure publishes an ERROR result that carries the
                            // throwable.
                            publishResult(IdProcessResult(ResultCode.ERROR).apply { this.error = error })
                        }
                    },
                ),
        )
    }

    // In test mode a dummy successful result is published after a short delay.
    private fun scheduleTimeout() {
        // doFinally runs on completion and on error alike, so the dummy success is published in
        // both cases.
        Completable.timer(2, TimeUnit.SECONDS)
            .doFinally {
                publishResult(IdProcessResult(ResultCode.SUCCESS, IncodeWelcome.OCRData.createDummy()))
            }
            .subscribe({}, Timber.Forest::e)
    }

    /**
     * Decides whether every required scan is done. For example, a non-passport front scan with OK
     * status, no valid summary, no back result and no skip flag yields false, which opens the
     * activity if the summary screen is enabled.
     */
    private fun checkResultsAndContinue() {
        val cameraResult = repository.idFrontResult
        val backResult = repository.idBackResult
        val idData = responseIdSummary

        when {
            // A missing front result is treated as complete, so the flow publishes rather than
            // navigating.
            cameraResult == null -> navigateOrPublish(true)

            // Passport — only front scan needed
            cameraResult.chosenIdType == IdScan.IdType.PASSPORT ->
                navigateOrPublish(cameraResult.isScanStatusOk)

            // A valid summary makes the back scan unnecessary, so only the front status counts.
            idData != null && idData.isValid ->
                navigateOrPublish(cameraResult.isScanStatusOk)

            else -> {
                // The skip flag on the front result lets the front scan alone satisfy the
                // back-side requirement.
                val skipBack = repository.idFrontResult?.skipBackIdCapture == true
                val backMandatoryDone =
                    (backResult != null && backResult.isScanStatusOk) || skipBack

                // Example: front OK and back status not OK with no skip flag gives true && false,
                // which is false.
                navigateOrPublish(cameraResult.isScanStatusOk && backMandatoryDone)
            }
        }
    }

    private fun navigateOrPublish(hasCompletedAllScans: Boolean) {
        if (!hasCompletedAllScans && enableIdSummaryScreen) {
            // Requires the view's context to be an Activity; any other context makes the cast
            // throw ClassCastException.
            ReferredToExecutiveActivity.startForResult(mView.context as Activity)
        } else {
            publishResult()
        }
    }

    override fun publishResult() {
        // Publishes whatever result is stored now, or an ERROR result if processing has not yet
        // succeeded.
        publishResult(currentResult())
    }

    private fun publishResult(result: IdProcessResult) {
        // Delegates to the base presenter's publish overload with the SDK-wide idProcessBus.
        publishResult(IncodeWelcome.getInstance().idProcessBus, result)
    }

    private fun currentResult(): IdProcessResult =
        idProcessResult ?: IdProcessResult(resultCode = ResultCode.ERROR)

    private companion object {
        // These three constants feed only the final XOR in decode, each combined with MASK first.
        private const val MESSAGE_SEED = -2008248507959908776L
        private const val MESSAGE_SALT = 1180132952
        private const val MESSAGE_CHAR = '\ub51a'

        // 0xe421449f46576658
        private const val MASK = -0x1BDEBB60B9A899A8L

        // Starts as an empty array. methodName reads from it only when lengthFactor is nonzero.
        private var nameBytes: ByteArray? = byteArrayOf()

        private fun decode(
            keyText: String,
            key: Char,
            tableText: String,
            shift: Int,
            input: String,
            out: Array<Any?>,
        ) {
            // Input, table and key are copied, so the caller's strings stay unchanged while keys
            // and tableCopy are mutated.
            val data = input.toCharArray()
            val table = tableText.toCharArray()
            val keySource = keyText.toCharArray()
            val state = DecodeState()
            val keys = CharArray(keySource.size)
            val tableCopy = CharArray(table.size)
            System.arraycopy(keySource, 0, keys, 0, keySource.size)
            System.arraycopy(table, 0, tableCopy, 0, table.size)
            // Only the first key character is mixed with key and only the third table character is
            // shifted. This needs keyText of at least one character and tableText of at least
            // three.
            keys[0] = (keys[0].code xor key.code).toChar()
            tableCopy[2] = (tableCopy[2].code + shift.toChar().code).toChar()
            val output = CharArray(data.size)
            state.index = 0
            val intType = Integer.TYPE
            // Each pass produces one output character; state.index is the shared cursor that the
            // reflected methods also receive.
            while (state.index < data.size) {
                try {
                    // Each reflected Method is looked up once and then reused from
                    // ReflectionCache.methods under a fixed integer key.
                    val cache = ReflectionCache.methods
                    var first = cache[-825059902]
                    if (first == null) {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val owner = ReflectionCache.loadClass(
                            18 - TextUtils.indexOf("", "", 0),
                            (27883 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                            546 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                        ) as Class<*>
                        val zero: Byte = 0
                        first = owner.getMethod(
                            methodName(zero.toShort(), zero, (zero.toInt() or 0x12).toByte()),
                            Any::class.java,
                        )
                        cache[-825059902] = first
                    }
                    // The first reflected call returns an index into tableCopy for this pass,
                    // computed from state.
                    val tableIndex = (first as Method).invoke(null, state) as Int

                    var second = cache[793057651]
                    if (second == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val owner = ReflectionCache.loadClass(
                            (ViewConfiguration.getFadingEdgeLength() shr 16) + 20,
                            (TextUtils.lastIndexOf("", '0', 0) + 1).toChar(),
                            (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 1110,
                        ) as Class<*>
                        val zero: Byte = 0
                        second = owner.getMethod(
                            methodName(zero.toShort(), zero, (zero.toInt() or 0x11).toByte()),
                            Any::class.java,
                        )
                        cache[793057651] = second
                    }
                    // The second reflected call returns the key slot that this pass overwrites.
                    val keyIndex = (second as Method).invoke(null, state) as Int

                    val scaledKey = keys[state.index % 4].code * 32718
                    val tableChar = tableCopy[tableIndex]
                    var third = cache[-127784154]
                    if (third == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        third = (ReflectionCache.loadClass(
                            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 16,
                            (34566 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)).toChar(),
                            67 - ExpandableListView.getPackedPositionGroup(0L),
                        ) as Class<*>).getMethod("", Any::class.java, intType, intType)
                        cache[-127784154] = third
                    }
                    (third as Method).invoke(null, state, scaledKey, tableChar.code)

                    val scaledIndexKey = keys[keyIndex].code * 32718
                    val indexChar = tableCopy[tableIndex]
                    var fourth = cache[1811629050]
                    if (fourth == null) {
                        val owner = ReflectionCache.loadClass(
                            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 19,
                            (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                            750 - KeyEvent.keyCodeFromString(""),
                        ) as Class<*>
                        val zero: Byte = 0
                        fourth = owner.getMethod(methodName(zero.toShort(), zero, zero), intType, intType)
                        cache[1811629050] = fourth
                    }
                    // The fourth call combines the scaled key and the table character into the
                    // replacement table character.
                    val charValue = (fourth as Method).invoke(null, scaledIndexKey, indexChar.code) as Char

                    // Writing back into tableCopy and keys makes each output character depend on
                    // all earlier passes.
                    tableCopy[keyIndex] = charValue
                    keys[keyIndex] = state.current
                    val current = keys[keyIndex]
                    val position = state.index
                    // The Int and Char constants are narrowed after XOR with MASK, so only their
                    // low 32 and 16 bits contribute. The final toChar keeps the low 16 bits of the
                    // combined value.
                    output[position] = (current.code.toLong()
                        xor data[position].code.toLong()
                        xor (MESSAGE_SEED xor MASK)
                        xor (MESSAGE_SALT.toLong() xor MASK).toInt().toLong()
                        xor (MESSAGE_CHAR.code.toLong() xor MASK).toInt().toChar().code.toLong()).toInt().toChar()
                    state.index = position + 1
                } catch (t: Throwable) {
                    // Reflection wraps thrown errors, so the cause is rethrown to surface the
                    // underlying exception.
                    throw t.cause ?: t
                }
            }
            // The decoded text is returned through out[0] because the function itself returns
            // Unit.
            out[0] = String(output)
        }

        // Builds a string of 1 - 4*lengthFactor bytes. The first byte comes from seed, and each
        // later byte adds the next nameBytes entry, starting at start*4+4, to a running sum. With
        // lengthFactor 0 only one byte is produced and nameBytes is never read.
        private fun methodName(start: Short, lengthFactor: Byte, seed: Byte): String {
            val bytes = nameBytes
            val scaled = lengthFactor * 4
            var value = seed * 3 + 66
            var position = start * 4 + 4
            val result = ByteArray(1 - scaled)
            val last = 0 - scaled
            var index: Int
            if (bytes == null) {
                val previous = position
                position++
                value = previous + last
                index = 0
            } else {
                index = 0
            }
            while (true) {
                result[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    // Each byte is masked to 0..255 before becoming a Char, so negative bytes map
                    // to the upper Latin-1 range rather than sign-extended codes.
                    return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
                }
                val step = bytes!![position]
                position++
                value += step
                index = next
            }
        }
    }
}
