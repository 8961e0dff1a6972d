/*
 * Converts DisplayMode values to and from a single string for kotlinx.serialization: the constant
 * name is written in lowercase and read back by uppercasing it and looking it up with valueOf. The
 * init block fills the byte and char tables first, then builds the descriptor's serial name with
 * decryptDescriptorName. That method resolves its helper methods reflectively through DecodeTables
 * and reuses them from its shared method cache. serialize reaches encodeEntry through dispatch,
 * deserialize calls decodeMode, and each entry point rewrites the shared guardCounter and
 * guardToggle values modulo 128.
 */
package com.telrofen.welcome_sdk.commons.theme

import android.graphics.Color
import android.graphics.ImageFormat
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.guard.strings.IndexHolder
import com.guard.strings.reflect.DecodeTables
import com.telrofen.welcome_sdk.DisplayMode
import java.lang.reflect.Method
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes a [DisplayMode] as its lowercase name.
 */
object DisplayModeSerializer : KSerializer<DisplayMode> {
    /**
     * Table read by decodeName, which subtracts successive entries from a running value to build
     * each character of a reflective method name; filled by initNameBytes.
     */
    private var nameBytes: ByteArray? = null
    private var nameKey = 0
    /**
     * Passed unchanged to the per-character mixing call in decryptDescriptorName; set by
     * initCharData.
     */
    private var cipherSeed = 0L
    /**
     * decryptDescriptorName reads length entries from this array beginning at start, so it must
     * hold at least start + length chars.
     */
    private var encodedChars: CharArray? = null
    /**
     * Rewritten modulo 128 inside decryptDescriptorName only.
     */
    private var decodeCounter = 0
    private var decodeToggle = 0
    /**
     * Each entry point sets one value of this pair from the other plus a constant, modulo 128, so
     * the stored values depend on the order of earlier calls.
     */
    private var guardCounter = 0
    private var guardToggle = 0
    /**
     * Created once in init and returned by descriptor; its STRING kind tells formats to encode the
     * value as a plain string.
     */
    private val primitiveDescriptor: SerialDescriptor

    init {
        // Must run before decryptDescriptorName, because decodeName reads nameBytes while
        // resolving method names.
        initNameBytes()
        decodeCounter = 0
        decodeToggle = 1
        guardCounter = 0
        guardToggle = 1
        // Must also run first: decryptDescriptorName dereferences encodedChars with !! and reads
        // cipherSeed, so calling it earlier would throw NullPointerException.
        initCharData()
        val start = TextUtils.getTrimmedLength("")
        val length = 11 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
        val key = KeyEvent.keyCodeFromString("").toChar()
        val out = arrayOfNulls<Any>(1)
        // The result comes back through the one-slot out array; the cast on the next line relies
        // on out[0] holding a String.
        decryptDescriptorName(start, length, key, out)
        // intern returns the canonical pooled instance of the name string.
        primitiveDescriptor = PrimitiveSerialDescriptor((out[0] as String).intern(), PrimitiveKind.STRING)
        val i1 = guardToggle + 29
        guardCounter = i1 % 128
        if (i1 % 2 != 0) {
            throw NullPointerException()
        }
    }

    @JvmStatic
    fun dispatch(args: Array<Any?>, key: Int, keyNegated: Int, timestamp: Int): Any? {
        return encodeEntry(args)
    }

    /**
     * Unknown or mismatched names fail in decodeMode, as described there.
     */
    override fun deserialize(decoder: Decoder): DisplayMode {
        val i = guardCounter + 69
        guardToggle = i % 128
        if (i % 2 == 0) {
            decodeMode(decoder)
            throw NullPointerException()
        }
        return decodeMode(decoder)
    }

    override fun serialize(encoder: Encoder, value: DisplayMode) {
        guardCounter = (guardToggle + 55) % 128
        // The order of the array is fixed: encodeEntry casts index 0 to Encoder and index 1 to
        // DisplayMode.
        dispatch(arrayOf(encoder, value), -2058026208, 2058026208, System.currentTimeMillis().toInt())
        guardCounter = (guardToggle + 123) % 128
    }

    override val descriptor: SerialDescriptor
        get() {
            var counter = guardCounter
            val i = counter + 103
            guardToggle = i % 128
            val result: SerialDescriptor
            if (i % 2 == 0) {
                result = primitiveDescriptor
                throw ArithmeticException("/ by zero")
            } else {
                result = primitiveDescriptor
            }
            counter += 51
            guardToggle = counter % 128
            return result
        }

    private fun encodeEntry(args: Array<Any?>): Any? {
        // Both casts throw ClassCastException if the array holds other types or uses the other
        // order.
        val encoder = args[0] as Encoder
        val mode = args[1] as DisplayMode
        guardToggle = (guardCounter + 3) % 128
        val name = mode.name.lowercase(Locale.ROOT)
        encoder.encodeString(name)
        val i = guardToggle + 1
        guardCounter = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return null
    }

    private fun decodeMode(decoder: Decoder): DisplayMode {
        guardCounter = (guardToggle + 75) % 128
        // Uppercasing reverses the lowercasing in encodeEntry, so input is matched
        // case-insensitively. A string that matches no constant makes valueOf throw
        // IllegalArgumentException, and constants whose names contain lowercase letters cannot be
        // read back.
        val name = decoder.decodeString().uppercase(Locale.ROOT)
        val mode = DisplayMode.valueOf(name)
        val i = guardCounter + 7
        guardToggle = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        return mode
    }

