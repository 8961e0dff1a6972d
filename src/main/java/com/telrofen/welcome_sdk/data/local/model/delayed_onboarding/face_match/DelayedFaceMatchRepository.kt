/*
 * Runs and stores a delayed face-match step. getSyncSingle asks the remote repository to process
 * the session's face and wraps the reply in a FaceMatchOutcome, while syncResult saves an outcome
 * through the local store under the session's localId. The synced flag is captured once at
 * construction, so later changes to the session do not affect isAlreadySynced.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match

import com.telrofen.welcome_sdk.commons.extensions.isBadRequestError
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.delayed_onboarding.repository.DelayedOnboardingRepository
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SyncableTask
import com.telrofen.welcome_sdk.data.remote.beans.FaceMatchOutcome
import io.reactivex.Completable
import io.reactivex.Single

internal class DelayedFaceMatchRepository(
    private val repository: IncodeWelcomeRepository,
    private val dao: DelayedOnboardingRepository,
    private val session: FaceMatchSource
) : SyncableTask<FaceMatchOutcome> {

    // Read once when the task is created
    private val alreadySynced: Boolean = session.synced

    override fun isAlreadySynced(): Boolean =
        alreadySynced

    override fun syncResult(result: FaceMatchOutcome): Completable =
        saveMatch(result)

    /**
     * Single.defer delays the processFace call until subscription, so each subscribe sends a new
     * request rather than one made when the task is built.
     */
    override fun getSyncSingle(): Single<out FaceMatchOutcome> =
        Single.defer { createProcessFaceSingle() }

    private fun saveMatch(
        evaluation: FaceMatchOutcome
    ): Completable =
        Completable.defer { insertMatchSource(evaluation) }

    private fun insertMatchSource(
        evaluation: FaceMatchOutcome
    ): Completable =
        dao.saveResponse(
            source = evaluation,
            parentId = session.localId
        )

    private fun createProcessFaceSingle(): Single<out FaceMatchOutcome> =
        repository
            .processFace(session.faceId, false)
            .map { FaceMatchOutcome(it) }
            .onErrorResumeNext {
                // A bad-request failure becomes a successful outcome carrying the error, so it can
                // still be saved; any other error, such as a timeout, fails the stream.
                if (it.isBadRequestError())
                    Single.just(FaceMatchOutcome(error = it))
                else Single.error(it)
            }

}
