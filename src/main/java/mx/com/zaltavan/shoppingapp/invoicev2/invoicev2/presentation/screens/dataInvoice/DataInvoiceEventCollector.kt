/*
 * Turns data-invoice events read from a flow into UI side effects by passing link URLs to the
 * UriHandler given at construction.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.dataInvoice

import androidx.compose.ui.platform.UriHandler

import kotlinx.coroutines.flow.FlowCollector

import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents.DataInvoiceEvent

internal class DataInvoiceEventCollector<T>(
    private val uriHandler: UriHandler
) : FlowCollector<DataInvoiceEvent> {
    override suspend fun emit(value: DataInvoiceEvent) {
        // Every other event type is ignored.
        if (value is DataInvoiceEvent.OpenLink) {
            uriHandler.openUri(value.url)
        }
    }
}
