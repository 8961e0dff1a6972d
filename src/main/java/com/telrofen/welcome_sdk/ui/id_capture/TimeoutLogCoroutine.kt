/*
 * Waits out the auto-capture timeout in a coroutine, then runs a callback, logging once before the
 * wait and once after it. The class is itself a suspend (CoroutineScope) -> Unit, so a caller can
 * pass it straight to a coroutine builder. invoke reads the timeout and prefix from the handler,
 * logs them, suspends with delay, logs again and calls callback. Parts of each log line are
 * rebuilt at run time by the companion's decode, which maps character pairs through a square
 * table. That table comes from reflective calls whose Method objects are cached in
 * ReflectionCache.methodCache.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.runtime.decode.DecodeState3
import com.runtime.decode.reflect.ReflectionCache
import kotlin.math.sign
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import timber.log.Timber
import java.lang.reflect.Method

internal class TimeoutLogCoroutine(
    private val handler: AutoCaptureTimeoutHandler,
    private val callback: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs the sequence once per call. If the scope is cancelled during delay, delay throws
     * CancellationException, so the second log and the callback are skipped.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Read once and used for both the first message and the delay, so both see the same number
        // of seconds.
        val timeSinceFirstClassification =
            handler.idCaptureRepository.autoCaptureTimeoutSinceFirstClassificationInSeconds
        // Only the first message uses this snapshot; the message after the delay reads the
        // property again.
        val prefix = handler.autoCaptureClassifiedIdPrefix
        // The message joins three decoded pieces around the prefix and the timeout. Each decode
        // call gets a shift byte and a length computed from platform calls. trimMargin then strips
        // leading whitespace up to a | on each line of the joined text.
        Timber.d(
            (decode(
                "",
                (8 - KeyEvent.getModifierMetaStateMask().toByte()).toByte(),
                SystemClock.elapsedRealtime().sign + 37
            ).intern() +
                prefix +
                decode(
                    "",
                    (2 - Color.argb(0, 0, 0, 0)).toByte(),
                    93 - KeyEvent.keyCodeFromString("")
                ).intern() +
                timeSinceFirstClassification +
                decode(
                    "",
                    (104 - TextUtils.getOffsetAfter("", 0)).toByte(),
                    36 - ViewConfiguration.getGlobalActionKeyTimeout().sign
                ).intern()
                ).trimMargin()
        )

        // Wait the configured time before reporting the timeout
        delay(timeSinceFirstClassification.seconds)

        // Reached only when the delay finishes without cancellation. It uses the live prefix
        // property rather than the earlier snapshot.
        Timber.d(
            handler.autoCaptureClassifiedIdPrefix +
                decode(
                    "",
                    (88 - (ViewConfiguration.getLongPressTimeout() shr 16)).toByte(),
                    38 - (KeyEvent.getMaxKeyCode() shr 16)
                ).intern()
        )

        // Runs last, after both log lines, on the coroutine's own context.
        callback()
    }

    /**
     * Shared by every instance: decodeTable and encodedWidth feed every decode call.
     */
    private companion object {
        /**
         * Its size sets the size of the substitution table, and each entry passes through a
         * reflective call before it is used.
         */
        private var decodeTable = charArrayOf()
        /**
         * Passed through the same reflective call as the table entries; the resulting code is the
         * table's column count.
         */
        private var encodedWidth = '\u52b7'

        /**
         * Looks up a method of a runtime-resolved class (cached by [key]) and invokes it statically,
         * rethrowing the underlying cause of any failure.
         */
        private fun invokeCached(
            key: Int,
            owner: () -> Any,
            parameterTypes: Array<Class<*>>,
            args: Array<Any>
        ): Any? {
            try {
                val cache = ReflectionCache.methodCache
                // The table and width lookups share one key, so whichever runs first decides the
                // Method stored for both. A later call with the same key never calls owner.
                var method = cache[key]
                if (method == null) {
                    method = (owner() as Class<*>).getMethod("", *parameterTypes)
                    cache[key] = method
                }
                // The receiver is null, so the resolved method must be static. The caller casts
                // the boxed result.
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                // Reflection wraps exceptions thrown by the target method; rethrowing the cause
                // surfaces the original exception, and e itself is thrown when there is no cause.
                throw e.cause ?: e
            }
        }

        /** Decodes a pair-substituted string of [length] characters. */
        private fun decode(encoded: String, shift: Byte, length: Int): String {
            val input = encoded.toCharArray()
            val state = DecodeState3()
            val intType: Class<*> = Int::class.javaPrimitiveType!!
            val objectType: Class<*> = Any::class.java

            // Built fresh on every call and indexed as row * width + column by the pair cases
            // below.
            val table = CharArray(decodeTable.size) { position ->
                invokeCached(
                    -1930102742,
                    {
                        ReflectionCache.resolveClass(
                            16 - Gravity.getAbsoluteGravity(0, 0),
                            (Drawable.resolveOpacity(0, 0) + 49990).toChar(),
                            135 - Color.argb(0, 0, 0, 0)
                        )
                    },
                    arrayOf(intType),
                    arrayOf<Any>(decodeTable[position].code)
                ) as Char
            }

            val width = (invokeCached(
                -1930102742,
                {
                    ReflectionCache.resolveClass(
                        16 - TextUtils.getCapsMode("", 0, 0),
                        (Gravity.getAbsoluteGravity(0, 0) + 49990).toChar(),
                        TextUtils.getTrimmedLength("") + 135
                    )
                },
                arrayOf(intType),
                arrayOf<Any>(encodedWidth.code)
            ) as Char).code

            val output = CharArray(length)
            val pairsEnd: Int
            // With an odd length, the last character has no partner, so it is only shifted back
            // and the pair loop stops before it. For example, length 5 gives pairsEnd 4, pairs
            // (0,1) and (2,3), and index 4 handled here.
            if (length % 2 != 0) {
                pairsEnd = length - 1
                output[pairsEnd] = (input[pairsEnd].code - shift).toChar()
            } else {
                pairsEnd = length
            }

            // Lengths 0 and 1 skip pair handling entirely.
            if (pairsEnd > 1) {
                state.index = 0
                while (state.index < pairsEnd) {
                    val index = state.index
                    val first = input[index]
                    state.first = first
                    val second = input[index + 1]
                    state.second = second
                    // A doubled character is not looked up in the table; both copies are simply
                    // shifted back.
                    if (first == second) {
                        output[index] = (first.code - shift).toChar()
                        output[index + 1] = (second.code - shift).toChar()
                    } else {
                        // The state and the width are passed to a reflective call that returns a
                        // column. Nothing in this method sets firstRow, secondRow, firstColumn or
                        // secondColumn before reading them, so those values come from state as
                        // this call leaves it.
                        val column = invokeCached(
                            -731968015,
                            {
                                ReflectionCache.resolveClass(
                                    View.getDefaultSize(0, 0) + 17,
                                    (49495 - ExpandableListView.getPackedPositionGroup(0L)).toChar(),
                                    49 - TextUtils.indexOf("", '0', 0, 0)
                                )
                            },
                            arrayOf(
                                objectType, objectType, intType, objectType, objectType, intType, objectType,
                                objectType, intType, objectType, objectType, intType, objectType
                            ),
                            arrayOf<Any>(
                                state, state, width, state, state, width, state,
                                state, width, state, state, width, state
                            )
                        ) as Int
                        val secondColumn = state.secondColumn
                        // Same column: the first character's table index comes from another
                        // reflective call, and the second uses secondRow * width + secondColumn
                        // unchanged.
                        if (column == secondColumn) {
                            val firstIndex = invokeCached(
                                494649780,
                                {
                                    ReflectionCache.resolveClass(
                                        TextUtils.lastIndexOf("", '0') + 17,
                                        (TextUtils.indexOf("", '0', 0, 0) + 36656).toChar(),
                                        TextUtils.getOffsetBefore("", 0) + 34
                                    )
                                },
                                arrayOf(
                                    objectType, objectType, intType, intType, objectType, objectType,
                                    intType, intType, objectType, intType, objectType
                                ),
                                arrayOf<Any>(
                                    state, state, width, width, state, state,
                                    width, width, state, width, state
                                )
                            ) as Int
                            val secondIndex = state.secondRow * width + state.secondColumn
                            val target = state.index
                            output[target] = table[firstIndex]
                            output[target + 1] = table[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            if (firstRow == secondRow) {
                                // Same row: both columns step one place left and wrap around.
                                // Adding width - 1 before the modulo keeps the result
                                // non-negative; with width 5, column 0 becomes (0 + 4) % 5 = 4 and
                                // column 3 becomes 2.
                                state.firstColumn = (state.firstColumn + width - 1) % width
                                state.secondColumn = (secondColumn + width - 1) % width
                                val target = state.index
                                output[target] = table[firstRow * width + state.firstColumn]
                                output[target + 1] = table[secondRow * width + state.secondColumn]
                            } else {
                                // Otherwise each character keeps its own row and takes the other's
                                // column. With width 5, (row 1, col 0) and (row 3, col 2) give
                                // table[1*5+2] = table[7] and table[3*5+0] = table[15].
                                val secondIndex = secondRow * width + state.firstColumn
                                val target = state.index
                                output[target] = table[firstRow * width + secondColumn]
                                output[target + 1] = table[secondIndex]
                            }
                        }
                    }
                    // Steps one pair forward; state.index lives in the shared state object that
                    // the reflective calls also receive.
                    state.index += 2
                }
            }

            // Every character, paired or unpaired, is XORed with the same mask before the string
            // is built.
            for (position in 0 until length) {
                output[position] = (output[position].code xor 0x359a).toChar()
            }
            return String(output)
        }
    }
}
