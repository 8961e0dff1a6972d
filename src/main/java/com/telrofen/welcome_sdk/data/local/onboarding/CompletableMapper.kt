/*
 * Maps a SelfieScan2 to the Completable returned by the selfie scan DAO's save, which is given a
 * copy of the scan with its second component set to null. On each call it steps two shared
 * counters modulo 128.
 */
package com.telrofen.welcome_sdk.data.local.onboarding

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face.SelfieScan2
import io.reactivex.Completable
import io.reactivex.CompletableSource
import kotlin.jvm.internal.Lambda

internal class CompletableMapper(private val outer: DelayedOnboardingRepository) :
    Lambda<io.reactivex.CompletableSource>(1),
    kotlin.jvm.functions.Function1<SelfieScan2, io.reactivex.CompletableSource> {

    private fun toCompletable(p: SelfieScan2): CompletableSource = run {
        seedCounter = (tempSeed + 43) % 128
        // The copy keeps component1 and puts null in the second slot, so the stored record differs
        // from the scan passed in.
        val completable: Completable = outer.database.selfieScanDao().save(p.copy(p.component1(), null))
        completable.also {
            seedCounter = (tempSeed + 63) % 128
        }
    }

    override operator fun invoke(p: SelfieScan2): CompletableSource {
        // With the starting values, step is 7, tempSeed becomes 7 and parity is 1, so the source
        // is returned and seedCounter ends at 26.
        val step = seedCounter + 7
        tempSeed = step % 128
        val parity = step % 2
        val source = toCompletable(p)
        if (parity == 0) {
            throw ArithmeticException("/ by zero")
        }
        seedCounter = (tempSeed + 19) % 128
        return source
    }

    companion object {
        /**
         * These counters live in the companion, so every instance reads and advances the same
         * values.
         */
        private var tempSeed: Int = 1
        private var seedCounter: Int = 0
    }
}
