/*
 * For each map it receives, either fetches the flow configuration and chains the prefill step, or
 * emits a default ErrorBean at once; the map's contents are never read.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.commons.utils.StringUtils
import com.telrofen.welcome_sdk.data.remote.beans.ErrorBean
import io.reactivex.Single
import io.reactivex.SingleSource

internal class PrefillLookup(
    private val sessionConfig: SessionConfig,
    private val welcome: IncodeWelcome
) : (Map<String, Boolean>) -> SingleSource<out ErrorBean> {
    override fun invoke(t: Map<String, Boolean>): SingleSource<out ErrorBean> {
        // The remote path runs only when the external token is blank and a configuration id is
        // present; firstOrError fails the Single if the source completes without emitting.
        return if (StringUtils.isBlank(sessionConfig.externalToken) && StringUtils.isNotBlank(
                sessionConfig.configurationId
            )
        ) {
            val flatMapper = PrefillFlatMapper(welcome)
            welcome.incodeWelcomeRepository.fetchFlowConfiguration()
                .firstOrError()
                .flatMap { flatMapper(it) }
        } else {
            // In every other case there is no fetch, and ErrorBean(0) is emitted immediately.
            Single.just(ErrorBean(0.toByte()))
        }
    }

}
