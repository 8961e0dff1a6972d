/*
 * Gson-mapped card data with customer, account, loan and promotion fields plus the term offers in
 * plazos. Every value is kept as a string, numbers and dates included, so callers must parse them.
 * Setters are private, so outside code only reads; tienda and cuenta are private and cannot be
 * read from outside at all.
 */
package mx.com.zaltavan.data.personaldataloans

import com.google.gson.annotations.SerializedName

class LoanCardDTO {

    @SerializedName("tienda")
    private var tienda: String? = ""

    @SerializedName("organizacion")
    var organizacion: String? = ""
        private set

    @SerializedName("transaccionCredito")
    var transaccionCredito: String? = ""
        private set

    @SerializedName("transaccionDebito")
    var transaccionDebito: String? = ""
        private set

    @SerializedName("cuenta")
    private var cuenta: String? = ""

    @SerializedName("idClabeInterbancaria")
    var idClabeInterbancaria: String? = ""
        private set

    @SerializedName("clienteNombre")
    var clienteNombre: String? = ""
        private set

    @SerializedName("clienteApPaterno")
    var clienteApPaterno: String? = ""
        private set

    @SerializedName("clienteApMaterno")
    var clienteApMaterno: String? = ""
        private set

    @SerializedName("clienteRfc")
    var clienteRfc: String? = ""
        private set

    @SerializedName("clienteCelular")
    var clienteCelular: String? = ""
        private set

    @SerializedName("clienteCorreo")
    var clienteCorreo: String? = ""
        private set

    @SerializedName("loanFlag")
    var loanFlag: String? = ""
        private set

    /**
     * Counts arrive as strings; nothing here checks that they are numeric.
     */
    @SerializedName("numPrestamosDia")
    var numPrestamosDia: String? = ""
        private set

    @SerializedName("numPrestamosHoy")
    var numPrestamosHoy: String? = ""
        private set

    @SerializedName("limiteCreditoDisp")
    var limiteCreditoDisp: String? = ""
        private set

    @SerializedName("otbPrestamo")
    var otbPrestamo: String? = ""
        private set

    @SerializedName("fechaInicioPromocion")
    var fechaInicioPromocion: String? = ""
        private set

    @SerializedName("fechaFinPromocion")
    var fechaFinPromocion: String? = ""
        private set

    @SerializedName("montoMinimoPrestamo")
    var montoMinimoPrestamo: String? = ""
        private set

    @SerializedName("rateLoanFlag")
    var rateLoanFlag: String? = ""
        private set

    /**
     * A key absent from the JSON leaves this empty list, while an explicit JSON null sets it to
     * null, as with the string fields.
     */
    @SerializedName("plazos")
    var plazos: List<LoanOfferDTO>? = listOf()
        private set
}
