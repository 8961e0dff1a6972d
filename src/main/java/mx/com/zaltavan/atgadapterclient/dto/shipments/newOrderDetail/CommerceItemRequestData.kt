/*
 * Turns an order id and an array of item ids into a request parameter map under the keys orderId
 * and ciIds.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail

import mx.com.zaltavan.atgadapterclient.params.BaseParams

data class CommerceItemRequestData(
    var orderId: String,
    var comItemId: Array<String>
): BaseParams() {

    override fun getParams(): Map<String, String> {
        // Clearing first means repeated calls do not carry over entries from earlier calls.
        paramsMap.clear()
        orderId.let {
            appendParameter(ORDER_ID_PARAM, it)
        }

        comItemId.let {
            // "[a, b]" -> "a,b"
            val data = it.contentToString()
            // Every space is removed, including spaces inside an id, so "a b" becomes "ab"; an
            // empty array gives "[]", which becomes an empty string.
            appendParameter(COMM_ITEM_ID_PARAM, data.replace(" ","").replace("[","").replace("]",""))
        }

        return paramsMap
    }

    private companion object{
        private const val ORDER_ID_PARAM = "orderId"
        private const val COMM_ITEM_ID_PARAM = "ciIds"
    }
}
