/*
 * Returns a codec-name string chosen by scanning the device's codec list. findMatchingCodecName
 * compares each codec name with one string built by decodeString and returns a second decoded
 * string on the first match, or a third one if no codec matches. decodeString works on its input
 * two chars at a time, running each pair through up to sixteen rounds of calls to methods found by
 * reflection. Those methods are looked up once and kept in DecodeTables.methodCache.
 * decodeConstant supplies the name of the method that ends each pass, and all three functions
 * share the file-level counters and key chars.
 */
package com.telrofen.welcome_sdk.commons.extensions

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.MediaCodecList
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.decoder.core.DecodeCursor
import com.decoder.core.bridge.DecodeTables
import com.hbisoft.hbrecorder.HBRecorder
import java.lang.reflect.Method

/**
 * Scans every codec the platform reports and returns as soon as one name contains the decoded
 * search text. If none does, it returns a separate decoded fallback.
 */
internal fun findMatchingCodecName(recorder: HBRecorder): String {
    // The argument 1 is MediaCodecList.ALL_CODECS, so the scan also covers codecs that are not in
    // the regular set.
    val codecInfos = MediaCodecList(1).codecInfos
    val count = codecInfos.size
    // Only the shared counters change here. Nothing the function returns reads length or counter.
    length = (counter + 35) % 128
    for (i in 0 until count) {
        val name = codecInfos[i].name
        val out = arrayOfNulls<Any>(1)
        // Color.red(0) is 0, so the search text is the first 13 decoded chars.
        decodeString("", 13 - Color.red(0), out)
        // The match is a case-insensitive substring test, so any codec whose name contains the
        // text in any letter case will do.
        if (name.contains((out[0] as String).intern(), true)) {
            val matchOut = arrayOfNulls<Any>(1)
            // TextUtils.indexOf("", '0') is -1, so the returned name keeps 4 decoded chars.
            decodeString("", TextUtils.indexOf("", '0') + 5, matchOut)
            return (matchOut[0] as String).intern()
        }
    }
    val out = arrayOfNulls<Any>(1)
    // '0' has no mirror character, so getMirror returns it unchanged (code 48) and 55 - 48 keeps 7
    // chars for the fallback.
    decodeString("", 55 - AndroidCharacter.getMirror('0').code, out)
    val fallback = (out[0] as String).intern()
    length = (counter + 19) % 128
    return fallback
}

private var constantBytes: ByteArray? = byteArrayOf()
private var constantSeed = 21
private var decodeTurn = 0
private var decodeStep = 1
private var counter = 0
private var length = 1
/**
 * keyMid and keyHigh are XORed with a 64-bit constant and cut to a char before each round. keyTail
 * and keyLow are passed as they are.
 */
private var keyHigh = '\u2b07'
private var keyLow = '\uf801'
private var keyMid = '\u23a5'
private var keyTail = '\u485a'

