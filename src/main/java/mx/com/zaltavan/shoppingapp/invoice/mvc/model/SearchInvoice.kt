/*
 * Mutable holder for invoice search criteria; every field is nullable and starts as null.
 */
package mx.com.zaltavan.shoppingapp.invoice.mvc.model

class SearchInvoice {
    var rfc: String? = null
    var email: String? = null
    var fechaInicial: String? = null
    var fechaFinal: String? = null
    var origen: String? = null
}
