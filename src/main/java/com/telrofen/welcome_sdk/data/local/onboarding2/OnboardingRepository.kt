/*
 * Reads and writes onboarding records in DelayedOnboardingDatabase through its DAOs and returns
 * RxJava chains built from them. syncOnboarding inserts a blank selfie scan and links it to a
 * module name and an onboarding id through a new FlowModule. saveOnboarding walks from an
 * onboarding id to a module id to a scan and updates that scan. upsertSession stores a
 * FaceScanRecord derived from a FaceResponse and then flags the scan with the same id. The
 * companion's private helpers rebuild the status strings upsertSession stores, resolving the
 * methods they call by reflection and caching them in MethodCache.
 */
package com.telrofen.welcome_sdk.data.local.onboarding2

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.room.Transaction
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModule
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.OnboardingConstants
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face.FaceScanRecord
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face.SelfieScan2
import com.telrofen.welcome_sdk.data.remote.beans.CaptureMode
import com.telrofen.welcome_sdk.data.remote.beans.FaceResponse
import com.strings.decoder.CharCursor
import com.strings.decoder.DecodeBuffer
import com.strings.decoder.reflect.MethodCache
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Single
import java.lang.reflect.Method

/**
 * database is internal so ReplaceEntityFunction can reach the selfie-scan DAO through the
 * repository.
 */
class OnboardingRepository(internal val database: DelayedOnboardingDatabase) {

    fun findById(id: Long): Maybe<SelfieScan2> {
        return database.getSelfieScanDao().findById(id)
    }

    @Transaction
    fun syncOnboarding(id: Long, flags: Int): Completable {
        val zipper: (Long?, String?, Long?) -> Triple<Long?, String?, Long?> = TripleFactoryFunction
        // Single.zip emits once all three sources succeed; an error from any of them, including
        // lookupSingle finding no key, fails the Completable and no FlowModule is inserted, though
        // the blank scan insert is a source of its own and may already have run. A null in any
        // slot of the triple throws at the !! below.
        return Single.zip(
            database.getSelfieScanDao().insert(
                SelfieScan2(0L, null, null, CaptureMode.AUTO, false, false)
            ),
            lookupSingle(OnboardingConstants.moduleName()),
            database.getDelayedOnboardingDao().lookupId(id),
            zipper
        ).flatMapCompletable { (scanId, name, firstSyncedAt) ->
            persist(
                FlowModule(
                    0L,
                    firstSyncedAt!!,
                    name!!,
                    scanId!!,
                    flags
                )
            )
        }
    }

    /**
     * Only syncOnboarding calls this, to store the module it has just assembled.
     */
    private fun persist(module: FlowModule): Completable {
        return database.getFlowModulesDao().insert(module)
    }

    @Transaction
    fun saveOnboarding(
        id: Long,
        flowClientId: String,
        answers: Map<String, Float>?
    ): Completable {
        val lookupModule: (Long) -> MaybeSource<out Long> = EntityTimeLookupFunction(database)
        val lookupScan: (Long) -> MaybeSource<out SelfieScan2> = EntityLookupFunction(database)
        val save: (SelfieScan2) -> CompletableSource = SaveOnboardingFunction(database, flowClientId, answers)

        // lookupId yields a Single, and the later steps are Maybes, so an empty module or scan
        // lookup skips the remaining steps and the Completable finishes without updating anything.
        return database.getDelayedOnboardingDao()
            .lookupId(id)
            .flatMapMaybe(lookupModule)
            .flatMap(lookupScan)
            .flatMapCompletable(save)
    }

