/*
 * Enumerates the kinds of content a bottom sheet may show, with NONE as an explicit empty choice.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates

enum class BottomSheetContent {
    NONE,
    RFC_CONTENT,
    RESULTS_DATA_CONTENT,
    RESULTS_SEARCH_INVOICE_CONTENT,
    TAX_REGIMEN_CONTENT,
    USE_CFDI_CONTENT,
    COUNTRY,
    CONFIRM_CONTENT,
    PAYMENT_TYPE_CONTENT,
    YEARS,
    MONTHS
}
