/*
 * Draws the learn-more label of the permission intro screen as a row-scoped Compose lambda. invoke
 * forwards to content, which applies Compose's skip check, may open a trace section, builds a text
 * style from the theme and emits the string resource. The trace name comes from decodeIntArray, a
 * 16-round block transform whose round keys pass through unscrambleKey. Helper methods are found
 * by reflection under names built by decryptString and cached in ReflectionCache.methodCache. The
 * companion's counters are shared and mutated across calls.
 */
package com.telrofen.welcome_sdk.ui.permission_onboarding.view

import android.graphics.ImageFormat
import android.os.Process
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
import com.runtime.reflect.BlockCipher
import com.runtime.reflect.DecodeTables.ReflectionCache
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda

internal class PermissionIntroScreenLambda private constructor() : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {

    /**
     * Compose calls this with the row scope, the composer and the changed bitmask. Drawing happens
     * only in content, and the slot and phase updates around it change shared counters, not
     * output.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        slot = (phase + 11) % 128
        content(scope, composer, changed)
        val counter = slot + 105
        phase = counter % 128
        if (counter % 2 != 0) {
            // Throws ArithmeticException on an odd state
            val unused = 16 / 0
        }
    }

    companion object {

        /**
         * Byte table that decryptString adds entry by entry into each output char. The companion
         * initializer sets it to an empty array.
         */
        private var stringKeyBytes: ByteArray? = null
        private var stringKeyIndex: Int = 0
        /**
         * Raw round keys for decodeIntArray. Every entry passes through unscrambleKey, and the
         * rounds read indexes 0 to 17 of the result.
         */
        private var scrambledInts: IntArray? = null

        // Opaque state counters
        private var stateCounter = 0
        private var stateNext = 0
        private var phase = 0
        private var slot = 0

        @JvmField
        val INSTANCE: PermissionIntroScreenLambda

        /**
         * The byte table, counters and scrambledInts are all set before INSTANCE is built, so the
         * instance never sees them unset. phase is then reseeded from slot.
         */
        init {
            stringKeyBytes = ByteArray(0)
            stringKeyIndex = 167
            stateCounter = 0
            stateNext = 1
            phase = 0
            slot = 1
            initIntArray()
            INSTANCE = PermissionIntroScreenLambda()
            phase = (slot + 61) % 128
        }

        private fun initIntArray() {
            scrambledInts = IntArray(0)
        }

        @Composable
        @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
        private fun content(scope: RowScope, composer: Composer, changed: Int) {
            // This is Compose's changed mask. With 0x51 applied, 16 means the parameters are
            // reported unchanged and recomposition is not forced, so a skipping composer jumps to
            // the group end and nothing is drawn.
            if ((changed and 0x51) == 16) {
                val counter = slot + 43
                phase = counter % 128
                if (counter % 2 != 0) {
                    val skipping = composer.skipping
                    val unused = 73 / 0
                    if (skipping) {
                        composer.skipToGroupEnd()
                        phase = (slot + 55) % 128
                        return
                    }
                } else if (composer.skipping) {
                    composer.skipToGroupEnd()
                    phase = (slot + 55) % 128
                    return
                }
            }
            // Trace work runs only while a Compose trace is being recorded. The section name comes
            // from decodeIntArray and is interned before traceEventStart, under the same key the
            // lambda wrapper uses.
            if (isTraceInProgress()) {
                val source = IntArray(0)
                // getScrollDefaultDelay() shifted right by 16 is 0 for any delay under 65536 ms,
                // which gives a length of 148.
                val length = 148 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                val output = arrayOfNulls<Any>(1)
                decodeIntArray(source, length, output)
                traceEventStart(-1393499833, changed, -1, (output[0] as String).intern())
            }

            val args = arrayOfNulls<Any>(1)
            // The theme extras go into a one-element args array for TypographyStyles.dispatch,
            // together with two int constants and the extras' identity hash. The returned
            // TextStyle is copied with its color swapped for the inverted body text color.
            val themeTypography = IncodeTheme.currentThemeExtras()
            args[0] = themeTypography
            val text = (TypographyStyles.dispatch(
                args, -313592878, 313592880,
                System.identityHashCode(themeTypography)
            ) as TextStyle).copy(color = IncodeTheme.currentColorScheme().textBodyInvert)

            // Emits the learn-more string resource with that style into the caller's row.
            Text(
                text = stringResource(R.string.onboard_sdk_permission_learn_more),
                style = text
            )

            if (isTraceInProgress()) {
                phase = (slot + 1) % 128
                traceEventEnd()
                slot = (phase + 53) % 128
                return
            }
            phase = (slot + 55) % 128
        }

