/*
 * Adapts a Timber.Forest receiver into a one-argument function over Throwable, so the forest can
 * be passed wherever a Function1 callback is expected, and invoking it logs the throwable as an
 * error through that receiver. The name and signature strings given to FunctionReferenceImpl come
 * from decodeFirst and decodeSecond, which run decodeString and intern its output. decodeString
 * reads companion state (encodedChars, cipherBytes, rotorIndex, rotorStep) that the companion init
 * block sets up before any constructor runs. It looks up its per-character transforms reflectively
 * and stores them in a shared method cache by fixed key. toggleSeed and toggleState are shared
 * counters stepped modulo 128 on each call.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.stringguard.reflect.IntHolder
import com.stringguard.reflect.tables.DecodeTables
import java.lang.reflect.Method
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import timber.log.Timber

/**
 * Arity 1 matches Function1, the receiver is bound, and Timber.Forest is the owner class; the name
 * and signature arguments are evaluated here during construction, so every instance runs the
 * decoder twice.
 */
internal class ForestErrorHandler(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        Timber.Forest::class.java,
        decodeFirst(),
        decodeSecond(),
        0
    ), Function1<Throwable, Any?> {

    /**
     * Logs through the receiver's e(Throwable), so the receiver must be a Timber.Forest or the
     * cast throws ClassCastException; with the starting toggleSeed of 1, i is 52, the even branch
     * runs and only logs.
     */
    private fun reportError(error: Throwable) {
        val i = toggleSeed + 51
        toggleState = i % 128
        if (i % 2 != 0) {
            (receiver as Timber.Forest).e(error)
            // Deliberately fails with ArithmeticException on this branch.
            val trap = 59 / 0
        } else {
            (receiver as Timber.Forest).e(error)
        }
        // Continuing that example, toggleState 52 plus 89 is 141, which wraps to 13 modulo 128.
        toggleSeed = (toggleState + 89) % 128
    }

    /**
     * Function1 entry point; it only delegates to reportError, with counter updates before and
     * after that do not affect what is logged.
     */
    override fun invoke(error: Throwable) {
        toggleState = (toggleSeed + 113) % 128
        reportError(error)
        toggleState = (toggleSeed + 41) % 128
    }

    companion object {
        private var cipherSeed: Int = 0
        private var toggleState: Int = 0
        /**
         * Source character table that decodeString maps char by char before slicing out a
         * substring; init sets it to an empty array.
         */
        private var encodedChars: CharArray? = null
        private var toggleSeed: Int = 1
        private var rotorIndex: Int = 0
        private var rotorStep: Int = 1
        private var cipherBytes: ByteArray? = null

        /**
         * cipherBytes is filled first because buildLookupName and decodeString read it, then the
         * rotor and toggle counters are reset to their starting values.
         */
        init {
            initCipherBytes()
            rotorIndex = 0
            rotorStep = 1
            toggleState = 0
            toggleSeed = 1
            encodedChars = CharArray(0)
        }

        /**
         * Fills the byte table that buildLookupName indexes and whose size decodeString uses as a
         * seed for two lookup names.
         */
        private fun initCipherBytes() {
            cipherBytes = ByteArray(0)
            cipherSeed = 239
        }

        /**
         * decodeString writes its result into out[0]; interning makes equal decoded names share
         * one String instance.
         */
        private fun decodeFirst(): String {
            val out = arrayOfNulls<Any>(1)
            decodeString(intArrayOf(), false, "", out)
            return (out[0] as String).intern()
        }

        /**
         * Same as decodeFirst, except reverse is true, so the decoder reverses its character order
         * before the shift stage.
         */
        private fun decodeSecond(): String {
            val out = arrayOfNulls<Any>(1)
            decodeString(intArrayOf(), true, "", out)
            return (out[0] as String).intern()
        }

        // Decodes an obfuscated string and stores the result in out[0].
        private fun decodeString(
            metaArray: IntArray,
            reverse: Boolean,
            key: String?,
            out: Array<Any?>
        ) {
            // Each key char becomes one ISO-8859-1 byte; a null key skips the whole key-mixing
            // stage below.
            val keyBytes = key?.toByteArray(Charsets.ISO_8859_1)
            val counter = IntHolder()
            // metaArray is read as offset, length, shift and rotation, so it needs at least four
            // entries.
            val offset = metaArray[0]
            val length = metaArray[1]
            val shift = metaArray[2]
            val rotation = metaArray[3]
            var source = encodedChars
            val intType = Int::class.javaPrimitiveType
            // A non-null table is mapped into a fresh array through a cached one-int reflective
            // method; the shared encodedChars array itself is left unchanged.
            if (source != null) {
                rotorStep = (rotorIndex + 105) % 128
                val sourceLength = source.size
                val mapped = CharArray(sourceLength)
                for (index in 0 until sourceLength) {
                    val encoded = source[index]
                    val decoded: Char = try {
                        val args = arrayOf<Any?>(encoded.code)
                        val cache = DecodeTables.methodCache
                        var method = cache[-779255673]
                        if (method == null) {
                            // These calls get zero inputs, so the class-loading arguments reduce
                            // to fixed values.
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val pointLength = PointF.length(0.0f, 0.0f)
                            val owner = DecodeTables.loadClass(
                                20 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                                (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1).toChar(),
                                Color.blue(0) + 836
                            ) as Class<*>
                            val zero: Byte = 0
                            method = owner.getMethod(
                                buildLookupName(zero.toInt(), zero.toInt() or 7, (-1).toByte()),
                                intType
                            )
                            cache[-779255673] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (error: Throwable) {
                        // Method.invoke wraps thrown exceptions in InvocationTargetException, so
                        // the cause is rethrown to surface the original exception.
                        throw error.cause ?: error
                    }
                    mapped[index] = decoded
                }
                source = mapped
            }
            var chars = CharArray(length)
            // Copies length chars starting at offset; offset plus length must fit inside the
            // mapped source or arraycopy throws IndexOutOfBoundsException.
            System.arraycopy(source, offset, chars, 0, length)
            if (keyBytes != null) {
                val result = CharArray(length)
                counter.value = 0
                var previous = '\u0000'
                while (true) {
                    val index = counter.value
                    if (index >= length) {
                        chars = result
                        break
                    }
                    var step = rotorIndex
                    val mixed = step + 113
                    rotorStep = mixed % 128
                    // Both arms of the inner if test the same thing, so the parity of mixed only
                    // changes rotorStep and not which transform is used.
                    if (if (mixed % 2 == 0) keyBytes[index] == 1.toByte() else keyBytes[index] == 1.toByte()) {
                        step += 85
                        rotorStep = step % 128
                        if (step % 2 == 0) {
                            val current = chars[index]
                            val decoded: Char = try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = previous.code
                                args[0] = current.code
                                val cache = DecodeTables.methodCache
                                var method = cache[1344417955]
                                if (method == null) {
                                    val classId = Color.blue(0) + 19
                                    val minVolume = AudioTrack.getMinVolume()
                                    val owner = DecodeTables.loadClass(
                                        classId,
                                        (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                                        206 - Color.red(0)
                                    ) as Class<*>
                                    val size = cipherBytes!!.size.toByte()
                                    method = owner.getMethod(
                                        buildLookupName(0, size.toInt(), (size - 5).toByte()),
                                        intType,
                                        intType
                                    )
                                    cache[1344417955] = method
                                }
                                (method as Method).invoke(null, *args) as Char
                            } catch (error: Throwable) {
                                throw error.cause ?: error
                            }
                            result[index] = decoded
                            throw NullPointerException()
                        }
                        val current = chars[index]
                        val decoded: Char = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            val cache = DecodeTables.methodCache
                            var method = cache[1344417955]
                            if (method == null) {
                                val owner = DecodeTables.loadClass(
                                    19 - KeyEvent.normalizeMetaState(0),
                                    View.resolveSize(0, 0).toChar(),
                                    206 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                                ) as Class<*>
                                val size = cipherBytes!!.size.toByte()
                                method = owner.getMethod(
                                    buildLookupName(0, size.toInt(), (size - 5).toByte()),
                                    intType,
                                    intType
                                )
                                cache[1344417955] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (error: Throwable) {
                            throw error.cause ?: error
                        }
                        result[index] = decoded
                    } else {
                        val current = chars[index]
                        val decoded: Char = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            val cache = DecodeTables.methodCache
                            var method = cache[177184505]
                            if (method == null) {
                                val owner = DecodeTables.loadClass(
                                    TextUtils.getTrimmedLength("") + 18,
                                    KeyEvent.keyCodeFromString("").toChar(),
                                    564 - (ViewConfiguration.getTapTimeout() shr 16)
                                ) as Class<*>
                                val zero: Byte = 0
                                method = owner.getMethod(
                                    buildLookupName(zero.toInt(), zero.toInt(), (zero - 1).toByte()),
                                    intType,
                                    intType
                                )
                                cache[177184505] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (error: Throwable) {
                            throw error.cause ?: error
                        }
                        result[index] = decoded
                    }
                    // Feeding the char just written into the next step chains each output to all
                    // earlier ones.
                    previous = result[counter.value]
                    // The counter is advanced only inside this reflected call, which gets the same
                    // holder twice; the loop ends only when that call raises counter.value to
                    // length.
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = counter
                        args[0] = counter
                        val cache = DecodeTables.methodCache
                        var method = cache[1992222872]
                        if (method == null) {
                            val owner = DecodeTables.loadClass(
                                Color.rgb(0, 0, 0) + 16777235,
                                (AndroidCharacter.getMirror('0').code - 48).toChar(),
                                973 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                            ) as Class<*>
                            val zero: Byte = 0
                            val one = (zero + 1).toByte()
                            method = owner.getMethod(
                                buildLookupName(zero.toInt(), one.toInt(), (-one).toByte()),
                                Any::class.java,
                                Any::class.java
                            )
                            cache[1992222872] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (error: Throwable) {
                        throw error.cause ?: error
                    }
                }
            }
            // rotorStep's parity picks the rotation variant and the new rotorIndex is carried into
            // later decodes.
            if (rotation > 0) {
                val mixed = rotorStep + 79
                rotorIndex = mixed % 128
                if (mixed % 2 != 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    System.arraycopy(copy, 1, chars, length % rotation, rotation)
                    System.arraycopy(copy, rotation, chars, 1, length shr rotation)
                } else {
                    // Left rotation by rotation places: for length 5 and rotation 2, "abcde"
                    // becomes "cdeab".
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    val tail = length - rotation
                    System.arraycopy(copy, 0, chars, tail, rotation)
                    System.arraycopy(copy, rotation, chars, 0, tail)
                }
            }
            // Builds a reversed copy, so "cdeab" turns into "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                counter.value = 0
                while (true) {
                    var index = counter.value
                    if (index >= length) {
                        break
                    }
                    reversed[index] = chars[length - index - 1]
                    index++
                    counter.value = index
                }
                chars = reversed
            }
            // Subtracts metaArray[2] from each char code, so a shift of 3 turns 'd' into 'a'; the
            // parity of rotorStep plus 109 picks a start index of 0 or 1.
            if (shift > 0) {
                val mixed = rotorStep + 109
                rotorIndex = mixed % 128
                if (mixed % 2 != 0) {
                    counter.value = 1
                } else {
                    counter.value = 0
                }
                while (true) {
                    var index = counter.value
                    if (index >= length) {
                        break
                    }
                    chars[index] = chars[index] - metaArray[2]
                    index++
                    counter.value = index
                }
            }
            // The decode callers cast out[0] to String and intern it.
            out[0] = String(chars)
        }

        // Builds a reflective member name from the cipher byte table.
        private fun buildLookupName(
            lengthSeed: Int,
            valueSeed: Int,
            offsetSeed: Byte
        ): String {
            // The output holds 1 - 2 * lengthSeed bytes and the loop stops once index reaches
            // last, so a lengthSeed of 0 yields one byte, 119 - valueSeed, without indexing
            // source.
            var offset = offsetSeed + 4
            var value = 119 - valueSeed
            val source = cipherBytes
            val doubled = lengthSeed * 2
            val result = ByteArray(1 - doubled)
            val last = 0 - doubled
            var index: Int
            // Only a null table changes the starting value, which then uses offset; either path
            // starts writing at index 0.
            if (source == null) {
                value = -value + offset
                index = 0
            } else {
                index = 0
            }
            while (true) {
                result[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                // Each later byte subtracts the table entry at the next offset from the running
                // value, so the table must be long enough for the name.
                offset++
                value = -source!![offset] + value
                index = next
            }
        }
    }
}
