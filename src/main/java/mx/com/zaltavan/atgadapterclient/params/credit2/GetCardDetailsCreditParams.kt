/*
 * Request parameters for a card lookup, where the card id fills a placeholder entry in the
 * inherited dynamic URL map.
 */
package mx.com.zaltavan.atgadapterclient.params.credit2

import mx.com.zaltavan.atgadapterclient.params.BaseParams

class GetCardDetailsCreditParams : BaseParams() {

    var cardId: String? = null
    private val dynamicCardId: String = "{cardId}"

    override fun getDynamicUrlParams(): HashMap<String, String> {
        // Cleared first so each call rebuilds the map from the current cardId alone; a null id
        // maps to an empty string.
        dynamicUrlParams.clear()
        dynamicUrlParams[dynamicCardId] = if (cardId == null) "" else cardId!!
        return super.getDynamicUrlParams()
    }
}
