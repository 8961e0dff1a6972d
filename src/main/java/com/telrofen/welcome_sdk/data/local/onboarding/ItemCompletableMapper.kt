/*
 * Turns a DocumentScan2 into the Completable that updates its row through the owner repository's
 * documentScanDao. invoke delegates to mapToCompletable, which copies the scan with
 * DocumentScan2.copyWithDefaults and passes the copy to update. Both methods advance the companion
 * counters counter and state, which every instance shares. The two branches of mapToCompletable
 * differ only in the last value given to copyWithDefaults, 37 or 61, and the parity of state + 7
 * picks between them.
 */
package com.telrofen.welcome_sdk.data.local.onboarding

import com.telrofen.welcome_sdk.data.local.db.onboarding.DocumentScanDao
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document.DocumentScan2
import io.reactivex.Completable
import io.reactivex.CompletableSource

internal class ItemCompletableMapper(private val owner: DelayedOnboardingRepository) :
    Function1<DocumentScan2, CompletableSource> {
    private fun mapToCompletable(documentScan: DocumentScan2): Completable {
        val i = state + 7
        counter = i % 128

        val documentScanDao: DocumentScanDao
        val copied: Any?
        if (i % 2 == 0) {
            documentScanDao = DelayedOnboardingRepository.getDatabase(owner).documentScanDao()
            copied = DocumentScan2.copyWithDefaults(
                arrayOf<Any?>(documentScan, 0L, null, null, null, false, false, 37),
                1248711053, -1248711052, 37
            )
        } else {
            documentScanDao = DelayedOnboardingRepository.getDatabase(owner).documentScanDao()
            copied = DocumentScan2.copyWithDefaults(
                arrayOf<Any?>(documentScan, 0L, null, null, null, false, false, 61),
                1248711053, -1248711052, 61
            )
        }
        // The cast requires copyWithDefaults to have returned a DocumentScan2; any other object
        // throws ClassCastException here.
        return documentScanDao.update(copied as DocumentScan2).also { counter = (state + 125) % 128 }
    }

    override fun invoke(obj: DocumentScan2): CompletableSource {
        // state is derived from counter before mapToCompletable reads state for its branch choice,
        // so this assignment fixes which copy is built.
        state = (counter + 91) % 128

        val ra: CompletableSource = mapToCompletable(obj)
        val i = counter + 105
        state = i % 128
        if (i % 2 != 0) {
            @Suppress("UNUSED_VARIABLE", "DIVISION_BY_ZERO")
            val quotient = 12 / 0
        }
        return ra
    }

    companion object {
        private var counter = 1
        private var state = 0
    }
}
