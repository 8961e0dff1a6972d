/*
 * Draws the filled Close icon, with its content description produced at runtime by decodeString.
 * decodeString returns nothing, so it writes its result into slot 0 of the array the caller passes
 * in. CharDecoder.prepare turns the input into a buffer whose first four chars act as a
 * per-position key. Every later char is replaced by the result of one reflected static call, and
 * then a second reflected call receives the CharDecoder state. Both Method objects are cached in
 * ReflectionCache.methods under fixed integer keys, so each is looked up only once, with
 * methodName building the names from methodNameBytes.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.cipher.strings.CharDecoder
import com.cipher.strings.reflection.ReflectionCache
import java.lang.reflect.Method

// Table the reflective member names are built from
private val methodNameBytes: ByteArray? = byteArrayOf()

/**
 * Mixed with a constant to form the prepare key, and passed unchanged as the third argument of
 * every per-char call.
 */
private val decodeKey = -4427433998498085328L

@Composable
internal fun renderCloseIcon() {
    run {
        val decoded = arrayOfNulls<Any>(1)
        decodeString("", 1 - (ViewConfiguration.getScrollBarSize() shr 8), decoded)
        // intern() returns the pooled canonical instance of the decoded text.
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = (decoded[0] as String).intern(),
        )
    }
}

// Restores an encrypted string through helpers resolved by reflection; the result goes into out[0]
private fun decodeString(encoded: String?, seed: Int, out: Array<Any?>) {
    val chars = encoded?.toCharArray()
    val state = CharDecoder()
    val decoded = CharDecoder.prepare(decodeKey xor 0xd21631b666bd947dUL.toLong(), chars, seed)
    // Decoding starts past the four key chars, and offset is index minus 4, so index 4 gets offset
    // 0.
    state.index = 4
    while (state.index < decoded.size) {
        val index = state.index
        val offset = index - 4
        state.offset = offset
        val decodedChar: Char
        try {
            // Each char is XORed with the key char at index % 4; for example, index 6 uses
            // decoded[2]. All three values are widened to Long to match the three long parameters.
            val args = arrayOf<Any?>(
                (decoded[index].code xor decoded[index % 4].code).toLong(),
                offset.toLong(),
                decodeKey,
            )
            val methods = ReflectionCache.methods
            // On a cache miss, the class is loaded and the method is resolved, then stored at the
            // same key.
            var method = methods[1366391711]
            if (method == null) {
                val type = ReflectionCache.loadClass(
                    AndroidCharacter.getMirror('0').code - 30,
                    (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                    564 - View.MeasureSpec.makeMeasureSpec(0, 0),
                ) as Class<*>
                val first: Byte = -1
                // first is -1 and second is 0, so methodName gets size 0. That makes last 0, so
                // the name is one byte long and the table is never read.
                val second = (first + 1).toByte()
                method = type.getMethod(
                    methodName(first.toInt(), second.toShort(), second),
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                )
                methods[1366391711] = method
            }
            // The null receiver means a static method, and its boxed result is cast to Char.
            decodedChar = (method as Method).invoke(null, *args) as Char
        } catch (error: Throwable) {
            // Reflection wraps what the callee throws, so the cause is rethrown to surface the
            // callee's own exception.
            throw error.cause ?: error
        }
        decoded[index] = decodedChar
        // Nothing in this loop changes state.index except possibly this call, so the loop only
        // advances through it.
        try {
            val args = arrayOf<Any?>(state, state)
            val methods = ReflectionCache.methods
            var method = methods[1620781711]
            if (method == null) {
                val type = ReflectionCache.loadClass(
                    19 - View.combineMeasuredStates(0, 0),
                    (44892 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
                    169 - TextUtils.getOffsetBefore("", 0),
                ) as Class<*>
                val first: Byte = -1
                val second = (first + 1).toByte()
                method = type.getMethod(
                    methodName(first.toInt(), second.toShort(), (second + 1).toByte()),
                    Any::class.java,
                    Any::class.java,
                )
                methods[1620781711] = method
            }
            (method as Method).invoke(null, *args)
        } catch (error: Throwable) {
            throw error.cause ?: error
        }
    }
    // The four key chars are dropped from the result.
    out[0] = String(decoded, 4, decoded.size - 4)
}

// Builds a reflective member name from the name table
private fun methodName(start: Int, size: Short, base: Byte): String {
    // Each output byte is a running sum that starts at base * 6 + 99. The first table read is at
    // start + 5, because position is incremented before it is used.
    var value = base * 6 + 99
    val table = methodNameBytes
    val last = size * 2
    var position = start + 4
    val result = ByteArray(last + 1)
    var index = -1
    if (table == null) {
        value += last
    }
    while (true) {
        index++
        result[index] = value.toByte()
        position++
        if (index == last) {
            // ISO_8859_1 maps each byte to exactly one char, so the name has last + 1 chars.
            return String(result, Charsets.ISO_8859_1)
        }
        value += table!![position]
    }
}
