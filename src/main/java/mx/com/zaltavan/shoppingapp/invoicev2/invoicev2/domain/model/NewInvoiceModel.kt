/*
 * Holds the data for one invoice request as plain strings, each defaulting to empty, so an
 * instance can be created with no arguments and filled in field by field; Serializable lets it go
 * through java.io serialization.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model

import java.io.Serializable

/**
 * Equality, hashCode and copy cover every field; countryDescription is a val, so it can be set
 * only through the constructor or copy.
 */
data class NewInvoiceModel(
    var rfc: String = "",
    var invoiceCode: String = "",
    var rfc1: String = "",
    var rfc2: String = "",
    var rfc3: String = "",
    var regFiscal: String = "",
    var cfdi: String = "",
    var taxRegister: String = "",
    var name: String = "",
    var pathernalLastName: String = "",
    var mathernalLastName: String = "",
    var companyName: String = "",
    var postalCode: String = "",
    var email: String = "",
    var sendEmail: String = "",
    var country: String = "",
    val countryDescription: String = "",
    var personType: String = "",
    var page: String = "",
    var medPaymentType: String = "",
    var paymentMethod: String = "",
    var amount: String = "",
    var regFiscalDescription: String = "",
    var cfdiDescription: String = "",
    var year: String = "",
    var month: String = "",
    ) : Serializable
