/*
 * Gets a result flow for a stored account value and holds two private helpers that rebuild text.
 * collectFlow reads the decrypted value from SecurePrefs and passes it to
 * WelcomeApiClient.fetchAccount. decodeString builds a string from a byte table as a running sum.
 * decodeText walks the cipher text one character at a time, driven by a DecodeState and by
 * reflective methods cached in ReflectionCache. It XORs each cipher character with a state
 * character and a constant derived from the seed fields.
 */
package com.telrofen.welcome_sdk.ui.qes

import android.graphics.ImageFormat
import android.os.Process
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.data.local.SecurePrefs
import com.telrofen.welcome_sdk.data.remote.ApiResult
import com.telrofen.welcome_sdk.data.remote.WelcomeApiClient
import com.telrofen.welcome_sdk.data.remote.beans.PageResult
import com.textcrypt.runtime.DecodeState
import com.textcrypt.runtime.cache.ReflectionCache
import java.lang.reflect.Method
import kotlin.math.sign
import kotlinx.coroutines.flow.Flow

/**
 * Requests the QES result flow from the remote client, using the value kept in local storage.
 */
internal class QesFlowLoader {

    /**
     * The stored value is read once per call, before the flow is created, so each call picks up
     * whatever SecurePrefs holds at that moment.
     */
    suspend fun collectFlow(): Flow<ApiResult<PageResult>> {
        val account = SecurePrefs.readDecrypted()
        return WelcomeApiClient.fetchAccount(account)
    }

