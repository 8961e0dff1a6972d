/*
 * Holds a list of KeyValue2 pairs parsed from an HTTP response whose body is a JSON array of
 * objects. Parser.parse reads two string fields from each object under keys that decodeBlocks
 * rebuilds at run time. toString wraps the list in a prefix and suffix that decode rebuilds from
 * charTable. Both decoders resolve their helper methods by reflection and keep each one in
 * ReflectionCache.methodCache under a fixed int id, so only the first call pays for the class and
 * name lookup. Equality and hashing depend on the item list alone.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.runtime.internal.StabilityInferred
import com.guard.runtime.IndexHolder
import com.guard.runtime.IntHolder
import com.guard.runtime.loader.ReflectionCache
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import java.io.IOException
import java.lang.reflect.Method

@StabilityInferred(parameters = 0)
class ItemList(
    private val items: List<KeyValue2>,
) {

    /**
     * Returns the same list instance the object was built with, not a copy.
     */
    fun getItems(): List<KeyValue2> {
        return items
    }

    /**
     * The result is the decoded prefix, then items.toString(), then the decoded suffix. Each piece
     * comes back through a one-slot out array, and interning makes equal decoded texts share one
     * String instance. The capacity of 49 is only a starting size; longer output grows the
     * builder.
     */
    override fun toString(): String {
        val prefix = arrayOfNulls<Any?>(1)
        decode(intArrayOf(), false, "", prefix)
        val builder = StringBuilder(49).append((prefix[0] as String).intern()).append(items)
        val suffix = arrayOfNulls<Any?>(1)
        decode(intArrayOf(), false, "", suffix)
        return builder.append((suffix[0] as String).intern()).toString()
    }

    companion object Parser {

        /**
         * Every name that decode asks decryptString for is built from this seed. The small offsets
         * added to it change only the startSeed argument, and so only the first byte of the name.
         */
        private const val NAME_SEED = 0

        // 0xa6b177bc10828712 as a signed long
        private const val ROUND_MASK = -0x594e8843ef7d78eeL

        /**
         * ROUND_KEY_1 and ROUND_KEY_3 pass through roundKey into the mixed term of decodeBlocks.
         * ROUND_KEY_2 and ROUND_KEY_4 are passed unchanged as the fourth argument of the reflected
         * round method.
         */
        private const val ROUND_KEY_1 = '\u7716'
        private const val ROUND_KEY_2 = '\u5f5e'
        private const val ROUND_KEY_3 = '\u4a6f'
        private const val ROUND_KEY_4 = '\ue093'

        /**
         * decode copies its output from this table. Because the field is nullable, decode skips
         * the per-char mapping step when it is null.
         */
        private val charTable: CharArray? = CharArray(0)
        /**
         * decryptString reads its byte steps from this key.
         */
        private val cipherKey: ByteArray? = ByteArray(0)
        /**
         * decryptBlockName reads its byte steps from this key.
         */
        private val blockCipherKey: ByteArray? = ByteArray(0)

        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun parse(body: ResponseBody): ItemList {
            // string() reads the whole body, so the body cannot be read again afterwards. A read
            // failure throws IOException, and text that is not a JSON array makes JSONArray throw
            // JSONException.
            val s = body.string()
            val array = JSONArray(s)
            val list: MutableList<KeyValue2> = ArrayList()
            val length = array.length()
            var i = 0
            while (i < length) {
                // optJSONObject gives null for an element that is not an object, and the !! on the
                // next use then throws NullPointerException for that element.
                val item = array.optJSONObject(i)
                val firstKey = arrayOfNulls<Any?>(1)
                // The key is rebuilt on every iteration from the same arguments, so every element
                // is read under the same two keys.
                decodeBlocks("", 1 - MotionEvent.axisFromString(""), firstKey)
                // optString returns an empty string when the key is absent, so a missing field
                // becomes "" rather than an error.
                val first = item!!.optString((firstKey[0] as String).intern())
                val secondKey = arrayOfNulls<Any?>(1)
                decodeBlocks("", ExpandableListView.getPackedPositionGroup(0L) + 4, secondKey)
                val second = item.optString((secondKey[0] as String).intern())
                list.add(KeyValue2(first, second))
                i++
            }
            return ItemList(list)
        }

        // Reflection failures surface as their underlying cause.
        private inline fun <T> unwrapping(block: () -> T): T =
            try {
                block()
            } catch (error: Throwable) {
                // Method.invoke wraps a target's exception in InvocationTargetException, and this
                // rethrows the wrapped exception. A throwable with no cause, such as a
                // NoSuchMethodException from a lookup inside the block, is rethrown unchanged.
                throw error.cause ?: error
            }

        /**
         * NaN fails both comparisons and yields -1.
         */
        private fun signum(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

        /**
         * toInt and then toChar keep only the low 16 bits. As a result only the low 16 bits of
         * ROUND_MASK affect the result, which always lies in 0..65535.
         */
        private fun roundKey(key: Char): Int = (key.code.toLong() xor ROUND_MASK).toInt().toChar().code

        // Builds a method name byte by byte from the cipher key.
        private fun decryptString(lengthSeed: Byte, offsetSeed: Int, startSeed: Short): String {
            val key = cipherKey
            // index = 4 - 3*offsetSeed, size = 1 - 3*lengthSeed and the start value is startSeed +
            // 112. A lengthSeed of 0 gives a 1-byte name and -1 gives a 4-byte name; a positive
            // lengthSeed gives a negative size, and ByteArray throws on it.
            var index = 4 - offsetSeed * 3
            val size = 1 - lengthSeed * 3
            var value = startSeed + 112
            val buffer = ByteArray(size)
            var step: Int
            var written: Int
            if (key == null) {
                value = size
                step = index
                written = 0
            } else {
                // The first byte is the start value. A one-byte name returns here, before the key
                // is read.
                buffer[0] = value.toByte()
                written = 1
                if (written == size) {
                    return String(buffer, Charsets.ISO_8859_1)
                }
                step = key[index].toInt()
            }
            while (true) {
                // Each later byte is the previous value minus the key byte read before the index
                // advanced, truncated to 8 bits. ISO-8859-1 maps each byte to the char with the
                // same code in 0..255.
                index++
                value -= step
                buffer[written++] = value.toByte()
                if (written == size) {
                    break
                }
                step = key!![index].toInt()
            }
            return String(buffer, Charsets.ISO_8859_1)
        }

        // Builds a method name byte by byte from the block cipher key.
        private fun decryptBlockName(startSeed: Short, lengthSeed: Byte, offsetSeed: Int): String {
            // index = 4*offsetSeed + 4, the start value is 109 - 4*startSeed and size = 1 -
            // 3*lengthSeed, so a lengthSeed of 0 returns one byte without reading the key.
            var index = offsetSeed * 4 + 4
            var value = 109 - startSeed * 4
            val key = blockCipherKey
            val size = 1 - lengthSeed * 3
            val buffer = ByteArray(size)
            var written = 0
            if (key == null) {
                value += index
                index++
            }
            while (true) {
                val next = written + 1
                buffer[written] = value.toByte()
                if (next == size) {
                    return String(buffer, Charsets.ISO_8859_1)
                }
                // Unlike decryptString, this adds each signed key byte (-128..127) to the running
                // value instead of subtracting it.
                value += key!![index]
                index++
                written = next
            }
        }

        // Rebuilds a string from the char table: optional per-char transform, rotation, reversal and shift.
        private fun decode(
            spec: IntArray,
            reverse: Boolean,
            mask: String?,
            out: Array<Any?>
        ) {
            // The mask holds one byte per output char. A byte equal to 1 sends that char through
            // the reflectMethod2 transform, and any other byte sends it through reflectMethod3.
            val byteArray = mask?.toByteArray(Charsets.ISO_8859_1)
            val i = IntHolder()
            // spec must hold at least four ints, in the order offset, count, shift, rotation. The
            // shift is read again as spec[2] at the end.
            val offset = spec[0]
            val count = spec[1]
            val shift = spec[2]
            val rotation = spec[3]
            var rtchars = charTable
            val intPrim = Int::class.javaPrimitiveType
            if (rtchars != null) {
                val size = rtchars.size
                val chars = CharArray(size)
                var index = 0
                while (index < size) {
                    val source = rtchars[index]
                    chars[index] = unwrapping {
                        // On a cache miss this loads the owner class with arguments computed from
                        // platform calls on fixed inputs, resolves a single-int method whose name
                        // comes from decryptString, and stores it under this id. Later calls skip
                        // straight to invoke.
                        var reflectMethod: Any? = ReflectionCache.methodCache[-779255673]
                        if (reflectMethod == null) {
                            val classId = 20 - (android.os.Process.myPid() shr 22)
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val pointLength = PointF.length(0.0f, 0.0f)
                            val owner = ReflectionCache.loadClass(
                                classId,
                                signum(fraction).toChar(),
                                signum(pointLength) + 836
                            ) as Class<*>
                            val seed = NAME_SEED.toByte()
                            reflectMethod = owner.getMethod(decryptString(seed, seed.toInt(), seed.toShort()), intPrim)
                            ReflectionCache.methodCache[-779255673] = reflectMethod
                        }
                        (reflectMethod as Method).invoke(null, source.code) as Char
                    }
                    index++
                }
                rtchars = chars
            }
            var chars2 = CharArray(count)
            // Takes count chars starting at offset. arraycopy throws IndexOutOfBoundsException if
            // offset + count exceeds the table, and NullPointerException if the table is null.
            System.arraycopy(rtchars, offset, chars2, 0, count)
            if (byteArray != null) {
                val chars3 = CharArray(count)
                i.value = 0
                var previous = '\u0000'
                while (i.value < count) {
                    val index = i.value
                    val current = chars2[index]
                    // The mask must have at least count bytes, or indexing throws
                    // ArrayIndexOutOfBoundsException.
                    if (byteArray[index].toInt() == 1) {
                        chars3[index] = unwrapping {
                            var reflectMethod2: Any? = ReflectionCache.methodCache[1344417955]
                            if (reflectMethod2 == null) {
                                val owner = ReflectionCache.loadClass(
                                    View.MeasureSpec.getMode(0) + 19,
                                    AndroidCharacter.getMirror('0') - 48,
                                    View.resolveSize(0, 0) + 206
                                ) as Class<*>
                                val seed = NAME_SEED.toByte()
                                reflectMethod2 = owner.getMethod(
                                    decryptString(seed, seed.toInt(), (seed + 3).toByte().toShort()),
                                    intPrim,
                                    intPrim
                                )
                                ReflectionCache.methodCache[1344417955] = reflectMethod2
                            }
                            (reflectMethod2 as Method).invoke(null, current.code, previous.code) as Char
                        }
                    } else {
                        chars3[index] = unwrapping {
                            var reflectMethod3: Any? = ReflectionCache.methodCache[177184505]
                            if (reflectMethod3 == null) {
                                val classId = ExpandableListView.getPackedPositionChild(0L) + 19
                                val minVolume = AudioTrack.getMinVolume()
                                val pointLength = PointF.length(0.0f, 0.0f)
                                val owner = ReflectionCache.loadClass(
                                    classId,
                                    signum(minVolume).toChar(),
                                    564 - signum(pointLength)
                                ) as Class<*>
                                val seed = NAME_SEED.toByte()
                                reflectMethod3 = owner.getMethod(
                                    decryptString(seed, seed.toInt(), (seed.toInt() or 7).toByte().toShort()),
                                    intPrim,
                                    intPrim
                                )
                                ReflectionCache.methodCache[177184505] = reflectMethod3
                            }
                            (reflectMethod3 as Method).invoke(null, current.code, previous.code) as Char
                        }
                    }
                    // previous is taken from the transformed output rather than the input, so
                    // changing an earlier char changes every later one.
                    previous = chars3[i.value]
                    // Advances the shared cursor.
                    unwrapping {
                        // The loop relies on this call alone to change i.value; it ends only if
                        // that call moves i.value forward to count.
                        var reflectMethod4: Any? = ReflectionCache.methodCache[1992222872]
                        if (reflectMethod4 == null) {
                            val classId = TextUtils.indexOf("", "", 0) + 19
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val owner = ReflectionCache.loadClass(
                                classId,
                                signum(complexToFloat).toChar(),
                                signum(complexToFraction) + 973
                            ) as Class<*>
                            val seed = NAME_SEED.toByte()
                            reflectMethod4 = owner.getMethod(
                                decryptString(seed, seed.toInt(), (seed.toInt() or 6).toByte().toShort()),
                                Any::class.java,
                                Any::class.java
                            )
                            ReflectionCache.methodCache[1992222872] = reflectMethod4
                        }
                        (reflectMethod4 as Method).invoke(null, i, i)
                    }
                }
                chars2 = chars3
            }
            // Rotates left by rotation: for count 5 and rotation 2, "abcde" becomes "cdeab". A
            // rotation greater than count makes arraycopy throw.
            if (rotation > 0) {
                val chars4 = CharArray(count)
                System.arraycopy(chars2, 0, chars4, 0, count)
                val i4 = count - rotation
                System.arraycopy(chars4, 0, chars2, i4, rotation)
                System.arraycopy(chars4, rotation, chars2, 0, i4)
            }
            // Reversal runs after rotation, so "cdeab" becomes "baedc".
            if (reverse) {
                val chars5 = CharArray(count)
                i.value = 0
                while (i.value < count) {
                    chars5[i.value] = chars2[(count - i.value) - 1]
                    i.value += 1
                }
                chars2 = chars5
            }
            if (shift > 0) {
                i.value = 0
                while (i.value < count) {
                    chars2[i.value] = (chars2[i.value].code - spec[2]).toChar()
                    i.value += 1
                }
            }
            out[0] = String(chars2)
        }

        // Decrypts pairs of chars in 16 keyed rounds, then keeps the first `length` chars.
        private fun decodeBlocks(source: String?, length: Int, out: Array<Any?>) {
            // source must be non-null and of even length, because each step reads chars[index +
            // 1].
            val chars = source?.toCharArray()
            val holder = IndexHolder()
            val result = CharArray(chars!!.size)
            holder.value = 0
            val pair = CharArray(2)
            val intPrim = Int::class.javaPrimitiveType
            while (holder.value < chars.size) {
                val index = holder.value
                pair[0] = chars[index]
                pair[1] = chars[index + 1]
                // sum runs 58224, 17721, -22782 and onward, falling by 40503 per round in plain
                // Int arithmetic.
                var sum = 58224
                var round = 0
                while (round < 16) {
                    val second = pair[1]
                    val first = pair[0]
                    // mixed = (first + sum) xor ((first shl 4) + roundKey(ROUND_KEY_1)) and
                    // shifted = first ushr 5, both in Int, so shl 4 can carry bits above 16 into
                    // the reflected call.
                    val mixed = (first.code + sum) xor ((first.code shl 4) + roundKey(ROUND_KEY_1))
                    val shifted = first.code ushr 5
                    val updated = unwrapping {
                        var reflectMethod: Any? = ReflectionCache.methodCache[-638041110]
                        if (reflectMethod == null) {
                            reflectMethod = (ReflectionCache.loadClass(
                                17 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                                Drawable.resolveOpacity(0, 0).toChar(),
                                KeyEvent.getDeadChar(0, 0) + 17
                            ) as Class<*>).getMethod("", intPrim, intPrim, intPrim, intPrim)
                            ReflectionCache.methodCache[-638041110] = reflectMethod
                        }
                        (reflectMethod as Method).invoke(null, second.code, mixed, shifted, ROUND_KEY_2.code) as Char
                    }
                    // The second char must be replaced before the first is processed, because the
                    // first half-step below uses this updated value.
                    pair[1] = updated
                    val other = pair[0]
                    val mixed2 = (updated.code + sum) xor ((updated.code shl 4) + roundKey(ROUND_KEY_3))
                    val shifted2 = updated.code ushr 5
                    pair[0] = unwrapping {
                        // This lookup shares id -638041110 with the one above. By now it normally
                        // finds the method that lookup stored, since getMethod either returns a
                        // method or throws, so the loadClass arguments below are not normally
                        // reached.
                        var reflectMethod: Any? = ReflectionCache.methodCache[-638041110]
                        if (reflectMethod == null) {
                            val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            reflectMethod = (ReflectionCache.loadClass(
                                (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 16,
                                ExpandableListView.getPackedPositionType(0L).toChar(),
                                17 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                            ) as Class<*>).getMethod("", intPrim, intPrim, intPrim, intPrim)
                            ReflectionCache.methodCache[-638041110] = reflectMethod
                        }
                        (reflectMethod as Method).invoke(null, other.code, mixed2, shifted2, ROUND_KEY_4.code) as Char
                    }
                    sum -= 40503
                    round++
                }
                val position = holder.value
                // Each decrypted pair goes back to the positions it came from.
                result[position] = pair[0]
                result[position + 1] = pair[1]
                // Advances the shared cursor.
                unwrapping {
                    var reflectMethod: Any? = ReflectionCache.methodCache[1933128352]
                    if (reflectMethod == null) {
                        val owner = ReflectionCache.loadClass(
                            19 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                            (android.os.Process.myPid() shr 22).toChar(),
                            1190 - TextUtils.indexOf("", "", 0, 0)
                        ) as Class<*>
                        val seed: Byte = 0
                        reflectMethod = owner.getMethod(
                            decryptBlockName(seed.toShort(), seed, seed.toInt()),
                            Any::class.java,
                            Any::class.java
                        )
                        ReflectionCache.methodCache[1933128352] = reflectMethod
                    }
                    (reflectMethod as Method).invoke(null, holder, holder)
                }
            }
            // Keeps only the first length chars. A length above source.length makes the String
            // constructor throw IndexOutOfBoundsException.
            out[0] = String(result, 0, length)
        }
    }

    /**
     * Two lists are equal only with equal elements in the same order, which matches the
     * items-based hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ItemList) {
            return false
        }
        return items == other.items
    }

    /**
     * Delegates to the list so that lists which are equal by equals hash alike.
     */
    override fun hashCode(): Int {
        return items.hashCode()
    }
}
