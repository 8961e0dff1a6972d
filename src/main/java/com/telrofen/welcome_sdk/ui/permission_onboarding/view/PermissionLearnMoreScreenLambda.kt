/*
 * Draws the quit label of the permission learn-more screen as a row-scoped Compose lambda. invoke
 * forwards to content, which applies Compose's skip check, may open a trace section named by
 * decodeChars, styles the text from the theme and emits the string resource. decodeChars gets a
 * working char array from CharDecoder.decodeArray, rewrites each char after the first four through
 * a reflected method and moves a cursor through another. Method names come from decryptString, and
 * each Method is cached in ReflectionCache.methodCache. The companion's counters are shared and
 * mutated across calls.
 */
package com.telrofen.welcome_sdk.ui.permission_onboarding.view

import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.commons.theme.TypographyStyles
import com.runtime.reflect.CharDecoder
import com.runtime.reflect.DecodeTables.ReflectionCache
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda

internal class PermissionLearnMoreScreenLambda private constructor() : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {

    /**
     * Parity is taken from phase + 119 before content runs, so the slot and phase changes content
     * makes do not affect it.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        val counter = phase + 119
        slot = counter % 128
        val parity = counter % 2
        content(scope, composer, changed)
        if (parity == 0) {
            throw NullPointerException()
        }
        phase = (slot + 35) % 128
    }

    companion object {

        private var stringKeyBytes: ByteArray? = null
        private var stringKeyIndex: Int = 0
        /**
         * Xored with a fixed 64-bit constant to form the key passed to CharDecoder.decodeArray.
         * Only initSeed sets it.
         */
        private var seedValue = 0L

        // Opaque state counters
        private var stateCounter = 0
        private var stateNext = 0
        private var phase = 0
        private var slot = 0

        @JvmField
        val INSTANCE: PermissionLearnMoreScreenLambda

        /**
         * The byte table, counters and seedValue are set before INSTANCE is built. slot is then
         * reseeded from phase.
         */
        init {
            stringKeyBytes = ByteArray(0)
            stringKeyIndex = 142
            stateCounter = 0
            stateNext = 1
            phase = 0
            slot = 1
            initSeed()
            INSTANCE = PermissionLearnMoreScreenLambda()
            slot = (phase + 71) % 128
        }

        private fun initSeed() {
            seedValue = -5174409661966479901L
        }

        @Composable
        @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
        private fun content(scope: RowScope, composer: Composer, changed: Int) {
            var skipped = false
            // This is the same skip check as in the intro lambda, but a skipping composer falls
            // through to the final counter update instead of returning.
            if ((changed and 0x51) == 16) {
                slot = (phase + 117) % 128
                if (composer.skipping) {
                    composer.skipToGroupEnd()
                    skipped = true
                }
            }
            if (!skipped) {
                // The two branches differ only in the index given to decodeChars: the thread id
                // plus 72, or the thread id shifted right by 22, which is 0 for any id below
                // 4194304.
                if (isTraceInProgress()) {
                    val counter = phase + 55
                    slot = counter % 128
                    if (counter % 2 == 0) {
                        val seed = Process.myTid() + 72
                        val output = arrayOfNulls<Any>(1)
                        decodeChars("", seed, output)
                        traceEventStart(1634730343, changed, -1, (output[0] as String).intern())
                    } else {
                        val seed = Process.myTid() shr 22
                        val output = arrayOfNulls<Any>(1)
                        decodeChars("", seed, output)
                        traceEventStart(1634730343, changed, -1, (output[0] as String).intern())
                    }
                }

                val args = arrayOfNulls<Any>(1)
                val themeTypography = IncodeTheme.currentThemeExtras()
                args[0] = themeTypography
                val text = (TypographyStyles.dispatch(
                    args, -313592878, 313592880,
                    System.identityHashCode(themeTypography)
                ) as TextStyle).copy(color = IncodeTheme.currentColorScheme().textBodyInvert)

                Text(
                    text = stringResource(R.string.onboard_sdk_permission_quit),
                    style = text
                )

                // Ends the trace section and returns, skipping the counter update at the end.
                if (isTraceInProgress()) {
                    phase = (slot + 29) % 128
                    traceEventEnd()
                    return
                }
            }
            val counter = phase + 111
            slot = counter % 128
            if (counter % 2 == 0) {
                throw NullPointerException()
            }
        }

