/*
 * Wraps IncodeWelcome.fetchPhoneIfPrefillEnabled as a function value so each ErrorBean can be
 * passed straight to it.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.remote.beans.ErrorBean
import io.reactivex.SingleSource

internal class PrefillFlatMapper(private val welcome: IncodeWelcome) : (ErrorBean) -> SingleSource<out ErrorBean> {
    override fun invoke(bean: ErrorBean): SingleSource<out ErrorBean> {
        return welcome.fetchPhoneIfPrefillEnabled(bean)
    }
}
