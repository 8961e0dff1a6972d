/*
 * Supplies one shared one-argument callback that takes a ResponseBean and returns Unit; invoke
 * hands the bean to accept, which does not read it and only updates the companion's two counters.
 */
package com.telrofen.welcome_sdk.ui.aes

import com.telrofen.welcome_sdk.data.remote.beans.ResponseBean
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class NoOpBeanLambda : Lambda<Unit>(1), Function1<ResponseBean, Unit> {
    override fun invoke(bean: ResponseBean) {
        stepToggle = (stepCounter + 23) % 128
        accept(bean)
        stepCounter = (stepToggle + 27) % 128
    }

    companion object {
        private var stepCounter: Int = 0

        private var stepToggle: Int = 1

        /**
         * Shared instance; the class keeps no per-instance state, so one object can serve every
         * caller.
         */
        val INSTANCE = NoOpBeanLambda()

        init {
            val probe = stepCounter + 75
            stepToggle = probe % 128
            if (probe % 2 == 0) {
                89 / 0
            }
        }

        private fun accept(bean: ResponseBean) {
            val probe = stepToggle + 91
            stepCounter = probe % 128
            if (probe % 2 != 0) {
                throw NullPointerException()
            }
        }
    }
}
