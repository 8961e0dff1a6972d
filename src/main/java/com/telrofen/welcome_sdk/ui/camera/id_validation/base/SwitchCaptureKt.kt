/*
 * Builds a SwitchCapture from a validation phase, an ID category and an optional ID type: the
 * manual-capture event, a scenario key and, for the front-ID phase only, a challenge key. Every
 * text value comes from decodeString. It shifts each character, maps it through a method found by
 * reflection and cached in ReflectionCache.methodCache, then may rotate and reverse the result.
 * decodeName builds the names of those reflective methods from nameTable. The step counters are
 * file-level mutable state that the functions update on every call.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.codec.runtime.DecodeState4
import com.codec.runtime.reflect.ReflectionCache
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.modules.IdScan
import java.lang.reflect.Method

/**
 * Byte table read by decodeName; each byte read is subtracted from a running value to give the
 * next name byte.
 */
private var nameTable: ByteArray? = byteArrayOf()
private var decodeStep = 0
private var decodeStepMirror = 1
private var callStep = 0
private var callStepMirror = 1
/**
 * Passed as the second argument to every per-character mapping call in decodeString.
 */
private val decodeKey = -581663198

/**
 * Only the three scan phases are accepted; any other phase throws IllegalArgumentException, and
 * SCAN_PASSPORT reuses the front-ID event.
 */
fun switchCaptureOf(phase: ValidationPhase, category: IdCategory, type: IdScan.IdType?): SwitchCapture {
    callStep = (callStepMirror + 79) % 128
    val event = when (phase) {
        ValidationPhase.SCAN_ID_FRONT -> Event.SWITCH_TO_MANUAL_CAPTURE_FRONT_ID
        ValidationPhase.SCAN_ID_BACK -> Event.SWITCH_TO_MANUAL_CAPTURE_BACK_ID
        ValidationPhase.SCAN_PASSPORT -> Event.SWITCH_TO_MANUAL_CAPTURE_FRONT_ID
        else -> throw IllegalArgumentException(
            decodeString(
                223 - MotionEvent.axisFromString(""),
                67 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                false,
                TextUtils.lastIndexOf("", '0') + 65,
                ""
            ).intern()
        )
    }
    // The scenario key depends only on whether the category is FIRST; every other category gets
    // the second key.
    val scenarioKey = if (category == IdCategory.FIRST) {
        decodeString(
            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 241,
            6 - MotionEvent.axisFromString(""),
            true,
            android.os.Process.getGidForName("") + 8,
            ""
        )
    } else {
        decodeString(
            238 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
            signOf(SystemClock.uptimeMillis()) + 8,
            true,
            1 - signOf(TypedValue.complexToFloat(0)),
            ""
        )
    }.intern()
    var challengeKey: String? = null
    // The challenge key stays null for every phase except SCAN_ID_FRONT, and also for any type
    // other than ID or PASSPORT, including a null type.
    if (phase == ValidationPhase.SCAN_ID_FRONT) {
        callStepMirror = (callStep + 79) % 128
        challengeKey = when (type) {
            IdScan.IdType.ID -> decodeString(
                signOf(AudioTrack.getMaxVolume()) + 232,
                (ViewConfiguration.getPressedStateDuration() shr 16) + 2,
                false,
                2 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                ""
            ).intern()
            IdScan.IdType.PASSPORT -> decodeString(
                View.resolveSizeAndState(0, 0, 0) + 242,
                8 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                false,
                5 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                ""
            ).intern()
            else -> null
        }
    }
    return SwitchCapture(event, scenarioKey, challengeKey)
}

