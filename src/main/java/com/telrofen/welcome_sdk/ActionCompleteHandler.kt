/*
 * Acts as a Throwable callback that logs each error through Timber with a message built at call
 * time. invoke hands the error to logError, which gets the text from decode through a one-slot
 * result array. decode walks charTable, passes each character through two reflectively found
 * static methods, calls a third with the shared IndexHolder, and then narrows the collected longs
 * to chars. The lookup names come from decodeString, which reads encodedBytes and decodeSeed, so
 * the init block must run before any call; resolved Method objects are kept in
 * ReflectionCache.methodCache under fixed ids.
 */
package com.telrofen.welcome_sdk

import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.Process
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.cipher.runtime.IndexHolder
import com.cipher.runtime.reflect.ReflectionCache
import java.lang.reflect.Method
import timber.log.Timber

internal object ActionCompleteHandler : (Throwable) -> Unit {
    override operator fun invoke(e: Throwable) {
        logError(e)
    }

    private fun logError(e: Throwable) {
        val result = arrayOfNulls<Any>(1)
        // The text comes back in result[0], and intern() returns the pooled copy, so repeated logs
        // share one String instance.
        decode(0, 59, '\u5dd6', result)
        Timber.e(e, (result[0] as String).intern())
    }

    // Each character goes through helper methods that are resolved reflectively and cached by id.
    private fun decode(offset: Int, length: Int, seed: Char, res: Array<Any?>) {
        val holder = IndexHolder()
        val numArray = LongArray(length)
        holder.index = 0
        // The loop body never increments holder.index itself, so the loop ends only when the
        // method invoked with the holder moves the index forward.
        while (holder.index < length) {
            val index = holder.index
            val ch = charTable[offset + index]
            val cache = ReflectionCache.methodCache
            val charValue = try {
                // The Method is resolved once and stored under this id, and later decode calls
                // reuse the cached one.
                var method = cache[2125236548]
                if (method == null) {
                    val type = ReflectionCache.resolveClass(
                        18 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                        ((ViewConfiguration.getTapTimeout() shr 16) + 27884).toChar(),
                        546 - ExpandableListView.getPackedPositionType(0L)
                    ) as Class<*>
                    method = type.getMethod(decodeString(8, 0, -1), Int::class.java)
                    cache[2125236548] = method
                }
                (method as Method).invoke(null, ch.code) as Long
            } catch (t: Throwable) {
                // Reflection wraps an exception thrown by the target in InvocationTargetException,
                // so rethrowing the cause surfaces the target's own exception; any other failure
                // is rethrown unchanged.
                throw t.cause ?: t
            }
            val mixed = try {
                var method = cache[-2117570209]
                if (method == null) {
                    val type = ReflectionCache.resolveClass(
                        signOf(ExpandableListView.getPackedPositionForChild(0, 0)) + 21,
                        signOf(PointF.length(0.0f, 0.0f)).toChar(),
                        signOf(Process.getElapsedCpuTime()) + 1208
                    ) as Class<*>
                    // The second step receives the first result together with the position, the
                    // object-wide key and the caller's seed.
                    method = type.getMethod(
                        decodeString((decodeSeed ushr 2).toByte(), 0, -1),
                        Long::class.java,
                        Long::class.java,
                        Long::class.java,
                        Int::class.java
                    )
                    cache[-2117570209] = method
                }
                (method as Method).invoke(null, charValue, holder.index.toLong(), key, seed.code) as Long
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            // Values stay as longs here and are narrowed to chars only in the second pass.
            numArray[index] = mixed
            try {
                var method = cache[-349473206]
                if (method == null) {
                    val type = ReflectionCache.resolveClass(
                        TextUtils.lastIndexOf("", '0', 0, 0) + 20,
                        (-1 - ImageFormat.getBitsPerPixel(0)).toChar(),
                        713 - TextUtils.indexOf("", "", 0, 0)
                    ) as Class<*>
                    method = type.getMethod(decodeString(0, 0, -1), Any::class.java, Any::class.java)
                    cache[-349473206] = method
                }
                (method as Method).invoke(null, holder, holder)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
        }
        val charArray = CharArray(length)
        holder.index = 0
        while (holder.index < length) {
            val index = holder.index
            // toInt().toChar() keeps only the low 16 bits of each mixed value.
            charArray[index] = numArray[index].toInt().toChar()
            try {
                val cache = ReflectionCache.methodCache
                // This uses the same id as the step lookup in the first loop, so for a non-empty
                // input the slot is normally filled already.
                var method = cache[-349473206]
                if (method == null) {
                    val type = ReflectionCache.resolveClass(
                        TextUtils.lastIndexOf("", '0', 0, 0) + 20,
                        (Process.myTid() shr 22).toChar(),
                        signOf(Process.getElapsedCpuTime()) + 712
                    ) as Class<*>
                    method = type.getMethod(decodeString(0, 0, -1), Any::class.java, Any::class.java)
                    cache[-349473206] = method
                }
                (method as Method).invoke(null, holder, holder)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
        }
        res[0] = String(charArray)
    }

    /**
     * decodeSeed is set to 38 by initEncodedBytes, and decode shifts it right by 2, so the second
     * lookup name uses base 9.
     */
    private var decodeSeed = 0
    private var encodedBytes: ByteArray? = null
    private fun initEncodedBytes() {
        encodedBytes = byteArrayOf()
        decodeSeed = 38
    }

    private var key: Long = 0

    private val charTable = charArrayOf()

    /**
     * This block runs after the property initialisers above it, so its values are not reset to 0
     * and null. Moving it above those declarations would let the defaults overwrite them.
     */
    init {
        initEncodedBytes()
        initKey()
    }

    private fun initKey() {
        key = 2644845874199038566
    }

    /**
     * Builds a Latin-1 string of 1 - 4 * lengthFactor bytes. The first byte is 111 - base, and
     * each later byte adds the next encodedBytes entry after start + 4. With lengthFactor 0 the
     * size is 1, so one byte is written and the array is never read.
     */
    private fun decodeString(base: Byte, lengthFactor: Short, start: Int): String {
        val bytes = encodedBytes
        var value = 111 - base
        val size = 1 - lengthFactor * 4
        var position = start + 4
        val out = ByteArray(size)
        // When encodedBytes was never set, the first byte is raised by size, which is one more for
        // size 1.
        if (bytes == null) {
            value += size
        }
        var index = 0
        while (true) {
            val next = index + 1
            out[index] = value.toByte()
            if (next == size) {
                return String(out, Charsets.ISO_8859_1)
            }
            position++
            value += bytes!![position]
            index = next
        }
    }

    /**
     * Returns -1, 0 or 1, and the result is used to form lookup arguments from platform calls.
     */
    private fun signOf(value: Long): Int = if (value < 0L) -1 else if (value == 0L) 0 else 1

    private fun signOf(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1
}
