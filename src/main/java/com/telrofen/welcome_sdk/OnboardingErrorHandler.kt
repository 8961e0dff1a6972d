/*
 * Handles an onboarding failure in three steps: it clears welcome.compositeDisposableOldIdApi,
 * logs the throwable through Timber with a message rebuilt by decryptString, and reports the error
 * to the OnboardingListener's onError. decryptString rebuilds text from charTable. It maps every
 * char through a reflected method, cuts a slice, optionally mixes each char with the previous
 * output, then rotates, reverses and shifts. Reflected methods are cached in
 * ReflectionCache.methodCache under fixed keys, and all instances share the companion's state.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.decoder.core.IntHolder
import com.decoder.core.cache.ReflectionCache
import java.lang.reflect.Method
import timber.log.Timber

internal class OnboardingErrorHandler(
    private val welcome: IncodeWelcome,
    private val listener: IncodeWelcome.OnboardingListener
) : (Throwable) -> Unit {

	/**
	 * invokeCounter and handleCounter only feed each other, and no branch in this class reads
	 * them, so they do not change the error path.
	 */
	override fun invoke(error: Throwable) {
		invokeCounter = (handleCounter + 59) % 128
		onFailure(error)
		handleCounter = (invokeCounter + 89) % 128
	}


	private fun onFailure(e: Throwable) {
		handleCounter = (invokeCounter + 11) % 128
		// Clearing happens before logging and before the listener call, so the container is
		// emptied even if rebuilding the message throws.
		welcome.compositeDisposableOldIdApi.clear()
		val message = arrayOfNulls<Any>(1)
		decryptString(intArrayOf(), false, "", message)
		// The Timber.e(Throwable, String) form logs the throwable together with the rebuilt text.
		Timber.e(e, (message[0] as String).intern())
		// The listener receives the original throwable unchanged.
		listener.onError(e)
		invokeCounter = (handleCounter + 27) % 128
	}
