/*
 * Supplies the element list for the family serializer's class descriptor. When invoked on a
 * ClassSerialDescriptorBuilder, it adds two optional, nullable string elements whose names are
 * built at run time by decodeChars. decodeChars first builds each name character by character
 * through a reflected method cached in ReflectionCache, then optionally rotates and reverses it.
 * The key fields are set in the object's init block, which runs before invoke can be reached, and
 * decodeLiteral reads stringKey to build the reflected method names.
 */
package com.telrofen.welcome_sdk.commons.theme

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.guard.runtime.ShiftCursor
import com.guard.runtime.reflect.ReflectionCache
import java.lang.reflect.Method
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/** Serial descriptor elements for [FamilySerializer] */
internal object FamilyDescriptorBuilder : (ClassSerialDescriptorBuilder) -> Unit {

    /**
     * Bytes that decodeLiteral adds as a running sum, one byte for each output byte after the
     * first; when null, decodeLiteral skips the key instead.
     */
    private var stringKey: ByteArray? = null
    /**
     * Only its low bit is used, as the length and start keys that decodeChars passes to
     * decodeLiteral.
     */
    private var stringKeyBase = 0
    /**
     * Passed as the second int argument to the reflected per-character method in decodeChars.
     */
    private var charKey = 0

    /**
     * Kotlin runs this once, on first access to the object, so the keys are set before
     * buildClassSerialDescriptor can call invoke.
     */
    init {
        initKeyTable()
        initTables()
    }

