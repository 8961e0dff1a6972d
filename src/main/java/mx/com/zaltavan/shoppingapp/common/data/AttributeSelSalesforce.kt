/*
 * Names the steps of the card request flow for analytics; each tag is a prefix that
 * salesforceSelSdkAction completes with a card type.
 */
package mx.com.zaltavan.shoppingapp.common.data

/**
 * The tag gets a space and the matched card type appended, so VIEW_TDC_APPROVED with a VISA card
 * becomes "View TDC Aprobada VISA".
 */
enum class AttributeSelSalesforce(val tag: String) {
    VIEW_MORE_INFORMATION("View mas informacion"),
    CLICK_REQUEST_CARD("Click request card"),
    VIEW_BEFORE_STARTING("View antes de comenzar"),
    CLICK_STARTING("Click comenzar"),
    CLICK_VALIDATION_INE("Click validacion INE"),
    CLICK_VALIDATION_SELFIE("Click validacion Selfie"),
    VIEW_ADDRESS("View domicilio"),
    VIEW_TDC_DENIED("View TDC denegada"),
    VIEW_GENERAL_DATA("View datos generales"),
    VIEW_WHERE_DO_YOU_WORK("View donde trabajas"),
    VIEW_TELL_US_ABOUT_YOURSELF("View cuentamos más de ti"),
    VIEW_PERSONAL_REFERENCE("View referencia personal"),
    VIEW_COLOR_TDC("View color TDC"),
    VIEW_TDC_APPROVED("View TDC Aprobada"),
    VIEW_PIF("View PIF")
}
