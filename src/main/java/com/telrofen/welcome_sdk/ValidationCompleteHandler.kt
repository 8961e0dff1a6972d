/*
 * Logs a Throwable at error level through Timber, using a message produced by decrypting an
 * embedded literal. The singleton is used as a plain (Throwable) -> Unit callback: invoke calls
 * logError, which calls decrypt, and decrypt runs each two-char block through 16 rounds. Each
 * round mixes the block with the key chars and calls a static method found by reflection. Those
 * methods are looked up once and then kept in ReflectionCache.methods under fixed integer keys.
 * The counters change around each call but feed only parity checks.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import com.guard.strings.DecodeCursor
import com.guard.strings.reflect.ReflectionCache
import java.lang.reflect.Method

/**
 * All state lives in this singleton, so every invocation shares the key fields and counters, with
 * no synchronization.
 */
internal object ValidationCompleteHandler : (Throwable) -> Unit {
    // 0xa6b177bc10828712 as a signed long
    private const val XOR_MASK = -0x594e8843ef7d78eeL

    /**
     * The table is read by decodeString as a run of increments; initCipher sets it to an empty
     * array.
     */
    private var cipherBytes: ByteArray? = null
    private var cipherSeed = 0
    /**
     * keyB and keyC, XORed with XOR_MASK and cut to a char, are added into the round mixing. keyA
     * and keyD are passed straight to the reflected round function.
     */
    private var keyC: Char = 0.toChar()
    private var keyD: Char = '\u0000'
    private var keyB: Char = '\u0000'
    private var keyA: Char = '\u0000'

    // Counters that only drive opaque branches
    private var decodeCounter = 0
    private var decodeCounterAlt = 0
    private var invokeCounter = 0
    private var invokeCounterAlt = 0

    /**
     * This runs once on first access, so the keys are set before any invoke reaches decrypt, which
     * reads them.
     */
    init {
        initCipher()
        decodeCounter = 0
        decodeCounterAlt = 1
        invokeCounter = 0
        invokeCounterAlt = 1
        initKeys()
        // With invokeCounter at 0, next is 45, so invokeCounterAlt becomes 45. Since 45 is odd,
        // the branch is not taken.
        val next = invokeCounter + 45
        invokeCounterAlt = next % 128
        if (next % 2 == 0) {
            val trap = 44 / 0
        }
    }

    /**
     * Trace after init: invokeCounter becomes (45+119)%128 = 36. logError then sets
     * invokeCounterAlt to (96+105)%128 = 73. Here next = 73+49 = 122, which is even, so no
     * exception is thrown.
     */
    override fun invoke(error: Throwable) {
        invokeCounter = (invokeCounterAlt + 119) % 128
        run {
            logError(error)
        }
        val next = invokeCounterAlt + 49
        invokeCounter = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
    }

    private fun logError(throwable: Throwable) {
        invokeCounter = (invokeCounterAlt + 51) % 128
        // For any tap timeout below 65536 the shift gives 0, so length is 50.
        val length = (ViewConfiguration.getTapTimeout() shr 16) + 50
        val outBuf = arrayOfNulls<Any>(1)
        // decrypt returns nothing and writes its result into the one-element array.
        decrypt("", length, outBuf)
        timber.log.Timber.Forest.e(throwable, (outBuf[0] as String).intern())
        val next = invokeCounter + 105
        invokeCounterAlt = next % 128
        if (next % 2 == 0) {
            val trap = 38 / 0
        }
    }

    private fun initKeys() {
        keyC = '\u959f'
        keyD = '\ud883'
        keyB = '\u94d4'
        keyA = '\u508e'
    }

    /**
     * This builds 1 - marker*4 bytes. The first byte is extra*3+109, and each later byte adds the
     * next table byte, starting at offset*4+4. With marker 0, out holds one byte and last is 0, so
     * it returns without reading the table.
     */
    private fun decodeString(
        offset: Int,
        extra: Int,
        marker: Byte
    ): String {
        val table = cipherBytes
        val step = marker * 4
        var index: Int = offset * 4 + 4
        var value: Int = extra * 3 + 109
        val out = ByteArray(1 - step)
        val last = 0 - step
        var position: Int
        // Without a table, value is derived from index and last instead of extra.
        if (table == null) {
            position = 0
            value = index + last
            index++
        } else {
            position = 0
        }
        // The loop ends only when position reaches last, so marker must be zero or negative to
        // give a buffer of at least one byte.
        while (true) {
            out[position] = value.toByte()
            if (position == last) {
                // each byte becomes one char with a zero high byte
                return String(out, Charsets.ISO_8859_1)
            }
            position++
            value += table!![index]
            index++
        }
    }

