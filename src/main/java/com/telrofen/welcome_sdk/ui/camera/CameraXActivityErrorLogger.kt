/*
 * Logs a throwable through Timber with a message string built at run time. invoke passes the
 * throwable to logError, which computes a start, a length and a key from platform calls and asks
 * decode for the message text. decode turns a slice of encodedChars into a String by calling three
 * reflectively resolved static helpers for each character. It caches those Method objects in
 * ReflectionCache.cache under fixed integer keys, and decodeText builds their names from
 * cipherKey. All state lives in unsynchronized object fields, and the init block must set
 * cipherKey and encodedChars before decode or decodeText read them.
 */
package com.telrofen.welcome_sdk.ui.camera

import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.protection.decoder.IndexHolder
import com.protection.decoder.reflect.ReflectionCache
import java.lang.reflect.Method
import timber.log.Timber

internal object CameraXActivityErrorLogger : (Throwable) -> Unit {
    /**
     * Byte source that decodeText adds up; set once from init.
     */
    private var cipherKey: ByteArray? = null
    private var cipherSeed = 0
    /**
     * Passed as the seed argument to the per-character mix helper in decode.
     */
    private var keyValue = 0L
    /**
     * Read by decode at indexes start up to start + length.
     */
    private var encodedChars: CharArray = charArrayOf()
    private var decodeStateA = 0
    private var decodeStateB = 1
    /**
     * Branch counters, changed by additions modulo 128; their parity decides the branches in
     * invoke and logError.
     */
    private var flowStateA = 0
    private var flowStateB = 1

    /**
     * Runs on first access to the object, so the key and the character table are in place before
     * invoke can reach decode.
     */
    init {
        initCipherKey()
        initEncodedChars()
        flowStateB = (flowStateA + 11) % 128
    }

    override fun invoke(throwable: Throwable) {
        // With flowStateA at 0, i is 105 and i1 is 1, so the throwable is logged and no
        // NullPointerException is raised.
        val i = flowStateA + 105
        flowStateB = i % 128
        val i1 = i % 2
        logError(throwable)
        if (i1 == 0) {
            throw NullPointerException()
        }
        // flowStateB here holds the value logError wrote. Starting from flowStateA 0, that is 89,
        // so flowStateA becomes (89 + 73) % 128 = 34.
        flowStateA = (flowStateB + 73) % 128
    }

    private fun logError(throwable: Throwable) {
        // The branch depends on the parity of flowStateA + 89. With flowStateA at 0 that sum is
        // 89, which is odd, so the second branch runs. The first branch also passes a one-element
        // null array as format arguments.
        val i = flowStateA + 89
        flowStateB = i % 128
        if (i % 2 == 0) {
            val elapsedCpuTime = Process.getElapsedCpuTime()
            val start = 0 / elapsedCpuTime.compareTo(1L)
            val length = 31 % (ViewConfiguration.getMinimumFlingVelocity() shl 48)
            Process.getElapsedCpuTime()
            val out = arrayOfNulls<Any>(1)
            decode(start, length, '\u0000', out)
            Timber.e(throwable, (out[0] as String).intern(), *arrayOfNulls<Any>(1))
            return
        }
        val elapsedCpuTime = Process.getElapsedCpuTime()
        // start is 1 minus the sign of the elapsed CPU time, so a positive time gives 0.
        val start = 1 - elapsedCpuTime.compareTo(0L)
        // A minimum fling velocity below 65536 shifts to 0, giving a length of 48.
        val length = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 48
        val elapsedCpuTime1 = Process.getElapsedCpuTime()
        // Derived the same way as start, so a positive CPU time gives key code 0.
        val key = (1 - elapsedCpuTime1.compareTo(0L)).toChar()
        val out = arrayOfNulls<Any>(1)
        decode(start, length, key, out)
        Timber.e(throwable, (out[0] as String).intern())
    }

