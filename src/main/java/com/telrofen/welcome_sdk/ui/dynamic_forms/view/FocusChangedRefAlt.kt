/*
 * Wraps the view model's onFieldFocusChanged as a one-argument function like a bound member
 * reference: invoke casts its argument to String, forwards it and returns Unit, unless flowCounter
 * + 83 is odd. In that case it throws after forwarding. The name and signature come from decode,
 * which copies a slice of a mapped character table. decode can pass each char through one of two
 * reflective helpers chosen by a per-position byte, then rotates, reverses and shifts the slice.
 * methodName builds the reflective method names from running sums over nameBytes. The companion
 * init runs when the class loads, so it sets nameBytes and the counters before any constructor
 * calls decode.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.DynamicFormsViewModel
import com.stringguard.decode.IntHolder
import com.stringguard.decode.reflect.ReflectionCache
import java.lang.reflect.Method
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The name and signature strings are computed as super-constructor arguments, so an exception in
 * decode makes construction fail.
 */
internal class FocusChangedRefAlt(receiver: Any?) : FunctionReferenceImpl(1, receiver, DynamicFormsViewModel::class.java, decodeName(), decodeSignature(), 0), Function1<Any?, Any?> {

    /**
     * The counter updates read flowState, which invoke set just before, so the forward sits
     * between two counter updates.
     */
    private fun focusChanged(fieldId: String) {
        flowCounter = (flowState + 59) % 128
        (receiver as DynamicFormsViewModel).onFieldFocusChanged(fieldId)
        flowCounter = (flowState + 117) % 128
    }

    /**
     * With the init values, flowCounter 1 gives flowState 82; focusChanged then sets flowCounter
     * to 13 and then 71, and 71 + 83 = 154 is even, so Unit is returned.
     */
    override fun invoke(fieldId: Any?): Any? {
        flowState = (flowCounter + 81) % 128
        focusChanged(fieldId as String)
        val unit = Unit
        val step = flowCounter + 83
        flowState = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return unit
    }

