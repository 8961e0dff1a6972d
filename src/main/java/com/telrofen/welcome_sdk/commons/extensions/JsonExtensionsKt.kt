/*
 * Holds JSON helpers that read an array out of a JSONObject, map JSONArray elements into lists,
 * and wrap a JSONObject as an OkHttp RequestBody. toRequestBody gets its media-type text from
 * decodeString, which sends each input char through methods found by reflection. A DecodeState2
 * carries the key and the current position between those calls. The helpers share the offset and
 * index counters, and the parity of those counters picks a branch in several functions.
 */
package com.telrofen.welcome_sdk.commons.extensions

import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.decoder.core.DecodeState2
import com.decoder.core.bridge.DecodeTables
import java.lang.reflect.Method
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Returns the [JSONArray] stored under [key], or an empty one.
 */
internal fun JSONObject.getArrayOrEmpty(key: String): JSONArray {
    // The parity of offset + 41 picks the path. On the main path a key that is missing or that
    // holds something other than an array gives a new empty JSONArray.
    val step = offset + 41
    index = step % 128
    if (step % 2 == 0) {
        optJSONArray(key)
        throw NullPointerException()
    }
    var optJSONArray: JSONArray? = optJSONArray(key)
    if (optJSONArray == null) {
        // The empty array is not stored back into the object, so repeated calls return separate
        // instances.
        optJSONArray = JSONArray()
        index = (offset + 65) % 128
    }
    return optJSONArray
}

/**
 * Maps each element of this array with [transform], preserving order. Entries equal to
 * [JSONObject.NULL] are dropped.
 *
 * [JSONObject.NULL] represents a JSON null. See [mapDistinct].
 */
internal fun <T, R> JSONArray.mapNonNull(transform: (T) -> R): List<R> {
    val arrayList = ArrayList<R>()
    val length = length()
    for (i in 0 until length) {
        index = (offset + 117) % 128
        val element = get(i)
        // Only JSON nulls are skipped, so [1, null, 2] gives transform(1) and transform(2) in that
        // order. The cast to T is unchecked, so a wrong element type shows up as a
        // ClassCastException where the value is used.
        if (element != JSONObject.NULL) {
            arrayList.add(transform(element as T))
        }
        index = (offset + 17) % 128
    }
    return arrayList
}

/**
 * Maps the elements of this array with [transform]: JSON nulls are filtered out, repeats collapse
 * into a single value, and insertion order is kept.
 *
 * [JSONObject.NULL] represents a JSON null. See [mapNonNull].
 */
internal fun <T, R> JSONArray.mapDistinct(transform: (T) -> R): List<R> {
    // The LinkedHashSet compares the mapped results, not the inputs, and keeps the first time each
    // one appears. With an identity transform, ["a", "b", "a"] gives [a, b].
    val linkedHashSet = LinkedHashSet<R>()
    val length = length()
    for (i in 0 until length) {
        val step = index + 125
        offset = step % 128
        if (step % 2 != 0) {
            val element = get(i)
            val isNull = element == JSONObject.NULL
            83 / 0
            if (!isNull) {
                linkedHashSet.add(transform(element as T))
            }
        } else {
            val element = get(i)
            if (element != JSONObject.NULL) {
                linkedHashSet.add(transform(element as T))
            }
        }
        offset = (index + 111) % 128
    }
    // The set is copied into a list so callers get indexed access in insertion order.
    val list = linkedHashSet.toList()
    val step = index + 79
    offset = step % 128
    if (step % 2 != 0) {
        52 / 0
    }
    return list
}

/** Converts this [JSONObject] into a [RequestBody] holding its JSON text. */
internal fun JSONObject.toRequestBody(): RequestBody {
    val step = index + 85
    offset = step % 128
    // The body text is the compact single-line form that JSONObject.toString produces.
    val toString = toString()
    // getBitsPerPixel for the UNKNOWN format (0) is -1. The key offset is therefore 37956 % -1 = 0
    // on an odd step and 37956 + 1 = 37957 on an even step.
    val decodedLength = if (step % 2 != 0) {
        37956 % ImageFormat.getBitsPerPixel(0)
    } else {
        37956 - ImageFormat.getBitsPerPixel(0)
    }
    val out = arrayOfNulls<Any>(1)
    decodeString("", decodedLength, out)
    // toMediaType throws IllegalArgumentException if the decoded text is not a valid media type.
    return toString.toRequestBody((out[0] as String).intern().toMediaType())
}

private var constantBytes: ByteArray? = byteArrayOf()
private var constantSeed = 58
private var decodeTurn = 0
private var decodeStep = 1
private var offset = 0
private var index = 1
/**
 * key sets the second step for every value: a remainder on even steps and an XOR mask on odd
 * steps.
 */
private var key: Long = -6123286924907576238L

