/*
 * Keeps the progress of an ID-scan onboarding step in a Room database and exposes each operation
 * as an RxJava Maybe, Single or Completable. insert creates a scan record and links it to its
 * onboarding through a FlowModule row. updateValidation and setIdType walk from the onboarding id
 * to the flow module id, then to the scan record, and write back a changed copy. saveScan inserts
 * a result row and only then marks the record as saved. The result row gets its failure type from
 * resolveRemoteType and its status text from the top-level decoding helpers, which look up their
 * methods by reflection and cache them in the shared ClassResolver.methodCache.
 */
package com.telrofen.welcome_sdk.data.local.onboarding_cache

import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.room.Transaction
import com.guard.runtime.CharDecodeState
import com.guard.runtime.SeriesState
import com.guard.runtime.reflect.ClassResolver
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModule
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.OnboardingConstants
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.entity2.DelayedOnboardingRecord
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.entity2.IdScanResultRecord
import com.telrofen.welcome_sdk.data.remote.beans.CaptureMode
import com.telrofen.welcome_sdk.data.remote.beans.IdScanResponse
import com.telrofen.welcome_sdk.data.remote.errors.DistortionException
import com.telrofen.welcome_sdk.data.remote.errors.GlareException
import com.telrofen.welcome_sdk.data.remote.errors.IssueNameMatchException
import com.telrofen.welcome_sdk.data.remote.errors.LowSharpnessException
import com.telrofen.welcome_sdk.data.remote.errors.MessageException
import com.telrofen.welcome_sdk.data.remote.errors.NotClassifiedException
import com.telrofen.welcome_sdk.data.remote.errors.UnreadableException
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationPhase
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.lang.reflect.Method
import kotlin.reflect.KClass

/**
 * Every read and write goes through the DAOs of the given database. The database property is
 * internal so that PhaseValidationMapper can reach the scan DAO.
 */
class DelayedOnboardingRepository(internal val database: DelayedOnboardingDatabase) {
    /**
     * Simple name of the failure type that fits the scan response, or null when none fits.
     */
    private fun resolveRemoteType(response: IdScanResponse): String? {
        // The run block yields the first failure class that matches. An unclassified response
        // whose issue name equals the decoded text returns IssueNameMatchException early, before
        // the when block would report NotClassifiedException.
        val type: KClass<*>? = run {
            if (!response.isClassified && response.issueName != null) {
                val issueName = response.issueName
                val complexValue = TypedValue.complexToFloat(0)
                // TypedValue.complexToFloat(0) is 0f, so the sign term is 0 and the seed works out
                // to 22751.
                val seed = (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1) + 22751
                val decoded = arrayOfNulls<Any>(1)
                // decodeSeries writes its result into decoded[0], which is then cast to String and
                // compared with the issue name, ignoring case.
                decodeSeries("", seed, decoded)
                if (issueName.equals((decoded[0] as String).intern(), ignoreCase = true)) {
                    return@run IssueNameMatchException::class
                }
            }
            when {
                !response.isClassified -> NotClassifiedException::class
                response.sharpness < 20 -> LowSharpnessException::class
                response.glare < 20 -> GlareException::class
                response.distortionRatio > 1.0 -> DistortionException::class
                !response.isReadable -> UnreadableException::class
                response.error is MessageException -> MessageException::class
                else -> null
            }
        }
        // Returns null when no failure matched. buildScanResult then stores a null failure type.
        return type?.simpleName
    }

    /**
     * The Maybe completes empty when no scan record has this id.
     */
    fun findById(id: Long): Maybe<DelayedOnboardingRecord> {
        return database.getIdScanDao().findById(id)
    }

    @Transaction
    fun insert(stepId: Long, step: IdScan.ScanStep?, moduleIndex: Int): Completable {
        // The new record starts with no results, the step name if one is given, AUTO capture mode,
        // and all three flags false. The Single emitted by the DAO insert becomes the first value
        // of the zip and is used as the FlowModule's record reference.
        val countryInsert = database.getIdScanDao().insert(
            DelayedOnboardingRecord(
                0L,
                null,
                null,
                null,
                false,
                step?.name,
                CaptureMode.AUTO,
                false,
                false
            )
        )
        // Through toSingle, an unknown module type name makes the whole insert fail with
        // NoSuchElementException instead of completing.
        val nationalId = loadTypeByName(OnboardingConstants.ID_SCAN.moduleName)
        val flowStep = database.getOnboardingDao().findOnboardingId(stepId)
        // zip waits for all three Singles, and TripleFactory packs them in the order record id,
        // module type, onboarding id, which the destructuring below relies on. If any of the three
        // fails, no FlowModule row is written.
        return Single.zip(countryInsert, nationalId, flowStep, TripleFactory)
            .flatMapCompletable { (recordId, moduleType, onboardingId) ->
                insertRecord(
                    FlowModule(
                        0L,
                        onboardingId,
                        moduleType,
                        recordId,
                        moduleIndex
                    )
                )
            }
    }

