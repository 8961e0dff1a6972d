/*
 * Turns a submitted code into a Bundle routed by the code's shape and exposes the result as
 * Compose-observable state. onEvent classifies the code with validateMarketPlaceCode, fills the
 * Bundle with either an order number or the full invoice code, and then raises goToSearchFragment.
 * validateBasicCode and validateLengthCode are public checks that onEvent itself never calls.
 */
package com.zaltavan.uicompose.feature.invoice.presentation.viewModel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.zaltavan.uicompose.feature.invoice.presentation.viewEvents.GenerateInvoiceEvents
import com.zaltavan.uicompose.feature.invoice.presentation.viewState.GenerateInvoiceState
import android.os.Bundle

class GenerateInvoiceViewModel() : ViewModel() {

    var state by mutableStateOf(GenerateInvoiceState())

    private val pattern = "^[a-zA-Z0-9]*$".toRegex()

    fun onEvent(event: GenerateInvoiceEvents) {

        when (event) {

            is GenerateInvoiceEvents.ValidateInvoiceCode -> {

                val res = Bundle()

                // A 25-character code starting with MKP, or any 10-character code, takes this
                // branch. takeLast(10) returns a 10-character code whole. A 20-character code goes
                // to the else branch.
                if (validateMarketPlaceCode(event.code)) {
                    res.putBoolean("IS_MARKET_PLACE", true)
                    res.putString("ORDER_NUMBER", event.code.takeLast(10))
                } else {
                    res.putBoolean("IS_MARKET_PLACE", false)
                    res.putString("INVOICE_CODE", event.code)
                }

                // The bundle is written before the flag, so anything reacting to
                // goToSearchFragment finds the bundle already set.
                state = state.copy(bundle = res)
                state = state.copy(goToSearchFragment = true)
            }
        }
    }


    fun validateBasicCode(code: String): Boolean {
        // An empty string passes, and otherwise only ASCII letters and digits are allowed, with at
        // most 25 characters.
        return (code.isEmpty() || pattern.matches(code)) && code.length <= 25
    }

    fun validateLengthCode(code: String): Boolean {
        return validateInvoiceCode(code) || validateMarketPlaceCode(code)
    }


    private fun validateInvoiceCode(code: String): Boolean {
        return code.length == 20 && !code.startsWith("MKP")
    }

    private fun validateMarketPlaceCode(code: String): Boolean {
        return (code.length == 25 && code.startsWith("MKP")) || code.length == 10
    }

    companion object
}