// Decodes an obfuscated constant and stores the result in out[0].
private fun decodeString(cipherText: String?, keyOffset: Int, out: Array<Any?>) {
    val chars: CharArray? = if (cipherText != null) {
        val step = decodeStep + 83
        decodeTurn = step % 128
        if (step % 2 != 0) {
            cipherText.toCharArray()
            throw NullPointerException()
        }
        cipherText.toCharArray()
    } else {
        null
    }
    // The key offset goes into the shared state, and both reflective methods read it from there
    // rather than from an argument.
    val state = DecodeState2()
    state.key = keyOffset
    // A null cipherText fails here with a NullPointerException.
    val length = chars!!.size
    val values = LongArray(length)
    state.index = 0
    // The loop ends only because the method cached under 1887609901 moves state.index forward,
    // since nothing here changes it.
    while (state.index < chars.size) {
        val position = state.index
        val step = decodeTurn + 119
        decodeStep = step % 128
        val intType = Int::class.javaPrimitiveType
        // Both branches get the char's long value from the same cached method. Only the step
        // applied afterwards depends on parity.
        if (step % 2 == 0) {
            val cipherChar = chars[position]
            val value = try {
                val cache = DecodeTables.methodCache
                var method = cache[-1844831685]
                if (method == null) {
                    // getDeadChar(0, 0) is 0 and the degrees sign is 0, so the class is loaded
                    // with ids 19 and 638.
                    val classId = 19 - KeyEvent.getDeadChar(0, 0)
                    val classKey = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val decoderClass = DecodeTables.loadClass(
                        classId,
                        classKey,
                        (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 638,
                    ) as Class<*>
                    val zero: Byte = 0
                    val same: Byte = zero
                    method = decoderClass.getMethod(
                        decodeConstant(zero.toShort(), same.toInt(), same.toInt()),
                        intType,
                        Any::class.java,
                        Any::class.java,
                    )
                    cache[-1844831685] = method
                }
                (method as Method).invoke(null, cipherChar.code, state, state) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The divisor key - 7456196019728054416 is computed with Long wrap-around. The sign of
            // the remainder follows the sign of value.
            values[position] = value % (key + -7456196019728054416L)
            try {
                val cache = DecodeTables.methodCache
                var method = cache[1887609901]
                if (method == null) {
                    // combineMeasuredStates(0, 0) is 0 and TextUtils.indexOf("", "") is 0, which
                    // gives class id 16 and 34.
                    method = (DecodeTables.loadClass(
                        16 - View.combineMeasuredStates(0, 0),
                        ((ViewConfiguration.getFadingEdgeLength() shr 16) + 36655).toChar(),
                        34 - TextUtils.indexOf("", ""),
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    cache[1887609901] = method
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        } else {
            val cipherChar = chars[position]
            val value = try {
                val cache = DecodeTables.methodCache
                var method = cache[-1844831685]
                if (method == null) {
                    // keyCodeFromString("") gives KEYCODE_UNKNOWN (0), so the class id is 19, the
                    // same as in the even branch.
                    val decoderClass = DecodeTables.loadClass(
                        19 - KeyEvent.keyCodeFromString(""),
                        (Process.myPid() shr 22).toChar(),
                        638 - (KeyEvent.getMaxKeyCode() shr 16),
                    ) as Class<*>
                    val zero: Byte = 0
                    val same: Byte = zero
                    method = decoderClass.getMethod(
                        decodeConstant(zero.toShort(), same.toInt(), same.toInt()),
                        intType,
                        Any::class.java,
                        Any::class.java,
                    )
                    cache[-1844831685] = method
                }
                (method as Method).invoke(null, cipherChar.code, state, state) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // On odd steps the value is XORed with key XOR a fixed 64-bit mask instead of reduced
            // by a remainder.
            values[position] = value xor (key xor 0x98864539846d8770uL.toLong())
            try {
                val cache = DecodeTables.methodCache
                var method = cache[1887609901]
                if (method == null) {
                    val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                    // The packed position for group 0 is 0, so the arguments come to 16, char
                    // 36655 and 34, the same class as in the first branch.
                    method = (DecodeTables.loadClass(
                        (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 16,
                        (36654 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                        33 - TextUtils.indexOf("", '0', 0, 0),
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    cache[1887609901] = method
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }
    // A second pass turns each long into a char by keeping only its low 16 bits.
    val decoded = CharArray(length)
    // The index has to be reset, because the first pass left it at the end of the input.
    state.index = 0
    while (state.index < chars.size) {
        val position = state.index
        decoded[position] = values[position].toInt().toChar()
        try {
            val cache = DecodeTables.methodCache
            var method = cache[1887609901]
            if (method == null) {
                // lastIndexOf and indexOf on "" return -1, and the length of (0, 0) is 0, so the
                // same class (16, 36655, 34) is resolved.
                val classId = 15 - TextUtils.lastIndexOf("", '0', 0, 0)
                val classKey = (36654 - TextUtils.indexOf("", '0', 0)).toChar()
                val pointLength = PointF.length(0.0f, 0.0f)
                method = (DecodeTables.loadClass(
                    classId,
                    classKey,
                    (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 34,
                ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                cache[1887609901] = method
            }
            (method as Method).invoke(null, state, state)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
    out[0] = String(decoded)
}

// Builds a reflective method name from the constant table.
private fun decodeConstant(seed: Short, span: Int, start: Int): String {
    var position = start * 3 + 4
    val doubled = span * 2
    var value = seed * 2 + 108
    val bytes = constantBytes
    // A span of 0 gives one byte, seed*2 + 108, and the loop returns before it reads
    // constantBytes.
    val result = ByteArray(1 - doubled)
    val last = 0 - doubled
    var cursor: Int
    // With a null table the start value becomes last + position instead.
    if (bytes == null) {
        val first = position
        cursor = 0
        position++
        value = last + first
    } else {
        cursor = 0
    }
    while (true) {
        result[cursor] = value.toByte()
        if (cursor == last) {
            // Bytes are read as unsigned 0..255 when they become chars.
            return String(CharArray(result.size) { (result[it].toInt() and 0xFF).toChar() })
        }
        cursor++
        val next = bytes!![position]
        position++
        value += next
    }
}
