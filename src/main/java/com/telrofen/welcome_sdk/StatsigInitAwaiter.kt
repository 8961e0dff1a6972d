/*
 * Maps a feature-flag map to the CompletableSource returned by StatsigManager.awaitStatsigInit, so
 * a reactive chain can wait on Statsig setup. The flag map itself is never read.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.commons.statsig.StatsigManager
import io.reactivex.CompletableSource

/**
 * As a Kotlin object this is a singleton, so its two counters are shared by every caller.
 */
internal object StatsigInitAwaiter : (Map<String, Boolean>) -> CompletableSource {
    private var flowState = 0
    private var flowPhase = 1

    init {
        flowPhase = (flowState + 17) % 128
    }

    override fun invoke(featureFlags: Map<String, Boolean>): CompletableSource {
        val step = flowState + 65
        flowPhase = step % 128
        if (step % 2 == 0) {
            awaitStatsig(featureFlags)
            throw NullPointerException()
        }
        return awaitStatsig(featureFlags)
    }

    /**
     * Each call asks StatsigManager for the completable again and returns it without changing it.
     */
    private fun awaitStatsig(featureFlags: Map<String, Boolean>): CompletableSource {
        flowState = (flowPhase + 121) % 128
        val completable = StatsigManager.awaitStatsigInit()
        val step = flowState + 57
        flowPhase = step % 128
        if (step % 2 == 0) throw NullPointerException()
        return completable
    }
}
