/*
 * Immutable state for the code screen, holding the result Bundle and a navigation flag.
 */
package com.zaltavan.uicompose.feature.invoice.presentation.viewState

import android.os.Bundle

data class GenerateInvoiceState(
    val bundle: Bundle? = null,
    val goToSearchFragment: Boolean = false
)
