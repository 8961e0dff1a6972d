/*
 * Stores, links and removes delayed onboarding sessions in a Room database through DAOs that
 * return RxJava types. It also keeps a private directory under the application's files directory
 * for cached images. Starting a session inserts a session config row and a flow config row, zips
 * their generated ids, and inserts a delayed onboarding row that points at both. Clearing and
 * record deletion chain their stages so each starts only after the previous one completes, and
 * record deletion removes the image files a row names before the row. The directory name, the
 * cache file separator and the completed status come from companion decoders that build strings
 * through helper methods loaded by reflection and cached by integer key.
 */
package com.telrofen.welcome_sdk.data.local.onboarding

import android.app.Application
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.room.Transaction
import com.guard.decode.DecodeCursor
import com.guard.decode.DecodeState3
import com.guard.decode.DecodeState4
import com.guard.decode.reflect.DecodeTables
import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.SessionConfig
import com.telrofen.welcome_sdk.commons.utils.ImageCacheFileUtils
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.entity2.DelayedOnboardingRecord
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.OnboardingEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.OnboardingStepEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.QueuedSession
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowConfig2
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document.DocumentScan2
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModule
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relation.FlowConfigEntry
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.decode.FlowWithConfig
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.io.File
import java.lang.reflect.Method

/**
 * Keeps no mutable state of its own beyond the lazily created directory. Every query and write
 * goes through the DAOs of the injected database, and the application is used only for its files
 * directory.
 */
