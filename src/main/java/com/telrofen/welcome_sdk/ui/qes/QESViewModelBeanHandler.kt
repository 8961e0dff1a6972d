/*
 * Acts as a callback on a ResponseBean: invoke sets branchState from branchSeed and passes the
 * bean to bindSaveQesTemplate, which sets branchState twice and never reads the bean.
 */
package com.telrofen.welcome_sdk.ui.qes

import com.telrofen.welcome_sdk.data.remote.beans.ResponseBean

internal object QESViewModelBeanHandler : (ResponseBean) -> Unit {
    private var branchSeed = 1
    private var branchState = 0

    /**
     * With branchSeed 1, step is 36, so branchState becomes 36 and the odd-step branch is not
     * taken.
     */
    init {
        val step = branchSeed + 35
        branchState = step % 128
        if (step % 2 != 0) {
            @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
            val quotient = 50 / 0
        }
    }

    override fun invoke(bean: ResponseBean) {
        val step = branchSeed + 3
        branchState = step % 128
        val failAfterRun = step % 2 != 0
        bindSaveQesTemplate(bean)
        if (failAfterRun) {
            throw NullPointerException()
        }
    }

    private fun bindSaveQesTemplate(bean: ResponseBean) {
        val step = branchSeed + 109
        branchState = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        branchState = (branchSeed + 63) % 128
    }
}
