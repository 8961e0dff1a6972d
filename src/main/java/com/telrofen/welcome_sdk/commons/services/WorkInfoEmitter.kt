/*
 * Serves as the callback of a LiveData observer: each list it receives is scanned, and only
 * entries whose id equals the given one are pushed to the Rx emitter.
 */
package com.telrofen.welcome_sdk.commons.services

import androidx.work.WorkInfo
import io.reactivex.ObservableEmitter
import java.util.UUID

// Forwards updates for the given work id and completes once that work has finished.
internal class WorkInfoEmitter(
    private val workId: UUID,
    private val emitter: ObservableEmitter<WorkInfo>,
) : (List<WorkInfo>?) -> Unit {
    override fun invoke(workInfos: List<WorkInfo>?) {
        emitMatching(workInfos)
    }

    private fun emitMatching(workInfos: List<WorkInfo>?) {
        // Null or empty lists are ignored, so nothing is emitted and the stream stays open.
        if (workInfos.isNullOrEmpty()) return

        val id = workId
        val target = emitter

        workInfos.forEach { info ->
            if (info.id != id) return@forEach
            target.onNext(info)
            if (info.state.isFinished) {
                target.onComplete()
            }
        }
    }
}
