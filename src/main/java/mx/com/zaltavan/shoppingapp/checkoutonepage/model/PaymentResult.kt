/*
 * Payment outcome: the Success singleton, or Error carrying a message string.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.model

sealed class PaymentResult {
    object Success : PaymentResult()

    data class Error(val message: String) : PaymentResult()
}
