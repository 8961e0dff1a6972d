/*
 * Uploads stored identity document scans to the remote repository as a syncable task and then
 * records each response in the local onboarding store. getSyncSingle defers to buildSyncSingle,
 * which compares the configured front and back keys against decoded marker strings to choose a
 * front-only, back-only or front-then-back upload. Each side is read from a file path and wrapped
 * in an IdScanRequest by loadSide. syncResult saves whichever responses are non-null, front before
 * back. The companion holds a selector-driven dispatch entry and string decoders that resolve
 * helper methods reflectively and memoize them in ReflectionCache.methodCache under fixed integer
 * ids.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.entity2

import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.commons.exceptions.MissingFileException
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SyncableTask
import com.telrofen.welcome_sdk.data.local.onboarding_cache.DelayedOnboardingRepository
import com.telrofen.welcome_sdk.data.remote.beans.IdScanRequest
import com.telrofen.welcome_sdk.data.remote.beans.IdScanResponse
import com.telrofen.welcome_sdk.data.remote.errors.RecoverableScanException
import com.telrofen.welcome_sdk.modules.IdScan
import com.stringguard.runtime.CipherState
import com.stringguard.runtime.DecodeState
import com.stringguard.runtime.reflect.ReflectionCache
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource
import java.io.File
import java.lang.reflect.Method

/**
 * The result pair holds the front response first and the back response second; either slot is null
 * when that side was not uploaded in the branch buildSyncSingle chose.
 */