        /**
         * Produces length*3 + 1 chars. Each char is the low byte of a running total seeded from
         * initState and grown by the next stringKeyBytes entry, read from index 4 - keyIdx*3
         * onward.
         */
        private fun decryptString(
            initState: Int,
            keyIdx: Byte,
            length: Byte
        ): String {
            val totalLen = length * 3
            var state = 71 - initState
            var idx = 3 - keyIdx * 3
            val key = stringKeyBytes
            val result = ByteArray(totalLen + 1)
            var i = 0

            if (key == null) {
                state = totalLen + idx
            }

            // The byte is stored before the end check, so index totalLen is filled too and the
            // last char holds the total after totalLen additions.
            while (true) {
                result[i] = state.toByte()
                if (i == totalLen) {
                    // Each byte becomes one char with a zero high byte
                    return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
                }
                idx++
                state += key!![idx]
                i++
            }
        }

        /**
         * Maps one key int through a static int-to-int method on a class from
         * ReflectionCache.loadClass. The Method is resolved once, by a name from decryptString,
         * and cached under 1982192932, so later calls skip the class load. The catch rethrows the
         * cause of the InvocationTargetException that reflection raises when the invoked method
         * throws.
         */
        private fun unscrambleKey(value: Int, classHash: Int, classKey: Char, classOffset: Int): Int {
            try {
                val cache = ReflectionCache.methodCache
                var method = cache[1982192932]
                if (method == null) {
                    val keyClass = ReflectionCache.loadClass(classHash, classKey, classOffset) as Class<*>
                    val size = stringKeyBytes!!.size.toByte()
                    val nameKey = (size - 4).toByte()
                    method = keyClass.getMethod(decryptString(size.toInt(), nameKey, nameKey), Int::class.javaPrimitiveType)
                    cache[1982192932] = method
                }
                return (method as Method).invoke(null, value) as Int
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
        }

        /**
         * Reads source two ints per block as left and right halves, transforms each block and
         * writes its four 16-bit chars into resultBuf. It then stores the first outputSize chars
         * as a String in output[0]. outputSize must not exceed twice source.size.
         */
        private fun decodeIntArray(
            source: IntArray,
            outputSize: Int,
            output: Array<Any?>
        ) {
            val block = BlockCipher()
            val tempBuf = CharArray(4)
            val resultBuf = CharArray(source.size * 2)
            val intType = Int::class.javaPrimitiveType

            var keys = scrambledInts
            if (keys != null) {
                val mapped = IntArray(keys.size)
                for (index in keys.indices) {
                    val counter = stateCounter + 21
                    stateNext = counter % 128
                    if (counter % 2 == 0) {
                        mapped[index] = unscrambleKey(
                            keys[index],
                            (ViewConfiguration.getWindowTouchSlop() shr 8) + 19,
                            View.MeasureSpec.getSize(0).toChar(),
                            637 - ImageFormat.getBitsPerPixel(0)
                        )
                    } else {
                        mapped[index] = unscrambleKey(
                            keys[index],
                            19 - View.resolveSize(0, 0),
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                            View.MeasureSpec.getSize(0) + 638
                        )
                    }
                }
                keys = mapped
            }
            // keyCount comes from the first mapped array, while the values copied into roundKeys
            // come from the second mapping below. Both need scrambledInts to be set.
            val keyCount = keys!!.size
            val roundKeys = IntArray(keyCount)

            var sourceKeys = scrambledInts
            if (sourceKeys != null) {
                var counter = stateCounter
                stateNext = (counter + 7) % 128
                val mapped = IntArray(sourceKeys.size)
                counter += 107
                stateNext = counter % 128
                for (index in sourceKeys.indices) {
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    mapped[index] = unscrambleKey(
                        sourceKeys[index],
                        TextUtils.indexOf("", "", 0, 0) + 19,
                        (1 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar(),
                        View.MeasureSpec.getSize(0) + 638
                    )
                }
                sourceKeys = mapped
            }
            System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount)

            block.blockIndex = 0

            // Progress depends on the reflected advance call at the end of each pass moving
            // block.blockIndex forward. Nothing else in the loop changes it.
            while (block.blockIndex < source.size) {
                var index = block.blockIndex
                // Splitting each int into two chars and rejoining them below gives back
                // source[index] and source[index + 1] unchanged as left and right, for any int
                // values.
                val first = source[index]
                tempBuf[0] = (first shr 16).toChar()
                tempBuf[1] = first.toChar()
                tempBuf[2] = (source[index + 1] shr 16).toChar()
                index++
                tempBuf[3] = source[index].toChar()

                block.left = (tempBuf[0].code shl 16) + tempBuf[1].code
                block.right = (tempBuf[2].code shl 16) + tempBuf[3].code

                BlockCipher.prepareKeys(roundKeys)

                // Each round xors left with the next round key and passes it through
                // BlockCipher.mix. It then gets the new right half from a reflected method and
                // moves the old right half into left.
                for (round in 0 until 16) {
                    block.left = block.left xor roundKeys[round]
                    val mixed = BlockCipher.mix(block.left)
                    val next: Int
                    try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[182168448]
                        if (method == null) {
                            val elapsedCpuTime = Process.getElapsedCpuTime()
                            val roundClass = ReflectionCache.loadClass(
                                (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 18,
                                (3503 - TextUtils.indexOf("", '0', 0)).toChar(),
                                (ViewConfiguration.getLongPressTimeout() shr 16) + 1151
                            ) as Class<*>
                            val nameKey: Byte = 0
                            method = roundClass.getMethod(
                                decryptString(nameKey.toInt(), nameKey, nameKey),
                                Any::class.java, intType, Any::class.java, Any::class.java
                            )
                            cache[182168448] = method
                        }
                        // The method, cached under 182168448, receives the block object for its
                        // three Any parameters and the mixed value as its int.
                        next = (method as Method).invoke(null, block, mixed, block, block) as Int
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    block.left = block.right
                    block.right = next
                }

                // After the rounds the halves are swapped, then right is xored with roundKeys[16]
                // and left with roundKeys[17].
                val swap = block.left
                block.left = block.right
                val swappedLeft = block.left
                block.right = swap
                val finalRight = swap xor roundKeys[16]
                block.right = finalRight
                val finalLeft = swappedLeft xor roundKeys[17]
                block.left = finalLeft

                tempBuf[0] = (finalLeft ushr 16).toChar()
                tempBuf[1] = finalLeft.toChar()
                tempBuf[2] = (finalRight ushr 16).toChar()
                tempBuf[3] = finalRight.toChar()

                BlockCipher.prepareKeys(roundKeys)

                val position = block.blockIndex
                resultBuf[position * 2] = tempBuf[0]
                resultBuf[position * 2 + 1] = tempBuf[1]
                resultBuf[position * 2 + 2] = tempBuf[2]
                resultBuf[position * 2 + 3] = tempBuf[3]

                // Advances the block index
                try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[-1707687609]
                    if (method == null) {
                        val advanceClass = ReflectionCache.loadClass(
                            17 - TextUtils.lastIndexOf("", '0', 0),
                            TextUtils.getTrimmedLength("").toChar(),
                            Process.getGidForName("") + 583
                        ) as Class<*>
                        // Only the lowest bit of stringKeyIndex matters: 167 is odd, so seed is 1
                        // and nameKey is 0.
                        val seed = (stringKeyIndex and 1).toByte()
                        val nameKey = (seed - 1).toByte()
                        method = advanceClass.getMethod(decryptString(seed.toInt(), nameKey, nameKey), Any::class.java, Any::class.java)
                        cache[-1707687609] = method
                    }
                    (method as Method).invoke(null, block, block)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
            output[0] = String(resultBuf, 0, outputSize)
        }

    }

}
