/*
 * Holds six text fields read from an identity document, built from OCR results, passed between
 * components as a Parcelable and rendered as labeled text. fromOcrData copies four OCR fields
 * directly and looks up the document number and expiry date in the extended OCR JSON data under
 * keys that decodeOcrKey builds at run time. writeToParcel and Creator.createFromParcel must agree
 * on field order. toString joins each value with a label built by decodeText or decodeChars, which
 * resolve helper methods reflectively through the shared ReflectionCache and return their result
 * in slot 0 of a caller-supplied array.
 */
package com.telrofen.welcome_sdk.ui.id_info

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.IncodeWelcome
import com.strings.reflect.DecodeState
import com.strings.reflect.IntHolder
import com.strings.reflect.cache.ReflectionCache
import java.lang.reflect.Method

/**
 * All six properties are non-null: fromOcrData replaces missing values with empty strings, and
 * createFromParcel rejects null strings. equals, hashCode and copy come from the data class, while
 * toString is overridden below.
 */
data class IdInfoModel(
    val fullName: String,
    val dateOfBirth: String,
    val sex: String,
    val address: String,
    val documentNumber: String,
    val expiryDate: String,
) : Parcelable {

    /**
     * Holds the tables and constants used to build lookup keys and method names, plus the CREATOR
     * the Parcelable machinery needs.
     */
    companion object {
        private val methodNameBytes = byteArrayOf()
        /**
         * Masked to get decodeMethodName's base argument: 246 and 0xb is 2, and 246 and 0x3f is
         * 54.
         */
        private const val nameSeed = 246
        /**
         * Each of these three keys is xored with KEY_MASK inside decodeText, and the results are
         * folded into every output char.
         */
        private const val longKey = -2008248507959908776L
        private const val intKey = 1180132952
        private const val charKey = '\u95b2'
        private val charTable = charArrayOf()

        // 0xe421449f46576658 as a signed long
        private const val KEY_MASK = -0x1bdebb60b9a899a8L

        /**
         * Byte deltas that decodeOcrMethodName reads starting at index 4 minus twice its offset
         * argument.
         */
        private val ocrMethodNameBytes = byteArrayOf()
        /**
         * Source chars that decodeOcrKey maps one by one through a reflective single-int method
         * before taking a slice.
         */
        private val ocrKeyTable = charArrayOf()

        @JvmField
        val CREATOR: Parcelable.Creator<IdInfoModel> = Creator()

        @JvmStatic
        fun fromOcrData(data: IncodeWelcome.OCRData?): IdInfoModel {
            // Each orEmpty turns a missing source field into "", so the constructor never receives
            // null.
            return IdInfoModel(
                fullName = data?.fullName.orEmpty(),
                dateOfBirth = data?.birthDate.orEmpty(),
                sex = data?.gender.orEmpty(),
                address = data?.address.orEmpty(),
                // The extended OCR data takes precedence over the CIC field.
                documentNumber = (data?.extendedOcrJsonData?.let { json ->
                    val key = arrayOfNulls<Any>(1)
                    // decodeOcrKey writes the key into key[0]. This call passes false and the
                    // expiry lookup passes true, and that flag is the only argument that differs
                    // between the two lookups.
                    decodeOcrKey(intArrayOf(), false, "", key)
                    // A missing entry gives null, so the elvis falls back to data.cic, or to ""
                    // when data is null. The chosen value is then cast to String.
                    json[(key[0] as String).intern()]
                } ?: (if (data != null) data.cic else "")) as String,
                expiryDate = (data?.extendedOcrJsonData?.let { json ->
                    val key = arrayOfNulls<Any>(1)
                    // Uses the same lookup pattern with the reversal flag set. A missing entry
                    // yields "" instead of a fallback field.
                    decodeOcrKey(intArrayOf(), true, "", key)
                    json[(key[0] as String).intern()]
                } ?: "") as String,
            )
        }

        // Decodes an obfuscated lookup key; the result is stored in data[0].
        private fun decodeOcrKey(params: IntArray, isCodeChar: Boolean, originalText: String, data: Array<Any?>) {
            // Any exception is rethrown as its cause when it has one, so failures inside
            // reflectively invoked methods surface as the original exception, not as an
            // InvocationTargetException.
            try {
                // Supplies one flag byte per output position. A byte equal to 1 selects the first
                // combining method and any other value selects the second.
                val bytes = (originalText as java.lang.String).getBytes("")
                val counter = IntHolder()
                // params must hold at least four entries: slice offset, output length, subtraction
                // amount and rotation count. A shorter array throws
                // ArrayIndexOutOfBoundsException.
                val offset = params[0]
                val length = params[1]
                val shift = params[2]
                val rotation = params[3]
                val intType = Int::class.javaPrimitiveType
                val table = CharArray(ocrKeyTable.size)
                for (index in ocrKeyTable.indices) {
                    // The helper is looked up by a fixed integer id in the shared ReflectionCache,
                    // and class loading and getMethod run only when the entry is empty.
                    // decodeChars uses the same id, so whichever method runs first fills the entry
                    // for both.
                    val methods = ReflectionCache.methods
                    var method = methods[-779255673]
                    if (method == null) {
                        // The three loadClass arguments come from platform calls on fixed inputs.
                        // Color.alpha(0) is 0 and packed position 0 has group 0, and shifting a
                        // delay below 65536 ms right by 16 gives 0, so the arguments are 20, char
                        // 0 and 836.
                        val cls = ReflectionCache.loadClass(
                            Color.alpha(0) + 20,
                            ExpandableListView.getPackedPositionGroup(0L).toChar(),
                            836 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                        ) as Class<*>
                        method = cls.getMethod(decodeOcrMethodName(0, 0, 0), intType)
                        methods[-779255673] = method
                    }
                    // Each table char is passed as its int code, and the returned Char replaces it
                    // in the working table.
                    table[index] = (method as Method).invoke(null, ocrKeyTable[index].code) as Char
                }
                var chars = CharArray(length)
                // Only the slice from offset to offset plus length of the mapped table is decoded.
                // A slice that runs past the table makes arraycopy throw.
                System.arraycopy(table, offset, chars, 0, length)
                val decoded = CharArray(length)
                counter.index = 0
                // previous carries the last decoded char into the next step, so each output char
                // depends on the one before it. The first step uses code 0.
                var previous = '\u0000'
                // The advancing method moves counter.index forward.
                while (counter.index < length) {
                    val position = counter.index
                    val methods = ReflectionCache.methods
                    // Chooses the combining method for this position from the flag byte. Both
                    // methods take the current char code and the previous decoded char code.
                    if (bytes[position].toInt() == 1) {
                        var method = methods[1344417955]
                        if (method == null) {
                            // The sign of this conversion is mapped to -1, 0 or 1 before it is
                            // used as the char argument. For input 0 the result is 0.0, giving
                            // char 0.
                            val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val cls = ReflectionCache.loadClass(
                                19 - Gravity.getAbsoluteGravity(0, 0),
                                (if (convertQuartSecToDecDegrees > 0.0) 1
                                else if (convertQuartSecToDecDegrees == 0.0) 0 else -1).toChar(),
                                206 - TextUtils.getTrimmedLength("")
                            ) as Class<*>
                            method = cls.getMethod(decodeOcrMethodName(0, 0, 3), intType, intType)
                            methods[1344417955] = method
                        }
                        decoded[position] = (method as Method).invoke(null, chars[position].code, previous.code) as Char
                    } else {
                        var method = methods[177184505]
                        if (method == null) {
                            val cls = ReflectionCache.loadClass(
                                Color.red(0) + 18,
                                TextUtils.getOffsetBefore("", 0).toChar(),
                                Color.rgb(0, 0, 0) + 16777780
                            ) as Class<*>
                            method = cls.getMethod(decodeOcrMethodName(0, 0, 7), intType, intType)
                            methods[177184505] = method
                        }
                        decoded[position] = (method as Method).invoke(null, chars[position].code, previous.code) as Char
                    }
                    // Read before the advance call so that the next iteration chains from this
                    // output.
                    previous = decoded[counter.index]
                    var advance = methods[1992222872]
                    if (advance == null) {
                        val cls = ReflectionCache.loadClass(
                            View.resolveSizeAndState(0, 0, 0) + 19,
                            ExpandableListView.getPackedPositionGroup(0L).toChar(),
                            KeyEvent.keyCodeFromString("") + 973
                        ) as Class<*>
                        // The advance helper takes the same IntHolder for both Object parameters.
                        // The loop ends only once it has pushed counter.index to length.
                        advance = cls.getMethod(decodeOcrMethodName(0, 0, 6), Any::class.java, Any::class.java)
                        methods[1992222872] = advance
                    }
                    (advance as Method).invoke(null, counter, counter)
                }
                chars = decoded
                // Rotates left by rotation places. For example, with length 5 and rotation 2,
                // "abcde" becomes "cdeab". A rotation larger than length makes split negative, and
                // arraycopy throws.
                if (rotation > 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    val split = length - rotation
                    System.arraycopy(copy, 0, chars, split, rotation)
                    System.arraycopy(copy, rotation, chars, 0, split)
                }
                // Reverses the chars when the flag is set, so "cdeab" becomes "baedc".
                if (isCodeChar) {
                    val reversed = CharArray(length)
                    counter.index = 0
                    while (counter.index < length) {
                        reversed[counter.index] = chars[length - counter.index - 1]
                        counter.index++
                    }
                    chars = reversed
                }
                // Subtracts params[2] from every char code. For example, 'd' with shift 3 becomes
                // 'a', because Char minus Int yields a Char.
                if (shift > 0) {
                    counter.index = 0
                    while (counter.index < length) {
                        chars[counter.index] = chars[counter.index] - params[2]
                        counter.index++
                    }
                }
                data[0] = String(chars)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        /**
         * Builds a name by starting at base plus 112 and subtracting successive table bytes read
         * from index 4 minus twice offsetArg. The output length is 1 minus three times lengthArg.
         * Every call here passes lengthArg 0, which yields one byte, base plus 112, without
         * reading the table.
         */
        private fun decodeOcrMethodName(offsetArg: Int, lengthArg: Int, base: Int): String {
            var position = 4 - offsetArg * 2
            val bytes = ocrMethodNameBytes
            val length = 1 - lengthArg * 3
            var current = base + 112
            val out = ByteArray(length)
            var index = 0
            while (true) {
                // Values above 127 wrap into negative bytes here, and the mask in the return step
                // restores them to 0 through 255.
                out[index++] = current.toByte()
                if (index == length) break
                current -= bytes[position]
                position++
            }
            // Each byte becomes a char with a zero high byte.
            return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
        }
    }

    /**
     * Returns 0 because the model holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in Creator.createFromParcel, or fields arrive
     * swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.fullName)
        parcel.writeString(this.dateOfBirth)
        parcel.writeString(this.sex)
        parcel.writeString(this.address)
        parcel.writeString(this.documentNumber)
        parcel.writeString(this.expiryDate)
    }

    /**
     * Builds label-value pairs for the properties in declaration order, then appends a closing
     * label. Every label is produced at run time by decodeText or decodeChars.
     */
    override fun toString(): String {
        // 178 is only the initial capacity, and the builder grows if the text is longer.
        val sb = StringBuilder(178)
        val maxVolume = AudioTrack.getMaxVolume()
        // getMaxVolume returns 1.0f, so its sign 1 minus 1 gives char 0 as the key.
        val fullNameKey = ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar()
        // normalizeMetaState(0) is 0, so the seed is exactly 1118675180.
        val fullNameSeed = 1118675180 - KeyEvent.normalizeMetaState(0)
        val fullNameLabel = arrayOfNulls<Any>(1)
        // decodeText takes the seed text, key char, table text, int key and encoded text in that
        // order, and writes the label into fullNameLabel[0].
        decodeText("", fullNameKey, "", fullNameSeed, "", fullNameLabel)
        val sb2 = sb.append((fullNameLabel[0] as String).intern()).append(this.fullName)

        val dateOfBirthLabel = arrayOfNulls<Any>(1)
        // The date-of-birth, sex and address labels call decodeChars with the reversal flag set,
        // while the expiry label below passes false.
        decodeChars(intArrayOf(), true, "", dateOfBirthLabel)
        val sb3 = sb2.append((dateOfBirthLabel[0] as String).intern()).append(this.dateOfBirth)

        val sexLabel = arrayOfNulls<Any>(1)
        decodeChars(intArrayOf(), true, "", sexLabel)
        val sb4 = sb3.append((sexLabel[0] as String).intern()).append(this.sex)

        val addressLabel = arrayOfNulls<Any>(1)
        decodeChars(intArrayOf(), true, "", addressLabel)
        val sb5 = sb4.append((addressLabel[0] as String).intern()).append(this.address)

        val documentNumberKey = (android.os.Process.getGidForName("") + 50017).toChar()
        val documentNumberSeed = -1447810578 - TextUtils.indexOf("", "", 0)
        val documentNumberLabel = arrayOfNulls<Any>(1)
        decodeText("", documentNumberKey, "", documentNumberSeed, "", documentNumberLabel)
        val sb6 = sb5.append((documentNumberLabel[0] as String).intern()).append(this.documentNumber)

        val expiryDateLabel = arrayOfNulls<Any>(1)
        decodeChars(intArrayOf(), false, "", expiryDateLabel)
        val sb7 = sb6.append((expiryDateLabel[0] as String).intern()).append(this.expiryDate)

        // Pressed-state durations below 65536 ms shift to 0, giving key char 16555.
        val closingKey = ((ViewConfiguration.getPressedStateDuration() shr 16) + 16555).toChar()
        val closingSeed = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 2123055970
        val closingLabel = arrayOfNulls<Any>(1)
        decodeText("", closingKey, "", closingSeed, "", closingLabel)
        // intern returns the canonical String instance for each label before it is appended.
        return sb7.append((closingLabel[0] as String).intern()).toString()
    }

    // Decodes an obfuscated label; the result is stored in data[0].
    private fun decodeChars(params: IntArray, isCodeChar: Boolean, originalText: String, data: Array<Any?>) {
        try {
            val bytes = (originalText as java.lang.String).getBytes("")
            val counter = IntHolder()
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            val intType = Int::class.javaPrimitiveType
            val table = CharArray(charTable.size)
            for (index in charTable.indices) {
                val methods = ReflectionCache.methods
                // Uses the same cache id as in decodeOcrKey, so the entry may already hold the
                // method resolved there.
                var method = methods[-779255673]
                if (method == null) {
                    val cls = ReflectionCache.loadClass(
                        20 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                        (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                        TextUtils.getCapsMode("", 0, 0) + 836
                    ) as Class<*>
                    method = cls.getMethod(decodeMethodName(8, 0, 0), intType)
                    methods[-779255673] = method
                }
                table[index] = (method as Method).invoke(null, charTable[index].code) as Char
            }
            var chars = CharArray(length)
            System.arraycopy(table, offset, chars, 0, length)
            val decoded = CharArray(length)
            counter.index = 0
            var previous = '\u0000'
            // The advancing method moves counter.index forward.
            while (counter.index < length) {
                val position = counter.index
                val methods = ReflectionCache.methods
                // The flag byte at this position picks the combining method, as in decodeOcrKey,
                // but here the helper names come from decodeMethodName with bases 5 and 1.
                if (bytes[position].toInt() == 1) {
                    var method = methods[1344417955]
                    if (method == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val cls = ReflectionCache.loadClass(
                            AndroidCharacter.getMirror('0').code - 29,
                            Gravity.getAbsoluteGravity(0, 0).toChar(),
                            (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 205
                        ) as Class<*>
                        method = cls.getMethod(decodeMethodName(5, 0, 0), intType, intType)
                        methods[1344417955] = method
                    }
                    decoded[position] = (method as Method).invoke(null, chars[position].code, previous.code) as Char
                } else {
                    var method = methods[177184505]
                    if (method == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val cls = ReflectionCache.loadClass(
                            18 - Color.alpha(0),
                            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                            (ViewConfiguration.getTapTimeout() shr 16) + 564
                        ) as Class<*>
                        method = cls.getMethod(decodeMethodName(1, 0, 0), intType, intType)
                        methods[177184505] = method
                    }
                    decoded[position] = (method as Method).invoke(null, chars[position].code, previous.code) as Char
                }
                previous = decoded[counter.index]
                var advance = methods[1992222872]
                if (advance == null) {
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val cls = ReflectionCache.loadClass(
                        (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 18,
                        (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toChar(),
                        View.MeasureSpec.getSize(0) + 973
                    ) as Class<*>
                    // nameSeed and 0xb is 2, so the name is decoded with base 2.
                    advance = cls.getMethod(decodeMethodName(nameSeed and 0xb, 0, 0), Any::class.java, Any::class.java)
                    methods[1992222872] = advance
                }
                (advance as Method).invoke(null, counter, counter)
            }
            chars = decoded
            // Rotates left by rotation places, exactly as in decodeOcrKey. A rotation larger than
            // length makes arraycopy throw.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            if (isCodeChar) {
                val reversed = CharArray(length)
                counter.index = 0
                while (counter.index < length) {
                    reversed[counter.index] = chars[length - counter.index - 1]
                    counter.index++
                }
                chars = reversed
            }
            if (shift > 0) {
                counter.index = 0
                while (counter.index < length) {
                    chars[counter.index] = chars[counter.index] - params[2]
                    counter.index++
                }
            }
            data[0] = String(chars)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }

    // Decodes an obfuscated label with a keyed char table; the result is stored in data[0].
    private fun decodeText(originalText: String, obfuscatedText: Char, meaningfulText: String, intToXorWithKey: Int, key: String, data: Array<Any?>) {
        try {
            val encoded = key.toCharArray()
            val table = meaningfulText.toCharArray()
            val seed = originalText.toCharArray()
            val state = DecodeState()
            val seedCopy = CharArray(seed.size)
            val tableCopy = CharArray(table.size)
            System.arraycopy(seed, 0, seedCopy, 0, seed.size)
            System.arraycopy(table, 0, tableCopy, 0, table.size)
            // Xors the first seed char with the key char, so originalText must be non-empty or
            // this throws.
            seedCopy[0] = (seedCopy[0].code xor obfuscatedText.code).toChar()
            // Int.toChar keeps the low 16 bits of intToXorWithKey, and that value is added to the
            // third table char. table therefore needs at least three chars.
            tableCopy[2] = tableCopy[2] + intToXorWithKey.toChar().code
            val result = CharArray(encoded.size)
            val intType = Int::class.javaPrimitiveType
            state.index = 0
            while (state.index < encoded.size) {
                val methods = ReflectionCache.methods
                var tableIndexMethod = methods[-825059902]
                if (tableIndexMethod == null) {
                    val cls = ReflectionCache.loadClass(
                        17 - ImageFormat.getBitsPerPixel(0),
                        (27884 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar(),
                        545 - TextUtils.lastIndexOf("", '0')
                    ) as Class<*>
                    tableIndexMethod = cls.getMethod(decodeMethodName(0, 0, 0), Any::class.java)
                    methods[-825059902] = tableIndexMethod
                }
                val tableIndex = (tableIndexMethod as Method).invoke(null, state) as Int
                var seedIndexMethod = methods[793057651]
                if (seedIndexMethod == null) {
                    val complexToFloat = TypedValue.complexToFloat(0)
                    val cls = ReflectionCache.loadClass(
                        (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 20,
                        TextUtils.getTrimmedLength("").toChar(),
                        1111 - Color.alpha(0)
                    ) as Class<*>
                    seedIndexMethod = cls.getMethod(decodeMethodName(3, 0, 0), Any::class.java)
                    methods[793057651] = seedIndexMethod
                }
                val seedIndex = (seedIndexMethod as Method).invoke(null, state) as Int

                // The seed is indexed by state.index modulo 4, so it needs at least four chars.
                // The product is ordinary Int arithmetic.
                val scrambled = seedCopy[state.index % 4].code * 32718
                val tableChar = tableCopy[tableIndex]
                var stepMethod = methods[-127784154]
                if (stepMethod == null) {
                    // The step helper receives state plus two ints. It is called only for its
                    // effect, and its return value is discarded.
                    stepMethod = (ReflectionCache.loadClass(
                        TextUtils.indexOf("", '0', 0, 0) + 18,
                        (TextUtils.indexOf("", '0') + 34566).toChar(),
                        KeyEvent.getDeadChar(0, 0) + 67
                    ) as Class<*>).getMethod("", Any::class.java, intType, intType)
                    methods[-127784154] = stepMethod
                }
                (stepMethod as Method).invoke(null, state, scrambled, tableChar.code)

                val mixed = seedCopy[seedIndex].code * 32718
                val nextTableChar = tableCopy[tableIndex]
                var charMethod = methods[1811629050]
                if (charMethod == null) {
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    val cls = ReflectionCache.loadClass(
                        (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 18,
                        View.combineMeasuredStates(0, 0).toChar(),
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 750
                    ) as Class<*>
                    charMethod = cls.getMethod(decodeMethodName(nameSeed and 0x3f, 0, 0), intType, intType)
                    methods[1811629050] = charMethod
                }
                // The mixed result overwrites the table entry at seedIndex, so later iterations
                // read the updated table.
                tableCopy[seedIndex] = (charMethod as Method).invoke(null, mixed, nextTableChar.code) as Char
                val stateKey = state.value
                seedCopy[seedIndex] = stateKey
                val position = state.index
                // The final toInt().toChar() keeps only the low 16 bits, so only the low 16 bits
                // of each constant term affect the output. The int and char keys are narrowed
                // after xoring with KEY_MASK, while the long key stays 64-bit until then.
                result[position] = ((stateKey.code xor encoded[position].code).toLong()
                        xor (longKey xor KEY_MASK)
                        xor (intKey.toLong() xor KEY_MASK).toInt().toLong()
                        xor (charKey.code.toLong() xor KEY_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                // Unlike decodeChars, this loop advances its index directly.
                state.index = position + 1
            }
            data[0] = String(result)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }

    /**
     * Starts at 120 minus base, adds successive table bytes from index 4 minus four times
     * offsetArg, and stops when index reaches minus three times lengthArg. All callers pass
     * lengthArg 0, which gives one byte, 120 minus base, without reading the table.
     */
    private fun decodeMethodName(base: Int, lengthArg: Int, offsetArg: Int): String {
        val lengthFactor = lengthArg * 3
        var position = 4 - offsetArg * 4
        val bytes = methodNameBytes
        var current = 120 - base
        val out = ByteArray(1 - lengthFactor)
        val last = 0 - lengthFactor
        var index = 0
        while (true) {
            out[index] = current.toByte()
            if (index == last) break
            index++
            current += bytes[position]
            position++
        }
        // Each byte becomes a char with a zero high byte.
        return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
    }

    /**
     * Rebuilds a model by reading the six strings in the same order writeToParcel wrote them. Each
     * !! throws NullPointerException if a slot holds null, which writeToParcel never produces
     * because the properties are non-null.
     */
    class Creator : Parcelable.Creator<IdInfoModel> {
        override fun createFromParcel(parcel: Parcel): IdInfoModel {
            return IdInfoModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        /**
         * Returns an array of nulls for the framework to fill with deserialized models.
         */
        override fun newArray(size: Int): Array<IdInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
