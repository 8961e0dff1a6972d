/*
 * Provides the three-argument function that createUpload's Single.zip uses to combine an upload
 * id, a step name and an onboarding id into a Triple. TripleFactory extends FunctionReferenceImpl
 * with Triple as its owner, and it decodes its name and signature strings when the object is
 * initialised. Both strings come from decodeReference, which runs a two-pass loop. It calls
 * methods resolved by reflection and cached in Dispatcher.methodCache, and it keeps its progress
 * in a CodeState counter.
 */
package com.telrofen.welcome_sdk.data.local.onboarding_cache2

import android.graphics.PointF
import android.media.AudioTrack
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.runtime.CodeState
import com.guard.runtime.reflect.Dispatcher
import java.lang.reflect.Method
import kotlin.Triple
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

private val referenceNameBytes: ByteArray? = byteArrayOf()
private val referenceChars = charArrayOf()
/**
 * Passed to the second runtime method as the seed for every position.
 */
private const val REFERENCE_SEED = 5523762892924431253L

/**
 * Ссылка на конструктор Triple для Single.zip; имя и сигнатура ссылки расшифровываются при создании.
 */
internal object TripleFactory : FunctionReferenceImpl(
    3,
    Triple::class.java,
    referenceName(),
    referenceSignature(),
    0
), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the Triple with the exact types that createUpload destructures.
     */
    private fun createTriple(first: Long, second: String, third: Long): Triple<Long, String, Long> =
        Triple(first, second, third)

    /**
     * The unchecked casts throw ClassCastException if zip ever passes values of other types.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        createTriple(p1 as Long, p2 as String, p3 as Long)
}

/**
 * Computes the start offset, the character count and the key from framework calls, then decodes
 * the reference name.
 */
private fun referenceName(): String {
    val start = View.MeasureSpec.makeMeasureSpec(0, 0)
    val count = KeyEvent.getModifierMetaStateMask().toByte() + 7
    val key = ((ViewConfiguration.getPressedStateDuration() shr 16) + 12003).toChar()
    val out = arrayOfNulls<Any>(1)
    decodeReference(start, count, key, out)
    return (out[0] as String).intern()
}

/**
 * Same as referenceName, but with its own start, count and key, and it produces the signature
 * string.
 */
private fun referenceSignature(): String {
    val start = 6 - KeyEvent.getDeadChar(0, 0)
    val count = 63 - KeyEvent.getDeadChar(0, 0)
    val key = TextUtils.indexOf("", "", 0, 0).toChar()
    val out = arrayOfNulls<Any>(1)
    decodeReference(start, count, key, out)
    return (out[0] as String).intern()
}

// Расшифровка строки ссылки через методы рантайма защиты
private fun decodeReference(start: Int, count: Int, key: Char, out: Array<Any?>) {
    // state.counter drives both passes. The code here only resets it to zero; the runtime method
    // advances it.
    val state = CodeState()
    val values = LongArray(count)
    state.counter = 0
    while (true) {
        val position = state.counter
        if (position >= count) {
            break
        }
        val intType = java.lang.Integer.TYPE
        // Reads position start + position, so referenceChars must hold at least start + count
        // characters.
        val code = referenceChars[start + position]
        val value = try {
            val cache = Dispatcher.methodCache
            var method = cache[2125236548]
            if (method == null) {
                val owner = Dispatcher.loadClass(
                    18 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                    (27884 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(),
                    546 - View.MeasureSpec.makeMeasureSpec(0, 0)
                ) as Class<*>
                method = owner.getMethod(referenceMethodName(0, 0, 1), intType)
                cache[2125236548] = method
            }
            (method as Method).invoke(null, code.code) as Long
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val index = state.counter.toLong()
        val seed = REFERENCE_SEED
        val mixed = try {
            val cache = Dispatcher.methodCache
            var method = cache[-2117570209]
            if (method == null) {
                val owner = Dispatcher.loadClass(
                    20 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                    (1 - AudioTrack.getMaxVolume().let { if (it > 0f) 1 else if (it == 0f) 0 else -1 }).toChar(),
                    1209 - (ViewConfiguration.getScrollBarSize() shr 8)
                ) as Class<*>
                val longType = java.lang.Long.TYPE
                method = owner.getMethod(referenceMethodName(0, 0, 0), longType, longType, longType, intType)
                cache[-2117570209] = method
            }
            (method as Method).invoke(null, value, index, seed, key.code) as Long
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        values[position] = mixed
        try {
            val cache = Dispatcher.methodCache
            var method = cache[-349473206]
            if (method == null) {
                val owner = Dispatcher.loadClass(
                    PointF.length(0.0f, 0.0f).let { if (it > 0f) 1 else if (it == 0f) 0 else -1 } + 19,
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                    713 - KeyEvent.getDeadChar(0, 0)
                ) as Class<*>
                // Advances state.counter, which is the only way this loop ends.
                method = owner.getMethod(referenceMethodName(0, 0, 9), Any::class.java, Any::class.java)
                cache[-349473206] = method
            }
            (method as Method).invoke(null, state, state)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
    val chars = CharArray(count)
    // Restarts the counter for the second pass, which reads the stored values.
    state.counter = 0
    while (true) {
        val position = state.counter
        if (position >= count) {
            out[0] = String(chars)
            return
        }
        // Narrowing to Int and then to Char keeps only the low 16 bits of each value.
        chars[position] = values[position].toInt().toChar()
        try {
            val cache = Dispatcher.methodCache
            var method = cache[-349473206]
            if (method == null) {
                val owner = Dispatcher.loadClass(
                    18 - KeyEvent.getModifierMetaStateMask().toByte(),
                    (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                    713 - TextUtils.getOffsetAfter("", 0)
                ) as Class<*>
                method = owner.getMethod(referenceMethodName(0, 0, 9), Any::class.java, Any::class.java)
                cache[-349473206] = method
            }
            (method as Method).invoke(null, state, state)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
}

// Собирает имя метода рантайма из таблицы байт
private fun referenceMethodName(count: Int, shift: Int, start: Byte): String {
    // With count 0 the byte array has one slot and last is 0, so the method returns right after
    // writing start + 102 as long as the table is not null.
    var value = start + 102
    val table = referenceNameBytes
    var index = 4 - shift * 2
    val doubled = count * 2
    val bytes = ByteArray(1 - doubled)
    val last = 0 - doubled
    var position = 0
    if (table == null) {
        val next = index + 1
        value = -index + last
        index = next
    }
    while (true) {
        bytes[position] = value.toByte()
        // The table is read only when more than one byte is built, taking one entry per extra
        // byte.
        if (position == last) {
            return java.lang.String(bytes, 0).toString()
        }
        position++
        val step = table!![index]
        index++
        value = -step + value
    }
}
