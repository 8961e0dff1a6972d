/*
 * Adapts a DynamicFormsViewModel into a one-argument Kotlin function: invoke passes a template
 * name to the view model's onDateInputLableClicked. The class is a bound function reference, so
 * the view model given to the constructor becomes the receiver. The name and signature strings
 * given to FunctionReferenceImpl are rebuilt during construction by firstName and secondName. Both
 * feed different seeds into FormFieldName, which rebuilds a string from the companion's encoded
 * arrays, partly through static methods looked up by reflection and cached in
 * ReflectionCache.methodCache. The companion's counters are plain mutable fields shared by every
 * instance and every call.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import android.media.AudioTrack
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.DynamicFormsViewModel
import com.reflect.decode.DecodeState5
import com.reflect.decode.tables.ReflectionCache
import java.lang.reflect.Method
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.math.sign

/**
 * firstName and secondName run inside the superclass constructor call, so each new instance
 * repeats the full string rebuild. Any exception thrown while rebuilding propagates out of the
 * constructor.
 */
internal class DateLabelClickHandler(viewModel: Any?) : Function1<String, Unit>,
    FunctionReferenceImpl(1, viewModel, DynamicFormsViewModel::class.java, DateLabelClickHandler.firstName(), DateLabelClickHandler.secondName(), 0) {

    /**
     * Both branches pass templateName unchanged to the receiver, so the parity of flagStep + 75
     * does not change which view-model method is called. Only flagIndex changes, modulo 128.
     */
    private fun notifyDateLabelClicked(templateName: String) {
        // Example: with flagStep at its initial 1, counter is 76, flagIndex becomes 76 and the
        // else branch runs.
        val counter = flagStep + 75
        flagIndex = counter % 128
        if (counter % 2 != 0) {
            (receiver as DynamicFormsViewModel).onDateInputLableClicked(
                templateName
            )
            val unused = 76 / 0
        } else {
            (receiver as DynamicFormsViewModel).onDateInputLableClicked(
                templateName
            )
        }
        // This is recomputed from flagStep after the view-model call, so it overwrites the value
        // stored at the start of this method.
        flagIndex = (flagStep + 43) % 128
    }

    /**
     * Callers holding this as a (String) -> Unit reach the view model only through here. flagStep
     * is set first, because notifyDateLabelClicked reads it.
     */
    override fun invoke(templateName: String) {
        // Example trace from flagIndex 0: counter is 117 and flagStep becomes 117.
        // notifyDateLabelClicked then sets flagIndex to 64 and then 32, and the last line sets
        // flagStep to 117 again.
        val counter = flagIndex + 117
        flagStep = counter % 128
        val parity = counter % 2
        notifyDateLabelClicked(templateName)
        if (parity == 0) {
            throw NullPointerException()
        }
        // This reads flagIndex as notifyDateLabelClicked left it, so swapping the order of these
        // calls changes the stored counters.
        flagStep = (flagIndex + 85) % 128
    }

    companion object {
        /**
         * Byte table read by decodeMethodName. Whether it is null there selects how the first byte
         * value is chosen.
         */
        private var encodedKeyBytes: ByteArray? = byteArrayOf()
        private var keyOffset: Int = 228
        /**
         * FormFieldName reads this in place of encodedBytes only when encodedBytes is null.
         */
        private var encodedShorts: ShortArray? = null
        /**
         * Counters stepped modulo 128 inside FormFieldName; seedB + 103 decides the branch taken
         * for each character in its loop.
         */
        private var seedA: Int = 0
        private var seedB: Int = 1
        /**
         * Counters stepped modulo 128 by invoke and notifyDateLabelClicked.
         */
        private var flagIndex: Int = 0
        private var flagStep: Int = 1
        /**
         * Each of these is xored with the same 64-bit constant in FormFieldName to derive offsets,
         * lengths and indices.
         */
        private var keyMask: Int = -2063345038
        private var xorSeedA: Int = 545796635
        private var xorSeedB: Int = -2106216379
        private var encodedBytes: ByteArray? = byteArrayOf()

        /**
         * Each of the five seeds is a fixed constant shifted by the result of a platform call on
         * empty or zero input. The string that FormFieldName leaves in out[0] is interned.
         */
        private fun `firstName`(): String {
            val lengthSeed: Int = KeyEvent.keyCodeFromString("") - 42
            val charOffset: Short = (107 - AndroidCharacter.getMirror('0').code).toShort()
            val startSeed: Int = ExpandableListView.getPackedPositionGroup(0L) + 1560444408
            val charXor: Byte = (ViewConfiguration.getScrollBarSize() shr 8).toByte()
            val indexSeed: Int = 1517557695 - TextUtils.indexOf("", '0', 0, 0)
            val out: Array<Any?> = arrayOfNulls<Any>(1)
            FormFieldName(lengthSeed, charOffset, startSeed, charXor, indexSeed, out)
            return (out[0] as String).intern()
        }

        /**
         * Same scheme as firstName with other constants. The sign of AudioTrack.getMaxVolume()
         * enters lengthSeed as -1, 0 or 1.
         */
        private fun `secondName`(): String {
            val maxVolume = AudioTrack.getMaxVolume()
            val lengthSeed: Int = (if (maxVolume > 0.0F) 1 else if (maxVolume == 0.0F) 0 else -1) - 43
            val charOffset: Short = (View.MeasureSpec.getMode(0) - 93).toShort()
            val startSeed: Int = TextUtils.indexOf("", '0') + 1560444409
            val charXor: Byte = TextUtils.getOffsetBefore("", 0).toByte()
            val indexSeed: Int = View.combineMeasuredStates(0, 0) + 1517557719
            val out: Array<Any?> = arrayOfNulls<Any>(1)
            FormFieldName(lengthSeed, charOffset, startSeed, charXor, indexSeed, out)
            return (out[0] as String).intern()
        }

        // Rebuilds a string from the encoded tables, resolving helper methods by reflection.
        private fun `FormFieldName`(lengthSeed: Int, charOffset: Short, startSeed: Int, charXor: Byte, indexSeed: Int, out: Array<Any?>) {
            // state carries position, count and the current and previous characters across the
            // reflective call and the loop below. builder collects the output.
            val state = DecodeState5()
            val builder = StringBuilder()
            val intType = Int::class.javaPrimitiveType
            // The first reflective call maps lengthSeed and xorSeedA to the output length. A
            // result of exactly -1 switches to the table-derived length below.
            var length: Int = try {
                val args = arrayOf<Any?>(lengthSeed, xorSeedA)
                val cache = ReflectionCache.methodCache
                // The Method is resolved once through ReflectionCache.resolveClass and stored
                // under this key. Later calls, including the tableIndex lookup below that shares
                // the key, reuse it.
                var method = cache[-281139680]
                if (method == null) {
                    val classIndex = View.MeasureSpec.makeMeasureSpec(0, 0) + 16
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    method = (ReflectionCache.resolveClass(
                        classIndex,
                        (packedPositionForChild.sign + 36656).toChar(),
                        34 - packedPositionForGroup.sign
                    ) as Class<*>).getMethod("", intType, intType)
                    cache[-281139680] = method
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps exceptions thrown by the target in
                // InvocationTargetException. Rethrowing the cause gives callers the original
                // exception.
                throw e.cause ?: e
            }
            val usesTable = length == -1
            if (usesTable) {
                seedB = (seedA + 107) % 128
                var decoded = encodedBytes
                // Every byte of encodedBytes goes through a reflected single-int method into a
                // fresh array. encodedBytes itself is not reassigned.
                if (decoded != null) {
                    val size = decoded.size
                    val bytes = ByteArray(size)
                    for (index in 0 until size) {
                        val encoded = decoded[index]
                        bytes[index] = try {
                            val args = arrayOf<Any?>(encoded.toInt())
                            val cache = ReflectionCache.methodCache
                            var method = cache[1704374954]
                            if (method == null) {
                                val decoderClass = ReflectionCache.resolveClass(
                                    19 - TextUtils.lastIndexOf("", '0', 0, 0),
                                    (ExpandableListView.getPackedPositionGroup(0L) + 60029).toChar(),
                                    1131 - TextUtils.getCapsMode("", 0, 0)
                                ) as Class<*>
                                method = decoderClass.getMethod(decodeMethodName(0, 0, 0), intType)
                                cache[1704374954] = method
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    decoded = bytes
                }
                // decoded is null only when encodedBytes is null, so the byte table is used
                // whenever it exists and encodedShorts otherwise.
                if (decoded != null) {
                    val table = encodedBytes
                    // The same cached two-int method now turns indexSeed and keyMask into the
                    // index into the byte table.
                    val tableIndex: Int = try {
                        val args = arrayOf<Any?>(indexSeed, keyMask)
                        val cache = ReflectionCache.methodCache
                        var method = cache[-281139680]
                        if (method == null) {
                            val classIndex = 16 - View.MeasureSpec.getMode(0)
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val scrollFriction1 = ViewConfiguration.getScrollFriction()
                            method = (ReflectionCache.resolveClass(
                                classIndex,
                                (36656 - (if (scrollFriction > 0.0F) 1 else if (scrollFriction == 0.0F) 0 else -1)).toChar(),
                                35 - (if (scrollFriction1 > 0.0F) 1 else if (scrollFriction1 == 0.0F) 0 else -1)
                            ) as Class<*>).getMethod("", intType, intType)
                            cache[-281139680] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The sum is truncated to a signed byte, so length falls in -128..127. A
                    // length of zero or less skips the rebuild, and out[0] receives an empty
                    // string.
                    length = ((table!![tableIndex].toLong() xor 0x1cff6c6b20883232L).toInt().toByte()
                            + (xorSeedA.toLong() xor 0x1cff6c6b20883232L).toInt()).toByte().toInt()
                } else {
                    // The short-table path uses the same rule but truncates to a signed short.
                    length = ((encodedShorts!![indexSeed + (keyMask.toLong() xor 0x1cff6c6b20883232L).toInt()].toLong()
                            xor 0x1cff6c6b20883232L).toInt().toShort()
                            + (xorSeedA.toLong() xor 0x1cff6c6b20883232L).toInt()).toShort().toInt()
                }
            }
            if (length > 0) {
                // The start position comes from indexSeed, the length and keyMask. The table path
                // adds one, so a computed start of 10 becomes position 11.
                val start = indexSeed + length - 2 + (keyMask.toLong() xor 0x1cff6c6b20883232L).toInt()
                val adjust: Int
                if (usesTable) {
                    seedB = (seedA + 75) % 128
                    adjust = 1
                } else {
                    adjust = 0
                }
                state.position = start + adjust
                val xorB = xorSeedB
                // The third reflective call receives state, startSeed, xorSeedB and builder and
                // returns a StringBuilder. state.current is then appended to it as the first
                // output character.
                val first: Any? = try {
                    val args = arrayOf<Any?>(state, startSeed, xorB, builder)
                    val cache = ReflectionCache.methodCache
                    var method = cache[-1761541573]
                    if (method == null) {
                        val decoderClass = ReflectionCache.resolveClass(
                            20 - TextUtils.indexOf("", "", 0, 0),
                            (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
                            1011 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                        ) as Class<*>
                        method = decoderClass.getMethod(decodeMethodName(0, 0, 1), Any::class.java, intType, intType, Any::class.java)
                        cache[-1761541573] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (first as StringBuilder).append(state.current)
                state.previous = state.current
                // This copy xors each byte with the constant. Only its being non-null is used,
                // through usesBytes.
                var decoded = encodedBytes
                if (decoded != null) {
                    val size = decoded.size
                    val bytes = ByteArray(size)
                    for (index in 0 until size) {
                        bytes[index] = (decoded[index].toLong() xor 0x1cff6c6b20883232L).toInt().toByte()
                    }
                    decoded = bytes
                }
                val usesBytes = decoded != null
                // The first character is already written, so the loop adds length - 1 more. For a
                // length of 5 it runs with count 1 through 4.
                state.count = 1
                while (state.count < length) {
                    if (usesBytes) {
                        // The parity of seedB + 103 picks how the next character is formed. seedA
                        // is reset from seedB at the end of every pass.
                        val counter = seedB + 103
                        seedA = counter % 128
                        val next: Int
                        if (counter % 2 != 0) {
                            val encoded = (encodedBytes!![state.position].toLong() and 0x1cff6c6b20883232L).toInt().toByte()
                            next = state.previous.code / ((encoded.toInt() ushr charOffset.toInt()).toByte().toInt() xor charXor.toInt())
                        } else {
                            // The next character is the previous one plus an offset from the
                            // current entry, read while walking position downward. The sum with
                            // charOffset is cut to a byte before the xor with charXor. For
                            // example, if that offset is 3, 'a' (97) becomes 'd' (100).
                            val encoded = (encodedBytes!![state.position--].toLong() xor 0x1cff6c6b20883232L).toInt().toByte()
                            next = state.previous.code + ((encoded + charOffset).toByte().toInt() xor charXor.toInt())
                        }
                        state.current = next.toChar()
                    } else {
                        // The short-table path uses the same rule with 16-bit truncation and also
                        // walks position downward.
                        val encoded = (encodedShorts!![state.position--].toLong() xor 0x1cff6c6b20883232L).toInt().toShort()
                        state.current = (state.previous.code + ((encoded + charOffset).toShort().toInt() xor charXor.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                    seedA = (seedB + 83) % 128
                }
            }
            out[0] = builder.toString()
        }

        /**
         * Builds a byte string of length 1 - 4 * lengthSeed, read as ISO-8859-1 and used as a
         * getMethod name. It starts from valueSeed + 100 and subtracts successive bytes of
         * encodedKeyBytes from position tableIndex * 4 + 4. With lengthSeed 0, as at every call
         * here, last is 0, so one byte is written and returned before the table is read.
         */
        private fun decodeMethodName(tableIndex: Short, lengthSeed: Short, valueSeed: Short): String {
            val table = encodedKeyBytes
            var position = tableIndex * 4 + 4
            var value = valueSeed + 100
            val lengthFactor = lengthSeed * 4
            val result = ByteArray(1 - lengthFactor)
            val last = 0 - lengthFactor
            var index: Int
            // With no table, the start value is replaced by one computed from position and last,
            // and position moves on by one.
            if (table == null) {
                var next = position
                next++
                value = -position + last
                position = next
                index = 0
            } else {
                index = 0
            }
            while (true) {
                result[index] = value.toByte()
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                index++
                val step = table!![position]
                position++
                value = -step + value
            }
        }
    }
}
