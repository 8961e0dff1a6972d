package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.remote.beans.ErrorBean

/**
 * Maps any [Throwable] to a default [ErrorBean].
 */
internal object ErrorBeanMapper : Function1<Throwable, ErrorBean> {
    /**
     * Returns a default [ErrorBean] for the given [Throwable].
     */
    private fun toErrorBean(throwable: Throwable): ErrorBean {
        return ErrorBean(0.toByte())
    }

    override fun invoke(throwable: Throwable): ErrorBean {
        return toErrorBean(throwable)
    }
}
