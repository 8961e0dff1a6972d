/*
 * Logs each InterviewEventResult through Timber and then passes it to the OnboardingListener's
 * onEvent. The log format text is not stored as a literal: onResult asks decryptString to rebuild
 * it from the companion's char table. decryptString finds its per-character transforms by
 * reflection and caches each Method in ReflectionCache.methodCache under a fixed integer key, so
 * later calls reuse it. decodeName builds the names of those reflected methods from cipherKey, and
 * all instances share the companion's state.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.decoder.core.IntHolder
import com.decoder.core.cache.ReflectionCache
import com.telrofen.welcome_sdk.results.InterviewEventResult
import java.lang.reflect.Method
import timber.log.Timber

/**
 * Implementing (InterviewEventResult) -> Unit lets an instance be passed directly wherever an
 * event callback of that shape is expected.
 */
internal class InterviewEventHandler(private val listener: IncodeWelcome.OnboardingListener) : (InterviewEventResult) -> Unit {

	override fun invoke(result: InterviewEventResult) {
		val step = invokeCounter + 11
		handleCounter = step % 128
		val parity = step % 2
		onResult(result)
		if (parity == 0) {
			// always throws ArithmeticException
			val trap = 76 / 0
		}
	}

	private fun onResult(result: InterviewEventResult) {
		handleCounter = (invokeCounter + 77) % 128
		// This one-slot array is an out-parameter. decryptString stores the finished String in
		// element 0, which is then cast and interned for use as the Timber format.
		val message = arrayOfNulls<Any>(1)
		decryptString(intArrayOf(), false, "", message)
		// The event result is passed as the single format argument of the rebuilt message.
		Timber.d((message[0] as String).intern(), result)
		// Forwarding comes after logging, so an exception thrown while rebuilding the message
		// stops the event from reaching onEvent.
		listener.onEvent(result)
		handleCounter = (invokeCounter + 43) % 128
	}

companion object {
    /**
     * decodeName reads these key bytes, subtracting one byte from its running state for each
     * output byte after the first, so longer names need more key bytes.
     */
    private var cipherKey: ByteArray = byteArrayOf()
    private var cipherSeed: Int = 1

    // Builds a reflective method name from the cipher key, starting from a seed value.
    private fun decodeName(seed: Int, keyOffset: Int, lengthFactor: Short): String {
        var keyIdx = 4 - keyOffset * 2
        val scaled = lengthFactor * 3
        val key = cipherKey
        var state = 119 - seed
        // A negative lengthFactor gives longer output. For example, -2 gives an array of size 7
        // with last index 6.
        val result = ByteArray(1 - scaled)
        val last = 0 - scaled
        var i = -1
        while (true) {
            i++
            result[i] = state.toByte()
            if (i == last) {
                return String(result, Charsets.ISO_8859_1)
            }
            // The subtraction is done on Int. toByte() at the store keeps only the low 8 bits, so
            // the running state may leave the byte range.
            state = -key[keyIdx] + state
            keyIdx++
        }
    }

    private var flowStateA: Int = 0
    private var flowStateB: Int = 1
    private var invokeCounter: Int = 0
    private var handleCounter: Int = 1

    /**
     * decryptString maps every char of this array through a reflected single-argument method
     * before it cuts out the requested slice.
     */
    private var text: CharArray = charArrayOf()

    /**
     * params supplies start, length, shift and rotation in that order, and the text is written to
     * result[0] instead of being returned. The order of steps is: map the whole table, copy length
     * chars from start, optionally mix each char with the previous output char, rotate, reverse,
     * and finally subtract shift.
     */
    private fun decryptString(
        params: IntArray,
        shouldReverse: Boolean,
        data: String?,
        result: Array<Any?>
    ) {
        val step = flowStateB + 89
        flowStateA = step % 128
        val bytes: ByteArray? = if (step % 2 != 0) {
            // always throws ArithmeticException
            val trap = 67 / 0
            data?.toByteArray(Charsets.ISO_8859_1)
        } else {
            data?.toByteArray(Charsets.ISO_8859_1)
        }
        val counter = IntHolder()
        val start = params[0]
        val length = params[1]
        val shift = params[2]
        val rotation = params[3]
        var table = text
        val intType = Int::class.java
        try {
            // init char array from class field
            val charArray = CharArray(table.size)
            for (idx in table.indices) {
                flowStateB = (flowStateA + 11) % 128
                // The single-argument char mapping is resolved once through
                // ReflectionCache.loadClass and getMethod and afterwards taken from the cache
                // under this key.
                var method = ReflectionCache.methodCache[-779255673]
                if (method == null) {
                    val classId = 20 - (ViewConfiguration.getTouchSlop() shr 8)
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val owner = ReflectionCache.loadClass(
                        classId,
                        (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                        836 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                    ) as Class<*>
                    val seed = cipherSeed
                    val previousSeed = (seed - 1).toByte()
                    method = owner.getMethod(
                        decodeName((seed or 6).toByte().toInt(), previousSeed.toInt(), previousSeed.toShort()),
                        intType
                    )
                    ReflectionCache.methodCache[-779255673] = method
                }
                // invoke uses a null receiver, so the reflected method must be static. The
                // argument is the boxed char code, and the result is cast to Char.
                charArray[idx] = (method as Method).invoke(null, table[idx].code) as Char
            }
            table = charArray

            // extract substring
            var chars = CharArray(length)
            // start + length must lie within the mapped table, or arraycopy throws
            // IndexOutOfBoundsException, which the catch rethrows.
            System.arraycopy(table, start, chars, 0, length)

            // Mixing runs only when data is non-null. For each position, the byte chooses one of
            // two two-argument methods that combine the current char with the char produced just
            // before it. A byte equal to 1 selects the method cached under 1344417955, and any
            // other value selects 177184505. Example: for bytes [1, 0], position 0 uses the first
            // method with previous code 0, and position 1 uses the second with the char just
            // produced.
            if (bytes != null) {
                val xored = CharArray(length)
                counter.value = 0
                var prevK1 = '\u0000'
                while (true) {
                    val position = counter.value
                    if (position >= length) {
                        chars = xored
                        break
                    }
                    if (bytes[position].toInt() == 1) {
                        flowStateA = (flowStateB + 91) % 128
                        var method = ReflectionCache.methodCache[1344417955]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                (ViewConfiguration.getJumpTapTimeout() shr 16) + 19,
                                (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                                206 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                            ) as Class<*>
                            val keySize = cipherKey.size.toByte()
                            val shifted = (keySize - 4).toByte()
                            method = owner.getMethod(
                                decodeName(keySize.toInt(), shifted.toInt(), shifted.toShort()),
                                intType, intType
                            )
                            ReflectionCache.methodCache[1344417955] = method
                        }
                        xored[position] = (method as Method).invoke(null, chars[position].code, prevK1.code) as Char
                    } else {
                        var method = ReflectionCache.methodCache[177184505]
                        if (method == null) {
                            val classId = Color.alpha(0) + 18
                            val classKey = (MotionEvent.axisFromString("") + 1).toChar()
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val owner = ReflectionCache.loadClass(
                                classId, classKey,
                                565 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
                            ) as Class<*>
                            val previousSeed = (cipherSeed - 1).toByte()
                            method = owner.getMethod(
                                decodeName(previousSeed.toInt(), previousSeed.toInt(), previousSeed.toShort()),
                                intType, intType
                            )
                            ReflectionCache.methodCache[177184505] = method
                        }
                        xored[position] = (method as Method).invoke(null, chars[position].code, prevK1.code) as Char
                    }
                    // counter.value is still the current position here. The reflected advance call
                    // below is the only thing in the loop that moves it.
                    prevK1 = xored[counter.value]
                    var advance = ReflectionCache.methodCache[1992222872]
                    if (advance == null) {
                        val owner = ReflectionCache.loadClass(
                            (ViewConfiguration.getTapTimeout() shr 16) + 19,
                            (TextUtils.lastIndexOf("", '0', 0) + 1).toChar(),
                            (Process.myPid() shr 22) + 973
                        ) as Class<*>
                        val seed = cipherSeed.toByte()
                        val previousSeed = (seed - 1).toByte()
                        advance = owner.getMethod(
                            decodeName(seed.toInt(), previousSeed.toInt(), previousSeed.toShort()),
                            Any::class.java, Any::class.java
                        )
                        ReflectionCache.methodCache[1992222872] = advance
                    }
                    (advance as Method).invoke(null, counter, counter)
                }
            }

            if (rotation > 0) {
                val rotationStep = flowStateA + 39
                flowStateB = rotationStep % 128
                if (rotationStep % 2 == 0) {
                    val rot = CharArray(length)
                    System.arraycopy(chars, 1, rot, 0, length)
                    System.arraycopy(rot, 0, chars, length - rotation, rotation)
                    System.arraycopy(rot, rotation, chars, 1, length + rotation)
                } else {
                    // Rotates left by rotation. Example: "abcde" with rotation 2 gives pivot 3,
                    // copies "ab" to positions 3..4 and "cde" to positions 0..2, giving "cdeab".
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
                    val reverseStep = flowStateB + 41
                    flowStateA = reverseStep % 128
                    if (reverseStep % 2 != 0) {
                        rev[position] = chars[length * position - 1]
                    } else {
                        // Mirrors the slice. With length 4, position 0 reads chars[3] and position
                        // 3 reads chars[0].
                        rev[position] = chars[length - position - 1]
                        position++
                    }
                    counter.value = position
                }
                chars = rev
            }

            // Each char is lowered by params[2], the same value as shift. Kotlin's Char minus Int
            // yields a Char, so shift 3 turns 'd' into 'a'.
            if (shift > 0) {
                counter.value = 0
                while (true) {
                    var position = counter.value
                    if (position >= length) {
                        break
                    }
                    chars[position] = chars[position] - params[2]
                    position++
                    counter.value = position
                }
            }
            // The output holds exactly length chars after every enabled step has run.
            result[0] = String(chars)
        } catch (error: Throwable) {
            // Reflective calls wrap the real failure; surface it when present.
            throw error.cause ?: error
        }
    }
}
}