    @Transaction
    fun updateValidation(
        stepId: Long,
        result: String?,
        idType: String,
        captureDocumentSkipped: Boolean,
        phase: ValidationPhase
    ): Completable {
        // If the flow module or the scan record is missing, the Maybe is empty and
        // flatMapCompletable completes without updating anything. PhaseValidationMapper decides
        // which result field the phase writes.
        return database.getOnboardingDao().findOnboardingId(stepId)
            .flatMapMaybe { id -> database.getFlowModulesDao().findModuleId(id, OnboardingConstants.ID_SCAN.moduleName) }
            .flatMap { moduleId -> database.getIdScanDao().findById(moduleId) }
            .flatMapCompletable(PhaseValidationMapper(phase, this, result, idType, captureDocumentSkipped))
    }

    fun setIdType(stepId: Long, idType: IdScan.IdType): Completable {
        // Uses the same lookup chain as updateValidation, built from small function classes. The
        // last step stores idType.name on the record, and an empty lookup completes with no write.
        return database.getOnboardingDao().findOnboardingId(stepId)
            .flatMapMaybe(IdLookupFunction(database))
            .flatMap(EntryLookupFunction(database))
            .flatMapCompletable(IdTypeCompletionFunction(database, idType))
    }

    @Transaction
    fun saveScan(response: IdScanResponse, flowModuleId: Long, step: IdScan.ScanStep): Completable {
        // defer builds the result insert only on subscription. andThen subscribes to the record
        // lookup only after that insert completes, so resultSaved is set only once the result row
        // exists.
        val entityCompletable = Completable.defer { buildEntityCompletable(flowModuleId, step, response) }
        // The scan record is looked up by flowModuleId. If it is not found, the Completable
        // finishes without setting resultSaved.
        val entryMaybe = database.getIdScanDao().findById(flowModuleId)
        return entityCompletable.andThen(
            entryMaybe.flatMapCompletable { record ->
                database.getIdScanDao().update(record.copy(resultSaved = true))
            }
        )
    }

    private fun insertRecord(module: FlowModule): Completable {
        return database.getFlowModulesDao().insert(module)
    }

    private fun buildEntityCompletable(flowModuleId: Long, step: IdScan.ScanStep, response: IdScanResponse): Completable {
        // ignoreElement drops the id that the insert emits, so callers only learn whether it
        // succeeded.
        return database.getIdScanResultDao().insert(buildScanResult(flowModuleId, step, response)).ignoreElement()
    }

    private fun buildScanResult(flowModuleId: Long, step: IdScan.ScanStep, response: IdScanResponse): IdScanResultRecord {
        val failureType = resolveRemoteType(response)
        val stepName = step.name
        val classified = response.isClassified
        val readable = response.isReadable
        // Missing document type, issue type and country code are stored as empty strings instead
        // of null.
        val documentType = response.documentType ?: ""
        val issueType = response.issueType ?: ""
        val year = response.year
        val countryCode = response.countryCode ?: ""
        val decoded = arrayOfNulls<Any>(1)
        // Both branches compute a phase of 127, because View.resolveSize(0, 0) and
        // TextUtils.getTrimmedLength("") are both 0. The decoded status text lands in decoded[0].
        if (failureType != null && failureType.length != 0) {
            decryptString("", null, null, View.resolveSize(0, 0) + 127, decoded)
        } else {
            decryptString("", null, null, 127 - TextUtils.getTrimmedLength(""), decoded)
        }
        val status = (decoded[0] as String).intern()
        val issueName = response.issueName ?: ""
        // The arguments are positional, so their order must match IdScanResultRecord's
        // constructor, with failureType placed just before issueName.
        return IdScanResultRecord(
            flowModuleId,
            stepName,
            classified,
            readable,
            documentType,
            issueType,
            year,
            countryCode,
            status,
            failureType,
            issueName
        )
    }

    private fun loadTypeByName(moduleTypeName: String): Single<String> {
        // toSingle turns an empty lookup into a NoSuchElementException error.
        return database.getModuleTypesDao().findByName(moduleTypeName).toSingle()
    }
}