    // Decodes an encrypted literal in two-char blocks through reflective cipher rounds; the result goes to outBuf[0]
    private fun decrypt(input: String?, outLen: Int, outBuf: Array<Any?>) {
        val source: CharArray?
        if (input != null) {
            source = input.toCharArray()
            decodeCounter = (decodeCounterAlt + 73) % 128
        } else {
            source = null
        }
        // A null input is not allowed past this point.
        val chars = source!!
        val cursor = DecodeCursor()
        // Chars are handled in pairs, so an odd-length input would make the read of the second
        // char run past the end.
        val output = CharArray(chars.size)
        cursor.index = 0
        val block = CharArray(2)
        val intType = Int::class.javaPrimitiveType
        while (true) {
            var pos = cursor.index
            if (pos >= chars.size) {
                break
            }
            decodeCounterAlt = (decodeCounter + 35) % 128
            block[0] = chars[pos]
            pos++
            block[1] = chars[pos]
            // sum starts at 58224 and drops by 40503 after each of the 16 rounds.
            var sum = 58224
            var round = 0
            while (round < 16) {
                val right = block[1]
                val left = block[0]
                val mixedLeft = (left.code + sum) xor
                        ((left.code shl 4) + (keyB.code.toLong() xor XOR_MASK).toInt().toChar().code)
                val shiftedLeft = left.code ushr 5
                val newRight = try {
                    val args = arrayOf<Any?>(right.code, mixedLeft, shiftedLeft, keyA.code)
                    val methods = ReflectionCache.methods
                    // Both halves of a round use key -638041110. The first lookup caches the
                    // method and later rounds reuse it.
                    var method = methods[-638041110]
                    if (method == null) {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        method = (ReflectionCache.loadClass(
                            17 - Color.argb(0, 0, 0, 0),
                            View.combineMeasuredStates(0, 0).toChar(),
                            (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 17
                        ) as Class<*>).getMethod("", intType, intType, intType, intType)
                        methods[-638041110] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // The cause is thrown in place of the reflection wrapper, so callers see the
                    // round function's own exception.
                    throw e.cause ?: e
                }
                block[1] = newRight
                val leftAgain = block[0]
                val mixedRight = (newRight.code + sum) xor
                        ((newRight.code shl 4) + (keyC.code.toLong() xor XOR_MASK).toInt().toChar().code)
                val shiftedRight = newRight.code ushr 5
                val newLeft = try {
                    val args = arrayOf<Any?>(leftAgain.code, mixedRight, shiftedRight, keyD.code)
                    val methods = ReflectionCache.methods
                    var method = methods[-638041110]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            TextUtils.indexOf("", "") + 17,
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                            Drawable.resolveOpacity(0, 0) + 17
                        ) as Class<*>).getMethod("", intType, intType, intType, intType)
                        methods[-638041110] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The new left half is written back only after the right half is updated, because
                // it depends on newRight.
                block[0] = newLeft
                sum -= 40503
                round++
            }
            // The decoded pair is stored at the cursor's current index, before the reflected call
            // moves the cursor forward.
            val at = cursor.index
            output[at] = block[0]
            output[at + 1] = block[1]
            try {
                val args = arrayOf<Any?>(cursor, cursor)
                val methods = ReflectionCache.methods
                // The cursor-advance method has its own cache key, and its name is built by
                // decodeString.
                var method = methods[1933128352]
                if (method == null) {
                    val cls = ReflectionCache.loadClass(
                        19 - (android.os.Process.myPid() shr 22),
                        (android.os.Process.myTid() shr 22).toChar(),
                        1190 - Color.red(0)
                    ) as Class<*>
                    val zero: Byte = 0
                    val copy: Byte = zero
                    method = cls.getMethod(
                        decodeString(zero.toInt(), copy.toInt(), copy),
                        Any::class.java,
                        Any::class.java
                    )
                    methods[1933128352] = method
                }
                // advances the cursor past the decoded block
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            decodeCounter = (decodeCounterAlt + 109) % 128
        }
        // outLen must not exceed the input length, since output has exactly that many chars.
        val result = String(output, 0, outLen)
        val next = decodeCounter + 89
        decodeCounterAlt = next % 128
        if (next % 2 == 0) {
            val trap = 37 / 0
            outBuf[0] = result
            return
        }
        outBuf[0] = result
    }

    /**
     * This runs first in init, before the keys are set.
     */
    private fun initCipher() {
        cipherBytes = byteArrayOf()
        cipherSeed = 178
    }
}