    /** Decrypts the serial name of the descriptor into `out[0]`. */
    private fun decryptDescriptorName(start: Int, length: Int, key: Char, out: Array<Any?>) {
        // holder.index tracks the loop position and is handed to the reflective step call at the
        // end of each pass.
        val holder = IndexHolder()
        val values = LongArray(length)
        holder.index = 0
        // The loop body never assigns holder.index itself. It changes only through the reflective
        // call that receives holder, so that call must advance it or the loop never ends.
        while (holder.index < length) {
            val position = holder.index
            decodeCounter = (decodeToggle + 35) % 128
            val encoded = encodedChars!![start + position]
            val intType = Int::class.javaPrimitiveType
            // Every reflective step looks up the shared DecodeTables.methodCache by a fixed int
            // key, so each Method is loaded and resolved once and then reused.
            val cache = try {
                DecodeTables.methodCache
            } catch (e: Throwable) {
                // Rethrowing the cause unwraps reflection wrappers such as
                // InvocationTargetException, so callers see the helper's own exception; a
                // Throwable without a cause is rethrown unchanged.
                throw e.cause ?: e
            }
            val charValue = try {
                val args = arrayOf<Any?>(encoded.code)
                // First step: a static method taking one int turns the character's code into a
                // Long.
                var method = cache[2125236548]
                if (method == null) {
                    val loaded = DecodeTables.loadClass(
                        KeyEvent.getDeadChar(0, 0) + 18,
                        (TextUtils.lastIndexOf("", '0') + 27885).toChar(),
                        TextUtils.lastIndexOf("", '0', 0) + 547
                    ) as Class<*>
                    val first: Byte = 0
                    val second = (first - 1).toByte()
                    // getMethod needs the exact name from decodeName and a primitive int parameter
                    // type, or it throws NoSuchMethodException.
                    method = loaded.getMethod(decodeName(first.toShort(), second.toShort(), (second.toInt() and 8).toByte()), intType)
                    cache[2125236548] = method
                }
                (method as Method).invoke(null, *args) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val index = holder.index.toLong()
            val seed = cipherSeed
            val mixed = try {
                // Second step: a static method taking three longs and an int, in that order,
                // combines the first step's value with its position, cipherSeed and the key's char
                // code.
                val args = arrayOf<Any?>(charValue, index, seed, key.code)
                var method = cache[-2117570209]
                if (method == null) {
                    val loaded = DecodeTables.loadClass(
                        Color.green(0) + 20,
                        (ImageFormat.getBitsPerPixel(0) + 1).toChar(),
                        1209 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                    ) as Class<*>
                    val first: Byte = 0
                    val second = (first - 1).toByte()
                    val name = decodeName(first.toShort(), second.toShort(), (second.toInt() and 9).toByte())
                    val longType = Long::class.javaPrimitiveType
                    method = loaded.getMethod(name, longType, longType, longType, intType)
                    cache[-2117570209] = method
                }
                (method as Method).invoke(null, *args) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The slot comes from position, captured before the step call, so the later change to
            // holder.index does not move where this result lands.
            values[position] = mixed
            try {
                val args = arrayOf<Any?>(holder, holder)
                var method = cache[-349473206]
                if (method == null) {
                    val loaded = DecodeTables.loadClass(
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 19,
                        KeyEvent.keyCodeFromString("").toChar(),
                        MotionEvent.axisFromString("") + 714
                    ) as Class<*>
                    val first: Byte = 0
                    val second = (first - 1).toByte()
                    method = loaded.getMethod(decodeName(first.toShort(), second.toShort(), (second + 1).toByte()), Any::class.java, Any::class.java)
                    cache[-349473206] = method
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The second pass keeps only the low 16 bits of each Long when it converts it to a Char;
        // for example, 0x10041 becomes 0x0041.
        val chars = CharArray(length)
        holder.index = 0
        decodeToggle = (decodeCounter + 33) % 128
        while (holder.index < length) {
            val position = holder.index
            chars[position] = values[position].toInt().toChar()
            try {
                val args = arrayOf<Any?>(holder, holder)
                val cache = DecodeTables.methodCache
                var method = cache[-349473206]
                if (method == null) {
                    val loaded = DecodeTables.loadClass(
                        19 - Gravity.getAbsoluteGravity(0, 0),
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                        713 - TextUtils.getTrimmedLength("")
                    ) as Class<*>
                    val first: Byte = 0
                    val second = (first - 1).toByte()
                    method = loaded.getMethod(decodeName(first.toShort(), second.toShort(), (second + 1).toByte()), Any::class.java, Any::class.java)
                    cache[-349473206] = method
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // out[0] receives the finished String, which init then casts.
        out[0] = String(chars)
    }

    internal fun initCharData() {
        encodedChars = charArrayOf()
        cipherSeed = -1589736431404567897L
    }

    private fun encodeMode(encoder: Encoder, mode: DisplayMode) {
        dispatch(arrayOf(encoder, mode), -2058026208, 2058026208, System.currentTimeMillis().toInt())
    }

    /**
     * Builds s*4+1 bytes. The first byte is 111 - b1, and each later byte is the previous value
     * minus nameBytes[pos]. pos starts at s1+4 and is incremented before each read, so the first
     * table entry read is at s1+5. With s = 2 the result has 9 bytes, each mapped to one char
     * through ISO_8859_1.
     */
    private fun decodeName(s: Short, s1: Short, b1: Byte): String {
        var pos = s1 + 4
        val bytes = nameBytes
        val size = s * 4 + 1
        var value = 111 - b1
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
            result[index] = value.toByte()
            if (++index == size) {
                return String(result, Charsets.ISO_8859_1)
            }
            value = -bytes!![pos] + value
        }
    }

    internal fun initNameBytes() {
        nameBytes = byteArrayOf()
        nameKey = 35
    }
}