    // Decodes encodedChars[start, start + length) into out[0]; every step runs through reflectively resolved helpers.
    private fun decode(start: Int, length: Int, key: Char, out: Array<Any?>) {
        // The loops never increment holder.index themselves. They rely on the step helper, which
        // receives the holder as both arguments, to move the index forward until it reaches
        // length.
        val holder = IndexHolder()
        // Holds one mixed long per character until the second pass turns them into chars.
        val values = LongArray(length)
        holder.index = 0
        while (holder.index < length) {
            val current = holder.index
            decodeStateB = (decodeStateA + 37) % 128
            val encoded = encodedChars[start + current]
            val args: Array<Any?>
            val cache: MutableMap<Any?, Any?>
            var method: Any?
            try {
                // The first helper takes the character code as an Int and returns a Long.
                args = arrayOf(encoded.code)
                cache = ReflectionCache.cache
                // Each helper is looked up in the shared cache by a fixed key. It is resolved
                // reflectively only on a miss and then stored for later characters and calls.
                method = cache[2125236548]
            } catch (t: Throwable) {
                // Rethrowing the cause unwraps the InvocationTargetException that Method.invoke
                // puts around failures raised inside the called method.
                throw t.cause ?: t
            }
            val intClass = Int::class.javaPrimitiveType
            val encodedValue: Long
            try {
                if (method == null) {
                    val type = ReflectionCache.resolveClass(
                        Gravity.getAbsoluteGravity(0, 0) + 18,
                        (TextUtils.indexOf("", "") + 27884).toChar(),
                        545 - MotionEvent.axisFromString(""),
                    ) as Class<*>
                    // With cipherSeed 174 (binary 10101110), masking with 0x18 keeps only bit 3,
                    // so the offset is 8.
                    val nameOffset = (cipherSeed and 0x18).toByte()
                    val nameShift = 0.toByte()
                    method = type.getMethod(
                        decodeText(nameOffset.toShort(), nameShift.toInt(), nameShift.toShort()),
                        intClass,
                    )
                    cache[2125236548] = method
                }
                encodedValue = (method as Method).invoke(null, *args) as Long
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            val position = holder.index.toLong()
            val seed = keyValue
            val mixed: Long
            try {
                // The arguments are filled in the order of the long, long, long, int signature:
                // encoded value, position, keyValue seed, key code.
                val mixArgs = arrayOfNulls<Any>(4)
                mixArgs[3] = key.code
                mixArgs[2] = seed
                mixArgs[1] = position
                mixArgs[0] = encodedValue
                var mixMethod = cache[-2117570209]
                if (mixMethod == null) {
                    val type = ReflectionCache.resolveClass(
                        View.resolveSize(0, 0) + 20,
                        (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                        ImageFormat.getBitsPerPixel(0) + 1210,
                    ) as Class<*>
                    val zero = 0.toByte()
                    val name = decodeText(9.toShort(), zero.toInt(), zero.toShort())
                    val longClass = Long::class.javaPrimitiveType
                    mixMethod = type.getMethod(name, longClass, longClass, longClass, intClass)
                    cache[-2117570209] = mixMethod
                }
                mixed = (mixMethod as Method).invoke(null, *mixArgs) as Long
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            // Stored at current, the index read before the step helper runs, so the helper's
            // change to holder.index does not move the write.
            values[current] = mixed
            try {
                val stepArgs = arrayOfNulls<Any>(2)
                stepArgs[1] = holder
                stepArgs[0] = holder
                var stepMethod = cache[-349473206]
                if (stepMethod == null) {
                    val type = ReflectionCache.resolveClass(
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 19,
                        (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 713,
                    ) as Class<*>
                    val zero = 0.toByte()
                    stepMethod = type.getMethod(
                        decodeText(zero.toShort(), zero.toInt(), zero.toShort()),
                        Any::class.java,
                        Any::class.java,
                    )
                    cache[-349473206] = stepMethod
                }
                (stepMethod as Method).invoke(null, *stepArgs)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            decodeStateB = (decodeStateA + 39) % 128
        }
        // The second pass keeps the low 16 bits of each long as a char, advances through the same
        // step helper, and writes the String to out[0] once the index reaches length.
        val chars = CharArray(length)
        holder.index = 0
        while (true) {
            val current = holder.index
            if (current >= length) {
                out[0] = String(chars)
                return
            }
            decodeStateB = (decodeStateA + 13) % 128
            chars[current] = values[current].toInt().toChar()
            try {
                val stepArgs = arrayOfNulls<Any>(2)
                stepArgs[1] = holder
                stepArgs[0] = holder
                val cache = ReflectionCache.cache
                var stepMethod = cache[-349473206]
                if (stepMethod == null) {
                    // On a cache miss, these class arguments come from different platform calls
                    // than in the first loop, but the result is stored under the same key,
                    // -349473206.
                    val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                    val classId = packedPosition.compareTo(0L) + 19
                    val classKey = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                    val minVolume = AudioTrack.getMinVolume()
                    val type = ReflectionCache.resolveClass(
                        classId,
                        classKey,
                        (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 713,
                    ) as Class<*>
                    val zero = 0.toByte()
                    stepMethod = type.getMethod(
                        decodeText(zero.toShort(), zero.toInt(), zero.toShort()),
                        Any::class.java,
                        Any::class.java,
                    )
                    cache[-349473206] = stepMethod
                }
                (stepMethod as Method).invoke(null, *stepArgs)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
        }
    }

    // Builds a name from running sums over cipherKey.
    private fun decodeText(offset: Short, count: Int, shift: Short): String {
        // Every call in decode passes count 0 and shift 0. So last is 0, only result[0] is
        // written, and the loop returns on its first pass without reading cipherKey.
        var position = 3 - shift * 2
        var value = 111 - offset
        val last = count * 4
        val key = cipherKey
        val result = ByteArray(last + 1)
        var i = 0
        // A null key replaces the starting value with last + position.
        if (key == null) {
            value = last + position
        }
        while (true) {
            position++
            result[i] = value.toByte()
            if (i == last) {
                // The String(bytes, hibyte) constructor gives each char a high byte of 0 and the
                // byte as its low 8 bits.
                return java.lang.String(result, 0).toString()
            }
            i++
            value += key!![position]
        }
    }

    private fun initEncodedChars() {
        encodedChars = charArrayOf()
        keyValue = 4285150923153366470L
    }

    /**
     * Also sets cipherSeed, which decode masks to get the name offset for the first helper.
     */
    private fun initCipherKey() {
        cipherKey = byteArrayOf()
        cipherSeed = 174
    }
}
