/*
 * A Timber debug tree that adds decoded text to stack-derived tags and shortens very long messages
 * before the standard DebugTree output writes them. Every piece of added text comes from decode,
 * which rebuilds characters from seed, key and data arrays by calling four static helper methods.
 * Those helpers are found by reflection on classes resolved through DecodeTables and are cached in
 * its shared methodCache. Three of the helper names are built by decodeName from nameTable, which
 * initTable fills during companion initialization. The counters phaseA, phaseB, callCount and
 * nextCallCount are shared companion state, each advanced modulo 128 on calls.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.decoder.runtime.DecodeState
import com.decoder.runtime.tables.DecodeTables
import timber.log.Timber
import java.lang.reflect.Method

class TruncatingDebugTree : Timber.DebugTree() {

    /**
     * When the tag from DebugTree is non-null, it is prefixed with decoded text; when it is null,
     * the decoded text alone becomes the tag.
     */
    override fun createStackElementTag(element: StackTraceElement): String {
        val tag = super.createStackElementTag(element)
        val result: String
        if (tag != null) {
            val builder = StringBuilder(19)
            // Any drawing-cache size below 16777216 shifts to 0 here, which leaves a seed char of
            // 17297.
            val seedChar = ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 17297).toChar()
            // Color.blue(0) is 0, so shift is 1540081896.
            val shift = 1540081896 - Color.blue(0)
            val out = arrayOfNulls<Any>(1)
            decode("", seedChar, "\u0000\u0000\u0000\u0000", shift, "", out)
            result = builder.append((out[0] as String).intern()).append(tag).toString()
            phaseA = (phaseB + 61) % 128
            return result
        }
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        // The sign of the packed group position, mapped to -1, 0 or 1, is subtracted here; a
        // positive value gives 17296.
        val seedChar = (17297 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)).toChar()
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        val shift = 1540081895 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
        val out = arrayOfNulls<Any>(1)
        decode("", seedChar, "\u0000\u0000\u0000\u0000", shift, "", out)
        result = (out[0] as String).intern()
        // With phaseA at 0, phaseB becomes 75, and then phaseA becomes (75 + 61) % 128 = 8.
        phaseB = (phaseA + 75) % 128
        phaseA = (phaseB + 61) % 128
        return result
    }

    /**
     * Only the message is shortened before DebugTree writes it; priority, tag and throwable pass
     * through unchanged.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        phaseA = (phaseB + 117) % 128
        super.log(priority, tag, truncateMessage(message), t)
        phaseB = (phaseA + 121) % 128
    }

    companion object {
        // 0xe421449f46576658 as a signed long
        private const val KEY_MASK = -0x1bdebb60b9a899a8L

        /**
         * Holds the byte steps that decodeName adds one at a time; initTable replaces it during
         * companion initialization.
         */
        private var nameTable: ByteArray? = null
        /**
         * Masked with 0x5e or 0x5d in decode to give name keys; initTable sets it to 51.
         */
        private var nameSeed: Int = 0
        private var callCount: Int = 0
        private var nextCallCount: Int = 0
        private var phaseA: Int = 0
        private var phaseB: Int = 0
        private var longKey: Long = 0L
        private var intKey: Int = 0
        private var charKey: Char = '\u0000'

        init {
            nameSeed = 0
            // initTable runs after nameSeed is cleared, so nameSeed ends at 51, not 0.
            initTable()
            callCount = 0
            nextCallCount = 1
            phaseA = 0
            phaseB = 1
            longKey = -2008248507959908776L
            intKey = -381092913
            charKey = '\u6658'
        }

        // Messages longer than 3000 characters are cut to their first 1000, wrapped in decoded text.
        private fun truncateMessage(message: String): String {
            // A 5000-character message becomes a decoded prefix, its first 1000 characters and a
            // decoded suffix; a message of exactly 3000 characters is returned as is.
            if (message.length > 3000) {
                val head = message.substring(0, 1000)
                val builder = StringBuilder(38)
                val seedChar = (1418 - KeyEvent.getDeadChar(0, 0)).toChar()
                val length = PointF.length(0.0f, 0.0f)
                // PointF.length(0, 0) is 0, so the sign term is 0 and shift is -838741257.
                val shift = -838741257 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
                val out = arrayOfNulls<Any>(1)
                decode("", seedChar, "\u0000\u0000\u0000\u0000", shift,
                    "",
                    out)
                val prefixed = builder.append((out[0] as String).intern()).append(head)
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                // Any thread time above -1 ms maps to 1 here, which gives a seed char of 60349.
                val seedChar2 = (60350 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)).toChar()
                val length1 = PointF.length(0.0f, 0.0f)
                val shift2 = 1337708219 - (if (length1 > 0.0f) 1 else if (length1 == 0.0f) 0 else -1)
                val out2 = arrayOfNulls<Any>(1)
                decode("", seedChar2, "\u0000\u0000\u0000\u0000", shift2, "", out2)
                val truncated = prefixed.append((out2[0] as String).intern()).toString()
                phaseB = (phaseA + 107) % 128
                return truncated
            }
            phaseA = (phaseB + 97) % 128
            return message
        }

        // Decodes [data] with the seed and key chars through reflectively resolved steps; the result goes to out[0].
        private fun decode(seed: String?, seedXor: Char, key: String?, keyShift: Int, data: String?, out: Array<Any?>) {
            val dataChars: CharArray?
            if (data != null) {
                // nextCallCount is refreshed from callCount before each conversion; the loop below
                // advances callCount from it.
                nextCallCount = (callCount + 101) % 128
                dataChars = data.toCharArray()
            } else {
                dataChars = null
            }
            val keyChars: CharArray?
            if (key != null) {
                val step = callCount + 89
                nextCallCount = step % 128
                // The key is converted only when callCount + 89 is odd; an even sum throws
                // NullPointerException.
                if (step % 2 == 0) {
                    key.toCharArray()
                    throw NullPointerException()
                }
                keyChars = key.toCharArray()
            } else {
                keyChars = null
            }
            val seedChars: CharArray?
            if (seed != null) {
                val step = callCount + 95
                nextCallCount = step % 128
                // The same parity rule as for the key applies here, using callCount + 95.
                if (step % 2 == 0) {
                    seed.toCharArray()
                    throw NullPointerException()
                }
                seedChars = seed.toCharArray()
            } else {
                seedChars = null
            }
            val state = DecodeState()
            val seedLength = seedChars!!.size
            // The working copies receive the per-call tweaks and the per-character updates below.
            val workSeed = CharArray(seedLength)
            val keyLength = keyChars!!.size
            val workKey = CharArray(keyLength)
            System.arraycopy(seedChars, 0, workSeed, 0, seedLength)
            System.arraycopy(keyChars, 0, workKey, 0, keyLength)
            // Only the first seed char and the third key char carry the caller's seedXor and
            // keyShift; adding an Int to a Char wraps within 16 bits.
            workSeed[0] = (workSeed[0].code xor seedXor.code).toChar()
            workKey[2] = workKey[2] + keyShift
            val dataLength = dataChars!!.size
            val result = CharArray(dataLength)
            state.index = 0
            // There is one pass per data character, and state.index is the position shared with
            // the reflected helpers.
            while (state.index < dataLength) {
                callCount = (nextCallCount + 11) % 128
                val cache: MutableMap<Any?, Any?>
                val first: Int
                val second: Int
                try {
                    // Reflected methods are cached under fixed int keys in the shared methodCache,
                    // so each one is resolved once and then reused across calls and instances.
                    cache = DecodeTables.methodCache
                    var firstMethod = cache[-825059902]
                    if (firstMethod == null) {
                        val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val length3 = PointF.length(0.0f, 0.0f)
                        val owner = DecodeTables.resolveClass(18 - (if (convertQuartSecToDecDegrees > 0.0) 1
                                else if (convertQuartSecToDecDegrees == 0.0) 0 else -1),
                            (27884 - (if (length3 > 0.0f) 1 else if (length3 == 0.0f) 0 else -1)).toChar(),
                            546 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)) as Class<*>
                        // With nameSeed at 51, 51 and 0x5e is 18.
                        val nameKey = (nameSeed and 0x5e).toByte()
                        val lengthKey: Byte = 0
                        firstMethod = owner.getMethod(decodeName(nameKey, lengthKey, lengthKey.toShort()), Any::class.java)
                        cache[-825059902] = firstMethod
                    }
                    // first is used as an index into workKey, and second as an index into workSeed
                    // and workKey.
                    first = (firstMethod as Method).invoke(null, state) as Int
                    var secondMethod = cache[793057651]
                    if (secondMethod == null) {
                        val owner = DecodeTables.resolveClass(20 - ExpandableListView.getPackedPositionType(0L),
                            (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                            View.resolveSizeAndState(0, 0, 0) + 1111) as Class<*>
                        // With nameSeed at 51, 51 and 0x5d is 17.
                        val nameKey = (nameSeed and 0x5d).toByte()
                        val lengthKey: Byte = 0
                        secondMethod = owner.getMethod(decodeName(nameKey, lengthKey, lengthKey.toShort()), Any::class.java)
                        cache[793057651] = secondMethod
                    }
                    second = (secondMethod as Method).invoke(null, state) as Int
                } catch (failure: Throwable) {
                    // Reflective invoke wraps thrown exceptions in InvocationTargetException, so
                    // rethrowing the cause surfaces the helper's own exception.
                    throw failure.cause ?: failure
                }
                // Seed chars are taken cyclically by index % 4; position 6, for example, uses
                // workSeed[2].
                val mixedSeed = workSeed[state.index % 4].code * 32718
                val keyChar = workKey[first]
                var thirdMethod: Any?
                try {
                    thirdMethod = cache[-127784154]
                } catch (failure: Throwable) {
                    throw failure.cause ?: failure
                }
                val intType = Int::class.javaPrimitiveType
                try {
                    if (thirdMethod == null) {
                        // This helper is looked up with an empty name and takes the state plus two
                        // ints; its return value is discarded.
                        thirdMethod = (DecodeTables.resolveClass(View.MeasureSpec.getMode(0) + 17,
                            (ExpandableListView.getPackedPositionGroup(0L) + 34565).toChar(),
                            66 - TextUtils.indexOf("", '0')) as Class<*>).getMethod("", Any::class.java, intType, intType)
                        cache[-127784154] = thirdMethod
                    }
                    (thirdMethod as Method).invoke(null, state, mixedSeed, keyChar.code)
                } catch (failure: Throwable) {
                    throw failure.cause ?: failure
                }
                val mixedSecond = workSeed[second].code * 32718
                val keyChar2 = workKey[first]
                val charValue: Char
                try {
                    var fourthMethod = cache[1811629050]
                    if (fourthMethod == null) {
                        val owner = DecodeTables.resolveClass(18 - TextUtils.lastIndexOf("", '0', 0, 0),
                            (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                            TextUtils.getOffsetBefore("", 0) + 750) as Class<*>
                        val nameKey: Byte = 0
                        val lengthKey: Byte = nameKey
                        fourthMethod = owner.getMethod(decodeName(nameKey, lengthKey, lengthKey.toShort()), intType, intType)
                        cache[1811629050] = fourthMethod
                    }
                    charValue = (fourthMethod as Method).invoke(null, mixedSecond, keyChar2.code) as Char
                } catch (failure: Throwable) {
                    throw failure.cause ?: failure
                }
                // Writing back into both arrays makes each later position depend on the ones
                // before it, so the loop order cannot change.
                workKey[second] = charValue
                // state.value is read only after all three helpers have run for this position.
                val value = state.value
                workSeed[second] = value
                val position = state.index
                // The output char is state.value xor the data char xor terms from longKey, intKey
                // and charKey, each xored with KEY_MASK; narrowing to Int and then Char keeps only
                // the low 16 bits.
                val mixed = (value.code xor dataChars[position].code).toLong() xor
                    (longKey xor KEY_MASK) xor
                    (intKey.toLong() xor KEY_MASK).toInt().toLong() xor
                    (charKey.code.toLong() xor KEY_MASK).toInt().toChar().code.toLong()
                result[position] = mixed.toInt().toChar()
                state.index = position + 1
            }
            // The decoded text is handed back through out[0], which callers cast to String.
            out[0] = String(result)
        }

        // Builds a member name from the name table, one byte per step.
        private fun decodeName(nameKey: Byte, lengthKey: Byte, offsetKey: Short): String {
            // size is lengthKey * 2 + 1, so lengthKey 0 yields a one-byte name whose value is
            // nameKey * 3 + 66, and it is returned before any table byte is read.
            val table = nameTable
            val size = lengthKey * 2 + 1
            var tableIndex = 4 - offsetKey * 3
            var current = nameKey * 3 + 66
            val bytes = ByteArray(size)
            var written: Int
            if (table == null) {
                // Without a table, the start byte becomes tableIndex + size instead.
                current = tableIndex + size
                tableIndex++
                written = 0
            } else {
                written = 0
            }
            while (true) {
                val next = written + 1
                bytes[written] = current.toByte()
                if (next == size) {
                    // ISO_8859_1 maps each byte to exactly one char, so the name has size
                    // characters.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                // Each later byte is the previous byte plus the next table step.
                current += table!![tableIndex]
                tableIndex++
                written = next
            }
        }

        /**
         * Called from the companion initializer; it sets nameSeed to 51, and the name-key masks in
         * decode depend on that value.
         */
        internal fun initTable() {
            nameTable = byteArrayOf()
            nameSeed = 51
        }
    }
}
