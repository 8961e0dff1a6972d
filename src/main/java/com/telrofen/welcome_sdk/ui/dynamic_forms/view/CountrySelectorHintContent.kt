/*
 * Shows the country selector hint as Compose text, through one shared instance that Compose calls
 * as a function of a composer and change flags. invoke steps a shared counter and hands control to
 * renderHint. renderHint either skips the group when Compose reports no change, or runs the stored
 * hint composable; when tracing is on, it wraps that run in trace start and end events. The trace
 * label is built by decrypt one character at a time, using reflective methods that are looked up
 * once and cached, along with the keys set by initKeys. The companion's init fills the decode
 * bytes and the keys before it builds the instance, so later decodeString and decrypt calls find
 * their inputs ready.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.theme.WelcomeTheme
import com.protection.runtime.DecodeState
import com.protection.runtime.reflection.DecodeTables
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda

/**
 * Arity 2 on Lambda matches Function2, so Compose can call the instance with a composer and its
 * changed bits.
 */
internal class CountrySelectorHintContent : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // stateD becomes (stateC + 121) % 128. With stateC left at 92 by init, next is 213, stateD
        // is 85 and parity is 1.
        val next = stateC + 121
        stateD = next % 128
        val parity = next % 2
        // Drawing goes to the companion's renderHint with the same composer and flags.
        renderHint(composer, changed)
        if (parity == 0) {
            throw NullPointerException()
        }
    }

    companion object {
        /**
         * Exposed as a plain static field, so one shared instance serves every call.
         */
        @JvmField
        val instance: CountrySelectorHintContent
        /**
         * Counters kept in 0..127 by their % 128 steps. stateC is written only in init, so it
         * holds 92 afterwards.
         */
        private var stateA = 0
        private var stateB = 0
        private var stateC = 0
        private var stateD = 0
        /**
         * Source bytes for decodeString, set by initDecodeBytes before anything reads them.
         */
        private var decodeBytes: ByteArray? = null
        private var decodeSeed: Int = 0
        /**
         * Three key parts that decrypt combines with its mask for every output character; initKeys
         * writes them once.
         */
        private var xorKeyLong: Long = 0
        private var xorKeyInt: Int = 0
        private var xorKeyChar: Char = '\u0000'

        // Hint text; run by renderHint with the composer it was handed.
        private val hintText: @Composable () -> Unit = {
            Text(
                text = stringResource(R.string.onboard_sdk_dynamic_forms_country_selector_hint),
                style = WelcomeTheme.typography.headlineMedium.copy(
                    color = WelcomeTheme.colorScheme.paleGray,
                ),
            )
        }

        init {
            // Order matters here: decode bytes and keys are in place before instance is built, so
            // nothing reached through the instance finds them unset.
            initDecodeBytes()
            stateA = 0
            stateB = 1
            stateC = 0
            stateD = 1
            initKeys()
            instance = CountrySelectorHintContent()
            // stateD was set to 1 just above, so next is 92, stateC becomes 92 and 92 % 2 is 0.
            val next = stateD + 91
            stateC = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }

        private fun renderHint(composer: Composer, changed: Int) {
            // With mask 0xb, a value of 2 is the pattern Compose uses when nothing the group reads
            // has changed; if the composer is also skipping, the whole group is reused without
            // running the text.
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            if (isTraceInProgress()) {
                // The branch follows (stateC + 13) % 2. With stateC at 92, next is 105, so the
                // else branch runs.
                val next = stateC + 13
                stateD = next % 128
                if (next % 2 == 0) {
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    // The sign comparison turns the converted degrees into a key char, and the
                    // shift comes from the fling velocity; both feed decrypt, whose interned
                    // out[0] becomes the trace info.
                    val keyXor = (if (degrees > 1.0) 1 else if (degrees == 1.0) 0 else -1).toChar()
                    val shift = -673299864 / (ViewConfiguration.getMaximumFlingVelocity() / 54)
                    val out = arrayOfNulls<Any>(1)
                    decrypt("", keyXor, "", shift, "", out)
                    traceEventStart(2133812597, changed, -1, (out[0] as String).intern())
                } else {
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val keyXor = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar()
                    val shift = (ViewConfiguration.getMaximumFlingVelocity() shr 16) - 673299864
                    val out = arrayOfNulls<Any>(1)
                    decrypt("", keyXor, "", shift, "", out)
                    traceEventStart(2133812597, changed, -1, (out[0] as String).intern())
                }
            }
            // At run time a @Composable () -> Unit lambda takes a Composer and an Int, so the cast
            // lets it be called directly; 0 passes no change information.
            @Suppress("UNCHECKED_CAST")
            val content = hintText as Function2<Composer, Int, Unit>
            content(composer, 0)
            // The end event is emitted only when tracing is on, matching the start above. With
            // stateC at 92, the parity checks see 153 and then 119.
            if (isTraceInProgress()) {
                val next = stateC + 61
                stateD = next % 128
                if (next % 2 == 0) {
                    traceEventEnd()
                    throw NullPointerException()
                }
                traceEventEnd()
                val after = stateC + 27
                stateD = after % 128
                if (after % 2 == 0) {
                    throw NullPointerException()
                }
                return
            }
        }

        private fun initKeys() {
            // Key parts read by decrypt's final xor. init calls this before it builds instance.
            xorKeyLong = -6781044655468729769L
            xorKeyInt = 1180132952
            xorKeyChar = '\u6658'
        }

        private fun decodeString(seed: Short, offset: Short, length: Byte): String {
            // Builds length * 4 + 1 bytes. The first byte is seed * 3 + 66, and each later byte
            // subtracts a decodeBytes entry, starting at 4 - offset * 2, from the one before. The
            // bytes are read as ISO-8859-1. With length 0 the loop ends after one byte and
            // decodeBytes is never indexed.
            var index = 4 - offset * 2
            var value = seed * 3 + 66
            val source = decodeBytes
            val size = length * 4 + 1
            val bytes = ByteArray(size)
            var position = 0
            if (source == null) {
                // When there is no source, the start value is negated and size is added, and
                // reading begins one entry later.
                value = -value + size
                index++
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == size) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value = -source!![index] + value
                index++
                position = next
            }
        }

        // Decodes data with the given key and table through the reflective helpers; the result goes to out[0].
        private fun decrypt(key: String, keyXor: Char, table: String, tableShift: Int, data: String, out: Array<Any?>) {
            // stateA and stateB advance each other mod 128 on every call.
            stateA = (stateB + 5) % 128
            val dataChars = data.toCharArray()
            val tableChars = table.toCharArray()
            val keyChars = key.toCharArray()
            stateB = (stateA + 119) % 128
            val decodeState = DecodeState()
            val keyCopy = CharArray(keyChars.size)
            val tableCopy = CharArray(tableChars.size)
            System.arraycopy(keyChars, 0, keyCopy, 0, keyChars.size)
            System.arraycopy(tableChars, 0, tableCopy, 0, tableChars.size)
            // Seeds the working copies: the first key char is xored with keyXor and the third
            // table char is shifted by tableShift; the loop then rewrites both.
            keyCopy[0] = (keyCopy[0].code xor keyXor.code).toChar()
            tableCopy[2] = (tableCopy[2].code + tableShift).toChar()
            val result = CharArray(dataChars.size)
            val mask = 0xe421449f46576658uL.toLong()
            decodeState.label = 0
            // decodeState.label is the output position, and each pass writes one result char and
            // then advances it.
            while (decodeState.label < result.size) {
                val cache = DecodeTables.methodCache
                val readIndex: Int
                val writeIndex: Int
                try {
                    // Each reflective method is looked up once and kept in
                    // DecodeTables.methodCache under a fixed int key, so later passes and later
                    // calls reuse it.
                    var readMethod = cache[-825059902]
                    if (readMethod == null) {
                        val owner = DecodeTables.loadClass(
                            18 - KeyEvent.keyCodeFromString(""),
                            (27884 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar(),
                            (ViewConfiguration.getTouchSlop() shr 8) + 546
                        ) as Class<*>
                        readMethod = owner.getMethod(decodeString(18, 0, 0), Any::class.java)
                        cache[-825059902] = readMethod
                    }
                    // readIndex picks the table char, and writeIndex picks the slot that both
                    // copies rewrite at the end of the pass.
                    readIndex = (readMethod as Method).invoke(null, decodeState) as Int
                    var writeMethod = cache[793057651]
                    if (writeMethod == null) {
                        val owner = DecodeTables.loadClass(
                            TextUtils.lastIndexOf("", '0', 0) + 21,
                            Color.green(0).toChar(),
                            Process.getGidForName("") + 1112
                        ) as Class<*>
                        writeMethod = owner.getMethod(decodeString(17, 0, 0), Any::class.java)
                        cache[793057651] = writeMethod
                    }
                    writeIndex = (writeMethod as Method).invoke(null, decodeState) as Int
                } catch (th: Throwable) {
                    // Reflection wraps thrown exceptions, so rethrowing the cause lets the caller
                    // see the underlying error rather than the wrapper.
                    throw th.cause ?: th
                }
                // Key chars cycle by label % 4; for example, label 6 uses keyCopy[2].
                val keyMix = keyCopy[decodeState.label % 4].code * 32718
                val tableChar = tableCopy[readIndex]
                val intType = Int::class.java
                try {
                    val args = arrayOf<Any?>(decodeState, keyMix, tableChar.code)
                    var stepMethod = cache[-127784154]
                    if (stepMethod == null) {
                        val classId = (ViewConfiguration.getFadingEdgeLength() shr 16) + 17
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val uptimeMillis = SystemClock.uptimeMillis()
                        stepMethod = (DecodeTables.loadClass(
                            classId,
                            ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 34564).toChar(),
                            (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 66
                        ) as Class<*>).getMethod("", Any::class.java, intType, intType)
                        cache[-127784154] = stepMethod
                    }
                    (stepMethod as Method).invoke(null, *args)
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
                val writeMix = keyCopy[writeIndex].code * 32718
                val readChar = tableCopy[readIndex]
                val mixedChar: Char
                try {
                    val args = arrayOf<Any?>(writeMix, readChar.code)
                    var mixMethod = cache[1811629050]
                    if (mixMethod == null) {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val owner = DecodeTables.loadClass(
                            20 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1),
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                            View.MeasureSpec.getMode(0) + 750
                        ) as Class<*>
                        mixMethod = owner.getMethod(decodeString(0, 0, 0), intType, intType)
                        cache[1811629050] = mixMethod
                    }
                    // The mix method turns the scaled key char and the table char into the
                    // replacement table char.
                    mixedChar = (mixMethod as Method).invoke(null, *args) as Char
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
                // Both copies change on every pass, so each later character depends on all earlier
                // ones.
                tableCopy[writeIndex] = mixedChar
                keyCopy[writeIndex] = decodeState.encodedChars
                val stored = keyCopy[writeIndex]
                val position = decodeState.label
                // The output char is the new key char xored with the data char and with three key
                // terms, each combined with the mask. The int and char terms are narrowed before
                // being widened back to Long, and toChar keeps only the low 16 bits.
                result[position] = (stored.code.toLong() xor dataChars[position].code.toLong()
                        xor (xorKeyLong xor mask)
                        xor (xorKeyInt.toLong() xor mask).toInt().toLong()
                        xor (xorKeyChar.code.toLong() xor mask).toInt().toChar().code.toLong()).toInt().toChar()
                decodeState.label = position + 1
            }
            // The result goes back through out[0] instead of a return value, and callers cast it
            // to String.
            out[0] = String(result)
        }

        private fun initDecodeBytes() {
            // Runs first in init, so decodeBytes is non-null whenever decodeString reads it.
            decodeBytes = ByteArray(0)
            decodeSeed = 237
        }
    }
}
