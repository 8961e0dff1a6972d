package com.telrofen.welcome_sdk

import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.protection.runtime.DecodeCursor
import com.protection.runtime.cache.ReflectionCache

import java.lang.reflect.Method

import timber.log.Timber

internal class ErrorCallback2(private val listener: IncodeWelcome.FetchFlowIndexesListener?) : (Throwable) -> Unit {

    override fun invoke(exception: Throwable) {
        logAndReport(exception)
    }

    private fun logAndReport(exception: Throwable) {
        val length = TextUtils.getOffsetBefore("", 0) + 28
        val decoded = arrayOfNulls<Any>(1)
        decodeString("", length, decoded)
        Timber.e(exception, (decoded[0] as String).intern())
        if (listener != null) {
            listener.onError(exception)
        }
    }

    companion object {
        private const val KEY_ONE = '\u7ad3'
        private const val KEY_TWO = '\u31a1'
        private const val KEY_THREE = '\u8ace'
        private const val KEY_FOUR = '\u04a5'
        private val MASK = 0xa6b177bc10828712uL.toLong()

        private val nameBytes: ByteArray? = byteArrayOf()

        // Decodes an encoded string pair by pair; the round functions are resolved by reflection.
        private fun decodeString(encoded: String, length: Int, out: Array<Any?>) {
            val chars = encoded.toCharArray()
            val cursor = DecodeCursor()
            val output = CharArray(chars.size)
            cursor.position = 0
            val pair = CharArray(2)
            while (cursor.position < chars.size) {
                var index = cursor.position
                pair[0] = chars[index]
                index++
                pair[1] = chars[index]
                var sum = 58224
                val intType = Int::class.javaPrimitiveType
                for (round in 0 until 16) {
                    val right = pair[1]
                    val left = pair[0]
                    val mixedLeft = (left.code + sum) xor
                        ((left.code shl 4) + (KEY_ONE.code.toLong() xor MASK).toInt().toChar().code)
                    val shiftedLeft = left.code ushr 5
                    val rightValue = try {
                        val args = arrayOf<Any?>(right.code, mixedLeft, shiftedLeft, KEY_TWO.code)
                        val cache = ReflectionCache.cache
                        var method = cache[-638041110]
                        if (method == null) {
                            method = (ReflectionCache.resolveClass(
                                KeyEvent.normalizeMetaState(0) + 17,
                                Color.argb(0, 0, 0, 0).toChar(),
                                17 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                            ) as Class<*>).getMethod("", intType, intType, intType, intType)
                            cache[-638041110] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    pair[1] = rightValue
                    val currentLeft = pair[0]
                    val mixedRight = (rightValue.code + sum) xor
                        ((rightValue.code shl 4) + (KEY_THREE.code.toLong() xor MASK).toInt().toChar().code)
                    val shiftedRight = rightValue.code ushr 5
                    val leftValue = try {
                        val args = arrayOf<Any?>(currentLeft.code, mixedRight, shiftedRight, KEY_FOUR.code)
                        val cache = ReflectionCache.cache
                        var method = cache[-638041110]
                        if (method == null) {
                            method = (ReflectionCache.resolveClass(
                                17 - ((Process.getThreadPriority(0) + 20) shr 6),
                                View.resolveSizeAndState(0, 0, 0).toChar(),
                                17 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                            ) as Class<*>).getMethod("", intType, intType, intType, intType)
                            cache[-638041110] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    pair[0] = leftValue
                    sum -= 40503
                }
                val position = cursor.position
                output[position] = pair[0]
                output[position + 1] = pair[1]
                try {
                    val args = arrayOf<Any?>(cursor, cursor)
                    val cache = ReflectionCache.cache
                    var method = cache[1933128352]
                    if (method == null) {
                        val type = ReflectionCache.resolveClass(
                            19 - ExpandableListView.getPackedPositionGroup(0L),
                            (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                            Color.argb(0, 0, 0, 0) + 1190
                        ) as Class<*>
                        val zero: Byte = 0
                        method = type.getMethod(
                            decodeName(zero.toShort(), zero.toShort(), zero.toShort()),
                            Any::class.java,
                            Any::class.java
                        )
                        cache[1933128352] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val result = String(output, 0, length)
            out[0] = result
        }

        private fun decodeName(first: Short, second: Short, third: Short): String {
            var index = third * 3 + 4
            val last = second * 3
            val data = nameBytes
            var value = first * 3 + 109
            val result = ByteArray(last + 1)
            var position = -1
            if (data == null) {
                value += -index
                index++
            }
            while (true) {
                position++
                result[position] = value.toByte()
                if (position == last) {
                    // Each byte maps to the char with the same low eight bits.
                    return String(result, Charsets.ISO_8859_1)
                }
                val step = data!![index]
                index++
                value += -step
            }
        }
    }
}
