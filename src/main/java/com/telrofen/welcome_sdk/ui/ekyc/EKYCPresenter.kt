/*
 * Drives the eKYC screen: processEkycForm shows loading, sends the form through the repository on
 * an IO thread and hands the mapped reply to a success or error handler on the main thread. Both
 * handlers send a screen event, update the view and publish an EKYCResult, except that a
 * connectivity error instead offers a RetryAction for the same form. All subscriptions share one
 * CompositeDisposable that onDestroy clears. Log strings are rebuilt at runtime through reflected
 * helpers cached in ReflectionCache.
 */
package com.telrofen.welcome_sdk.ui.ekyc

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import com.guard.strings.BlockCipher
import com.guard.strings.DecodeState
import com.guard.strings.reflect.ReflectionCache
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException
import com.telrofen.welcome_sdk.commons.utils.EventUtils
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.SectionBean
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.EKYCResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.lang.reflect.Method

import timber.log.Timber

/**
 * Owns the view and repository for one eKYC screen; the nested handlers reach both through the
 * presenter reference they are given.
 */
class EKYCPresenter(
    private val view: EKYCContract.View,
    private val repository: IncodeWelcomeRepository
) : BaseModulePresenter(view), EKYCContract.Presenter {

    /**
     * Holds every in-flight request, including ones started again by RetryAction, so one clear in
     * onDestroy cancels them all.
     */
    private val disposables = CompositeDisposable()

    override fun processEkycForm(ekycData: EKYCForm) {
        view.showLoading()

        // subscribeOn runs the repository call on the IO pool, while observeOn moves every later
        // step, the ResponseListMapper step and both handlers included, onto the main thread,
        // which is why the handlers may touch the view directly.
        val disposable = repository.processEKYCChecks(ekycData).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(ResponseListMapper)
            .subscribe(SuccessHandler(this),
                ErrorHandler(this, ekycData)
            )

        disposables.add(disposable)
    }

    override fun onDestroy() {
        // clear disposes the current subscriptions but, unlike dispose, leaves the container
        // usable, so a later processEkycForm call can still register.
        disposables.clear()
    }

    /**
     * Success callback for processEkycForm; it receives the mapped SectionBean list but only needs
     * to know that the call succeeded.
     */
    private class SuccessHandler(private val presenter: EKYCPresenter) : (List<SectionBean>) -> Unit {

        override fun invoke(items: List<SectionBean>) {
            // The items are never inspected, so any reply that does not error, even an empty list,
            // counts as success.
            publishSuccess()
        }

        private fun publishSuccess() {
            // Steps run in order: screen event, success view, debug log, then the SUCCESS result,
            // which carries no throwable.
            EventUtils.sendScreenOpened(
                presenter.repository, ScreenName.EKYC_SUCCEEDED,
                Modules.EXTERNAL_VERIFICATION
            )
            presenter.view.showResult(true)

            // The log text is rebuilt from an int block array, with its char count taken from a
            // platform value, and interned so repeated decodes share one String.
            val string = decodeBlocks(
                intArrayOf(),
                34 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
            ).intern()
            Timber.d(string)

            val result = EKYCResult(ResultCode.SUCCESS)
            presenter.publishResult(IncodeWelcome.instance.ekycBus, result)
        }

        private companion object {
            /**
             * Byte deltas read by lookupName; each byte read is subtracted from the running value
             * to give the next name byte.
             */
            private val nameTable = byteArrayOf()
            /**
             * Inputs that decodeBlocks passes one by one through a reflected int-to-int method to
             * derive its round keys.
             */
            private val keySchedule = intArrayOf()

            // Builds the name of a method that is looked up by reflection.
            private fun lookupName(base: Int, count: Short, shift: Short): String {
                // The name is 1 - 4 * count bytes long, so count 0 gives one byte and count -1
                // gives five; the first byte comes from shift alone and each later byte is the
                // previous one minus the next table byte, read from index base + 5 onward.
                var value = 71 - shift
                var position = base + 4
                val bytes = nameTable
                val size = 1 - count * 4
                val name = ByteArray(size)
                var index = 0
                while (true) {
                    val next = index + 1
                    name[index] = value.toByte()
                    if (next == size) {
                        return String(name, Charsets.ISO_8859_1)
                    }
                    position++
                    value = -bytes[position] + value
                    index = next
                }
            }

            // Decodes a string stored as blocks of two ints, each block holding four chars.
            private fun decodeBlocks(data: IntArray, length: Int): String {
                val cipher = BlockCipher()
                val block = CharArray(4)
                val chars = CharArray(data.size * 2)
                // The primitive int class, so that getMethod matches a parameter declared as int
                // rather than Integer.
                val intType = Int::class.javaPrimitiveType

                // The static method is looked up once, stored in ReflectionCache under a fixed id
                // and reused for later entries and later calls.
                val firstPass = IntArray(keySchedule.size)
                for (index in keySchedule.indices) {
                    firstPass[index] = try {
                        var method = ReflectionCache.methods[1982192932]
                        if (method == null) {
                            val scale = TypedValue.complexToFloat(0)
                            val type = ReflectionCache.loadClass(
                                (if (scale > 0.0f) 1 else if (scale == 0.0f) 0 else -1) + 19,
                                Color.alpha(0).toChar(),
                                MotionEvent.axisFromString("") + 639
                            ) as Class<*>
                            method = type.getMethod(
                                lookupName(-1, 0, nameTable.size.toByte().toShort()),
                                intType
                            )
                            ReflectionCache.methods[1982192932] = method
                        }
                        (method as Method).invoke(null, keySchedule[index]) as Int
                    } catch (e: Throwable) {
                        // Method.invoke wraps a thrown exception in InvocationTargetException;
                        // rethrowing its cause hands the caller the real error, and every
                        // reflected call here follows this pattern.
                        throw e.cause ?: e
                    }
                }

                val keys = IntArray(firstPass.size)
                val secondPass = IntArray(keySchedule.size)
                for (index in keySchedule.indices) {
                    secondPass[index] = try {
                        var method = ReflectionCache.methods[1982192932]
                        if (method == null) {
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val type = ReflectionCache.loadClass(
                                19 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                                TextUtils.indexOf("", "", 0, 0).toChar(),
                                (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 638
                            ) as Class<*>
                            method = type.getMethod(
                                lookupName(-1, 0, nameTable.size.toByte().toShort()),
                                intType
                            )
                            ReflectionCache.methods[1982192932] = method
                        }
                        (method as Method).invoke(null, keySchedule[index]) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                System.arraycopy(secondPass, 0, keys, 0, firstPass.size)

                cipher.index = 0
                while (true) {
                    val position = cipher.index
                    // The loop ends only when cipher.index reaches data.size, and after the reset
                    // above this method never writes cipher.index itself. On exit only the first
                    // length chars are returned.
                    if (position >= data.size) {
                        return String(chars, 0, length)
                    }
                    // Each block is two ints split into four 16-bit chars, high half first; for
                    // example 0x00010002 gives chars with codes 1 and 2, and the lines below
                    // rejoin them into the same two ints.
                    val first = data[position]
                    block[0] = (first shr 16).toChar()
                    block[1] = first.toChar()
                    block[2] = (data[position + 1] shr 16).toChar()
                    block[3] = data[position + 1].toChar()
                    cipher.left = (block[0].code shl 16) + block[1].code
                    cipher.right = (block[2].code shl 16) + block[3].code
                    // BlockCipher.reverse is applied to keys here and again after the rounds, so
                    // every block puts the array through the same pair of changes.
                    BlockCipher.reverse(keys)
                    // Sixteen Feistel-style rounds: the left half is xored with keys[round] and
                    // mixed, a reflected helper that also receives cipher returns the new right
                    // half, and the old right becomes the left.
                    for (round in 0 until 16) {
                        cipher.left = cipher.left xor keys[round]
                        val mixed = BlockCipher.round(cipher.left)
                        val result = try {
                            var method = ReflectionCache.methods[182168448]
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                    18 - TextUtils.indexOf("", '0', 0, 0),
                                    ((ViewConfiguration.getScrollBarSize() shr 8) + 3504).toChar(),
                                    TextUtils.indexOf("", "", 0) + 1151
                                ) as Class<*>
                                method = type.getMethod(
                                    lookupName(-1, 0, 0),
                                    Any::class.java, intType, Any::class.java, Any::class.java
                                )
                                ReflectionCache.methods[182168448] = method
                            }
                            (method as Method).invoke(null, cipher, mixed, cipher, cipher) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        cipher.left = cipher.right
                        cipher.right = result
                    }
                    // Swaps the halves back after the last round and xors them with keys[16] and
                    // keys[17], so keys needs at least 18 entries.
                    val left = cipher.left
                    val right = cipher.right
                    cipher.left = right
                    cipher.right = left
                    val low = left xor keys[16]
                    cipher.right = low
                    val high = right xor keys[17]
                    cipher.left = high
                    block[0] = (high ushr 16).toChar()
                    block[1] = high.toChar()
                    block[2] = (low ushr 16).toChar()
                    block[3] = low.toChar()
                    BlockCipher.reverse(keys)
                    val offset = cipher.index
                    // Output goes to twice the data index: the block read from data[2] and data[3]
                    // fills chars[4] to chars[7], which is why chars is twice data.size long.
                    chars[offset * 2] = block[0]
                    chars[offset * 2 + 1] = block[1]
                    chars[offset * 2 + 2] = block[2]
                    chars[offset * 2 + 3] = block[3]
                    try {
                        var method = ReflectionCache.methods[-1707687609]
                        if (method == null) {
                            val nanos = SystemClock.elapsedRealtimeNanos()
                            val cpuTime = Process.getElapsedCpuTime()
                            val type = ReflectionCache.loadClass(
                                19 - (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1),
                                ((if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) - 1).toChar(),
                                View.MeasureSpec.getSize(0) + 582
                            ) as Class<*>
                            method = type.getMethod(lookupName(-1, 0, 1), Any::class.java, Any::class.java)
                            ReflectionCache.methods[-1707687609] = method
                        }
                        (method as Method).invoke(null, cipher, cipher)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
        }
    }

    /**
     * Error callback for processEkycForm; it keeps the submitted form so that a connectivity
     * failure can be retried with the same input.
     */
    private class ErrorHandler(
        private val presenter: EKYCPresenter,
        private val form: EKYCForm
    ) : (Throwable) -> Unit {

        override fun invoke(throwable: Throwable) {
            val length = PointF.length(0.0f, 0.0f)
            val message = decodeChars(
                "",
                (63796 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)).toChar(),
                "",
                Color.alpha(0),
                ""
            ).intern()
            // The error is logged before any branching, so connectivity failures are recorded even
            // though they publish no result.
            Timber.e(throwable, message)
            publishFailure(throwable)
        }

        private fun publishFailure(throwable: Throwable) {
            // A connectivity error is treated as recoverable: the view gets a RetryAction for the
            // same presenter and form, and the early return skips the failure event, the failure
            // screen and the ERROR result.
            if (throwable is NoConnectivityException) {
                presenter.view.showNoNetworkMessage(RetryAction(presenter, form))
                return
            }

            EventUtils.sendScreenOpened(
                presenter.repository, ScreenName.EKYC_FAILED,
                Modules.EXTERNAL_VERIFICATION
            )
            presenter.view.showResult(false)

            // Unlike the success path, the result carries the original throwable.
            val result = EKYCResult(ResultCode.ERROR, throwable)
            presenter.publishResult(IncodeWelcome.instance.ekycBus, result)
        }

        private companion object {
            /**
             * Byte deltas read by resolveName, each subtracted from the running byte value.
             */
            private val nameData = byteArrayOf()
            /**
             * Fixed keys that decodeChars folds into every output char after xoring each with the
             * same long constant.
             */
            private val longKey = -1708360549320679961L
            private val intKey = 1180132952
            private val charKey = '\u6658'

            // Builds the name of a method that is looked up by reflection.
            private fun resolveName(base: Int, shift: Byte, count: Short): String {
                // The name is 1 - 4 * base bytes long, so base 0 gives one byte and base -1 gives
                // five; each byte after the first subtracts the next table byte, reading from
                // index 4 - 3 * count.
                var value = shift * 3 + 66
                val bytes = nameData
                val scaled = base * 4
                var position = 4 - count * 3
                val name = ByteArray(1 - scaled)
                val last = 0 - scaled
                var index = 0
                while (true) {
                    name[index] = value.toByte()
                    val next = index + 1
                    if (index == last) {
                        return String(name, Charsets.ISO_8859_1)
                    }
                    value = -bytes[position] + value
                    position++
                    index = next
                }
            }

            // Decodes a string char by char, using a rolling seed window and a substitution table.
            private fun decodeChars(seed: String, mask: Char, table: String, offset: Int, data: String): String {
                val dataChars = data.toCharArray()
                val tableChars = table.toCharArray()
                val seedChars = seed.toCharArray()
                val state = DecodeState()
                val window = CharArray(seedChars.size)
                val mapping = CharArray(tableChars.size)
                System.arraycopy(seedChars, 0, window, 0, seedChars.size)
                System.arraycopy(tableChars, 0, mapping, 0, tableChars.size)
                // Mask and offset alter the working copies before the loop, so the same seed and
                // table decode differently for different mask or offset values.
                window[0] = (window[0].code xor mask.code).toChar()
                mapping[2] = (mapping[2].code + offset.toChar().code).toChar()
                val result = CharArray(dataChars.size)
                val intType = Int::class.javaPrimitiveType
                state.position = 0
                while (state.position < dataChars.size) {
                    // Two reflected helpers read state and return indexes: first picks a mapping
                    // char, and second picks the window and mapping slots rewritten in this step.
                    val first = try {
                        var method = ReflectionCache.methods[-825059902]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                KeyEvent.keyCodeFromString("") + 18,
                                (AndroidCharacter.getMirror('0').code + 27836).toChar(),
                                546 - View.MeasureSpec.makeMeasureSpec(0, 0)
                            ) as Class<*>
                            method = type.getMethod(resolveName(0, 0x12, 0), Any::class.java)
                            ReflectionCache.methods[-825059902] = method
                        }
                        (method as Method).invoke(null, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val second = try {
                        var method = ReflectionCache.methods[793057651]
                        if (method == null) {
                            val volume = AudioTrack.getMaxVolume()
                            val uptime = SystemClock.uptimeMillis()
                            val type = ReflectionCache.loadClass(
                                (if (volume > 0.0f) 1 else if (volume == 0.0f) 0 else -1) + 19,
                                (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                                (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 1110
                            ) as Class<*>
                            method = type.getMethod(resolveName(0, 0x11, 0), Any::class.java)
                            ReflectionCache.methods[793057651] = method
                        }
                        (method as Method).invoke(null, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // A window char chosen by position modulo 4, scaled by 32718, is passed with
                    // the mapped char to a helper that updates state.
                    val product = window[state.position % 4].code * 32718
                    val mapped = mapping[first]
                    try {
                        var method = ReflectionCache.methods[-127784154]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                16 - TextUtils.indexOf("", '0', 0, 0),
                                (34565 - View.combineMeasuredStates(0, 0)).toChar(),
                                TextUtils.indexOf("", "", 0, 0) + 67
                            ) as Class<*>).getMethod("", Any::class.java, intType, intType)
                            ReflectionCache.methods[-127784154] = method
                        }
                        (method as Method).invoke(null, state, product, mapped.code)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val secondProduct = window[second].code * 32718
                    val current = mapping[first]
                    val replacement = try {
                        var method = ReflectionCache.methods[1811629050]
                        if (method == null) {
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            val type = ReflectionCache.loadClass(
                                19 - Color.argb(0, 0, 0, 0),
                                (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
                                751 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
                            ) as Class<*>
                            method = type.getMethod(resolveName(0, 0, 0), intType, intType)
                            ReflectionCache.methods[1811629050] = method
                        }
                        (method as Method).invoke(null, secondProduct, current.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Both tables change at index second, so later positions decode against the
                    // updated window and mapping, and the order of the data chars matters.
                    mapping[second] = replacement
                    // The seed char used just below is whatever state.current holds after the
                    // helper calls.
                    window[second] = state.current
                    val seedChar = window[second]
                    val position = state.position
                    // The output is seedChar xor the data char, further xored with the three key
                    // fields after each is xored with the long constant and narrowed; those terms
                    // are fixed, so from one position to the next only seedChar and the data char
                    // change the result.
                    result[position] = ((seedChar.code xor dataChars[position].code).toLong()
                            xor (longKey xor -0x1bdebb60b9a899a8L)
                            xor (intKey.toLong() xor -0x1bdebb60b9a899a8L).toInt().toLong()
                            xor (charKey.code.toLong() xor -0x1bdebb60b9a899a8L).toInt().toChar().code.toLong())
                        .toInt().toChar()
                    // Advancing only after result[position] is written keeps input and output
                    // aligned one to one, so the result is exactly as long as data.
                    state.position = position + 1
                }
                return String(result)
            }
        }
    }
}
