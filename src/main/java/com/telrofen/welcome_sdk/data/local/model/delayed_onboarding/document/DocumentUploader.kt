/*
 * Uploads one stored document scan and records the outcome as a syncable task. getSyncSingle sends
 * the file through the repository, then, for address statements and medical documents, runs a
 * follow-up processing call and pairs its output with the upload response. syncResult passes that
 * ScanResult to DelayedOnboardingSync, keyed by the document's id and type. A missing file, a
 * bad-request error or a handled error code becomes a ScanResult carrying the error instead of
 * failing the stream.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document

import com.telrofen.welcome_sdk.commons.exceptions.MissingFileException
import com.telrofen.welcome_sdk.commons.extensions.isBadRequestError
import com.telrofen.welcome_sdk.commons.utils.ErrorCodeUtils
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SyncableTask
import com.telrofen.welcome_sdk.data.local.onboarding_cache2.DelayedOnboardingSync
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import com.telrofen.welcome_sdk.data.remote.beans.ScanResult
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import kotlin.Pair

class DocumentUploader(
    private val repository: IncodeWelcomeRepository,
    private val documentService: DelayedOnboardingSync,
    private val documentInfo: DocumentScan2
) : SyncableTask {

    //
    // SyncableTask implementation
    //

    override val isAlreadySynced = documentInfo.isSynced

    // Step 1: scan the document
    override fun getSyncSingle(): Single<out ScanResult> {
        // Deferring moves the file check and network request to subscription time instead of call
        // time.
        return Single.defer { fetchDocument() }
    }

    // Step 2: save the scan result
    override fun syncResult(value: Any): Completable {
        // The value must be the ScanResult emitted by getSyncSingle; any other type makes the cast
        // throw.
        return uploadDocument(value as ScanResult)
    }

    override fun syncAll(): Completable =
        SyncableTask.completeAll(this)

    //
    // Helpers
    //

    private fun processAddressStatement(success: ResponseSuccess): Single<ScanResult> {
        // The processing response is discarded; only the OCR data, fetched with the current token,
        // becomes the pair's second element.
        return repository.processAddressStatement().singleOrError()
            .flatMap { repository.fetchOCRData(repository.getToken()).singleOrError() }
            .map { ScanResult(Pair(success, it)) }
    }

    private fun processMedicalDoc(success: ResponseSuccess): Single<ScanResult> {
        return repository.processMedicalDoc().singleOrError()
            .map { ScanResult(Pair(success, it)) }
    }

    private fun uploadDocument(result: ScanResult): Completable {
        return Completable.defer {
            // Deferred so that nothing is saved until the Completable is subscribed.
            documentService.saveScanResult(documentInfo.documentId, documentInfo.documentType, result)
        }
    }

    private fun fetchDocument(): Single<out ScanResult> {
        val documentPath = documentInfo.documentPath
        // A null or empty path, or a file that no longer exists, yields an error result without
        // any network call.
        if (documentPath.isNullOrEmpty() || !File(documentPath).exists()) {
            return Single.just(ScanResult(error = MissingFileException()))
        }
        return repository.sendDocumentScan(documentInfo.documentType, File(documentPath), documentInfo.scanParams, null, 0)
                .singleOrError()
                .flatMap(::dispatchSuccess)
                .onErrorResumeNext(::toErrorResult)
    }

    private fun dispatchSuccess(success: ResponseSuccess): Single<out ScanResult> {
        if (!success.isSuccess()) {
            // An unsuccessful response still counts as a result, with a null second element, and
            // skips the follow-up processing.
            return Single.just(ScanResult(Pair(success, null)))
        }

        return when (documentInfo.documentType) {
            DocumentType.ADDRESS_STATEMENT ->
                processAddressStatement(success)
            DocumentType.MEDICAL_DOC ->
                processMedicalDoc(success)
            else ->
                Single.just(ScanResult(Pair(success, null)))
        }
    }

    private fun toErrorResult(e: Throwable): Single<out ScanResult> {
        // Bad-request errors and handled error codes become a result; anything else fails the stream
        if (!e.isBadRequestError() &&
            !ErrorCodeUtils.isHandledErrorCode(ErrorCodeUtils.getErrorCode(e))) {
            return Single.error(e)
        }

        return Single.just(ScanResult(error = e))
    }

}
