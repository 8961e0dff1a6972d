/*
 * Turns a Throwable into an error-level Timber log line whose message text is produced by
 * decodeShort. The companion holds one shared instance, which ModulePrefetcher passes to
 * doOnError, along with the tables and keys the decoder reads. The first init block fills
 * nameBytes, the keys and byteTable before the instance property is created, because decodeShort
 * and decodeName read them. Helper methods are found through DecodeTables.loadClass and
 * reflection, and each Method is stored in DecodeTables.methodCache under a fixed integer key.
 * After that, every later caller that uses the same key gets it from the cache without another
 * lookup.
 */
package com.telrofen.welcome_sdk.commons

import android.graphics.Color
import android.media.AudioTrack
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.decoder.runtime.ShortCharState
import com.decoder.runtime.tables.DecodeTables
import java.lang.reflect.Method
import timber.log.Timber

/**
 * Accepts Any? to fit the (Any?) -> Unit shape. The argument is cast to Throwable, so a
 * non-Throwable argument, including null, fails with an exception before anything is logged.
 */
internal class ErrorLogAction : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val i = counterA + 99
        counterB = i % 128
        val parity = i % 2
        logError(p1 as Throwable)
        if (parity == 0) {
            val quotient = 38 / 0
        }
    }

    companion object {
        /**
         * Read by decodeName. The name is built from this table, starting at an index set by
         * decodeName's last argument.
         */
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        /**
         * Assigned an empty array by initTables rather than left null. As a result, decodeShort
         * takes the byteTable branches and never falls through to shortTable.
         */
        private var byteTable: ByteArray? = null
        private var keyB = 0
        private var keyC = 0
        private var keyD = 0
        /**
         * Never assigned in the shown code. decodeShort reads it only in the branches taken when
         * byteTable is null.
         */
        private var shortTable: ShortArray? = null
        private var decodeCounterA = 0
        private var decodeCounterB = 0
        private var counterA = 0
        private var counterB = 0

        /**
         * Companion init blocks run in the order they appear. This block therefore sets tables and
         * keys before the instance property below is initialized.
         */
        init {
            initNameTable()
            decodeCounterA = 0
            decodeCounterB = 1
            counterA = 0
            counterB = 1
            initTables()
        }

        /**
         * Exposed as a plain static field to Java callers. ModulePrefetcher.loadModules uses this
         * one instance, so every failed prefetch goes through logError.
         */
        @JvmField
        val instance: ErrorLogAction = ErrorLogAction()

        init {
            val i = counterB + 63
            counterA = i % 128
            if (i % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * Builds the five inputs for decodeShort from platform calls made with fixed arguments. It
         * then logs the throwable with the decoded text; intern() stores that text in the JVM
         * string pool.
         */
        private fun logError(error: Throwable) {
            counterA = (counterB + 119) % 128
            val seed = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 27
            val shift = TextUtils.getCapsMode("", 0, 0).toShort()
            val extra = ExpandableListView.getPackedPositionChild(0L) - 432211022
            val mask = (TextUtils.indexOf("", "", 0) - 45).toByte()
            val start = Color.green(0) + 551525765
            val out = arrayOfNulls<Any>(1)
            // out is a one-slot array that decodeShort fills in place. The String cast on the next
            // line holds because decodeShort's last statement always stores builder.toString()
            // there.
            decodeShort(seed, shift, extra, mask, start, out)
            Timber.e(error, (out[0] as String).intern())
            val i3 = counterA + 73
            counterB = i3 % 128
            if (i3 % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Decodes an obfuscated string into out[0].
        private fun decodeShort(seed: Int, shift: Short, extra: Int, mask: Byte, start: Int, out: Array<Any?>) {
            // state carries index, count, current and previous characters between this loop and
            // the reflective helpers, which receive it as an argument.
            val state = ShortCharState()
            val builder = StringBuilder()
            val key = keyD
            val args: Array<Any?>
            var method: Any?
            try {
                args = arrayOf(seed, key)
                // Key -281139680 is also used for the index lookup further down. Whichever path
                // resolves it first stores the Method that both paths then share.
                method = DecodeTables.methodCache[-281139680]
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val intType = Int::class.javaPrimitiveType
            var count: Int
            try {
                // On a cache miss, the class comes from DecodeTables.loadClass using three values
                // computed from platform calls. The method is looked up with two int parameters
                // and cached, so later calls skip the reflective lookup.
                if (method == null) {
                    val classIndex = 15 - TextUtils.lastIndexOf("", '0', 0, 0)
                    val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
                    method = (DecodeTables.loadClass(classIndex,
                        ((if (childPosition < 0L) -1 else if (childPosition == 0L) 0 else 1) + 36656).toChar(),
                        34 - (if (groupPosition < 0L) -1 else if (groupPosition == 0L) 0 else 1)) as Class<*>)
                        .getMethod("", intType, intType)
                    DecodeTables.methodCache[-281139680] = method
                }
                // count is the number of characters to produce. A result of -1 means the length
                // must instead be read from a table, which is what sets fromTable to 1 below.
                count = (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps the target's exceptions in InvocationTargetException.
                // Rethrowing the cause surfaces the helper's own exception to the caller instead
                // of the wrapper.
                throw e.cause ?: e
            }
            val fromTable: Int
            if (count == -1) {
                decodeCounterB = (decodeCounterA + 117) % 128
                fromTable = 1
            } else {
                fromTable = 0
            }
            // When the length comes from a table, byteTable is tried first. shortTable is read
            // only if byteTable is null.
            if (fromTable != 0) {
                var bytes = byteTable
                if (bytes != null) {
                    val length = bytes.size
                    val copy = ByteArray(length)
                    // Each byte goes through a reflective int-to-byte helper into a fresh copy.
                    // The copy replaces only the local bytes, so byteTable itself is left
                    // unchanged.
                    for (i in 0 until length) {
                        decodeCounterB = (decodeCounterA + 101) % 128
                        val value = bytes[i]
                        val byteValue: Byte
                        try {
                            val byteArgs = arrayOf<Any?>(value.toInt())
                            val cache = DecodeTables.methodCache
                            var byteMethod = cache[1704374954]
                            if (byteMethod == null) {
                                val cls = DecodeTables.loadClass(20 - KeyEvent.getDeadChar(0, 0),
                                    (60029 - KeyEvent.getDeadChar(0, 0)).toChar(), 1131 - Color.green(0)) as Class<*>
                                val b2: Byte = 0
                                val b3 = b2
                                byteMethod = cls.getMethod(decodeName(b2.toInt(), b3.toInt(), b3), intType)
                                cache[1704374954] = byteMethod
                            }
                            byteValue = (byteMethod as Method).invoke(null, *byteArgs) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        copy[i] = byteValue
                    }
                    bytes = copy
                }
                if (bytes != null) {
                    decodeCounterA = (decodeCounterB + 91) % 128
                    val table = byteTable
                    val keyValue = keyC
                    val index: Int
                    try {
                        val indexArgs = arrayOf<Any?>(start, keyValue)
                        val cache = DecodeTables.methodCache
                        var indexMethod = cache[-281139680]
                        if (indexMethod == null) {
                            val classIndex = 16 - View.combineMeasuredStates(0, 0)
                            val classKey = ((ViewConfiguration.getFadingEdgeLength() shr 16) + 36655).toChar()
                            val minVolume = AudioTrack.getMinVolume()
                            indexMethod = (DecodeTables.loadClass(classIndex, classKey,
                                34 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)) as Class<*>)
                                .getMethod("", intType, intType)
                            cache[-281139680] = indexMethod
                        }
                        index = (indexMethod as Method).invoke(null, *indexArgs) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Reads the length byte from the untransformed byteTable at the index the
                    // helper computed from start and keyC. That byte and keyD are both unmasked
                    // with the same 64-bit XOR constant, truncated to Int and summed. Truncating
                    // the sum to Byte wraps it, so, for example, 120 + 10 gives -126.
                    count = ((table!![index].toLong() xor 0x1cff6c6b20883232L).toInt().toByte()
                        + (keyD.toLong() xor 0x1cff6c6b20883232L).toInt()).toByte().toInt()
                } else {
                    // Reads from shortTable at start plus the unmasked keyC. The sum with the
                    // unmasked keyD wraps at 16 bits instead of 8.
                    count = ((shortTable!![start + (keyC.toLong() xor 0x1cff6c6b20883232L).toInt()].toLong()
                        xor 0x1cff6c6b20883232L).toInt().toShort()
                        + (keyD.toLong() xor 0x1cff6c6b20883232L).toInt()).toShort().toInt()
                }
            }
            // A count of zero or less skips all character work, leaving out[0] as an empty string.
            if (count > 0) {
                // The loop below reads with state.index-- in two of its three branches, so reading
                // begins at this index and moves toward lower indexes. fromTable adds one more
                // when the length was taken from a table.
                state.index = start + count - 2 + (keyC.toLong() xor 0x1cff6c6b20883232L).toInt() + fromTable
                val builderKey = keyB
                val appended: Any?
                try {
                    // The first character comes from a helper that takes state, extra, keyB and
                    // builder and returns a StringBuilder. state.current is appended to that
                    // returned builder, so the helper's effect on state decides the first
                    // character.
                    val builderArgs = arrayOf<Any?>(state, extra, builderKey, builder)
                    val cache = DecodeTables.methodCache
                    var builderMethod = cache[-1761541573]
                    if (builderMethod == null) {
                        val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
                        val cls = DecodeTables.loadClass(
                            20 - (if (groupPosition < 0L) -1 else if (groupPosition == 0L) 0 else 1),
                            (AndroidCharacter.getMirror('0').code - 48).toChar(),
                            1011 - (ViewConfiguration.getPressedStateDuration() shr 16)) as Class<*>
                        val b2: Byte = 0
                        val b3 = (b2 + 1).toByte()
                        builderMethod = cls.getMethod(decodeName(b2.toInt(), b3.toInt(), (b3 - 1).toByte()),
                            Any::class.java, intType, intType, Any::class.java)
                        cache[-1761541573] = builderMethod
                    }
                    appended = (builderMethod as Method).invoke(null, *builderArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (appended as StringBuilder).append(state.current)
                state.previous = state.current
                // Builds an XOR-unmasked copy of byteTable whose only role here is to set
                // useBytes. The loop still reads the masked byteTable and unmasks each entry
                // itself.
                var xored = byteTable
                if (xored != null) {
                    val length = xored.size
                    val copy = ByteArray(length)
                    for (i in 0 until length) {
                        copy[i] = (xored[i].toLong() xor 0x1cff6c6b20883232L).toInt().toByte()
                    }
                    xored = copy
                }
                val useBytes: Int
                var next: Int
                if (xored != null) {
                    useBytes = 1
                    next = 1
                } else {
                    next = 1
                    useBytes = 0
                }
                // Appends one character per pass for state.count from 1 up to count - 1. With
                // count = 3, passes run at 1 and 2 and the loop stops at 3. Where a table entry is
                // added, each character is the previous one plus the masked, shifted delta XORed
                // with mask.
                while (true) {
                    state.count = next
                    if (state.count >= count) {
                        break
                    }
                    if (useBytes != 0) {
                        val i6 = decodeCounterA + 73
                        decodeCounterB = i6 % 128
                        val current: Char
                        if (i6 % 2 == 0) {
                            val b2 = (byteTable!![state.index] * 2089507959486296626L).toInt().toByte()
                            current = (state.previous.code shr ((b2 / shift).toByte().toInt() xor mask.toInt())).toChar()
                        } else {
                            val b2 = (byteTable!![state.index--].toLong() xor 0x1cff6c6b20883232L).toInt().toByte()
                            current = (state.previous.code + ((b2 + shift).toByte().toInt() xor mask.toInt())).toChar()
                        }
                        state.current = current
                    } else {
                        // Short path: same rule as the byte branch above, but the delta keeps 16
                        // bits instead of 8 before mask is applied.
                        val s1 = (shortTable!![state.index--].toLong() xor 0x1cff6c6b20883232L).toInt().toShort()
                        state.current = (state.previous.code + ((s1 + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    next = state.count + 1
                }
            }
            out[0] = builder.toString()
        }

        /**
         * Sets the three keys and a non-null byteTable. shortTable stays null, so decodeShort's
         * shortTable branches are not reached.
         */
        internal fun initTables() {
            keyC = -5746615
            keyD = 545796640
            keyB = 961230502
            byteTable = byteArrayOf()
        }

        // Builds a reflective method name from the name table.
        private fun decodeName(i: Int, i1: Int, b: Byte): String {
            // The output length is 1 - 4 * i, so i = 0 gives exactly one byte; that byte is
            // written and returned before the table is read. Each further byte is the previous
            // value minus the next nameBytes entry, read from index 4 - 2 * b upward.
            val bytes = nameBytes
            var index = 3 - b * 2
            val scaled = i * 4
            var value = i1 + 100
            val out = ByteArray(1 - scaled)
            val last = 0 - scaled
            var position = 0
            if (bytes == null) {
                // With no table, the starting value is adjusted instead. Any output longer than
                // one byte would then fail at bytes!! inside the loop.
                value = -value + index
            }
            while (true) {
                out[position] = value.toByte()
                if (position == last) {
                    // Masking with 0xff maps negative bytes to chars 128 to 255, so each byte
                    // becomes exactly one char.
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                index++
                position++
                value = -bytes!![index] + value
            }
        }

        /**
         * Runs first in the companion init, because decodeName dereferences nameBytes whenever a
         * name longer than one byte is built.
         */
        internal fun initNameTable() {
            nameBytes = byteArrayOf()
            nameSeed = 15
        }
    }
}
