/*
 * A bound function reference that forwards each IdCaptureUiEvent to IdCaptureViewModel.onEvent on
 * the receiver given at construction. Each time an instance is built, decodeString produces its
 * name and signature strings. It gets a length through a reflectively loaded method, then rebuilds
 * the text character by character from the companion's tables. decodeName supplies the method
 * names those reflective lookups need. The companion's tables and counters are shared by every
 * instance, and only the receiver belongs to each instance.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import android.graphics.Color
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.encoded.decoder.DecodeState
import com.encoded.decoder.reflect.ReflectionCache
import com.telrofen.welcome_sdk.ui.id_capture.event.IdCaptureUiEvent
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.IdCaptureViewModel
import java.lang.reflect.Method
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The superclass arguments follow FunctionReferenceImpl's order: arity 1, the bound receiver, the
 * owner class IdCaptureViewModel, the name and signature strings, and flags 0.
 */
private class EventViewModelReference(receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    IdCaptureViewModel::class.java,
    (arrayOfNulls<Any>(1).also {
        /**
         * decodeString returns nothing and writes its text into slot 0 of the one-element array it
         * is given. That slot is then cast to String and interned, so equal strings share one
         * instance.
         */
        decodeString(
            -103 - (ViewConfiguration.getPressedStateDuration() shr 16),
            ((ViewConfiguration.getTouchSlop() shr 8) - 59).toShort(),
            -1463073264 - TextUtils.indexOf("", '0', 0),
            (ViewConfiguration.getScrollBarFadeDuration() shr 16).toByte(),
            1902704528 - Color.rgb(0, 0, 0),
            it
        )
    }[0] as String).intern(),
    (arrayOfNulls<Any>(1).also {
        decodeString(
            (ViewConfiguration.getTapTimeout() shr 16) - 39,
            (78 - (Process.myTid() shr 22)).toShort(),
            -1463073264 - TextUtils.indexOf("", '0', 0),
            (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toByte(),
            1919481750 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
            it
        )
    }[0] as String).intern(),
    0
), (IdCaptureUiEvent) -> Unit {
    // The receiver must be an IdCaptureViewModel, or the cast fails with ClassCastException before
    // onEvent runs. The counter writes around the call never touch the event.
    private fun dispatchEvent(event: IdCaptureUiEvent) {
        eventStep = (eventCounter + 97) % 128
        (receiver as IdCaptureViewModel).onEvent(event)
        eventCounter = (eventStep + 3) % 128
    }

    // Callers reach this through the (IdCaptureUiEvent) -> Unit type, and the event is handed
    // unchanged to dispatchEvent.
    override fun invoke(event: IdCaptureUiEvent) {
        eventStep = (eventCounter + 53) % 128
        dispatchEvent(event)
        val i = eventStep + 29
        eventCounter = i % 128
        if (i % 2 != 0) {
            @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
            val unreachable = 84 / 0
        }
    }

    companion object {
        private val nameBytes: ByteArray? = byteArrayOf()
        private val nameSeed = 213
        /**
         * shortTable is read only on paths where the byte table is null.
         */
        private val shortTable: ShortArray? = null
        private var decodeStep = 0
        private var decodeCounter = 1
        /**
         * eventCounter and eventStep are rewritten modulo 128 on each dispatch, so they stay in
         * 0..127.
         */
        private var eventCounter = 0
        private var eventStep = 1
        /**
         * These keys either reach the reflective helpers unchanged or are XORed with the 64-bit
         * constant and narrowed before they enter index and length arithmetic.
         */
        private val tableOffset = -1390462398
        private val lengthKey = 545796700
        private val appendKey = 2008844396
        private val byteTable: ByteArray? = byteArrayOf()

        // Rebuilds an encoded string from the tables and stores it in out[0].
        private fun decodeString(start: Int, shift: Short, key: Int, mask: Byte, offset: Int, out: Array<Any?>) {
            // state carries the read index, the loop position and the current and previous
            // characters between the reflective append call and the loop below.
            val state = DecodeState()
            val builder = StringBuilder()
            val intType = Int::class.javaPrimitiveType
            // The length comes from a reflected static method taking (start, lengthKey). The
            // Method is stored in ReflectionCache.cache under a fixed key and looked up there
            // before any class is loaded.
            var length = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = lengthKey
                args[0] = start
                val cache = ReflectionCache.cache
                var method = cache[-281139680]
                if (method == null) {
                    method = (ReflectionCache.loadClass(
                        16 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        (36655 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar(),
                        Color.blue(0) + 34
                    ) as Class<*>).getMethod("", intType, intType)
                    cache[-281139680] = method
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Reflection wraps exceptions from the target method, so rethrowing the cause lets
                // the helper's own exception reach the caller.
                throw e.cause ?: e
            }
            // A length of -1 sets missing to 1. That triggers the table lookup below, and missing
            // is also added to the start index later.
            val missing = if (length == -1) 1 else 0
            // This test holds only when missing is 1, because 1 xor 1 is 0, which differs from 1,
            // while 0 xor 1 gives 1.
            if ((missing xor 1) != 1) {
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    // Each byte is mapped through a reflected one-int helper into a fresh array.
                    // byteTable keeps its contents, and only the local table sees the mapped
                    // values.
                    for (index in 0 until size) {
                        val value = table[index]
                        decoded[index] = try {
                            val args = arrayOf<Any?>(value.toInt())
                            val cache = ReflectionCache.cache
                            var method = cache[1704374954]
                            if (method == null) {
                                val owner = ReflectionCache.loadClass(
                                    19 - KeyEvent.getModifierMetaStateMask().toByte(),
                                    (60029 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar(),
                                    1131 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                                ) as Class<*>
                                val nameByte = nameBytes!![1]
                                method = owner.getMethod(
                                    decodeName(nameByte.toInt(), nameByte.toShort(), nameByte.toInt()),
                                    intType
                                )
                                cache[1704374954] = method
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    table = decoded
                }
                if (table != null) {
                    val source = byteTable
                    val offsetKey = tableOffset
                    val position = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = offsetKey
                        args[0] = offset
                        val cache = ReflectionCache.cache
                        var method = cache[-281139680]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 16,
                                ((Process.myPid() shr 22) + 36655).toChar(),
                                34 - ExpandableListView.getPackedPositionType(0L)
                            ) as Class<*>).getMethod("", intType, intType)
                            cache[-281139680] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Only the low bits of each XOR result survive the narrowing to byte, and the
                    // sum is truncated again, so length lands in -128..127.
                    length = ((source!![position].toLong() xor 0x1cff6c6b20883232L).toInt().toByte() +
                            (lengthKey.toLong() xor 0x1cff6c6b20883232L).toInt()).toByte().toInt()
                } else {
                    length = ((shortTable!![offset + (tableOffset.toLong() xor 0x1cff6c6b20883232L).toInt()].toLong() xor
                            0x1cff6c6b20883232L).toInt().toShort() +
                            (lengthKey.toLong() xor 0x1cff6c6b20883232L).toInt()).toShort().toInt()
                }
            }
            // A length of zero or below skips all appending, and out[0] then receives an empty
            // string.
            if (length > 0) {
                decodeStep = (decodeCounter + 89) % 128
                // The start index combines offset, length, the XORed tableOffset and missing. The
                // loop then walks backwards through index--, so characters come out in reverse
                // table order.
                state.index = offset + length - 2 + (tableOffset.toLong() xor 0x1cff6c6b20883232L).toInt() + missing
                // The first character comes from a reflected four-argument helper that receives
                // state, key, appendKey and the builder. It returns the builder, and state.current
                // is then appended to it.
                val appended = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = builder
                    args[2] = appendKey
                    args[1] = key
                    args[0] = state
                    val cache = ReflectionCache.cache
                    var method = cache[-1761541573]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(
                            20 - (Process.myTid() shr 22),
                            (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                            AndroidCharacter.getMirror('0').code + 963
                        ) as Class<*>
                        val nameByte = nameBytes!![1]
                        method = owner.getMethod(
                            decodeName(nameByte.toInt(), nameByte.toShort(), (nameByte + 1).toByte().toInt()),
                            Any::class.java,
                            intType,
                            intType,
                            Any::class.java
                        )
                        cache[-1761541573] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (appended as StringBuilder).append(state.current)
                state.previous = state.current
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    // This pass is a plain per-byte XOR, unlike the reflective mapping above.
                    // Below, only its null check matters, because the loop reads byteTable
                    // directly.
                    for (index in 0 until size) {
                        decoded[index] = (table[index].toLong() xor 0x1cff6c6b20883232L).toInt().toByte()
                    }
                    table = decoded
                }
                var step: Int
                val fromBytes: Int
                // step starts at 1 in both branches because the first character is already in the
                // builder, and fromBytes chooses which table the loop reads.
                if (table != null) {
                    step = 1
                    fromBytes = 1
                } else {
                    step = 1
                    fromBytes = 0
                }
                // The loop appends length - 1 more characters. With length 3 it runs for positions
                // 1 and 2, which gives three characters in total.
                while (true) {
                    state.position = step
                    if (state.position >= length) {
                        break
                    }
                    if (fromBytes != 0) {
                        decodeCounter = (decodeStep + 13) % 128
                        val value = (byteTable!![state.index--].toLong() xor 0x1cff6c6b20883232L).toInt().toByte()
                        // The next character is the previous code plus (value + shift), narrowed
                        // to a byte and XORed with mask. For example, previous 'A' (65), value 3,
                        // shift 2 and mask 0 give 65 + 5 = 70, which is 'F'.
                        state.current = (state.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (shortTable!![state.index--].toLong() xor 0x1cff6c6b20883232L).toInt().toShort()
                        state.current = (state.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    step = state.position + 1
                }
            }
            out[0] = builder.toString()
        }

        // Builds a reflective method name from the name byte table.
        private fun decodeName(start: Int, length: Short, seed: Int): String {
            // The name has size = 2 * length + 1 characters. The first is the low byte of seed +
            // 100, and each later one adds the next nameBytes entry, read forward from cursor 4 -
            // 4 * start. Length 2 gives five characters.
            var value = seed + 100
            val size = length * 2 + 1
            val source = nameBytes
            var cursor = 4 - start * 4
            val result = ByteArray(size)
            var filled: Int
            if (source == null) {
                filled = 0
                value += size
                cursor++
            } else {
                filled = 0
            }
            while (true) {
                result[filled] = value.toByte()
                if (++filled == size) {
                    // Masking with 0xff keeps each character in 0..255 instead of sign-extending
                    // negative bytes.
                    return String(CharArray(size) { (result[it].toInt() and 0xff).toChar() })
                }
                value += source!![cursor]
                cursor++
            }
        }
    }
}
