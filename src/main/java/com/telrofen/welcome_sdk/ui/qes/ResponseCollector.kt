/*
 * Routes each result emitted by an API result flow. A ResponseBean success goes straight to the
 * onResult callback, and any other success value goes to the view model. A failure moves the view
 * model's screen state to a failure or no-connection state and then reports an error result with a
 * delay. Loading emissions are ignored.
 */
package com.telrofen.welcome_sdk.ui.qes

import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.data.remote.ApiResult
import com.telrofen.welcome_sdk.data.remote.beans.ResponseBean
import com.telrofen.welcome_sdk.results.QESResult
import com.telrofen.welcome_sdk.results.ResultCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class ResponseCollector(
    private val onResult: (ResponseBean) -> Unit,
    private val viewModel: QESViewModel
) : FlowCollector<ApiResult<*>> {
    override suspend fun emit(value: ApiResult<*>) {
        handleResponse(value)
    }
    private suspend fun handleResponse(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Success<*> -> {
                if (result.value() is ResponseBean) {
                    onResult.invoke(result.value() as ResponseBean)
                } else {
                    // Any other response data is handled by the view model on the main thread
                    withContext(
                        Dispatchers.Main
                    ) { viewModel.handleResponseData(result.value()) }
                }
            }
            is ApiResult.Failure -> {
                // The cast assumes uiState currently holds a QESUiState; any other value throws
                // ClassCastException.
                val state = viewModel.uiState.value as QESUiState
                if (result.exception().isNoConnectivityException()) {
                    (state.qesScreenState as? LastAPICallState)?.let {
                        viewModel.updateScreenState(QESScreenState.NoInternetConnection(it))
                        return
                    }
                }
                when (state.qesScreenState) {
                    QESScreenState.SigningDocument -> viewModel.updateScreenState(QESScreenState.SigningFailed)
                    QESScreenState.FetchingUnsignedDocuments -> viewModel.updateScreenState(
                        QESScreenState.FetchingUnsignedDocumentsFailed
                    )
                    else -> viewModel.updateScreenState(QESScreenState.EmptyState)
                }
                // Runs after every failure except the no-connection early return above.
                viewModel.invokeWithDelay(
                    viewModel.onResult,
                    QESResult(ResultCode.ERROR, false)
                )
            }
            is ApiResult.Loading -> {
            }
        }
    }
}
