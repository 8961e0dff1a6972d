/*
 * Builds the Completable that inserts a DelayedOnboardingRecord through the owner repository's
 * onboarding DAO, after first copying the record with copyWithDefaults. invoke hands the work to
 * insertRecord. Both methods step the companion counters counter and state, which every instance
 * shares.
 */
package com.telrofen.welcome_sdk.data.local.onboarding

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.entity2.DelayedOnboardingRecord
import io.reactivex.Completable
import io.reactivex.CompletableSource

internal class InsertRecordMapper(
    private val owner: DelayedOnboardingRepository
) : Function1<DelayedOnboardingRecord, CompletableSource> {

    override fun invoke(obj: DelayedOnboardingRecord):   CompletableSource {
        counter =  (state + 31) % 128

        val rs: CompletableSource = insertRecord(obj)
        val i = counter + 103
        state = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return rs
    }
    private fun insertRecord(record: DelayedOnboardingRecord): Completable {
        state = (counter + 111) % 128

        return DelayedOnboardingRepository.getDatabase(owner).onboardingDao()
            .insert(DelayedOnboardingRecord.copyWithDefaults(record, 0L, null, null, null, false, null, null, false, false, 505)).also { counter =  (state + 35) % 128 }
    }

    companion object {
        /**
         * These live in the companion, so all mappers share them; each write is reduced modulo
         * 128, which keeps both in 0..127.
         */
        private var counter = 1
        private var state = 0
    }
}
