/*
 * Formats a Double as a currency string, using the Spanish (Mexico) locale by default.
 */
package com.zaltavan.core.domain.useCase.utils

import java.text.NumberFormat
import java.util.Locale

fun Double.formatToCurrency(locale: Locale = Locale("es", "MX")): String {

    return if (this.toString().isNotEmpty()) {
        NumberFormat.getCurrencyInstance(locale)
            .format(this)

    } else {
        ""
    }
}