class DelayedOnboardingRepository(
    private val database: DelayedOnboardingDatabase,
    private val application: Application
) {

    /**
     * Computed once, on the first read of value from getCacheFile or buildClearCacheCompletable.
     * The decoded name is resolved against filesDir and the directory is created if it does not
     * exist. The result of mkdirs is not checked, so a failed creation still yields the File.
     */
    private val filesDirLazy = lazy {
        val baseDir = application.filesDir
        // The length argument uses an integer shift: for any pressed-state duration below 65536
        // the shift gives 0, so the length is 23.
        val decrypted = decodeLookupString(
            "",
            23 - (ViewConfiguration.getPressedStateDuration() shr 16)
        ).intern()
        // apply returns the File itself, so the lazy value is the directory whether it already
        // existed or was just created.
        File(baseDir, decrypted).apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }

    fun getAllOnboardings(): Single<List<DelayedOnboardingEntity>> =
        database.getDelayedOnboardingDao().getAll()

    /**
     * The lookup is delegated to the flow modules DAO, with the delayed onboarding id as the key.
     */
    fun getQueuedSessions(delayedOnboardingId: Long): Maybe<List<QueuedSession>> =
        database.getFlowModulesDao().findById(delayedOnboardingId)

    /**
     * Maybe.zip emits a Pair only when both lookups emit a value. If either completes empty, the
     * result completes empty, and an error from either ends it with that error. The first element
     * is the flow config entry found by configId, and the second is the session with its modules
     * found by sessionId.
     */
    fun getPairs(configId: Long, sessionId: Long): Maybe<Pair<FlowConfigEntry, FlowWithConfig>> {
        return Maybe.zip(
            database.getFlowConfigDao().findFlowConfigId(configId),
            database.getSessionConfigDao().findWithModulesById(sessionId),
            BiFunction { doc, session ->
                Pair(doc, session)
            }
        )
    }

    /**
     * The name is the given filename, then a decoded separator, then the current time in
     * milliseconds. Repeated calls with one filename therefore give distinct names unless they
     * fall in the same millisecond. The File is only described here, not created on disk.
     */
    fun getCacheFile(filename: String): File {
        val baseDir = filesDirLazy.value
        val timestamp = System.currentTimeMillis()
        val scrollFriction = ViewConfiguration.getScrollFriction()
        // A positive scroll friction gives signOf 1 and an offset of 82. getOffsetBefore at offset
        // 0 returns 0, so the length is 1. The long-press timeout shifted right by 16 is 0 for any
        // value below 65536, which gives a rotation of 1.
        val name = filename + decodeCipherString(
            83 - signOf(scrollFriction),
            1 - TextUtils.getOffsetBefore("", 0),
            true,
            1 - (ViewConfiguration.getLongPressTimeout() shr 16),
            ""
        ).intern() + timestamp
        return File(baseDir, name)
    }

    /**
     * Emits the id produced by inserting the delayed onboarding row that links the newly inserted
     * session config and flow config rows.
     */
    @Transaction
    fun startSession(
        flowConfig: FlowConfig,
        sessionConfig: SessionConfig
    ): Single<Long> = startSessionInternal(flowConfig, sessionConfig)

    /**
     * The array is spread into the step DAO's vararg insert, and nothing is returned to the
     * caller.
     */
    fun insertAll(delayedOnboarding: Array<OnboardingStepEntity>) {
        database.getOnboardingStepDao().insert(*delayedOnboarding)
    }

    /**
     * concatArray subscribes to each Completable only after the previous one completes, so tables
     * are emptied in the listed order and the image cache is cleared last. The first error stops
     * the chain and leaves the later tables and the cache untouched.
     */
    fun clearAll(): Completable {
        return Completable.concatArray(
            database.getDelayedOnboardingDao().deleteAll(),
            database.getSessionConfigDao().deleteAll(),
            database.getFlowConfigDao().deleteAll(),
            database.getFlowModulesDao().deleteAll(),
            database.getModuleTypesDao().deleteAll(),
            database.getDocumentScanDao().deleteAll(),
            database.getSelfieScanDao().deleteAll(),
            database.getIdScanDao().deleteAll(),
            database.getIdScanResultDao().deleteAll(),
            database.getSelfieLivenessDao().deleteAll(),
            database.getFaceMatchDao().deleteAll(),
            database.getFaceMatchResultDao().deleteAll(),
            database.getCombinedConsentDao().deleteAll(),
            database.getCombinedConsentResultDao().deleteAll(),
            buildClearCacheCompletable()
        )
    }

    /**
     * Runs three stages in order with andThen: completed unsynced ID scan results, then all module
     * type rows, then all module scan rows. Each stage deletes the image files a row names and
     * then the row itself. An error in one stage prevents the later stages from running.
     */
    fun deleteAllRecords(): Completable {
        return database.getIdScanResultDao().findCompletedUnsynced()
            .flatMapCompletable { pendingFlows -> deleteFlows(pendingFlows) }
            .andThen(
                database.getModuleTypesDao().findAll()
                    .flatMapCompletable { pendingModules -> deleteItems(pendingModules) })
            .andThen(
                database.getModuleScanDao().findAll()
                    .flatMapCompletable { validationSteps -> deleteSteps(validationSteps) }
            )
    }

    /**
     * Observable.flatMapCompletable merges the per-module Completables, so rows may be deleted in
     * any order. An empty list completes at once, and the first error terminates the whole
     * Completable. File deletion sits inside fromCallable, so it happens at subscription time,
     * before the row delete is subscribed.
     */
    private fun deleteItems(pendingModules: List<FlowConfig2>): Completable {
        return Observable.fromIterable(pendingModules)
            .flatMapCompletable { module ->
                Single.fromCallable {
                    // Both flowTag and configId are treated as file paths; null or empty values
                    // are skipped by deleteImageFile.
                    deleteImageFile(module.flowTag)
                    deleteImageFile(module.configId)
                    module
                }.flatMapCompletable { module ->
                    database.getModuleTypesDao().delete(module)
                }
            }
    }

    /**
     * Follows the same pattern as deleteItems for ID scan results: the file at documentPath is
     * removed first, then the row through the ID scan result DAO.
     */
    private fun deleteFlows(pendingModules: List<DocumentScan2>): Completable {
        return Observable.fromIterable(pendingModules)
            .flatMapCompletable { module ->
                Single.fromCallable {
                    deleteImageFile(module.documentPath)
                    module
                }.flatMapCompletable { module ->
                    database.getIdScanResultDao().delete(module)
                }
            }
    }

    /**
     * Follows the same pattern for module scans: the file at imagePath is removed, then the row
     * through the module scan DAO.
     */
    private fun deleteSteps(validationSteps: List<FlowModule>): Completable {
        return Observable.fromIterable(validationSteps)
            .flatMapCompletable { step ->
                Single.fromCallable {
                    deleteImageFile(step.imagePath)
                    step
                }.flatMapCompletable { step ->
                    database.getModuleScanDao().delete(step)
                }
            }
    }

    /**
     * fromCallable defers the work to subscription, so the directory is resolved, and created if
     * absent, only when clearAll reaches this last step.
     */
    private fun buildClearCacheCompletable(): Completable {
        return Completable.fromCallable {
            ImageCacheFileUtils.clearImageCache(filesDirLazy.value)
        }
    }

    /**
     * apply runs when this method is called, not when the Completable is subscribed. The caller's
     * entity is therefore marked completed and given the new status even if the update is never
     * subscribed.
     */
    fun saveOnboarding(delayedOnboarding: DelayedOnboardingEntity): Completable {
        return database.getDelayedOnboardingDao().update(
            delayedOnboarding.apply {
                markCompleted()
                // getMaxVolume returns 1.0f, so signOf gives 1 and the salt is 47. Color.alpha(0)
                // is 0, so the length argument is 7.
                val hasSuffix = decodeLiteralChars(
                    "",
                    (signOf(AudioTrack.getMaxVolume()) + 46).toByte(),
                    Color.alpha(0) + 7
                ).intern()
                status = hasSuffix
            }
        )
    }

    /**
     * The argument is used as the key for findById. The row is not removed; it is written back
     * after markDeleted changes it.
     */
    fun deleteByTimestamp(time: Long): Completable {
        return database.getDelayedOnboardingDao().findById(time)
            .flatMapCompletable {
                database.getDelayedOnboardingDao().update(it.apply { markDeleted() })
            }
    }

    /**
     * flowTag is set on the passed entity at call time, and then the whole entity is written back
     * with update.
     */
    fun saveSession(
        flowTag: String,
        delayedOnboarding: OnboardingEntity
    ): Completable {
        return database.getSessionConfigDao().update(
                delayedOnboarding.apply { this.flowTag = flowTag }
        )
    }

    private fun startSessionInternal(
        flowConfig: FlowConfig,
        sessionConfig: SessionConfig
    ): Single<Long> {
        // Both new rows are built with id 0L. The ids used for linking are the values their
        // inserts emit below.
        val delayedOnboardingEntity = DelayedOnboardingRecord(0L, flowConfig.flowTag)
        val onboardingEntity = with(sessionConfig) {
            // Fields are copied from sessionConfig in constructor order, and the fifth argument is
            // left null.
            OnboardingEntity(
                0L,
                interviewId,
                configurationId,
                validationModuleList,
                null,
                queueName,
                externalId,
                externalCustomerId,
                externalToken,
                ""
            )
        }
        val onboardingIdSingle = database.getSessionConfigDao().insert(onboardingEntity)
        val flowTagSingle = database.getFlowConfigDao().insert(delayedOnboardingEntity)
        val delayedOnboardingDao = database.getDelayedOnboardingDao()
        // Single.zip subscribes to both inserts and waits for both ids. The map builds the linking
        // entity from the session config id and the flow config id, and flatMap inserts it, so the
        // emitted Long is the id that this third insert returns.
        return Single.zip(
            onboardingIdSingle,
            flowTagSingle,
            BiFunction { sessionId, flowConfigId -> Pair(sessionId, flowConfigId) }
        )
            .map { (sessionId, flowConfigId) ->
                DelayedOnboardingEntity(sessionConfigId = sessionId, flowConfigId = flowConfigId)
            }
            .flatMap { delayedOnboardingDao.insert(it) }
    }

    companion object {
        /**
         * Byte tables are read by buildMethodName and buildLookupMethodName only when a name needs
         * more than one byte. Both are non-null, so the null branches in those builders are not
         * taken.
         */
        private val methodNameBytes: ByteArray? = byteArrayOf()
        private val lookupNameBytes: ByteArray? = byteArrayOf()
        /**
         * Keys are passed to the reflective helpers or mixed into the per-round values of the
         * decoders.
         */
        private const val CHAR_SHIFT_KEY = -581663100
        private val alphabet: CharArray? = charArrayOf()
        private const val TABLE_WIDTH_KEY = '\u52b3'
        private const val FIRST_MIX_KEY = '\u6e6b'
        private const val FIRST_ROUND_KEY = '\u3472'
        private const val SECOND_MIX_KEY = '\ub219'
        private const val SECOND_ROUND_KEY = '\u7948'
        /**
         * Combined by xor with FIRST_MIX_KEY and SECOND_MIX_KEY, and only the low 16 bits survive
         * the toChar conversion in decodeLookupString.
         */
        private val CHAR_MASK = 0xa6b177bc10828712uL.toLong()

        /**
         * NaN fails both comparisons and so maps to -1; positive and negative zero both map to 0.
         */
        private fun signOf(value: Float): Int = if (value > 0f) 1 else if (value == 0f) 0 else -1

        private fun signOf(value: Long): Int = if (value < 0L) -1 else if (value == 0L) 0 else 1

        /**
         * Null or empty paths are ignored. The Boolean returned by delete is discarded, so a
         * missing file or a failed delete raises nothing.
         */
        private fun deleteImageFile(path: String?) {
            if (path != null && path.length != 0) {
                File(path).delete()
            }
        }

        // Looks up a helper method once, caches it by key and invokes it statically.
        private fun invokeCached(key: Int, vararg args: Any?, lookup: () -> Method): Any? {
            // The cache is DecodeTables.methodCache, keyed only by the integer. When two call
            // sites share a key, as the two -1693803558 lookups in decodeCipherString do,
            // whichever lookup runs first supplies the method for both. The null receiver requires
            // a static target. Reflection wraps exceptions thrown by the target, so the cause is
            // rethrown when present.
            try {
                val cache = DecodeTables.methodCache
                var method = cache[key]
                if (method == null) {
                    method = lookup()
                    cache[key] = method
                }
                return (method as Method).invoke(null, *args)
            } catch (error: Throwable) {
                throw error.cause ?: error
            }
        }

        /**
         * Each byte is masked to 0..255 first, so a byte of -1 becomes character 255 rather than a
         * negative code.
         */
        private fun asciiString(bytes: ByteArray): String =
            String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })

        /**
         * The output length is 1 - 2 * lengthSeed, so lengthSeed 0 gives a single byte. The first
         * byte is 106 - 2 * valueSeed, and each later byte subtracts the next table entry from the
         * previous value, starting at position seed * 3 + 4. With lengthSeed 0 the loop returns
         * after the first write without reading the table.
         */
        private fun buildMethodName(seed: Byte, lengthSeed: Int, valueSeed: Int): String {
            val lengthOffset = lengthSeed * 2
            var position = seed * 3 + 4
            val bytes = methodNameBytes
            var value = 106 - valueSeed * 2
            val out = ByteArray(1 - lengthOffset)
            val last = 0 - lengthOffset
            var index = 0
            if (bytes == null) {
                value = -value + last
                position++
            }
            while (true) {
                out[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    return asciiString(out)
                }
                value = -bytes!![position] + value
                position++
                index = next
            }
        }

        /**
         * Has the same shape as buildMethodName with different seeds: length 1 - 3 * lengthSeed,
         * first value seed * 3 + 109, start position positionSeed * 4 + 4. Each later byte adds
         * the next table entry instead of subtracting it. The caller passes zeros, so one byte is
         * written and the table is not read.
         */
        private fun buildLookupMethodName(lengthSeed: Int, seed: Byte, positionSeed: Int): String {
            val bytes = lookupNameBytes
            val lengthOffset = lengthSeed * 3
            var value = seed * 3 + 109
            var position = positionSeed * 4 + 4
            val out = ByteArray(1 - lengthOffset)
            val last = 0 - lengthOffset
            var index = -1
            if (bytes == null) {
                value = last + position
                position++
            }
            while (true) {
                index++
                out[index] = value.toByte()
                if (index == last) {
                    return asciiString(out)
                }
                value += bytes!![position]
                position++
            }
        }

        // Decodes an obfuscated literal through a reflective character table.
        private fun decodeLiteralChars(
            encoded: String,
            salt: Byte,
            length: Int
        ): String {
            // state carries the current pair, its row and column positions and the loop index, and
            // it is handed to the reflective helpers as an argument.
            val source = encoded.toCharArray()
            val state = DecodeState4()
            var table: CharArray? = alphabet
            // When the table is present, each entry is passed through the helper keyed -1930102742
            // to build the working table used below.
            if (table != null) {
                val translated = CharArray(table.size)
                var position = 0
                while (position < table.size) {
                    translated[position] = invokeCached(-1930102742, table[position].code) {
                        (DecodeTables.loadClass(
                            16 - Color.blue(0),
                            (49990 - TextUtils.getCapsMode("", 0, 0)).toChar(),
                            135 - (ViewConfiguration.getEdgeSlop() shr 16)
                        ) as Class<*>).getMethod("", Int::class.java)
                    } as Char
                    position++
                }
                table = translated
            }
            // The width comes from the same helper as the table entries, applied to
            // TABLE_WIDTH_KEY. Every table index below is row * width + column.
            val width = invokeCached(-1930102742, TABLE_WIDTH_KEY.code) {
                (DecodeTables.loadClass(
                    16 - KeyEvent.keyCodeFromString(""),
                    ((ViewConfiguration.getFadingEdgeLength() shr 16) + 49990).toChar(),
                    135 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                ) as Class<*>).getMethod("", Int::class.java)
            } as Char
            val decoded = CharArray(length)
            val pairsEnd: Int
            // An odd length leaves one unpaired final character, which is decoded only by
            // subtracting the salt. The pairs then cover indices 0 to length - 2.
            if (length % 2 != 0) {
                pairsEnd = length - 1
                decoded[pairsEnd] = (source[pairsEnd].code - salt).toChar()
            } else {
                pairsEnd = length
            }
            // Pairs exist only when at least two characters remain, so a length of 0 or 1 skips
            // the pair loop.
            if (pairsEnd > 1) {
                state.index = 0
                while (state.index < pairsEnd) {
                    val index = state.index
                    state.firstChar = source[index]
                    state.secondChar = source[index + 1]
                    // A pair of two equal characters is not placed in the table; each character is
                    // only shifted down by the salt.
                    if (state.firstChar == state.secondChar) {
                        decoded[index] = (state.firstChar.code - salt).toChar()
                        decoded[index + 1] = (state.secondChar.code - salt).toChar()
                    } else {
                        // The helper receives state and the width, and its result is compared with
                        // state.secondColumn. The branches below read the row and column fields
                        // from state after this call.
                        val firstPosition = invokeCached(
                            -731968015,
                            state, state, width.code,
                            state, state, width.code,
                            state, state, width.code,
                            state, state, width.code,
                            state
                        ) {
                            val pointLength = PointF.length(0f, 0f)
                            (DecodeTables.loadClass(
                                signOf(pointLength) + 17,
                                ((ViewConfiguration.getScrollBarSize() shr 8) + 49495).toChar(),
                                Color.blue(0) + 50
                            ) as Class<*>).getMethod(
                                "",
                                Any::class.java, Any::class.java, Int::class.java,
                                Any::class.java, Any::class.java, Int::class.java,
                                Any::class.java, Any::class.java, Int::class.java,
                                Any::class.java, Any::class.java, Int::class.java,
                                Any::class.java
                            )
                        } as Int
                        val secondColumn = state.secondColumn
                        // In the same-column case, the first index comes from another helper,
                        // while the second is computed directly from the second row and column.
                        if (firstPosition == secondColumn) {
                            val firstIndex = invokeCached(
                                494649780,
                                state, state, width.code, width.code,
                                state, state, width.code, width.code,
                                state, width.code, state
                            ) {
                                (DecodeTables.loadClass(
                                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 16,
                                    ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 36655).toChar(),
                                    34 - ExpandableListView.getPackedPositionGroup(0L)
                                ) as Class<*>).getMethod(
                                    "",
                                    Any::class.java, Any::class.java, Int::class.java, Int::class.java,
                                    Any::class.java, Any::class.java, Int::class.java, Int::class.java,
                                    Any::class.java, Int::class.java, Any::class.java
                                )
                            } as Int
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            decoded[state.index] = table!![firstIndex]
                            decoded[state.index + 1] = table!![secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // In the same-row case, each column moves one place left with
                            // wraparound. For example, with width 5, column 0 becomes (0 + 5 - 1)
                            // % 5 = 4 and column 3 becomes 2. The updated columns are stored back
                            // into state.
                            if (firstRow == secondRow) {
                                state.firstColumn = (state.firstColumn + width.code - 1) % width.code
                                state.secondColumn = (secondColumn + width.code - 1) % width.code
                                decoded[state.index] = table!![firstRow * width.code + state.firstColumn]
                                decoded[state.index + 1] = table!![secondRow * width.code + state.secondColumn]
                            } else {
                                // With different rows and columns, each character keeps its own
                                // row and takes the other character's column.
                                val secondIndex = secondRow * width.code + state.firstColumn
                                decoded[state.index] = table!![firstRow * width.code + secondColumn]
                                decoded[state.index + 1] = table!![secondIndex]
                            }
                        }
                    }
                    state.index += 2
                }
            }
            // Every character, paired or not, is finally xored with 0x359a; this step runs even
            // when the pair loop was skipped.
            for (position in 0 until length) {
                decoded[position] = (decoded[position].code xor 0x359a).toChar()
            }
            return String(decoded)
        }

        // Decodes an obfuscated literal with two reflective mixing steps per round.
        private fun decodeLookupString(
            encoded: String,
            length: Int
        ): String {
            val source = encoded.toCharArray()
            val cursor = DecodeCursor()
            val decoded = CharArray(source.size)
            cursor.index = 0
            // Characters are handled two at a time, reading index and index + 1, so the source
            // must have an even length.
            val block = CharArray(2)
            while (cursor.index < source.size) {
                block[0] = source[cursor.index]
                block[1] = source[cursor.index + 1]
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds, so the
                // second round uses 17721. The arithmetic is in Int and is not wrapped to 16 bits.
                var sum = 58224
                for (round in 0 until 16) {
                    val right = block[1]
                    val left = block[0]
                    // leftMix adds sum to the left character and xors the result with the left
                    // character shifted left by 4 plus the low 16 bits of FIRST_MIX_KEY xor
                    // CHAR_MASK. The helper combines leftMix with the right character, the left
                    // character shifted right by 5 and FIRST_ROUND_KEY to produce the new right
                    // character.
                    val leftMix = (left.code + sum) xor
                        ((left.code shl 4) + (FIRST_MIX_KEY.code.toLong() xor CHAR_MASK).toInt().toChar().code)
                    block[1] = invokeCached(-638041110, right.code, leftMix, left.code ushr 5, FIRST_ROUND_KEY.code) {
                        val classId = ExpandableListView.getPackedPositionType(0L) + 17
                        val classKey = (-1 - TextUtils.indexOf("", '0', 0)).toChar()
                        val elapsed = SystemClock.elapsedRealtimeNanos()
                        (DecodeTables.loadClass(classId, classKey, 18 - signOf(elapsed)) as Class<*>)
                            .getMethod("", Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                    } as Char
                    // The second step uses the right character just produced, so the two helper
                    // calls within a round must stay in this order.
                    val updatedRight = block[1]
                    val rightMix = (updatedRight.code + sum) xor
                        ((updatedRight.code shl 4) + (SECOND_MIX_KEY.code.toLong() xor CHAR_MASK).toInt().toChar().code)
                    block[0] = invokeCached(
                        -638041110,
                        block[0].code,
                        rightMix,
                        updatedRight.code ushr 5,
                        SECOND_ROUND_KEY.code
                    ) {
                        (DecodeTables.loadClass(
                            (ViewConfiguration.getTapTimeout() shr 16) + 17,
                            Color.argb(0, 0, 0, 0).toChar(),
                            (ViewConfiguration.getJumpTapTimeout() shr 16) + 17
                        ) as Class<*>).getMethod("", Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                    } as Char
                    sum -= 40503
                }
                decoded[cursor.index] = block[0]
                decoded[cursor.index + 1] = block[1]
                // The loop has no other increment; it ends only if this call advances cursor.index
                // past the source.
                invokeCached(1933128352, cursor, cursor) {
                    (DecodeTables.loadClass(
                        18 - android.os.Process.getGidForName(""),
                        (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 1190
                    ) as Class<*>).getMethod(buildLookupMethodName(0, 0, 0), Any::class.java, Any::class.java)
                }
            }
            // Characters beyond length are dropped from the result.
            return String(decoded, 0, length)
        }

        // Decodes an obfuscated literal by shifting, rotating and optionally reversing it.
        private fun decodeCipherString(
            offset: Int,
            length: Int,
            reverse: Boolean,
            rotation: Int,
            encoded: String
        ): String {
            val source = encoded.toCharArray()
            val state = DecodeState3()
            var decoded = CharArray(length)
            state.index = 0
            // As in decodeLookupString, the only advance of state.index is the helper keyed
            // -1693803558 at the end of each pass.
            while (state.index < length) {
                val index = state.index
                state.currentChar = source[index]
                // Each character is first shifted up by offset, and the shifted code is stored.
                // The helper then combines it with CHAR_SHIFT_KEY and overwrites that stored
                // value.
                val shifted = (offset + state.currentChar.code).toChar()
                decoded[index] = shifted
                decoded[index] = invokeCached(-815497921, shifted.code, CHAR_SHIFT_KEY) {
                    val classId = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 20
                    val elapsed = SystemClock.elapsedRealtimeNanos()
                    val minVolume = AudioTrack.getMinVolume()
                    (DecodeTables.loadClass(
                        classId,
                        (signOf(elapsed) + 60028).toChar(),
                        1131 - signOf(minVolume)
                    ) as Class<*>).getMethod(buildMethodName(0, 0, 1), Int::class.java, Int::class.java)
                } as Char
                invokeCached(-1693803558, state, state) {
                    val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    (DecodeTables.loadClass(
                        18 - signOf(packedPosition),
                        (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                        206 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                    ) as Class<*>).getMethod(buildMethodName(0, 0, 0), Any::class.java, Any::class.java)
                }
            }
            // Rotation moves the first rotation characters to the end, so with length 5 and
            // rotation 2, "abcde" becomes "cdeab". A copy is taken first because the source and
            // destination ranges overlap.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(decoded, 0, copy, 0, length)
                System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation)
            }
            // Reversal runs after rotation, so with reverse true the example above ends as
            // "baedc". Here too the index advances only through the cached helper.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = decoded[length - state.index - 1]
                    invokeCached(-1693803558, state, state) {
                        (DecodeTables.loadClass(
                            19 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                            (-1 - ImageFormat.getBitsPerPixel(0)).toChar(),
                            (ViewConfiguration.getTapTimeout() shr 16) + 206
                        ) as Class<*>).getMethod(buildMethodName(0, 0, 0), Any::class.java, Any::class.java)
                    }
                }
                decoded = reversed
            }
            return String(decoded)
        }
    }
}
