/*
 * Lets setIdType's chain look up an ID-scan record from a flow module id, emitting nothing when no
 * record has that id.
 */
package com.telrofen.welcome_sdk.data.local.onboarding_cache

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.entity2.DelayedOnboardingRecord
import io.reactivex.MaybeSource

/**
 * Works as a Kotlin function type, so it can be passed straight to RxJava's flatMap.
 */
internal class EntryLookupFunction(private val database: DelayedOnboardingDatabase) : (Long) -> MaybeSource<out DelayedOnboardingRecord> {
    private fun lookupEntry(id: Long): MaybeSource<out DelayedOnboardingRecord> {
        return database.getIdScanDao().findById(id)
    }

    override fun invoke(id: Long): MaybeSource<out DelayedOnboardingRecord> {
        return lookupEntry(id)
    }
}
