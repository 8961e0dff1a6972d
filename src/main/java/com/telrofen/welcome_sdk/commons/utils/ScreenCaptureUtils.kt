/*
 * Builds the system intent that asks the user to allow screen capture, and reports whether the
 * stored recording permission result was accepted. The intent comes from the
 * MediaProjectionManager system service, whose name is produced at runtime by decodeString.
 * decodeString and advance share one DecodeState2 and find their helper methods by reflection
 * through DecodeTables, caching each Method in reflectionCache under a fixed integer key so it is
 * resolved once. decodeName builds the method name used for that lookup.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.projection.MediaProjectionConfig
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.runtime.DecodeState2
import com.guard.runtime.bridge.DecodeTables
import com.telrofen.welcome_sdk.IncodeWelcome
import java.lang.reflect.Method

object ScreenCaptureUtils {

    // Byte table read by decodeName to build reflective method names
    private val nameTable: ByteArray? = byteArrayOf()

    /**
     * Xored with a second constant in decodeString to form the mask applied to each transformed
     * character.
     */
    private val decodeKey = -3877596746949340512L

    @JvmStatic
    fun createScreenCaptureIntent(context: Context): Intent? {
        // intern returns the pooled instance of the decoded service name.
        val serviceName = decodeString("", ExpandableListView.getPackedPositionGroup(0L) + 63473).intern()
        // A null service lookup makes the nullable cast yield null, so the function returns null
        // instead of an intent.
        return (context.getSystemService(serviceName) as MediaProjectionManager?)?.let {
            // API 34 and later pass a config limiting capture to the default display; older levels
            // use the no-argument overload because createConfigForDefaultDisplay is not available
            // there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                it.createScreenCaptureIntent(MediaProjectionConfig.createConfigForDefaultDisplay())
            } else {
                it.createScreenCaptureIntent()
            }
        }
    }

    @JvmStatic
    fun isRecordingPermissionGranted(): Boolean {
        // Missing permission data gives null, which does not equal RESULT_OK, so the result is
        // false.
        return IncodeWelcome.recordingPermissionData?.resultCode == Activity.RESULT_OK
    }

    // Decodes a protected string: each char is transformed reflectively, then unmasked with the key
    private fun decodeString(encoded: String, seed: Int): String {
        val chars = encoded.toCharArray()
        val state = DecodeState2()
        state.seed = seed
        val mixed = LongArray(chars.size)
        // Both loops step through state.index, which only advance moves, so it is reset to 0
        // before each pass.
        state.index = 0
        try {
            while (state.index < chars.size) {
                val index = state.index
                val cache = DecodeTables.reflectionCache
                var transform = cache[-1844831685]
                // The Method is resolved only on the first miss and then reused for every later
                // character and call.
                if (transform == null) {
                    transform = (DecodeTables.resolveClass(
                        19 - Color.red(0),
                        (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                        637 - TextUtils.lastIndexOf("", '0', 0, 0)
                    ) as Class<*>).getMethod(
                        decodeName(0, 0, 0),
                        Int::class.javaPrimitiveType,
                        Any::class.java,
                        Any::class.java
                    )
                    cache.put(-1844831685, transform)
                }
                val value = (transform as Method).invoke(null, chars[index].code, state, state) as Long
                // Every transformed value gets the same mask, the two constants xored together.
                mixed[index] = value xor (decodeKey xor 0x98864539846d8770uL.toLong())
                advance(state)
            }
            val out = CharArray(chars.size)
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                // Only the low 16 bits of each masked long survive the toInt then toChar
                // conversion.
                out[index] = mixed[index].toInt().toChar()
                advance(state)
            }
            return String(out)
        } catch (e: Throwable) {
            // Reflective calls wrap thrown errors, as InvocationTargetException, so the underlying
            // cause is rethrown when there is one.
            throw e.cause ?: e
        }
    }

    // Moves the decode state to the next character
    private fun advance(state: DecodeState2) {
        val cache = DecodeTables.reflectionCache
        var step = cache[1887609901]
        if (step == null) {
            step = (DecodeTables.resolveClass(
                16 - ExpandableListView.getPackedPositionType(0L),
                (View.MeasureSpec.makeMeasureSpec(0, 0) + 36655).toChar(),
                34 - (ViewConfiguration.getEdgeSlop() shr 16)
            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
            cache.put(1887609901, step)
        }
        (step as Method).invoke(null, state, state)
    }

    /**
     * Builds a Latin-1 string of 1 - 3 * count bytes: the first byte is 108 - 3 * base, and each
     * following byte subtracts the nameTable byte at a position starting from 4 * offset + 4. With
     * count 0 it returns one byte without reading the table.
     */
    private fun decodeName(offset: Int, count: Int, base: Int): String {
        val span = count * 3
        var value = 108 - base * 3
        val table = nameTable
        var pos = offset * 4 + 4
        val out = ByteArray(1 - span)
        val last = 0 - span
        var i = 0
        if (table == null) {
            pos++
            value += -last
        }
        while (true) {
            out[i] = value.toByte()
            if (i == last) {
                return String(out, Charsets.ISO_8859_1)
            }
            i++
            val step = -table!![pos]
            pos++
            value += step
        }
    }
}