// Decodes an encoded string literal: each char is shifted and mapped through a reflectively
// loaded method, then the result is optionally rotated and reversed.
private fun decodeString(offset: Int, length: Int, reverse: Boolean, rotation: Int, source: String): String {
    val chars = source.toCharArray()
    val state = DecodeState4()
    var result = CharArray(length)
    state.position = 0
    // The loop body never increments state.position, so leaving the loop depends on the effect of
    // the reflective call that takes state.
    while (state.position < length) {
        val index = state.position
        state.sourceChar = chars[index]
        // Adds offset to the character code; the Char conversion wraps modulo 65536, so offset 10
        // on code 65 gives 75.
        val shifted = (offset + state.sourceChar.code).toChar()
        result[index] = shifted
        val mapped: Char
        try {
            val args = arrayOf<Any?>(shifted.code, decodeKey)
            val cache = ReflectionCache.methodCache
            // The class is loaded and the method looked up only when the fixed cache key misses;
            // later calls reuse the cached Method.
            var method = cache[-815497921]
            if (method == null) {
                val cls = ReflectionCache.loadClass(
                    20 - (KeyEvent.getMaxKeyCode() shr 16),
                    (60030 - signOf(SystemClock.elapsedRealtime())).toChar(),
                    signOf(ViewConfiguration.getScrollFriction()) + 1130
                ) as Class<*>
                method = cls.getMethod(decodeName(0, 0, 0), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                cache[-815497921] = method
            }
            mapped = (method as Method).invoke(null, *args) as Char
        } catch (e: Throwable) {
            // Rethrows the cause so the underlying error from the invoked method surfaces instead
            // of its reflective wrapper.
            throw e.cause ?: e
        }
        // The mapped character replaces the shifted one stored just above, so only the mapped
        // value reaches the output.
        result[index] = mapped
        try {
            val args = arrayOf<Any?>(state, state)
            val cache = ReflectionCache.methodCache
            var method = cache[-1693803558]
            if (method == null) {
                val cls = ReflectionCache.loadClass(
                    signOf(TypedValue.complexToFloat(0)) + 19,
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                    205 - TextUtils.indexOf("", '0', 0)
                ) as Class<*>
                method = cls.getMethod(decodeName(0, 0, 1), Any::class.java, Any::class.java)
                cache[-1693803558] = method
            }
            (method as Method).invoke(null, *args)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        decodeStepMirror = (decodeStep + 99) % 128
    }
    // Rotates left by rotation places: with length 5 and rotation 2, "abcde" becomes "cdeab";
    // rotation must not exceed length or arraycopy throws.
    if (rotation > 0) {
        decodeStepMirror = (decodeStep + 19) % 128
        state.rotation = rotation
        val copy = CharArray(length)
        System.arraycopy(result, 0, copy, 0, length)
        System.arraycopy(copy, 0, result, length - state.rotation, state.rotation)
        System.arraycopy(copy, state.rotation, result, 0, length - state.rotation)
    }
    // Reverses the characters: "abc" becomes "cba"; both branches allocate an array of the same
    // length.
    if (reverse) {
        val step = decodeStepMirror + 3
        decodeStep = step % 128
        val reversed = if (step % 2 != 0) {
            CharArray(length)
        } else {
            CharArray(length)
        }
        state.position = 0
        while (state.position < length) {
            val index = state.position
            // Each output slot takes the character mirrored from the other end, so index 0 takes
            // the last character.
            reversed[index] = result[length - index - 1]
            try {
                val args = arrayOf<Any?>(state, state)
                val cache = ReflectionCache.methodCache
                var method = cache[-1693803558]
                if (method == null) {
                    val cls = ReflectionCache.loadClass(
                        19 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                        TextUtils.indexOf("", "", 0, 0).toChar(),
                        Color.green(0) + 206
                    ) as Class<*>
                    method = cls.getMethod(decodeName(0, 0, 1), Any::class.java, Any::class.java)
                    cache[-1693803558] = method
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            decodeStep = (decodeStepMirror + 11) % 128
        }
        decodeStepMirror = (decodeStep + 91) % 128
        result = reversed
    }
    return String(result)
}

// Builds the name of a reflectively looked-up method from the name table.
private fun decodeName(offset: Int, length: Short, seed: Int): String {
    // Produces length*2+1 bytes: the first comes from seed, and each later one is the previous
    // value minus the next table byte.
    val table = nameTable
    var index = 4 - offset * 4
    var value = seed * 2 + 104
    val last = length * 2
    val bytes = ByteArray(last + 1)
    var position: Int
    // With no table, value becomes index minus value and the table index moves one place ahead
    // before the loop starts.
    if (table == null) {
        position = 0
        value = index + -value
        index++
    } else {
        position = 0
    }
    while (true) {
        bytes[position] = value.toByte()
        // With length 0 this returns after writing the single seed-derived byte, without reading
        // the table.
        if (position == last) {
            // The deprecated constructor uses each byte as the low byte of a char and 0 as the
            // high byte.
            @Suppress("DEPRECATION")
            return java.lang.String(bytes, 0).toString()
        }
        val b = table!![index]
        position++
        value += -b
        index++
    }
}

/**
 * Returns -1, 0 or 1 for a negative, zero or positive value.
 */
private fun signOf(value: Long): Int = if (value < 0L) -1 else if (value == 0L) 0 else 1

/**
 * A NaN argument fails both comparisons and yields -1.
 */
private fun signOf(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1