class IdScanUploader(
    private val repository: IncodeWelcomeRepository,
    private val localStore: DelayedOnboardingRepository,
    private val settings: OnboardingSettings
) : SyncableTask<Pair<IdScanResponse?, IdScanResponse?>> {
    /**
     * Read once at construction, so later changes in settings are not seen by isAlreadySynced or
     * dispatch.
     */
    private val secondSideEnabled: Boolean = settings.isSecondSideEnabled()

    /**
     * Returns the captured flag directly, without consulting the repository or the local store.
     */
    override fun isAlreadySynced(): Boolean {
        return secondSideEnabled
    }

    override fun getSyncSingle(): Single<out Pair<IdScanResponse?, IdScanResponse?>> {
        // Deferring makes buildSyncSingle run once per subscription, so key comparisons and file
        // existence checks happen when subscribed, not when this method is called.
        return Single.defer<Pair<IdScanResponse?, IdScanResponse?>> { buildSyncSingle() }
    }

    override fun syncResult(pair: Pair<IdScanResponse?, IdScanResponse?>): Completable {
        // Nothing is written until the returned Completable is subscribed; each subscription saves
        // again.
        return Completable.defer { syncPair(pair) }
    }

    /**
     * Deferred so the front file is checked for existence only at subscription time.
     */
    private fun loadFrontSideSingle(): Single<IdScanResponse> {
        return Single.defer<IdScanResponse> { uploadFrontScan() }
    }

    // Uploads the front side; a recoverable scan error is turned into a response instead of failing.
    private fun uploadFrontScan(): Single<IdScanResponse> {
        // A null front path or a missing file yields MissingFileException from loadSide, and the
        // repository is never called.
        return loadSide(settings.frontPath()) { repo, request ->
            repo.sendFrontIdScan(request).firstOrError()
                .onErrorResumeNext { error: Throwable ->
                    if (error is RecoverableScanException) {
                        // Only RecoverableScanException is converted, and the response carries the
                        // front key, so subscribers get a value instead of an error.
                        Single.just(IdScanResponse(error, settings.frontKey()))
                    } else {
                        // Any other failure is passed on unchanged.
                        Single.error<IdScanResponse>(error)
                    }
                }
        }
    }

    /**
     * Unlike the front side, there is no error recovery here: any failure from sendBackIdScan
     * fails the returned Single.
     */
    private fun loadBackSideSingle(): Single<IdScanResponse> {
        return Single.defer<IdScanResponse> {
            loadSide(settings.backPath()) { repo, request ->
                repo.sendBackIdScan(request).firstOrError()
            }
        }
    }

    // Picks which sides to upload by comparing the configured keys with the decoded markers.
    private fun buildSyncSingle(): SingleSource<Pair<IdScanResponse?, IdScanResponse?>> {
        // The checks run in a fixed order and the first match returns, so when the front key
        // matches, the back key is never read.
        val frontScanClass = settings.frontKey()
        // On a match, only the front side is uploaded and the pair's second slot is null.
        if (frontScanClass == decryptString(
                "",
                TextUtils.indexOf("", "", 0, 0).toChar(),
                "\u0000\u0000\u0000\u0000",
                Process.getGidForName("") + 1,
                ""
            ).intern()
        ) {
            return loadFrontSideSingle().map<Pair<IdScanResponse?, IdScanResponse?>> { frontIdScanResponse ->
                Pair(frontIdScanResponse, null)
            }
        }
        val backScanClass = settings.backKey()
        // A match on this back marker also uploads only the front side, not the back.
        if (backScanClass == decryptMessage(
                Process.myTid() shr 22,
                4 - Process.getGidForName(""),
                (Color.green(0) + 11247).toChar()
            ).intern()
        ) {
            return loadFrontSideSingle().map<Pair<IdScanResponse?, IdScanResponse?>> { frontIdScanResponse ->
                Pair(frontIdScanResponse, null)
            }
        }
        // The only branch that uploads the back side alone; the pair's first slot is null.
        if (backScanClass == decryptMessage(
                ExpandableListView.getPackedPositionType(0L) + 5,
                Color.argb(0, 0, 0, 0) + 4,
                (17964 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar()
            ).intern()
        ) {
            return loadBackSideSingle().map<Pair<IdScanResponse?, IdScanResponse?>> { backIdScanResponse ->
                Pair(null, backIdScanResponse)
            }
        }
        // Fallback when no marker matches: flatMap uploads the back side only after the front
        // succeeds, so a front failure ends the chain before any back upload.
        return loadFrontSideSingle().flatMap<Pair<IdScanResponse?, IdScanResponse?>> { frontIdScanResponse ->
            if (!settings.backPath().isNullOrEmpty()) {
                loadBackSideSingle().map<Pair<IdScanResponse?, IdScanResponse?>> { backIdScanResponse ->
                    Pair(frontIdScanResponse, backIdScanResponse)
                }
            } else {
                Single.just<Pair<IdScanResponse?, IdScanResponse?>>(Pair(frontIdScanResponse, null))
            }
        }
    }

    /**
     * Builds the request for one side and hands it, together with the repository, to the supplied
     * upload function.
     */
    private fun loadSide(
        path: String?,
        function: (IncodeWelcomeRepository, IdScanRequest) -> Single<IdScanResponse>
    ): Single<IdScanResponse> {
        // The path must be non-null and point to an existing file; otherwise the upload function
        // is never invoked.
        if (path != null && File(path).exists()) {
            // The category comes from settings.isSecondSide(), not from which side is uploaded:
            // true gives SECOND and false gives FIRST, for the front and back uploads alike.
            return function(
                repository,
                IdScanRequest(
                    File(path),
                    if (settings.isSecondSide()) IdCategory.SECOND else IdCategory.FIRST,
                    settings.idType()
                )
            )
        }
        // The missing file is reported as an error signal to the subscriber rather than thrown to
        // the caller.
        return Single.error<IdScanResponse>(MissingFileException())
    }

    /**
     * Persists each non-null response under its scan step, FRONT for the first slot and BACK for
     * the second.
     */
    private fun syncPair(pair: Pair<IdScanResponse?, IdScanResponse?>): Completable {
        // A null response becomes an already-completed Completable, so a one-sided pair saves just
        // one result.
        val completableProvider = { o: IdScanResponse?, step: IdScan.ScanStep ->
            if (o == null) {
                Completable.complete()
            } else {
                // The second argument comes from OnboardingSettings.dispatch with settings as the
                // only argument, and its result is cast to Long.
                localStore.saveIdScanResult(
                    o,
                    OnboardingSettings.dispatch(
                        arrayOf<Any?>(settings),
                        -717675482,
                        717675482,
                        System.identityHashCode(settings)
                    ) as Long,
                    step
                )
            }
        }
        // Both Completables are built before concatenation, so saveIdScanResult is called for each
        // non-null response right away; only the subscription is ordered, and a failed front save
        // skips the back save.
        return Completable.concatArray(
            completableProvider(pair.first, IdScan.ScanStep.FRONT),
            completableProvider(pair.second, IdScan.ScanStep.BACK)
        )
    }

    companion object {
        /**
         * Source characters read by decryptMessage at index start + position, so start + length
         * must stay within its size.
         */
        private val charTable: CharArray = charArrayOf()

        /**
         * Combined with the 64-bit mask in decryptString and reduced to its low 32 bits there.
         */
        private val xorIntKey: Int = 1180132952

        /**
         * Used in decryptString after xor with the same mask.
         */
        private val xorLongKey: Long = -2008248507959908776L

        /**
         * Passed unchanged to the mixing method in decryptMessage for every character.
         */
        private val xorLongKey2: Long = 4053665876749911601L

        /**
         * Used in decryptString; after masking, only the low 16 bits take part.
         */
        private val xorCharKey: Char = '\uae87'

        // Entry point that selects a member by a mixed boolean-arithmetic selector.
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, third: Int): Any? {
            // The selector mixes all three integers; for example, first 1, second 0 and third 0
            // gives 221 - 440 + 220 = 1, while all three at 0 gives 0.
            val inverted = third.inv()
            val selector = first * 221 + second * -219 +
                ((first.inv() or second.inv()).inv() or (inverted or first or second).inv()) * 220 +
                ((inverted or second).inv() or first) * -440 +
                (first or second or third) * 220
            // args[0] must be an IdScanUploader in every branch, otherwise the cast throws
            // ClassCastException.
            if (selector != 1) {
                if (selector != 2) {
                    // Any selector other than 1 or 2 returns the captured secondSideEnabled flag.
                    return (args[0] as IdScanUploader).secondSideEnabled
                }
                // Selector 2 returns the front upload Single, whose file check runs as soon as
                // this call is made because it is not deferred.
                return (args[0] as IdScanUploader).uploadFrontScan()
            }
            val uploader = args[0] as IdScanUploader
            val pair = args[1] as Pair<IdScanResponse?, IdScanResponse?>
            // Selector 1 expects the response pair at args[1] and behaves like syncResult.
            return Completable.defer { uploader.syncPair(pair) }
        }

        // Decodes an obfuscated string literal with a keyed character table.
        private fun decryptString(key: String, seed: Char, table: String, shift: Int, data: String): String {
            // The key must hold at least four chars, since each step reads keyCopy[state.index %
            // 4], and the table at least three, since index 2 is altered below.
            val dataChars = data.toCharArray()
            val tableChars = table.toCharArray()
            val keyChars = key.toCharArray()
            val state = CipherState()
            // Key and table are copied because both are rewritten on every step, and each decode
            // must start from the given values.
            val keyCopy = CharArray(keyChars.size)
            val tableCopy = CharArray(tableChars.size)
            System.arraycopy(keyChars, 0, keyCopy, 0, keyChars.size)
            System.arraycopy(tableChars, 0, tableCopy, 0, tableChars.size)
            // Only the first key char is mixed with the seed, and only table index 2 is shifted,
            // before the loop begins.
            keyCopy[0] = (keyCopy[0].code xor seed.code).toChar()
            tableCopy[2] = (tableCopy[2].code + shift.toChar().code).toChar()
            val result = CharArray(dataChars.size)
            // One output char is produced per pass; state.index is both the loop counter and the
            // output position.
            state.index = 0
            while (state.index < result.size) {
                val cache = ReflectionCache.methodCache
                // The two helper calls below return the table and key indices used in this step,
                // computed from the state.
                val firstIndex = try {
                    // The resolved Method is cached under a fixed id, so the class load and lookup
                    // happen only on the first call.
                    var method = cache.get(-825059902)
                    if (method == null) {
                        val holder = ReflectionCache.loadClass(
                            18 - (ViewConfiguration.getScrollBarSize() shr 8),
                            (27884 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar(),
                            546 - ExpandableListView.getPackedPositionGroup(0L)
                        ) as Class<*>
                        val offset = byteTable!![1]
                        method = holder.getMethod(
                            byteDecode(offset, (offset - 1).toByte().toShort(), offset.toShort()),
                            Any::class.java
                        )
                        cache.put(-825059902, method)
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    // Reflection wraps exceptions thrown by the target, so the cause is rethrown
                    // to give callers the original exception.
                    throw e.cause ?: e
                }
                val secondIndex = try {
                    var method = cache.get(793057651)
                    if (method == null) {
                        val holder = ReflectionCache.loadClass(
                            TextUtils.getCapsMode("", 0, 0) + 20,
                            (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                            Gravity.getAbsoluteGravity(0, 0) + 1111
                        ) as Class<*>
                        method = holder.getMethod(
                            byteDecode(3, (-1).toShort(), byteTable!![1].toShort()),
                            Any::class.java
                        )
                        cache.put(793057651, method)
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The key char chosen by position is scaled; for example, a key char with code 2
                // gives 65436.
                val product = keyCopy[state.index % 4].code * 32718
                val tableChar = tableCopy[firstIndex]
                // Called only for its effect on the state, whose current field is read after the
                // transform.
                try {
                    var method = cache.get(-127784154)
                    if (method == null) {
                        val intType = Int::class.javaPrimitiveType
                        method = (ReflectionCache.loadClass(
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 17,
                            (34565 - TextUtils.getOffsetBefore("", 0)).toChar(),
                            View.combineMeasuredStates(0, 0) + 67
                        ) as Class<*>).getMethod("", Any::class.java, intType, intType)
                        cache.put(-127784154, method)
                    }
                    (method as Method).invoke(null, state, product, tableChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val secondProduct = keyCopy[secondIndex].code * 32718
                val secondTableChar = tableCopy[firstIndex]
                val transformed = try {
                    var method = cache.get(1811629050)
                    if (method == null) {
                        val length = PointF.length(0.0f, 0.0f)
                        val holder = ReflectionCache.loadClass(
                            View.MeasureSpec.getMode(0) + 19,
                            (java.lang.Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)) + 1).toChar(),
                            750 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
                        ) as Class<*>
                        val offset = byteTable!![1]
                        val intType = Int::class.javaPrimitiveType
                        method = holder.getMethod(
                            byteDecode((byteOffset or 0x14).toByte(), (offset - 1).toByte().toShort(), offset.toShort()),
                            intType,
                            intType
                        )
                        cache.put(1811629050, method)
                    }
                    (method as Method).invoke(null, secondProduct, secondTableChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Writing back into the table and key makes each output char depend on every
                // earlier step, so the chars cannot be decoded out of order.
                tableCopy[secondIndex] = transformed
                val current = state.current
                keyCopy[secondIndex] = current
                val position = state.index
                // Each key is xored with this mask and then narrowed with toInt, and the final
                // toChar keeps only the low 16 bits of the combined value.
                val mask = 0xe421449f46576658UL.toLong()
                result[position] = (current.code.toLong() xor dataChars[position].code.toLong() xor
                    (xorLongKey xor mask) xor
                    (xorIntKey.toLong() xor mask).toInt().toLong() xor
                    (xorCharKey.code.toLong() xor mask).toInt().toChar().code.toLong()).toInt().toChar()
                // Advanced here explicitly, which is what ends the loop after data.length chars.
                state.index = position + 1
            }

            return String(result)
        }

        // Decodes an obfuscated string literal from the shared character table.
        private fun decryptMessage(start: Int, length: Int, seed: Char): String {
            // Decoding takes two passes: the first computes one long per char, the second narrows
            // those longs into chars.
            val state = DecodeState()
            val values = LongArray(length)
            state.index = 0

            while (state.index < length) {
                val position = state.index
                // Reads from the shared table, so start must be non-negative and start + length
                // within bounds, or the access throws.
                val source = charTable[start + position]
                val cache = ReflectionCache.methodCache
                // Widens the source char code to a long through a reflectively resolved helper,
                // cached after first use.
                val widened = try {
                    var method = cache.get(2125236548)
                    if (method == null) {
                        val holder = ReflectionCache.loadClass(
                            17 - java.lang.Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)),
                            (TextUtils.indexOf("", "") + 27884).toChar(),
                            TextUtils.indexOf("", '0', 0) + 547
                        ) as Class<*>
                        val offset = byteTable!![1]
                        method = holder.getMethod(
                            byteDecode((byteOffset ushr 1).toByte(), (offset - 1).toByte().toShort(), offset.toShort()),
                            Int::class.javaPrimitiveType
                        )
                        cache.put(2125236548, method)
                    }
                    (method as Method).invoke(null, source.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Mixes the widened value with its position, xorLongKey2 and the seed, so the same
                // source char decodes differently at different positions.
                val mixed = try {
                    var method = cache.get(-2117570209)
                    if (method == null) {
                        val holder = ReflectionCache.loadClass(
                            (ViewConfiguration.getDoubleTapTimeout() shr 16) + 20,
                            ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                            ExpandableListView.getPackedPositionChild(0L) + 1210
                        ) as Class<*>
                        val offset = byteTable!![1]
                        val longType = Long::class.javaPrimitiveType
                        method = holder.getMethod(
                            byteDecode(18, (offset - 1).toByte().toShort(), offset.toShort()),
                            longType,
                            longType,
                            longType,
                            Int::class.javaPrimitiveType
                        )
                        cache.put(-2117570209, method)
                    }
                    (method as Method).invoke(null, widened, state.index.toLong(), xorLongKey2, seed.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                values[position] = mixed
                // The loop body never increments state.index itself, so the loop ends only because
                // this call advances the state.
                try {
                    var method = cache.get(-349473206)
                    if (method == null) {
                        val holder = ReflectionCache.loadClass(
                            View.MeasureSpec.getMode(0) + 19,
                            (java.lang.Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)) + 1).toChar(),
                            View.MeasureSpec.getSize(0) + 713
                        ) as Class<*>
                        val offset = byteTable!![1]
                        method = holder.getMethod(
                            byteDecode(9, (offset - 1).toByte().toShort(), offset.toShort()),
                            Any::class.java,
                            Any::class.java
                        )
                        cache.put(-349473206, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // state.index is reset so the second pass walks the values from the start.
            val chars = CharArray(length)
            state.index = 0

            while (state.index < length) {
                val position = state.index
                // Only the low 16 bits survive; for example, 0x10041 becomes 'A'.
                chars[position] = values[position].toInt().toChar()
                try {
                    val cache = ReflectionCache.methodCache
                    // Uses the same cache id as the first pass, so the stepping method resolved
                    // there is reused.
                    var method = cache.get(-349473206)
                    if (method == null) {
                        val holder = ReflectionCache.loadClass(
                            19 - KeyEvent.getDeadChar(0, 0),
                            java.lang.Long.signum(ExpandableListView.getPackedPositionForGroup(0)).toChar(),
                            TextUtils.lastIndexOf("", '0', 0, 0) + 714
                        ) as Class<*>
                        val offset = byteTable!![1]
                        method = holder.getMethod(
                            byteDecode(9, (offset - 1).toByte().toShort(), offset.toShort()),
                            Any::class.java,
                            Any::class.java
                        )
                        cache.put(-349473206, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // The result has exactly length chars, one per computed value.
            return String(chars)
        }

        // Builds a member name from the byte table; each byte becomes one char with a zero high byte.
        private fun byteDecode(first: Byte, second: Short, third: Short): String {
            // The first output byte is 120 - first; each later byte adds the next table byte to a
            // running sum, wrapping to 8 bits when stored.
            var value = 120 - first
            // The table is read from offset second + 5 onward, because index is incremented before
            // each read.
            var index = second + 4
            val table = byteTable
            // The name has third * 3 + 1 chars; for example, third 1 gives four chars.
            val last = third * 3
            val bytes = ByteArray(last + 1)
            var position = 0
            // With no table, the start value is shifted by last instead.
            if (table == null) {
                value = last + value
            }

            while (true) {
                bytes[position] = value.toByte()
                ++index
                // Returning when position reaches last makes the output exactly last + 1 bytes
                // long.
                if (position == last) {
                    // Masking with 0xff maps negative bytes to chars 128 to 255; for example, byte
                    // -1 becomes char 255.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }

                ++position
                value += table!![index]
            }
        }

        /**
         * Callers derive start values from it: byteOffset or 0x14 is 54, and byteOffset ushr 1 is
         * 17.
         */
        private val byteOffset: Int = 34
        /**
         * Read with a non-null assertion wherever a helper method is resolved, so a null table
         * makes those lookups throw NullPointerException.
         */
        private val byteTable: ByteArray? = byteArrayOf()
    }
}
