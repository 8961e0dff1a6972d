/*
 * Keeps an event's value together with a label and an optional detail, and turns the label and
 * detail into a HashMap whose keys are built at run time by the companion's decode routine. toMap
 * calls decode once for the label key and, when detail is non-null, once more for the detail key.
 * decode runs rounds over pairs of input words that xor the left half with a round key and swap
 * halves, and it reaches helper methods through reflection. Each helper is named by decodeName
 * from stringTable and cached in ReflectionCache.methodCache under a fixed integer id. The
 * companion's counters and tables are static, so every instance reads and changes the same state.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.compose.runtime.internal.StabilityInferred

import com.guard.decoder.BlockCipher
import com.guard.decoder.bridge.ReflectionCache
import com.telrofen.welcome_sdk.data.Event

import java.lang.reflect.Method

/**
 * Only the label, the detail and the event's value string are kept; the Event passed in is not
 * stored as a field.
 */
@StabilityInferred(parameters = 0)
class SwitchCapture(
    event: Event,
    private val label: String,
    private val detail: String?
) {
    /**
     * Every field here is static and shared by all SwitchCapture instances; init calls initTables
     * first, so stringTable is set before decode or decodeName can read it.
     */
    companion object {
        /**
         * Holds the byte deltas that decodeName adds up into name characters; decode also passes
         * its size to decodeName, so it must be non-null before the first reflective lookup.
         */
        private var stringTable: ByteArray? = null
        private var tableSeed = 0
        /**
         * Each update of these counters has the form (x + k) % 128, which keeps them in 0..127;
         * the parity of the sum decides which branch decode and getEventValue take.
         */
        private var decodeCounterA = 0
        private var decodeCounterB = 0
        private var accessCounterA = 0
        private var accessCounterB = 0
        /**
         * Supplies decode's round keys; each entry is first passed through a reflective one-int
         * method, and decode copies the first keys.size converted entries into roundKeys.
         */
        private var keyWords: IntArray? = null

        init {
            initTables()
            decodeCounterA = 0
            decodeCounterB = 1
            accessCounterA = 0
            accessCounterB = 1
            keyWords = intArrayOf()
        }

        /**
         * Resets the table fields; it runs from the companion init before anything reads
         * stringTable.
         */
        internal fun initTables() {
            stringTable = byteArrayOf()
            tableSeed = 183
        }

        /**
         * Decodes the encrypted words of [input] into a string of [length] characters and stores it in out[0].
         * The round keys and the cipher steps are resolved through cached reflective lookups.
         */
        private fun decode(input: IntArray, length: Int, out: Array<Any?>) {
            // The cipher object carries the two 32-bit halves (left, right) and the current input
            // index across blocks and into the reflective round and step helpers.
            val cipher = BlockCipher()
            val block = CharArray(4)
            // Each input word gives two chars, so n input words can fill at most 2n output chars;
            // length then chooses how many of them form the result.
            val output = CharArray(input.size * 2)
            var keys = keyWords
            // Used as the int parameter type when the one-int and four-argument helpers are looked
            // up by getMethod.
            val intType = Int::class.javaPrimitiveType
            // First pass: every key word is converted through helper 1982192932, and the converted
            // array is used only for its size, which sets how many round keys are copied below.
            if (keys != null) {
                val count = keys.size
                val unwrapped = IntArray(count)
                for (index in 0 until count) {
                    decodeCounterA = (decodeCounterB + 53) % 128
                    val word = keys[index]
                    val value = try {
                        val args = arrayOf<Any?>(word)
                        val cache = ReflectionCache.methodCache
                        // The helper is looked up only while its id is missing from the shared
                        // cache, so loading the class and building the name happen once per id for
                        // the whole process.
                        var method = cache[1982192932]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                18 - TextUtils.lastIndexOf("", '0', 0, 0),
                                (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                                Color.red(0) + 638
                            ) as Class<*>
                            // The table size, cut to a byte, is passed as decodeName's base, and
                            // the same size minus 4 as its size; for example, a 20-byte table
                            // gives base 20 and size 16, which asks for a name of 16 * 3 + 1 = 49
                            // characters.
                            val tableLength = stringTable!!.size.toByte()
                            method = type.getMethod(
                                decodeName(0, tableLength.toInt(), (tableLength - 4).toByte().toInt()),
                                intType
                            )
                            cache[1982192932] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        // Method.invoke wraps a thrown exception in InvocationTargetException;
                        // rethrowing the cause lets callers see the helper's own exception.
                        throw e.cause ?: e
                    }
                    unwrapped[index] = value
                }
                keys = unwrapped
            }
            // The number of converted keys fixes the length of roundKeys, so keyWords must be
            // non-null at this point.
            val count = keys!!.size
            val roundKeys = IntArray(count)
            var sourceKeys = keyWords
            if (sourceKeys != null) {
                val sourceCount = sourceKeys.size
                val unwrapped = IntArray(sourceCount)
                decodeCounterB = (decodeCounterA + 115) % 128
                var index = 0
                while (index < sourceCount) {
                    val step = decodeCounterA + 47
                    decodeCounterB = step % 128
                    if (step % 2 == 0) {
                        val word = sourceKeys[index]
                        val value = try {
                            val args = arrayOf<Any?>(word)
                            val cache = ReflectionCache.methodCache
                            var method = cache[1982192932]
                            if (method == null) {
                                val first = 19 - View.MeasureSpec.getSize(0)
                                val second = View.MeasureSpec.getSize(0).toChar()
                                val threadTime = SystemClock.currentThreadTimeMillis()
                                // The three-way comparison gives -1, 0 or 1, and that value is
                                // added to a base to form the third loadClass argument.
                                val type = ReflectionCache.loadClass(
                                    first, second,
                                    (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 637
                                ) as Class<*>
                                val tableLength = stringTable!!.size.toByte()
                                method = type.getMethod(
                                    decodeName(0, tableLength.toInt(), (tableLength - 4).toByte().toInt()),
                                    intType
                                )
                                cache[1982192932] = method
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        unwrapped[index] = value
                        index = index shr 1
                    } else {
                        // This branch converts the word at index through the same cached helper
                        // and moves to the next word.
                        val word = sourceKeys[index]
                        val value = try {
                            val args = arrayOf<Any?>(word)
                            val cache = ReflectionCache.methodCache
                            var method = cache[1982192932]
                            if (method == null) {
                                val first = 18 - ImageFormat.getBitsPerPixel(0)
                                val second = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
                                val keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                val type = ReflectionCache.loadClass(
                                    first, second,
                                    639 - (if (keyTimeout < 0L) -1 else if (keyTimeout == 0L) 0 else 1)
                                ) as Class<*>
                                val tableLength = stringTable!!.size.toByte()
                                method = type.getMethod(
                                    decodeName(0, tableLength.toInt(), (tableLength - 4).toByte().toInt()),
                                    intType
                                )
                                cache[1982192932] = method
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        unwrapped[index] = value
                        index++
                    }
                }
                sourceKeys = unwrapped
            }
            // Copies the first count converted source words into roundKeys; the rounds below read
            // up to roundKeys[17], so at least 18 keys are needed.
            System.arraycopy(sourceKeys, 0, roundKeys, 0, count)
            // cipher.index marks the current input word and, doubled, the output position for that
            // block.
            cipher.index = 0
            decodeCounterA = (decodeCounterB + 85) % 128
            while (true) {
                var position = cipher.index
                // Each block reads input[position] and input[position + 1], so input is consumed
                // two words at a time and needs an even number of words.
                if (position < input.size) {
                    decodeCounterA = (decodeCounterB + 3) % 128
                    val word = input[position]
                    // Each word is split into its high and low 16 bits as chars; for example, word
                    // 0x00010002 gives high 1 and low 2, and rebuilding (1 shl 16) + 2 gives back
                    // 65538, the same word.
                    val highA = (word shr 16).toChar()
                    block[0] = highA
                    val lowA = word.toChar()
                    block[1] = lowA
                    val highB = (input[position + 1] shr 16).toChar()
                    block[2] = highB
                    position++
                    val lowB = input[position].toChar()
                    block[3] = lowB
                    cipher.left = (highA.code shl 16) + lowA.code
                    cipher.right = (highB.code shl 16) + lowB.code
                    BlockCipher.prepareKeys(roundKeys)
                    var round = 0
                    // The parity of decodeCounterB + 101 stays the same for the whole loop because
                    // decodeCounterB is not changed inside it; odd steps by 4 and runs only rounds
                    // 0, 4, 8 and 12, even steps by 1 and runs all 16.
                    while (round < 16) {
                        val step = decodeCounterB + 101
                        decodeCounterA = step % 128
                        if (step % 2 != 0) {
                            cipher.left = cipher.left xor roundKeys[round]
                            val mixed = BlockCipher.mix(cipher.left)
                            val value = try {
                                // The argument order (cipher, mixed, cipher, cipher) matches the
                                // (Any, int, Any, Any) signature of the lookup below; the helper's
                                // int result becomes the new right half.
                                val args = arrayOfNulls<Any>(4)
                                args[3] = cipher
                                args[2] = cipher
                                args[1] = mixed
                                args[0] = cipher
                                val cache = ReflectionCache.methodCache
                                var method = cache[182168448]
                                if (method == null) {
                                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                    val first = 19 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                                    val second = ((Process.myTid() shr 22) + 3504).toChar()
                                    val uptime = SystemClock.uptimeMillis()
                                    val type = ReflectionCache.loadClass(
                                        first, second,
                                        1152 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)
                                    ) as Class<*>
                                    method = type.getMethod(
                                        decodeName(0, 0, 0),
                                        Any::class.java, intType, Any::class.java, Any::class.java
                                    )
                                    cache[182168448] = method
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // The old right half becomes the left half and the round result
                            // becomes the right half, which is the half swap each round needs.
                            cipher.left = cipher.right
                            cipher.right = value
                            round += 4
                            continue
                        }
                        cipher.left = cipher.left xor roundKeys[round]
                        val mixed = BlockCipher.mix(cipher.left)
                        val value = try {
                            val args = arrayOfNulls<Any>(4)
                            args[3] = cipher
                            args[2] = cipher
                            args[1] = mixed
                            args[0] = cipher
                            val cache = ReflectionCache.methodCache
                            var method = cache[182168448]
                            if (method == null) {
                                val first = 18 - TextUtils.indexOf("", '0', 0, 0)
                                val second = (3503 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                val type = ReflectionCache.loadClass(
                                    first, second,
                                    1151 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
                                ) as Class<*>
                                method = type.getMethod(
                                    decodeName(0, 0, 0),
                                    Any::class.java, intType, Any::class.java, Any::class.java
                                )
                                cache[182168448] = method
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        cipher.left = cipher.right
                        cipher.right = value
                        round++
                    }
                    // After the rounds the halves are swapped back and xored with roundKeys[16]
                    // and roundKeys[17] to give the block's final right and left words.
                    val oldLeft = cipher.left
                    cipher.left = cipher.right
                    val newLeft = cipher.left
                    cipher.right = oldLeft
                    val finalRight = oldLeft xor roundKeys[16]
                    cipher.right = finalRight
                    val finalLeft = newLeft xor roundKeys[17]
                    cipher.left = finalLeft
                    // The final halves are split back into four 16-bit chars and written to output
                    // at positions 2 * index through 2 * index + 3.
                    block[0] = (finalLeft ushr 16).toChar()
                    block[1] = finalLeft.toChar()
                    block[2] = (finalRight ushr 16).toChar()
                    block[3] = finalRight.toChar()
                    BlockCipher.prepareKeys(roundKeys)
                    val offset = cipher.index
                    output[offset * 2] = block[0]
                    output[offset * 2 + 1] = block[1]
                    output[offset * 2 + 2] = block[2]
                    output[offset * 2 + 3] = block[3]
                    // Nothing else in this loop changes cipher.index (position is a local copy),
                    // so the loop can only end if this two-argument helper moves the index
                    // forward.
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cipher
                        args[0] = cipher
                        val cache = ReflectionCache.methodCache
                        var method = cache[-1707687609]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                18 - Color.argb(0, 0, 0, 0),
                                (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                                581 - MotionEvent.axisFromString("")
                            ) as Class<*>
                            method = type.getMethod(decodeName(0, 1, 0), Any::class.java, Any::class.java)
                            cache[-1707687609] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    continue
                }
                // Only the first length chars are kept; a length above 2 * input.size makes this
                // String constructor throw IndexOutOfBoundsException.
                val text = String(output, 0, length)
                val step = decodeCounterB + 17
                decodeCounterA = step % 128
                if (step % 2 != 0) {
                    // always throws ArithmeticException
                    val trap = 4 / 0
                    out[0] = text
                    return
                }
                // The result is returned through out[0]; callers pass a one-slot array and cast
                // that slot to String.
                out[0] = text
                return
            }
        }

        /** Builds a reflective member name from the running sums of [stringTable]. */
        private fun decodeName(start: Int, base: Int, size: Int): String {
            // The name has last + 1 = size * 3 + 1 characters, filled at positions 0 through last
            // inclusive.
            val last = size * 3
            // Table reading starts at start * 3 + 4, and the first character's value is 71 minus
            // base.
            var index = start * 3 + 4
            var value = 71 - base
            val table = stringTable
            val bytes = ByteArray(last + 1)
            var position: Int
            if (table == null) {
                val previous = index
                index++
                value = last + previous
                position = 0
            } else {
                position = 0
            }
            while (true) {
                // Each step stores the low byte of the running sum and then adds the next table
                // byte; for example, a value of 10 followed by deltas 3 and -1 gives the bytes 10,
                // 13, 12.
                bytes[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    // The deprecated String(byte[], hibyte) constructor with hibyte 0 maps each
                    // byte b to char (b and 0xff), so bytes become characters 0 to 255 one for
                    // one.
                    return java.lang.String(bytes, 0).toString()
                }
                val delta = table!![index]
                index++
                value += delta
                position = next
            }
        }
    }

    /**
     * event.value is read once here; the string kept is the one current at construction.
     */
    private val eventValue: String = event.value

    /**
     * Reads accessCounterB and stores (B + 99) % 128 into accessCounterA; for example, with B at
     * its initial value of 1 the sum is 100, A becomes 100, and the even sum returns the value.
     */
    fun getEventValue(): String {
        val step = accessCounterB
        val value = eventValue
        val next = step + 99
        accessCounterA = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return value
    }

    /**
     * Wrap properties into key-value pairs in a HashMap.
     *
     * @return Map<String, Any>
     */
    fun toMap(): HashMap<String, Any> {
        // Continues the shared counter chain; for example, with A = 100 this sets B to (100 + 125)
        // % 128 = 97.
        accessCounterB = (accessCounterA + 125) % 128
        val labelKeyWords = intArrayOf()
        val threadTime = SystemClock.currentThreadTimeMillis()
        val labelKeyLength = 11 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
        val labelKey = arrayOfNulls<Any>(1)
        // decode fills labelKey[0] with the key string; interning lets equal key strings share one
        // instance.
        decode(labelKeyWords, labelKeyLength, labelKey)
        // The map starts with the label under its key, and the detail is added only when it is
        // non-null, so the map holds one or two entries.
        val it = hashMapOf<String, Any>((labelKey[0] as String).intern() to label)
        if (detail != null) {
            accessCounterB = (accessCounterA + 31) % 128
            val detailKeyWords = intArrayOf()
            // The detail key uses its own word array and length, so it is decoded separately from
            // the label key.
            val detailKeyLength = AndroidCharacter.getMirror('0').code - 42
            val detailKey = arrayOfNulls<Any>(1)
            decode(detailKeyWords, detailKeyLength, detailKey)
            it[(detailKey[0] as String).intern()] = detail
        }
        // This last counter update leaves A at (B + 13) % 128 for the next call on any instance.
        accessCounterA = (accessCounterB + 13) % 128
        return it
    }
}
