/*
 * Uploads a stored selfie image as a delayed sync task, then saves the server's reply into a
 * session. getSyncSingle checks that the image file exists, base64-encodes it and sends it with
 * the face coordinates and capture type through addFace. A missing file, an unreadable image or a
 * known server error becomes a FaceResponse that carries the exception instead of failing the
 * stream. syncResult then upserts that response under the scan id.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face

import com.telrofen.welcome_sdk.commons.exceptions.MissingFileException
import com.telrofen.welcome_sdk.commons.extensions.isBadRequestError
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils
import com.telrofen.welcome_sdk.commons.utils.ErrorCodeUtils
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.onboarding2.OnboardingRepository
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SyncableTask
import com.telrofen.welcome_sdk.data.remote.beans.FaceResponse
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File

internal class DelayedFaceUploader(
    private val repository: IncodeWelcomeRepository,
    private val delayedOnboardingRepository: OnboardingRepository,
    private val source: SelfieScan2
) : SyncableTask<FaceResponse> {

    /**
     * Read on each call, so later changes to source.synced are seen here.
     */
    override fun isAlreadySynced(): Boolean = source.synced

    /**
     * Deferred so the file check and encoding run at subscription time, not when the Single is
     * built.
     */
    override fun getSyncSingle(): Single<FaceResponse> = Single.defer { readRawFile(source.imagePath) }

    override fun syncResult(rawResult: FaceResponse): Completable {
        // rawResult is already typed as a FaceResponse.
        val faceResponse = rawResult
        return saveFace(faceResponse)
    }

    private fun readRawFile(path: String?): Single<FaceResponse> {
        // A null, empty or nonexistent path is emitted as a successful response that wraps
        // MissingFileException.
        if (path.isNullOrEmpty() || !File(path).exists()) {
            return Single.just(FaceResponse(MissingFileException()))
        }

        return Single.fromCallable<String> {
            // Any failure while decoding or encoding is rewrapped as MissingFileException, which
            // mapUploadError then keeps as a result.
            val bitmap = BitmapUtils.getBitmapFromFile(File(source.imagePath))
            BitmapUtils.getBase64FromBitmap(bitmap)
        }
            .onErrorResumeNext { throwable: Throwable -> Single.error(MissingFileException(throwable)) }
            .flatMap { encodedImage ->
                val faceCoordinates = source.faceCoordinates
                // firstOrError keeps only the first emission; an empty stream's error also goes
                // through mapUploadError.
                repository.addFace(
                    null,
                    encodedImage,
                    faceCoordinates,
                    source.captureType,
                    null
                ).firstOrError()
            }
            .onErrorResumeNext { throwable: Throwable -> mapUploadError(throwable) }
    }

    // Known failures are kept as a result instead of failing the sync.
    private fun mapUploadError(exception: Throwable): Single<FaceResponse> =
        if (exception.isBadRequestError ||
            ErrorCodeUtils.isHandledErrorCode(ErrorCodeUtils.getErrorCode(exception)) ||
            exception is MissingFileException
        ) Single.just(FaceResponse(exception))
        else Single.error(exception)

    private fun saveFace(faceResponse: FaceResponse): Completable =
        Completable.defer {
            // The session is keyed by scanId converted to Long.
            delayedOnboardingRepository.upsertSession(faceResponse, source.scanId.toLong())
        }

}
