/*
 * Wraps Timber.Forest error logging as a one-argument Kotlin function reference, so callers can
 * pass it where a (Throwable) -> Any? is expected. The reference's name and signature strings come
 * from decodeName and decodeSignature while the superclass constructor runs. Both use decrypt,
 * which rebuilds text from the companion's tables and keys with static helpers found by reflection
 * and cached in ReflectionCache.methods. invoke forwards to logError, which calls e on the bound
 * receiver. Every call updates companion counters that choose branches, and all instances share
 * this state.
 */
package com.telrofen.welcome_sdk

import timber.log.Timber
import android.graphics.Color
import android.graphics.drawable.Drawable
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
import com.guard.strings.DecodeState5
import com.guard.strings.reflect.ReflectionCache
import kotlin.jvm.internal.FunctionReferenceImpl
import java.lang.reflect.Method

/**
 * obj becomes the bound receiver; logError casts it to Timber.Forest, so any other object makes
 * the cast throw ClassCastException on the first invoke.
 */
internal class ErrorLoggerFunction constructor(obj: Any?) :
    FunctionReferenceImpl(1, obj, Timber.Forest::class.java, decodeName(), decodeSignature(), 0),
    (Throwable) -> Any? {

    /**
     * Logs the given error.
     */
    private fun logException(throwable: Throwable) {
        Timber.e(throwable)
    }

    /**
     * invokeCounter is assigned only in init (0), so next is always 41, invokeCounterAlt becomes
     * 41 and parity is 1.
     */
    override fun invoke(error: Throwable) {
        val next = invokeCounter + 41
        invokeCounterAlt = next % 128
        val parity = next % 2
        run {
            logError(error)
        }
        if (parity == 0) {
            throw NullPointerException()
        }
    }

    /**
     * With invokeCounter fixed at 0, both next and nextAgain are 69, which is odd. The else branch
     * logs through the receiver and the later check does not fire.
     */
    private fun logError(throwable: Throwable) {
        val next = invokeCounter + 69
        invokeCounterAlt = next % 128
        if (next % 2 == 0) {
            (receiver as Timber.Forest).e(throwable)
            val trap = 72 / 0
        } else {
            (receiver as Timber.Forest).e(throwable)
        }
        val nextAgain = invokeCounter + 69
        invokeCounterAlt = nextAgain % 128
        if (nextAgain % 2 == 0) {
            throw NullPointerException()
        }
    }

    companion object {
        /**
         * Masked values are XORed with this and then cut down with toInt, toByte or toShort, so
         * only the mask's low bits reach the result.
         */
        private const val XOR_MASK = 0x1cff6c6b20883232L

        private var cipherBytes: ByteArray? = null
        private var cipherSeed = 0
        private var cipherShorts: ShortArray? = null

        // Counters that only drive opaque branches
        private var decodeCounter = 0
        private var decodeCounterAlt = 0
        private var invokeCounter = 0
        private var invokeCounterAlt = 0

        private var keyB = 0
        private var keyA = 0
        private var keyD = 0
        private var cipherBytesData: ByteArray? = null

        /**
         * The companion initializes before the constructor calls decodeName, so the tables, keys
         * and counters are set before any decrypt.
         */
        init {
            initCipher()
            decodeCounter = 0
            decodeCounterAlt = 1
            invokeCounter = 0
            invokeCounterAlt = 1
            keyB = 1561913473
            keyA = 545796727
            keyD = -1582356236
            cipherBytesData = byteArrayOf()
        }

        /**
         * Each argument combines a constant with a platform call on fixed inputs. intern makes
         * equal results share one String instance.
         */
        private fun decodeName(): String {
            val offset = KeyEvent.getModifierMetaStateMask().toByte() - 69
            val extra = (View.MeasureSpec.getSize(0) - 101).toShort()
            val initialMark = 2128143775 - Gravity.getAbsoluteGravity(0, 0)
            val markStep = Drawable.resolveOpacity(0, 0).toByte()
            val marker = android.os.Process.getGidForName("") - 2106645170
            val outBuf = arrayOfNulls<Any>(1)
            decrypt(offset, extra, initialMark, markStep, marker, outBuf)
            return (outBuf[0] as String).intern()
        }

        private fun decodeSignature(): String {
            // The when-style sign tests reduce each platform value to -1, 0 or 1, so only its sign
            // shifts initialMark and markStep.
            val offset = -70 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
            val extra = (Color.argb(0, 0, 0, 0) + 64).toShort()
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val initialMark = 2128143776 -
                    (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val markStep = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toByte()
            val marker = (KeyEvent.getMaxKeyCode() shr 16) - 2106645170
            val outBuf = arrayOfNulls<Any>(1)
            decrypt(offset, extra, initialMark, markStep, marker, outBuf)
            return (outBuf[0] as String).intern()
        }

        // Decodes an encrypted literal from the cipher tables; the result goes to outBuf[0]
        private fun decrypt(
            offset: Int, extra: Short,
            initialMark: Int, markStep: Byte, marker: Int, outBuf: Array<Any?>
        ) {
            // state carries sourceIndex, current, previous and count between the first character
            // and the loop that follows.
            val state = DecodeState5()
            val sb = StringBuilder()
            val seedA = keyA
            val intType = Int::class.javaPrimitiveType
            // The reflected static (int, int) method maps offset and keyA to a length. It is
            // looked up once and cached under -281139680.
            var length = try {
                val args = arrayOf<Any?>(offset, seedA)
                val methods = ReflectionCache.methods
                var method = methods[-281139680]
                if (method == null) {
                    method = (ReflectionCache.loadClass(
                        View.resolveSize(0, 0) + 16,
                        (KeyEvent.keyCodeFromString("") + 36655).toChar(),
                        33 - TextUtils.lastIndexOf("", '0', 0)
                    ) as Class<*>).getMethod("", intType, intType)
                    methods[-281139680] = method
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // The cause of the reflective wrapper is rethrown so the caller sees the helper's
                // own exception. The wrapper itself is rethrown only when it has no cause.
                throw e.cause ?: e
            }
            // A length of -1 means the real length is read from the tables below, and skip also
            // shifts the start index.
            val skip = if (length == -1) 1 else 0
            if (skip != 0) {
                var data = cipherBytesData
                if (data != null) {
                    decodeCounter = (decodeCounterAlt + 71) % 128
                    val size = data.size
                    val decoded = ByteArray(size)
                    // With cipherBytesData empty as set in init, size is 0 and no byte is passed
                    // through the reflected method.
                    for (index in 0 until size) {
                        val raw = data[index]
                        val value = try {
                            val args = arrayOf<Any?>(raw.toInt())
                            val methods = ReflectionCache.methods
                            var method = methods[1704374954]
                            if (method == null) {
                                val cls = ReflectionCache.loadClass(
                                    ExpandableListView.getPackedPositionChild(0L) + 21,
                                    (TextUtils.getTrimmedLength("") + 60029).toChar(),
                                    AndroidCharacter.getMirror('0').code + 1083
                                ) as Class<*>
                                val one: Byte = 1
                                val minusOne = (-one).toByte()
                                method = cls.getMethod(
                                    decodeString(one.toShort(), minusOne, (minusOne + 1).toByte().toInt()),
                                    intType
                                )
                                methods[1704374954] = method
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[index] = value
                    }
                    data = decoded
                }
                if (data != null) {
                    decodeCounterAlt = (decodeCounter + 29) % 128
                    val table = cipherBytesData
                    val seedB = keyB
                    val position = try {
                        val args = arrayOf<Any?>(marker, seedB)
                        val methods = ReflectionCache.methods
                        var method = methods[-281139680]
                        if (method == null) {
                            val first = 16 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val uptimeMillisAgain = SystemClock.uptimeMillis()
                            method = (ReflectionCache.loadClass(
                                first,
                                (36656 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar(),
                                35 - (if (uptimeMillisAgain < 0L) -1 else if (uptimeMillisAgain == 0L) 0 else 1)
                            ) as Class<*>).getMethod("", intType, intType)
                            methods[-281139680] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The unmasked table byte plus unmasked keyA is cut to a signed byte, so
                    // length here lies in -128..127.
                    length = ((table!![position].toLong() xor XOR_MASK).toInt().toByte() +
                            (keyA.toLong() xor XOR_MASK).toInt()).toByte().toInt()
                } else {
                    // This branch is taken only when cipherBytesData is null. It reads
                    // cipherShorts instead and cuts the sum to a short.
                    length = ((cipherShorts!![marker + (keyB.toLong() xor XOR_MASK).toInt()].toLong() xor XOR_MASK)
                        .toInt().toShort() + (keyA.toLong() xor XOR_MASK).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips all appends, so outBuf[0] gets an empty string.
            if (length > 0) {
                // The start index is derived from marker, length, the unmasked keyB and skip. The
                // loop then reads the table backwards from here.
                state.sourceIndex = marker + length - 2 + (keyB.toLong() xor XOR_MASK).toInt() + skip
                val seedD = keyD
                // The reflected helper gets state, initialMark, keyD and sb, and its result is
                // used as the builder for the first character.
                val appended = try {
                    val args = arrayOf<Any?>(state, initialMark, seedD, sb)
                    val methods = ReflectionCache.methods
                    var method = methods[-1761541573]
                    if (method == null) {
                        val first = 20 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val cls = ReflectionCache.loadClass(
                            first,
                            (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1).toChar(),
                            1010 - KeyEvent.getModifierMetaStateMask().toByte()
                        ) as Class<*>
                        val zero: Byte = 0
                        val minusOne = (zero - 1).toByte()
                        method = cls.getMethod(
                            decodeString(zero.toShort(), minusOne, (minusOne + 1).toByte().toInt()),
                            Any::class.java, intType, intType, Any::class.java
                        )
                        methods[-1761541573] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (appended as StringBuilder).append(state.current)
                // Each later character is previous plus a delta. For example, previous 'A' (65)
                // with delta 1 gives 'B'.
                state.previous = state.current
                // This unmasked copy is used only to decide whether data is null. The loop below
                // reads cipherBytesData directly and XORs it again.
                var data = cipherBytesData
                if (data != null) {
                    val next = decodeCounter + 123
                    decodeCounterAlt = next % 128
                    val size: Int
                    val decoded: ByteArray
                    if (next % 2 == 0) {
                        size = data.size
                        decoded = ByteArray(size)
                    } else {
                        size = data.size
                        decoded = ByteArray(size)
                    }
                    for (index in 0 until size) {
                        decoded[index] = (data[index].toLong() xor XOR_MASK).toInt().toByte()
                    }
                    data = decoded
                }
                var counter: Int
                var useByteArray: Int
                // counter starts at 1 because one character is already appended. useByteArray is 1
                // only when data exists and next is odd.
                if (data != null) {
                    val next = decodeCounter + 121
                    decodeCounterAlt = next % 128
                    if (next % 2 != 0) {
                        counter = 1
                        useByteArray = 1
                    } else {
                        counter = 1
                        useByteArray = 0
                    }
                } else {
                    counter = 1
                    useByteArray = 0
                }
                // The loop adds length - 1 characters. For length 3, counts 1 and 2 each append
                // one, giving three characters in all.
                while (true) {
                    state.count = counter
                    if (state.count >= length) {
                        break
                    }
                    if (useByteArray != 0) {
                        // delta = ((b + extra) cut to a byte) XOR markStep. For example, b = 5,
                        // extra = -3 and markStep = 0 give delta 2.
                        val b = (cipherBytesData!![state.sourceIndex--].toLong() xor XOR_MASK).toInt().toByte()
                        state.current =
                            (state.previous.code + ((b + extra).toByte().toInt() xor markStep.toInt())).toChar()
                    } else {
                        val sh = (cipherShorts!![state.sourceIndex--].toLong() xor XOR_MASK).toInt().toShort()
                        state.current =
                            (state.previous.code + ((sh + extra).toShort().toInt() xor markStep.toInt())).toChar()
                    }
                    sb.append(state.current)
                    state.previous = state.current
                    counter = state.count + 1
                }
            }
            val result = sb.toString()
            // The result reaches outBuf[0] only when decodeCounterAlt + 29 is even. Otherwise the
            // method throws and the callers' cast of outBuf[0] never runs.
            val next = decodeCounterAlt + 29
            decodeCounter = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            outBuf[0] = result
        }

        /**
         * Both call sites pass half = 0, so out has one byte and last is 0. The loop writes out[0]
         * from start and returns before reading table.
         */
        private fun decodeString(start: Short, step: Byte, half: Int): String {
            var value = 101 - start
            var index = step + 4
            val table = cipherBytes
            val doubled = half * 2
            val out = ByteArray(1 - doubled)
            val last = 0 - doubled
            var position: Int
            if (table == null) {
                value += index
                position = 0
            } else {
                position = 0
            }
            while (true) {
                index++
                out[position] = value.toByte()
                if (position == last) {
                    // each byte becomes one char with a zero high byte
                    return String(out, Charsets.ISO_8859_1)
                }
                position++
                value += table!![index]
            }
        }

        /**
         * Called first in init, so decodeString sees a non-null, empty cipherBytes.
         */
        private fun initCipher() {
            cipherBytes = byteArrayOf()
            cipherSeed = 150
        }
    }
}
