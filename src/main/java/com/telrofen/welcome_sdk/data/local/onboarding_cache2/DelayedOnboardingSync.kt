/*
 * Keeps the local records of a delayed onboarding through the database's DAOs, with every
 * operation returned as an RxJava Single, Maybe or Completable. createUpload inserts an empty
 * DocumentUpload and an UploadTask that links it to the session's onboarding under the UploadStep
 * key. uploadFile later finds that upload again through the onboarding id and the same step key,
 * then fills in the captured file. saveScanResult stores the scan outcome for an upload id and
 * marks that upload as processed. The companion object builds the field-map keys at runtime: its
 * decoders call methods that are resolved by reflection and kept in Dispatcher.methodCache.
 */
package com.telrofen.welcome_sdk.data.local.onboarding_cache2

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.runtime.BlockState
import com.guard.runtime.StreamState
import com.guard.runtime.reflect.Dispatcher
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.UploadStep
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.UploadTask
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document.DocumentScanResult
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document.DocumentUpload
import com.telrofen.welcome_sdk.data.remote.beans.DocumentScanResponse
import com.telrofen.welcome_sdk.data.remote.beans.ResponseMedicalDoc
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData
import com.telrofen.welcome_sdk.data.remote.errors.UnsuccessfulScanException
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.functions.Function3
import java.io.File
import java.lang.reflect.Method

/**
 * Локальные записи отложенного онбординга: загрузки документов и результаты их сканирования.
 */