/**
 * decryptString indexes into this table using each input value shifted by the phase. When the
 * table is not null, each entry is first mapped through a reflected method.
 */
private val charTable: CharArray? = charArrayOf()

/**
 * Passed through a reflected int method to get the offset that is subtracted from every output
 * char.
 */
private val charKey = -1918702661

/**
 * The flags pick the input source. useByteInput is tested first, so the char path runs only when
 * it is false, and the deviceKeys path only when both are false.
 */
private val useCharInput = true

private val useByteInput = true

/**
 * XORed with a fixed mask and applied to every element produced in decodeSeries.
 */
private val seriesKey = -7524599868567620740L

/**
 * Step table read by decodeMethodName, one byte per output character after the first.
 */
private val methodNameBytes: ByteArray? = byteArrayOf()

/**
 * Decodes an obfuscated string into quadRet[0].
 */
private fun decryptString(so: String?, deviceKeys: IntArray?, thisValue: String?, phase: Int, quadRet: Array<Any?>) {
    val chars = thisValue?.toCharArray()
    val bytes = if (so != null) (so as java.lang.String).getBytes("") else null
    // state holds the loop index and length. In the byte and char loops, this code never
    // increments state.index, so those loops end only if the reflected call that receives state
    // moves it forward.
    val state = CharDecodeState()
    var table = charTable
    if (table != null) {
        val decoded = CharArray(table.size)
        for (index in table.indices) {
            decoded[index] = try {
                val cache = ClassResolver.methodCache
                // Each reflected method is cached under a fixed key in the shared methodCache, so
                // the class resolution and getMethod lookup happen only on the first call.
                var method = cache[-2117190757]
                if (method == null) {
                    method = (ClassResolver.resolveClass(
                        19 - (Process.myPid() shr 22),
                        (-1 - Process.getGidForName("")).toChar(),
                        435 - ExpandableListView.getPackedPositionGroup(0L)
                    ) as Class<*>).getMethod(decodeMethodName(3, 0, 0), Int::class.javaPrimitiveType)
                    cache[-2117190757] = method
                }
                (method as Method).invoke(null, table[index].code) as Char
            } catch (e: Throwable) {
                // Rethrows the cause, so a failure inside the invoked method reaches the caller as
                // its own exception rather than wrapped in InvocationTargetException.
                throw e.cause ?: e
            }
        }
        table = decoded
    }
    val key = charKey
    // The offset is computed once and used for every character.
    val offset = try {
        val cache = ClassResolver.methodCache
        var method = cache[1128506686]
        if (method == null) {
            method = (ClassResolver.resolveClass(
                ExpandableListView.getPackedPositionGroup(0L) + 19,
                (44892 - (Process.myTid() shr 22)).toChar(),
                169 - (ViewConfiguration.getPressedStateDuration() shr 16)
            ) as Class<*>).getMethod(decodeMethodName(0, 0, 0), Int::class.javaPrimitiveType)
            cache[1128506686] = method
        }
        (method as Method).invoke(null, key) as Int
    } catch (e: Throwable) {
        throw e.cause ?: e
    }
    if (useByteInput) {
        state.length = bytes!!.size
        val out = CharArray(state.length)
        state.index = 0
        while (state.index < state.length) {
            val index = state.index
            val last = state.length - 1
            // The input is read back to front. With length 3, out[0] comes from bytes[2] and
            // out[2] from bytes[0]. Each byte plus the phase selects a table char, and the offset
            // is subtracted from it.
            out[index] = (table!![bytes[last - index] + phase].code - offset).toChar()
            try {
                val cache = ClassResolver.methodCache
                var method = cache[-1135964978]
                if (method == null) {
                    method = (ClassResolver.resolveClass(
                        19 - Process.getGidForName(""),
                        (40197 - TextUtils.getOffsetAfter("", 0)).toChar(),
                        913 - View.getDefaultSize(0, 0)
                    ) as Class<*>).getMethod(decodeMethodName(57, 0, 0), Any::class.java, Any::class.java)
                    cache[-1135964978] = method
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        quadRet[0] = String(out)
        return
    }
    if (useCharInput) {
        state.length = chars!!.size
        val out = CharArray(state.length)
        state.index = 0
        while (state.index < state.length) {
            val index = state.index
            val last = state.length - 1
            // Same reversal as the byte path, but the phase is subtracted from the char code
            // instead of added.
            out[index] = (table!![chars[last - index].code - phase].code - offset).toChar()
            try {
                val cache = ClassResolver.methodCache
                var method = cache[-1135964978]
                if (method == null) {
                    method = (ClassResolver.resolveClass(
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 20,
                        (TextUtils.indexOf("", "", 0) + 40197).toChar(),
                        913 - (ViewConfiguration.getEdgeSlop() shr 16)
                    ) as Class<*>).getMethod(decodeMethodName(57, 0, 0), Any::class.java, Any::class.java)
                    cache[-1135964978] = method
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        quadRet[0] = String(out)
        return
    }
    // This last path advances the index itself instead of calling a reflected method.
    state.length = deviceKeys!!.size
    val out = CharArray(state.length)
    state.index = 0
    while (state.index < state.length) {
        val index = state.index
        val last = state.length - 1
        // deviceKeys must be non-null here, or the !! throws.
        out[index] = (table!![deviceKeys[last - index] - phase].code - offset).toChar()
        state.index = index + 1
    }
    quadRet[0] = String(out)
}

/**
 * Decodes an obfuscated string into quadRet[0].
 */
private fun decodeSeries(value: String?, seed: Int, quadRet: Array<Any?>) {
    // value must be non-null, because the !! below throws otherwise. The seed is stored in
    // state.key before any element is computed.
    val chars = value?.toCharArray()
    val state = SeriesState()
    state.key = seed
    val length = chars!!.size
    val series = LongArray(length)
    state.index = 0
    while (state.index < chars.size) {
        val index = state.index
        // The first pass maps each char code, together with state, to a Long through a reflected
        // method. The second pass turns the collected values into chars.
        val element = try {
            val cache = ClassResolver.methodCache
            var method = cache[-1844831685]
            if (method == null) {
                val threadTime = SystemClock.currentThreadTimeMillis()
                val complexValue = TypedValue.complexToFloat(0)
                method = (ClassResolver.resolveClass(
                    20 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
                    (TextUtils.indexOf("", '0', 0, 0) + 1).toChar(),
                    638 - (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1)
                ) as Class<*>).getMethod(
                    decodeMethodName(43, 0, 0),
                    Int::class.javaPrimitiveType,
                    Any::class.java,
                    Any::class.java
                )
                cache[-1844831685] = method
            }
            (method as Method).invoke(null, chars[index].code, state, state) as Long
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // The fixed mask and seriesKey are combined first, and then the result is XORed into each
        // element.
        series[index] = element xor (seriesKey xor 0x98864539846d8770uL.toLong())
        try {
            val cache = ClassResolver.methodCache
            var method = cache[1887609901]
            if (method == null) {
                method = (ClassResolver.resolveClass(
                    15 - KeyEvent.getModifierMetaStateMask().toByte(),
                    ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 36655).toChar(),
                    34 - ((Process.getThreadPriority(0) + 20) shr 6)
                ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                cache[1887609901] = method
            }
            (method as Method).invoke(null, state, state)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
    val decoded = CharArray(length)
    // The index is reset so the second pass walks the series from the start. Like the first pass,
    // it advances only through the reflected call.
    state.index = 0
    while (state.index < chars.size) {
        val index = state.index
        // Only the low 16 bits survive, so an element whose low bits are 0x0041 becomes 'A'.
        decoded[index] = series[index].toInt().toChar()
        try {
            val cache = ClassResolver.methodCache
            var method = cache[1887609901]
            if (method == null) {
                method = (ClassResolver.resolveClass(
                    View.getDefaultSize(0, 0) + 16,
                    (View.getDefaultSize(0, 0) + 36655).toChar(),
                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 34
                ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                cache[1887609901] = method
            }
            (method as Method).invoke(null, state, state)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
    quadRet[0] = String(decoded)
}

/**
 * Builds the name of a reflectively looked-up method from the encoded byte table.
 */
private fun decodeMethodName(start: Int, count: Byte, offset: Int): String {
    // The first output byte is start + 65. Each later byte adds the next entry of methodNameBytes,
    // reading from offset * 2 + 4 onward. With count 1 and offset 0, four bytes come out, built
    // from entries 4, 5 and 6.
    var value = start + 65
    val source = methodNameBytes
    // The result has count * 3 + 1 characters. A count of 0 returns a single character without
    // reading the table.
    val last = count * 3
    var position = offset * 2 + 4
    val out = ByteArray(last + 1)
    var index: Int
    if (source == null) {
        var next = position
        index = 0
        next++
        value = position + last
        position = next
    } else {
        index = 0
    }
    while (true) {
        out[index] = value.toByte()
        if (index == last) {
            // each byte becomes a char with a zero high byte
            return String(CharArray(out.size) { (out[it].toInt() and 0xFF).toChar() })
        }
        index++
        val step = source!![position]
        position++
        value += step
    }
}
