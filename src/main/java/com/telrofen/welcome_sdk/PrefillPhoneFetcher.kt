/*
 * Turns an upstream value into IncodeWelcome.fetchPhoneIfPrefillEnabled and returns its Single as
 * a SingleSource, so an instance can serve as the mapping function of an RxJava flatMap. The input
 * must be an ErrorBean, or the cast in invoke fails.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.remote.beans.ErrorBean
import io.reactivex.Single
import io.reactivex.SingleSource

internal class PrefillPhoneFetcher(private var welcome: IncodeWelcome) : Function1<Any?, SingleSource<out ErrorBean>> {

    companion object {
        // Opaque counters that only steer control flow.
        private var flowCounter: Int = 1
        private var flowToggle: Int = 0
    }

    /**
     * The cast runs before any counter check, so a wrong input type fails here before any fetch
     * starts.
     */
    override fun invoke(bean: Any?): SingleSource<out ErrorBean> {
        val step = flowCounter + 43
        flowToggle = step % 128
        val errorBean = bean as ErrorBean
        if (step % 2 != 0) {
            fetchPhone(errorBean)
            throw NullPointerException()
        }
        val source = fetchPhone(errorBean)
        val next = flowToggle + 39
        flowCounter = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return source
    }

    /**
     * Both branches call fetchPhoneIfPrefillEnabled with the same bean, and its Single is returned
     * as is.
     */
    private fun fetchPhone(errorBean: ErrorBean): SingleSource<out ErrorBean> {
        val step = flowToggle + 31
        flowCounter = step % 128
        val single: Single<out ErrorBean>
        if (step % 2 == 0) {
            single = welcome.fetchPhoneIfPrefillEnabled(errorBean)
            val quotient = 98 / 0
        } else {
            single = welcome.fetchPhoneIfPrefillEnabled(errorBean)
        }
        flowToggle = (flowCounter + 5) % 128
        return single
    }
}