class DelayedOnboardingSync(
    val database: DelayedOnboardingDatabase
) {

    // ---- Создать пустую запись загрузки и привязать её к онбордингу ----
    fun createUpload(sessionId: Long, position: Int): Completable {
        // Inserts an upload whose id is 0L and whose other fields are null or false; the Long it
        // emits becomes the uploadId that the task row points to.
        val single = database.documentUploadDao().insertUpload(DocumentUpload(0L, null, null, null, false, false))
        // Resolves the stored step name for UploadStep.key(); if no step row matches, the empty
        // Maybe becomes a NoSuchElementException in findTypeByName.
        val single1 = findTypeByName(UploadStep.key())
        // Looks up the onboarding row for this session; its id becomes the task's owner.
        val single2 = database.onboardingDao().findOnboardingId(sessionId)
        // zip waits until all three Singles succeed, so if any one of them fails the whole
        // Completable fails and no task is written.
        val zipped = Single.zip(
            single,
            single1,
            single2,
            Function3<Long, String, Long, Triple<Long, String, Long>> { uploadId, stepName, onboardingId ->
                @Suppress("UNCHECKED_CAST")
                TripleFactory(uploadId, stepName, onboardingId) as Triple<Long, String, Long>
            }
        )
        // Runs only after all three values are available, and completes only when the task insert
        // completes.
        return zipped.flatMapCompletable { triple ->
            val (uploadId, stepName, onboardingId) = triple
            save(UploadTask(0L, onboardingId, stepName, uploadId, position))
        }
    }

    /**
     * A single-line wrapper, so createUpload has one place where tasks are written.
     */
    private fun save(record: UploadTask): Completable {
        return database.uploadTaskDao().insertTask(record)
    }

    // ---- Поставить файл в очередь загрузки ----
    fun uploadFile(sessionId: Long, file: File, documentType: DocumentType, uploadLabel: String): Completable {
        val db = database
        // Works only for a session on which createUpload already ran, because the upload is found
        // through the task stored under the same step key. If findUploadId or findById is empty,
        // the Maybe chain completes without updating anything.
        return db.onboardingDao().findOnboardingId(sessionId)
            .flatMapMaybe { onboardingId -> db.uploadTaskDao().findUploadId(onboardingId, UploadStep.key()) }
            .flatMap { uploadId -> db.documentUploadDao().findById(uploadId) }
            .flatMapCompletable { upload ->
                db.documentUploadDao().updateUpload(
                    upload.copy(
                        filePath = file.absolutePath,
                        documentType = documentType,
                        label = uploadLabel,
                        isCaptured = true
                    )
                )
            }
    }

    /**
     * A direct lookup by upload id that returns the DAO's Maybe without changes.
     */
    fun findUpload(id: Long): Maybe<DocumentUpload> {
        return database.documentUploadDao().findById(id)
    }

    // ---- Сохранить результат сканирования и отметить загрузку обработанной ----
    fun saveScanResult(id: Long, documentType: DocumentType?, result: DocumentScanResponse): Completable {
        val scanResult: DocumentScanResult
        if (result.payload != null) {
            // The !! matches the null check just above; the payload splits into a success status
            // and the raw scan data.
            val (success, scan) = result.payload!!
            var fields: Map<String, String?> = emptyMap()
            var extendedFields: Map<String, String> = emptyMap()
            val errorName: String?
            if (!success.isSuccess) {
                errorName = UnsuccessfulScanException::class.simpleName
            } else {
                // The cast below assumes the payload type matches documentType. A mismatch throws
                // ClassCastException while this method runs, before any Completable is returned.
                when (documentType) {
                    DocumentType.ADDRESS_STATEMENT -> {
                        val data = scan as ResponseOCRData
                        // Only ADDRESS_STATEMENT results carry extended fields; every other branch
                        // leaves extendedFields empty.
                        extendedFields = getExtraBlocks(data)
                        fields = decodeOcrFields(data)
                    }
                    DocumentType.MEDICAL_DOC -> fields = decodeMedicalDocFields(scan as ResponseMedicalDoc)
                    else -> fields = emptyMap()
                }
                errorName = ""
            }
            scanResult = DocumentScanResult(0L, id, success.isSuccess, documentType, fields, extendedFields, errorName)
        } else {
            // Without a payload only the upload id, the type and the error message are kept; a
            // missing error or message is stored as an empty string.
            scanResult = DocumentScanResult(id, documentType, result.error?.message ?: "")
        }
        // The result is inserted first and the upload is then read again and copied with
        // isProcessed = true. If the upload row is missing, the inner Maybe is empty and the
        // Completable completes without marking anything.
        return database.scanResultDao().insertResult(scanResult).flatMapCompletable { _ ->
            database.documentUploadDao().findById(id).flatMapCompletable { upload ->
                database.documentUploadDao().updateUpload(upload.copy(isProcessed = true))
            }
        }
    }

    /**
     * Turns the DAO's Maybe into a Single, so an unknown name becomes an error rather than an
     * empty result.
     */
    private fun findTypeByName(name: String): Single<String> {
        return database.stepDao().findStepName(name).toSingle()
    }

    /**
     * Holds the constants and decoders that produce the string keys of the field maps.
     */
    private companion object {
        private val nameBytes: ByteArray? = byteArrayOf()
        /**
         * XORed with streamSeed, and the result is what decodeStream passes to StreamState.expand.
         */
        private const val STREAM_MASK = -0x2de9ce4999426b83L
        /**
         * XORed with the code of a block key character, then narrowed to Int and Char, inside each
         * mixing step of decodeBlocks.
         */
        private const val BLOCK_MASK = -0x594e8843ef7d78eeL
        private val blockKeyC = '\u4ed4'
        private val blockKeyD = '\u09a2'
        private val blockKeyA = '\u4c1c'
        private val blockKeyB = '\u5b5a'
        private val streamSeed = -8967277752931822335L

        /**
         * Maps each medical-document field to a key. Each key is decoded from a length computed
         * from framework calls, and mapOf keeps the last value when two keys are equal.
         */
        private fun decodeMedicalDocFields(doc: ResponseMedicalDoc): Map<String, String?> {
            return mapOf(
                blockText(7 - View.getDefaultSize(0, 0)) to doc.rawData,
                streamText(ViewConfiguration.getLongPressTimeout() shr 16) to doc.member,
                streamText(ViewConfiguration.getKeyRepeatTimeout() shr 16) to doc.memberId,
                blockText(8 - TextUtils.getOffsetAfter("", 0)) to doc.provider,
                streamText(ViewConfiguration.getKeyRepeatTimeout() shr 16) to doc.copayEr,
                blockText(6 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)) to doc.copayOv,
                blockText(View.resolveSizeAndState(0, 0, 0) + 5) to doc.rxBin,
                streamText(1 - AudioTrack.getMaxVolume().let { if (it > 0f) 1 else if (it == 0f) 0 else -1 }) to doc.rxPcn
            )
        }

        /**
         * Maps the OCR fields, including both address groups, to keys decoded in the same way; the
         * date fields and notExtracted are stored through toString().
         */
        private fun decodeOcrFields(doc: ResponseOCRData): Map<String, String?> {
            return mapOf(
                streamText(Color.argb(0, 0, 0, 0)) to doc.birthDate,
                blockText(8 - ExpandableListView.getPackedPositionGroup(0L)) to doc.fullName,
                streamText(ViewConfiguration.getKeyRepeatDelay() shr 16) to doc.firstName,
                streamText(KeyEvent.getDeadChar(0, 0)) to doc.middleName,
                streamText(-16777216 - Color.rgb(0, 0, 0)) to doc.lastName,
                blockText(7 - (ViewConfiguration.getPressedStateDuration() shr 16)) to doc.address,
                blockText(6 - TextUtils.getCapsMode("", 0, 0)) to doc.gender,
                blockText((ViewConfiguration.getFadingEdgeLength() shr 16) + 16) to doc.registrationDate.toString(),
                blockText(9 - Color.argb(0, 0, 0, 0)) to doc.issueDate.toString(),
                blockText(14 - TypedValue.complexToFloat(0).let { if (it > 0f) 1 else if (it == 0f) 0 else -1 }) to doc.expirationDate.toString(),
                blockText(15 - SystemClock.currentThreadTimeMillis().compareTo(-1L)) to doc.claveDeElector,
                streamText(TextUtils.lastIndexOf("", '0', 0, 0) + 1) to doc.curp,
                blockText(Color.rgb(0, 0, 0) + 16777239) to doc.numeroEmisionCredencial,
                streamText(ViewConfiguration.getMinimumFlingVelocity() shr 16) to doc.cic,
                blockText((ViewConfiguration.getLongPressTimeout() shr 16) + 3) to doc.ocr,
                streamText(ViewConfiguration.getScrollFriction().let { if (it > 0f) 1 else if (it == 0f) 0 else -1 } - 1) to doc.notExtracted.toString(),
                streamText(ViewConfiguration.getJumpTapTimeout() shr 16) to doc.issuingCountry,
                streamText(KeyEvent.getMaxKeyCode() shr 16) to doc.addressFields.fullAddress,
                blockText(ViewConfiguration.getScrollFriction().let { if (it > 0f) 1 else if (it == 0f) 0 else -1 } + 5) to doc.addressFields.street,
                streamText(View.combineMeasuredStates(0, 0)) to doc.addressFields.zipCode,
                blockText(TextUtils.indexOf("", "", 0) + 4) to doc.addressFields.state,
                streamText(-1 - TextUtils.lastIndexOf("", '0', 0)) to doc.addressFields.city,
                blockText(Gravity.getAbsoluteGravity(0, 0) + 19) to doc.addressFieldsFromStatement.fullAddress,
                streamText(View.resolveSizeAndState(0, 0, 0)) to doc.addressFieldsFromStatement.street,
                streamText(Color.rgb(0, 0, 0) + 16777216) to doc.addressFieldsFromStatement.zipCode,
                streamText(1 - Process.getElapsedCpuTime().compareTo(0L)) to doc.addressFieldsFromStatement.state,
                blockText(View.MeasureSpec.getSize(0) + 18) to doc.addressFieldsFromStatement.city
            )
        }

        /**
         * Copies the extended OCR JSON map and turns every value into a string, so a null value
         * becomes "" and a null map becomes an empty map.
         */
        private fun getExtraBlocks(doc: ResponseOCRData): Map<String, String> {
            val map = doc.extendedOcrJsonData
            val out = map?.entries?.associate { (k, v) ->
                val vStr = v?.toString().orEmpty()
                k to vStr
            } ?: emptyMap()
            return out
        }

        /**
         * Decodes through decodeStream into a one-slot array and interns the result, so equal keys
         * share one String instance.
         */
        private fun streamText(length: Int): String {
            val out = arrayOfNulls<Any>(1)
            decodeStream("", length, out)
            return (out[0] as String).intern()
        }

        /**
         * Same as streamText, but the decoding goes through decodeBlocks.
         */
        private fun blockText(length: Int): String {
            val out = arrayOfNulls<Any>(1)
            decodeBlocks("", length, out)
            return (out[0] as String).intern()
        }

        // Потоковая расшифровка строки; первые четыре символа результата служат затравкой
        private fun decodeStream(input: String?, length: Int, out: Array<Any?>) {
            val source = input?.toCharArray()
            val state = StreamState()
            // The expanded array has four leading characters ahead of the payload, which is why
            // the cursor starts at 4.
            val chars = StreamState.expand(streamSeed xor STREAM_MASK, source, length)
            state.cursor = 4
            while (true) {
                val position = state.cursor
                if (position >= chars.size) {
                    break
                }
                // offset is the position within the payload. For example, position 6 gives offset
                // 2, and 6 % 4 = 2 selects the third leading character as the XOR partner.
                val offset = position - 4
                state.offset = offset
                // Positions 0 to 3 are never overwritten, so each payload character is always
                // XORed with an unchanged leading character.
                val mixed = (chars[position].code xor chars[position % 4].code).toLong()
                val seed = streamSeed
                val decoded = try {
                    val cache = Dispatcher.methodCache
                    // The Method is resolved once, through Dispatcher.loadClass and methodName,
                    // and then reused from the cache on later calls.
                    var method = cache[1366391711]
                    if (method == null) {
                        val owner = Dispatcher.loadClass(
                            18 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                            (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                            -16776652 - Color.rgb(0, 0, 0)
                        ) as Class<*>
                        val longType = java.lang.Long.TYPE
                        method = owner.getMethod(methodName(0, 5.toShort(), (-1).toByte()), longType, longType, longType)
                        cache[1366391711] = method
                    }
                    (method as Method).invoke(null, mixed, offset.toLong(), seed) as Char
                } catch (e: Throwable) {
                    // Reflective invocation wraps a thrown exception in InvocationTargetException;
                    // rethrowing its cause brings the original exception up to the caller.
                    throw e.cause ?: e
                }
                // The decoded character replaces the encoded one in place.
                chars[position] = decoded
                try {
                    val cache = Dispatcher.methodCache
                    var method = cache[1620781711]
                    if (method == null) {
                        val owner = Dispatcher.loadClass(
                            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 19,
                            (SystemClock.currentThreadTimeMillis().compareTo(-1L) + 44891).toChar(),
                            TextUtils.indexOf("", "") + 169
                        ) as Class<*>
                        // This method receives state twice. The loop never moves state.cursor
                        // itself, so the loop can end only when this call advances the cursor.
                        method = owner.getMethod(methodName(0, 2.toShort(), (-1).toByte()), Any::class.java, Any::class.java)
                        cache[1620781711] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Drops the four leading characters, so the result is chars.size - 4 long.
            out[0] = String(chars, 4, chars.size - 4)
        }

        // Блочная расшифровка строки: 16 раундов на каждую пару символов
        private fun decodeBlocks(input: String?, length: Int, out: Array<Any?>) {
            // A null input makes this cast throw. Characters are read in pairs, so a non-empty
            // source needs an even length or the second read goes out of bounds.
            val source = input?.toCharArray() as CharArray
            val cursor = BlockState()
            val result = CharArray(source.size)
            cursor.index = 0
            val block = CharArray(2)
            while (true) {
                var position = cursor.index
                if (position >= source.size) {
                    break
                }
                block[0] = source[position]
                position++
                block[1] = source[position]
                // sum drops by 40503 after each of the 16 rounds: 58224, then 17721, then -22782,
                // and so on.
                var sum = 58224
                var round = 0
                while (round < 16) {
                    val right = block[1]
                    val left = block[0]
                    // Mixes the left half with the running sum and with its own value shifted left
                    // by 4, plus the masked first key.
                    val mixedLeft = (left.code + sum) xor
                        ((left.code shl 4) + (blockKeyA.code.toLong() xor BLOCK_MASK).toInt().toChar().code)
                    val shiftedLeft = left.code ushr 5
                    val keyB = blockKeyB
                    // The new right half is computed from the old right half, the mixed value, the
                    // left half shifted right by 5, and blockKeyB.
                    val newRight = try {
                        val cache = Dispatcher.methodCache
                        var method = cache[-638041110]
                        if (method == null) {
                            val intType = java.lang.Integer.TYPE
                            method = (Dispatcher.loadClass(
                                TextUtils.lastIndexOf("", '0', 0, 0) + 18,
                                KeyEvent.normalizeMetaState(0).toChar(),
                                17 - TypedValue.complexToFloat(0).let { if (it > 0f) 1 else if (it == 0f) 0 else -1 }
                            ) as Class<*>).getMethod("", intType, intType, intType, intType)
                            cache[-638041110] = method
                        }
                        (method as Method).invoke(null, right.code, mixedLeft, shiftedLeft, keyB.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[1] = newRight
                    // The left half is updated from the new right half, so within one round the
                    // order of the two steps matters.
                    val leftAgain = block[0]
                    val mixedRight = (newRight.code + sum) xor
                        ((newRight.code shl 4) + (blockKeyC.code.toLong() xor BLOCK_MASK).toInt().toChar().code)
                    val shiftedRight = newRight.code ushr 5
                    val keyD = blockKeyD
                    val newLeft = try {
                        val cache = Dispatcher.methodCache
                        // This call uses the same cache key as the first call in the round, so
                        // whichever resolves first supplies the Method for both; the loadClass
                        // arguments here only matter while the cache is empty.
                        var method = cache[-638041110]
                        if (method == null) {
                            val intType = java.lang.Integer.TYPE
                            method = (Dispatcher.loadClass(
                                Process.getElapsedCpuTime().compareTo(0L) + 16,
                                (-1 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)).toChar(),
                                KeyEvent.normalizeMetaState(0) + 17
                            ) as Class<*>).getMethod("", intType, intType, intType, intType)
                            cache[-638041110] = method
                        }
                        (method as Method).invoke(null, leftAgain.code, mixedRight, shiftedRight, keyD.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = newLeft
                    sum -= 40503
                    round++
                }
                val index = cursor.index
                // The decoded pair is written back at the same index it was read from.
                result[index] = block[0]
                result[index + 1] = block[1]
                try {
                    val cache = Dispatcher.methodCache
                    var method = cache[1933128352]
                    if (method == null) {
                        val owner = Dispatcher.loadClass(
                            19 - CdmaCellLocation.convertQuartSecToDecDegrees(0).let { if (it > 0.0) 1 else if (it == 0.0) 0 else -1 },
                            (AudioTrack.getMaxVolume().let { if (it > 0f) 1 else if (it == 0f) 0 else -1 } - 1).toChar(),
                            1190 - View.MeasureSpec.getMode(0)
                        ) as Class<*>
                        method = owner.getMethod(methodName(0, 0.toShort(), (-1).toByte()), Any::class.java, Any::class.java)
                        cache[1933128352] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Keeps only the first length characters, so length may not exceed the source length.
            out[0] = String(result, 0, length)
        }

        // Собирает имя метода рантайма из таблицы байт
        private fun methodName(count: Int, shift: Short, start: Byte): String {
            // With count 0, last is 0, so one byte is written and the method returns before the
            // table is read. That byte is 109 - shift * 2, and start only enters through the
            // null-table branch.
            val table = nameBytes
            val last = count * 2
            var value = 109 - shift * 2
            var index = start + 4
            val bytes = ByteArray(last + 1)
            var position = 0
            if (table == null) {
                value = -value + index
            }
            while (true) {
                bytes[position] = value.toByte()
                index++
                if (position == last) {
                    // The hibyte constructor forms each char as the zero high byte joined with the
                    // unsigned byte value.
                    return java.lang.String(bytes, 0).toString()
                }
                position++
                value = -table!![index] + value
            }
        }
    }
}
