/*
 * Parameters for a labels request: on each call, the prefix and row count are written into the
 * inherited dynamic map under their placeholder tokens, replacing earlier entries.
 */
package mx.com.zaltavan.atgadapterclient.params.credit2

import mx.com.zaltavan.atgadapterclient.params.BaseParams

class GetLabelsCredit2Params : BaseParams() {

    var prefix: String? = null
    private val dynamicPrefix: String = "{labelsPrefix}"
    var rows: Int = 0
    private val dynamicRows: String = "{rows}"

    override fun getDynamicUrlParams(): HashMap<String, String> {
        dynamicUrlParams.clear()
        dynamicUrlParams[dynamicPrefix] = if (prefix == null) "" else prefix!!
        // rows defaults to 0, so an unset count yields "0" rather than an empty value.
        dynamicUrlParams[dynamicRows] = rows.toString()
        return super.getDynamicUrlParams()
    }
}
