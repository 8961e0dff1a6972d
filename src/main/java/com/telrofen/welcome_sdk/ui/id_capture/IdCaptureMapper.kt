/*
 * Maps a document analysis result, given as an ID-type string and a side, onto the SDK document
 * type. The ID-type strings it compares against are rebuilt at runtime by a pair-wise decoder. The
 * decoder's round and advance steps are methods found by reflection and cached by integer key, and
 * their names come from a byte table. Decoding runs again on every resolution.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.telrofen.camera.analysis.document.CaptureInfo
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.camera.commons.utils.Side
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.strings.support.DecodeCursor
import com.strings.support.tables.DecodeTables
import java.lang.reflect.Method
import kotlin.math.sign

/**
 * Four key chars feed the rounds. KEY_0 and KEY_2 are XORed with the 64-bit mask and cut to 16
 * bits before mixing, while KEY_1 and KEY_3 go straight to the round method.
 */
private const val KEY_0: Char = '\u48e7'
private const val KEY_1: Char = '\ud35e'
private const val KEY_2: Char = '\u18d2'
private const val KEY_3: Char = '\u5db2'
private val KEY_MASK: Long = 0xa6b177bc10828712uL.toLong()

// Cache keys of the reflectively resolved decoder methods.
private const val ROUND_METHOD_KEY = -638041110
private const val ADVANCE_METHOD_KEY = 1933128352

private val intType = Int::class.javaPrimitiveType

private var nameBytes: ByteArray? = byteArrayOf()

/**
 * Both public overloads only take the ID type and side from their source and share one resolution
 * path.
 */
fun CaptureInfo.getDocumentType(): DocumentType =
    resolveDocumentType(idType, side)

fun getDocumentType(idType: DocumentAnalysisEvent.IdTypeExtracted): DocumentType {
    return resolveDocumentType(idType.idType, idType.side)
}

private fun resolveDocumentType(idType: String?, side: Side?): DocumentType {
    // A match on the first constant resolves by side, and a missing or other side gives NONE.
    // Kotlin == on strings is equals, so intern() only canonicalises the decoded value.
    if (idType == decode("", 3 - SystemClock.elapsedRealtime().sign).intern()) {
        return when (side) {
            Side.FRONT -> DocumentType.FRONT_ID
            Side.BACK -> DocumentType.BACK_ID
            else -> DocumentType.NONE
        }
    }
    // The second constant maps to PASSPORT whatever the side. Anything else, including a null ID
    // type, ends as NONE.
    if (idType == decode("", (ViewConfiguration.getJumpTapTimeout() shr 16) + 8).intern()) {
        return DocumentType.PASSPORT
    }
    return DocumentType.NONE
}

// Rethrows the underlying cause of a failed reflective call, if there is one.
private inline fun <T> rethrowingCause(block: () -> T): T =
    try {
        block()
    } catch (thrown: Throwable) {
        throw thrown.cause ?: thrown
    }

// Decodes an encrypted string literal: every pair of chars goes through 16 cipher rounds.
private fun decode(encrypted: String, length: Int): String {
    val chars = encrypted.toCharArray()
    val cursor = DecodeCursor()
    val output = CharArray(chars.size)
    // The cursor holds the current pair's position. Nothing here increments it, so the loop ends
    // only through the reflectively invoked advance step.
    cursor.index = 0
    val pair = CharArray(2)
    while (cursor.index < chars.size) {
        pair[0] = chars[cursor.index]
        pair[1] = chars[cursor.index + 1]
        // The round sum starts at 58224 and drops by 40503 after each of the 16 rounds, so the
        // second round uses 17721.
        var sum = 58224
        for (round in 0 until 16) {
            val second = pair[1]
            val first = pair[0]
            val mixedFirst = (first.code + sum) xor
                ((first.code shl 4) + (KEY_2.code.toLong() xor KEY_MASK).toInt().toChar().code)
            // Builds the new second char from the old second, the mixed value, the first char
            // shifted right by 5, and KEY_3. The method is resolved once and then read from the
            // cache.
            pair[1] = rethrowingCause {
                val cache = DecodeTables.reflectionCache
                var method = cache[ROUND_METHOD_KEY]
                if (method == null) {
                    method = (DecodeTables.loadClass(
                        Gravity.getAbsoluteGravity(0, 0) + 17,
                        TypedValue.complexToFloat(0).sign.toInt().toChar(),
                        17 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                    ) as Class<*>).getMethod("", intType, intType, intType, intType)
                    cache[ROUND_METHOD_KEY] = method
                }
                (method as Method).invoke(null, second.code, mixedFirst, first.code ushr 5, KEY_3.code) as Char
            }
            val updated = pair[1]
            val previousFirst = pair[0]
            val mixedSecond = (updated.code + sum) xor
                ((updated.code shl 4) + (KEY_0.code.toLong() xor KEY_MASK).toInt().toChar().code)
            // Repeats the step with roles swapped, using the updated second char and KEY_1. The
            // slot filled above is normally hit here, so this class lookup is skipped.
            pair[0] = rethrowingCause {
                val cache = DecodeTables.reflectionCache
                var method = cache[ROUND_METHOD_KEY]
                if (method == null) {
                    method = (DecodeTables.loadClass(
                        KeyEvent.getDeadChar(0, 0) + 17,
                        (1 - SystemClock.elapsedRealtime().sign).toChar(),
                        17 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    ) as Class<*>).getMethod("", intType, intType, intType, intType)
                    cache[ROUND_METHOD_KEY] = method
                }
                (method as Method).invoke(null, previousFirst.code, mixedSecond, updated.code ushr 5, KEY_1.code) as Char
            }
            sum -= 40503
        }
        output[cursor.index] = pair[0]
        output[cursor.index + 1] = pair[1]
        rethrowingCause {
            val cache = DecodeTables.reflectionCache
            var method = cache[ADVANCE_METHOD_KEY]
            if (method == null) {
                val decoderClass = DecodeTables.loadClass(
                    TextUtils.getOffsetAfter("", 0) + 19,
                    (ViewConfiguration.getScrollFriction().sign.toInt() - 1).toChar(),
                    1238 - AndroidCharacter.getMirror('0').code,
                ) as Class<*>
                method = decoderClass.getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                cache[ADVANCE_METHOD_KEY] = method
            }
            (method as Method).invoke(null, cursor, cursor)
        }
    }
    // Only the first length chars are kept, so any extra chars in the final pair are dropped. A
    // length above the input size throws.
    return String(output, 0, length)
}

// Builds a reflective method name from the name table.
private fun methodName(offset: Int, seed: Byte, size: Int): String {
    // Each name byte is the previous value plus the next table entry. Building starts from seed *
    // 4 + 109 and reads first at table index 4 - offset * 3, and each byte is widened unsigned to
    // a char.
    var index = 3 - offset * 3
    var value = seed * 4 + 109
    val length = size * 2 + 1
    val table = nameBytes
    val bytes = ByteArray(length)
    var position = 0
    if (table == null) {
        value = index + length
    }
    while (true) {
        bytes[position++] = value.toByte()
        // With size 0 the length is 1, so the start value is stored and returned before the table
        // is read.
        if (position == length) {
            return String(CharArray(length) { (bytes[it].toInt() and 0xff).toChar() })
        }
        index++
        value += table!![index]
    }
}
