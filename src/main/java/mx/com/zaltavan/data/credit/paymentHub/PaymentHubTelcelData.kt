/*
 * Holds one TelcelDTO in a private property, readable only inside the class.
 */
package mx.com.zaltavan.data.credit.paymentHub

data class PaymentHubTelcelData(
    private val telcelData: TelcelDTO
)