    @Transaction
    fun upsertSession(result: FaceResponse, sessionId: Long): Completable {
        // The comparison is strict: a score of exactly 0.5 gives false, and 0.51 gives true.
        val proctorMode = result.livenessScore() > 0.5
        // Only two status strings are possible, chosen by hasErrorCode; intern() returns the
        // pooled instance of the decoded text.
        val status = if (result.hasErrorCode()) {
            decodeTable("", null, null, 127 - View.MeasureSpec.makeMeasureSpec(0, 0))
        } else {
            decodeTable("", null, null, -16777089 - Color.rgb(0, 0, 0))
        }.intern()
        // The first matching case wins, so order decides the stored value: a response that has
        // failed liveness and also has an error code gets the liveness string, not the code. If no
        // case matches, the value stays null.
        val proctorVideoChecksum = when {
            // This case applies only when the configured brightness threshold is positive and the
            // first dispatch check returns false.
            IncodeWelcome.getInstance().internalConfig.brightnessThreshold > 0.0f &&
                !(FaceResponse.dispatch(
                    arrayOf<Any?>(result), 296631548, -296631548, System.identityHashCode(result)
                ) as Boolean) ->
                decodeTable("", null, null, (Process.myPid() shr 22) + 127).intern()
            result.isLivenessFailed() ->
                decodeStream("", AudioTrack.getMaxVolume().compareTo(0.0f)).intern()
            FaceResponse.dispatch(
                arrayOf<Any?>(result), -101994608, 101994609, System.identityHashCode(result)
            ) as Boolean ->
                decodeStream("", SystemClock.elapsedRealtimeNanos().compareTo(0L)).intern()
            result.isFaceMismatch() ->
                decodeTable("", null, null, SystemClock.uptimeMillis().compareTo(0L) + 126).intern()
            result.isLowQuality() ->
                decodeStream("", TextUtils.getCapsMode("", 0, 0) + 1).intern()
            // Reached only when none of the earlier checks matched, so the numeric code is stored
            // as text just for errors left unclassified by them.
            result.hasErrorCode() -> result.errorCode().toString()
            else -> null
        }

        val scanRecord = FaceScanRecord(
            sessionId,
            proctorMode,
            status,
            proctorVideoChecksum
        )

        // The scan lookup starts only after the record insert succeeds. If no scan has the same id
        // as sessionId, the Maybe is empty and the Completable completes with no update.
        return database.getSessionConfigDao()
            .insert(scanRecord)
            .flatMapCompletable {
                // ReplaceEntityFunction receives this repository rather than the database and
                // reads database through it.
                val replace: (SelfieScan2) -> CompletableSource = ReplaceEntityFunction(this)
                database.getSelfieScanDao()
                    .findById(sessionId)
                    .flatMapCompletable(replace)
            }
    }

    /**
     * toSingle turns an empty lookup into a NoSuchElementException error, which makes the zip in
     * syncOnboarding fail.
     */
    private fun lookupSingle(flowClientId: String): Single<String> {
        return database.getFlowConfigDao().findByKey(flowClientId).toSingle()
    }

