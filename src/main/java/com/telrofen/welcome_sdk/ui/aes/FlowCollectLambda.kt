package com.telrofen.welcome_sdk.ui.aes

import com.telrofen.welcome_sdk.data.remote.ApiResult
import kotlinx.coroutines.flow.Flow

/**
 * Collects the flow produced by [source] and routes each result through a [ResultCollector]
 */
internal suspend inline fun <reified T> collectFlow(
    source: suspend () -> Flow<ApiResult<*>>,
    noinline onSuccess: (T) -> Unit,
    onResponseUnhandled: AESViewModel,
) = source().collect(ResultCollector(onSuccess, onResponseUnhandled))