companion object {
    private var flowStateA: Int = 0
    private var flowStateB: Int = 1
    private var invokeCounter: Int = 0
    private var handleCounter: Int = 1
    private var charTable: CharArray = charArrayOf()
    private var cipherKey: ByteArray = byteArrayOf()
    private var cipherSeed: Int = 101

    // Builds a reflective method name from the cipher key, starting from a seed value.
    private fun decodeName(seed: Int, multiplier: Short, offset: Int): String {
        val len = offset * 3 + 1
        var state = 119 - multiplier
        val key = cipherKey
        var keyIdx = 4 - seed * 2
        val result = ByteArray(len)
        var i = 0
        while (true) {
            result[i] = state.toByte()
            i++
            if (i == len) {
                return String(result, Charsets.ISO_8859_1)
            }
            state -= key[keyIdx]
            keyIdx++
        }
    }

    private fun decryptString(
        params: IntArray,
        shouldReverse: Boolean,
        data: String?,
        result: Array<Any?>
    ) {
        // A null data leaves bytes null, which skips the mixing stage. Any non-null data enables
        // it.
        val bytes: ByteArray? = if (data != null) {
            flowStateA = (flowStateB + 103) % 128
            val encoded = data.toByteArray(Charsets.ISO_8859_1)
            flowStateB = (flowStateA + 11) % 128
            encoded
        } else null
        val counter = IntHolder()
        val start = params[0]
        val length = params[1]
        val shift = params[2]
        val rotation = params[3]
        var table = charTable
        val intType = Int::class.java
        try {
            // init char array from class field
            val decodedTable = CharArray(table.size)
            for (idx in table.indices) {
                // The single-argument char mapping is resolved once and then reused from the
                // cache. invoke with a null receiver requires it to be static.
                var method = ReflectionCache.methodCache[-779255673]
                if (method == null) {
                    val owner = ReflectionCache.loadClass(
                        (ViewConfiguration.getJumpTapTimeout() shr 16) + 20,
                        (-1 - ImageFormat.getBitsPerPixel(0)).toChar(),
                        View.resolveSizeAndState(0, 0, 0) + 836
                    ) as Class<*>
                    method = owner.getMethod(decodeName(0, 7, 0), intType)
                    ReflectionCache.methodCache[-779255673] = method
                }
                decodedTable[idx] = (method as Method).invoke(null, table[idx].code) as Char
            }
            table = decodedTable

            // extract substring
            var chars = CharArray(length)
            // start + length must stay within the mapped table, or arraycopy throws, and the catch
            // rethrows the exception.
            System.arraycopy(table, start, chars, 0, length)

            if (bytes != null) {
                val step = flowStateB + 99
                flowStateA = step % 128
                val mixed = CharArray(length)
                counter.value = if (step % 2 != 0) 1 else 0
                var previous = '\u0000'
                while (true) {
                    val position = counter.value
                    if (position >= length) {
                        chars = mixed
                        break
                    }
                    // A byte of 1 selects the two-argument method cached under 1344417955, and any
                    // other value selects 177184505. Each method combines the current char with
                    // the previously produced one.
                    if (bytes[position].toInt() == 1) {
                        var method = ReflectionCache.methodCache[1344417955]
                        if (method == null) {
                            val classId = 19 - Color.argb(0, 0, 0, 0)
                            val classKey = TextUtils.getTrimmedLength("").toChar()
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val owner = ReflectionCache.loadClass(
                                classId, classKey,
                                (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 205
                            ) as Class<*>
                            val keySize = cipherKey.size.toByte()
                            method = owner.getMethod(
                                decodeName(0, keySize.toShort(), (keySize - 4).toByte().toInt()),
                                intType, intType
                            )
                            ReflectionCache.methodCache[1344417955] = method
                        }
                        mixed[position] = (method as Method).invoke(null, chars[position].code, previous.code) as Char
                    } else {
                        var method = ReflectionCache.methodCache[177184505]
                        if (method == null) {
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val owner = ReflectionCache.loadClass(
                                (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 17,
                                (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                                564 - View.getDefaultSize(0, 0)
                            ) as Class<*>
                            method = owner.getMethod(decodeName(0, 0, 0), intType, intType)
                            ReflectionCache.methodCache[177184505] = method
                        }
                        mixed[position] = (method as Method).invoke(null, chars[position].code, previous.code) as Char
                    }
                    // counter.value is still the current position here. The next produced char is
                    // chained to this one.
                    previous = mixed[counter.value]
                    var advance = ReflectionCache.methodCache[1992222872]
                    if (advance == null) {
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        val owner = ReflectionCache.loadClass(
                            (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 20,
                            Color.red(0).toChar(),
                            973 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                        ) as Class<*>
                        advance = owner.getMethod(decodeName(0, 1, 0), Any::class.java, Any::class.java)
                        ReflectionCache.methodCache[1992222872] = advance
                    }
                    (advance as Method).invoke(null, counter, counter)
                }
            }

            if (rotation > 0) {
                val step = flowStateB + 1
                flowStateA = step % 128
                if (step % 2 != 0) {
                    val rot = CharArray(length)
                    System.arraycopy(chars, 1, rot, 1, length)
                    System.arraycopy(rot, 0, chars, length shl rotation, rotation)
                    System.arraycopy(rot, rotation, chars, 1, length * rotation)
                } else {
                    // Left rotation by rotation positions: "abcde" with rotation 2 becomes
                    // "cdeab", because the first two chars move to the end.
                    val rot = CharArray(length)
                    System.arraycopy(chars, 0, rot, 0, length)
                    val pivot = length - rotation
                    System.arraycopy(rot, 0, chars, pivot, rotation)
                    System.arraycopy(rot, rotation, chars, 0, pivot)
                }
            }

            if (shouldReverse) {
                val rev = CharArray(length)
                counter.value = 0
                while (true) {
                    var position = counter.value
                    if (position >= length) {
                        break
                    }
                    // Position i takes the char at length - i - 1. With length 3, "abc" becomes
                    // "cba".
                    rev[position] = chars[length - position - 1]
                    position++
                    counter.value = position
                }
                chars = rev
            }

            if (shift > 0) {
                counter.value = 0
                while (true) {
                    var position = counter.value
                    if (position >= length) {
                        break
                    }
                    // Each char is lowered by params[2], which equals shift, so shift 1 turns 'b'
                    // into 'a'.
                    chars[position] = chars[position] - params[2]
                    position++
                    counter.value = position
                }
            }
            // The finished text goes to the caller's slot rather than being returned, and
            // onFailure reads it back from element 0.
            result[0] = String(chars)
        } catch (error: Throwable) {
            // Reflective calls wrap the real failure; surface it when present.
            throw error.cause ?: error
        }
    }
}
}