    companion object {

        private val nameBytes: ByteArray? = byteArrayOf()
        private val charTable: CharArray? = charArrayOf()
        /**
         * decodeTable passes this through a reflectively resolved method to obtain the key that it
         * subtracts from every table character.
         */
        private val tableKey = -1918702777
        private val useChars = true
        /**
         * Because useBytes is true, decodeTable takes its byte path; the char and int-code paths
         * run only when useBytes is false.
         */
        private val useBytes = true
        /**
         * decodeStream XORs this with a fixed constant to seed CharCursor.unpack, and also passes
         * it unchanged to each per-character call.
         */
        private val streamKey = -1731889856567855848L

        // Rethrows the cause of a failed reflective call, if there is one.
        private inline fun <T> reflective(block: () -> T): T {
            // Method.invoke wraps a thrown exception in InvocationTargetException, so unwrapping
            // it lets callers see the exception the target actually threw; a throwable that has no
            // cause is rethrown unchanged.
            try {
                return block()
            } catch (thrown: Throwable) {
                throw thrown.cause ?: thrown
            }
        }

        /**
         * resolve runs only when the shared MethodCache.methods slot for key is null, so a given
         * key's class loading and getMethod normally happen once and later calls reuse the stored
         * Method.
         */
        private inline fun cachedMethod(key: Int, resolve: () -> Method): Method {
            val methods = MethodCache.methods
            var method = methods[key]
            if (method == null) {
                method = resolve()
                methods[key] = method
            }
            return method as Method
        }

        // Decodes an obfuscated literal through the character table.
        private fun decodeTable(bytesSource: String?, codes: IntArray?, charsSource: String?, offset: Int): String {
            val chars = charsSource?.toCharArray()
            val bytes = if (bytesSource != null) (bytesSource as java.lang.String).getBytes("") else null
            val buffer = DecodeBuffer()
            var table = charTable
            val intType = Int::class.javaPrimitiveType
            // When a char table is present, each entry is mapped through a static int method and
            // the mapped copy replaces table for this call only; charTable itself is never
            // modified.
            if (table != null) {
                val decoded = CharArray(table.size)
                for (index in table.indices) {
                    val code = table[index]
                    decoded[index] = reflective {
                        val method = cachedMethod(-2117190757) {
                            val owner = MethodCache.loadClass(
                                19 - CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0),
                                (SystemClock.currentThreadTimeMillis().compareTo(-1L) - 1).toChar(),
                                434 - MotionEvent.axisFromString("")
                            ) as Class<*>
                            owner.getMethod(decodeName(0, 0x36, 0), intType)
                        }
                        method.invoke(null, code.code) as Char
                    }
                }
                table = decoded
            }
            val key = reflective {
                val method = cachedMethod(1128506686) {
                    val owner = MethodCache.loadClass(
                        TextUtils.getTrimmedLength("") + 19,
                        (TextUtils.getCapsMode("", 0, 0) + 44892).toChar(),
                        ImageFormat.getBitsPerPixel(0) + 170
                    ) as Class<*>
                    owner.getMethod(decodeName(0, 0x39, 0), intType)
                }
                method.invoke(null, tableKey) as Int
            }
            // Each path reads its input back to front and decodes one char per slot: it looks up
            // the table at a position shifted by offset and then subtracts key.
            if (!useBytes) {
                if (useChars) {
                    buffer.length = chars!!.size
                    val result = CharArray(buffer.length)
                    buffer.index = 0
                    while (true) {
                        val index = buffer.index
                        val length = buffer.length
                        if (index >= length) {
                            return String(result)
                        }
                        // Output slot i takes input slot length-1-i; with three chars, for
                        // example, result[0] comes from chars[2] and result[2] from chars[0].
                        result[index] = (table!![chars[length - 1 - index].code - offset].code - key).toChar()
                        // Nothing else in this loop moves buffer.index, so the loop ends only if
                        // this reflective call on buffer advances it.
                        reflective {
                            val method = cachedMethod(-1135964978) {
                                val owner = MethodCache.loadClass(
                                    (ViewConfiguration.getScrollBarSize() shr 8) + 20,
                                    (View.combineMeasuredStates(0, 0) + 40197).toChar(),
                                    912 - ImageFormat.getBitsPerPixel(0)
                                ) as Class<*>
                                owner.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                            }
                            method.invoke(null, buffer, buffer)
                        }
                    }
                }
                // This path advances buffer.index itself and does not go through a reflective
                // call.
                buffer.length = codes!!.size
                val result = CharArray(buffer.length)
                buffer.index = 0
                while (true) {
                    val index = buffer.index
                    val length = buffer.length
                    if (index >= length) {
                        break
                    }
                    result[index] = (table!![codes[length - 1 - index] - offset].code - key).toChar()
                    buffer.index = index + 1
                }
                return String(result)
            }
            // On this path offset is added rather than subtracted. Kotlin bytes are signed, so a
            // byte above 127 arrives as a negative index term.
            buffer.length = bytes!!.size
            val result = CharArray(buffer.length)
            buffer.index = 0
            while (true) {
                val index = buffer.index
                val length = buffer.length
                if (index >= length) {
                    return String(result)
                }
                result[index] = (table!![bytes[length - 1 - index] + offset].code - key).toChar()
                // The same reflective advance as on the char path; without it, index would never
                // reach length.
                reflective {
                    val method = cachedMethod(-1135964978) {
                        val owner = MethodCache.loadClass(
                            20 - TextUtils.getTrimmedLength(""),
                            (40197 - KeyEvent.normalizeMetaState(0)).toChar(),
                            View.resolveSize(0, 0) + 913
                        ) as Class<*>
                        owner.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                    }
                    method.invoke(null, buffer, buffer)
                }
            }
        }

