/*
 * Persists the delayed-onboarding face-match steps through the DAOs of one database and exposes
 * each operation as an RxJava Completable or Maybe that does no work until it is subscribed.
 * updateOnboarding creates a face-match row and links it to the onboarding through a new
 * flow-module row. deleteById follows that link back to remove the face-match row. saveResponse
 * stores a result row for a face-match id and then deletes the face-match row. The result messages
 * come from the companion's decode routine, which rebuilds strings char by char through reflected
 * methods kept in a shared method cache.
 */
package com.telrofen.welcome_sdk.data.local.delayed_onboarding.repository

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.room.Transaction
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModule
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.OnboardingConstants
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchResultEntity
import com.telrofen.welcome_sdk.data.remote.beans.FaceMatchOutcome
import com.protect.runtime.DecodeState4
import com.protect.runtime.reflect.ReflectionCache
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.lang.reflect.Method
import kotlin.Triple

/**
 * Holds no state beyond the database. Each method builds a new reactive chain, so the caller picks
 * the scheduler and must subscribe for any DAO call to run.
 */
internal class DelayedOnboardingRepository(
    private val database: DelayedOnboardingDatabase
) {

    /**
     * Private, so flow-module rows are written only as the last step of updateOnboarding.
     */
    private fun insert(flowModule: FlowModule): Completable =
        database.flowModulesDao().insert(flowModule)

    /**
     * An empty Maybe means no face-match row has this id.
     */
    fun getById(id: Long): Maybe<FaceMatchEntity> =
        database.faceMatchDao().getById(id)

    /**
     * The three sources are zipped, so the insert in step 4 runs only after all three succeed. An
     * error in any of them fails the returned Completable and no flow module is written, and that
     * includes findValue finding no module type. The new face-match id from step 1 is what
     * deleteById later follows to find the row to remove.
     */
    @Transaction
    fun updateOnboarding(id: Long, caseReopenedFaceMatch: Int): Completable =
        Single.zip(
            // 1. inserting new face match model,
            // it also gives us ID back to keep track these entities
            database.faceMatchDao().insert(FaceMatchEntity()),
            // 2. getting full flow id to keep track flow modules as well
            findValue(OnboardingConstants.encodedChars.flowKey),
            // 3. getting onboarding id of the delayed onboarding entity
            database.delayedOnboardingDao().getOnboardingId(id),

            { faceMatchId, fullFlowId, onboardingId ->
                Triple(faceMatchId, fullFlowId, onboardingId)
            }
        ).flatMapCompletable { (faceMatchId, fullFlowId, onboardingId) ->

            // 4. insert/update our FlowModule
            insert(
                FlowModule(
                    0L,
                    onboardingId,
                    fullFlowId,
                    faceMatchId,
                    caseReopenedFaceMatch
                )
            )
        }

    /**
     * Walks from onboarding id to flow module to face-match row, then deletes that row. The chain
     * becomes a Maybe at the flow-module lookup. If the onboarding has no flow module for the flow
     * key, or the face-match id has no row, it completes without deleting anything; only DAO
     * errors fail it.
     */
    @Transaction
    fun deleteById(id: Long): Completable =
        database.delayedOnboardingDao().getOnboardingId(id)
            .flatMapMaybe { onboardingId ->
                // getting FaceMatchEntity ID
                // from the flow module of this onboarding
                database.flowModulesDao()
                    .findFaceMatchId(onboardingId, OnboardingConstants.encodedChars.flowKey)
            }
            .flatMap { faceMatchId ->
                database.faceMatchDao().getById(faceMatchId)
            }
            .flatMapCompletable { faceMatchEntity ->
                faceMatchEntity.id
                // we should clear faceMatchEntity from DB
                database.faceMatchDao().delete(faceMatchEntity)
            }

    /**
     * Builds one result row for face-match id `id`: a scored row when the response carries
     * faceMatchScore, otherwise an error row. The row's own id is 0L and its faceMatchId is the
     * parameter. After the insert completes, the face-match row with that id is loaded and
     * deleted. If that row is absent, the Completable simply completes.
     */
    fun saveResponse(response: FaceMatchOutcome, id: Long): Completable =
        database.faceMatchResultDao().insert(
            if (response.faceMatchScore != null) {
                val score: Double = response.faceMatchScore.firstScore

                // Example: a firstScore of 0.7 gives true and 0.5 gives false. A score exactly at
                // the threshold counts as matched because the test is >=.
                val isVerifiedMatched: Boolean =
                    response.faceMatchScore.firstScore >= 0.6000000238418579

                val isVerified: Boolean =
                    response.faceMatchScore.isVerified

                val referenceId: String =
                    response.faceMatchScore.referenceId

                val verified: Boolean =
                    response.faceMatchScore.verified

                // Uses the same threshold as isVerifiedMatched, so the chosen message always
                // agrees with that flag. Both branches take their text from decode, with arguments
                // computed from platform calls, and intern the result.
                val message: String = if (response.faceMatchScore.firstScore
                    >= 0.6000000238418579
                ) {
                    val decoded = arrayOfNulls<Any>(1)
                    decode(
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 138,
                        6 - TextUtils.lastIndexOf("", '0', 0),
                        true,
                        Color.rgb(0, 0, 0) + 16777223,
                        "",
                        decoded
                    )
                    (decoded[0] as String).intern()
                } else {
                    val offset = 140 - View.MeasureSpec.getSize(0)
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val length = 6 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                    val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val rotation = (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 2
                    val decoded = arrayOfNulls<Any>(1)
                    decode(offset, length, false, rotation, "", decoded)
                    (decoded[0] as String).intern()
                }

                FaceMatchResultEntity(
                    id = 0L,
                    faceMatchId = id,
                    score = score,
                    isVerifiedMatched = isVerifiedMatched,
                    isVerified = isVerified,
                    referenceId = referenceId,
                    verified = verified,
                    message = message,
                    error = ""
                )
            } else {
                // A missing throwable, or one without a message, leaves error as the empty string.
                val error: String = response.throwable?.message ?: ""

                val decoded = arrayOfNulls<Any>(1)
                decode(
                    140 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                    (android.os.Process.myTid() shr 22) + 5,
                    false,
                    AndroidCharacter.getMirror('0').code - 46,
                    "",
                    decoded
                )
                val message: String = (decoded[0] as String).intern()

                // Only id, faceMatchId, message and error are set here; the score fields keep the
                // entity's defaults.
                FaceMatchResultEntity(
                    id = 0L,
                    faceMatchId = id,
                    message = message,
                    error = error
                )
            }
        ).flatMapCompletable {
            // we should find FaceMatchEntity object by id
            database.faceMatchDao().getById(id)
                .flatMapCompletable { faceMatchEntity ->
                    database.faceMatchDao().delete(FaceMatchEntity.copyOf(faceMatchEntity))
                }
        }

    /**
     * Maybe.toSingle turns an empty lookup into a NoSuchElementException error, which is what
     * fails updateOnboarding when the key has no module type.
     */
    private fun findValue(value: String): Single<String> =
        database.moduleTypesDao().findValue(value)
            .toSingle()

    companion object {
        // Passed as the second argument of every transform call, together with each shifted char.
        private const val DECODE_KEY = -581663073
        // Slots in the shared method cache. A method resolved during one decode call is reused by
        // every later call.
        private const val TRANSFORM_METHOD_KEY = -815497921
        private const val ADVANCE_METHOD_KEY = -1693803558

        private val NAME_TABLE: ByteArray? = byteArrayOf()

        // Decodes an encoded string into out[0]: shifts every char, transforms it through a
        // reflectively resolved method, then optionally rotates and reverses the result.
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
            // result has exactly length chars, and source is read at each index below length. For
            // a positive length, encoded must therefore be non-null and hold at least length
            // chars.
            var result = CharArray(length)
            state.index = 0
            // state.index is only moved by the reflected advance method invoked at the end of each
            // pass, so the loop depends on that call to make progress.
            while (state.index < length) {
                val index = state.index
                state.sourceChar = source!![index]
                // Example: an offset of 10 applied to 'A' (65) gives char 75, which is then handed
                // to the transform.
                val shifted = (offset + state.sourceChar.code).toChar()
                result[index] = shifted
                val cache = ReflectionCache.methodCache
                val transformed: Char
                try {
                    // The class and method are resolved only when the cache slot is empty, then
                    // stored at 212.
                    var transform = cache[TRANSFORM_METHOD_KEY]
                    if (transform == null) {
                        val owner = ReflectionCache.resolveClass(
                            (ViewConfiguration.getTapTimeout() shr 16) + 20,
                            (TextUtils.indexOf("", "") + 60029).toChar(),
                            1131 - TextUtils.getOffsetBefore("", 0)
                        ) as Class<*>
                        val first: Byte = 0
                        val second = (first + 1).toByte()
                        val name = decodeName(first.toShort(), second, -second)
                        transform = owner.getMethod(
                            name,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[TRANSFORM_METHOD_KEY] = transform
                    }
                    // Static invocation with a null receiver. The method must return a Char,
                    // otherwise the cast throws ClassCastException.
                    transformed = (transform as Method).invoke(null, shifted.code, DECODE_KEY) as Char
                } catch (e: Throwable) {
                    // Reflection wraps an exception thrown by the invoked method in
                    // InvocationTargetException, and rethrowing the cause surfaces the original
                    // exception. Lookup failures, which have no cause, are rethrown as they are.
                    throw e.cause ?: e
                }
                result[index] = transformed
                try {
                    var advance = cache[ADVANCE_METHOD_KEY]
                    if (advance == null) {
                        val owner = ReflectionCache.resolveClass(
                            (android.os.Process.myTid() shr 22) + 19,
                            Drawable.resolveOpacity(0, 0).toChar(),
                            254 - AndroidCharacter.getMirror('0').code
                        ) as Class<*>
                        val first: Byte = 0
                        val second: Byte = first
                        advance = owner.getMethod(
                            decodeName(first.toShort(), second, (second - 1).toByte().toInt()),
                            Any::class.java,
                            Any::class.java
                        )
                        cache[ADVANCE_METHOD_KEY] = advance
                    }
                    (advance as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by rotation. Example: length 6 and rotation 2 turn "abcdef" into
            // "cdefab": copy[0..2) lands at result[4..6) and copy[2..6) lands at result[0..4).
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                // Needs 0 < rotation <= length; outside that range, arraycopy throws
                // IndexOutOfBoundsException.
                System.arraycopy(copy, 0, result, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, result, 0, length - state.rotation)
            }
            // Runs after the rotation, so "cdefab" from the rotation example becomes "bafedc".
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    val index = state.index
                    reversed[index] = result[length - index - 1]
                    try {
                        val cache = ReflectionCache.methodCache
                        var advance = cache[ADVANCE_METHOD_KEY]
                        // The first loop normally fills this slot already, so this resolution runs
                        // only when the cache lacks it.
                        if (advance == null) {
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            val owner = ReflectionCache.resolveClass(
                                19 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
                                (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                                TextUtils.lastIndexOf("", '0', 0) + 207
                            ) as Class<*>
                            val first: Byte = 0
                            val second: Byte = first
                            advance = owner.getMethod(
                                decodeName(first.toShort(), second, (second - 1).toByte().toInt()),
                                Any::class.java,
                                Any::class.java
                            )
                            cache[ADVANCE_METHOD_KEY] = advance
                        }
                        (advance as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                result = reversed
            }
            out[0] = String(result)
        }

        // Builds a reflective method name from the name table.
        private fun decodeName(count: Short, start: Byte, position: Int): String {
            // The result length is 1 - count * 4, so a count of 0 yields one byte and a count of
            // -1 yields five.
            val table = NAME_TABLE
            // Each later byte adds the table entry at the advanced index to the running value, so
            // the bytes are running sums starting from 106 - start * 2.
            var value = 106 - start * 2
            var index = position + 4
            val length = 1 - count * 4
            val bytes = ByteArray(length)
            if (table == null) {
                value += length
            }
            var written = 0
            while (true) {
                val next = written + 1
                // Each byte is the current running value truncated to 8 bits.
                bytes[written] = value.toByte()
                index++
                if (next == length) {
                    // The String(byte[], hibyte) constructor makes each char (0 << 8) | (byte &
                    // 0xff), so every char falls in 0..255 and no charset decoding takes place.
                    return java.lang.String(bytes, 0).toString()
                }
                // The table is read only after the first byte is written. A one-byte name, which
                // is what every call above requests with count 0, never touches it.
                value += table!![index]
                written = next
            }
        }
    }
}
