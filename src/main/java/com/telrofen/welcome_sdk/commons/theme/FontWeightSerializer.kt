/*
 * Converts Compose FontWeight values to and from a string key for kotlinx.serialization, using
 * ThemeTypographyWeights.keyOf to write and weightOf to read. The init block loads the name and
 * key tables, then derives the descriptor's serial name with decryptDescriptorName. That method
 * maps the key table through a reflective call and passes each pair of input ints through a
 * sixteen-round Feistel network. deserialize reaches decodeWeight through dispatch, serialize
 * calls encodeWeight directly, and all entry points rewrite the shared guardCounter and
 * guardToggle values modulo 128.
 */
package com.telrofen.welcome_sdk.commons.theme

import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.ui.text.font.FontWeight
import com.guard.strings.BlockCipher
import com.guard.strings.reflect.DecodeTables
import java.lang.reflect.Method
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes a [FontWeight] as its string name.
 */
object FontWeightSerializer : KSerializer<FontWeight> {
    /**
     * Read by decodeName; its size also supplies one of the name arguments for the round-function
     * lookup.
     */
    private var nameBytes: ByteArray? = null
    private var nameKey = 0
    /**
     * decryptDescriptorName maps each entry through a reflective int-to-int call. The cipher reads
     * round keys up to index 17, so the mapped table needs at least 18 entries.
     */
    private var keyTable: IntArray? = null
    /**
     * Rewritten modulo 128 inside decryptDescriptorName only.
     */
    private var decodeCounter = 0
    private var decodeToggle = 0
    /**
     * Each entry point sets one value of this pair from the other plus a constant, modulo 128, so
     * the values depend on the order of earlier calls.
     */
    private var guardCounter = 0
    private var guardToggle = 0
    /**
     * Created once in init and returned by descriptor, so formats encode the value as a plain
     * string.
     */
    private val primitiveDescriptor: SerialDescriptor

