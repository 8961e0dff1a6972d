/*
 * Lists tracked analytics actions, each with the label that SDKSalesforce.salesforceSdkAction
 * sends as the action name.
 */
package mx.com.zaltavan.shoppingapp.common.data

enum class AttributeSalesforce {
    HOME_CREDIT("View home credito", ""),
    VIEW_CARD_COMPARER("View card comparer", ""),
    // OPPORTUNITY
    CLICK_OPPORTUNITIES("Click oportunidades", ""),
    CLICK_OPPORTUNITIES_INCREASE_CREDIT("Click Aumento Linea creditos", ""),
    CLICK_OPPORTUNITIES_REQUEST_CARD("Click Solicita tu tarjeta", ""),
    CLICK_OPPORTUNITIES_INSURANCE_CENTER("Click Centro de seguros", ""),
    CLICK_OPPORTUNITIES_START_INVESTING("Click empezar a invertir", "");

    private val data: String

    /**
     * Sent verbatim to trackAction, so changing a label changes the recorded event name.
     */
    val actionName: String

    constructor(actionName: String, data: String) {
        this.actionName = actionName
        this.data = data
    }
}
