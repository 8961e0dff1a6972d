/*
 * Builds a serializable request holding motion sensor readings, an optional metrics map, a device
 * ID, a tag and platform data, then turns it into JSON with a Json instance the caller supplies.
 * The secondary constructor fills locale, model and SDK level on its own. Locale comes from
 * decodeString, which maps entries of a character table to chars through static helper methods
 * found by reflection. Each helper Method is cached by an integer key so it is resolved only once.
 */
package com.telrofen.welcome_sdk.data.remote

import android.os.Build
import com.protection.runtime.IndexCounter
import com.protection.runtime.reflection.ReflectionCache
import java.lang.reflect.Method
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The primary constructor is private, so code outside the class can only create a request through
 * the secondary constructor.
 */
@Serializable
internal data class LivenessStatRequest private constructor(
    val encodedChars: String,
    val metrics: Map<String, Float?>?,
    val sensorData: Version,
    val accelX: Float,
    val accelY: Float,
    val accelZ: Float,
    val gyroX: Float,
    val gyroY: Float,
    val gyroZ: Float,
    val deviceId: String,
    val tag: String?,
    val platform: String,
    val locale: String = decodeString(0, 7, '\u0000'),
    val model: String = Build.MODEL,
    val sdkVersion: Int = Build.VERSION.SDK_INT,
) {
    /**
     * Fills locale from decodeString(0, 7, NUL) and model and sdkVersion from Build, so every
     * request carries the values of the device it runs on.
     */
    constructor(
        encodedChars: String,
        metrics: Map<String, Float?>?,
        sensorData: Version,
        accelX: Float,
        accelY: Float,
        accelZ: Float,
        gyroX: Float,
        gyroY: Float,
        gyroZ: Float,
        deviceId: String,
        tag: String?,
        platform: String,
    ) : this(
        encodedChars,
        metrics,
        sensorData,
        accelX,
        accelY,
        accelZ,
        gyroX,
        gyroY,
        gyroZ,
        deviceId,
        tag,
        platform,
        decodeString(0, 7, '\u0000'),
        Build.MODEL,
        Build.VERSION.SDK_INT,
    )

    /**
     * Uses the serializer generated by the Serializable annotation. If the Json has encodeDefaults
     * turned off, locale, model and sdkVersion are left out when they equal their default
     * expressions.
     */
    fun toJson(json: Json): String = json.encodeToString(this)
}

// Encrypted character table and key read by decodeString.
private val encryptedChars = charArrayOf()
private const val DECODE_KEY = -2294702501510491043L

// Data from which the names of the decoder's reflective helpers are built.
private val methodNameData: ByteArray? = byteArrayOf()
private const val METHOD_NAME_SEED = 21

// Rethrows the cause of a failed reflective call, or the failure itself.
private inline fun <T> unwrapped(block: () -> T): T =
    try {
        block()
    } catch (error: Throwable) {
        // Reflective invoke wraps a helper's exception in InvocationTargetException, so the cause
        // is thrown in its place.
        throw error.cause ?: error
    }

/**
 * Builds length*2+1 chars, starting from seed+102 and subtracting one data byte per later char.
 * lookUp passes length 0, which gives a single char and never reads data. For example, seed 9
 * gives char code 111.
 */
private fun methodName(seed: Int, length: Int, offset: Int): String {
    val data = methodNameData
    val size = length * 2 + 1
    var value = seed + 102
    var position = offset + 4
    val result = ByteArray(size)
    if (data == null) {
        value += -position
    }
    var index = 0
    while (true) {
        position++
        val next = index + 1
        result[index] = value.toByte()
        if (next == size) {
            // Each byte becomes one char with a zero high byte.
            return String(CharArray(size) { (result[it].toInt() and 0xFF).toChar() })
        }
        value += -data!![position]
        index = next
    }
}

// Resolves a decoder helper method through the shared reflection cache.
private fun lookUp(
    cacheKey: Int,
    classId: Int,
    classKey: Char,
    classOffset: Int,
    nameSeed: Int,
    vararg parameterTypes: Class<*>,
): Method {
    // On a cache miss it loads the class, resolves a public method by name and parameter types,
    // and stores it. Later calls with the same cacheKey skip reflection.
    val methods = ReflectionCache.methods
    var method = methods[cacheKey] as Method?
    if (method == null) {
        method = (ReflectionCache.loadClass(classId, classKey, classOffset) as Class<*>)
            .getMethod(methodName(nameSeed, 0, -1), *parameterTypes)
        methods[cacheKey] = method
    }
    return method
}

/**
 * Both loops in decodeString end only if this call moves counter.index forward.
 */
private fun advance(counter: IndexCounter) {
    lookUp(-349473206, 19, '\u0000', 713, 9, Any::class.java, Any::class.java)
        .invoke(null, counter, counter)
}

/**
 * The first pass turns each table char at offset+index into a Long, then combines it with the
 * index, DECODE_KEY and key. The second pass narrows each result to a char.
 */
private fun decodeString(offset: Int, length: Int, key: Char): String = unwrapped {
    val counter = IndexCounter()
    val values = LongArray(length)
    counter.index = 0
    while (counter.index < length) {
        val index = counter.index
        val charCode = lookUp(
            2125236548, 18, 27884.toChar(), 546, METHOD_NAME_SEED and 3,
            Int::class.javaPrimitiveType!!,
        ).invoke(null, encryptedChars[offset + index].code) as Long
        values[index] = lookUp(
            -2117570209, 20, '\u0000', 1209, 0,
            Long::class.javaPrimitiveType!!,
            Long::class.javaPrimitiveType!!,
            Long::class.javaPrimitiveType!!,
            Int::class.javaPrimitiveType!!,
        ).invoke(null, charCode, counter.index.toLong(), DECODE_KEY, key.code) as Long
        advance(counter)
    }
    val chars = CharArray(length)
    counter.index = 0
    while (counter.index < length) {
        // Keeps only the low 16 bits, so a value of 65537 becomes char code 1.
        chars[counter.index] = values[counter.index].toInt().toChar()
        advance(counter)
    }
    String(chars)
}