    companion object {
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        private var decodeState = 0
        private var decodeCounter = 0
        private var flowState = 0
        private var flowCounter = 0
        private var alphabet: CharArray? = null

        /**
         * The init block replaces the field initializers' values, so the starting counters are
         * decodeCounter 1 and flowCounter 1, and alphabet becomes an empty array that maps in zero
         * iterations.
         */
        init {
            initNameBytes()
            decodeState = 0
            decodeCounter = 1
            flowState = 0
            flowCounter = 1
            alphabet = charArrayOf()
        }

        private fun decodeName(): String {
            val params = intArrayOf()
            val out = arrayOfNulls<Any>(1)
            decode(params, true, "", out)
            return (out[0] as String).intern()
        }

        private fun decodeSignature(): String {
            val params = intArrayOf()
            val out = arrayOfNulls<Any>(1)
            decode(params, true, "", out)
            return (out[0] as String).intern()
        }

        // Decodes a slice of the alphabet (offset, count, shift, rotation in params) and stores the result in out[0].
        private fun decode(params: IntArray, reverse: Boolean, input: String?, out: Array<Any?>) {
            // Each byte of the encoded input later acts as a per-position flag: byte 1 selects one
            // helper and any other value selects the other. A null input skips that whole per-char
            // pass.
            val bytes: ByteArray?
            if (input != null) {
                bytes = input.toByteArray(charset(""))
                decodeCounter = (decodeState + 45) % 128
            } else {
                bytes = null
            }
            // The per-char loop never increments holder.value itself; only the reflective step
            // call that receives holder can move the position the loop reads next.
            val holder = IntHolder()
            // params must hold at least four ints: offset and count choose the slice of the table,
            // shift is subtracted from each char and rotation rotates the slice left.
            val offset = params[0]
            val count = params[1]
            val shift = params[2]
            val rotation = params[3]
            var table = alphabet
            val intType = Int::class.java
            if (table != null) {
                val size = table.size
                val mapped = CharArray(size)
                for (index in 0 until size) {
                    val ch = table[index]
                    val converted = try {
                        val args = arrayOf<Any?>(ch.code)
                        val cache = ReflectionCache.methodCache
                        var method = cache[-779255673]
                        if (method == null) {
                            val classId = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 20
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            val owner = ReflectionCache.resolveClass(classId,
                                    (1 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)).toChar(),
                                    836 - TextUtils.getOffsetBefore("", 0)) as Class<*>
                            val zero: Byte = 0
                            // The owner class is resolved once by numeric arguments, and the
                            // method name comes from methodName; the result is cached under a
                            // fixed key for later calls.
                            method = owner.getMethod(methodName(zero, zero.toShort(), (zero.toInt() or 7).toByte().toShort()), intType)
                            cache[-779255673] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (th: Throwable) {
                        throw th.cause ?: th
                    }
                    mapped[index] = converted
                }
                table = mapped
            }
            var work = CharArray(count)
            // System.arraycopy throws IndexOutOfBoundsException if offset + count runs past the
            // table.
            System.arraycopy(table, offset, work, 0, count)
            if (bytes != null) {
                val round = decodeState + 67
                decodeCounter = round % 128
                val decoded: CharArray
                if (round % 2 == 0) {
                    decoded = CharArray(count)
                    holder.value = 1
                } else {
                    decoded = CharArray(count)
                    holder.value = 0
                }
                var previous = '\u0000'
                while (true) {
                    val pos = holder.value
                    if (pos >= count) {
                        work = decoded
                        break
                    }
                    if (bytes[pos] == 1.toByte()) {
                        val ch = work[pos]
                        val converted = try {
                            val args = arrayOf<Any?>(ch.code, previous.code)
                            val cache = ReflectionCache.methodCache
                            var method = cache[1344417955]
                            if (method == null) {
                                val owner = ReflectionCache.resolveClass(19 - (ViewConfiguration.getEdgeSlop() shr 16),
                                        TextUtils.indexOf("", "").toChar(), 206 - View.resolveSizeAndState(0, 0, 0)) as Class<*>
                                val zero: Byte = 0
                                method = owner.getMethod(methodName(zero, zero.toShort(), nameBytes!!.size.toByte().toShort()), intType, intType)
                                cache[1344417955] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (th: Throwable) {
                            throw th.cause ?: th
                        }
                        decoded[pos] = converted
                    } else {
                        val ch = work[pos]
                        val converted = try {
                            val args = arrayOf<Any?>(ch.code, previous.code)
                            val cache = ReflectionCache.methodCache
                            var method = cache[177184505]
                            if (method == null) {
                                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                val owner = ReflectionCache.resolveClass((if (globalActionKeyTimeout < 0L) -1
                                        else if (globalActionKeyTimeout == 0L) 0 else 1) + 17,
                                        View.combineMeasuredStates(0, 0).toChar(),
                                        TextUtils.getOffsetAfter("", 0) + 564) as Class<*>
                                val zero: Byte = 0
                                method = owner.getMethod(methodName(zero, zero.toShort(), zero.toShort()), intType, intType)
                                cache[177184505] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (th: Throwable) {
                            throw th.cause ?: th
                        }
                        decoded[pos] = converted
                    }
                    // previous is read at holder.value before the step call, that is, at the
                    // position just written.
                    previous = decoded[holder.value]
                    try {
                        val args = arrayOf<Any?>(holder, holder)
                        val cache = ReflectionCache.methodCache
                        var method = cache[1992222872]
                        if (method == null) {
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val owner = ReflectionCache.resolveClass(19
                                    - (if (complexToFloat > 0.0F) 1 else if (complexToFloat == 0.0F) 0 else -1),
                                    TextUtils.getOffsetBefore("", 0).toChar(), 973 - TextUtils.indexOf("", "", 0, 0)) as Class<*>
                            val zero: Byte = 0
                            method = owner.getMethod(methodName(zero, zero.toShort(), (zero + 1).toByte().toShort()), Any::class.java, Any::class.java)
                            cache[1992222872] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (th: Throwable) {
                        throw th.cause ?: th
                    }
                }
            }
            if (rotation > 0) {
                val copy = CharArray(count)
                System.arraycopy(work, 0, copy, 0, count)
                // This rotates left by rotation; e.g. count 5, rotation 2 and "abcde" give split
                // 3, copy[0..1] goes to positions 3..4 and copy[2..4] to 0..2, which gives
                // "cdeab". A rotation above count makes split negative, and arraycopy throws.
                val split = count - rotation
                System.arraycopy(copy, 0, work, split, rotation)
                System.arraycopy(copy, rotation, work, 0, split)
            }
            if (reverse) {
                // Reverses into a new buffer; e.g. "cdeab" becomes "baedc". The work array is
                // replaced, not changed in place.
                val reversed = CharArray(count)
                holder.value = 0
                while (true) {
                    var pos = holder.value
                    if (pos >= count) {
                        break
                    }
                    decodeCounter = (decodeState + 113) % 128
                    reversed[pos] = work[count - pos - 1]
                    pos++
                    holder.value = pos
                }
                work = reversed
            }
            if (shift > 0) {
                holder.value = 0
                while (true) {
                    var pos = holder.value
                    if (pos >= count) {
                        break
                    }
                    // params[2] is the same value as shift, so each char code drops by shift; e.g.
                    // shift 3 turns 'd' into 'a'.
                    work[pos] = (work[pos].code - params[2]).toChar()
                    pos++
                    holder.value = pos
                }
            }
            // decode returns nothing, so the string goes back through out[0].
            out[0] = String(work)
        }

        // Builds a reflective method name from the running sums of nameBytes.
        private fun methodName(count: Byte, start: Short, base: Short): String {
            // With start 0, reading begins at nameBytes[4]. last = count * 4 fixes the name length
            // at count * 4 + 1 bytes.
            var index = 4 - start * 4
            val last = count * 4
            // value starts at 119 - base, so calls that differ only in base produce names that
            // differ in every byte by the same amount.
            var value = 119 - base
            val source = nameBytes
            val bytes = ByteArray(last + 1)
            var pos: Int
            // With no source the start value is first raised by index. For count 0 the loop
            // returns before any source!! read, so a null nameBytes is only reached when count is
            // above 0.
            if (source == null) {
                var next = index
                next++
                value = index + value
                index = next
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                // Each byte is the running total so far, truncated by toByte; the next total adds
                // the following source byte, e.g. totals 100 and then 100 + 5 = 105.
                bytes[pos] = value.toByte()
                val following = pos + 1
                if (pos == last) {
                    // ISO-8859-1 maps every byte to the char of its unsigned value
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val current = source!![index]
                index++
                value = current + value
                pos = following
            }
        }

        internal fun initNameBytes() {
            // nameBytes becomes a fresh empty array and nameSeed is set to 22. With an empty
            // array, any methodName call with count above 0 would read past its end.
            nameBytes = byteArrayOf()
            nameSeed = 22
        }
    }
}
