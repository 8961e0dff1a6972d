/*
 * Runs the antifraud request on an IO thread and handles its outcome on the main thread. A success
 * publishes a SUCCESS result carrying the response's flag. A connectivity failure shows a retry
 * message; any other failure is logged and published as an ERROR result. The companion rebuilds
 * the log text at run time from its tables, using reflective methods that are stored in a shared
 * method cache after the first lookup. Subscriptions go into one composite that onDestroy clears.
 */
package com.telrofen.welcome_sdk.ui.antifraud

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration

import com.guard.runtime.DecodeState5
import com.guard.runtime.cache.DecodeTables
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.AntifraudResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.lang.reflect.Method
import java.net.UnknownHostException

import kotlin.math.sign

import timber.log.Timber

/**
 * Connects the repository's antifraud call to the view and hands results to the SDK's antifraud
 * bus through the base presenter.
 */
class AntifraudPresenter(
    private val repository: IncodeWelcomeRepository,
    private val view: AntifraudContract.View
): BaseModulePresenter(view), AntifraudContract.Presenter {

    /**
     * Holds every subscription made by processAntifraud, so onDestroy can cancel requests that are
     * still running.
     */
    private val disposables = CompositeDisposable()

    override fun processAntifraud() {
        // takeUnless returns null for NoConnectivityException and UnknownHostException, so the
        // elvis branch shows the no-network message. Its retry lambda calls processAntifraud again
        // and adds a fresh subscription.
        disposables.add(
            repository.processAntifraud()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    publishResult(AntifraudResult(ResultCode.SUCCESS, response.antifraudFlag()))
                }, { error ->
                    error.takeUnless { (it is NoConnectivityException || it is UnknownHostException) }
                        ?.also {
                            // Reached only for errors other than the two connectivity types; the
                            // message text comes from decodeString, whose arguments are built from
                            // platform calls.
                            Timber.d(it, decodeString(
                                -87 - Drawable.resolveOpacity(0, 0),
                                (-90 - View.MeasureSpec.makeMeasureSpec(0, 0)).toShort(),
                                -1206267363 - Color.rgb(0, 0, 0),
                                (30 - Drawable.resolveOpacity(0, 0)).toByte(),
                                304438965 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                            ).intern())
                            // The ERROR result keeps the original throwable, so subscribers to the
                            // bus can inspect the cause.
                            publishResult(AntifraudResult(ResultCode.ERROR).apply { this.error = error })
                        }
                        ?: view.showNoNetworkMessage{ processAntifraud() }
                }))
    }

    /**
     * Routes every result to the antifraud bus held by the IncodeWelcome singleton.
     */
    fun publishResult(result: AntifraudResult) = publishResult(IncodeWelcome.getInstance().antifraudBus, result)

    override fun onDestroy() {
        // clear cancels the pending subscriptions but leaves the composite usable, unlike dispose.
        disposables.clear()
    }

    private companion object {
        /**
         * KEY is combined by xor with table values and constants, and only the low 32 bits survive
         * the toInt that follows.
         */
        private const val KEY = 0x1cff6c6b20883232L
        private const val NAME_SEED = 141
        private const val TABLE_OFFSET = -850226311
        private const val DECODE_SEED = 545796708
        private const val DECODE_SALT = 1718492180

        /**
         * nameTable feeds methodName; in decodeString, byteTable is used in preference to
         * shortTable whenever byteTable is not null.
         */
        private val nameTable: ByteArray? = byteArrayOf()
        private val shortTable: ShortArray? = null
        private val byteTable: ByteArray? = byteArrayOf()

        // Rebuilds an encoded string from the tables above, resolving helper methods by reflection.
        private fun decodeString(seed: Int, shift: Short, salt: Int, mask: Byte, offset: Int): String {
            // state carries the read index, the loop counter and the current and previous
            // characters between the reflective call and the loop below.
            val state = DecodeState5()
            val builder = StringBuilder()
            val intType = Int::class.javaPrimitiveType
            try {
                val cache = DecodeTables.methodCache
                // Methods found by reflection are stored in DecodeTables.methodCache under fixed
                // keys and reused on later calls.
                var lengthMethod = cache[-281139680]
                if (lengthMethod == null) {
                    lengthMethod = (DecodeTables.loadClass(
                        (ViewConfiguration.getTapTimeout() shr 16) + 16,
                        (36655 - TextUtils.indexOf("", "", 0, 0)).toChar(),
                        TextUtils.indexOf("", '0', 0) + 35
                    ) as Class<*>).getMethod("", intType, intType)
                    cache[-281139680] = lengthMethod
                }
                // A returned length of -1 means the real length has to be read from a table
                // instead.
                var length = (lengthMethod as Method).invoke(null, seed, DECODE_SEED) as Int
                val fromTable = length == -1
                if (fromTable) {
                    var bytes = byteTable
                    if (bytes != null) {
                        // Each byte is passed through a reflective method into a new array, so
                        // byteTable itself is never changed.
                        val copy = ByteArray(bytes.size)
                        for (index in bytes.indices) {
                            var byteMethod = cache[1704374954]
                            if (byteMethod == null) {
                                val decoderClass = DecodeTables.loadClass(
                                    (ViewConfiguration.getTapTimeout() shr 16) + 20,
                                    (60029 - Color.argb(0, 0, 0, 0)).toChar(),
                                    1131 - View.getDefaultSize(0, 0)
                                ) as Class<*>
                                // NAME_SEED and 3 gives 1 here (141 in binary ends in 01), so
                                // second is 0 and methodName is called as methodName(1, 0, 0).
                                val first = (NAME_SEED and 3).toByte()
                                val second = (first - 1).toByte()
                                byteMethod = decoderClass.getMethod(methodName(first.toShort(), second.toInt(), second), intType)
                                cache[1704374954] = byteMethod
                            }
                            copy[index] = (byteMethod as Method).invoke(null, bytes[index].toInt()) as Byte
                        }
                        bytes = copy
                    }
                    if (bytes != null) {
                        var indexMethod = cache[-281139680]
                        if (indexMethod == null) {
                            indexMethod = (DecodeTables.loadClass(
                                (ViewConfiguration.getWindowTouchSlop() shr 8) + 16,
                                (Color.green(0) + 36655).toChar(),
                                34 - TextUtils.getOffsetBefore("", 0)
                            ) as Class<*>).getMethod("", intType, intType)
                            cache[-281139680] = indexMethod
                        }
                        // The table index comes from a reflective call on offset and TABLE_OFFSET.
                        val index = (indexMethod as Method).invoke(null, offset, TABLE_OFFSET) as Int
                        // The byte sum is truncated, so a length read this way stays in the range
                        // -128 to 127.
                        length = ((byteTable!![index].toLong() xor KEY).toInt().toByte() +
                                (DECODE_SEED.toLong() xor KEY).toInt()).toByte().toInt()
                    } else {
                        length = ((shortTable!![offset + (TABLE_OFFSET.toLong() xor KEY).toInt()].toLong() xor KEY).toInt().toShort() +
                                (DECODE_SEED.toLong() xor KEY).toInt()).toShort().toInt()
                    }
                }
                // A length of zero or less skips decoding, and an empty string is returned.
                if (length > 0) {
                    // The index starts at the end of the segment because the loop reads the table
                    // backwards with state.index--.
                    state.index = offset + length - 2 + (TABLE_OFFSET.toLong() xor KEY).toInt() + if (fromTable) 1 else 0
                    var appendMethod = cache[-1761541573]
                    if (appendMethod == null) {
                        val cpuTime = android.os.Process.getElapsedCpuTime()
                        val decoderClass = DecodeTables.loadClass(
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 20,
                            (cpuTime.sign - 1).toChar(),
                            1010 - TextUtils.indexOf("", '0')
                        ) as Class<*>
                        appendMethod = decoderClass.getMethod(methodName(0, 0, 0), Any::class.java, intType, intType, Any::class.java)
                        cache[-1761541573] = appendMethod
                    }
                    // The reflective call sets the first character in state.current before the
                    // loop starts.
                    val target = (appendMethod as Method).invoke(null, state, salt, DECODE_SALT, builder) as StringBuilder
                    target.append(state.current)
                    state.previous = state.current
                    val useBytes = byteTable != null
                    state.counter = 1
                    // Each character is the previous one plus ((entry + shift) xor mask). For
                    // example, previous 65, entry 3, shift 2 and mask 0 give 70.
                    while (state.counter < length) {
                        if (useBytes) {
                            val value = (byteTable!![state.index--].toLong() xor KEY).toInt().toByte()
                            state.current = (state.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                        } else {
                            val value = (shortTable!![state.index--].toLong() xor KEY).toInt().toShort()
                            state.current = (state.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                        }
                        builder.append(state.current)
                        state.previous = state.current
                        state.counter++
                    }
                }
                return builder.toString()
            } catch (error: Throwable) {
                // A reflective invoke wraps exceptions in InvocationTargetException, so the cause
                // is rethrown where there is one.
                throw error.cause ?: error
            }
        }

        // Builds a reflective method name from the name table.
        private fun methodName(shift: Short, step: Int, size: Byte): String {
            // Builds the name from a running value that starts at 101 minus shift and drops by one
            // nameTable entry per extra character.
            var value = 101 - shift
            val span = size * 4
            var cursor = 3 - step * 3
            val table = nameTable
            // With size 0, out has a single byte and the loop below never runs.
            val out = ByteArray(1 - span)
            val last = 0 - span
            var position = 0
            if (table == null) {
                value += -cursor
            }
            out[position] = value.toByte()
            cursor++
            while (position != last) {
                position++
                value += -table!![cursor]
                out[position] = value.toByte()
                cursor++
            }
            // Masking with 0xff maps each signed byte to a character code from 0 to 255.
            return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
        }
    }
}