    companion object {
        /**
         * The table is empty, so any read from it throws; only calls whose computed size is 1
         * return before the loop reads the table.
         */
        private val codeTable: ByteArray? = ByteArray(0)
        private val codeTableMarker = 76
        /**
         * These two counters feed each other modulo 128, so both always stay within 0..127.
         */
        private var decodeCounterA = 0
        private var decodeCounterB = 1
        /**
         * These seeds are combined with XOR_MASK to form the constant that decodeText XORs into
         * every output character.
         */
        private val seedLong = -7205865823523943124L
        private val seedInt = 1180132952
        private val seedChar = '\u6658'

        // 0xe421449f46576658 as a signed long
        private const val XOR_MASK = -0x1bdebb60b9a899a8L

        /** Builds a string from the code table, starting at the given offsets. */
        @JvmStatic
        private fun decodeString(start: Byte, lengthSeed: Int, seed: Short): String {
            // Each byte after the first is the previous value plus the next table byte, truncated
            // to 8 bits when stored.
            var value = seed * 3 + 66
            var index = start + 4
            val table = codeTable
            // The size grows in steps of four, for example lengthSeed 0 gives 1 byte and
            // lengthSeed 2 gives 9.
            val size = lengthSeed * 4 + 1
            val buffer = ByteArray(size)
            if (table == null) {
                value = index + value
            }
            var position = 0
            while (true) {
                // The index is incremented before the table read, so the first byte read comes
                // from start + 5.
                index++
                buffer[position] = value.toByte()
                if (++position == size) {
                    // each byte becomes one char with a zero high byte
                    return String(buffer, Charsets.ISO_8859_1)
                }
                value += table!![index]
            }
        }

        /** Decodes [cipherText] with the given key material and stores the result in out[0]. */
        @JvmStatic
        private fun decodeText(encoded: String?, seed: Char, keyText: String?, offset: Int, cipherText: String?, out: Array<Any?>) {
            // The second counter is updated only when cipher text is present.
            decodeCounterA = (decodeCounterB + 23) % 128
            val cipher = if (cipherText != null) {
                cipherText.toCharArray().also { decodeCounterB = (decodeCounterA + 1) % 128 }
            } else {
                null
            }
            val keyChars = keyText?.toCharArray()
            val encodedChars = encoded?.toCharArray()
            val state = DecodeState()
            // The working copies keep the caller's strings unchanged; a null encoded or key string
            // throws here, and a null cipher text throws at the output allocation.
            val sEncoded = CharArray(encodedChars!!.size)
            val sKey = CharArray(keyChars!!.size)
            System.arraycopy(encodedChars, 0, sEncoded, 0, encodedChars.size)
            System.arraycopy(keyChars, 0, sKey, 0, keyChars.size)

            // Only the first encoded character is mixed with the seed, and only the third key
            // character is shifted, so the key needs at least three characters.
            sEncoded[0] = (sEncoded[0].code xor seed.code).toChar()
            sKey[2] = sKey[2] + offset

            val output = CharArray(cipher!!.size)
            state.label = 0
            // state.label is the output position and advances only at the end of a successful
            // step, so the reflective calls see the current position through state.
            while (state.label < cipher.size) {
                try {
                    // Each method is resolved once per cache key and then reused by later steps
                    // and later calls.
                    val cache = ReflectionCache.methodCache
                    var firstMethod = cache[-825059902]
                    if (firstMethod == null) {
                        val cls = ReflectionCache.resolveClass(
                            18 - View.combineMeasuredStates(0, 0),
                            (ExpandableListView.getPackedPositionForGroup(0).sign + 27884).toChar(),
                            546 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                        ) as Class<*>
                        firstMethod = cls.getMethod(decodeString((-1).toByte(), 0, 18.toShort()), Any::class.java)
                        cache[-825059902] = firstMethod
                    }
                    // The result indexes sKey, so it must stay within the key's length.
                    val keyIndex = (firstMethod as Method).invoke(null, state) as Int

                    var secondMethod = cache[793057651]
                    if (secondMethod == null) {
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val cls = ReflectionCache.resolveClass(
                            21 - threadTime.compareTo(-1L),
                            (MotionEvent.axisFromString("") + 1).toChar(),
                            1112 - SystemClock.elapsedRealtime().sign
                        ) as Class<*>
                        secondMethod = cls.getMethod(decodeString((-1).toByte(), 0, 17.toShort()), Any::class.java)
                        cache[793057651] = secondMethod
                    }
                    val swapIndex = (secondMethod as Method).invoke(null, state) as Int

                    // The encoded characters are used cyclically by position modulo 4.
                    val mixed = sEncoded[state.label % 4].code * 32718
                    val keyChar = sKey[keyIndex]
                    val mixArgs = arrayOf<Any?>(state, mixed, keyChar.code)
                    var thirdMethod = cache[-127784154]
                    val intType = Int::class.java
                    if (thirdMethod == null) {
                        thirdMethod = (ReflectionCache.resolveClass(
                            KeyEvent.getModifierMetaStateMask().toByte() + 18,
                            (34565 - View.combineMeasuredStates(0, 0)).toChar(),
                            ImageFormat.getBitsPerPixel(0) + 68
                        ) as Class<*>).getMethod("", Any::class.java, intType, intType)
                        cache[-127784154] = thirdMethod
                    }
                    (thirdMethod as Method).invoke(null, *mixArgs)

                    // The third call's return value is discarded.
                    val swapMixed = sEncoded[swapIndex].code * 32718
                    val swapKeyChar = sKey[keyIndex]
                    val swapArgs = arrayOf<Any?>(swapMixed, swapKeyChar.code)
                    var fourthMethod = cache[1811629050]
                    if (fourthMethod == null) {
                        val cls = ReflectionCache.resolveClass(
                            19 - (ViewConfiguration.getEdgeSlop() shr 16),
                            View.resolveSize(0, 0).toChar(),
                            750 - (Process.myTid() shr 22)
                        ) as Class<*>
                        fourthMethod = cls.getMethod(decodeString((-1).toByte(), 0, 0.toShort()), intType, intType)
                        cache[1811629050] = fourthMethod
                    }
                    val swapChar = (fourthMethod as Method).invoke(null, *swapArgs) as Char

                    // Writing back at swapIndex changes both working arrays, so later steps depend
                    // on every earlier step in order.
                    sKey[swapIndex] = swapChar
                    val stateChar = state.value
                    sEncoded[swapIndex] = stateChar

                    val position = state.label
                    // For example, if the state character and the cipher character are equal, the
                    // output is just the seed constant truncated to 16 bits; otherwise their XOR
                    // is combined with it.
                    output[position] = ((stateChar.code xor cipher[position].code).toLong()
                        xor (seedLong xor XOR_MASK)
                        xor (seedInt.toLong() xor XOR_MASK).toInt().toLong()
                        xor (seedChar.code.toLong() xor XOR_MASK).toInt().toChar().code.toLong())
                        .toInt().toChar()
                    state.label = position + 1
                } catch (e: Throwable) {
                    // unwrap exceptions raised inside reflective calls
                    throw e.cause ?: e
                }
            }
            // The caller's array must have at least one slot; if any step throws, nothing is
            // written to it.
            out[0] = String(output)
        }
    }
}
