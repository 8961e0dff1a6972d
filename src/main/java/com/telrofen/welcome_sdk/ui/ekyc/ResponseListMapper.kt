/*
 * Unwraps a RecordList reply into its items so the presenter's Rx chain hands a plain SectionBean
 * list to its success handler.
 */
package com.telrofen.welcome_sdk.ui.ekyc

import com.telrofen.welcome_sdk.data.remote.beans.RecordList
import com.telrofen.welcome_sdk.data.remote.beans.SectionBean

internal object ResponseListMapper : (RecordList) -> List<SectionBean> {

    override fun invoke(response: RecordList): List<SectionBean> {
        return extractChecks(response)
    }

    private fun extractChecks(response: RecordList): List<SectionBean> {
        return response.items
    }
}
