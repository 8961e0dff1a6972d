/*
 * Converts IncodeTypography.Family to and from JSON. A non-JSON encoder or decoder gets an
 * IllegalArgumentException. Encoding requires the text family to be a FontListFontFamily; its
 * ResourceFont entries become name and weight-key pairs through fontResolver and
 * ThemeTypographyWeights, written as two nested objects keyed by weight. Decoding turns those
 * nested objects back into FontFamily values. A single-font entry wins over the per-weight
 * entries, and IncodeTypefaceTokens defaults fill any missing family. Every key and message comes
 * from decodeName or decompressString, which rebuild strings from the companion's tables through
 * reflected methods cached in ReflectionCache; the companion's init fills those tables first.
 */
package com.telrofen.welcome_sdk.commons.theme

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontListFontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.ResourceFont
import com.guard.runtime.DecodeState4
import com.guard.runtime.IndexCursor
import com.guard.runtime.reflect.ReflectionCache
import java.lang.reflect.Method
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/**
 * fontResolver turns a ResourceFont into the name stored in JSON and turns a stored name, with an
 * optional weight, back into a Font.
 */
class FamilySerializer(
    private val fontResolver: FontResolver
) : KSerializer<IncodeTypography.Family> {

    /**
     * Built again on every get. The serial name comes from decodeName, and the two element entries
     * come from FamilyDescriptorBuilder.
     */
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor(
            decodeName(
                -47 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                ((ViewConfiguration.getScrollDefaultDelay() shr 16) - 115).toShort(),
                -240522731 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                ((Process.getThreadPriority(0) + 20) shr 6).toByte(),
                -480947782 - KeyEvent.getModifierMetaStateMask().toByte()
            ).intern(),
            builderAction = FamilyDescriptorBuilder
        )

    /**
     * Delegates to decodeFamily, which reads the whole JSON element rather than walking descriptor
     * elements.
     */
    override fun deserialize(decoder: Decoder): IncodeTypography.Family = decodeFamily(decoder)

    override fun serialize(encoder: Encoder, value: IncodeTypography.Family) {
        // The JsonObject that encodeFamily returns is discarded; writing happens inside
        // encodeFamily.
        encodeFamily(encoder, value)
    }

    /**
     * Only a JsonEncoder can write the nested object; any other encoder gets an
     * IllegalArgumentException.
     */
    private fun encodeFamily(encoder: Encoder, family: IncodeTypography.Family) = when (encoder) {
        is JsonEncoder -> run {
            // Both nested objects written below are built from this text family's fonts.
            val fontFamily = family.text

            // An empty list still yields two empty nested objects, not an error.
            val fonts = if (fontFamily is FontListFontFamily) {
                // Only ResourceFont entries are serialized
                fontFamily.fonts
                    .filterIsInstance<ResourceFont>()
                    .map { fontResolver.nameOf(it) to ThemeTypographyWeights.keyOf(it.weight) }
            } else {
                // Thrown for any FontFamily that is not list-based, such as FontFamily.Default,
                // before anything is written.
                throw IllegalArgumentException(
                    decodeName(
                        -36 - ImageFormat.getBitsPerPixel(0),
                        (SystemClock.currentThreadTimeMillis().compareTo(-1L) - 125).toShort(),
                        -257299979 - Color.rgb(0, 0, 0),
                        Color.alpha(0).toByte(),
                        -480947776 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                    ).intern()
                )
            }

            // Produces an object with two nested objects, each mapping a weight key to a font
            // name, such as {"k1": {"w": "name"}, "k2": {...}}, where the outer keys come from the
            // string builders.
            buildJsonObject {
                putJsonObject(
                    decodeName(
                        -51 - ImageFormat.getBitsPerPixel(0),
                        (-57 - TextUtils.indexOf("", "", 0)).toShort(),
                        TextUtils.getOffsetBefore("", 0) - 240522717,
                        (ImageFormat.getBitsPerPixel(0) + 1).toByte(),
                        (ViewConfiguration.getWindowTouchSlop() shr 8) - 480947758
                    ).intern()
                ) {
                    // The weight key is the JSON key, so if two fonts share a weight key the later
                    // put replaces the earlier one.
                    fonts.forEach { (name, weight) -> put(weight, name) }
                }
                // decompressString returns its string through this one-slot array, which is read
                // and cast right after the call.
                val displayKey = arrayOfNulls<Any>(1)
                decompressString(intArrayOf(), false, "", displayKey)
                putJsonObject((displayKey[0] as String).intern()) {
                    fonts.forEach { (name, weight) -> put(weight, name) }
                }
            }.also {
                // Writes the object through the encoder; run returns the same object as the
                // expression value.
                encoder.encodeJsonElement(it)
            }
        }
        else -> throw IllegalArgumentException(
            decodeName(
                (ViewConfiguration.getMinimumFlingVelocity() shr 16) - 35,
                ((ViewConfiguration.getTouchSlop() shr 8) - 124).toShort(),
                -240522763 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                (-1 - TextUtils.lastIndexOf("", '0', 0)).toByte(),
                -480947776 - PointF.length(0.0f, 0.0f).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }
            ).intern()
        )
    }

    /**
     * The only decoding path; non-JSON decoders get an IllegalArgumentException.
     */
    private fun decodeFamily(decoder: Decoder): IncodeTypography.Family = when (decoder) {
        is JsonDecoder -> run {
            // jsonObject throws IllegalArgumentException when the root element is not a JSON
            // object.
            val json = decoder.decodeJsonElement()
            // A missing key, or a nested object with no usable entries, leaves text null so the
            // default below applies.
            val text = json.jsonObject[
                decodeName(
                    -51 - TextUtils.indexOf("", '0', 0, 0),
                    (-57 - (ViewConfiguration.getScrollBarSize() shr 8)).toShort(),
                    -240522717 + CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        .let { if (it > 0.0) 1 else if (it == 0.0) 0 else -1 },
                    (ViewConfiguration.getTouchSlop() shr 8).toByte(),
                    TextUtils.getTrimmedLength("") - 480947758
                ).intern()
            ]?.toFontFamily()
            // Looks up the second family under a key that decompressString produces, mirroring how
            // encodeFamily writes it.
            val displayFields = json.jsonObject
            val displayKey = arrayOfNulls<Any>(1)
            decompressString(intArrayOf(), false, "", displayKey)
            val display = displayFields[(displayKey[0] as String).intern()]?.toFontFamily()
            // Each family falls back independently, so JSON holding only one of the two keys still
            // yields a complete Family.
            IncodeTypography.Family(
                text ?: IncodeTypefaceTokens.familyText,
                display ?: IncodeTypefaceTokens.familyDisplay
            )
        }
        else -> throw IllegalArgumentException(
            decodeName(
                KeyEvent.keyCodeFromString("") - 35,
                (-124 - ExpandableListView.getPackedPositionGroup(0L)).toShort(),
                (ViewConfiguration.getDoubleTapTimeout() shr 16) - 240522763,
                (ViewConfiguration.getKeyRepeatDelay() shr 16).toByte(),
                TextUtils.getTrimmedLength("") - 480947776
            ).intern()
        )
    }

    /**
     * Adds at most one Font to fonts: the name stored under weight in the nested group object. A
     * missing group or weight adds nothing, and a group that is not an object makes jsonObject
     * throw.
     */
    private fun addFonts(
        element: JsonElement,
        weight: String,
        fonts: MutableList<Font>
    ) {
        val fields = element.jsonObject
        val groupKey = arrayOfNulls<Any>(1)
        decompressString(intArrayOf(), true, null, groupKey)
        // content gives the primitive's raw text, which is passed to fontResolver with the weight
        // parsed back from its key.
        fields[(groupKey[0] as String).intern()]?.jsonObject?.get(weight)?.jsonPrimitive?.content
            ?.let {
                fonts.add(
                    fontResolver.fontOf(it, ThemeTypographyWeights.weightOf(weight))
                )
            }
    }

    /**
     * Returns null when neither a single-font entry nor any weight entry is found, letting
     * decodeFamily apply its default.
     */
    private fun JsonElement.toFontFamily(): FontFamily? {
        val fields = jsonObject
        val groupKey = arrayOfNulls<Any>(1)
        decompressString(intArrayOf(), true, null, groupKey)
        // Reads the single-font key inside the same nested group object that addFonts reads per
        // weight.
        val singleFont = fields[(groupKey[0] as String).intern()]?.jsonObject?.get(
            decodeName(
                Gravity.getAbsoluteGravity(0, 0) - 46,
                (121 - Color.blue(0)).toShort(),
                -240522715 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                (ViewConfiguration.getScrollBarSize() shr 8).toByte(),
                -480947755 - TextUtils.getOffsetBefore("", 0)
            ).intern()
        )
        // A single font entry takes precedence over the per-weight entries
        if (singleFont != null) {
            // A single-font family carries no weight here; fontResolver.fontOf is called with the
            // name alone.
            val fonts = ArrayList<Font>()
            fonts.add(fontResolver.fontOf(singleFont.jsonPrimitive.content))
            return FontFamily(fonts)
        }
        // Weights are read in the fixed order Normal, Medium, Bold, SemiBold, ExtraBold, and that
        // order becomes the order of fonts in the family. Keys for any other weight are not read
        // here.
        return buildList<Font> {
            addFonts(this@toFontFamily, ThemeTypographyWeights.keyOf(FontWeight.Normal), this)
            addFonts(this@toFontFamily, ThemeTypographyWeights.keyOf(FontWeight.Medium), this)
            addFonts(this@toFontFamily, ThemeTypographyWeights.keyOf(FontWeight.Bold), this)
            addFonts(this@toFontFamily, ThemeTypographyWeights.keyOf(FontWeight.SemiBold), this)
            addFonts(this@toFontFamily, ThemeTypographyWeights.keyOf(FontWeight.ExtraBold), this)
        }.takeIf { it.isNotEmpty() }?.let { FontFamily(it) }
    }

    companion object {
        /** @see decodeLiteral */
        private var stringKey: ByteArray? = null
        /**
         * Set by initKeyTable; the companion's decodeLiteral does not read it.
         */
        private var stringKeyBase = 0
        /**
         * Passed with the seed to the reflected length method and, after the xor step, added to
         * the stored length entry in decodeName.
         */
        private var byteSalt = 0
        /**
         * Passed to the reflected method that produces the first character in decodeName.
         */
        private var charKey = 0
        /**
         * Passed to the reflected index method, or, after the xor step, added to start when
         * indexing the tables in decodeName.
         */
        private var tableOffset = 0
        /** @see decodeName */
        private var byteTable: ByteArray? = null
        /** @see decompressString */
        private var charTable: CharArray? = null
        /** @see decodeName */
        private var shortTable: ShortArray? = null

        /**
         * Runs once when the companion is first used, so every table is filled before any
         * descriptor, encode or decode call.
         */
        init {
            initKeyTable()
            initTables()
        }

        /** Decodes an obfuscated string from [charTable] into `result[0]`. */
        @JvmStatic
        private fun decompressString(
            table: IntArray,
            reversed: Boolean,
            mask: String?,
            result: Array<Any?>
        ) {
            // Each mask byte selects how the character at the same position is combined; the mask
            // must be at least byteCountToRead bytes long.
            val maskBytes: ByteArray? = mask?.toByteArray(charset("ISO-8859-1"))

            val referenceData = IndexCursor()
            // table holds four ints: start offset in charTable, number of chars, per-char
            // subtraction, and left-rotation amount. A shorter array throws here.
            val tableIndexOffset = table[0]
            val byteCountToRead = table[1]
            val shift = table[2]
            val lengthDifference = table[3]
            val intType = Int::class.javaPrimitiveType

            var source = charTable
            if (source != null) {
                // Every charTable entry is passed through a reflected int-to-char method into a
                // fresh array; charTable itself is left unchanged.
                val decodedTable = CharArray(source.size)
                for (index in source.indices) {
                    decodedTable[index] = try {
                        var method = ReflectionCache.cache[-779255673]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                19 - TextUtils.lastIndexOf("", '0'),
                                View.MeasureSpec.getMode(0).toChar(),
                                835 - TextUtils.lastIndexOf("", '0', 0)
                            ) as Class<*>
                            method = type.getMethod(decodeLiteral(0, 0, 0xc), intType)
                            ReflectionCache.cache[-779255673] = method
                        }
                        (method as Method).invoke(null, source[index].code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                source = decodedTable
            }

            var finalCharArray = CharArray(byteCountToRead)
            // Requires tableIndexOffset + byteCountToRead to fit within the table; otherwise
            // arraycopy throws. A null charTable makes it throw a NullPointerException.
            System.arraycopy(source, tableIndexOffset, finalCharArray, 0, byteCountToRead)

            if (maskBytes != null) {
                val decompressedCharArray = CharArray(byteCountToRead)
                referenceData.index = 0
                var resultChar = '\u0000'

                while (referenceData.index < byteCountToRead) {
                    val position = referenceData.index
                    // A mask byte of 1 picks one reflected two-int method and any other value
                    // picks the second; both take the current char and the previous output char.
                    if (maskBytes[position].toInt() == 1) {
                        decompressedCharArray[position] = try {
                            var method = ReflectionCache.cache[1344417955]
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                    TextUtils.getOffsetAfter("", 0) + 19,
                                    (SystemClock.currentThreadTimeMillis().compareTo(-1L) - 1).toChar(),
                                    206 - View.MeasureSpec.getMode(0)
                                ) as Class<*>
                                method = type.getMethod(decodeLiteral(0, 0, 0xf), intType, intType)
                                ReflectionCache.cache[1344417955] = method
                            }
                            (method as Method).invoke(
                                null,
                                finalCharArray[position].code,
                                resultChar.code
                            ) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        decompressedCharArray[position] = try {
                            var method = ReflectionCache.cache[177184505]
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                    18 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                                    (1 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)).toChar(),
                                    565 - ViewConfiguration.getScrollFriction()
                                        .let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }
                                ) as Class<*>
                                method = type.getMethod(decodeLiteral(0, 0, 0x13), intType, intType)
                                ReflectionCache.cache[177184505] = method
                            }
                            (method as Method).invoke(
                                null,
                                finalCharArray[position].code,
                                resultChar.code
                            ) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }

                    resultChar = decompressedCharArray[referenceData.index]

                    // advances referenceData.index
                    try {
                        var method = ReflectionCache.cache[1992222872]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                19 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                                (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                                TextUtils.indexOf("", '0', 0) + 974
                            ) as Class<*>
                            method = type.getMethod(
                                decodeLiteral(0, 0, 0x12),
                                Any::class.java,
                                Any::class.java
                            )
                            ReflectionCache.cache[1992222872] = method
                        }
                        (method as Method).invoke(null, referenceData, referenceData)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                finalCharArray = decompressedCharArray
            }

            // Rotates left by lengthDifference, which must not exceed byteCountToRead. For 5 chars
            // and 2, "abcde" becomes "cdeab".
            if (lengthDifference > 0) {
                val rotateLeftArray = CharArray(byteCountToRead)
                System.arraycopy(finalCharArray, 0, rotateLeftArray, 0, byteCountToRead)

                // rotate left
                val newFrontPartLength = byteCountToRead - lengthDifference
                System.arraycopy(
                    rotateLeftArray,
                    0,
                    finalCharArray,
                    newFrontPartLength,
                    lengthDifference
                )

                System.arraycopy(
                    rotateLeftArray,
                    lengthDifference,
                    finalCharArray,
                    0,
                    newFrontPartLength
                )
            }

            // Reversal comes after rotation and before the shift; the three steps must stay in
            // this order to reproduce the same string.
            if (reversed) {
                val reversedCharArray = CharArray(byteCountToRead)
                referenceData.index = 0
                while (referenceData.index < byteCountToRead) {
                    reversedCharArray[referenceData.index] =
                        finalCharArray[byteCountToRead - referenceData.index - 1]
                    referenceData.index++
                }
                finalCharArray = reversedCharArray
            }

            // Subtracts shift from each code unit; for example, 'd' (100) with shift 3 becomes 'a'
            // (97).
            if (shift > 0) {
                referenceData.index = 0
                while (referenceData.index < byteCountToRead) {
                    finalCharArray[referenceData.index] =
                        finalCharArray[referenceData.index] - table[2]
                    referenceData.index++
                }
            }

            // Returned through the array because the function itself returns Unit.
            result[0] = String(finalCharArray)
        }

        /** Decodes an obfuscated string from [byteTable] or [shortTable]. */
        @JvmStatic
        private fun decodeName(
            seed: Int,
            salt: Short,
            charKeyOffset: Int,
            xorMask: Byte,
            start: Int
        ): String {
            // Returns an empty string when the computed length is zero or negative.
            val decodeState = DecodeState4()
            val decodedString = StringBuilder()
            val intType = Int::class.javaPrimitiveType

            // The reflected method maps seed and byteSalt to a length; -1 means the length must be
            // read from the tables instead.
            var decodeLength = try {
                var method = ReflectionCache.cache[-281139680]
                if (method == null) {
                    method = (ReflectionCache.loadClass(
                        16 - TextUtils.indexOf("", "", 0, 0),
                        (36656 - SystemClock.elapsedRealtimeNanos().compareTo(0L)).toChar(),
                        TextUtils.getOffsetAfter("", 0) + 34
                    ) as Class<*>).getMethod("", intType, intType)
                    ReflectionCache.cache[-281139680] = method
                }
                (method as Method).invoke(null, seed, byteSalt) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // The flag is 1 only on the table path, and it is also added to the starting index
            // below, shifting the read position by one.
            val useCompressedTables = if (decodeLength == -1) 1 else 0
            if (useCompressedTables != 0) {
                var bytes = byteTable
                if (bytes != null) {
                    // Each byteTable entry goes through a reflected int-to-byte method into a
                    // copy. Only whether the copy is null decides the branch below; the length
                    // entry itself is read from byteTable.
                    val decodedTable = ByteArray(bytes.size)
                    for (index in bytes.indices) {
                        decodedTable[index] = try {
                            var method = ReflectionCache.cache[1704374954]
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                    20 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                                    ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 60029).toChar(),
                                    View.MeasureSpec.getMode(0) + 1131
                                ) as Class<*>
                                method = type.getMethod(decodeLiteral(0, 0, 0), intType)
                                ReflectionCache.cache[1704374954] = method
                            }
                            (method as Method).invoke(null, bytes[index].toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    bytes = decodedTable
                }
                // The stored entry and byteSalt are each combined with the same 64-bit mask, then
                // summed and narrowed to a byte on the byteTable path or a short on the shortTable
                // path.
                decodeLength = if (bytes != null) {
                    val table = byteTable
                    val index = try {
                        // Shares a cache key with the first length call, so the Method resolved
                        // there is reused for the table index.
                        var method = ReflectionCache.cache[-281139680]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                SystemClock.elapsedRealtime().compareTo(0L) + 15,
                                (36654 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                                TextUtils.getOffsetBefore("", 0) + 34
                            ) as Class<*>).getMethod("", intType, intType)
                            ReflectionCache.cache[-281139680] = method
                        }
                        (method as Method).invoke(null, start, tableOffset) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    ((table!![index].toLong() xor 0x1cff6c6b20883232L).toInt().toByte() +
                        (byteSalt.toLong() xor 0x1cff6c6b20883232L).toInt()).toByte().toInt()
                } else {
                    ((shortTable!![start + (tableOffset.toLong() xor 0x1cff6c6b20883232L).toInt()].toLong()
                        xor 0x1cff6c6b20883232L).toInt().toShort() +
                        (byteSalt.toLong() xor 0x1cff6c6b20883232L).toInt()).toShort().toInt()
                }
            }

            if (decodeLength > 0) {
                // start reading from the end, as the string is stored in reverse
                decodeState.index = start + decodeLength - 2 +
                    (tableOffset.toLong() xor 0x1cff6c6b20883232L).toInt() + useCompressedTables

                // The reflected method receives the state, both char keys and the builder, and
                // returns a StringBuilder; the first char appended is the decodeState.current it
                // leaves behind.
                val firstCharBuilder = try {
                    var method = ReflectionCache.cache[-1761541573]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            TypedValue.complexToFloat(0)
                                .let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 20,
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                            1011 - Gravity.getAbsoluteGravity(0, 0)
                        ) as Class<*>
                        method = type.getMethod(
                            decodeLiteral(0, 0, 1),
                            Any::class.java,
                            intType,
                            intType,
                            Any::class.java
                        )
                        ReflectionCache.cache[-1761541573] = method
                    }
                    (method as Method).invoke(null, decodeState, charKeyOffset, charKey, decodedString)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (firstCharBuilder as StringBuilder).append(decodeState.current)
                // previous always holds the last appended code unit, because each later char is
                // stored as an offset from it.
                decodeState.previous = decodeState.current.code

                var bytes = byteTable
                if (bytes != null) {
                    val decodedTable = ByteArray(bytes.size)
                    for (index in bytes.indices) {
                        // This xor copy only decides useBytes; the loop below reads and xors
                        // byteTable directly.
                        decodedTable[index] = (bytes[index].toLong() xor 0x1cff6c6b20883232L).toInt().toByte()
                    }
                    bytes = decodedTable
                }
                val useBytes = if (bytes != null) 1 else 0

                decodeState.count = 1
                // Appends decodeLength - 1 more chars while walking the table backwards. Each char
                // is previous + ((entry + salt), narrowed, xor xorMask); for example, previous 97,
                // entry 2, salt 0 and mask 0 give 99, 'c'.
                while (decodeState.count < decodeLength) {
                    if (useBytes != 1) {
                        val charTableEntry: Short =
                            (shortTable!![decodeState.index--].toLong() xor 0x1cff6c6b20883232L).toInt().toShort()
                        decodeState.current = (decodeState.previous +
                            ((charTableEntry + salt).toShort().toInt() xor xorMask.toInt())).toChar()
                    } else {
                        val stringKeyByte: Byte =
                            (byteTable!![decodeState.index--].toLong() xor 0x1cff6c6b20883232L).toInt().toByte()
                        decodeState.current = (decodeState.previous +
                            ((stringKeyByte + salt).toByte().toInt() xor xorMask.toInt())).toChar()
                    }
                    decodedString.append(decodeState.current)
                    decodeState.previous = decodeState.current.code
                    decodeState.count++
                }
            }
            // Returns an empty string when decodeLength is zero or negative, since no chars were
            // appended.
            return decodedString.toString()
        }

        /** Builds a reflective method name from [stringKey]. */
        @JvmStatic
        private fun decodeLiteral(
            position: Int,
            lengthKey: Short,
            base: Int
        ): String {
            val usedKey = stringKey
            // The result holds 1 - lengthKey * 2 bytes: one byte for lengthKey 0 and three bytes
            // for -1. With one byte, stringKey is never read.
            val keyLength = 1 - lengthKey * 2
            var readPosition = position * 4 + 4
            // Each later byte adds the next stringKey byte to the previous value; for example, 110
            // followed by key bytes 1 and -2 gives 110, 111, 109.
            var value = base + 100

            val partialResultString = ByteArray(keyLength)
            var keyOffset = 0

            // Without a key, the start position is added to value and skipped; only a length above
            // one then reaches the !! below.
            if (usedKey == null) {
                val skipped = readPosition
                readPosition++
                value += skipped
            }

            while (true) {
                partialResultString[keyOffset] = value.toByte()

                // stop once the last character is reached
                if (++keyOffset == keyLength) {
                    return String(partialResultString, Charsets.ISO_8859_1)
                }
                val usedKeyAtPos = usedKey!![readPosition]
                readPosition++
                value += usedKeyAtPos
            }
        }

        @JvmStatic
        private fun initTables() {
            // Sets the offset, salt and char key that decodeName reads, along with the tables used
            // by both decodeName and decompressString.
            tableOffset = 1008901239
            byteSalt = 545796612
            charKey = 786310243
            byteTable = byteArrayOf()
            charTable = charArrayOf()
        }

        @JvmStatic
        private fun initKeyTable() {
            // Runs before initTables in the companion init; decodeLiteral reads stringKey whenever
            // it needs more than one byte.
            stringKey = byteArrayOf()
            stringKeyBase = 83
        }
    }
}
