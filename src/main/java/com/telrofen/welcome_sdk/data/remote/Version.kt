/*
 * Defines a two-field version value (major, minor) with value equality, a text form, and a
 * hand-written kotlinx.serialization serializer. Both the companion and the Serializer object fill
 * their lookup tables in their init blocks before decoding any text. toString and the descriptor's
 * names come from decoding routines that resolve helper methods by reflection and keep each Method
 * in ReflectionCache.methods under a fixed integer key, so only the first call pays for the
 * lookup. Serialization writes elements 0 and 1 through writeSelf, and deserialization builds a
 * bitmask of the elements it saw, which the secondary constructor checks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.telrofen.welcome_sdk.data.remote

import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.protection.runtime.BlockCipher
import com.protection.runtime.IntHolder
import com.protection.runtime.reflection.ReflectionCache
import java.lang.reflect.Method
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The serializer is the nested Serializer object rather than a plugin-generated one, so element
 * order (major at 0, minor at 1) must stay the same across the descriptor, writeSelf and
 * deserialize.
 */
@Serializable(with = Version.Serializer::class)
internal class Version(
    private val major: Int,
    private val minor: Int
) {

    /** Used by [Serializer]; [seen] holds one bit per decoded field. */
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, major: Int, minor: Int) : this(major, minor) {
        // Bit 1 marks major and bit 2 marks minor, so both must be present. For example, seen = 2
        // gives 2 and 3 = 2, which is not 3, so the call throws and reports the fields whose bits
        // are missing.
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, Serializer.descriptor)
        }
    }

    /**
     * Two versions are equal exactly when both major and minor match, with no ordering between
     * versions.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Version) return false

        if (major != other.major) return false
        if (minor != other.minor) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier combination, so major 1 and minor 2 give 31 * 1 + 2 = 33. Int
     * overflow wraps silently, which still satisfies the equals contract.
     */
    override fun hashCode(): Int {
        var result = major.hashCode()
        result = 31 * result + minor.hashCode()
        return result
    }

    override fun toString(): String {
        val major = this.major
        val minor = minor
        // Joins three decoded text pieces around the numbers in the order prefix, major,
        // separator, minor, suffix. Only the first piece is decoded with reverse set.
        val builder = StringBuilder(59)
        val prefix = arrayOfNulls<Any>(1)
        decodeString(intArrayOf(), true, "", prefix)
        val withMajor = builder.append((prefix[0] as String).intern()).append(major)
        val separator = arrayOfNulls<Any>(1)
        decodeString(intArrayOf(), false, "", separator)
        val withMinor = withMajor.append((separator[0] as String).intern()).append(minor)
        val suffix = arrayOfNulls<Any>(1)
        decodeString(intArrayOf(), false, "", suffix)
        return withMinor.append((suffix[0] as String).intern()).toString()
    }

    companion object {
        private var nameBytes: ByteArray? = null
        private var cipherChars: CharArray? = null

        /**
         * Runs once when the companion is first used, so cipherChars is set before any toString
         * call reaches decodeString.
         */
        init {
            initNameBytes()
            initChars()
        }

        @JvmStatic
        fun writeSelf(self: Version, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Writes major as element 0 and minor as element 1, matching the indices that
            // deserialize reads back.
            output.encodeIntElement(serialDesc, 0, self.major)
            output.encodeIntElement(serialDesc, 1, self.minor)
        }

        private fun initNameBytes() {
            nameBytes = byteArrayOf()
        }

        private fun initChars() {
            cipherChars = charArrayOf()
        }

        /** Builds the name of a runtime-resolved method from [nameBytes]. */
        private fun decryptString(seed: Short, start: Byte, first: Byte): String {
            // The output length is 1 - 3 * seed, so seed must be zero or negative or the array
            // allocation throws. Each byte after the first is the running value minus the next
            // nameBytes entry, read from position start + 5 onward.
            var position = start + 4
            val count = seed * 3
            var current = first + 112
            val table = nameBytes
            val result = ByteArray(1 - count)
            val last = 0 - count
            var index = 0
            // When nameBytes is null, the starting value is rebuilt from position and last. Any
            // later step still dereferences the table with !!, which throws if it is needed.
            if (table == null) {
                current = -position + last
            }
            while (true) {
                position++
                result[index] = current.toByte()
                val next = index + 1
                // Stops after writing index last = -3 * seed, which fills every slot of result.
                // The bytes are then turned into a String through the platform String constructor.
                if (index == last) {
                    return java.lang.String(result, 0).toString()
                }
                current = -table!![position] + current
                index = next
            }
        }

        /**
         * Rebuilds a string from [cipherChars]: [key] holds offset, length, shift and rotation,
         * [mask] marks which characters take the alternate transform.
         */
        private fun decodeString(key: IntArray, reverse: Boolean, mask: String?, out: Array<Any?>) {
            // A non-null mask turns on the per-character transform. A byte equal to 1 selects the
            // first reflective method, and any other byte selects the second.
            val flags = if (mask != null) {
                mask.toByteArray(charset(""))
            } else {
                null
            }
            val holder = IntHolder()
            val offset = key[0]
            val length = key[1]
            val shift = key[2]
            val rotation = key[3]
            var source = cipherChars
            val intType = Int::class.javaPrimitiveType
            // Maps every character of the whole cipherChars table through a one-argument
            // reflective method before slicing it, so the work grows with the table size, not with
            // length.
            if (source != null) {
                val mapped = CharArray(source.size)
                for (index in source.indices) {
                    val current = source[index]
                    mapped[index] = try {
                        val args = arrayOf<Any?>(current.code)
                        val cache = ReflectionCache.methods
                        // The resolved Method is cached under this key, so the class load and
                        // getMethod run only while the cache entry is empty.
                        var method = cache[-779255673]
                        if (method == null) {
                            val minVolume = AudioTrack.getMinVolume()
                            val owner = ReflectionCache.loadClass(
                                AndroidCharacter.getMirror('0').code - 28,
                                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                                835 - ExpandableListView.getPackedPositionChild(0L)
                            ) as Class<*>
                            method = owner.getMethod(decryptString(0, -1, 0), intType)
                            cache[-779255673] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflective calls wrap errors in InvocationTargetException, so its cause
                        // is rethrown to give callers the original exception.
                        throw e.cause ?: e
                    }
                }
                source = mapped
            }
            var chars = CharArray(length)
            // offset + length must lie within the mapped table, or arraycopy throws
            // IndexOutOfBoundsException.
            System.arraycopy(source, offset, chars, 0, length)
            if (flags != null) {
                val decoded = CharArray(length)
                holder.value = 0
                var previous = '\u0000'
                while (true) {
                    val index = holder.value
                    if (index >= length) {
                        chars = decoded
                        break
                    }
                    val current = chars[index]
                    if (flags[index].toInt() == 1) {
                        decoded[index] = try {
                            val args = arrayOf<Any?>(current.code, previous.code)
                            val cache = ReflectionCache.methods
                            var method = cache[1344417955]
                            if (method == null) {
                                val owner = ReflectionCache.loadClass(
                                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 19,
                                    (ImageFormat.getBitsPerPixel(0) + 1).toChar(),
                                    206 - (ViewConfiguration.getLongPressTimeout() shr 16)
                                ) as Class<*>
                                method = owner.getMethod(decryptString(0, -1, 3), intType, intType)
                                cache[1344417955] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        decoded[index] = try {
                            val args = arrayOf<Any?>(current.code, previous.code)
                            val cache = ReflectionCache.methods
                            var method = cache[177184505]
                            if (method == null) {
                                val owner = ReflectionCache.loadClass(
                                    18 - Drawable.resolveOpacity(0, 0),
                                    Gravity.getAbsoluteGravity(0, 0).toChar(),
                                    564 - View.MeasureSpec.makeMeasureSpec(0, 0)
                                ) as Class<*>
                                method = owner.getMethod(decryptString(0, -1, 7), intType, intType)
                                cache[177184505] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    // The value is read before holder moves, so the next iteration pairs its
                    // character with the one just written.
                    previous = decoded[holder.value]
                    // moves holder to the next position
                    try {
                        // The loop above ends only when holder.value reaches length, so it relies
                        // on this call advancing holder.
                        val args = arrayOf<Any?>(holder, holder)
                        val cache = ReflectionCache.methods
                        var method = cache[1992222872]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                19 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                                TextUtils.getTrimmedLength("").toChar(),
                                (ViewConfiguration.getLongPressTimeout() shr 16) + 973
                            ) as Class<*>
                            method = owner.getMethod(decryptString(0, -1, 6), Any::class.java, Any::class.java)
                            cache[1992222872] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Rotates left by rotation. For example, "abcde" with rotation 2 gives split 3 and
            // becomes "cdeab". rotation must not exceed length.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Reverses after rotating, and the order of these steps fixes the result: swapping
            // rotate and reverse gives different text.
            if (reverse) {
                val reversed = CharArray(length)
                holder.value = 0
                while (holder.value < length) {
                    reversed[holder.value] = chars[length - holder.value - 1]
                    holder.value++
                }
                chars = reversed
            }
            // Subtracts the shift from every character code, so 'd' (100) with shift 3 becomes 'a'
            // (97). The code reads key[2], which holds the same value as shift.
            if (shift > 0) {
                holder.value = 0
                while (holder.value < length) {
                    chars[holder.value] = (chars[holder.value].code - key[2]).toChar()
                    holder.value++
                }
            }
            out[0] = String(chars)
        }
    }

    /**
     * Implements GeneratedSerializer by hand. The descriptor, child serializers, decode loop and
     * encode path must all agree on two Int elements at indices 0 and 1.
     */
    @OptIn(InternalSerializationApi::class)
    object Serializer : GeneratedSerializer<Version> {
        private var nameTable: ByteArray? = null
        private var keyTable: IntArray? = null
        override val descriptor: SerialDescriptor

        /**
         * Fills nameTable and keyTable first, because decodeName reads both. It then decodes the
         * serial name and the two element names and registers the names in element order.
         */
        init {
            initNames()
            initKeys()
            val nameOut = arrayOfNulls<Any>(1)
            decodeName(intArrayOf(), (ViewConfiguration.getFadingEdgeLength() shr 16) + 9, nameOut)
            val serialDescriptor = PluginGeneratedSerialDescriptor((nameOut[0] as String).intern(), this, 2)
            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
            val firstOut = arrayOfNulls<Any>(1)
            decodeName(
                intArrayOf(),
                (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 5,
                firstOut
            )
            // false marks the element as required, which matches the missing-field check in the
            // secondary constructor.
            serialDescriptor.addElement((firstOut[0] as String).intern(), false)
            val secondOut = arrayOfNulls<Any>(1)
            decodeName(intArrayOf(), 6 - TextUtils.getOffsetBefore("", 0), secondOut)
            serialDescriptor.addElement((secondOut[0] as String).intern(), false)
            descriptor = serialDescriptor
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            // One serializer per element, in descriptor order: major first, then minor.
            return arrayOf(Int.serializer(), Int.serializer())
        }

        override fun deserialize(decoder: Decoder): Version {
            val serialDescriptor = descriptor
            val input = decoder.beginStructure(serialDescriptor)
            var major: Int
            var minor: Int
            var seen: Int
            // In sequential mode the decoder promises every element in order, so both are read
            // directly and seen is set to 3 without checking.
            if (input.decodeSequentially()) {
                major = input.decodeIntElement(serialDescriptor, 0)
                minor = input.decodeIntElement(serialDescriptor, 1)
                seen = 3
            } else {
                var reading = true
                major = 0
                minor = 0
                seen = 0
                while (reading) {
                    // -1 means decoding is done. A repeated index overwrites the earlier value and
                    // sets the same bit again. Any index other than 0 or 1 throws
                    // UnknownFieldException.
                    when (val index = input.decodeElementIndex(serialDescriptor)) {
                        -1 -> reading = false
                        0 -> {
                            major = input.decodeIntElement(serialDescriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            minor = input.decodeIntElement(serialDescriptor, 1)
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            input.endStructure(serialDescriptor)
            // Passes the bitmask on, so a missing field surfaces as a missing-field exception
            // rather than a silent 0.
            return Version(seen, major, minor)
        }

        override fun serialize(encoder: Encoder, value: Version) {
            val serialDescriptor = descriptor
            val output = encoder.beginStructure(serialDescriptor)
            // endStructure must follow writeSelf, or the encoder leaves the structure open.
            writeSelf(value, output, serialDescriptor)
            output.endStructure(serialDescriptor)
        }

        private fun initNames() {
            nameTable = byteArrayOf()
        }

        private fun initKeys() {
            keyTable = intArrayOf()
        }

        /** Builds the name of a runtime-resolved method from [nameTable]. */
        private fun decryptMethodName(seed: Short, start: Short, first: Int): String {
            // Works like the companion's decryptString. The result length is 1 - 3 * first, and
            // walking starts at position 4 - 3 * seed, subtracting each nameTable entry from the
            // running value.
            val count = first * 3
            val table = nameTable
            var current = start + 67
            var position = 3 - seed * 3
            val result = ByteArray(1 - count)
            val last = 0 - count
            var index = 0
            if (table == null) {
                current = -position + current
            }
            while (true) {
                result[index] = current.toByte()
                val next = index + 1
                if (index == last) {
                    return java.lang.String(result, 0).toString()
                }
                position++
                current = -table!![position] + current
                index = next
            }
        }

        /** Deciphers [blocks] pairwise with the key schedule from [keyTable] into a string of [length] chars. */
        private fun decodeName(blocks: IntArray, length: Int, out: Array<Any?>) {
            // Decodes a string with a Feistel structure: each pair of ints is split into two
            // 32-bit halves, run through 16 keyed rounds, then whitened with keys[16] and
            // keys[17]. Each pair yields four chars.
            val cipher = BlockCipher()
            val block = CharArray(4)
            val result = CharArray(blocks.size * 2)
            var table = keyTable
            val intType = Int::class.javaPrimitiveType
            // Both this pass and the next map every keyTable entry through the same cached
            // one-argument method. The first pass only supplies the key count, and the second
            // supplies the values copied into keys.
            if (table != null) {
                val mapped = IntArray(table.size)
                for (index in table.indices) {
                    val entry = table[index]
                    mapped[index] = try {
                        val args = arrayOf<Any?>(entry)
                        val cache = ReflectionCache.methods
                        var method = cache[1982192932]
                        if (method == null) {
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            val owner = ReflectionCache.loadClass(
                                (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 18,
                                (ImageFormat.getBitsPerPixel(0) + 1).toChar(),
                                View.MeasureSpec.getSize(0) + 638
                            ) as Class<*>
                            method = owner.getMethod(decryptMethodName(0, 0, 0), intType)
                            cache[1982192932] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                table = mapped
            }
            // The !! throws if keyTable was never set. The key schedule needs at least 18 entries,
            // because indices 0 through 17 are read.
            val size = table!!.size
            val keys = IntArray(size)
            var schedule = keyTable
            if (schedule != null) {
                val mapped = IntArray(schedule.size)
                for (index in schedule.indices) {
                    val entry = schedule[index]
                    mapped[index] = try {
                        val args = arrayOf<Any?>(entry)
                        val cache = ReflectionCache.methods
                        var method = cache[1982192932]
                        if (method == null) {
                            val complex = TypedValue.complexToFloat(0)
                            val owner = ReflectionCache.loadClass(
                                (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1) + 19,
                                ExpandableListView.getPackedPositionGroup(0L).toChar(),
                                638 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                            ) as Class<*>
                            method = owner.getMethod(decryptMethodName(0, 0, 0), intType)
                            cache[1982192932] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                schedule = mapped
            }
            System.arraycopy(schedule, 0, keys, 0, size)
            cipher.index = 0
            while (true) {
                val position = cipher.index
                if (position >= blocks.size) {
                    break
                }
                // Each int holds two chars, high half first. The code reads position + 1, so
                // blocks must have an even number of ints.
                block[0] = (blocks[position] shr 16).toChar()
                block[1] = blocks[position].toChar()
                block[2] = (blocks[position + 1] shr 16).toChar()
                block[3] = blocks[position + 1].toChar()
                cipher.left = (block[0].code shl 16) + block[1].code
                cipher.right = (block[2].code shl 16) + block[3].code
                // Reorders the key schedule in place before the rounds. It is called again after
                // the pair is written, so the keys array is shared state across pairs.
                BlockCipher.flipKey(keys)
                // Each round XORs left with a round key, mixes it, and gets the new right half
                // from a reflective call given the cipher and the mixed value. The old right half
                // then becomes left.
                for (round in 0 until 16) {
                    cipher.left = cipher.left xor keys[round]
                    val mixed = BlockCipher.mix(cipher.left)
                    val value = try {
                        val args = arrayOf<Any?>(cipher, mixed, cipher, cipher)
                        val cache = ReflectionCache.methods
                        var method = cache[182168448]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                18 - TextUtils.indexOf("", '0', 0),
                                (3504 - KeyEvent.keyCodeFromString("")).toChar(),
                                1151 - TextUtils.indexOf("", "", 0)
                            ) as Class<*>
                            // The method name is derived from nameTable's length, so nameTable
                            // must already be set here or !! throws.
                            val tableSize = nameTable!!.size.toByte()
                            method = owner.getMethod(
                                decryptMethodName(0, tableSize.toShort(), (tableSize - 4).toByte().toInt()),
                                Any::class.java,
                                intType,
                                Any::class.java,
                                Any::class.java
                            )
                            cache[182168448] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    cipher.left = cipher.right
                    cipher.right = value
                }
                // Undoes the swap from the last round before whitening, as the final step of a
                // Feistel pass.
                val left = cipher.left
                val swapped = cipher.right
                cipher.left = swapped
                cipher.right = left
                val right = left xor keys[16]
                cipher.right = right
                val newLeft = swapped xor keys[17]
                cipher.left = newLeft
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (right ushr 16).toChar()
                block[3] = right.toChar()
                BlockCipher.flipKey(keys)
                val index = cipher.index
                // Writes four chars starting at index * 2. Slots do not overlap only if the
                // advance call below moves cipher.index by 2 per pair.
                result[index * 2] = block[0]
                result[index * 2 + 1] = block[1]
                result[index * 2 + 2] = block[2]
                result[index * 2 + 3] = block[3]
                // moves the cipher to the next block pair
                try {
                    val args = arrayOf<Any?>(cipher, cipher)
                    val cache = ReflectionCache.methods
                    var method = cache[-1707687609]
                    if (method == null) {
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val owner = ReflectionCache.loadClass(
                            (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 17,
                            KeyEvent.getDeadChar(0, 0).toChar(),
                            KeyEvent.normalizeMetaState(0) + 582
                        ) as Class<*>
                        method = owner.getMethod(decryptMethodName(0, 3, 0), Any::class.java, Any::class.java)
                        cache[-1707687609] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Keeps the first length chars of the decoded output. For example, 4 ints give 8
            // chars, and length 6 drops the last 2.
            out[0] = String(result, 0, length)
        }
    }
}
