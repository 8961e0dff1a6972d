/*
 * Wraps a call to VideoRecordingFragment.showAudioPermissionRationale in a no-argument Kotlin
 * function object. The reflective name and signature of that function object are rebuilt from
 * encoded tables each time one is constructed. invoke forwards to a private helper that casts the
 * bound receiver and calls the fragment. Both methods advance the companion counters flowCounter
 * and flowState modulo 128. Both name strings come from decode, which fetches helper methods by
 * reflection and caches them in ReflectionCache.methods. decode builds each character from the one
 * before it, reading the byte or short table backwards.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.guard.decoder.DecodeState5
import com.guard.decoder.reflection.ReflectionCache
import kotlin.jvm.internal.FunctionReferenceImpl
import java.lang.reflect.Method

/**
 * Function reference of arity 0 bound to a receiver that must be a VideoRecordingFragment.
 * firstName and secondName supply the reference's name and signature to FunctionReferenceImpl, and
 * both are evaluated on every construction.
 */
internal class AudioPermissionRationaleRequest(receiver: Any?) : FunctionReferenceImpl(0, receiver, VideoRecordingFragment::class.java, firstName(), secondName(), 0), () -> Unit {

    /**
     * Casts the bound receiver, so a receiver of any other type fails here with
     * ClassCastException. On the first call after invoke, flowCounter is 50, so step is 69 and
     * flowState becomes 69. That value is odd, so the first branch is skipped.
     */
    private fun showAudioPermissionRationale() {
        val step = flowCounter + 19
        flowState = step % 128
        if (step % 2 == 0) {
            (receiver as VideoRecordingFragment).showAudioPermissionRationale()
            throw NullPointerException()
        }
        (receiver as VideoRecordingFragment).showAudioPermissionRationale()
        // Writes the counter that invoke reads next time. With flowState 69 this gives 92, which
        // is even, so the method returns normally.
        val next = flowState + 23
        flowCounter = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Entry point for the () -> Unit type. On the first call, flowState 1 gives step 50 and
     * flowCounter 50, and parity is 0. After the helper runs, invoke therefore returns. Later
     * calls start from the updated companion counters.
     */
    override fun invoke() {
        val step = flowState + 49
        flowCounter = step % 128
        val parity = step % 2
        this.showAudioPermissionRationale()
        if (parity != 0) {
            throw NullPointerException()
        }
    }

    companion object {
        /**
         * XORed with the stored keys before they enter position and length arithmetic, and with
         * every table entry read, then truncated to the width needed.
         */
        private const val KEY = 0x1cff6c6b20883232L

        /**
         * Delta table for buildName. It is empty, and buildName is only called with count 0, which
         * returns before the table is read.
         */
        private val nameTable: ByteArray? = byteArrayOf()
        private val nameSeed = 191
        /**
         * Read by decode only when byteTable is null.
         */
        private var shortTable: ShortArray? = null
        /**
         * Counter pair advanced modulo 128 by decode, separate from the flow counters used by
         * invoke.
         */
        private var decodeCounter = 0
        private var decodeState = 1
        private var flowCounter = 0
        private var flowState = 1
        /**
         * offsetKey and lengthKey are passed raw to the reflective index helper and XORed with KEY
         * in position arithmetic. charKey is passed raw to the first-character call.
         */
        private var offsetKey = 196419672
        private var lengthKey = 545796679
        private var charKey = -2057730898
        private var byteTable: ByteArray? = byteArrayOf()

        /**
         * Derives decode's five arguments from platform calls, then interns the decoded text. The
         * result becomes the reference name.
         */
        private fun firstName(): String {
            val lengthSeed = ImageFormat.getBitsPerPixel(0) - 117
            val shift = (TextUtils.indexOf("", "") - 97).toShort()
            val seed = 1512982999 - TextUtils.indexOf("", "", 0)
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val mask = (-8 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)).toByte()
            val offset = (ViewConfiguration.getJumpTapTimeout() shr 16) - 725422698
            val out = arrayOfNulls<Any>(1)
            decode(lengthSeed, shift, seed, mask, offset, out)
            // intern returns the pooled canonical instance of the decoded string.
            return (out[0] as java.lang.String).intern()
        }

        /**
         * Same scheme as firstName with different inputs. Its result is the signature argument of
         * the function reference.
         */
        private fun secondName(): String {
            val lengthSeed = -118 - (ViewConfiguration.getFadingEdgeLength() shr 16)
            val shift = ((ViewConfiguration.getPressedStateDuration() shr 16) - 60).toShort()
            val seed = 1512982998 - ImageFormat.getBitsPerPixel(0)
            val mask = (97 - MotionEvent.axisFromString("")).toByte()
            val offset = -725422670 - TextUtils.indexOf("", "", 0)
            val out = arrayOfNulls<Any>(1)
            decode(lengthSeed, shift, seed, mask, offset, out)
            return (out[0] as java.lang.String).intern()
        }

        // Rebuilds a string from the encoded tables and stores it in out[0].
        private fun decode(lengthSeed: Int, shift: Short, seed: Int, mask: Byte, offset: Int, out: Array<Any?>) {
            val state = DecodeState5()
            val builder = StringBuilder()
            val lengthArg = lengthKey
            val intType = Int::class.javaPrimitiveType
            // The initial length comes from a reflectively loaded static method taking two ints,
            // called with lengthSeed and lengthKey. The Method is stored in
            // ReflectionCache.methods under a fixed key and reused when found there.
            var length = try {
                val args = arrayOf<Any?>(lengthSeed, lengthArg)
                val cache = ReflectionCache.methods
                var method = cache[-281139680]
                if (method == null) {
                    method = (ReflectionCache.loadClass(TextUtils.lastIndexOf("", '0', 0) + 17,
                            (View.MeasureSpec.getSize(0) + 36655).toChar(), View.combineMeasuredStates(0, 0) + 34) as Class<*>)
                            .getMethod("", intType, intType)
                    cache[-281139680] = method
                }
                (method as Method).invoke(null, *args) as Int
            } catch (t: Throwable) {
                // Method.invoke wraps thrown exceptions in InvocationTargetException. Rethrowing
                // the cause surfaces the original exception to the caller.
                throw t.cause ?: t
            }
            // A result of -1 means the length must be read from the tables instead. marker then
            // also shifts the start position by one.
            val marker = if (length == -1) 1 else 0
            if (marker != 0) {
                // Each byteTable entry goes through a second reflective helper into a new array,
                // and byteTable itself is left unchanged.
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    for (index in 0 until size) {
                        val value = table[index]
                        decoded[index] = try {
                            val args = arrayOf<Any?>(value.toInt())
                            val cache = ReflectionCache.methods
                            var method = cache[1704374954]
                            if (method == null) {
                                val owner = ReflectionCache.loadClass(20 - View.MeasureSpec.getSize(0),
                                        ((ViewConfiguration.getTapTimeout() shr 16) + 60029).toChar(),
                                        1131 - TextUtils.getOffsetAfter("", 0)) as Class<*>
                                method = owner.getMethod(buildName(0, 0, 1), intType)
                                cache[1704374954] = method
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                    }
                    table = decoded
                }
                // With a byte table, the length is an entry at a reflectively computed position
                // XORed with KEY, plus the decoded lengthKey, truncated to a byte. The length
                // therefore lies in -128..127.
                if (table != null) {
                    val source = byteTable
                    val offsetArg = offsetKey
                    val position = try {
                        val args = arrayOf<Any?>(offset, offsetArg)
                        val cache = ReflectionCache.methods
                        var method = cache[-281139680]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(TextUtils.indexOf("", "", 0) + 16,
                                    (36655 - Drawable.resolveOpacity(0, 0)).toChar(),
                                    34 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)) as Class<*>)
                                    .getMethod("", intType, intType)
                            cache[-281139680] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    length = ((source!![position].toLong() xor KEY).toInt().toByte()
                            + (lengthKey.toLong() xor KEY).toInt()).toByte().toInt()
                } else {
                    // The short path indexes shortTable at offset plus the decoded offsetKey and
                    // truncates to a short instead of a byte.
                    length = ((shortTable!![offset + (offsetKey.toLong() xor KEY).toInt()].toLong() xor KEY).toInt().toShort()
                            + (lengthKey.toLong() xor KEY).toInt()).toShort().toInt()
                }
            }
            // A zero or negative length skips decoding, so out[0] receives an empty string.
            if (length > 0) {
                // Start of a backwards read: position decreases by one for each character after
                // the first.
                state.position = offset + length - 2 + (offsetKey.toLong() xor KEY).toInt() + marker
                val charArg = charKey
                // The first character comes from a reflective call given the state, seed, charKey
                // and builder. state.current is appended to the returned StringBuilder and then
                // seeds previous.
                val result = try {
                    val args = arrayOf<Any?>(state, seed, charArg, builder)
                    val cache = ReflectionCache.methods
                    var method = cache[-1761541573]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(20 - TextUtils.indexOf("", ""),
                                (TextUtils.indexOf("", '0', 0) + 1).toChar(),
                                (ViewConfiguration.getFadingEdgeLength() shr 16) + 1011) as Class<*>
                        method = owner.getMethod(buildName(0, 0, 0), Any::class.java, intType, intType, Any::class.java)
                        cache[-1761541573] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                (result as StringBuilder).append(state.current)
                state.previous = state.current
                // A non-null byteTable selects byte entries for the loop, otherwise shortTable
                // entries are used. The loop XORs each entry itself as it reads it.
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    for (index in 0 until size) {
                        decoded[index] = (table[index].toLong() xor KEY).toInt().toByte()
                    }
                    table = decoded
                }
                val useBytes: Int
                var next: Int
                if (table != null) {
                    decodeState = (decodeCounter + 71) % 128
                    useBytes = 1
                    next = 1
                } else {
                    decodeCounter = (decodeState + 55) % 128
                    next = 1
                    useBytes = 0
                }
                // Produces indices 1 through length-1, so the output has length characters
                // including the first. Each character is previous plus ((entry + shift) xor mask).
                // For example, previous code 100, entry 3, shift 0 and mask 0 give code 103.
                while (true) {
                    state.index = next
                    if (state.index >= length) {
                        break
                    }
                    // decodeState does not change inside the loop, so this parity is the same on
                    // every pass. On the first decode, the byte path sets decodeState to 71,
                    // giving step 180, which is even.
                    val step = decodeState + 109
                    decodeCounter = step % 128
                    if (step % 2 != 0) {
                        throw NullPointerException()
                    }
                    if (useBytes != 0) {
                        val raw = (byteTable!![state.position--].toLong() xor KEY).toInt().toByte()
                        state.current = (state.previous.code + ((raw + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val raw = (shortTable!![state.position--].toLong() xor KEY).toInt().toShort()
                        state.current = (state.previous.code + ((raw + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    next = state.index + 1
                }
            }
            out[0] = builder.toString()
        }

        // Builds a method name from the name table.
        private fun buildName(count: Short, start: Int, base: Int): String {
            val end = count * 3
            val table = nameTable
            var tableIndex = 3 - start * 2
            var value = 101 - base
            val result = ByteArray(end + 1)
            var position = 0
            // With a null table, the start value is raised by end. The loop dereferences the table
            // only after the first byte, so with end 0 it is never reached.
            if (table == null) {
                value += end
            }
            while (true) {
                result[position] = value.toByte()
                tableIndex++
                if (position == end) {
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                value += table!![tableIndex]
            }
        }
    }
}
