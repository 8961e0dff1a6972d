/*
 * Logs a failure through Timber and then passes it to an optional FaceEventListener, so the class
 * can serve as a plain (Throwable) -> Unit callback. invoke hands the error to reportError, which
 * first builds the log message with decodeString and then calls the listener's onError.
 * decodeString reads characters from the shared chars table and runs each one through methods
 * looked up by reflection and cached in ReflectionCache.methodCache. It returns its text through a
 * one-element array. decryptString supplies the method names for those lookups, and the
 * companion's counters are shared by every instance.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.listeners.FaceEventListener
import com.runtime.reflect.IndexHolder
import com.runtime.reflect.tables.ReflectionCache
import java.lang.reflect.Method
import timber.log.Timber

/**
 * Reports errors that occur during the SDK's operations.
 */
internal class ErrorReporter(
    private var listener: FaceEventListener?
) : (Throwable) -> Unit {

    /**
     * Kotlin runs the property initializers and the init block here in source order, the first
     * time the companion is used.
     */
    companion object {
        /**
         * decryptString reads its byte deltas from this table and also branches on whether it is
         * null.
         */
        private var keyBytes: ByteArray? = null
        private var tag = 0

        init {
            keyBytes = ByteArray(0)
            tag = 19
        }

        /**
         * Each counter is stored modulo 128, so it stays in 0..127 after every update. Their
         * parity picks branches in decodeString, invoke and reportError.
         */
        private var counterA = 0
        private var counterB = 1
        private var counterC = 0
        private var counter = 1
        /**
         * decodeString reads from this table at offset minus or plus the current position.
         */
        private var chars = CharArray(0)
        /**
         * The reflective mixing method receives this value unchanged as its third argument for
         * every character.
         */
        private var seed = -4273939199570541096L

        /**
         * Decodes a string from the char table through reflectively resolved helpers
         * and stores it in out[0].
         */
        private fun decodeString(offset: Int, length: Int, key: Char, out: Array<Any?>) {
            // holder.index is the loop cursor. No line here increments it, so progress depends on
            // the reflective method that decodeString invokes with the holder after each
            // character.
            val holder = IndexHolder()
            // values holds one mixed Long per output character until phase two narrows them to
            // chars.
            val values = LongArray(length)
            holder.index = 0
            counterA = (counterB + 109) % 128
            // Every catch block sets this before leaving the loop, so it is always assigned when
            // the code after the loop runs.
            lateinit var failure: Throwable
            decode@ while (true) {
                val position = holder.index
                // Phase two starts once the cursor reaches length. With length 0 this check passes
                // at once, and no reflective call is made.
                if (position >= length) {
                    val decoded = CharArray(length)
                    // The cursor is reset so the same holder method can walk the array a second
                    // time.
                    holder.index = 0
                    counterA = (counterB + 11) % 128
                    while (true) {
                        val current = holder.index
                        if (current >= length) {
                            // The result travels through out[0] rather than a return value, and
                            // the caller casts it to String.
                            out[0] = String(decoded)
                            return
                        }
                        // The parity of step selects between two branches that store the same
                        // converted character.
                        val step = counterA + 63
                        counterB = step % 128
                        if (step % 2 == 0) {
                            // toInt().toChar() keeps only the low 16 bits of the mixed value; for
                            // example, 65601 becomes 65.
                            decoded[current] = values[current].toInt().toChar()
                            try {
                                // Each lookup checks the shared method cache first. Class loading
                                // and getMethod run only while that key is empty, and later calls
                                // reuse the stored Method.
                                val cache = ReflectionCache.methodCache
                                var method = cache[-349473206]
                                if (method == null) {
                                    val elapsedRealtime = SystemClock.elapsedRealtime()
                                    // The three loadClass arguments are computed from platform
                                    // calls at lookup time. The returned object is cast to
                                    // Class<*> before getMethod is called on it.
                                    val target = ReflectionCache.loadClass(
                                        ExpandableListView.getPackedPositionGroup(0L) + 19,
                                        (android.os.Process.myTid() shr 22).toChar(),
                                        (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 712
                                    ) as Class<*>
                                    // The method name comes from decryptString, and the method
                                    // takes two Object parameters, matching the holder passed
                                    // twice.
                                    method = target.getMethod(
                                        decryptString(0, 0, 9),
                                        Any::class.java,
                                        Any::class.java
                                    )
                                    cache[-349473206] = method
                                }
                                (method as Method).invoke(null, holder, holder)
                            } catch (throwable: Throwable) {
                                // Any reflection failure ends both loops at once through the
                                // decode label.
                                failure = throwable
                                break@decode
                            }
                            throw NullPointerException()
                        }
                        decoded[current] = values[current].toInt().toChar()
                        try {
                            val cache = ReflectionCache.methodCache
                            var method = cache[-349473206]
                            if (method == null) {
                                val target = ReflectionCache.loadClass(
                                    (android.os.Process.myPid() shr 22) + 19,
                                    TextUtils.indexOf("", "").toChar(),
                                    ExpandableListView.getPackedPositionType(0L) + 713
                                ) as Class<*>
                                method = target.getMethod(
                                    decryptString(0, 0, 9),
                                    Any::class.java,
                                    Any::class.java
                                )
                                cache[-349473206] = method
                            }
                            (method as Method).invoke(null, holder, holder)
                        } catch (throwable: Throwable) {
                            failure = throwable
                            break@decode
                        }
                        counterB = (counterA + 99) % 128
                    }
                }
                // In phase one, the parity of counterB plus 37 picks whether the source character
                // is read backward or forward from offset. For example, offset 10 and position 3
                // read either chars[7] or chars[13].
                val step = counterB + 37
                counterA = step % 128
                if (step % 2 != 0) {
                    val source = chars[offset - position]
                    val cache = ReflectionCache.methodCache
                    val raw: Long
                    try {
                        var method = cache[2125236548]
                        if (method == null) {
                            val target = ReflectionCache.loadClass(
                                18 - TextUtils.getCapsMode("", 0, 0),
                                (View.combineMeasuredStates(0, 0) + 27884).toChar(),
                                (android.os.Process.myTid() shr 22) + 546
                            ) as Class<*>
                            // This lookup takes one primitive int, matching source.code below, and
                            // its result is cast to Long.
                            method = target.getMethod(decryptString(0, 0, 1), Int::class.javaPrimitiveType)
                            cache[2125236548] = method
                        }
                        // A failed cast here is caught like any other Throwable and rethrown after
                        // the loop.
                        raw = (method as Method).invoke(null, source.code) as Long
                    } catch (throwable: Throwable) {
                        failure = throwable
                        break@decode
                    }
                    // The cursor, the shared seed and the key's code are passed to the
                    // four-argument method alongside raw.
                    val current = holder.index.toLong()
                    val mixed: Long
                    try {
                        var method = cache[-2117570209]
                        if (method == null) {
                            // Only the sign of the zoom controls timeout feeds the first loadClass
                            // argument.
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val target = ReflectionCache.loadClass(
                                21 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                                KeyEvent.keyCodeFromString("").toChar(),
                                1209 - KeyEvent.keyCodeFromString("")
                            ) as Class<*>
                            method = target.getMethod(
                                decryptString(0, 0, 0),
                                Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            cache[-2117570209] = method
                        }
                        mixed = (method as Method).invoke(null, raw, current, seed, key.code) as Long
                    } catch (throwable: Throwable) {
                        failure = throwable
                        break@decode
                    }
                    // Each position's value is stored before the holder method is invoked. The
                    // continue restarts the loop at the next cursor read and skips the final
                    // break, which only a failure in that call reaches.
                    values[position] = mixed
                    try {
                        var method = cache[-349473206]
                        if (method == null) {
                            val target = ReflectionCache.loadClass(
                                19 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                                (-1 - TextUtils.lastIndexOf("", '0')).toChar(),
                                713 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                            ) as Class<*>
                            method = target.getMethod(
                                decryptString(0, 0, 9),
                                Any::class.java,
                                Any::class.java
                            )
                            cache[-349473206] = method
                        }
                        (method as Method).invoke(null, holder, holder)
                        continue@decode
                    } catch (throwable: Throwable) {
                        failure = throwable
                    }
                } else {
                    // This is the forward-reading counterpart of the branch above. It uses the
                    // same cache keys, so a Method resolved in either branch serves both.
                    val source = chars[offset + position]
                    val cache = ReflectionCache.methodCache
                    val raw: Long
                    try {
                        var method = cache[2125236548]
                        if (method == null) {
                            val target = ReflectionCache.loadClass(
                                18 - TextUtils.indexOf("", ""),
                                ((ViewConfiguration.getScrollBarSize() shr 8) + 27884).toChar(),
                                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 546
                            ) as Class<*>
                            method = target.getMethod(decryptString(0, 0, 1), Int::class.javaPrimitiveType)
                            cache[2125236548] = method
                        }
                        raw = (method as Method).invoke(null, source.code) as Long
                    } catch (throwable: Throwable) {
                        failure = throwable
                        break@decode
                    }
                    val current = holder.index.toLong()
                    val mixed: Long
                    try {
                        var method = cache[-2117570209]
                        if (method == null) {
                            val target = ReflectionCache.loadClass(
                                20 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                                (-16777216 - Color.rgb(0, 0, 0)).toChar(),
                                1209 - View.resolveSize(0, 0)
                            ) as Class<*>
                            method = target.getMethod(
                                decryptString(0, 0, 0),
                                Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            cache[-2117570209] = method
                        }
                        mixed = (method as Method).invoke(null, raw, current, seed, key.code) as Long
                    } catch (throwable: Throwable) {
                        failure = throwable
                        break@decode
                    }
                    values[position] = mixed
                    try {
                        var method = cache[-349473206]
                        if (method == null) {
                            // Only the signs of scroll friction and uptime feed these loadClass
                            // arguments.
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val target = ReflectionCache.loadClass(
                                20 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                                ((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) - 1).toChar(),
                                713 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                            ) as Class<*>
                            method = target.getMethod(
                                decryptString(0, 0, 9),
                                Any::class.java,
                                Any::class.java
                            )
                            cache[-349473206] = method
                        }
                        (method as Method).invoke(null, holder, holder)
                        continue@decode
                    } catch (throwable: Throwable) {
                        failure = throwable
                    }
                }
                break
            }
            // A failure that has a cause, such as the InvocationTargetException that Method.invoke
            // throws for a target's exception, is replaced by that cause. A failure without a
            // cause is rethrown as it is.
            val cause = failure.cause
            if (cause != null) {
                throw cause
            }
            throw failure
        }


        /**
         * Builds a string byte by byte. The first byte is start plus 102, and each later byte
         * subtracts the next keyBytes entry from the one before. The output has 1 - 4*lengthBase
         * bytes and stops when the slot equals last. Every call in this class passes lengthBase 0,
         * which gives one byte, so the table is never indexed.
         */
        private fun decryptString(indexBase: Short, lengthBase: Short, start: Short): String {
            val table = keyBytes
            var value = start + 102
            val scaled = lengthBase * 4
            var index = indexBase * 4 + 4
            val decoded = ByteArray(1 - scaled)
            val last = 0 - scaled

            run l1@{
                var delta: Int
                var pos: Int
                // A null table skips the first read: delta starts at last, and the loop writes
                // slot 0 itself.
                if (table == null) {
                    delta = last
                    pos = 0
                } else {
                    val slot = 0
                    decoded[slot] = value.toByte()
                    pos = slot + 1
                    if (slot == last) return@l1
                    delta = table[index].toInt()
                }
                while (true) {
                    // index starts at 4*indexBase + 4 and is incremented before each later read,
                    // so reads move upward from that index.
                    index++
                    value += -delta
                    val slot = pos
                    decoded[slot] = value.toByte()
                    pos = slot + 1
                    if (slot == last) {
                        break
                    }
                    delta = table!![index].toInt()
                }
            }

            // ISO-8859-1 maps each byte to one char, so the string length equals the byte count.
            return String(decoded, Charsets.ISO_8859_1)
        }

    }

    /**
     * Reports the given error.
     * @param error The error to report.
     */
    override fun invoke(error: Throwable) {
        // invoke takes its parity from counterC before delegating and records a new counter value
        // afterwards. The error itself is passed to reportError untouched.
        val next = counterC + 51
        counter = next % 128
        val parity = next % 2
        reportError(error)
        if (parity == 0) {
            val k = 35 / 0
        }
        counter = (counterC + 45) % 128
    }


    /**
     * Logs the error and forwards it to the listener.
     * @param e The error to report.
     */
    private fun reportError(e: Throwable) {
        // The log message is not stored as a literal. Its offset, length and key are computed from
        // platform values and passed to decodeString, and the result arrives in out[0].
        counter = (counterC + 11) % 128
        val forest = Timber.Forest
        val offset = android.os.Process.myTid() shr 22
        // getModifierMetaStateMask is narrowed to a byte before the subtraction, so only its low
        // eight bits affect the length.
        val length = 34 - KeyEvent.getModifierMetaStateMask().toByte()
        val key = (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
        val out = arrayOfNulls<Any>(1)
        decodeString(offset, length, key, out)
        // intern() returns the canonical String instance for the decoded text. Timber receives the
        // throwable first, so its stack trace is logged with the message.
        forest.e(e, (out[0] as String).intern())
        // The listener is read into a local once, so both onError calls use the same reference.
        val a = listener
        if (a != null) {
            val next = counter + 121
            counterC = next % 128
            if (next % 2 != 0) {
                a.onError(e)
                throw NullPointerException()
            }
            a.onError(e)
            return
        }
        // This line is reached only when there is no listener, in which case the error is only
        // logged.
        counter = (counterC + 27) % 128
    }

}
