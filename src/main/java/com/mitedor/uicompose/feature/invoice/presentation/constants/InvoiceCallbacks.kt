/*
 * Lists the two invoice callback kinds, one for checking and one for generating.
 */
package com.mitedor.uicompose.feature.invoice.presentation.constants

enum class InvoiceCallbacks {
    CHECK_INVOICE,
    GENERATE_INVOICE
}
