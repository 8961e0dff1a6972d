/*
 * Supplies a billing code and an amount as named parameters; getParams clears the inherited map
 * first, so each call reflects only the current values.
 */
package mx.com.zaltavan.atgadapterclient.params.invoice

import mx.com.zaltavan.atgadapterclient.params.BaseParams

class SearchTicketParams : BaseParams() {

    var billingCode: String = ""
    var amount: String = ""

    override fun getParams(): Map<String, String>? {
        paramsMap.clear()
        appendParameter("billingCode", billingCode)
        appendParameter("amount", amount)
        return super.getParams()
    }
}
