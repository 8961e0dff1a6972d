/*
 * Turns a call with a template name and a CountryUiState into a call to
 * onCountrySelectorItemSelected on a DynamicFormsViewModel receiver, and reports itself to Kotlin
 * as a reference to that function. The name and signature strings are built by readName and
 * readSignature, which pass a seed from a framework call to decodeChars. decodeChars makes two
 * passes over its input. Both passes depend on reflected helpers, found through
 * DecodeTables.reflectionCache, to move the shared index forward. decodeMethodName builds a helper
 * name by adding encoded byte steps together.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.DynamicFormsViewModel
import com.runtime.decode.DecodeState2
import com.runtime.decode.reflect.DecodeTables
import java.lang.reflect.Method
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * readName and readSignature run during superclass construction. The receiver is cast to
 * DynamicFormsViewModel only inside countrySelected, so a receiver of the wrong type fails only
 * when the reference is invoked.
 */
internal class CountrySelectedRef(
    receiver: Any?,
) : FunctionReferenceImpl(2, receiver, DynamicFormsViewModel::class.java, readName(), readSignature(), 0),
    Function2<String, FormsCountrySelectorUiState.CountryUiState, Unit> {

    companion object {
        private var encodedBytes: ByteArray? = byteArrayOf()
        private val keyOffset = 56
        private var stateSlotA = 0
        private var stateSlotB = 1
        private var guardSlot = 0
        private var stateSeed = 1
        /**
         * It is xored with a fixed constant for every character. Neither value changes during a
         * call, so each character gets the same combined mask.
         */
        private var keyLong = -4835335482071982602L

        @JvmStatic
        private fun readName(): String {
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            // The sign of the fraction is folded to -1, 0 or 1 and added to the base seed.
            val seed = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 15017
            // intern means every construction shares one canonical name instance.
            return decodeChars("", seed).intern()
        }

        @JvmStatic
        private fun readSignature(): String {
            val seed = Gravity.getAbsoluteGravity(0, 0) + 52237
            return decodeChars("", seed).intern()
        }

        // Decodes each char through helpers resolved by reflection and cached by key.
        private fun decodeChars(encoded: String?, seed: Int): String {
            stateSlotB = (stateSlotA + 67) % 128
            // A null input makes chars null, so decoding fails with NullPointerException at the
            // size read just below.
            val chars = encoded?.toCharArray()
            val state = DecodeState2()
            state.seed = seed
            val length = chars!!.size
            val values = LongArray(length)
            state.index = 0
            stateSlotA = (stateSlotB + 45) % 128
            // Nothing in this method increases state.index. The loop ends only because the
            // reflected advance helper, which is given state twice, moves the index forward.
            while (state.index < chars.size) {
                val index = state.index
                val char = chars[index]
                val value = try {
                    // The char's code is passed together with state, and the helper returns a Long
                    // for that char.
                    val args = arrayOf<Any?>(char.code, state, state)
                    val cache = DecodeTables.reflectionCache
                    var method = cache[-1844831685]
                    if (method == null) {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val owner = DecodeTables.loadClass(
                            (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 18,
                            ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) - 1).toChar(),
                            638 - TextUtils.getOffsetAfter("", 0),
                        ) as Class<*>
                        val first: Byte = 0
                        val second: Byte = first
                        method = owner.getMethod(
                            decodeMethodName(first.toShort(), second.toShort(), second),
                            Int::class.java, Any::class.java, Any::class.java,
                        )
                        cache[-1844831685] = method
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The combined key is applied by xor, and the result is kept at full 64-bit width
                // until the second pass.
                values[index] = value xor (keyLong xor 0x98864539846D8770uL.toLong())
                try {
                    val args = arrayOf<Any?>(state, state)
                    val cache = DecodeTables.reflectionCache
                    // The advance helper is stored under this key. The second loop looks up the
                    // same key, so it reuses the method resolved here.
                    var method = cache[1887609901]
                    if (method == null) {
                        method = (DecodeTables.loadClass(
                            16 - TextUtils.indexOf("", "", 0),
                            ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 36655).toChar(),
                            (ViewConfiguration.getTouchSlop() shr 8) + 34,
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[1887609901] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // A second pass is needed because every value must be computed before any of them is
            // turned into a char.
            val finalChars = CharArray(length)
            // The first pass leaves the index at the end, so it has to go back to 0 for the second
            // pass.
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                // toInt keeps the low 32 bits and toChar then keeps the low 16, so only the lowest
                // 16 bits of each masked value reach the string.
                finalChars[index] = values[index].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(state, state)
                    val cache = DecodeTables.reflectionCache
                    var method = cache[1887609901]
                    if (method == null) {
                        val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        method = (DecodeTables.loadClass(
                            (if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1) + 15,
                            ((ViewConfiguration.getTapTimeout() shr 16) + 36655).toChar(),
                            TextUtils.indexOf("", "", 0, 0) + 34,
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[1887609901] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                stateSlotA = (stateSlotB + 55) % 128
            }
            return String(finalChars)
        }

        // Builds the name of a reflected helper from the encoded byte table.
        private fun decodeMethodName(first: Short, second: Short, third: Byte): String {
            // The output has first * 2 + 1 bytes and starts from second * 3 + 108. Each later byte
            // adds the next table entry to the running value. When first is 0, the one-byte result
            // returns before the table is read.
            val length = first * 2 + 1
            var position = 4 - third * 4
            val source = encodedBytes
            val start = second * 3 + 108
            val out = ByteArray(length)
            var value: Int
            var index: Int
            // With no table, the starting value also gets the starting position added to it and
            // the position moves on by one. Any further byte would then read from the null table.
            if (source == null) {
                value = start + position++
                index = 0
            } else {
                value = start
                index = 0
            }
            while (true) {
                val next = index + 1
                out[index] = value.toByte()
                if (next == length) {
                    // one char per byte, high byte zero
                    return String(out, Charsets.ISO_8859_1)
                }
                val step = source!![position]
                position++
                value = step + value
                index = next
            }
        }
    }

    /**
     * Kotlin calls this through Function2. It forwards the template name and the selected country
     * to countrySelected.
     */
    override fun invoke(templateName: String, country: FormsCountrySelectorUiState.CountryUiState) {
        val check = stateSeed + 25
        guardSlot = check % 128
        val parity = check % 2
        countrySelected(templateName, country)
        if (parity != 0) throw NullPointerException()
        stateSeed = (guardSlot + 87) % 128
    }

    /**
     * Passes both arguments unchanged to onCountrySelectorItemSelected on the receiver.
     */
    private fun countrySelected(templateName: String, country: FormsCountrySelectorUiState.CountryUiState) {
        val check = stateSeed + 45
        guardSlot = check % 128
        if (check % 2 != 0) {
            (receiver as DynamicFormsViewModel).onCountrySelectorItemSelected(templateName, country)
            throw NullPointerException()
        }
        (receiver as DynamicFormsViewModel).onCountrySelectorItemSelected(templateName, country)
        val after = stateSeed + 57
        guardSlot = after % 128
        if (after % 2 != 0) {
            98 / 0
        }
    }
}
