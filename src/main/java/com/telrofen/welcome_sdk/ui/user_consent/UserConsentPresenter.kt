/*
 * Sends the user's consent choice, along with two language codes, to the repository and turns the
 * reply into a UserConsentResult on the SDK's user consent bus. submitUserConsent subscribes to
 * the repository call on an IO thread and observes it on the main thread. SuccessHandler and
 * ErrorHandler receive the outcome and pass it to a ConsentListener, which picks the result code
 * and calls the presenter's deliverResult. onDestroy clears the subscription, so a reply that
 * arrives later is dropped. ErrorHandler builds its log message at runtime from a character table,
 * partly through reflected methods that it caches.
 */
package com.telrofen.welcome_sdk.ui.user_consent

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.guard.runtime.DecodeBuffer
import com.guard.runtime.reflect.ReflectionCache
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.UserConsentResult
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Method
import timber.log.Timber

class UserConsentPresenter(
    private val repository: IncodeWelcomeRepository,
    view: UserConsentContract.View
) : BaseModulePresenter(
    view
), UserConsentContract.Presenter {
    /**
     * Holds the subscription made in requestConsent; clear in onDestroy disposes it while leaving
     * the container usable.
     */
    private val disposables = CompositeDisposable()

    // Data methods
    override fun submitUserConsent(
        langISO639_2: String,
        langISO3166_1: String,
        consent: Boolean
    ) {
        // The listener keeps the consent flag because a successful reply alone does not say
        // whether the user accepted or declined; onSuccess maps true to SUCCESS and false to
        // USER_CANCELLED.
        requestConsent(langISO639_2, langISO3166_1, consent, ConsentListener(consent, this))
        val since = mutationSeed + 105
        mutationCounter = since % 128
        if (since % 2 == 0) {
            41 / 0
        }
    }

    override fun onDestroy() {
        mutationSeed = (mutationCounter + 27) % 128
        // Disposing the pending request stops SuccessHandler and ErrorHandler from running after
        // the screen is gone, so no result reaches the bus for a destroyed view.
        disposables.clear()
        var since = mutationCounter + 117
        mutationSeed = since % 128
        if (since % 2 != 0) {
            throw NullPointerException()
        }
    }

    private fun requestConsent(
        langISO639_2: String,
        langISO3166_1: String,
        consent: Boolean,
        incodeWelcomeDataListener: IncodeWelcome.AddDataListener
    ) {
        // subscribeOn runs the repository work on the IO scheduler, and observeOn brings the reply
        // back to the main thread, where both handlers and the listener run.
        disposables.add(repository.addUserConsent(langISO639_2, langISO3166_1, consent)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SuccessHandler(incodeWelcomeDataListener),
                ErrorHandler(incodeWelcomeDataListener)
            ))

        mutationSeed = (mutationCounter + 83) % 128
    }

    /**
     * Publishes on IncodeWelcome.instance.userConsentBus through
     * BaseModulePresenter.publishResult; every outcome in ConsentListener ends here.
     */
    private fun deliverResult(result: UserConsentResult) {
        var since = mutationSeed + 49
        mutationCounter = since % 128
        run if_0@{
            if (since % 2 != 0) {
                publishResult(IncodeWelcome.instance.userConsentBus, result)
                return@if_0
            }
            publishResult(IncodeWelcome.instance.userConsentBus, result)
            throw NullPointerException()
        }
    }

    /**
     * Turns the outcome of the consent request into a `UserConsentResult`.
     */
    class ConsentListener internal constructor(
        private val consented: Boolean,
        private val presenter: UserConsentPresenter
    ) :
        IncodeWelcome.AddDataListener {
        /**
         * Runs only once the server reply reported isSuccess; the stored consent flag then chooses
         * between a SUCCESS result, whose third argument is true, and a USER_CANCELLED result.
         */
        override fun onSuccess() {
            mutationCounter = (mutationSeed + 93) % 128
            if (consented) {
                presenter.deliverResult(
                    UserConsentResult(
                        ResultCode.SUCCESS,
                        null,
                        true
                    )
                )
                mutationSeed = (mutationCounter + 9) % 128
                return
            }

            /* Publish the User Consent results to the bus */
            presenter.deliverResult(
                UserConsentResult(
                    ResultCode.USER_CANCELLED
                )
            )
            val since = mutationCounter + 101
            mutationSeed = since % 128
            if (since % 2 != 0) {
                5 / 0
            }
        }

        /**
         * Covers transport failures from ErrorHandler and the IllegalStateException that
         * handleSuccess raises for an unsuccessful reply; the throwable travels inside the ERROR
         * result.
         */
        override fun onError(e: Throwable) {
            /* Publish the User Consent results to the bus */
            presenter.deliverResult(UserConsentResult(ResultCode.ERROR, e))
            val since = mutationCounter + 25
            mutationSeed = since % 128
            if (since % 2 != 0) {
                71 / 0
            }
        }

        companion object {
            @JvmStatic
            private var mutationSeed = 0

            @JvmStatic
            private var mutationCounter = 1
        }
    }

    /**
     * Rx success consumer for the repository reply; it routes the reply to the listener through
     * handleSuccess.
     */
    private class SuccessHandler(
        private val listener: IncodeWelcome.AddDataListener
    ) :
        Consumer<ResponseSuccess> {
        override fun accept(success: ResponseSuccess) {
            val since = mutationSeed + 39
            mutationCounter = since % 128
            val parity = since % 2
            handleSuccess(success)
            if (parity == 0) {
                throw NullPointerException()
            }
        }

        /* Returns the success to the listener */
        private fun handleSuccess(success: ResponseSuccess) {
            mutationCounter = (mutationSeed + 115) % 128
            // A reply can arrive without an error and still report isSuccess false; turning that
            // into an IllegalStateException makes the listener treat it like any other failure.
            if (success.isSuccess) {
                mutationCounter = (mutationSeed + 43) % 128
                listener.onSuccess()
            } else {
                listener.onError(IllegalStateException("Consent request not successful"))
            }
            val since = mutationCounter + 95
            mutationSeed = since % 128
            if (since % 2 != 0) {
                throw NullPointerException()
            }
        }

        companion object {
            @JvmStatic
            private var mutationSeed = 0

            @JvmStatic
            private var mutationCounter = 1
        }
    }

    /**
     * Rx error consumer: it logs the throwable and then forwards it unchanged to the listener.
     */
    private class ErrorHandler(
        private val listener: IncodeWelcome.AddDataListener
    ) :
        Consumer<Throwable> {
        override fun accept(e: Throwable) {
            sequenceCounter = (sequenceSeed + 15) % 128
            reportError(e)
            val since = sequenceCounter + 67
            sequenceSeed = since % 128
            if (since % 2 == 0) {
                throw NullPointerException()
            }
        }

        /* Logs the error and returns it to the listener */
        private fun reportError(e: Throwable) {
            sequenceSeed = (sequenceCounter + 13) % 128
            val offset = 126 - TextUtils.lastIndexOf("", '0')
            val out = arrayOfNulls<Any>(1)
            // decode writes the log message into out[0]; the String cast below holds because every
            // path in decode stores a String there.
            decode("", null, null, offset, out)
            // intern returns the pooled copy of the message before Timber logs it together with
            // the throwable.
            Timber.e(e, (out[0] as String).intern())
            // The listener receives the original throwable, not the logged text, so
            // ConsentListener wraps it in an ERROR result.
            listener.onError(e)
            val since = sequenceCounter + 35
            sequenceSeed = since % 128
            if (since % 2 == 0) {
                20 / 0
            }
        }

        companion object {
            /**
             * Key bytes read by decodeString; initDecodeKeys assigns them when the companion is
             * first initialized.
             */
            private var decodeKeyBytes: ByteArray? = null
            private var decodeKeyOffset = 0
            private var stateCounter = 0
            private var stateSeed = 1
            private var sequenceCounter = 0
            private var sequenceSeed = 1
            /**
             * Character table that decode indexes into; decode maps each entry through a reflected
             * method first, working on a local copy.
             */
            private var decodedChars: CharArray? = charArrayOf()
            /**
             * Passed to a reflected method in decode, whose return value is subtracted from every
             * table character.
             */
            private var decodeKey = -1918702666
            /**
             * Path flags for decode: useBytePath is tested first, so while it is set only the
             * encoded string is read, and keyString and indices are ignored.
             */
            private var useCharPath = true
            private var useBytePath = true

            /**
             * Runs once when the companion is initialized, before any decodeString call can read
             * decodeKeyBytes.
             */
            init {
                initDecodeKeys()
            }

            private fun initDecodeKeys() {
                decodeKeyBytes = byteArrayOf()
                decodeKeyOffset = 23
            }

            /* Builds the name of a reflectively called member from the key bytes */
            private fun decodeString(chars: Byte, offset: Short, xorKey: Byte): String {
                // The output length is 1 - 3 * offset, so only zero or negative offsets give a
                // usable size; a positive offset makes ByteArray throw. For example, offset 0
                // gives one byte and the loop stops after storing it, without reading any key
                // byte.
                val outLen = 1 - offset * 3
                val byteIter = 122 - xorKey * 3
                var idx = 3 - chars * 2
                val out = ByteArray(outLen)
                var acc: Byte
                var pos = 0
                // The first output byte is outLen minus byteIter when decodeKeyBytes is null, and
                // byteIter itself otherwise.
                if (decodeKeyBytes == null) {
                    acc = (outLen + -byteIter).toByte()
                } else {
                    acc = byteIter.toByte()
                }
                // Each pass stores the running byte, then subtracts the next key byte with Byte
                // wraparound; the break before the subtraction keeps reads to outLen - 1 key
                // bytes.
                while (true) {
                    idx++
                    out[pos] = acc
                    pos++
                    if (pos == outLen) break
                    acc = (acc + -(decodeKeyBytes!![idx])).toByte()
                }
                // ISO-8859-1 maps each byte to exactly one char, so the string has outLen
                // characters.
                return String(out, charset("ISO-8859-1"))
            }

            /* Rebuilds a string from the character table and writes it to out[0] */
            private fun decode(
                encoded: String?,
                indices: IntArray?,
                keyString: String?,
                offset: Int,
                out: Array<Any?>
            ) {
                val keys: CharArray?
                if (keyString != null) {
                    stateCounter = (stateSeed + 13) % 128
                    keys = keyString.toCharArray()
                } else {
                    keys = null
                }
                // Each char becomes one byte under ISO-8859-1; Kotlin bytes are signed, so chars
                // above 0x7F turn negative before offset is added.
                val bytes = encoded?.toByteArray(charset("ISO-8859-1"))
                // Carries index and size for the byte and char loops, and is passed to a reflected
                // method after each character.
                val iter = DecodeBuffer()
                var charKeys = decodedChars
                val intClass = Int::class.javaPrimitiveType
                // Each table entry is replaced by the Char a reflected static method returns for
                // its code; only the local copy changes, and decodedChars stays as it is.
                if (charKeys != null) {
                    stateSeed = (stateCounter + 5) % 128
                    val length = charKeys.size
                    val arr = CharArray(length)
                    var i = 0
                    while (i < length) {
                        val branch = stateCounter + 69
                        stateSeed = branch % 128
                        if (branch % 2 == 0) {
                            val charValue = try {
                                val args = arrayOf<Any?>(charKeys[i].code)
                                // The Method is stored in ReflectionCache.methodCache under a
                                // fixed key, so only the first call pays for loadClass and
                                // getMethod.
                                val cache = ReflectionCache.methodCache
                                var method = cache[-2117190757]
                                if (method == null) {
                                    val type = ReflectionCache.loadClass(
                                        View.combineMeasuredStates(0, 0) + 19,
                                        TextUtils.indexOf("", "").toChar(),
                                        435 - View.resolveSize(0, 0)
                                    ) as Class<*>
                                    method = type.getMethod(decodeString(0, 0, 0x12), intClass)
                                    cache[-2117190757] = method
                                }
                                (method as Method).invoke(null, *args) as Char
                            } catch (err: Throwable) {
                                // Method.invoke wraps exceptions from the target in
                                // InvocationTargetException; rethrowing the cause surfaces the
                                // original, and err itself is thrown when it has no cause.
                                throw err.cause ?: err
                            }
                            arr[i] = charValue
                            continue
                        }
                        val charValue = try {
                            val args = arrayOf<Any?>(charKeys[i].code)
                            val cache = ReflectionCache.methodCache
                            var method = cache[-2117190757]
                            if (method == null) {
                                val classId = 19 - View.MeasureSpec.makeMeasureSpec(0, 0)
                                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                                val type = ReflectionCache.loadClass(
                                    classId,
                                    (1 - java.lang.Long.signum(elapsedRealtimeNanos)).toChar(),
                                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 435
                                ) as Class<*>
                                method = type.getMethod(decodeString(0, 0, 0x12), intClass)
                                cache[-2117190757] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (err: Throwable) {
                            throw err.cause ?: err
                        }
                        arr[i] = charValue
                        i++
                    }
                    charKeys = arr
                }
                // Turns decodeKey through a reflected static call into the amount subtracted from
                // every output character.
                val key = try {
                    val args = arrayOf<Any?>(decodeKey)
                    val cache = ReflectionCache.methodCache
                    var method = cache[1128506686]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            MotionEvent.axisFromString("") + 20,
                            (TextUtils.indexOf("", '0', 0, 0) + 44893).toChar(),
                            KeyEvent.getModifierMetaStateMask().toByte() + 170
                        ) as Class<*>
                        method = type.getMethod(decodeString(0, 0, 0x13), intClass)
                        cache[1128506686] = method
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (err: Throwable) {
                    throw err.cause ?: err
                }
                // Byte path: encoded must be non-null here, and each character comes from the
                // table at the byte value plus offset.
                if (useBytePath) {
                    iter.size = bytes!!.size
                    val chars = CharArray(iter.size)
                    iter.index = 0
                    stateSeed = (stateCounter + 23) % 128
                    while (true) {
                        val index = iter.index
                        var size = iter.size
                        if (index >= size) {
                            out[0] = String(chars)
                            return
                        }
                        // Output position index reads input position size - 1 - index, so the
                        // output holds the input in reverse order; for example, with size 3 the
                        // output fills from positions 2, 1, 0.
                        size--
                        chars[index] = (charKeys!![bytes[size - index] + offset].code - key).toChar()
                        // The loop relies on this reflected call to advance iter.index, since
                        // nothing else in the loop changes it.
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = iter
                            args[0] = iter
                            val cache = ReflectionCache.methodCache
                            var method = cache[-1135964978]
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                    (ViewConfiguration.getScrollBarSize() shr 8) + 20,
                                    (Color.argb(0, 0, 0, 0) + 40197).toChar(),
                                    KeyEvent.getDeadChar(0, 0) + 913
                                ) as Class<*>
                                // The looked-up method takes two Object parameters, and iter is
                                // passed as both arguments.
                                method = type.getMethod(decodeString(0, 0, 0), Any::class.java, Any::class.java)
                                cache[-1135964978] = method
                            }
                            (method as Method).invoke(null, *args)
                        } catch (err: Throwable) {
                            throw err.cause ?: err
                        }
                    }
                }
                // Char path: reached only when useBytePath is false; keyString must be non-null,
                // and the table is indexed at each char code minus offset.
                if (useCharPath) {
                    iter.size = keys!!.size
                    val chars = CharArray(iter.size)
                    iter.index = 0
                    while (true) {
                        val index = iter.index
                        var size = iter.size
                        if (index >= size) {
                            out[0] = String(chars)
                            return
                        }
                        size--
                        chars[index] = (charKeys!![keys[size - index].code - offset].code - key).toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = iter
                            args[0] = iter
                            val cache = ReflectionCache.methodCache
                            var method = cache[-1135964978]
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                    19 - Process.getGidForName(""),
                                    (40197 - Color.green(0)).toChar(),
                                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 913
                                ) as Class<*>
                                method = type.getMethod(decodeString(0, 0, 0), Any::class.java, Any::class.java)
                                cache[-1135964978] = method
                            }
                            (method as Method).invoke(null, *args)
                        } catch (err: Throwable) {
                            throw err.cause ?: err
                        }
                    }
                }
                // Index path: reached only when both flags are false; indices must be non-null,
                // and this loop advances iter.index itself rather than through a reflected call.
                iter.size = indices!!.size
                val chars = CharArray(iter.size)
                iter.index = 0
                while (true) {
                    var index = iter.index
                    var size = iter.size
                    if (index >= size) {
                        break
                    }
                    size--
                    chars[index] = (charKeys!![indices[size - index] - offset].code - key).toChar()
                    index++
                    iter.index = index
                }
                // Like the other paths, this one stores the reversed, key-shifted characters as a
                // single String in out[0].
                out[0] = String(chars)
            }
        }
    }

    /**
     * Companion counters shared by every UserConsentPresenter instance; ConsentListener and
     * SuccessHandler declare their own fields with the same names, so code inside them uses those
     * instead.
     */
    companion object {
        @JvmStatic
        private var mutationSeed = 0

        @JvmStatic
        private var mutationCounter = 1
    }
}
