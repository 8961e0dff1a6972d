/*
 * Submits a global watchlist form through the repository and reports the outcome to both the view
 * and the SDK-wide watchlist result bus. The request runs on an IO thread and its callbacks run on
 * the main thread. Success and failure both hide the processing indicator and show a result state,
 * and a failure also carries the throwable in the published result. The companion builds the
 * failure log message with reflectively resolved helpers. Subscriptions are held in a
 * CompositeDisposable that onDestroy clears, so a request that finishes after teardown no longer
 * reaches the view.
 */
package com.telrofen.welcome_sdk.ui.global_watchlist

import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.GlobalWatchlistResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import com.strings.decoding.DecodeState
import com.strings.decoding.tables.DecodeTables
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Method
import okhttp3.ResponseBody
import timber.log.Timber

class GlobalWatchlistPresenter(
    private val view: GlobalWatchlistContract.View,
    private val repository: IncodeWelcomeRepository
) : GlobalWatchlistContract.Presenter, BaseModulePresenter(view) {

    /**
     * clear() disposes the pending request but leaves the container usable, so a later
     * submitWatchlist can still add to it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Read once when the presenter is constructed, so the IncodeWelcome singleton must already be
     * initialized at that point.
     */
    private val resultBus = IncodeWelcome.getInstance().globalWatchlistBus

    override fun onDestroy() {
        disposables.clear()
    }

    /**
     * The form is hidden and processing is shown before subscribing, so the view is already in its
     * pending state when the request starts. Each call adds its own independent subscription.
     */
    override fun submitWatchlist(globalWatchlist: GlobalWatchlistModel) {
        view.hideForm()
        view.showProcessing()
        disposables.add(
            repository.addGlobalWatchlistData(globalWatchlist)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onSuccess, ::onError)
        )
    }

    /**
     * The response body is never read, so any emitted body counts as success.
     */
    private fun onSuccess(globalWatchlistResponse: ResponseBody) {
        view.hideProcessing()
        view.showResult(true)
        publishResult(GlobalWatchlistResult(ResultCode.SUCCESS))
    }

    /**
     * Logs first, then updates the view, then publishes. The view is therefore already showing the
     * failure state by the time bus consumers hear about it.
     */
    private fun onError(error: Throwable) {
        // The mask and the shift are derived from ViewConfiguration values and handed to
        // decodeString. The decoded message is read back from slot 0 of the one-element array.
        val keyMask = (51152 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar()
        val tableShift = ViewConfiguration.getFadingEdgeLength() shr 16
        val decoded = arrayOfNulls<Any>(1)
        decodeString("", keyMask, "", tableShift, "", decoded)
        Timber.e(error, (decoded[0] as String).intern())
        // The network message is shown in addition to the failure result, not in place of it.
        if (error.isNoConnectivityException()) {
            view.showNoNetworkMessage()
        }
        view.hideProcessing()
        view.showResult(false)

        val globalWatchlistResult = GlobalWatchlistResult(ResultCode.ERROR)
        // The throwable is attached so that bus consumers can inspect the cause, not just the
        // ERROR code.
        globalWatchlistResult.error = error
        publishResult(globalWatchlistResult)
    }

    override fun publishResult(result: GlobalWatchlistResult) {
        // Delegates to the BaseModulePresenter overload, passing the bus captured at construction.
        publishResult(resultBus, result)
    }

    private companion object {
        private const val SEED = -2008248507959908776L
        private const val KEY_INT = 1180132952
        private const val KEY_CHAR = '\u57a7'
        private val MASK = 0xe421449f46576658uL.toLong()

        private val NAME_BYTES: ByteArray? = byteArrayOf()

        // Decodes an encrypted string with the help of reflectively loaded helper methods
        // and stores the result in result[0].
        private fun decodeString(
            key: String?,
            keyMask: Char,
            table: String?,
            tableShift: Int,
            encrypted: String?,
            result: Array<Any?>
        ) {
            // key, table and encrypted must be non-null, because the !! operators throw otherwise.
            // The key and table are copied before being altered, so the caller's strings are not
            // touched.
            val encryptedChars = encrypted?.toCharArray()
            val tableChars = table?.toCharArray()
            val keyChars = key?.toCharArray()
            val state = DecodeState()
            val keyLength = keyChars!!.size
            val keyCopy = CharArray(keyLength)
            val tableLength = tableChars!!.size
            val tableCopy = CharArray(tableLength)
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength)
            System.arraycopy(tableChars, 0, tableCopy, 0, tableLength)
            keyCopy[0] = (keyCopy[0].code xor keyMask.code).toChar()
            tableCopy[2] = (tableCopy[2].code + tableShift).toChar()
            val outputLength = encryptedChars!!.size
            val output = CharArray(outputLength)
            state.index = 0
            // Each pass produces one output character at state.index. It uses two indices obtained
            // from reflective helpers that read the shared state, then mutates the copied key and
            // table arrays. Later passes therefore depend on the writes made by earlier ones.
            while (state.index < outputLength) {
                var firstIndex = 0
                var secondIndex = 0
                val cache = try {
                    val cache = DecodeTables.cache
                    // Resolved Method objects are stored under fixed integer keys, so each class
                    // load and lookup happens once and is reused on later passes and later calls.
                    var firstMethod = cache[-825059902]
                    if (firstMethod == null) {
                        val type = DecodeTables.loadClass(
                            18 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                            (KeyEvent.getModifierMetaStateMask().toByte() + 27885).toChar(),
                            TextUtils.indexOf("", "", 0) + 546
                        ) as Class<*>
                        firstMethod = type.getMethod(methodName(0, 0, 0x12), Any::class.java)
                        cache[-825059902] = firstMethod
                    }
                    firstIndex = (firstMethod as Method).invoke(null, state) as Int
                    var secondMethod = cache[793057651]
                    if (secondMethod == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        val type = DecodeTables.loadClass(
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 20,
                            (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 1110
                        ) as Class<*>
                        secondMethod = type.getMethod(methodName(0, 0, 0x11), Any::class.java)
                        cache[793057651] = secondMethod
                    }
                    secondIndex = (secondMethod as Method).invoke(null, state) as Int
                    cache
                } catch (t: Throwable) {
                    // Rethrows the underlying cause, so callers see the helper's own exception
                    // rather than the reflection wrapper.
                    throw t.cause ?: t
                }
                // The index is taken modulo 4, so only the first four key characters feed this
                // step, cycling as state.index advances.
                val mixedKey = keyCopy[state.index % 4].code * 32718
                val tableChar = tableCopy[firstIndex]
                try {
                    var stepMethod = cache[-127784154]
                    if (stepMethod == null) {
                        stepMethod = (DecodeTables.loadClass(
                            TextUtils.getOffsetBefore("", 0) + 17,
                            ((Process.myTid() shr 22) + 34565).toChar(),
                            TextUtils.getOffsetBefore("", 0) + 67
                        ) as Class<*>).getMethod(
                            "",
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[-127784154] = stepMethod
                    }
                    (stepMethod as Method).invoke(null, state, mixedKey, tableChar.code)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                val swapSeed = keyCopy[secondIndex].code * 32718
                val swapChar = tableCopy[firstIndex]
                val swapped = try {
                    var swapMethod = cache[1811629050]
                    if (swapMethod == null) {
                        val type = DecodeTables.loadClass(
                            KeyEvent.normalizeMetaState(0) + 19,
                            ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                            749 - TextUtils.lastIndexOf("", '0')
                        ) as Class<*>
                        swapMethod = type.getMethod(
                            methodName(0, 0, 0),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[1811629050] = swapMethod
                    }
                    (swapMethod as Method).invoke(null, swapSeed, swapChar.code) as Char
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                // Writing the swapped character back into the table and state.current into the key
                // makes both arrays evolve across iterations.
                tableCopy[secondIndex] = swapped
                keyCopy[secondIndex] = state.current
                val current = keyCopy[secondIndex]
                val position = state.index
                // The output character is the current key character XOR the encrypted character
                // XOR three constant terms. The final toInt().toChar() keeps only the low 16 bits
                // of the long.
                val mixed = ((current.code xor encryptedChars[position].code).toLong()
                        xor (SEED xor MASK)
                        xor (KEY_INT.toLong() xor MASK).toInt().toLong()
                        xor (KEY_CHAR.code.toLong() xor MASK).toInt().toChar().code.toLong())
                output[position] = mixed.toInt().toChar()
                state.index = position + 1
            }
            // The string is stored in the caller-supplied slot rather than being returned.
            result[0] = String(output)
        }

        // Builds the name of a reflectively looked-up method from NAME_BYTES.
        private fun methodName(half: Int, offset: Int, base: Int): String {
            // The output length is 1 - 2*half. With half 0, last is 0, so the loop writes the
            // single byte base*3+66 and returns before reading NAME_BYTES. For example, with half
            // 0, offset 0 and base 0x11, current starts at 17*3+66 = 117 and that one byte is
            // returned.
            var position = 4 - offset * 3
            val source = NAME_BYTES
            val doubled = half * 2
            var current = base * 3 + 66
            val out = ByteArray(1 - doubled)
            val last = 0 - doubled
            var index = -1
            // With no source array, the first value is lowered by the starting position and the
            // position is advanced. The loop still reads source only when more than one byte is
            // needed.
            if (source == null) {
                current += -position
                position++
            }
            while (true) {
                index++
                out[index] = current.toByte()
                if (index == last) {
                    // Each byte is masked with 0xff before becoming a char, so bytes above 127 map
                    // to code points 128–255 instead of negative values.
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                val next = source!![position]
                position++
                current += -next
            }
        }
    }
}