    init {
        initNameBytes()
        decodeCounter = 0
        decodeToggle = 1
        guardCounter = 0
        guardToggle = 1
        // Must run before decryptDescriptorName, which dereferences the mapped keyTable with !!
        // and would otherwise throw NullPointerException.
        initKeyTable()
        val data = intArrayOf()
        val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
        // The length is 9 plus the sign of the timeout: 8 if it is negative, 9 if zero and 10 if
        // positive. It caps how many decrypted chars form the name.
        val length = (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 9
        val out = arrayOfNulls<Any>(1)
        // The name comes back in out[0], and the next line casts it to String.
        decryptDescriptorName(data, length, out)
        primitiveDescriptor = PrimitiveSerialDescriptor((out[0] as String).intern(), PrimitiveKind.STRING)
        guardToggle = (guardCounter + 31) % 128
    }

    /**
     * Forwards args to decodeWeight, which casts element 0 to Decoder.
     */
    @JvmStatic
    fun dispatch(args: Array<Any?>, key: Int, keyNegated: Int, timestamp: Int): Any? {
        return decodeWeight(args)
    }

    override fun deserialize(decoder: Decoder): FontWeight {
        guardCounter = (guardToggle + 67) % 128
        // The cast holds because decodeWeight returns the FontWeight produced by weightOf.
        val weight = dispatch(arrayOf(decoder), -924449562, 924449562, System.currentTimeMillis().toInt()) as FontWeight
        val i = guardCounter + 31
        guardToggle = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        return weight
    }

    override fun serialize(encoder: Encoder, value: FontWeight) {
        guardCounter = (guardToggle + 17) % 128
        // Writes the key from ThemeTypographyWeights.keyOf as a single string.
        encodeWeight(encoder, value)
        guardCounter = (guardToggle + 85) % 128
    }

    override val descriptor: SerialDescriptor
        get() {
            val i = (guardCounter + 29) % 128
            guardToggle = i
            val result = primitiveDescriptor
            val i1 = i + 73
            guardCounter = i1 % 128
            if (i1 % 2 != 0) {
                throw NullPointerException()
            }
            return result
        }

    private fun encodeWeight(encoder: Encoder, weight: FontWeight) {
        val i = guardCounter + 25
        guardToggle = i % 128
        if (i % 2 == 0) {
            encoder.encodeString(ThemeTypographyWeights.keyOf(weight))
            throw NullPointerException()
        }
        encoder.encodeString(ThemeTypographyWeights.keyOf(weight))
        guardCounter = (guardToggle + 59) % 128
    }

    private fun decodeWeight(args: Array<Any?>): Any {
        val decoder = args[0] as Decoder
        guardCounter = (guardToggle + 39) % 128
        // A round trip works only if weightOf maps every key that keyOf produces back to an equal
        // FontWeight.
        val weight = ThemeTypographyWeights.weightOf(decoder.decodeString())
        val i = guardCounter + 55
        guardToggle = i % 128
        if (i % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return weight
    }

    /** Decrypts the serial name of the descriptor into `out[0]`. */
    private fun decryptDescriptorName(data: IntArray, length: Int, out: Array<Any?>) {
        // cipher holds the two 32-bit halves and the block index, and it is passed to the
        // reflective round and step calls.
        val cipher = BlockCipher()
        val block = CharArray(4)
        // Holds two chars per input int, because each 32-bit int splits into two 16-bit chars.
        val chars = CharArray(data.size * 2)
        val intType = Int::class.javaPrimitiveType
        // This first mapping pass only sets keyCount, the size of roundKeys; the key values
        // actually used come from the second pass.
        var keys = keyTable
        if (keys != null) {
            val i1 = decodeCounter + 41
            decodeToggle = i1 % 128
            val size = keys.size
            val transformed = IntArray(size)
            var i2 = if (i1 % 2 == 0) 1 else 0
            while (i2 < size) {
                val key = keys[i2]
                val value = try {
                    val args = arrayOf<Any?>(key)
                    val cache = DecodeTables.methodCache
                    var method = cache[1982192932]
                    if (method == null) {
                        val loaded = DecodeTables.loadClass(
                            19 - ((Process.getThreadPriority(0) + 20) shr 6),
                            Drawable.resolveOpacity(0, 0).toChar(),
                            638 - ExpandableListView.getPackedPositionType(0L)
                        ) as Class<*>
                        val first: Byte = 0
                        val second: Byte = first
                        method = loaded.getMethod(decodeName(first.toShort(), second.toShort(), second.toInt()), intType)
                        cache[1982192932] = method
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                transformed[i2] = value
                i2++
            }
            keys = transformed
        }
        val keyCount = keys!!.size
        val roundKeys = IntArray(keyCount)
        // The second pass maps the unchanged keyTable again. Its result is copied into roundKeys,
        // and both passes have the same size because they read the same table.
        var sourceKeys = keyTable
        if (sourceKeys != null) {
            val i1 = decodeCounter + 57
            decodeToggle = i1 % 128
            val size = sourceKeys.size
            val transformed = IntArray(size)
            for (i2 in 0 until size) {
                val key = sourceKeys[i2]
                val value = try {
                    val args = arrayOf<Any?>(key)
                    val cache = DecodeTables.methodCache
                    var method = cache[1982192932]
                    if (method == null) {
                        val loaded = DecodeTables.loadClass(
                            18 - TextUtils.lastIndexOf("", '0'),
                            (Process.myTid() shr 22).toChar(),
                            TextUtils.getOffsetAfter("", 0) + 638
                        ) as Class<*>
                        val first: Byte = 0
                        val second: Byte = first
                        method = loaded.getMethod(decodeName(first.toShort(), second.toShort(), second.toInt()), intType)
                        cache[1982192932] = method
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                transformed[i2] = value
            }
            sourceKeys = transformed
        }
        System.arraycopy(sourceKeys!!, 0, roundKeys, 0, keyCount)
        cipher.index = 0
        // Each block uses two ints, data[position] and data[position + 1], so data needs an even
        // length. cipher.index moves only through the reflective step call at the end of the
        // block.
        while (cipher.index < data.size) {
            val position = cipher.index
            val word = data[position]
            // Splits each int into its high and low 16 bits and joins them again; for example,
            // 0x12345678 gives chars 0x1234 and 0x5678 and rebuilds 0x12345678.
            block[0] = (word shr 16).toChar()
            block[1] = word.toChar()
            block[2] = (data[position + 1] shr 16).toChar()
            block[3] = data[position + 1].toChar()
            cipher.left = (block[0].code shl 16) + block[1].code
            cipher.right = (block[2].code shl 16) + block[3].code
            // prepareKeys is applied to roundKeys before the rounds of each block and again after
            // them.
            BlockCipher.prepareKeys(roundKeys)
            decodeToggle = (decodeCounter + 45) % 128
            // In each round, left is XORed with its round key and scrambled. The reflective round
            // call turns that into the new right half, and the halves then swap.
            for (round in 0 until 16) {
                cipher.left = cipher.left xor roundKeys[round]
                val scrambled = BlockCipher.scramble(cipher.left)
                val next = try {
                    val args = arrayOf<Any?>(cipher, scrambled, cipher, cipher)
                    val cache = DecodeTables.methodCache
                    var method = cache[182168448]
                    if (method == null) {
                        val loaded = DecodeTables.loadClass(
                            View.getDefaultSize(0, 0) + 19,
                            (3504 - View.getDefaultSize(0, 0)).toChar(),
                            1151 - View.MeasureSpec.getSize(0)
                        ) as Class<*>
                        val size = nameBytes!!.size.toByte()
                        method = loaded.getMethod(
                            decodeName(0.toShort(), size.toShort(), (size - 4).toByte().toInt()),
                            Any::class.java, intType, Any::class.java, Any::class.java
                        )
                        cache[182168448] = method
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                cipher.left = cipher.right
                cipher.right = next
            }
            // After the rounds the last swap is undone. Then right becomes the old left XOR
            // roundKeys[16], and left becomes the old right XOR roundKeys[17].
            val previousLeft = cipher.left
            cipher.left = cipher.right
            val swappedLeft = cipher.left
            cipher.right = previousLeft
            val right = previousLeft xor roundKeys[16]
            cipher.right = right
            val left = swappedLeft xor roundKeys[17]
            cipher.left = left
            // ushr keeps the high halves free of sign extension, and toChar keeps the low 16 bits.
            block[0] = (left ushr 16).toChar()
            block[1] = left.toChar()
            block[2] = (right ushr 16).toChar()
            block[3] = right.toChar()
            BlockCipher.prepareKeys(roundKeys)
            val index = cipher.index
            // Writes four chars starting at index * 2, so blocks fill chars without gaps as long
            // as the step call raises index by two per block.
            chars[index * 2] = block[0]
            chars[index * 2 + 1] = block[1]
            chars[index * 2 + 2] = block[2]
            chars[index * 2 + 3] = block[3]
            try {
                val args = arrayOf<Any?>(cipher, cipher)
                val cache = DecodeTables.methodCache
                var method = cache[-1707687609]
                if (method == null) {
                    val first = ExpandableListView.getPackedPositionChild(0L) + 19
                    val second = (TextUtils.indexOf("", '0', 0) + 1).toChar()
                    val minVolume = AudioTrack.getMinVolume()
                    val loaded = DecodeTables.loadClass(
                        first, second,
                        582 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                    ) as Class<*>
                    val start: Byte = 0
                    val end = (start + 3).toByte()
                    method = loaded.getMethod(decodeName(start.toShort(), end.toShort(), (end - 3).toByte().toInt()), Any::class.java, Any::class.java)
                    cache[-1707687609] = method
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Only the first length chars become the name. length must not exceed chars.size, or the
        // String constructor throws IndexOutOfBoundsException.
        out[0] = String(chars, 0, length)
    }

    internal fun initKeyTable() {
        keyTable = intArrayOf()
    }

    private fun decode(decoder: Decoder): FontWeight {
        return dispatch(arrayOf(decoder), -924449562, 924449562, System.currentTimeMillis().toInt()) as FontWeight
    }

    /**
     * Builds 1 - i*4 bytes. It starts from s1 + 67 and subtracts nameBytes[pos] for each later
     * byte, with pos starting at 3 - s*2 and incremented before each read. For example, i = -2
     * gives 9 bytes, each mapped to one char through ISO_8859_1.
     */
    private fun decodeName(s: Short, s1: Short, i: Int): String {
        val bytes = nameBytes
        val size = 1 - i * 4
        var value = s1 + 67
        var pos = 3 - s * 2
        val result = ByteArray(size)
        var index: Int
        // With a null table the start value becomes size minus value. Later bytes still read the
        // table through !!, so a null table works only for a one-byte result.
        if (bytes == null) {
            value = -value + size
            index = 0
        } else {
            index = 0
        }
        while (true) {
            pos++
            val next = index + 1
            result[index] = value.toByte()
            if (next == size) {
                return String(result, Charsets.ISO_8859_1)
            }
            value = -bytes!![pos] + value
            index = next
        }
    }

    internal fun initNameBytes() {
        nameBytes = byteArrayOf()
        nameKey = 213
    }
}