    /**
     * Called as the builderAction of buildClassSerialDescriptor; elements get indices in the order
     * they are added here, so the first is index 0 and the second index 1.
     */
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        with(builder) {
            element(
                decodeChars(
                    176 - (ViewConfiguration.getScrollBarSize() shr 8),
                    Gravity.getAbsoluteGravity(0, 0) + 4,
                    true,
                    (Process.myPid() shr 22) + 1,
                    ""
                ).intern(),
                String.serializer().nullable.descriptor,
                emptyList(),
                isOptional = true
            )
            // Same shape as the first element: an optional nullable String, with no annotations.
            element(
                decodeChars(
                    Color.rgb(0, 0, 0) + 16777387,
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 7,
                    false,
                    TextUtils.getTrimmedLength("") + 7,
                    ""
                ).intern(),
                String.serializer().nullable.descriptor,
                emptyList(),
                isOptional = true
            )
        }
    }

    /** Decodes an obfuscated element name from [source]. */
    @JvmStatic
    private fun decodeChars(
        offset: Int,
        length: Int,
        reversed: Boolean,
        shift: Int,
        source: String?
    ): String {
        // When source is null, sourceChars is null and the !! below throws as soon as length is
        // positive.
        val sourceChars = source?.toCharArray()
        val cursor = ShiftCursor()
        var chars = CharArray(length)
        cursor.index = 0
        while (cursor.index < length) {
            val position = cursor.index
            cursor.source = sourceChars!![position]
            // Adds offset to the source code unit; for example, offset 3 and 'a' (97) give code
            // 100, 'd'.
            val shifted = (offset + cursor.source.code).toChar()
            chars[position] = shifted
            // The shifted character stored just above is replaced by whatever the reflected method
            // returns for it together with charKey.
            chars[position] = try {
                // The Method is resolved once per cache key and reused on every later call and
                // character.
                var method = ReflectionCache.cache[-815497921]
                if (method == null) {
                    val type = ReflectionCache.loadClass(
                        20 - TextUtils.indexOf("", ""),
                        (View.resolveSize(0, 0) + 60029).toChar(),
                        1132 - SystemClock.currentThreadTimeMillis().compareTo(-1L)
                    ) as Class<*>
                    // valueKey is the low bit of stringKeyBase, so 0 or 1, and lastKey is one
                    // less.
                    val valueKey = (stringKeyBase and 1).toByte()
                    val lastKey = (valueKey - 1).toByte()
                    method = type.getMethod(
                        decodeLiteral(valueKey.toShort(), lastKey, lastKey.toInt()),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    ReflectionCache.cache[-815497921] = method
                }
                (method as Method).invoke(null, shifted.code, charKey) as Char
            } catch (e: Throwable) {
                // Reflection wraps target exceptions, so the cause is rethrown to give callers the
                // target's own exception; if there is no cause, the original exception is
                // rethrown.
                throw e.cause ?: e
            }
            // advances cursor.index
            try {
                // Uses the same cache key as the reversal loop below, so whichever loop runs first
                // resolves the method for both.
                var method = ReflectionCache.cache[-1693803558]
                if (method == null) {
                    val type = ReflectionCache.loadClass(
                        TextUtils.getOffsetBefore("", 0) + 19,
                        (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                        206 - KeyEvent.getDeadChar(0, 0)
                    ) as Class<*>
                    method = type.getMethod(decodeLiteral(0, 0, 0), Any::class.java, Any::class.java)
                    ReflectionCache.cache[-1693803558] = method
                }
                (method as Method).invoke(null, cursor, cursor)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Rotates left by shift, which must not exceed length. For length 5 and shift 2, "abcde"
        // becomes "cdeab": the first two characters move to the end, and the remaining three move
        // to the front.
        if (shift > 0) {
            cursor.shift = shift
            val copy = CharArray(length)
            System.arraycopy(chars, 0, copy, 0, length)
            System.arraycopy(copy, 0, chars, length - cursor.shift, cursor.shift)
            System.arraycopy(copy, cursor.shift, chars, 0, length - cursor.shift)
        }

        // Reversal runs after the rotation; swapping the two steps would give a different string
        // whenever shift is positive.
        if (reversed) {
            val flipped = CharArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                val position = cursor.index
                flipped[position] = chars[length - position - 1]
                // advances cursor.index
                try {
                    var method = ReflectionCache.cache[-1693803558]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            Color.argb(0, 0, 0, 0) + 19,
                            (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                            MotionEvent.axisFromString("") + 207
                        ) as Class<*>
                        method = type.getMethod(decodeLiteral(0, 0, 0), Any::class.java, Any::class.java)
                        ReflectionCache.cache[-1693803558] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The reversed copy replaces chars, so the returned string is the flipped order.
            chars = flipped
        }

        return String(chars)
    }

    /** Builds a reflective method name from [stringKey]. */
    @JvmStatic
    private fun decodeLiteral(valueKey: Short, lastIndexKey: Byte, positionKey: Int): String {
        // Output length is lastIndexKey * 2 + 1 bytes. Each byte after the first adds the next
        // stringKey byte to the previous value; for example, a start of 106 with key bytes 1 and 2
        // gives 106, 107, 109.
        var value = 106 - valueKey * 2
        var readPosition = 4 - positionKey * 2
        val usedKey = stringKey
        val lastIndex = lastIndexKey * 2
        val decoded = ByteArray(lastIndex + 1)
        var index = -1
        if (usedKey == null) {
            // With no key, value gains the start position and the read position advances by one;
            // the key is then only touched if more than one byte is needed.
            value += readPosition++
        }
        while (true) {
            index++
            decoded[index] = value.toByte()
            if (index == lastIndex) {
                // ISO-8859-1 maps each byte to the char with the same code from 0 to 255, so the
                // byte sums become the characters one to one.
                return String(decoded, Charsets.ISO_8859_1)
            }
            val keyByte = usedKey!![readPosition]
            readPosition++
            value = keyByte + value
        }
    }

    @JvmStatic
    private fun initTables() {
        // Sets the int that decodeChars passes to its per-character method.
        charKey = -581663074
    }

    @JvmStatic
    private fun initKeyTable() {
        // Runs before initTables in init; decodeLiteral depends on both stringKey and
        // stringKeyBase.
        stringKey = byteArrayOf()
        stringKeyBase = 135
    }
}
