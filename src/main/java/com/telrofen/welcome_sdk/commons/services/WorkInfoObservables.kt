/*
 * Turns WorkManager's LiveData of work states into an RxJava Observable for one work id. On each
 * subscription a query for that id is observed forever; matching WorkInfo updates are emitted, the
 * stream completes when the work finishes, and disposal removes the observer.
 */
package com.telrofen.welcome_sdk.commons.services

import androidx.compose.runtime.internal.StabilityInferred
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import io.reactivex.Observable
import android.os.Handler
import android.os.Looper
import io.reactivex.ObservableEmitter
import java.util.UUID

@StabilityInferred(parameters = 0)
object WorkInfoObservables {
    @JvmStatic
    fun observeWorkInfo(
        workManager: WorkManager,
        workId: UUID,
    ): Observable<WorkInfo> {
        // The query lists all six WorkInfo states, so updates arrive whatever state the work is
        // in.
        val query = WorkQuery.Builder.fromIds(mutableListOf<UUID>(workId))
            .addStates(
                listOf(
                    WorkInfo.State.ENQUEUED,
                    WorkInfo.State.RUNNING,
                    WorkInfo.State.SUCCEEDED,
                    WorkInfo.State.BLOCKED,
                    WorkInfo.State.FAILED,
                    WorkInfo.State.CANCELLED,
                ),
            )
            .build()

        return Observable.create { emitter ->
            attachObserver(
                workManager = workManager,
                query = query,
                workId = workId,
                emitter = emitter,
            )
        }
    }

    private fun attachObserver(
        workManager: WorkManager,
        query: WorkQuery,
        workId: UUID,
        emitter: ObservableEmitter<WorkInfo>,
    ) {
        val liveData = workManager.getWorkInfosLiveData(query)
        val callback = WorkInfoEmitter(workId, emitter)
        val observer = LambdaObserver(callback)

        liveData.observeForever(observer)
        // Removal is posted to the main looper because LiveData only allows observers to be
        // removed on the main thread, while disposal can happen on any thread.
        emitter.setCancellable {
            Handler(Looper.getMainLooper()).post { liveData.removeObserver(observer) }
        }
    }
}
