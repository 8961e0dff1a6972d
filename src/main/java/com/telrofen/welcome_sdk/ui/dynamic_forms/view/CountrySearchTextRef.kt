/*
 * Turns a call with two strings into a call to onCountrySelectorSearchTextChanged on a
 * DynamicFormsViewModel receiver, and reports itself to Kotlin as a reference to that function.
 * The function name and signature given to FunctionReferenceImpl are rebuilt when each instance is
 * built: readName and readSignature work out five numbers from Android framework calls with fixed
 * inputs and pass them to decodeString. decodeString reads the companion's encoded tables and key
 * fields and calls helper methods found by reflection and kept in DecodeTables.reflectionCache.
 * decodeMethodName builds the names used for some of those lookups. The companion's counters and
 * tables are shared mutable state across all decode calls.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.DynamicFormsViewModel
import com.runtime.decode.DecodeState5
import com.runtime.decode.reflect.DecodeTables
import java.lang.reflect.Method
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * readName and readSignature are arguments to the superclass constructor, so they run again on
 * every construction, before the class body. The receiver is cast to DynamicFormsViewModel only
 * when the reference is invoked, so a receiver of any other type fails with ClassCastException at
 * that point, not here.
 */
internal class CountrySearchTextRef(
    receiver: Any?,
) : FunctionReferenceImpl(2, receiver, DynamicFormsViewModel::class.java, readName(), readSignature(), 0),
    Function2<String, String, Unit> {

    companion object {
        /**
         * Read only by decodeMethodName, where a null value is tolerated only when the name length
         * works out to zero, because the loop dereferences it for every byte after the first.
         */
        private var encodedBytes: ByteArray? = byteArrayOf()
        private var encodedShorts: ShortArray? = null
        private val keyIndex = 49
        private var stateSlotA = 0
        private var stateSlotB = 1
        private var sequenceIndex = 0
        private var guardSlot = 1
        private var keyA = -2008431763
        private var keyB = 545796690
        private var keyC = 861057382
        /**
         * decodeString tests this for null to choose between the byte table and encodedShorts. The
         * field itself is never reassigned; only local copies of it are transformed.
         */
        private var decodedBytes: ByteArray? = byteArrayOf()

        /**
         * Applied by xor to table entries and key fields. Each result then goes through toInt, so
         * only the low 32 bits of the mask matter, and then through toByte or toShort, which keep
         * only the low 8 or 16 bits.
         */
        private const val KEY_MASK = 0x1CFF6C6B20883232L

        @JvmStatic
        private fun readName(): String {
            // Each argument comes from a framework call with constant inputs, so the five values,
            // and with them the decoded name, are the same on every call on a given platform.
            val byteOffset = -62 - TextUtils.getOffsetBefore("", 0)
            val decodeIndex = (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toShort()
            val maxVolume = AudioTrack.getMaxVolume()
            // The sign of the maximum volume is folded to -1, 0 or 1 and added to the base seed.
            val seed = -333087462 + (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
            val shortOffset = (ViewConfiguration.getWindowTouchSlop() shr 8).toByte()
            val basePoolSize = 1463684769 - View.getDefaultSize(0, 0)
            // intern returns the canonical instance, so every construction passes the same String
            // object to the superclass.
            return decodeString(byteOffset, decodeIndex, seed, shortOffset, basePoolSize).intern()
        }

        @JvmStatic
        private fun readSignature(): String {
            val byteOffset = View.MeasureSpec.getSize(0) - 23
            val decodeIndex = (ImageFormat.getBitsPerPixel(0) + 1).toShort()
            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
            // The sign of the packed position becomes -1, 0 or 1, in the same way readName treats
            // the volume.
            val seed = (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) - 333087461
            val shortOffset = ExpandableListView.getPackedPositionGroup(0L).toByte()
            val basePoolSize = TextUtils.indexOf("", '0', 0) + 1463684803
            return decodeString(byteOffset, decodeIndex, seed, shortOffset, basePoolSize).intern()
        }

        // Rebuilds a string from the encoded tables through helpers resolved by reflection and cached by key.
        private fun decodeString(byteOffset: Int, decodeIndex: Short, seed: Int, shortOffset: Byte, basePoolSize: Int): String {
            // Holds position, current, previous and count. The reflected helper below and the loop
            // in this method both read and write it.
            val state = DecodeState5()
            val result = StringBuilder()
            val lookupKey = keyB
            val intType = Int::class.java
            // The first lookup maps byteOffset and keyB to a length. A result of -1 means the
            // length has to be read from a table instead.
            var length = try {
                val args = arrayOf<Any?>(byteOffset, lookupKey)
                val cache = DecodeTables.reflectionCache
                // The helper is resolved once, then reused from the cache. The lookup for the
                // table position below uses the same key, so whichever call runs first fills the
                // entry for both.
                var method = cache[-281139680]
                if (method == null) {
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    method = (DecodeTables.loadClass(
                        (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 15,
                        (View.getDefaultSize(0, 0) + 36655).toChar(),
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 34,
                    ) as Class<*>).getMethod("", intType, intType)
                    cache[-281139680] = method
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps anything the helper throws in InvocationTargetException.
                // Rethrowing its cause brings back the helper's own exception, and the wrapper
                // itself is thrown only when it has no cause.
                throw e.cause ?: e
            }
            val missing = if (length == -1) 1 else 0
            // The block runs only when the first lookup returned -1. For example, missing = 1
            // gives 1 xor 1 = 0, which is not 1. Any other length sets missing to 0, and 0 xor 1 =
            // 1 skips the block.
            if ((missing xor 1) != 1) {
                val check = stateSlotB + 15
                stateSlotA = check % 128
                if (check % 2 != 0) throw NullPointerException()
                var bytes = decodedBytes
                if (bytes != null) {
                    val size = bytes.size
                    val copy = ByteArray(size)
                    // Each byte is run through the reflected byte helper into a new array of the
                    // same size. decodedBytes keeps its old contents.
                    for (index in 0 until size) {
                        stateSlotA = (stateSlotB + 99) % 128
                        val value = bytes[index]
                        val decoded = try {
                            val args = arrayOf<Any?>(value.toInt())
                            val cache = DecodeTables.reflectionCache
                            var method = cache[1704374954]
                            if (method == null) {
                                val owner = DecodeTables.loadClass(
                                    TextUtils.getOffsetAfter("", 0) + 20,
                                    (-16717187 - Color.rgb(0, 0, 0)).toChar(),
                                    1130 - TextUtils.lastIndexOf("", '0', 0, 0),
                                ) as Class<*>
                                val first: Byte = 0
                                val second: Byte = first
                                method = owner.getMethod(decodeMethodName(first, second.toShort(), second.toInt()), intType)
                                cache[1704374954] = method
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        copy[index] = decoded
                    }
                    bytes = copy
                }
                // With a byte table, the length is the masked byte at a position given by the
                // second lookup plus the unmasked keyB, cut to a byte. Without one, the length
                // comes from encodedShorts at basePoolSize plus the unmasked keyA, cut to a short.
                if (bytes != null) {
                    stateSlotB = (stateSlotA + 25) % 128
                    val source = decodedBytes
                    val tableKey = keyA
                    val position = try {
                        val args = arrayOf<Any?>(basePoolSize, tableKey)
                        val cache = DecodeTables.reflectionCache
                        var method = cache[-281139680]
                        if (method == null) {
                            method = (DecodeTables.loadClass(
                                (ViewConfiguration.getPressedStateDuration() shr 16) + 16,
                                (ImageFormat.getBitsPerPixel(0) + 36656).toChar(),
                                34 - (ViewConfiguration.getEdgeSlop() shr 16),
                            ) as Class<*>).getMethod("", intType, intType)
                            cache[-281139680] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Because the sum is cut to a byte, this length lies in -128..127. A value of
                    // zero or less skips all decoding, and the method returns an empty string.
                    length = ((source!![position].toLong() xor KEY_MASK).toInt().toByte() +
                        (keyB.toLong() xor KEY_MASK).toInt()).toByte().toInt()
                } else {
                    length = ((encodedShorts!![basePoolSize + (keyA.toLong() xor KEY_MASK).toInt()].toLong() xor KEY_MASK)
                        .toInt().toShort() + (keyB.toLong() xor KEY_MASK).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less, from either the lookup or a table, leaves result empty.
            if (length > 0) {
                // Reading starts here and moves backward, because every later read uses
                // state.position-- and so goes down one index per character.
                val start = basePoolSize + length - 2 + (keyA.toLong() xor KEY_MASK).toInt()
                // The extra step of one is possible only on the table path, when the first lookup
                // gave -1. It is then picked by the parity of stateSlotB + 73.
                val shift = if (missing != 0) {
                    val check = stateSlotB + 73
                    stateSlotA = check % 128
                    if (check % 2 == 0) 1 else 0
                } else {
                    0
                }
                state.position = start + shift
                val tableSeed = keyC
                // The helper gets state, seed, keyC and result, and returns a StringBuilder.
                // Whatever state.current holds after that call is appended as the first character.
                val head = try {
                    val args = arrayOf<Any?>(state, seed, tableSeed, result)
                    val cache = DecodeTables.reflectionCache
                    var method = cache[-1761541573]
                    if (method == null) {
                        val owner = DecodeTables.loadClass(
                            20 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                            View.getDefaultSize(0, 0).toChar(),
                            1011 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                        ) as Class<*>
                        val first = (keyIndex and 7).toByte()
                        val second = (first - 1).toByte()
                        method = owner.getMethod(
                            decodeMethodName(first, second.toShort(), second.toInt()),
                            Any::class.java, intType, intType, Any::class.java,
                        )
                        cache[-1761541573] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (head as StringBuilder).append(state.current)
                // Each later character is worked out from the one before it, so previous has to be
                // seeded with the first character before the loop starts.
                state.previous = state.current
                var bytes = decodedBytes
                if (bytes != null) {
                    val check = stateSlotB + 21
                    stateSlotA = check % 128
                    val size: Int
                    val copy: ByteArray
                    if (check % 2 != 0) {
                        size = bytes.size
                        copy = ByteArray(size)
                    } else {
                        size = bytes.size
                        copy = ByteArray(size)
                    }
                    for (index in 0 until size) {
                        copy[index] = (bytes[index].toLong() xor KEY_MASK).toInt().toByte()
                    }
                    bytes = copy
                }
                var counter: Int
                val useBytes: Int
                // useBytes records which table the loop reads: 1 when decodedBytes is non-null,
                // otherwise 0 for encodedShorts.
                if (bytes != null) {
                    stateSlotB = (stateSlotA + 31) % 128
                    counter = 1
                    useBytes = 1
                } else {
                    counter = 1
                    useBytes = 0
                }
                // count runs from 1 up to length - 1, so with the first character the output has
                // exactly length characters. For example, length 3 gives the first character plus
                // counts 1 and 2.
                while (true) {
                    state.count = counter
                    if (state.count >= length) break
                    var step = (stateSlotA + 91) % 128
                    stateSlotB = step
                    if (useBytes != 0) {
                        step += 17
                        stateSlotA = step % 128
                        val value = (decodedBytes!![state.position--].toLong() xor KEY_MASK).toInt().toByte()
                        // Each new character is previous + ((masked byte + decodeIndex, cut to a
                        // byte) xor shortOffset). For example, previous 65 with a sum of 2 and
                        // shortOffset 0 gives 67.
                        state.current = (state.previous.code + ((value + decodeIndex).toByte().toInt() xor shortOffset.toInt())).toChar()
                    } else {
                        // Same rule as the byte path, but the sum is cut to 16 bits, so each step
                        // can change the character by more.
                        val value = (encodedShorts!![state.position--].toLong() xor KEY_MASK).toInt().toShort()
                        state.current = (state.previous.code + ((value + decodeIndex).toShort().toInt() xor shortOffset.toInt())).toChar()
                    }
                    result.append(state.current)
                    state.previous = state.current
                    counter = state.count + 1
                }
            }
            return result.toString()
        }

        // Builds the name of a reflected helper from the encoded byte table.
        private fun decodeMethodName(first: Byte, second: Short, third: Int): String {
            // The output has length + 1 bytes. The first byte is first + 100, and each later byte
            // is the one before it minus the next table entry. When second is 0, the method
            // returns a one-byte string without reading the table.
            val length = second * 2
            var value = first + 100
            val source = encodedBytes
            var position = third * 2 + 4
            val out = ByteArray(length + 1)
            var index = 0
            if (source == null) {
                value += -length
                position++
            }
            while (true) {
                out[index] = value.toByte()
                if (index == length) {
                    // one char per byte, high byte zero
                    return String(out, Charsets.ISO_8859_1)
                }
                index++
                value += -source!![position]
                position++
            }
        }
    }

    /**
     * Forwards both strings unchanged to onCountrySelectorSearchTextChanged on the receiver.
     */
    private fun searchTextChanged(templateName: String, searchText: String) {
        guardSlot = (sequenceIndex + 9) % 128
        (receiver as DynamicFormsViewModel).onCountrySelectorSearchTextChanged(templateName, searchText)
        val check = sequenceIndex + 107
        guardSlot = check % 128
        if (check % 2 == 0) throw NullPointerException()
    }

    /**
     * Kotlin calls this through Function2. It hands both arguments to searchTextChanged in the
     * same order.
     */
    override fun invoke(templateName: String, searchText: String) {
        val check = sequenceIndex + 85
        guardSlot = check % 128
        val parity = check % 2
        searchTextChanged(templateName, searchText)
        if (parity == 0) throw NullPointerException()
    }
}
