/*
 * Listener that ends a Single with the outcome of an onboarding session. On creation it logs a
 * message, saves the session when userId is not null, and emits the flow held in the pair's first
 * element. On error it logs and forwards the throwable. On user cancel it fails the emitter with
 * an IllegalStateException. Each message text comes from decode, which runs 16 paired rounds per
 * character pair using static Methods found by reflection and cached in DecodeTables.methodCache.
 * The companion counters and cache are shared by all instances.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.runtime.DecodeCursor
import com.guard.runtime.tables.DecodeTables
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowConfig2
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.OnboardingEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.decode.FlowWithConfig
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.decode.SessionWithConfig
import com.telrofen.welcome_sdk.listeners.OnboardingSessionListener
import io.reactivex.SingleEmitter
import java.lang.reflect.Method
import timber.log.Timber

class OnboardingSessionCallback internal constructor(
    private val service: DelayedOnboardingManager,
    private val repository: OnboardingEntity,
    private val emitter: SingleEmitter<FlowConfig2>,
    private val userPair: Pair<FlowWithConfig, SessionWithConfig>
) : OnboardingSessionListener {

    override fun onOnboardingSessionCreated(sessionId: String?, userId: String?, token: String?) {
        val step = stateJ + 107
        stateF = step % 128
        val elapsedNanos = SystemClock.elapsedRealtimeNanos()
        // The length is built from comparing elapsedRealtimeNanos with a constant. On the first
        // call stateJ is 1, so step is 108, which is even, and with a positive clock the length is
        // 27 - 1 = 26.
        val length = if (step % 2 != 0) {
            89 % elapsedNanos.compareTo(1L)
        } else {
            27 - elapsedNanos.compareTo(0L)
        }
        val decoded = arrayOfNulls<Any>(1)
        decode("", length, decoded)
        Timber.d((decoded[0] as String).intern())
        // A null userId skips saving and the counter update, but the flow is still emitted, so the
        // subscriber gets success either way.
        if (userId != null) {
            DelayedOnboardingManager.ownerRepository(service).saveSession(userId, repository)
            stateJ = (stateF + 97) % 128
        }
        // A SingleEmitter takes one terminal event, so later onSuccess or onError calls on it do
        // not reach the subscriber.
        emitter.onSuccess(userPair.first.flow)
    }

    override fun onError(e: Throwable) {
        stateJ = (stateF + 103) % 128
        val decoded = arrayOfNulls<Any>(1)
        // View.getDefaultSize(0, 0) returns the size 0 for an unspecified spec, so the length
        // passed here is 52.
        decode("", View.getDefaultSize(0, 0) + 52, decoded)
        Timber.e(e, (decoded[0] as String).intern())
        // Logging happens before forwarding, so the log entry exists even when the emitter has
        // already terminated.
        emitter.onError(e)
        val step = stateF + 113
        stateJ = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
    }

    override fun onUserCancelled() {
        val decoded = arrayOfNulls<Any>(1)
        // Packed position 0 has its type bit clear, so getPackedPositionType returns 0 (group) and
        // the length is 43.
        decode("", 43 - ExpandableListView.getPackedPositionType(0L), decoded)
        val message = (decoded[0] as String).intern()
        emitter.onError(IllegalStateException(message))
        val step = stateF + 101
        stateJ = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
    }

    companion object {
        private var nameBytes: ByteArray? = ByteArray(0)

        // Rolling state counters advanced on every call.
        private var decodeStateA = 0
        private var decodeStateB = 1
        private var stateF = 0
        private var stateJ = 1

        /**
         * The two mix keys feed the shifted term of each half-round. The two round keys are passed
         * as the fourth argument to the reflected round method.
         */
        private val secondMixKey = '\uf549'
        private val secondRoundKey = '\ua553'
        private val firstMixKey = '\u1bcc'
        private val firstRoundKey = '\u8406'

        // Decodes an encoded string in 16 reflectively resolved rounds per character pair; the result goes to out[0].
        private fun decode(encoded: String?, length: Int, out: Array<Any?>) {
            val chars: CharArray
            // A null encoded string throws NullPointerException before any work is done.
            if (encoded != null) {
                decodeStateA = (decodeStateB + 55) % 128
                chars = encoded.toCharArray()
                decodeStateA = (decodeStateB + 83) % 128
            } else {
                throw NullPointerException()
            }
            // Nothing in the loop body moves cursor.position except the reflected advance call, so
            // the loop ends only when that call pushes the position past the input.
            val cursor = DecodeCursor()
            val result = CharArray(chars.size)
            cursor.position = 0
            val block = CharArray(2)
            try {
                while (cursor.position < chars.size) {
                    // Input is read in pairs at position and position + 1. An odd length throws
                    // ArrayIndexOutOfBoundsException at the second read, and the catch below
                    // rethrows it.
                    var index = cursor.position
                    block[0] = chars[index]
                    index++
                    block[1] = chars[index]
                    // sum starts at 58224 and drops by 40503 after each of the 16 rounds, so the
                    // last round uses 58224 - 15 * 40503 = -549321.
                    var sum = 58224
                    var round = 0
                    while (round < 16) {
                        decodeStateB = (decodeStateA + 115) % 128
                        val right = block[1]
                        val left = block[0]
                        // leftMix adds sum to the left code and XORs that with the left code
                        // shifted four places plus a constant char taken from firstMixKey.
                        // toChar() keeps only that constant's low 16 bits.
                        val leftMix = (left.code + sum) xor ((left.code shl 4) +
                            (firstMixKey.code.toLong() xor 0xa6b177bc10828712uL.toLong()).toInt().toChar().code)
                        val leftShift = left.code ushr 5
                        // The new right half comes from the old right half, leftMix, left >>> 5
                        // and the first round key, all passed to a static method. It returns a
                        // Char, so each half stays within 16 bits.
                        val firstArgs = arrayOf<Any?>(right.code, leftMix, leftShift, firstRoundKey.code)
                        val methodCache = DecodeTables.methodCache
                        var firstMethod = methodCache[-638041110]
                        val intType = Int::class.javaPrimitiveType
                        // Methods are cached under fixed keys. On a miss, the class comes from
                        // DecodeTables.resolveClass with arguments computed from platform calls,
                        // and a static method taking four ints is looked up on it and stored.
                        if (firstMethod == null) {
                            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                            val cpuTime = Process.getElapsedCpuTime()
                            firstMethod = (DecodeTables.resolveClass(
                                packedPosition.compareTo(0L) + 17,
                                (cpuTime.compareTo(0L) - 1).toChar(),
                                17 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                            ) as Class<*>).getMethod("", intType, intType, intType, intType)
                            methodCache[-638041110] = firstMethod
                        }
                        val newRight = (firstMethod as Method).invoke(null, *firstArgs) as Char
                        block[1] = newRight
                        val currentLeft = block[0]
                        val rightMix = (newRight.code + sum) xor ((newRight.code shl 4) +
                            (secondMixKey.code.toLong() xor 0xa6b177bc10828712uL.toLong()).toInt().toChar().code)
                        val rightShift = newRight.code ushr 5
                        val secondArgs = arrayOf<Any?>(currentLeft.code, rightMix, rightShift, secondRoundKey.code)
                        var secondMethod = methodCache[-638041110]
                        if (secondMethod == null) {
                            secondMethod = (DecodeTables.resolveClass(
                                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 17,
                                (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                                Color.green(0) + 17
                            ) as Class<*>).getMethod("", intType, intType, intType, intType)
                            methodCache[-638041110] = secondMethod
                        }
                        // The left half is then updated from the new right half, so each half
                        // changes exactly once per round and the second half-round always sees the
                        // first one's output.
                        block[0] = (secondMethod as Method).invoke(null, *secondArgs) as Char
                        sum -= 40503
                        round++
                    }
                    val position = cursor.position
                    // After 16 rounds the pair is written back at the same positions, so result
                    // keeps the input's length until it is cut to length below.
                    result[position] = block[0]
                    result[position + 1] = block[1]
                    val cursorArgs = arrayOf<Any?>(cursor, cursor)
                    val methodCache = DecodeTables.methodCache
                    var advanceMethod = methodCache[1933128352]
                    if (advanceMethod == null) {
                        val classArg = 19 - TextUtils.indexOf("", "", 0)
                        val maxVolume = AudioTrack.getMaxVolume()
                        val resolved = DecodeTables.resolveClass(
                            classArg,
                            ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar(),
                            ExpandableListView.getPackedPositionType(0L) + 1190
                        ) as Class<*>
                        // The advance method is looked up once and cached. It takes two Object
                        // parameters, and the cursor is passed as both.
                        advanceMethod = resolved.getMethod(buildName(0, 0, 0), Any::class.java, Any::class.java)
                        methodCache[1933128352] = advanceMethod
                    }
                    (advanceMethod as Method).invoke(null, *cursorArgs)
                }
            } catch (error: Throwable) {
                // Reflective calls wrap failures in InvocationTargetException. Rethrowing the
                // cause surfaces the exception raised inside the round method, and errors without
                // a cause are rethrown as they are.
                throw error.cause ?: error
            }
            // Only the first length characters are kept. A length greater than the input, or a
            // negative one, makes the String constructor throw IndexOutOfBoundsException.
            out[0] = String(result, 0, length)
        }

        // Builds a member name from nameBytes; each byte is taken as an unsigned character.
        private fun buildName(seed: Short, offset: Int, base: Int): String {
            // The read position into source starts at 4 - offset * 4, and the running value starts
            // at 109 - base * 4. The result has seed * 2 + 1 characters.
            var index = 4 - offset * 4
            val last = seed * 2
            val source = nameBytes
            var value = 109 - base * 4
            val bytes = ByteArray(last + 1)
            var position: Int
            if (source == null) {
                position = 0
                value = index + -last
                index++
            } else {
                position = 0
            }
            // Each step stores the low byte of the running value, then subtracts the next source
            // byte. With seed 0, last is 0, so the loop returns after the first byte without
            // reading source.
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    // Masking with 0xff maps each byte to 0–255, so negative bytes become
                    // characters above 127 instead of sign-extended values.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                position++
                value += -source!![index]
                index++
            }
        }
    }
}