        /**
         * Each output char is the low byte of a running total seeded from ptr and extended by
         * stringKeyBytes entries from index keyIdx + 5 on. The output holds 1 - 2*length chars, so
         * the length 0 used by both callers yields one char and the key table is never read.
         */
        private fun decryptString(
            length: Short,
            ptr: Int,
            keyIdx: Int
        ): String {
            val arr = stringKeyBytes
            val endIdx = length * 2
            var keyOffset = keyIdx + 4
            var state = ptr * 6 + 99
            val output = ByteArray(1 - endIdx)
            val lastIdx = 0 - endIdx
            var outputIdx = -1

            if (arr == null) {
                state += keyOffset
                outputIdx = -1
            }

            while (true) {
                outputIdx++
                output[outputIdx] = state.toByte()
                keyOffset++
                if (outputIdx == lastIdx) {
                    // Each byte becomes one char with a zero high byte
                    return String(CharArray(output.size) { (output[it].toInt() and 0xff).toChar() })
                }
                state = arr!![keyOffset] + state
            }
        }

        private fun decodeChars(
            s: String?,
            arrIdx: Int,
            result: Array<Any?>
        ) {
            // These stateCounter updates only touch shared counters and do not affect the decoded
            // text.
            stateCounter = (stateNext + 57) % 128
            val charArr: CharArray?
            if (s != null) {
                charArr = s.toCharArray()
                stateCounter = (stateNext + 115) % 128
            } else {
                charArr = null
            }
            val decoder = CharDecoder()
            // decodeArray receives the combined key, the chars of s (null when s is null) and
            // arrIdx, and returns the working array. Its first four chars act as a repeating key
            // and are left out of the result.
            val processed = CharDecoder.decodeArray(seedValue xor 0xd21631b666bd947dUL.toLong(), charArr, arrIdx)
            val skip = 4

            decoder.cursor = skip
            stateCounter = (stateNext + 11) % 128

            while (true) {
                val loopIdx = decoder.cursor
                if (loopIdx >= processed.size) {
                    break
                }
                val offset = loopIdx - skip
                decoder.offset = offset
                // Each char from index 4 on is xored with key char loopIdx % 4. It is then passed,
                // with its distance from the key block and seedValue, to the reflected method,
                // whose Char result replaces it in place. For loopIdx 6 the key char is
                // processed[2] and offset is 2.
                val xorVal = (processed[loopIdx].code xor processed[loopIdx % skip].code).toLong()
                val context = seedValue
                try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[1366391711]
                    if (method == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val charClass = ReflectionCache.loadClass(
                            18 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                            (1 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar(),
                            564 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                        ) as Class<*>
                        method = charClass.getMethod(
                            decryptString(0, 0, -1),
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType
                        )
                        cache[1366391711] = method
                    }
                    // Resolved once and cached under 1366391711. The catch rethrows the cause of
                    // the InvocationTargetException that reflection raises when the method itself
                    // throws.
                    processed[loopIdx] = (method as Method).invoke(null, xorVal, offset.toLong(), context) as Char

                    // Advances the decoder cursor
                    var advance = cache[1620781711]
                    // The loop ends only when this reflected call, cached under 1620781711, moves
                    // decoder.cursor to processed.size or beyond.
                    if (advance == null) {
                        val advanceClass = ReflectionCache.loadClass(
                            19 - (ViewConfiguration.getEdgeSlop() shr 16),
                            (View.getDefaultSize(0, 0) + 44892).toChar(),
                            169 - TextUtils.indexOf("", "", 0, 0)
                        ) as Class<*>
                        advance = advanceClass.getMethod(decryptString(0, 1, -1), Any::class.java, Any::class.java)
                        cache[1620781711] = advance
                    }
                    (advance as Method).invoke(null, decoder, decoder)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
            // processed must hold at least the four key chars for the count here to be
            // non-negative.
            result[0] = String(processed, skip, processed.size - skip)
        }

    }

}
