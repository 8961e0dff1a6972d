/*
 * Defines the single event GenerateInvoiceViewModel.onEvent handles, carrying a raw code.
 */
package com.zaltavan.uicompose.feature.invoice.presentation.viewEvents

sealed class GenerateInvoiceEvents {

    data class ValidateInvoiceCode(val code: String) : GenerateInvoiceEvents()
}
