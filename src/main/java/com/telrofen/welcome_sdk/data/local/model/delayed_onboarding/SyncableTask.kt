/*
 * Contract for a task whose result is fetched as a Single and then stored through a Completable.
 * SyncOperations.sync chains the two steps and skips both when the task reports that it is already
 * synced.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import io.reactivex.Completable
import io.reactivex.Single

interface SyncableTask<SyncResult> {

    fun getSyncSingle(): Single<out SyncResult>

    fun syncResult(syncResult: SyncResult): Completable

    fun isAlreadySynced(): Boolean

    fun syncAll(): Completable

    class SyncOperations {
        companion object {
            // Completes at once when already synced; otherwise fetches the result and stores it.
            @JvmStatic
            fun <SyncResult> sync(syncable: SyncableTask<SyncResult>): Completable {
                // isAlreadySynced is checked once, when sync is called, not when the returned
                // Completable is subscribed.
                val flowConfigCompletable = if (syncable.isAlreadySynced()) Completable.complete()
                else {
                    syncable.getSyncSingle().flatMapCompletable { result ->
                        syncable.syncResult(result)
                    }
                }
                return flowConfigCompletable
            }
        }
    }
}
