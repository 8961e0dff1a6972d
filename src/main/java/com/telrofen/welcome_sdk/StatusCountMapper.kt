/*
 * Counts face login attempts by sync status into a Triple ordered synced, left, failed; attempts
 * in any other status are not counted.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.local.AttemptStatus
import com.telrofen.welcome_sdk.data.local.FaceLoginAttempt

/**
 * Преобразует список попыток в Triple(synced, left, failed).
 */
internal object StatusCountMapper : (List<FaceLoginAttempt>) -> Triple<Int, Int, Int> {

    override fun invoke(attempts: List<FaceLoginAttempt>): Triple<Int, Int, Int> =
        countByStatus(attempts)

    private fun countByStatus(attempts: List<FaceLoginAttempt>): Triple<Int, Int, Int> {
        // Each count walks the whole list; an empty list gives (0, 0, 0).
        val synced = attempts.count { it.syncStatus == AttemptStatus.SYNCED }
        val failed = attempts.count { it.syncStatus == AttemptStatus.FAILED }
        // NEW and PENDING both count as left, so two NEW and one PENDING give 3.
        val left = attempts.count { it.syncStatus == AttemptStatus.PENDING || it.syncStatus == AttemptStatus.NEW }
        return Triple(synced, left, failed)
    }
}