// Decodes an obfuscated constant pairwise and stores the first outputLength chars in out[0].
private fun decodeString(cipherText: String?, outputLength: Int, out: Array<Any?>) {
    // A null cipherText leaves chars null, and the chars!! below then throws a
    // NullPointerException.
    val chars: CharArray? = if (cipherText != null) {
        decodeTurn = (decodeStep + 83) % 128
        val array = cipherText.toCharArray()
        decodeTurn = (decodeStep + 81) % 128
        array
    } else {
        null
    }
    val cursor = DecodeCursor()
    // The output buffer is the same length as the input, and each pass writes two positions of it.
    val decrypted = CharArray(chars!!.size)
    cursor.index = 0
    val pair = CharArray(2)
    // Nothing in this function moves cursor.index forward. Only the call made with cursor at the
    // end of each pass can change it and end the loop.
    while (cursor.index < chars.size) {
        var position = cursor.index
        val step = decodeTurn + 81
        decodeStep = step % 128
        // sum starts at 58224 and drops by 40503 each round, so the value added in round r is
        // 58224 - 40503*r, computed with Int wrap-around.
        var sum = 58224
        var round: Int
        // The parity of step chooses how the pair is loaded. On an even step only pair[1] is
        // refilled, pair[0] keeps its last value and 15 rounds run. On an odd step two adjacent
        // chars are loaded and 16 rounds run.
        if (step % 2 == 0) {
            pair[1] = chars[position]
            pair[1] = chars[position % 1]
            round = 1
        } else {
            pair[0] = chars[position]
            position++
            pair[1] = chars[position]
            round = 0
        }
        while (round < 16) {
            val second = pair[1]
            val first = pair[0]
            val mixed = (first.code + sum) xor
                ((first.code shl 4) + (keyMid.code.toLong() xor 0xa6b177bc10828712uL.toLong()).toInt().toChar().code)
            val shifted = first.code ushr 5
            val tail = keyTail
            val intType = Int::class.javaPrimitiveType
            val firstResult = try {
                val cache = DecodeTables.methodCache
                // Both reflective calls in a round use cache slot -638041110, so whichever call
                // first finds it empty loads the method for both.
                var method = cache[-638041110]
                if (method == null) {
                    val classId = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 17
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    method = (DecodeTables.loadClass(
                        classId,
                        (1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
                        KeyEvent.normalizeMetaState(0) + 17,
                    ) as Class<*>).getMethod("", intType, intType, intType, intType)
                    cache[-638041110] = method
                }
                (method as Method).invoke(null, second.code, mixed, shifted, tail.code) as Char
            } catch (e: Throwable) {
                // Reflection wraps failures in InvocationTargetException. Rethrowing the cause
                // makes callers see the method's own exception.
                throw e.cause ?: e
            }
            pair[1] = firstResult
            val third = pair[0]
            val mixedAgain = (firstResult.code + sum) xor
                ((firstResult.code shl 4) + (keyHigh.code.toLong() xor 0xa6b177bc10828712uL.toLong()).toInt().toChar().code)
            val shiftedAgain = firstResult.code ushr 5
            val low = keyLow
            val secondResult = try {
                val cache = DecodeTables.methodCache
                var method = cache[-638041110]
                if (method == null) {
                    // These arguments come to 17, char 0 and 17: -16777199 minus opaque black
                    // (-16777216) is 17, resolveOpacity(0, 0) is 0, and 16 minus -1 is 17.
                    method = (DecodeTables.loadClass(
                        -16777199 - Color.rgb(0, 0, 0),
                        Drawable.resolveOpacity(0, 0).toChar(),
                        16 - TextUtils.lastIndexOf("", '0'),
                    ) as Class<*>).getMethod("", intType, intType, intType, intType)
                    cache[-638041110] = method
                }
                (method as Method).invoke(null, third.code, mixedAgain, shiftedAgain, low.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            pair[0] = secondResult
            // The new sum applies to the next round, so round 0 uses 58224 and round 1 uses 17721.
            sum -= 40503
            round++
            decodeTurn = (decodeStep + 75) % 128
        }
        val start = cursor.index
        // pair[0] goes to the even index and pair[1] to the next one. An odd-length input would
        // write past the end of decrypted.
        decrypted[start] = pair[0]
        decrypted[start + 1] = pair[1]
        try {
            val cache = DecodeTables.methodCache
            var method = cache[1933128352]
            if (method == null) {
                val nanos = SystemClock.elapsedRealtimeNanos()
                // elapsedRealtimeNanos is positive on a running device, which gives class id 19.
                // The char is -1 - (-1) = 0, and convertQuartSecToDecDegrees(0) is 0.0, which
                // leaves 1190.
                val classId = 20 - (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1)
                val classKey = (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar()
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val decoderClass = DecodeTables.loadClass(
                    classId,
                    classKey,
                    1190 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                ) as Class<*>
                val zero: Byte = 0
                // With span 0 and start -1, decodeConstant builds a one-char name and returns
                // before it reads constantBytes.
                val minusOne = (zero - 1).toByte()
                method = decoderClass.getMethod(
                    decodeConstant(zero.toInt(), minusOne.toShort(), (minusOne + 1).toByte().toInt()),
                    Any::class.java,
                    Any::class.java,
                )
                cache[1933128352] = method
            }
            (method as Method).invoke(null, cursor, cursor)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
    // Only the first outputLength chars become the string. A length larger than the input throws
    // StringIndexOutOfBoundsException.
    out[0] = String(decrypted, 0, outputLength)
}

// Builds a reflective method name from the constant table.
private fun decodeConstant(span: Int, start: Short, seed: Int): String {
    var position = start + 4
    var value = seed * 4 + 109
    val bytes = constantBytes
    val tripled = span * 3
    // The result holds 1 - 3*span bytes, so span 0 gives one byte, the value seed*4 + 109.
    val result = ByteArray(1 - tripled)
    val last = 0 - tripled
    var cursor = -1
    // With a null table the start value also takes in position. A longer span would then fail at
    // bytes!!.
    if (bytes == null) {
        value = position + value
        cursor = -1
    }
    while (true) {
        cursor++
        result[cursor] = value.toByte()
        if (cursor == last) {
            // Each byte is read as unsigned 0..255 and becomes one char, so byte -1 gives char
            // 255.
            return String(CharArray(result.size) { (result[it].toInt() and 0xFF).toChar() })
        }
        position++
        value += bytes!![position]
    }
}
