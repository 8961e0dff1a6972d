/*
 * Holds the four invoice fields that the confirmation dialog displays.
 */
package mx.com.zaltavan.shoppingapp.invoice.createinvoice

data class InvoiceDataObject(val rfc: String, val postalCode: String, val taxRegime: String, val cfdi: String) {
}
