/*
 * Final step of setIdType: it writes a copy of the scan record with only idType changed, taken
 * from the IdType enum name.
 */
package com.telrofen.welcome_sdk.data.local.onboarding_cache

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.entity2.DelayedOnboardingRecord
import com.telrofen.welcome_sdk.modules.IdScan
import io.reactivex.Completable
import io.reactivex.CompletableSource

/**
 * Holds the chosen type so the one-argument function signature that flatMapCompletable needs stays
 * fixed.
 */
internal class IdTypeCompletionFunction(
    private val database: DelayedOnboardingDatabase,
    private val type: IdScan.IdType
) : (DelayedOnboardingRecord) -> CompletableSource {
    private fun completeIdType(record: DelayedOnboardingRecord): Completable {
        return database.getIdScanDao().update(record.copy(idType = type.name))
    }

    override fun invoke(record: DelayedOnboardingRecord): CompletableSource {
        return completeIdType(record)
    }
}
