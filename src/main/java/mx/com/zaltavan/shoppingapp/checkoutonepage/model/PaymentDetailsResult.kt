/*
 * Closed set of payment-details states: Success wrapping a PaymentDetails, or the data-less
 * Loading singleton.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.model

import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.PaymentDetails

sealed class PaymentDetailsResult {
    data class Success(val paymentDetails: PaymentDetails) : PaymentDetailsResult()

    data object Loading : PaymentDetailsResult()
}
