/*
 * Turns each add-items result from a flow into a UI reaction: an error toast, the warning alert
 * flag, or closing with success. emit hands this work to the given scope, and once that work ends
 * it tells the view model to reset the result so the same outcome is not handled again.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.zaltavan.uicompose.R
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewEvents.MiniPdpEvents
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewModel.BazarVoiceMiniPdpViewModel
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewState.AddItemsResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class MiniPdpAddItemsCollector(
    private val scope: CoroutineScope,
    private val context: Context,
    private val showWarningAlert: MutableState<Boolean>,
    private val onFinish: (Boolean) -> Unit,
    private val viewModel: BazarVoiceMiniPdpViewModel
) : FlowCollector<AddItemsResult> {

    override suspend fun emit(result: AddItemsResult) {
        // The work runs in a new coroutine, so emit returns without waiting for the UI reaction to
        // finish.
        scope.launch {
            when (result) {
                AddItemsResult.ERROR -> {
                    Toast.makeText(
                        context,
                        context.getString(R.string.bv_minipdp_add_item_inventory_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                AddItemsResult.WARNING -> {
                    showWarningAlert.value = true
                }

                AddItemsResult.SUCCESS -> {
                    onFinish(true)
                }
            }
        }.invokeOnCompletion {
            // This runs when the launched job completes or is cancelled, and clears the stored
            // result in either case.
            viewModel.onEvent(MiniPdpEvents.OnResetAddItemsResult)
        }
    }
}
