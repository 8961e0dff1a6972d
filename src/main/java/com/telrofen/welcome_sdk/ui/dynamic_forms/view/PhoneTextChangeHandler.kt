/*
 * Adapts a DynamicFormsViewModel into a two-argument Kotlin function: invoke passes a template
 * name and phone value to onPhoneInputTextChanged on the bound receiver. The function reference's
 * name and signature come from firstName and secondName, which run FormFieldName during
 * construction. FormFieldName turns encodedInts into round keys through a reflected method. It
 * then runs each pair of ints through sixteen Feistel-style rounds using BlockCipher helpers and
 * reflected methods, writing four chars per pair. Counters in the companion are shared by all
 * instances.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.DynamicFormsViewModel
import com.reflect.decode.BlockCipher
import com.reflect.decode.tables.ReflectionCache
import java.lang.reflect.Method
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.math.sign

internal class PhoneTextChangeHandler(viewModel: Any?) : Function2<String, String, Unit>,
    FunctionReferenceImpl(2, viewModel, DynamicFormsViewModel::class.java, PhoneTextChangeHandler.firstName(), PhoneTextChangeHandler.secondName(), 0) {

    /**
     * seedB and seedA are stepped before and after the view-model call. The phone value is passed
     * through unchanged.
     */
    private fun notifyPhoneTextChanged(templateName: String, phoneValue: String) {
        seedB = (seedA + 13) % 128
        (receiver as DynamicFormsViewModel).onPhoneInputTextChanged(
            templateName,
            phoneValue
        )
        seedA = (seedB + 9) % 128
    }

    override fun invoke(templateName: String, phoneValue: String) {
        // Example: with seedB at its initial 1, step is 56 and seedA becomes 56.
        // notifyPhoneTextChanged sets seedB to 69 and seedA to 78, and seedB ends at 89.
        val step: Int = (seedB + 55)
        seedA = (step % 128)
        val parity: Int = (step % 2)
        notifyPhoneTextChanged(templateName, phoneValue)
        if (parity != 0) {
            throw NullPointerException()
        }
        seedB = (seedA + 11) % 128
    }

    companion object {
        /**
         * Byte table read by decodeMethodName; FormFieldName also passes its size there as
         * valueSeed.
         */
        private var encodedKeyBytes: ByteArray? = byteArrayOf()
        private var keyOffset: Int = 209
        private var flagIndex: Int = 0
        private var flagStep: Int = 1
        private var seedA: Int = 0
        private var seedB: Int = 1
        /**
         * Key words that FormFieldName runs through a reflected method and copies into its
         * round-key array.
         */
        private var encodedInts: IntArray? = intArrayOf()

        /**
         * Supplies the name argument. FormFieldName gets the encoded blocks and the output length,
         * and its result is interned.
         */
        private fun `firstName`(): String {
            val encoded: IntArray = intArrayOf()
            val length: Int = AndroidCharacter.getMirror('0').code - 25
            val out = arrayOfNulls<Any>(1)
            FormFieldName(encoded, length, out)
            return (out[0] as String).intern()
        }

        /**
         * Supplies the signature argument. The sign of elapsedRealtimeNanos() shifts the length by
         * -1, 0 or 1.
         */
        private fun `secondName`(): String {
            val encoded: IntArray = intArrayOf()
            val length: Int = SystemClock.elapsedRealtimeNanos().sign + 61
            val out = arrayOfNulls<Any>(1)
            FormFieldName(encoded, length, out)
            return (out[0] as String).intern()
        }

        // Rebuilds a string by running the encoded blocks through the key schedule.
        private fun `FormFieldName`(encoded: IntArray, length: Int, out: Array<Any?>) {
            // cipher holds the two 32-bit halves and the block offset that the reflected round and
            // step methods receive. result holds two chars per input int.
            val cipher: BlockCipher = BlockCipher()
            val chars: CharArray = CharArray(4)
            val result: CharArray = CharArray(encoded.size * 2)
            // Each key goes through a reflected single-int method cached under one key. Afterwards
            // only the size of keys is used, to set how many round keys are copied.
            var keys = encodedInts
            val intType = Int::class.javaPrimitiveType
            if (keys != null) {
                val size = keys.size
                val decodedKeys = IntArray(size)
                for (index in 0 until size) {
                    val key = keys[index]
                    decodedKeys[index] = try {
                        val args = arrayOf<Any?>(key)
                        val cache = ReflectionCache.methodCache
                        var method = cache[1982192932]
                        if (method == null) {
                            val decoderClass = ReflectionCache.resolveClass(
                                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 19,
                                (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                                ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 638
                            ) as Class<*>
                            method = decoderClass.getMethod(decodeMethodName(0, 0, encodedKeyBytes!!.size.toByte()), intType)
                            cache[1982192932] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                keys = decodedKeys
            }
            val keyCount = keys!!.size
            val roundKeys = IntArray(keyCount)
            // The same per-word decoding runs again on encodedInts, and these values are the ones
            // copied into roundKeys.
            var source = encodedInts
            if (source != null) {
                val counter = flagIndex + 99
                flagStep = counter % 128
                val decodedKeys: IntArray
                val size: Int
                if (counter % 2 == 0) {
                    size = source.size
                    decodedKeys = IntArray(size)
                } else {
                    size = source.size
                    decodedKeys = IntArray(size)
                }
                for (index in 0 until size) {
                    val key = source[index]
                    decodedKeys[index] = try {
                        val args = arrayOf<Any?>(key)
                        val cache = ReflectionCache.methodCache
                        var method = cache[1982192932]
                        if (method == null) {
                            val decoderClass = ReflectionCache.resolveClass(
                                19 - TextUtils.getOffsetAfter("", 0),
                                (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                                TextUtils.indexOf("", '0', 0) + 639
                            ) as Class<*>
                            method = decoderClass.getMethod(decodeMethodName(0, 0, encodedKeyBytes!!.size.toByte()), intType)
                            cache[1982192932] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                flagStep = (flagIndex + 57) % 128
                source = decodedKeys
            }
            // keys and source both come from encodedInts, so their sizes match. The rounds read
            // indices 0 through 17, so at least 18 keys are needed.
            System.arraycopy(source, 0, roundKeys, 0, keyCount)
            cipher.offset = 0
            // This method only ever sets cipher.offset to 0. The loop ends when offset reaches
            // encoded.size, which depends on the reflected step call at the end of each pass; the
            // first length chars then become the result.
            while (true) {
                val offset = cipher.offset
                if (offset >= encoded.size) {
                    out[0] = String(result, 0, length)
                    return
                }
                flagStep = (flagIndex + 121) % 128
                val first = encoded[offset]
                // Each int is split into high and low 16-bit chars and recombined into left and
                // right. For example, 0x00410042 yields 'A' and 'B'.
                chars[0] = (first shr 16).toChar()
                chars[1] = first.toChar()
                chars[2] = (encoded[offset + 1] shr 16).toChar()
                chars[3] = encoded[offset + 1].toChar()
                cipher.left = (chars[0].code shl 16) + chars[1].code
                cipher.right = (chars[2].code shl 16) + chars[3].code
                // permuteKeys runs on roundKeys before and after every block, so the key order
                // depends on how many blocks came before.
                BlockCipher.permuteKeys(roundKeys)
                // Each round xors left with its key, mixes it, gets the new right half by
                // reflection, then moves right into left.
                for (round in 0 until 16) {
                    cipher.left = cipher.left xor roundKeys[round]
                    val mixed = BlockCipher.mixWord(cipher.left)
                    val next: Int = try {
                        val args = arrayOf<Any?>(cipher, mixed, cipher, cipher)
                        val cache = ReflectionCache.methodCache
                        var method = cache[182168448]
                        if (method == null) {
                            val roundClass = ReflectionCache.resolveClass(
                                19 - (ViewConfiguration.getPressedStateDuration() shr 16),
                                ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 3504).toChar(),
                                ExpandableListView.getPackedPositionType(0L) + 1151
                            ) as Class<*>
                            method = roundClass.getMethod(decodeMethodName(0, 0, 0), Any::class.java, intType, Any::class.java, Any::class.java)
                            cache[182168448] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    cipher.left = cipher.right
                    cipher.right = next
                }
                // The last round's swap is undone, then the halves are xored with roundKeys[16]
                // and roundKeys[17].
                val left = cipher.left
                val right = cipher.right
                cipher.left = right
                cipher.right = left
                val newRight = left xor roundKeys[16]
                cipher.right = newRight
                val newLeft = right xor roundKeys[17]
                cipher.left = newLeft
                chars[0] = (newLeft ushr 16).toChar()
                chars[1] = newLeft.toChar()
                chars[2] = (newRight ushr 16).toChar()
                chars[3] = newRight.toChar()
                BlockCipher.permuteKeys(roundKeys)
                // Output goes to result from position * 2, so a pass at offset 2 fills indices 4
                // to 7.
                val position = cipher.offset
                result[position * 2] = chars[0]
                result[position * 2 + 1] = chars[1]
                result[position * 2 + 2] = chars[2]
                result[position * 2 + 3] = chars[3]
                try {
                    val args = arrayOf<Any?>(cipher, cipher)
                    val cache = ReflectionCache.methodCache
                    var method = cache[-1707687609]
                    if (method == null) {
                        val classIndex = 18 - View.getDefaultSize(0, 0)
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val stepClass = ReflectionCache.resolveClass(
                            classIndex,
                            (packedPositionForChild.sign + 1).toChar(),
                            581 - TextUtils.lastIndexOf("", '0')
                        ) as Class<*>
                        method = stepClass.getMethod(decodeMethodName(0, 0, 1), Any::class.java, Any::class.java)
                        cache[-1707687609] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                flagStep = (flagIndex + 115) % 128
            }
        }

        /**
         * Builds a byte string of length 1 - 3 * lengthSeed, read as ISO-8859-1 and used as a
         * getMethod name. It starts at 71 - valueSeed and adds bytes of encodedKeyBytes from
         * position 4 - 2 * tableIndex. With lengthSeed 0, as at every call here, one byte is
         * written and returned before the table is read.
         */
        private fun decodeMethodName(lengthSeed: Int, tableIndex: Short, valueSeed: Byte): String {
            val table = encodedKeyBytes
            var value = 71 - valueSeed
            var position = 4 - tableIndex * 2
            val lengthFactor = lengthSeed * 3
            val result = ByteArray(1 - lengthFactor)
            val last = 0 - lengthFactor
            var index: Int
            // With no table, the start value is replaced by position plus last, and position moves
            // on by one.
            if (table == null) {
                val previous = position
                index = 0
                position++
                value = previous + last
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
                value += step
            }
        }
    }
}
