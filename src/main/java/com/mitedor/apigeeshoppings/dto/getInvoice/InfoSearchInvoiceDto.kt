/*
 * Gson model for an invoice search reply. The outer "data" key holds an object whose own "data"
 * array lists invoices, next to a "resultado" string. Each item maps uppercase JSON keys to
 * nullable fields; a missing key leaves its field null. Two computed getters, formatImporte and
 * formatFecha, turn the raw amount and date into display text.
 */
package com.mitedor.apigeeshoppings.dto.getInvoice

import com.google.gson.annotations.SerializedName
import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto
import java.time.Month
import java.time.format.TextStyle
import java.util.Locale

class InfoSearchInvoiceDto : ApigeeAdapterDto() {
    @SerializedName("data")
    var content: InfoSearchInvoiceData? = null

    class InfoSearchInvoiceData {
        @SerializedName("data")
        var data: ArrayList<InfoSearchInvoiceItem>? = null

        @SerializedName("resultado")
        var resultado: String? = null

        class InfoSearchInvoiceItem {
            @SerializedName("RFC_E")
            var rfcE: String? = null

            @SerializedName("RFC_R")
            var rfcR: String? = null

            @SerializedName("EMPRESA")
            var empresa: String? = null

            @SerializedName("TIPO_FACTURA")
            var tipoFactura: Int? = null

            @SerializedName("SERIE")
            var serie: String? = null

            @SerializedName("FECHA")
            var fecha: String? = null

            @SerializedName("FOLIO")
            var folio: String? = null

            @SerializedName("IMPORTE")
            var importe: Double? = null

            @SerializedName("UUID")
            var uuid: String? = null

            @SerializedName("TIENDA_ORIGEN")
            var tiendaOrigen: Int? = null

            @SerializedName("ESTATUS_FACTURA")
            var estatusFactura: Int? = null

            @SerializedName("USUARIO")
            var usuario: Int? = null

            @SerializedName("EMAIL_ENVIO")
            var emailEnvio: String? = null

            @SerializedName("ID_DIRECCION")
            var idDireccion: Int? = null

            @SerializedName("NOMBRE_USUARIO")
            var nombreUsuario: String? = null

            @SerializedName("BOLETA_BOL")
            var boletaBol: Int? = null

            @SerializedName("TERMINAL_BOL")
            var terminalBol: Int? = null

            @SerializedName("TIENDA_BOL")
            var tiendaBol: Int? = null

            @SerializedName("FECHA_BOL")
            var fechaBol: String? = null

            @SerializedName("TIENDA_NOMBRE")
            var tiendaNombre: String? = null

            @SerializedName("TIPO_FACT_DS")
            var tipoFacturaDs: String? = null

            @SerializedName("ESTATUS_FACT_DS")
            var estatusFactDs: String? = null

            /**
             * Rounds to two decimals with grouping separators from the default locale. For
             * example, importe 1234.5 gives "$1,234.50" under a comma-grouping locale, and 1.0E7
             * parses to "$10,000,000.00". A null importe stringifies to "null", which does not
             * parse, so the result is "$null".
             */
            val formatImporte: String get() {
                val tvMonto = importe.toString().toBigDecimalOrNull()

                val formatM = tvMonto?.let { String.format("%,.2f", it) } ?: importe.toString()

                return "$$formatM"
            }

            // Turns "dd/MM/yyyy" into "dd-MMM-yyyy" with the Spanish short month name
            val formatFecha: String get() {
                val formatoEntrada = fecha?.split("/")
                // The month number must be 1 to 12 to match a Month entry; otherwise nombreMes is
                // null and renders as "NULL". A non-numeric month throws NumberFormatException,
                // and a date with fewer than two parts throws an index error.
                val nombreMes = Month.entries.find { formatoEntrada != null && it.value == formatoEntrada[1].toInt() }
                val locale = Locale("es", "ES")
                // For example, "05/03/2024" gives "05-", then the uppercased Spanish short name
                // for month 3, then "-2024". A null fecha gives "null-NULL-null".
                return "${formatoEntrada?.get(0)}-${nombreMes?.getDisplayName(TextStyle.SHORT, locale).toString().uppercase()}-${formatoEntrada?.get(2)}"
            }
        }
    }
}
