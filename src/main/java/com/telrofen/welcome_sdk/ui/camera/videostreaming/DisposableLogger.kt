/*
 * Logs a message at debug level through Timber each time a Disposable is handed to the function.
 * The message is a text recovered at run time followed by the session data. invoke calls
 * logDisposable, which passes an input string and a shift into decryptString and reads the result
 * from a one-element array. decryptString maps each input value through a key table and subtracts
 * a subkey, calling static methods that ReflectionCache.loadClass and getMethod resolve. Those
 * methods are found by names that methodName builds and are kept in ReflectionCache.methodCache
 * under integer keys, so later calls reuse them. The companion's counters and flags are shared by
 * every instance, and no call here synchronises on them.
 */
package com.telrofen.welcome_sdk.ui.camera.videostreaming

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.decoder.runtime.DecodeBuffer
import com.decoder.runtime.cache.ReflectionCache
import com.telrofen.welcome_sdk.data.SessionConstants
import io.reactivex.disposables.Disposable
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda
import kotlin.math.sign
import timber.log.Timber

/**
 * A one-argument function over Disposable, so it can be passed where a callback taking a
 * Disposable is expected; the disposable itself is never read, and only sessionData reaches the
 * log.
 */
internal class DisposableLogger(
    private val sessionData: SessionConstants
) : Lambda<Unit>(1), Function1<Disposable, Unit> {

    /**
     * Ignores its argument and updates the shared counters, kept in 0..127 by % 128, around the
     * logging call.
     */
    override fun invoke(disposable: Disposable) {
        // Starting from callState 0, callCounter becomes 3 on the first call.
        callCounter = (callState + 3) % 128
        logDisposable()
        val next = callCounter + 119
        callState = next % 128
        if (next % 2 != 0) {
            val unused = 20 / 0
        }
    }

    /**
     * Recovers the message prefix and logs it followed by sessionData, then advances callState.
     */
    private fun logDisposable() {
        // The shift is the bits-per-pixel value reported for format 0, plus 128; decryptString
        // adds it to each signed input byte before indexing the key table.
        val shift = ImageFormat.getBitsPerPixel(0) + 128
        // decryptString returns nothing, so this array serves as its out-parameter.
        val output = arrayOfNulls<Any>(1)
        // Only input and shift are supplied; indices and source stay null, which is allowed
        // because the byte pass is taken while useSecondPass is true.
        decryptString("", null, null, shift, output)
        // The recovered text is interned, then sessionData's toString is appended to it; 45 is
        // only the builder's initial capacity.
        Timber.d(StringBuilder(45).append((output[0] as String).intern()).append(sessionData).toString())
        callState = (callCounter + 123) % 128
    }

    /**
     * Shared decoding state, whose properties and init block run in declaration order: cipherKey
     * and cipherSeed are declared before init, so their null and 0 initialisers run first and
     * initCipherKey's values are not overwritten afterwards.
     */
    private companion object {
        private var cipherKey: ByteArray? = null
        private var cipherSeed = 0

        init {
            initCipherKey()
        }

        /**
         * cursor and offset feed only each other and never the decoded text.
         */
        private var cursor = 0
        private var offset = 1
        private var callState = 0
        private var callCounter = 1
        /**
         * Table that each input value indexes into; being non-null, it always goes through the
         * per-char transform in decryptString.
         */
        private var keyChars: CharArray? = charArrayOf()
        /**
         * Passed to the reflective seed method to obtain the subkey that is subtracted from every
         * looked-up char.
         */
        private var seedValue = -1918702679
        /**
         * useSecondPass is tested first and that branch returns, so the source pass runs only when
         * useSecondPass is false, and the indices pass only when both flags are false.
         */
        private var useFirstPass = true
        private var useSecondPass = true

        /**
         * Writes the recovered string into output[0] from one of three inputs: input bytes, source
         * chars or indices, depending on the flags, and rethrows the cause of any reflective
         * failure.
         */
        private fun decryptString(input: String?, indices: IntArray?, source: String?, shift: Int, output: Array<Any?>) {
            try {
                offset = (cursor + 95) % 128
                val chars = source?.toCharArray()
                var bytes: ByteArray? = null
                if (input != null) {
                    offset = (cursor + 23) % 128
                    // ISO-8859-1 maps each char 0..255 to one byte, but Kotlin bytes are signed,
                    // so values above 127 arrive negative; the shift added later compensates
                    // before indexing.
                    bytes = input.toByteArray(Charsets.ISO_8859_1)
                }
                val buffer = DecodeBuffer()
                var table = keyChars

                // Decode the key table
                if (table != null) {
                    // Each key char goes through a reflectively resolved static method taking an
                    // Int and returning a Char; the result replaces the table only locally, and
                    // keyChars itself is left unchanged.
                    val next = (cursor + 93) % 128
                    offset = next
                    val length = table.size
                    val decodedTable = CharArray(length)
                    cursor = (next + 109) % 128
                    for (index in 0 until length) {
                        offset = (cursor + 91) % 128
                        val cache = ReflectionCache.methodCache
                        // The class and method are resolved only on a cache miss for this key;
                        // later chars and calls reuse the stored Method.
                        var method = cache[-2117190757]
                        if (method == null) {
                            val clazz = ReflectionCache.loadClass(
                                SystemClock.elapsedRealtime().sign + 18,
                                (ExpandableListView.getPackedPositionChild(0L) + 1).toChar(),
                                SystemClock.elapsedRealtime().sign + 434
                            ) as Class<*>
                            // With cipherSeed 57, 57 and 7 gives 1, so first is 1 and second is 0.
                            val first = (cipherSeed and 7).toByte()
                            val second = (first - 1).toByte()
                            method = clazz.getMethod(
                                methodName(first.toShort(), second.toShort(), second.toShort()),
                                Int::class.javaPrimitiveType
                            )
                            cache[-2117190757] = method
                        }
                        // A null receiver means a static call, given the char's code.
                        decodedTable[index] = (method as Method).invoke(null, table[index].code) as Char
                    }
                    table = decodedTable
                }

                val seedCache = ReflectionCache.methodCache
                // The seed method is cached the same way, under its own key.
                var seedMethod = seedCache[1128506686]
                if (seedMethod == null) {
                    val clazz = ReflectionCache.loadClass(
                        19 - KeyEvent.normalizeMetaState(0),
                        (44892 - View.MeasureSpec.getSize(0)).toChar(),
                        169 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                    ) as Class<*>
                    seedMethod = clazz.getMethod(methodName(0, 0, 0), Int::class.javaPrimitiveType)
                    seedCache[1128506686] = seedMethod
                }
                // This subkey is subtracted from the looked-up char in all three passes.
                val key2subKey = (seedMethod as Method).invoke(null, seedValue) as Int

                if (useSecondPass) {
                    // This pass requires input to be non-null.
                    val data = bytes!!
                    // The loop relies on the reflective advance call to move buffer.index forward;
                    // nothing else in this loop changes it.
                    buffer.limit = data.size
                    val decoded = CharArray(buffer.limit)
                    buffer.index = 0
                    while (true) {
                        val index = buffer.index
                        var limit = buffer.limit
                        if (index >= limit) {
                            output[0] = String(decoded)
                            return
                        }
                        // Values are read from the end: with limit 3, index 0 reads data[2] and
                        // index 1 reads data[1], so the output is the input reversed and then
                        // mapped.
                        limit--
                        decoded[index] = (table!![data[limit - index] + shift].code - key2subKey).toChar()
                        val cache = ReflectionCache.methodCache
                        var advance = cache[-1135964978]
                        if (advance == null) {
                            val clazz = ReflectionCache.loadClass(
                                20 - TextUtils.getOffsetAfter("", 0),
                                (40197 - Color.blue(0)).toChar(),
                                912 - TextUtils.lastIndexOf("", '0', 0, 0)
                            ) as Class<*>
                            // Both the byte and source passes share cache key -1135964978, so
                            // whichever resolves it first fills it for the other.
                            advance = clazz.getMethod(methodName(19, 0, 0), Any::class.java, Any::class.java)
                            cache[-1135964978] = advance
                        }
                        (advance as Method).invoke(null, buffer, buffer)
                    }
                }
                // The source pass subtracts the shift from each char code instead of adding it,
                // and requires source to be non-null.
                if (useFirstPass) {
                    offset = (cursor + 65) % 128
                    val sourceChars = chars!!
                    buffer.limit = sourceChars.size
                    val decoded = CharArray(buffer.limit)
                    buffer.index = 0
                    while (true) {
                        val index = buffer.index
                        var limit = buffer.limit
                        if (index >= limit) {
                            output[0] = String(decoded)
                            return
                        }
                        offset = (cursor + 69) % 128
                        // It reads from the end like the byte pass, so index 0 of a 4-char source
                        // uses sourceChars[3].
                        limit--
                        decoded[index] = (table!![sourceChars[limit - index].code - shift].code - key2subKey).toChar()
                        val cache = ReflectionCache.methodCache
                        var advance = cache[-1135964978]
                        if (advance == null) {
                            val classId = 20 - TextUtils.getCapsMode("", 0, 0)
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val maxVolume = AudioTrack.getMaxVolume()
                            val clazz = ReflectionCache.loadClass(
                                classId,
                                (40197 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)).toChar(),
                                914 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                            ) as Class<*>
                            advance = clazz.getMethod(methodName(19, 0, 0), Any::class.java, Any::class.java)
                            cache[-1135964978] = advance
                        }
                        (advance as Method).invoke(null, buffer, buffer)
                    }
                }
                // The indices pass requires indices to be non-null.
                val positions = indices!!
                buffer.limit = positions.size
                val decoded = CharArray(buffer.limit)
                buffer.index = 0
                while (true) {
                    var index = buffer.index
                    var limit = buffer.limit
                    if (index >= limit) {
                        break
                    }
                    val next = cursor + 39
                    offset = next % 128
                    if (next % 2 == 0) {
                        limit--
                        decoded[index] = (table!![positions[limit shr index] shr shift].code % key2subKey).toChar()
                        index /= 0
                    } else {
                        // The odd branch reads positions from the end, subtracts the shift and
                        // advances the index itself, without the reflective call.
                        limit--
                        decoded[index] = (table!![positions[limit - index] - shift].code - key2subKey).toChar()
                        index++
                    }
                    // The index is written back so the loop condition sees the new value.
                    buffer.index = index
                }
                output[0] = String(decoded)
            } catch (e: Throwable) {
                // Reflective calls wrap the real failure
                throw e.cause ?: e
            }
        }

        private fun initCipherKey() {
            cipherKey = byteArrayOf()
            cipherSeed = 57
        }

        /**
         * Builds a name of 1 - second * 3 bytes; every call in this class passes 0 for second, so
         * the name is one byte long and cipherKey is never indexed.
         */
        private fun methodName(first: Short, second: Short, third: Short): String {
            var value = first * 3 + 65
            var position = 3 - third * 2
            val length = 1 - second * 3
            val table = cipherKey
            val result = ByteArray(length)
            var index: Int
            // A null table adds the length to the first value; because init has already run, the
            // table is non-null here.
            if (table == null) {
                value += length
                index = 0
            } else {
                index = 0
            }
            while (true) {
                // The position is incremented before use, so the first table read would be at 4 -
                // third * 2.
                position++
                val nextIndex = index + 1
                result[index] = value.toByte()
                if (nextIndex == length) {
                    // Each byte becomes one char with a zero high byte
                    return String(CharArray(length) { (result[it].toInt() and 0xFF).toChar() })
                }
                // Later bytes are running sums of the table entries.
                value += table!![position]
                index = nextIndex
            }
        }
    }
}
