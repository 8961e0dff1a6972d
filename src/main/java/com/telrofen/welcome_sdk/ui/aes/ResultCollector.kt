/*
 * Routes each ApiResult emitted by a flow to a callback or a view-model update. A Success whose
 * payload is a ResponseBean goes to onResult. Any other Success payload goes to the view model's
 * handleResponseData on the main dispatcher. A Failure switches the current screen to a matching
 * failed state and reports an ERROR AESResult through invokeWithDelay, unless a connectivity
 * failure can be shown as a no-internet state. Results that are neither Success nor Failure are
 * ignored.
 */
package com.telrofen.welcome_sdk.ui.aes

import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.data.remote.ApiResult
import com.telrofen.welcome_sdk.data.remote.beans.ResponseBean
import com.telrofen.welcome_sdk.results.AESResult
import com.telrofen.welcome_sdk.results.ResultCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Handles the collection and processing of API results from various AES-related operations
 */
@PublishedApi
internal class ResultCollector<T>(
    private val onResult: (T) -> Unit,
    private val viewModel: AESViewModel,
) : FlowCollector<ApiResult<*>> {

    override suspend fun emit(value: ApiResult<*>) = handleResult(value)

    private suspend fun handleResult(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Success -> processSuccess(result)
            is ApiResult.Failure -> processFailure(result)
            else -> Unit
        }
    }

    private suspend fun processSuccess(result: ApiResult.Success<*>) {
        // Only ResponseBean payloads reach onResult, and the cast to T is not checked at runtime
        // because of type erasure.
        when (val data = result.data) {
            is ResponseBean -> @Suppress("UNCHECKED_CAST") onResult(data as T)
            else -> withContext(Dispatchers.Main) {
                viewModel.handleResponseData(data)
            }
        }
    }

    private suspend fun processFailure(result: ApiResult.Failure) {
        // This cast has no fallback, so uiState must hold an AESUiState whenever a failure
        // arrives.
        val currentTypedUiState = viewModel.uiState.value as AESUiState
        if (result.error.isNoConnectivityException()) {
            // Only screen states that also implement LastAPICallState can be wrapped. Otherwise a
            // connectivity failure falls through to the mapping below.
            val failedScreenState = currentTypedUiState.aesScreenState as? LastAPICallState
            if (failedScreenState != null) {
                viewModel.updateScreenState(
                    AESScreenState.NoInternetConnection(
                        lastAPICallState = failedScreenState,
                    )
                )
                // Returning here skips the ERROR result, so a connectivity failure on a wrappable
                // call does not end the flow.
                return
            }
        }
        when {
            // Each in-progress state maps to its own failed state, for example
            // FetchingUnsignedDocuments becomes FetchingUnsignedDocumentsFailed.
            currentTypedUiState.aesScreenState == AESScreenState.SigningDocument -> {
                viewModel.updateScreenState(
                    AESScreenState.SigningFailed
                )
            }

            currentTypedUiState.aesScreenState == AESScreenState.FetchingUnsignedDocuments -> {
                viewModel.updateScreenState(
                    AESScreenState.FetchingUnsignedDocumentsFailed
                )
            }

            currentTypedUiState.aesScreenState == AESScreenState.GeneratingUploadLink -> {
                viewModel.updateScreenState(
                    AESScreenState.GeneratingUploadLinkFailed
                )
            }

            else -> {
                // Any other state, including one that has already failed, resets to EmptyState.
                viewModel.updateScreenState(
                    AESScreenState.EmptyState
                )
            }
        }
        // Every failure that reaches this point reports ERROR with aesEnabled set to false.
        viewModel.invokeWithDelay(
            viewModel.onResult,
            AESResult(
                resultCode = ResultCode.ERROR, aesEnabled = false
            )
        )
    }
}
