/*
 * Wraps one call to AESViewModel.handleResponseData in a two-argument coroutine lambda. A caller
 * invokes it with a CoroutineScope and a continuation. runBlock then builds a fresh copy through
 * create and drives that copy's invokeSuspend state machine from label 0. The companion object
 * holds counters that every instance and every call overwrites, plus decodeString, which builds a
 * string in stages: a per-character transform, a slice copy, optional mixing with a byte array,
 * rotation, reversal and a shift. decodeString resolves its per-character helpers by reflection,
 * caches them by integer key, and names each resolved method through decryptString.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.telrofen.welcome_sdk.ui.aes

import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.data.remote.beans.ResponseBean
import com.runtime.reflect.IntHolder
import com.runtime.reflect.tables.ReflectionCache
import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that captures the view model and response it forwards to the handler, with a
 * completion that is resumed once the body returns Unit or throws.
 */
internal class ResponseDataContinuation(
    private val viewModel: AESViewModel,
    private val responseData: ResponseBean,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Position in the state machine: 0 means not yet started, 1 means the handler was called and
     * this body is being resumed, and any other value is invalid.
     */
    private var label: Int = 0

    /**
     * The first entry runs branch 0. If the handler returns COROUTINE_SUSPENDED, that marker is
     * passed up, and the later resumption re-enters here at label 1. Both the direct path and the
     * resumed path fall through to return Unit, so the handler's own return value is discarded.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        stateF = (stateB + 37) % 128
        val suspended: Any? = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                result.getOrThrow()
                // The label must change before the call, because the handler may resume this
                // continuation, and with label still 0 a resumption would call the handler a
                // second time.
                this.label = 1
                // Calls the suspending handler with this lambda as its continuation
                @Suppress("UNCHECKED_CAST")
                val handleResponseData = AESViewModel::handleResponseData
                    as (AESViewModel, ResponseBean, Continuation<Any?>) -> Any?
                if (handleResponseData(this.viewModel, this.responseData, this) === suspended) {
                    stateF = (stateB + 27) % 128
                    return suspended
                }
            }

            // On resumption the result holds the handler's outcome. getOrThrow rethrows an
            // exception raised while suspended, and the value itself is ignored.
            1 -> result.getOrThrow()
            else -> {
                // Any label other than 0 or 1 ends in an IllegalStateException whose message
                // decodeString produces with reverse set.
                val decodeArray = IntArray(0)
                val text: Array<Any?> = arrayOfNulls<Any>(1)
                decodeString(
                    uints = decodeArray,
                    reverse = true,
                    `in` = "",
                    out = text
                )
                // text[0] is filled by the last step of decodeString. intern returns the pooled
                // instance of that string.
                val message = (text[0] as String).intern()
                throw IllegalStateException(message)
            }
        }
        stateF = (stateB + 19) % 128
        return Unit
    }

    /**
     * Entry point for Function2. The casts throw ClassCastException if the arguments are not a
     * CoroutineScope and a Continuation. The return value is whatever runBlock returns:
     * COROUTINE_SUSPENDED or Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        // With stateB at its initial 0, seed is 105, so stateF becomes 105 % 128 = 105 and parity
        // is 1.
        val seed = stateB + 105
        stateF = seed % 128
        val parity = seed % 2
        val cont = runBlock(scope as CoroutineScope, continuation as Continuation<Unit>)
        if (parity == 0) {
            val trap = 69 / 0
        }
        val check = stateB + 111
        stateF = check % 128
        if (check % 2 == 0) {
            val trap = 52 / 0
        }
        return cont
    }

    /**
     * Runs the first step on a new instance from create, so each invocation starts at label 0 with
     * its own label. It then feeds Result.success(Unit), since there is no prior value to resume
     * with.
     */
    private fun runBlock(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // stateB becomes (stateF + 19) % 128. With stateF at 1, that is 20.
        val seed = stateF + 19
        stateB = seed % 128
        val parity = seed % 2
        val instruction = create(scope, continuation) as ResponseDataContinuation
        if (parity != 0) {
            instruction.invokeSuspend(Result.success(Unit))
            throw NullPointerException()
        }
        val cont = instruction.invokeSuspend(Result.success(Unit))
        val check = stateF + 103
        stateB = check % 128
        if (check % 2 != 0) {
            val trap = 40 / 0
        }
        return cont
    }

    /**
     * Copies the captured view model and response into a new instance. The value argument is not
     * used. The given completion becomes the continuation the new body resumes when it finishes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val instruction: ResponseDataContinuation = ResponseDataContinuation(
            this.viewModel,
            this.responseData,
            completion as Continuation<Any?>
        )
        stateF = (stateB + 55) % 128
        return instruction as Continuation<Unit>
    }

    /**
     * State shared by all instances. Every assignment to a counter takes % 128, so with
     * non-negative inputs each counter stays in 0..127.
     */
    companion object {
        /**
         * Emptied in init. decryptString reads bytes from it by index, and the mixing step derives
         * a method-name argument from its size.
         */
        private var scrambleBytes: ByteArray? = null

        /**
         * Set to 87 in init. Callers use only its low bits: 87 and 0xf = 7, and 87 and 1 = 1.
         */
        private var scrambleSeed: Int = 0

        /**
         * Counter updated as (cursorB + k) % 128 throughout decodeString. For example, (1 + 71) %
         * 128 = 72.
         */
        private var cursorA: Int = 0

        /**
         * Starts at 1 and changes only in the reverse stage of decodeString, as (cursorA + 31) %
         * 128.
         */
        private var cursorB: Int = 0

        /**
         * Written only by runBlock, from stateF.
         */
        private var stateB: Int = 0

        /**
         * Written by invoke, create and invokeSuspend, from stateB.
         */
        private var stateF: Int = 0

        /**
         * Source table that decodeString transforms character by character before slicing. init
         * leaves it as an empty array.
         */
        private var encodedChars: CharArray? = null

        /**
         * scrambleSeed is assigned twice, so only the later value, 87, is visible after init.
         */
        init {
            scrambleSeed = 0
            scrambleBytes = byteArrayOf()
            scrambleSeed = 87

            cursorA = 0
            cursorB = 1

            stateB = 0
            stateF = 1

            encodedChars = CharArray(0)
        }

        // Decodes an obfuscated string through reflectively loaded helpers and stores it in out[0]
        private fun decodeString(uints: IntArray, reverse: Boolean, `in`: String?, out: Array<Any?>) {
            // uints is read as [start, count, shift, rotation], so it needs at least four entries.
            // The stages run in a fixed order: transform, slice, mix (only when in is non-null),
            // rotate, reverse (only when reverse is true), then shift.
            var ingredient: ByteArray? = null
            // ISO_8859_1 encodes each character as one byte, so ingredient[i] corresponds to
            // in[i]. The mixing loop indexes ingredient up to count, so in must be at least count
            // long.
            if (`in` != null) {
                cursorA = (cursorB + 71) % 128
                ingredient = `in`.toByteArray(Charsets.ISO_8859_1)
            }
            // In the mixing loop, nothing in this method increments holder.value. It reaches count
            // only through the reflective call keyed 1992222872, which receives holder as both
            // arguments.
            val holder = IntHolder()
            val start = uints[0]
            val count = uints[1]
            val shift = uints[2]
            val rotation = uints[3]
            var source = encodedChars
            val intType: Class<*> = Int::class.java
            if (source != null) {
                val size = source.size
                val decoded = CharArray(size)
                var index = 0
                while (index < size) {
                    val seed = cursorB + 47
                    cursorA = seed % 128
                    if (seed % 2 != 0) {
                        val charValue = try {
                            val args = arrayOf<Any?>(source[index].code)
                            // On a cache miss, the class comes from ReflectionCache.loadClass with
                            // three arguments computed from platform calls. The method is then
                            // looked up by the name decryptString returns, with one int parameter,
                            // and stored. Later characters reuse the cached Method.
                            val cache = ReflectionCache.methodCache
                            var method = cache.get(-779255673)
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                    20 - TextUtils.getOffsetBefore("", 0),
                                    TextUtils.getTrimmedLength("").toChar(),
                                    ((Process.getThreadPriority(0) + 20) shr 6) + 836
                                ) as Class<*>
                                val first = (scrambleSeed and 0xf).toByte()
                                val second: Byte = -1
                                method = type.getMethod(
                                    decryptString(first.toShort(), second.toInt(), (second + 1).toByte().toShort()),
                                    intType
                                )
                                cache.put(-779255673, method)
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (throwable: Throwable) {
                            // Method.invoke wraps the helper's exception in
                            // InvocationTargetException, so rethrowing the cause surfaces the
                            // helper's own exception. If there is no cause, the original throwable
                            // is rethrown.
                            throw throwable.cause ?: throwable
                        }
                        decoded[index] = charValue
                        index = index shr 1
                    } else {
                        // Same lookup as the other branch, under the same key. Here the character
                        // is stored and the index advances by one.
                        val charValue = try {
                            val args = arrayOf<Any?>(source[index].code)
                            val cache = ReflectionCache.methodCache
                            var method = cache.get(-779255673)
                            if (method == null) {
                                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                                val first = 20 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
                                val second = (-1 - Process.getGidForName("")).toChar()
                                val complex = TypedValue.complexToFloat(0)
                                val type = ReflectionCache.loadClass(
                                    first,
                                    second,
                                    (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1) + 836
                                ) as Class<*>
                                val nameStart = (scrambleSeed and 0xf).toByte()
                                val nameOffset: Byte = -1
                                method = type.getMethod(
                                    decryptString(nameStart.toShort(), nameOffset.toInt(), (nameOffset + 1).toByte().toShort()),
                                    intType
                                )
                                cache.put(-779255673, method)
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (throwable: Throwable) {
                            throw throwable.cause ?: throwable
                        }
                        decoded[index] = charValue
                        index++
                    }
                }
                source = decoded
            }
            // Takes count characters starting at start. For example, start 2 and count 3 copies
            // source[2], source[3] and source[4]. arraycopy throws if start + count exceeds the
            // source length.
            var chars = CharArray(count)
            System.arraycopy(source, start, chars, 0, count)
            if (ingredient != null) {
                cursorA = (cursorB + 71) % 128
                val mixed = CharArray(count)
                holder.value = 0
                var previous = '\u0000'
                while (true) {
                    val index = holder.value
                    if (index >= count) {
                        chars = mixed
                        break
                    }
                    var seed = cursorB
                    val parity = seed + 31
                    cursorA = parity % 128
                    if (if (parity % 2 != 0) ingredient[index].toInt() == 0 else ingredient[index].toInt() == 1) {
                        seed += 77
                        cursorA = seed % 128
                        val current = chars[index]
                        val charValue = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            val cache = ReflectionCache.methodCache
                            var method = cache.get(1344417955)
                            if (method == null) {
                                val first = 19 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                                val threadTime = SystemClock.currentThreadTimeMillis()
                                val type = ReflectionCache.loadClass(
                                    first,
                                    (1 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toChar(),
                                    206 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                                ) as Class<*>
                                // The !! throws NullPointerException if scrambleBytes is null.
                                // With the empty array from init, nameStart is 0 and nameOffset is
                                // -5.
                                val nameStart = scrambleBytes!!.size.toByte()
                                val nameOffset = (nameStart - 5).toByte()
                                method = type.getMethod(
                                    decryptString(nameStart.toShort(), nameOffset.toInt(), (nameOffset + 1).toByte().toShort()),
                                    intType,
                                    intType
                                )
                                cache.put(1344417955, method)
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (throwable: Throwable) {
                            throw throwable.cause ?: throwable
                        }
                        mixed[index] = charValue
                    } else {
                        val current = chars[index]
                        val charValue = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            val cache = ReflectionCache.methodCache
                            var method = cache.get(177184505)
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                    Gravity.getAbsoluteGravity(0, 0) + 18,
                                    (Process.myPid() shr 22).toChar(),
                                    Process.getGidForName("") + 565
                                ) as Class<*>
                                val nameStart: Byte = 0
                                val nameOffset = (nameStart - 1).toByte()
                                method = type.getMethod(
                                    decryptString(nameStart.toShort(), nameOffset.toInt(), (nameOffset + 1).toByte().toShort()),
                                    intType,
                                    intType
                                )
                                cache.put(177184505, method)
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (throwable: Throwable) {
                            throw throwable.cause ?: throwable
                        }
                        mixed[index] = charValue
                    }
                    // This position's output becomes the previous character for the next position.
                    previous = mixed[holder.value]
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = holder
                        args[0] = holder
                        val cache = ReflectionCache.methodCache
                        var method = cache.get(1992222872)
                        if (method == null) {
                            val first = TextUtils.indexOf("", "") + 19
                            val second = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val type = ReflectionCache.loadClass(
                                first,
                                second,
                                973 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                            ) as Class<*>
                            val nameStart = (scrambleSeed and 1).toByte()
                            val nameOffset = (-nameStart).toByte()
                            method = type.getMethod(
                                decryptString(nameStart.toShort(), nameOffset.toInt(), (nameOffset + 1).toByte().toShort()),
                                Any::class.java,
                                Any::class.java
                            )
                            cache.put(1992222872, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (throwable: Throwable) {
                        throw throwable.cause ?: throwable
                    }
                }
            }
            // Rotates left by rotation. For count 5 and rotation 2, "abcde" becomes "cdeab":
            // copy[0..1] moves to positions 3..4 and copy[2..4] moves to 0..2. A rotation larger
            // than count makes offset negative, and arraycopy throws.
            if (rotation > 0) {
                val copy = CharArray(count)
                System.arraycopy(chars, 0, copy, 0, count)
                val offset = count - rotation
                System.arraycopy(copy, 0, chars, offset, rotation)
                System.arraycopy(copy, rotation, chars, 0, offset)
            }
            if (reverse) {
                val seed = cursorA + 31
                cursorB = seed % 128
                val reversed = CharArray(count)
                var position = 0
                while (true) {
                    holder.value = position
                    position = holder.value
                    if (position >= count) {
                        break
                    }
                    val parity = cursorB + 29
                    cursorA = parity % 128
                    if (parity % 2 != 0) {
                        reversed[position] = chars[(count - position) shl 1]
                        position--
                        continue
                    }
                    // Writes the characters back to front. For count 3, "abc" becomes "cba".
                    reversed[position] = chars[count - position - 1]
                    position++
                }
                chars = reversed
            }
            // Lowers every character code by uints[2]. For example, 'd' with shift 3 becomes 'a'.
            // Kotlin's Char minus Int yields a Char.
            if (shift > 0) {
                holder.value = 0
                while (true) {
                    var index = holder.value
                    if (index >= count) {
                        break
                    }
                    chars[index] = chars[index] - uints[2]
                    index++
                    holder.value = index
                    cursorA = (cursorB + 25) % 128
                }
            }
            // The result is returned through out[0], which the caller reads and casts to String.
            out[0] = String(chars)
        }

        /**
         * Builds a byte array of len * 4 + 1 bytes and decodes it as ISO_8859_1. The first byte is
         * 119 - sLen, with last added when scrambleBytes is null. Each later byte adds the next
         * scrambleBytes entry to the running value, truncated to a byte.
         */
        private fun decryptString(sLen: Short, hashCode: Int, len: Short): String {
            var index = hashCode + 4
            val last = len * 4
            var value = 119 - sLen
            val bytes = scrambleBytes

            val result = ByteArray(last + 1)
            val step: Int
            if (bytes == null) {
                // The step variable is declared but never assigned.
                value = last + value
            }
            var position = 0
            while (true) {
                // index is incremented before any read, so the first entry read is hashCode + 5.
                // When len is 0, the method returns after one byte without reading scrambleBytes.
                index++
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                value += bytes!![index]
            }
        }
    }
}
