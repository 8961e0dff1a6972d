/*
 * Maps an EKYB checks response to its list of check items by returning the response's items
 * unchanged; the presenter applies it as an Rx map step.
 */
package com.telrofen.welcome_sdk.ui.ekyb

import com.telrofen.welcome_sdk.data.remote.beans.CheckItem
import com.telrofen.welcome_sdk.data.remote.beans.ResponseItems

internal object ChecksResponseMapper : (ResponseItems) -> List<CheckItem> {
    override fun invoke(response: ResponseItems): List<CheckItem> {
        return extractResults(response)
    }

    private fun extractResults(response: ResponseItems): List<CheckItem> {
        return response.items
    }
}
