/*
 * Holds a key and an IV as byte arrays, with equality and hashing based on their contents, and
 * builds its string form from three text pieces produced at runtime by the companion's encode
 * routine. The companion's init block runs initEncode when the class initializes, which sets the
 * byte table that decodeMethodName reads. For each character, encode calls two static methods that
 * it resolves through ReflectionCache. Each resolved Method is stored under a fixed integer key,
 * so later calls reuse it instead of looking it up again.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors

import com.decoder.runtime.DecodeState
import com.decoder.runtime.tables.ReflectionCache
import java.lang.reflect.Method

class CipherParams(private val key: ByteArray, private val iv: ByteArray) {
    /**
     * Returns the held array itself rather than a copy, so writing into it changes this object's
     * key, equality and hash.
     */
    val encodedKey: ByteArray
        get() = key

    /**
     * Two instances are equal only when both the key and the IV match byte for byte; the javaClass
     * check rejects null and any other type before the cast.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as CipherParams
        return if (!key.contentEquals(that.key)) false
        else iv.contentEquals(that.iv)
    }

    /**
     * Combines the two content hashes with the usual multiplier of 31, so objects that are equal
     * under equals always produce the same hash.
     */
    override fun hashCode(): Int {
        var result = key.contentHashCode()
        result = 31 * result + iv.contentHashCode()
        return result
    }

    /**
     * The result is laid out as prefix, key contents, separator, IV contents, suffix; each of the
     * three text pieces comes back from encode through a one-element array and is interned.
     */
    override fun toString(): String {
        val prefix = arrayOfNulls<Any>(1)
        encode(253, 31, false, 7, "", prefix)
        val separator = arrayOfNulls<Any>(1)
        encode(246, 14, false, 2, "", separator)
        val suffix = arrayOfNulls<Any>(1)
        encode(194, 1, false, 1, "", suffix)
        return (prefix[0] as String).intern() + key.contentToString() +
            (separator[0] as String).intern() + iv.contentToString() +
            (suffix[0] as String).intern()
    }

    val encodedIv: ByteArray
        get() = iv

    companion object {
        private var encodedBytes: ByteArray? = null

        private var encodedSeed = 0

        // Second argument of the reflective per-character transform.
        private var transformSeed = -581663176

        /**
         * Runs at class initialization, before toString can reach encode, so encodedBytes already
         * holds an array when decodeMethodName reads it.
         */
        init {
            initEncode()
        }

        /**
         * Decodes an obfuscated string into `out[0]`: shifts each char by [offset], transforms it reflectively,
         * rotates the result by [rotation] and reverses it when [reverse] is set.
         */
        @JvmStatic
        private fun encode(
            offset: Int,
            length: Int,
            reverse: Boolean,
            rotation: Int,
            encoded: String?,
            out: Array<Any?>,
        ) {
            val chars = encoded?.toCharArray()
            val state = DecodeState()
            var decoded = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                // Requires encoded to hold at least length characters, because each index from 0
                // up to length - 1 is read from it.
                state.current = chars!![index]
                // The shift is plain Int addition truncated to a char, e.g. offset 253 plus a char
                // with code 65 gives code 318.
                decoded[index] = (offset + state.current.code).toChar()
                decoded[index] = try {
                    val cache = ReflectionCache.cache
                    // The Method is resolved only when this cache entry is missing; every later
                    // character reuses the cached one.
                    var method = cache[-815497921]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(20, 60029.toChar(), 1131) as Class<*>
                        method = cls.getMethod(
                            decodeMethodName(0, -1, 0),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                        )
                        cache[-815497921] = method
                    }
                    (method as Method).invoke(null, decoded[index].code, transformSeed) as Char
                } catch (e: Throwable) {
                    // Reflective invoke wraps failures in InvocationTargetException, so the cause
                    // is rethrown to surface the original exception.
                    throw e.cause ?: e
                }
                // Advances the state to the next character
                try {
                    val cache = ReflectionCache.cache
                    var method = cache[-1693803558]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(19, '\u0000', 206) as Class<*>
                        method = cls.getMethod(decodeMethodName(0, -1, 1), Any::class.java, Any::class.java)
                        cache[-1693803558] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by rotation, which must not exceed length: with length 7 and rotation
            // 2, chars 2..6 move to 0..4 and chars 0..1 move to 5..6.
            if (rotation > 0) {
                state.offset = rotation
                val copy = CharArray(length)
                System.arraycopy(decoded, 0, copy, 0, length)
                System.arraycopy(copy, 0, decoded, length - state.offset, state.offset)
                System.arraycopy(copy, state.offset, decoded, 0, length - state.offset)
            }
            // This loop ends only if the reflective step method advances state.index, just as it
            // must in the main loop.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = decoded[length - state.index - 1]
                    try {
                        val cache = ReflectionCache.cache
                        var method = cache[-1693803558]
                        if (method == null) {
                            val cls = ReflectionCache.loadClass(19, '\u0000', 206) as Class<*>
                            method = cls.getMethod(decodeMethodName(0, -1, 1), Any::class.java, Any::class.java)
                            cache[-1693803558] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                decoded = reversed
            }
            out[0] = String(decoded)
        }

        @JvmStatic
        private fun decodeMethodName(first: Short, second: Short, third: Short): String {
            // Builds a name of first*3+1 bytes that starts at third*2+104, with each later byte
            // equal to the previous one minus bytes[index]; with first 0 the loop returns after
            // one byte and never reads the table.
            var index = second + 4
            val last = first * 3
            val bytes = encodedBytes
            var value = third * 2 + 104
            val decoded = ByteArray(last + 1)
            var position = -1
            // With no table present, the start value becomes last minus the computed value.
            if (bytes == null) {
                value = -value + last
                position = -1
            }
            while (true) {
                position++
                index++
                decoded[position] = value.toByte()
                if (position == last) {
                    return String(decoded, Charsets.ISO_8859_1)
                }
                value = -bytes!![index] + value
            }
        }

        @JvmStatic
        private fun initEncode() {
            // Leaves encodedBytes non-null, so decodeMethodName never takes its null branch after
            // class initialization.
            encodedBytes = byteArrayOf()
            encodedSeed = 59
        }
    }
}
