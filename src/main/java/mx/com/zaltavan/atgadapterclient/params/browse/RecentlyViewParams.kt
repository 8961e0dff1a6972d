/*
 * Gathers a login flag and two identifiers into a string map, which getParams returns as the
 * inherited paramsMap.
 */
package mx.com.zaltavan.atgadapterclient.params.browse

import mx.com.zaltavan.atgadapterclient.params.BaseParams

class RecentlyViewParams: BaseParams(){

    var hasLogin: Boolean = false
    var profileId: String = ""
    var visitorId: String = ""

    override fun getParams(): Map<String, String> {

        // The Boolean is passed through the inherited appendParameter, which produces the map
        // entry.
        appendParameter("hasLogin", hasLogin)

        appendParameter("profileId", profileId)
        appendParameter("visitorId", visitorId)

        return paramsMap
    }
}
