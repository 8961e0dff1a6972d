/*
 * Holds three string values (key, secret, salt) and provides value equality, a hash and a text
 * form built from them. Each accessor and override also moves one of two companion counters,
 * stateHead and stateTail, to a value modulo 128, and in getKey, equals, hashCode and buildString
 * the parity of that step picks a branch. toString goes through buildString, which fetches each
 * separator from decodeChars. decodeChars resolves two static methods by reflection through
 * DecodeTables and methodName, and caches each in DecodeTables.ReflectionCache under a fixed
 * integer key.
 */
package com.telrofen.welcome_sdk.data

import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.codec.runtime.CharDecoder
import com.codec.runtime.tables.DecodeTables
import java.lang.reflect.Method

/**
 * The three constructor values are private vals, so they are fixed once the object is built.
 */
class Credentials2(private val key: String, private val secret: String, private val salt: String) {

    fun getSecret(): String {
        val tail = stateTail
        val key = this.secret
        // This reads stateTail but writes stateHead; with tail 1 the head becomes (1 + 29) % 128 =
        // 30.
        stateHead = (tail + 29) % 128
        return key
    }

    fun getKey(): String {
        val tail = stateTail
        val step = tail + 21
        val key: String
        stateHead = step % 128
        if (step % 2 == 0) {
            key = this.key
        } else {
            key = this.key
            27 / 0
        }
        // This overwrites the earlier write to stateHead, so the value left is tail + 41 modulo
        // 128; with tail 1, step is 22 (even, returning key) and stateHead ends at 42.
        stateHead = (tail + 41) % 128
        return key
    }

    fun getSalt(): String {
        val tail = stateTail
        val key = this.salt
        stateHead = (tail + 75) % 128
        return key
    }

    override fun equals(other: Any?): Boolean {
        val head = stateHead
        val step = head + 125
        stateTail = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        // Comparison runs in a fixed order: identity, then type, then key, secret and salt, and
        // the first mismatch returns false.
        if (this === other) {
            return true
        }
        if (other !is Credentials2) {
            val next = head + 107
            stateTail = next % 128
            return false
        }
        val credentials2 = other as Credentials2
        if (key != credentials2.key) {
            return false
        }
        if (secret != credentials2.secret) {
            return false
        }
        if (salt != credentials2.salt) {
            return false
        }
        // Only the path where all three fields match writes stateHead.
        stateHead = (stateTail + 101) % 128
        return true
    }

    override fun hashCode(): Int {
        val head = stateHead
        val step = head + 71
        stateTail = step % 128
        val result: Int
        result = if (step % 2 == 0) (key.hashCode() / 104 ushr secret.hashCode() ushr 55) / salt.hashCode()
        else (key.hashCode() * 31 + secret.hashCode()) * 31 + salt.hashCode()
        stateHead = (stateTail + 105) % 128
        return result
    }

