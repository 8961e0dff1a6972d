/*
 * Formats dates and times with SimpleDateFormat in the US locale. Every pattern and the zone ID
 * come out of decodeInto rather than appearing as literals. Each public formatter computes the
 * decode's base, length and rotation as constants adjusted by platform calls on zero or empty
 * arguments. It then decodes the pattern and builds a formatter through createFormat or
 * createZonedFormat. Finally it formats either a Date from epoch milliseconds or a
 * GregorianCalendar date. decodeInto shifts each char, passes it through a reflectively resolved
 * method cached in DecodeTables.methodCache, and may then rotate and reverse the result. Init must
 * run first so that keyBytes and key are set.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.runtime.internal.StabilityInferred
import com.reflect.decode.DecodeState4
import com.reflect.decode.tables.DecodeTables
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

@StabilityInferred(parameters = 0)
object TimeFormatter {

    /**
     * Source bytes for decodeName. initSeedBytes leaves this as an empty, non-null array.
     */
    private var keyBytes: ByteArray? = null

    private var seed: Int = 0

    /**
     * Passed as the second argument to the per-char decode method for every char. It is set once
     * by initKey.
     */
    private var key: Int = 0

    private var decodeState: Int = 0

    private var decodeStep: Int = 0

    /**
     * Flow counters kept in 0..127 by % 128 and updated by each public method.
     */
    private var flowState: Int = 0

    private var flowStep: Int = 0

    /**
     * With flowStep at 1, step is 22, so flowState becomes 22. Because 22 is even, the check
     * passes and init completes.
     */
    init {
        initSeedBytes()
        decodeState = 0
        decodeStep = 1
        flowState = 0
        flowStep = 1
        initKey()
        val step = flowStep + 21
        flowState = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
    }

    @JvmStatic
    fun formatCalendarDateInternal(args: Array<Any?>, magic: Int, inverseMagic: Int, yearHint: Int): Any {
        val year = (args[0] as Number).toInt()
        val month = (args[1] as Number).toInt()
        val day = (args[2] as Number).toInt()
        val base = 151 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // The sign of elapsedRealtime is added, so the decoded length is 9, plus 1 when the uptime
        // reading is positive.
        val length = (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 9
        val rotation = Gravity.getAbsoluteGravity(0, 0) + 3
        val out = arrayOfNulls<Any>(1)
        decodeInto(base, length, true, rotation, "", out)
        // The calendar is set to midnight in the default zone and formatted in that same zone, so
        // the date fields come out unchanged.
        val formatted = createFormat((out[0] as String).intern()).format(GregorianCalendar(year, month, day).time)
        flowState = (flowStep + 85) % 128
        return formatted
    }

    @JvmStatic
    fun formatDate(time: Long): String {
        val base = TextUtils.getOffsetBefore("", 0) + 132
        val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val length = (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1) + 6
        val minVolume = AudioTrack.getMinVolume()
        val rotation = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 2
        val out = arrayOfNulls<Any>(1)
        decodeInto(base, length, false, rotation, "", out)
        val formatted = createFormat((out[0] as String).intern()).format(Date(time))
        val step = flowStep + 31
        flowState = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return formatted
    }

    @JvmStatic
    fun formatDateLowerCase(time: Long): String {
        val base = TextUtils.lastIndexOf("", '0') + 147
        val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val length = 7 - (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1)
        val rotation = 4 - KeyEvent.normalizeMetaState(0)
        val out = arrayOfNulls<Any>(1)
        decodeInto(base, length, false, rotation, "", out)
        val formatted = createFormat((out[0] as String).intern()).format(Date(time))
        // Kotlin's lowercase() uses the invariant locale, so lowercasing does not depend on the
        // device locale. Every letter the pattern produces is lowercased.
        val lowerCase = formatted.lowercase()
        flowState = (flowStep + 91) % 128
        return lowerCase
    }

    @JvmStatic
    fun formatDateInZone(time: Long): String {
        // Runs two decodes: the first yields the pattern and the second yields the zone ID passed
        // to createZonedFormat.
        val patternBase = 151 - View.MeasureSpec.getMode(0)
        val patternLength = View.resolveSize(0, 0) + 10
        val patternRotation = Drawable.resolveOpacity(0, 0) + 3
        val patternOut = arrayOfNulls<Any>(1)
        decodeInto(patternBase, patternLength, true, patternRotation, "", patternOut)
        val pattern = (patternOut[0] as String).intern()
        val zoneBase = (ViewConfiguration.getScrollBarSize() shr 8) + 137
        val zoneLength = 3 - KeyEvent.normalizeMetaState(0)
        // myTid() shr 22 is 0 for any thread ID below 4194304, which gives a rotation of 1.
        val zoneRotation = (android.os.Process.myTid() shr 22) + 1
        val zoneOut = arrayOfNulls<Any>(1)
        decodeInto(zoneBase, zoneLength, false, zoneRotation, "", zoneOut)
        val formatted = createZonedFormat(pattern, (zoneOut[0] as String).intern()).format(Date(time))
        flowStep = (flowState + 17) % 128
        return formatted
    }

    @JvmStatic
    fun parseYear(time: Long): Int {
        val base = ExpandableListView.getPackedPositionType(0L) + 180
        val length = View.resolveSizeAndState(0, 0, 0) + 4
        val rotation = -MotionEvent.axisFromString("")
        val out = arrayOfNulls<Any>(1)
        decodeInto(base, length, true, rotation, "", out)
        val formatted = createFormat((out[0] as String).intern()).format(Date(time))
        val value = formatted.toInt()
        val step = flowState + 23
        flowStep = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return value
    }

    @JvmStatic
    fun createZonedFormat(pattern: String, zoneId: String): SimpleDateFormat {
        flowStep = (flowState + 79) % 128
        val format = createFormat(pattern)
        format.timeZone = TimeZone.getTimeZone(zoneId)
        val step = flowStep + 99
        flowState = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return format
    }

    /**
     * Locale.US keeps digits and text fixed whatever the device locale. Each call builds a new
     * SimpleDateFormat, so callers never share an instance.
     */
    private fun createFormat(pattern: String): SimpleDateFormat {
        val format = SimpleDateFormat(pattern, Locale.US)
        flowState = (flowStep + 51) % 128
        return format
    }

    /**
     * Decodes [encoded] into [out] by shifting each char by [base], passing it through a
     * reflectively resolved char transform, then optionally rotating and reversing the result.
     */
    private fun decodeInto(
        base: Int, length: Int, reverse: Boolean, rotation: Int, encoded: String?,
        out: Array<Any?>
    ) {
        val chars: CharArray?
        if (encoded != null) {
            decodeStep = (decodeState + 35) % 128
            chars = encoded.toCharArray()
        } else {
            chars = null
        }
        // state.index drives both loops below. It is advanced only by the reflective step method,
        // which receives state as both arguments.
        val state = DecodeState4()
        // The output is exactly length chars, and chars[index] is read for every index below
        // length. So encoded must be non-null and at least length chars long.
        var result = CharArray(length)
        state.index = 0
        while (true) {
            val index = state.index
            if (index >= length) {
                break
            }
            state.current = chars!![index]
            // base is added before the transform. toChar keeps only the low 16 bits, so a sum
            // above 65535 wraps around.
            val shifted = (base + state.current.code).toChar()
            result[index] = shifted
            val decoded: Char
            try {
                val cache = DecodeTables.methodCache
                var charMethod = cache[-815497921]
                if (charMethod == null) {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val decoderClass = DecodeTables.resolveClass(
                        21 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1),
                        (60029 - TextUtils.getTrimmedLength("")).toChar(),
                        1131 - ExpandableListView.getPackedPositionType(0L)
                    ) as Class<*>
                    // With count 0, decodeName returns a one-char name. The resolved method takes
                    // the shifted code and key and returns the decoded char.
                    charMethod = decoderClass.getMethod(decodeName(0, 0, 0), Int::class.java, Int::class.java)
                    cache[-815497921] = charMethod
                }
                decoded = (charMethod as Method).invoke(null, shifted.code, key) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            result[index] = decoded
            try {
                val cache = DecodeTables.methodCache
                var stepMethod = cache[-1693803558]
                if (stepMethod == null) {
                    val decoderClass = DecodeTables.resolveClass(
                        18 - MotionEvent.axisFromString(""),
                        Color.red(0).toChar(),
                        206 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                    ) as Class<*>
                    // The step method shares its cache key with the reverse loop below. Whichever
                    // loop misses the cache first resolves it for both.
                    stepMethod = decoderClass.getMethod(decodeName(1, 0, 0), Any::class.java, Any::class.java)
                    cache[-1693803558] = stepMethod
                }
                (stepMethod as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            decodeStep = (decodeState + 77) % 128
        }
        // Rotates left by rotation: with length 5 and rotation 2, 'abcde' becomes 'cdeab'. A
        // rotation above length makes arraycopy throw, and zero or a negative value skips this
        // step.
        if (rotation > 0) {
            state.rotation = rotation
            val copy = CharArray(length)
            System.arraycopy(result, 0, copy, 0, length)
            val shift = state.rotation
            System.arraycopy(copy, 0, result, length - shift, shift)
            System.arraycopy(copy, shift, result, 0, length - shift)
        }
        // Reversal runs after rotation, so 'cdeab' becomes 'baedc'. The reversed array replaces
        // result once state.index reaches length.
        if (reverse) {
            val reversed = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= length) {
                    result = reversed
                    break
                }
                reversed[index] = result[length - index - 1]
                try {
                    val cache = DecodeTables.methodCache
                    var stepMethod = cache[-1693803558]
                    if (stepMethod == null) {
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val decoderClass = DecodeTables.resolveClass(
                            20 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1),
                            View.resolveSize(0, 0).toChar(),
                            206 - (ViewConfiguration.getScrollBarSize() shr 8)
                        ) as Class<*>
                        stepMethod = decoderClass.getMethod(decodeName(1, 0, 0), Any::class.java, Any::class.java)
                        cache[-1693803558] = stepMethod
                    }
                    (stepMethod as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }
        out[0] = String(result)
    }

    private fun initKey() {
        // Sets the key that is passed, with each shifted char, to the per-char decode method.
        key = -581663078
    }

    @JvmStatic
    fun formatCalendarDate(year: Int, month: Int, day: Int): String {
        // Boxes the fields into an array for formatCalendarDateInternal and casts its Any result
        // back to String. month follows GregorianCalendar's zero-based numbering.
        return formatCalendarDateInternal(arrayOf<Any?>(year, month, day), 943851581, -943851581, year) as String
    }

    // Builds a reflective member name from the seed bytes; each byte is taken as a Latin-1 char.
    private fun decodeName(valueSeed: Int, count: Byte, indexSeed: Int): String {
        var offset = 3 - indexSeed * 4
        val bytes = keyBytes
        val lastIndex = count * 3
        var current = valueSeed * 2 + 104
        val name = ByteArray(lastIndex + 1)
        var position = -1
        if (bytes == null) {
            current += -lastIndex
        }
        while (true) {
            position++
            offset++
            name[position] = current.toByte()
            if (position == lastIndex) {
                return String(name, Charsets.ISO_8859_1)
            }
            current += -bytes!![offset]
        }
    }

    private fun initSeedBytes() {
        // Runs first in init. The empty, non-null keyBytes means decodeName skips its null
        // adjustment.
        keyBytes = byteArrayOf()
        seed = 82
    }
}
