/*
 * Turns a list of face login attempts into one Single that syncs them in order and then syncs the
 * session. Each attempt is zipped with a 1-based index through AttemptPairer, and SyncAttemptStep
 * runs the pairs one at a time. Once all of them complete, FaceLoginAttemptSync.syncSession
 * supplies the result for the row ids captured at the start. Any error along the way goes to
 * RetryFallback with those same ids, which turns it into a counted error. A debug line is logged
 * when the flow ends by any route, using the private decode routine.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.data.local.FaceLoginAttempt
import com.telrofen.welcome_sdk.listeners.SyncFaceLoginAttemptsListener
import com.strings.decode.DecodeState3
import com.strings.decode.cache.ReflectionCache
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import java.lang.reflect.Method
import timber.log.Timber

/**
 * owner is passed to every helper and to each static FaceLoginAttemptSync call; listener receives
 * per-attempt progress through SyncAttemptStep.
 */
class FaceLoginSyncFlow(
    private val owner: FaceLoginAttemptSync,
    private val listener: SyncFaceLoginAttemptsListener
) : Function1<List<FaceLoginAttempt>, SingleSource<out Triple<Int, Int, Int>>> {

    /**
     * Lets this object serve as a mapper from an attempt list to the sync Single; both this call
     * and syncAttempts only forward to buildSyncFlow.
     */
    override fun invoke(attempts: List<FaceLoginAttempt>): SingleSource<out Triple<Int, Int, Int>> {
        return syncAttempts(attempts)
    }

    private fun syncAttempts(attempts: List<FaceLoginAttempt>): SingleSource<out Triple<Int, Int, Int>> {
        return buildSyncFlow(attempts)
    }

    private fun buildSyncFlow(attempts: List<FaceLoginAttempt>): Single<Triple<Int, Int, Int>> {
        val attemptCount = attempts.size
        // The row ids are copied before anything runs, so the session sync and the retry fallback
        // both work on the ids of this batch.
        val sessionAttemptIds = ArrayList<Long>(attempts.size)
        attempts.forEach { sessionAttemptIds.add(it.rowId) }

        // zipWith stops at the shorter source, and both sources have attemptCount items, so
        // attempt k gets index k counting from 1: three attempts pair with 1, 2 and 3. An empty
        // list gives an empty stream.
        val pairedAttempts = Observable.fromIterable(attempts)
            .doOnSubscribe { DisposableLogger.logSubscription(it) }
            .zipWith(
                Observable.range(1, attemptCount),
                BiFunction { attempt: FaceLoginAttempt, index: Int -> AttemptPairer(attempt, index) }
            )

        val syncStep = SyncAttemptStep(owner, attemptCount, listener)
        // concatMapCompletable subscribes to one attempt's completable only after the previous one
        // completes. Attempts therefore sync in list order, the first failure stops the rest, and
        // syncSession runs only after every attempt succeeds.
        val syncAllFlow = pairedAttempts.concatMapCompletable { attemptToIndex ->
            syncStep.invoke(attemptToIndex)
        }.andThen(
            FaceLoginAttemptSync.syncSession(owner, sessionAttemptIds)
        ).doFinally {
            logSyncFinished()
        }

        val retryFallback = RetryFallback(owner, sessionAttemptIds)
        // An error from any attempt or from syncSession is replaced by the fallback's Single. That
        // Single reloads the unsynced attempts and still ends in an error.
        val wrappedError = syncAllFlow.onErrorResumeNext(
            Function { error: Throwable -> retryFallback.invoke(error) }
        )
        return wrappedError
    }

    private fun logSyncFinished() {
        // key and length are derived from platform calls and passed to decode; the result is
        // interned and logged at debug level.
        val key = (-16777099 - Color.rgb(0, 0, 0)).toByte()
        val length = 34 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
        Timber.d(decode("", key, length).intern())
    }

    // Decodes an obfuscated string pairwise through a character table; the helper
    // methods it needs are looked up reflectively and cached by key.
    private fun decode(encoded: String, key: Byte, length: Int): String {
        // Reflected calls wrap the failures they raise, so the catch below rethrows the underlying
        // cause when there is one.
        try {
            val encodedChars = encoded.toCharArray()
            val state = DecodeState3()
            val intType = Int::class.javaPrimitiveType

            // Each cipherTable char is mapped into table through a reflected Int-to-Char method.
            // The method is fetched once, stored in ReflectionCache under its key and reused on
            // later passes.
            val table = CharArray(cipherTable.size)
            for (position in cipherTable.indices) {
                val methods = ReflectionCache.methods
                var method = methods[-1930102742]
                if (method == null) {
                    val threadPriority = Process.getThreadPriority(0)
                    val keyRepeatTimeout = ViewConfiguration.getKeyRepeatTimeout()
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    method = (ReflectionCache.loadClass(
                        16 - ((threadPriority + 20) shr 6),
                        ((keyRepeatTimeout shr 16) + 49990).toChar(),
                        136 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                    ) as Class<*>).getMethod("", intType)
                    methods.put(-1930102742, method)
                }
                table[position] = (method as Method).invoke(null, cipherTable[position].code) as Char
            }

            val methods = ReflectionCache.methods
            var columnsMethod = methods[-1930102742]
            // This uses the same cache key as the loop, so the class is loaded here only when the
            // loop did not run.
            if (columnsMethod == null) {
                columnsMethod = (ReflectionCache.loadClass(
                    KeyEvent.keyCodeFromString("") + 16,
                    (49989 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                    135 - Gravity.getAbsoluteGravity(0, 0)
                ) as Class<*>).getMethod("", intType)
                methods.put(-1930102742, columnsMethod)
            }
            // columns is the row width used to turn a row and column into a table index, as row *
            // columns + column.
            val columns = ((columnsMethod as Method).invoke(null, encodedColumns.code) as Char).code

            val decoded = CharArray(length)
            val pairedLength: Int
            // With an odd length the last char has no partner, so it is only shifted back by key.
            // For length 5, the pairs cover indices 0 to 3 and index 4 is handled here.
            if (length % 2 != 0) {
                pairedLength = length - 1
                decoded[pairedLength] = encodedChars[pairedLength] - key.toInt()
            } else {
                pairedLength = length
            }

            // Walks the text two chars at a time, keeping the index and both chars in state, which
            // is the object passed to the reflected helpers.
            if (pairedLength > 1) {
                state.index = 0
                while (state.index < pairedLength) {
                    val index = state.index
                    val first = encodedChars[index]
                    state.first = first
                    val second = encodedChars[index + 1]
                    state.second = second
                    // When both chars of a pair are identical, they skip the table and are each
                    // shifted back by key.
                    if (first == second) {
                        decoded[index] = first - key.toInt()
                        decoded[index + 1] = second - key.toInt()
                    } else {
                        // The reflected result is compared with state.secondColumn. On a match the
                        // pair is treated as sharing a column. The branches below rely on
                        // firstRow, secondRow, firstColumn and secondColumn held in state.
                        var columnMethod = methods[-731968015]
                        if (columnMethod == null) {
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            columnMethod = (ReflectionCache.loadClass(
                                (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 17,
                                (TextUtils.lastIndexOf("", '0', 0, 0) + 49496).toChar(),
                                AndroidCharacter.getMirror('0').code + 2
                            ) as Class<*>).getMethod(
                                "",
                                Any::class.java, Any::class.java, intType,
                                Any::class.java, Any::class.java, intType,
                                Any::class.java, Any::class.java, intType,
                                Any::class.java, Any::class.java, intType,
                                Any::class.java
                            )
                            methods.put(-731968015, columnMethod)
                        }
                        val columnMatch = (columnMethod as Method).invoke(
                            null,
                            state, state, columns,
                            state, state, columns,
                            state, state, columns,
                            state, state, columns,
                            state
                        ) as Int
                        val secondColumn = state.secondColumn
                        if (columnMatch == secondColumn) {
                            var positionMethod = methods[494649780]
                            if (positionMethod == null) {
                                val scrollFriction = ViewConfiguration.getScrollFriction()
                                positionMethod = (ReflectionCache.loadClass(
                                    17 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                                    (36655 - Color.green(0)).toChar(),
                                    34 - View.resolveSize(0, 0)
                                ) as Class<*>).getMethod(
                                    "",
                                    Any::class.java, Any::class.java, intType, intType,
                                    Any::class.java, Any::class.java, intType, intType,
                                    Any::class.java, intType, Any::class.java
                                )
                                methods.put(494649780, positionMethod)
                            }
                            val firstPosition = (positionMethod as Method).invoke(
                                null,
                                state, state, columns, columns,
                                state, state, columns, columns,
                                state, columns, state
                            ) as Int
                            // The second char's index is row-major: row 3, column 2 with 5 columns
                            // gives 17.
                            val secondPosition = state.secondRow * columns + state.secondColumn
                            val current = state.index
                            decoded[current] = table[firstPosition]
                            decoded[current + 1] = table[secondPosition]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // In the same row, each column moves one step left and wraps around.
                            // With 5 columns, column 0 becomes 4 and column 3 becomes 2, which
                            // gives table[row*5+4] and table[row*5+2].
                            if (firstRow == secondRow) {
                                state.firstColumn = (state.firstColumn + columns - 1) % columns
                                val firstColumn = state.firstColumn
                                state.secondColumn = (secondColumn + columns - 1) % columns
                                val shiftedSecondColumn = state.secondColumn
                                val current = state.index
                                decoded[current] = table[firstRow * columns + firstColumn]
                                decoded[current + 1] = table[secondRow * columns + shiftedSecondColumn]
                            } else {
                                // When row and column both differ, the two columns are swapped.
                                // With 5 columns, positions (1,2) and (3,4) decode to table[9] and
                                // table[17].
                                val secondPosition = secondRow * columns + state.firstColumn
                                val current = state.index
                                decoded[current] = table[firstRow * columns + secondColumn]
                                decoded[current + 1] = table[secondPosition]
                            }
                        }
                    }
                    // Moves past the pair. pairedLength is even, so the loop reads no further than
                    // index pairedLength - 1.
                    state.index += 2
                }
            }

            // A final XOR with a fixed mask is applied to every char, including the odd trailing
            // one.
            for (position in 0 until length) {
                decoded[position] = (decoded[position].code xor 0x359a).toChar()
            }
            return String(decoded)
        } catch (thrown: Throwable) {
            throw thrown.cause ?: thrown
        }
    }

    /**
     * Static inputs to decode: the source chars for table and the encoded column count.
     */
    private companion object {
        private val cipherTable = charArrayOf()
        private val encodedColumns = '\u52b4'
    }
}