        // Decodes an obfuscated literal from a keyed character stream.
        private fun decodeStream(source: String?, offset: Int): String {
            // The first four decoded chars act as a repeating mask. Each later char is XORed with
            // decoded[position % 4], for example position 5 with decoded[1]. The result is then
            // passed, along with its zero-based index past the mask and streamKey, to a reflective
            // method whose returned char overwrites that slot in place.
            val chars = source?.toCharArray()
            val cursor = CharCursor()
            val decoded = CharCursor.unpack(streamKey xor 0xd21631b666bd947dUL.toLong(), chars, offset)
            cursor.position = 4
            while (true) {
                val position = cursor.position
                if (position >= decoded.size) {
                    break
                }
                val index = position - 4
                cursor.offset = index
                val mixed = (decoded[position].code xor decoded[position % 4].code).toLong()
                val indexValue = index.toLong()
                val keyValue = streamKey
                decoded[position] = reflective {
                    val method = cachedMethod(1366391711) {
                        val owner = MethodCache.loadClass(
                            17 - ImageFormat.getBitsPerPixel(0),
                            (SystemClock.uptimeMillis().compareTo(0L) - 1).toChar(),
                            563 - TextUtils.lastIndexOf("", '0', 0, 0)
                        ) as Class<*>
                        val longType = Long::class.javaPrimitiveType
                        owner.getMethod(decodeName(0, 0x17, 0), longType, longType, longType)
                    }
                    method.invoke(null, mixed, indexValue, keyValue) as Char
                }
                // position is re-read from cursor on each pass, so advancing past the current char
                // is left to this call.
                reflective {
                    val method = cachedMethod(1620781711) {
                        val owner = MethodCache.loadClass(
                            TextUtils.indexOf("", "", 0) + 19,
                            (44892 - Color.green(0)).toChar(),
                            Color.rgb(0, 0, 0) + 16777385
                        ) as Class<*>
                        owner.getMethod(decodeName(0, 0x11, 0), Any::class.java, Any::class.java)
                    }
                    method.invoke(null, cursor, cursor)
                }
            }
            // Drops the four mask chars and keeps only the decoded text.
            return String(decoded, 4, decoded.size - 4)
        }

        // Builds a reflective method name from the name bytes.
        private fun decodeName(offsetSeed: Int, valueSeed: Int, lengthSeed: Int): String {
            // result holds 1 - 2*lengthSeed bytes. The first byte is 122 - valueSeed, and each
            // later byte subtracts the next nameBytes entry from the one before it, reading from
            // index offsetSeed*4+4 onward.
            var value = 122 - valueSeed
            var index = offsetSeed * 4 + 4
            val source = nameBytes
            val doubled = lengthSeed * 2
            val result = ByteArray(1 - doubled)
            val last = 0 - doubled
            var step: Int
            var position: Int
            if (source == null) {
                step = last
                position = 0
            } else {
                result[0] = value.toByte()
                position = 1
                // When lengthSeed is 0, last is 0 and the name is that single byte, so nameBytes
                // is never indexed.
                if (last == 0) {
                    return String(result, Charsets.ISO_8859_1)
                }
                step = source[index].toInt()
            }
            while (true) {
                value -= step
                index++
                val current = position
                result[current] = value.toByte()
                position = current + 1
                if (current == last) {
                    break
                }
                step = source!![index].toInt()
            }
            // Each byte maps onto the char with the same low eight bits.
            return String(result, Charsets.ISO_8859_1)
        }
    }
}
