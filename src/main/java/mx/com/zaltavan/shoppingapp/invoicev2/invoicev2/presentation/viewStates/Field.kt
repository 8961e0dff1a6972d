/*
 * Enumerates six form fields, from tax regimen and CFDI use through years and months.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates

enum class Field {
    TAX_REGIMEN,
    CFDI_USE,
    COUNTRY,
    PAYMENT_TYPE,
    YEARS,
    MONTHS
}