    // Joins the three values with decoded separator strings.
    private fun buildString(): String {
        // The capacity of 92 is only an initial size, and the builder grows for longer values.
        val builder = StringBuilder(92)
        builder.append((decodeChars("", TextUtils.getOffsetAfter("", 0))[0] as String).intern()).append(key)
        val packed = ExpandableListView.getPackedPositionForChild(0, 0)
        // The decode key here is -1 minus the sign of the packed position compared with zero, so
        // it can only be -2, -1 or 0.
        builder.append((decodeChars("", -1 - packed.compareTo(0L))[0] as String).intern()).append(secret)
        builder.append((decodeChars("", TextUtils.getOffsetAfter("", 0))[0] as String).intern()).append(salt)
        // A fourth separator closes the text after salt.
        val result = builder.append((decodeChars("", TextUtils.indexOf("", "", 0))[0] as String).intern()).toString()
        val next = stateHead + 103
        stateTail = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    override fun toString(): String {
        return buildString()
    }

    companion object {
        /**
         * label is xored with a fixed constant to form the first argument of CharDecoder.decode,
         * and it is passed unchanged as the third argument of each per-character call.
         */
        private var label: Long = -6906924426755576025L
        private var cipherKey: ByteArray? = ByteArray(0)
        private var cipherSeed: Int = 132
        /**
         * flowStateA and flowStateB are read and written only inside decodeChars and do not affect
         * the decoded result.
         */
        private var flowStateA = 0
        private var flowStateB = 1
        /**
         * These counters are companion fields, so every instance shares them.
         */
        private var stateHead = 0
        private var stateTail = 1

        // Decodes an obfuscated string; the per-character steps are resolved reflectively and cached.
        private fun decodeChars(str: String?, key: Int): Array<Any?> {
            return arrayOfNulls<Any>(1).apply {
                if (str != null) {
                    flowStateA = (flowStateB + 61) % 128
                }
                val charArray: CharArray? = str?.toCharArray()
                val decoder = CharDecoder()
                val decoded: CharArray =
                    CharDecoder.decode(label xor (-0x2de9ce4999426b83L), charArray, key)
                // Processing starts at index 4 because the first four decoded chars serve as a
                // header: they feed the xor below and are dropped from the result.
                decoder.endpoint = 4
                while (decoder.endpoint < decoded.size) {
                    flowStateB = (flowStateA + 91) % 128
                    val endpoint: Int = decoder.endpoint
                    decoder.pendingCollector = endpoint - 4
                    try {
                        val cache = DecodeTables.ReflectionCache
                        var charMethod = cache[1366391711]
                        if (charMethod == null) {
                            val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                            val charClass = DecodeTables.resolveClass(
                                (ViewConfiguration.getTapTimeout() shr 16) + 18,
                                (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                                563 - packed.compareTo(0L)
                            ) as Class<*>
                            charMethod = charClass.getMethod(
                                methodName(0, 0, 0),
                                Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType
                            )
                            cache[1366391711] = charMethod
                        }
                        // Each char at position p is replaced by charMethod applied to (decoded[p
                        // % 4] xor decoded[p]), p - 4 as a Long, and label; at p = 5 it mixes in
                        // decoded[1].
                        decoded[endpoint] = (charMethod as Method).invoke(
                            null,
                            (decoded[endpoint % 4].code xor decoded[endpoint].code).toLong(),
                            endpoint - 4.toLong(),
                            label
                        ) as Char
                        var stepMethod = cache[1620781711]
                        if (stepMethod == null) {
                            val minVolume = AudioTrack.getMinVolume()
                            val stepClass = DecodeTables.resolveClass(
                                19 - Color.blue(0),
                                (TextUtils.lastIndexOf("", '0') + 44893).toChar(),
                                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 169
                            ) as Class<*>
                            stepMethod = stepClass.getMethod(methodName(1, 0, 0), Any::class.java, Any::class.java)
                            cache[1620781711] = stepMethod
                        }
                        (stepMethod as Method).invoke(null, decoder, decoder)
                    } catch (e: Throwable) {
                        // Method.invoke wraps failures in InvocationTargetException, so this
                        // rethrows the underlying cause when there is one.
                        throw e.cause ?: e
                    }
                }
                // The result keeps only the chars after the four-char header.
                this[0] = String(decoded, 4, decoded.size - 4)
            }
        }

        // Builds a reflective method name from the cipher bytes.
        private fun methodName(first: Short, second: Short, length: Int): String {
            val bytes = cipherKey
            // With length 0, as in both calls here, out holds one byte and the loop returns on its
            // first pass, before any cipherKey byte is read.
            var value = first * 6 + 99
            var index = 3 - second * 2
            val last = length * 2
            val out = ByteArray(last + 1)
            var position = 0
            if (bytes == null) {
                value = last - index
            }
            while (true) {
                index++
                out[position] = value.toByte()
                val nextPosition = position + 1
                if (position == last) {
                    // Each byte is read as unsigned, so the chars fall in 0 to 255.
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                // Each later byte is the previous value minus the next cipherKey byte, and index
                // is advanced before it is read.
                value -= bytes!![index]
                position = nextPosition
            }
        }
    }
}
