/*
 * Syncs a batch of delayed onboarding entities one at a time, then reports a pair of counts taken
 * from the owner. For each entity it loads a session pair, creates a session, fetches the entries
 * for that session's flow tag, submits them in sorted order, and then completes the entity's step.
 * The first failure stops the remaining entities, and logAndCheck then logs the error and decides
 * whether to drop it. Once the errors are handled, repository afterSync runs, and copyList, given
 * the original list size, supplies the result.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.protection.runtime.DecodeState4
import com.protection.runtime.cache.ReflectionCache
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Method
import kotlin.Pair
import timber.log.Timber

/**
 * Implements Function1 so it can be passed wherever a mapper from an entity list to a single pair
 * is expected; all data access goes through owner.
 */
internal class SyncAllMapper(
    private val owner: DelayedOnboardingManager
) : Function1<List<DelayedOnboardingEntity>, SingleSource<out Pair<Int, Int>>> {

    /**
     * concatMapCompletable runs the items strictly in order. An empty list completes at once, so
     * afterSync and copyList(0) still run. A failure that logAndCheck rejects reaches the
     * subscriber, and afterSync and copyList are skipped.
     */
    override fun invoke(list: List<DelayedOnboardingEntity>): SingleSource<out Pair<Int, Int>> {
        // Captured once so the error check and copyList both use the count the batch started with.
        val size = list.size

        return Observable.fromIterable(list)
            .concatMapCompletable { syncTask(it) }
            .onErrorComplete { logAndCheck(size, it) }
            .andThen(owner.repository.afterSync())
            .andThen(owner.copyList(size))
    }

    private fun syncTask(item: DelayedOnboardingEntity): Completable {
        // If the session pair comes back empty, nothing is submitted for this item, but
        // completeStep still runs.
        return owner.loadSessionPair(item)
            .concatMap { pair ->
                owner.createSession(pair)
                    .toMaybe()
                    .observeOn(Schedulers.io())
            }
            .flatMapCompletable { flow ->
                owner.getWelcomeRepository(flow.flowTag)
                    .flatMapCompletable { entries ->
                        entries.sortedWith(IdentityHashComparator())
                            .let { sorted ->
                                Observable.fromIterable(sorted)
                                    .concatMapCompletable { item ->
                                        owner.submitStage(item)
                                    }
                            }
                    }
            }
            .andThen(Completable.defer { owner.completeStep(item) })
    }

    /**
     * Returns true to drop the error. This happens only when the batch size is greater than the
     * number of step counts; for example, 5 entities with 3 step counts drops the error, while 5
     * and 5 passes it on. blockingGet blocks the calling thread until the counts are loaded.
     */
    private fun logAndCheck(initial: Int, error: Throwable): Boolean {
        val decoded = arrayOfNulls<Any>(1)
        decode(
            TextUtils.indexOf("", '0', 0, 0) + 248,
            TextUtils.indexOf("", "", 0, 0) + 29,
            false,
            (ViewConfiguration.getTapTimeout() shr 16) + 20,
            "",
            decoded
        )
        // The error is logged with a message built by decode before the drop decision is made.
        Timber.e(error, (decoded[0] as String).intern())
        return initial > (owner.getStepCountsFor().blockingGet() as List<*>).size
    }

    private companion object {
        private const val DECODE_KEY = -581663177

        /**
         * Read by decodeMethodName. When it is null, the starting value is raised by the name's
         * last index.
         */
        private var methodNameBytes: ByteArray? = byteArrayOf()

        // Decodes an obfuscated string: shifts each char, transforms it reflectively,
        // then optionally rotates and reverses the result. Stores it in out[0].
        private fun decode(
            offset: Int,
            length: Int,
            reverse: Boolean,
            rotation: Int,
            encoded: String?,
            out: Array<Any?>
        ) {
            val source = encoded?.toCharArray()
            val state = DecodeState4()
            // Holds the output characters. The caller's length, not the input's length, sets how
            // many characters are produced.
            var result = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val position = state.index
                state.current = source!![position]
                // Each input char is first shifted by offset, then replaced by a reflective static
                // call that takes the char code and DECODE_KEY.
                result[position] = (offset + state.current.code).toChar()
                val cache = ReflectionCache.cache
                val transformed = try {
                    // Resolved methods are cached under fixed keys, so each class lookup and
                    // getMethod call happens only once per cache.
                    var method = cache[-815497921]
                    if (method == null) {
                        val target = ReflectionCache.resolveClass(
                            20 - Color.argb(0, 0, 0, 0),
                            (View.resolveSize(0, 0) + 60029).toChar(),
                            1131 - TextUtils.indexOf("", "", 0)
                        ) as Class<*>
                        method = target.getMethod(
                            decodeMethodName(1, -1, 0),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[-815497921] = method
                    }
                    (method as Method).invoke(null, result[position].code, DECODE_KEY) as Char
                } catch (error: Throwable) {
                    // Rethrows the cause so callers see the underlying exception rather than the
                    // reflection wrapper.
                    throw error.cause ?: error
                }
                result[position] = transformed
                // Advances the state to the next position
                try {
                    var method = cache[-1693803558]
                    if (method == null) {
                        val target = ReflectionCache.resolveClass(
                            -16777197 - Color.rgb(0, 0, 0),
                            Color.alpha(0).toChar(),
                            Color.rgb(0, 0, 0) + 16777422
                        ) as Class<*>
                        method = target.getMethod(
                            decodeMethodName(0, -1, 0),
                            Any::class.java,
                            Any::class.java
                        )
                        cache[-1693803558] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (error: Throwable) {
                    throw error.cause ?: error
                }
            }
            // Rotates left by the given shift; for example, "abcde" with shift 2 becomes "cdeab".
            // A shift larger than length makes arraycopy throw.
            if (rotation > 0) {
                state.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, result, 0, length - state.shift)
            }
            // Reversal uses the same reflective step to advance state.index, which the loop needs
            // in order to end.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    val position = state.index
                    reversed[position] = result[length - position - 1]
                    try {
                        val cache = ReflectionCache.cache
                        var method = cache[-1693803558]
                        if (method == null) {
                            val target = ReflectionCache.resolveClass(
                                View.combineMeasuredStates(0, 0) + 19,
                                TextUtils.indexOf("", "", 0).toChar(),
                                205 - TextUtils.lastIndexOf("", '0', 0, 0)
                            ) as Class<*>
                            method = target.getMethod(
                                decodeMethodName(0, -1, 0),
                                Any::class.java,
                                Any::class.java
                            )
                            cache[-1693803558] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (error: Throwable) {
                        throw error.cause ?: error
                    }
                }
                result = reversed
            }
            // The result goes into out[0] because decode returns nothing.
            out[0] = String(result)
        }

        // Builds a reflective method name from the byte table.
        private fun decodeMethodName(first: Int, second: Int, third: Int): String {
            var value = 106 - first * 2
            val last = third * 4
            var position = second + 4
            val table = methodNameBytes
            val bytes = ByteArray(last + 1)
            var index = -1
            if (table == null) {
                value += last
            }
            while (true) {
                index++
                position++
                bytes[index] = value.toByte()
                if (index == last) {
                    // Masking with 0xFF maps each byte to a char from 0 to 255 instead of
                    // sign-extending it.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
                }
                value += table!![position]
            }
        }
    }
}
