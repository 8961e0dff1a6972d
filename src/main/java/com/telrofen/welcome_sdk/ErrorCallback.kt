/*
 * Logs a throwable with Timber under a message string built at run time, then passes the throwable
 * on to an optional FaceEventListener. invoke hands off to reportError, which gets the message by
 * having decodeString fill a one-slot array. decodeString shifts each input character by an offset
 * and passes it through a method found by reflection. It can then rotate and reverse the buffer.
 * Resolved Method objects live in the shared ReflectionCache.methodCache under integer keys, so a
 * lookup lambda runs only when its key is absent from that map.
 */
package com.telrofen.welcome_sdk

import android.graphics.drawable.Drawable
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.listeners.FaceEventListener
import com.runtime.reflect.DecodeState4
import com.runtime.reflect.tables.ReflectionCache
import java.lang.reflect.Method
import timber.log.Timber

/**
 * Implements (Throwable) -> Unit so an instance can be passed directly where an error handler
 * function is expected; with a null pendingCollector only the logging happens.
 */
internal class ErrorCallback(private val pendingCollector: FaceEventListener?) : (Throwable) -> Unit {
    override fun invoke(value: Throwable) {
        reportError(value)
    }

    private fun reportError(error: Throwable) {
        // decodeString returns nothing and writes its String into out[0], which the cast below
        // relies on; if that slot stayed null the cast would throw.
        val out = arrayOfNulls<Any>(1)
        decodeString(
            126 - (ViewConfiguration.getEdgeSlop() shr 16),
            38 - KeyEvent.normalizeMetaState(0),
            true,
            11 - TextUtils.indexOf("", "", 0, 0),
            "",
            out
        )
        Timber.e(error, (out[0] as String).intern())
        // The listener is told only after logging succeeds, so an exception while building the
        // message stops onError from being reached.
        pendingCollector?.onError(error)
    }

    companion object {

        /**
         * Read as cipherSeed - 5 when names are rebuilt, which gives 0 while the field keeps its
         * initial value.
         */
        private var cipherSeed: Int = 5
        private var cipherKey: ByteArray? = byteArrayOf()
        private var encodedChars: Int = -581663041
        /**
         * The getter reads ReflectionCache.methodCache on every access, so this map is shared with
         * every other user of that cache, and integer keys must not collide across users.
         */
        private val methodCache: MutableMap<Any?, Any?>
            get() = ReflectionCache.methodCache

        // Shifts and transforms each character reflectively, then optionally rotates and reverses the result.
        private fun decodeString(
            offset: Int,
            length: Int,
            reverse: Boolean,
            rotation: Int,
            encoded: String?,
            out: Array<Any?>
        ) {
            // A null encoded gives a null chars, and chars!! in the loop then throws as soon as
            // length is positive; a length of zero skips the loop and yields an empty String.
            val chars = encoded?.toCharArray()
            val state = DecodeState4()
            // Declared var because the reverse step swaps in a new array.
            var decoded = CharArray(length)
            val intClass = Int::class.javaPrimitiveType!!

            // The loop body never increments state.index itself; the cached call taking state
            // twice is the only step that can advance it, so that call must stay for the loop to
            // end.
            state.index = 0
            while (state.index < length) {
                val pos = state.index
                state.current = chars!![pos]
                // Adds offset to the character code and truncates to 16 bits: offset 3 with 'a'
                // (97) gives 'd' (100).
                val shifted = (offset + state.current.code).toChar()
                decoded[pos] = shifted
                // The shifted value is overwritten by a static two-int method resolved once under
                // this key and called with the shifted code and encodedChars.
                decoded[pos] = callCached(-815497921, arrayOf(shifted.code, encodedChars)) {
                    val seed = (cipherSeed - 5).toByte()
                    val keyByte = cipherKey!![1]
                    (ReflectionCache.findClass(
                        19 - TextUtils.indexOf("", '0', 0, 0),
                        (60029 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar(),
                        1131 - Drawable.resolveOpacity(0, 0)
                    ) as Class<*>).getMethod(
                        decodeName(seed.toInt(), keyByte, (keyByte - 1).toByte()),
                        intClass, intClass
                    )
                } as Char
                callCached(-1693803558, arrayOf(state, state)) {
                    val seed = (cipherSeed - 5).toByte()
                    (ReflectionCache.findClass(
                        18 - MotionEvent.axisFromString(""),
                        TextUtils.indexOf("", "").toChar(),
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 206
                    ) as Class<*>).getMethod(
                        decodeName(seed.toInt(), seed, seed),
                        Any::class.java, Any::class.java
                    )
                }
            }

            // Rotates left by rotation: for "abcde" with rotation 2, copy[0..1] goes to the last
            // two slots and copy[2..4] to the front, giving "cdeab"; a rotation above length makes
            // arraycopy throw.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(decoded, 0, copy, 0, length)
                System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation)
            }

            // Reads decoded back to front: for length 3, reversed[0] takes decoded[2] and
            // reversed[2] takes decoded[0].
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    val pos = state.index
                    reversed[pos] = decoded[length - pos - 1]
                    callCached(-1693803558, arrayOf(state, state)) {
                        val seed = (cipherSeed - 5).toByte()
                        (ReflectionCache.findClass(
                            19 - ((Process.getThreadPriority(0) + 20) shr 6),
                            (-1 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)).toChar(),
                            TextUtils.getTrimmedLength("") + 206
                        ) as Class<*>).getMethod(
                            decodeName(seed.toInt(), seed, seed),
                            Any::class.java, Any::class.java
                        )
                    }
                }
                decoded = reversed
            }
            out[0] = String(decoded)
        }

        // Looks up the method once per key and rethrows the underlying cause of reflective failures.
        private inline fun callCached(
            key: Int,
            args: Array<Any?>,
            lookup: () -> Method
        ): Any? {
            // invoke(null, ...) requires the cached method to be static. The catch also covers
            // failures in the lookup lambda and the cast, and it unwraps exactly one level of
            // cause.
            return try {
                (methodCache.getOrPut(key, lookup) as Method).invoke(null, *args)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
        }

        /**
         * Builds 1 - 3 * count bytes: the first is 106 - 2 * base, and each next byte adds
         * cipherKey[cursor] to the running value. A count of 0 stores one byte and returns before
         * reading the key. toByte keeps the low 8 bits, and ISO-8859-1 maps each byte to one char.
         */
        private fun decodeName(seed: Int, base: Byte, count: Byte): String {
            var cursor = 4 - seed * 4
            val last = -(count * 3)
            val key = cipherKey
            var hash = 106 - base * 2
            val buf = ByteArray(1 + last)
            var idx = 0
            // With a null key, only cursor and the start value change; reading past the first byte
            // would then fail at key!!.
            if (key == null) {
                cursor++
                hash += last
            }
            while (true) {
                buf[idx] = hash.toByte()
                if (idx == last) {
                    return String(buf, Charsets.ISO_8859_1)
                }
                hash += key!![cursor]
                cursor++
                idx++
            }
        }
    }
}
