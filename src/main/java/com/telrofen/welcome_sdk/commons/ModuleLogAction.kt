/*
 * Logs, at debug level, a decoded prefix followed by the string form of one ModuleController
 * whenever the action is invoked. ModulePrefetcher attaches one of these to doOnSuccess, so it
 * runs once the module's Ready lookup finishes. The prefix comes from decodeBlock, which runs a
 * sixteen-round Feistel-style cipher over pairs of ints; its subkeys come from keyTable through a
 * reflective helper, and the round function is also called by reflection. Resolved Methods are
 * cached in DecodeTables.methodCache. The companion init must set nameBytes and keyTable first,
 * because decodeBlock dereferences both.
 */
package com.telrofen.welcome_sdk.commons

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.decoder.runtime.BlockCipherState
import com.decoder.runtime.tables.DecodeTables
import com.telrofen.welcome_sdk.modules.ModuleController
import java.lang.reflect.Method
import timber.log.Timber

/**
 * The constructor's module is only used for its toString in the log line. The invoke argument is
 * not used beyond its type check.
 */
internal class ModuleLogAction(private val module: ModuleController) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        counterA = (counterB + 5) % 128
        // Only checks the type. A non-Boolean or null argument fails here, and nothing is logged.
        p1 as Boolean
        this.logModule()
        counterB = (counterA + 29) % 128
    }

    private fun logModule() {
        val module = this.module
        // 52 is only the initial capacity; the builder grows as text is appended.
        val builder = StringBuilder(52)
        val table = intArrayOf()
        val maxVolume = AudioTrack.getMaxVolume()
        // The number of decoded chars to keep is 37 minus the sign of AudioTrack.getMaxVolume(). A
        // positive maximum volume gives 36.
        val length = 37 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
        val out = arrayOfNulls<Any>(1)
        decodeBlock(table, length, out)
        Timber.d(builder.append((out[0] as String).intern()).append(module).toString())
        counterB = (counterA + 107) % 128
    }

    companion object {
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        private var decodeCounterA = 0
        private var decodeCounterB = 0
        private var counterA = 0
        private var counterB = 0
        private var keyTable: IntArray? = null

        init {
            initNameTable()
            decodeCounterA = 0
            decodeCounterB = 1
            counterA = 0
            counterB = 1
            keyTable = intArrayOf()
        }

        // Decodes an obfuscated string into out[0].
        private fun decodeBlock(table: IntArray, length: Int, out: Array<Any?>) {
            val state = BlockCipherState()
            val block = CharArray(4)
            // Each int in table is split into a high and a low 16-bit char, so the output needs
            // two chars per int.
            val result = CharArray(table.size * 2)
            var keys = keyTable
            val intType = Int::class.javaPrimitiveType
            if (keys != null) {
                val i1 = decodeCounterB + 33
                decodeCounterA = i1 % 128
                val size: Int
                val copy: IntArray
                if (i1 % 2 != 0) {
                    size = keys.size
                    copy = IntArray(size)
                } else {
                    size = keys.size
                    copy = IntArray(size)
                }
                // Each keyTable entry is mapped through the int-to-int helper cached under
                // 1982192932. On a miss, the helper is looked up by a name from decodeName, whose
                // last argument is nameBytes.size.
                for (i in 0 until size) {
                    val value = keys[i]
                    val intValue: Int
                    try {
                        val args = arrayOf<Any?>(value)
                        val cache = DecodeTables.methodCache
                        var method = cache[1982192932]
                        if (method == null) {
                            val classIndex = 19 - ExpandableListView.getPackedPositionGroup(0L)
                            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val cls = DecodeTables.loadClass(classIndex,
                                (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1).toChar(),
                                638 - (ViewConfiguration.getLongPressTimeout() shr 16)) as Class<*>
                            val b: Byte = 0
                            method = cls.getMethod(decodeName(b.toInt(), b.toShort(), nameBytes!!.size.toByte()), intType)
                            cache[1982192932] = method
                        }
                        intValue = (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    copy[i] = intValue
                }
                keys = copy
            }
            // subkeys has one slot per keyTable entry. The rounds below read indexes 0 through 17,
            // so keyTable needs at least 18 entries or decoding throws
            // ArrayIndexOutOfBoundsException.
            val size = keys!!.size
            val subkeys = IntArray(size)
            var rawKeys = keyTable
            if (rawKeys != null) {
                val rawSize = rawKeys.size
                val copy = IntArray(rawSize)
                var i1 = 0
                // Both branches transform rawKeys[i1] with the same cached helper. Only the second
                // branch increments i1; the first uses continue without advancing, so the same
                // index is visited again with the counters moved on.
                while (i1 < rawSize) {
                    val i2 = decodeCounterB + 1
                    decodeCounterA = i2 % 128
                    if (i2 % 2 != 0) {
                        val value = rawKeys[i1]
                        val intValue: Int
                        try {
                            val args = arrayOf<Any?>(value)
                            val cache = DecodeTables.methodCache
                            var method = cache[1982192932]
                            if (method == null) {
                                val classIndex = TextUtils.getTrimmedLength("") + 19
                                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                val cls = DecodeTables.loadClass(classIndex,
                                    ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                                        - 1).toChar(), 638 - (Process.myTid() shr 22)) as Class<*>
                                val b: Byte = 0
                                method = cls.getMethod(decodeName(b.toInt(), b.toShort(), nameBytes!!.size.toByte()),
                                    intType)
                                cache[1982192932] = method
                            }
                            intValue = (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        copy[i1] = intValue
                        continue
                    }
                    val value = rawKeys[i1]
                    val intValue: Int
                    try {
                        val args = arrayOf<Any?>(value)
                        val cache = DecodeTables.methodCache
                        var method = cache[1982192932]
                        if (method == null) {
                            val cls = DecodeTables.loadClass(19 - TextUtils.getOffsetBefore("", 0),
                                Color.green(0).toChar(), TextUtils.lastIndexOf("", '0', 0) + 639) as Class<*>
                            val b: Byte = 0
                            method = cls.getMethod(decodeName(b.toInt(), b.toShort(), nameBytes!!.size.toByte()),
                                intType)
                            cache[1982192932] = method
                        }
                        intValue = (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    copy[i1] = intValue
                    i1++
                }
                rawKeys = copy
            }
            // Copies the transformed keys into subkeys. size equals rawKeys' length because both
            // come from keyTable.
            System.arraycopy(rawKeys, 0, subkeys, 0, size)
            state.index = 0
            // The loop has no increment of its own; it ends only when state.index reaches
            // table.size. The only call that can move state.index is the reflective helper at the
            // bottom of each pass, which receives state.
            while (true) {
                var position = state.index
                if (position >= table.size) {
                    break
                }
                // table[position] and table[position + 1] form one 64-bit block. For example,
                // 0x00410042 splits into chars 0x0041 and 0x0042, and these are packed back into
                // left as 0x00410042.
                val first = table[position]
                block[0] = (first shr 16).toChar()
                val c1 = block[0]
                block[1] = first.toChar()
                val c2 = block[1]
                block[2] = (table[position + 1] shr 16).toChar()
                val c3 = block[2]
                position++
                block[3] = table[position].toChar()
                val c4 = block[3]
                state.left = (c1.code shl 16) + c2.code
                state.right = (c3.code shl 16) + c4.code
                // shuffleKeys runs before and after the rounds on the same array. Each block
                // therefore starts from the key order left by the previous one.
                BlockCipherState.shuffleKeys(subkeys)
                // Each round XORs left with its subkey, applies mix, and passes the result with
                // state to a helper. The helper's Int becomes the new right, and the old right
                // moves into left.
                for (round in 0 until 16) {
                    decodeCounterA = (decodeCounterB + 37) % 128
                    state.left = state.left xor subkeys[round]
                    val mixed = BlockCipherState.mix(state.left)
                    val intValue: Int
                    try {
                        val args = arrayOf<Any?>(state, mixed, state, state)
                        val cache = DecodeTables.methodCache
                        var method = cache[182168448]
                        if (method == null) {
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val classIndex = (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 18
                            val classKey = (3504 - Color.red(0)).toChar()
                            val uptimeMillis1 = SystemClock.uptimeMillis()
                            val cls = DecodeTables.loadClass(classIndex, classKey,
                                1152 - (if (uptimeMillis1 < 0L) -1 else if (uptimeMillis1 == 0L) 0 else 1)) as Class<*>
                            val b: Byte = 0
                            val b1 = b
                            method = cls.getMethod(decodeName(b.toInt(), b1.toShort(), b1),
                                Any::class.java, intType, Any::class.java, Any::class.java)
                            cache[182168448] = method
                        }
                        intValue = (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = intValue
                }
                // Swaps the halves back after the last round. Then right is XORed with subkeys[16]
                // and left with subkeys[17].
                val left = state.left
                state.left = state.right
                val right = state.left
                state.right = left
                val newRight = left xor subkeys[16]
                state.right = newRight
                val newLeft = right xor subkeys[17]
                state.left = newLeft
                // ushr shifts in zeros, so a negative half still yields its exact high 16 bits as
                // a char.
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                BlockCipherState.shuffleKeys(subkeys)
                val index = state.index
                // Writes four chars starting at state.index * 2. The last write is at index * 2 +
                // 3, which fits inside result only while state.index is at most table.size - 2.
                result[index * 2] = block[0]
                result[index * 2 + 1] = block[1]
                result[index * 2 + 2] = block[2]
                result[index * 2 + 3] = block[3]
                try {
                    val args = arrayOf<Any?>(state, state)
                    val cache = DecodeTables.methodCache
                    var method = cache[-1707687609]
                    if (method == null) {
                        val classIndex = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 18
                        val classKey = Color.argb(0, 0, 0, 0).toChar()
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val cls = DecodeTables.loadClass(classIndex, classKey,
                            583 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1))
                            as Class<*>
                        val b: Byte = 0
                        val b1 = b
                        method = cls.getMethod(decodeName(b.toInt(), b1.toShort(), (b1 + 1).toByte()),
                            Any::class.java, Any::class.java)
                        cache[-1707687609] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Keeps only the first length chars, so length must not exceed table.size * 2.
            out[0] = String(result, 0, length)
        }

        // Builds a reflective method name from the name table.
        private fun decodeName(i: Int, s: Short, b: Byte): String {
            // The output length is 1 - 2 * i, so i = 0 gives a single byte, which is returned
            // before any table read. Later bytes add nameBytes entries, read from index 3 * s + 4
            // upward, to a value that starts at 71 - b.
            val bytes = nameBytes
            val length = 1 - i * 2
            var index = s * 3 + 4
            var value = 71 - b
            val out = ByteArray(length)
            var position = 0
            // With no table, the index and starting value shift instead. A longer name would then
            // fail at bytes!! in the loop.
            if (bytes == null) {
                index++
                value += length
            }
            while (true) {
                val next = position + 1
                out[position] = value.toByte()
                if (next == length) {
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                val delta = bytes!![index]
                index++
                value += delta
                position = next
            }
        }

        /**
         * Runs first in the companion init. decodeName needs nameBytes, and decodeBlock calls
         * decodeName as well as reading keyTable.
         */
        internal fun initNameTable() {
            nameBytes = byteArrayOf()
            nameSeed = 175
        }
    }
}
