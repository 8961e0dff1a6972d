/*
 * Hides the processing indicator when a checks response arrives, as a side step before the items
 * are mapped.
 */
package com.telrofen.welcome_sdk.ui.ekyb

import com.telrofen.welcome_sdk.data.remote.beans.ResponseItems

internal class HideLoadingHandler(private val presenter: EKYBPresenter) :
    (ResponseItems) -> Unit {

    override fun invoke(responseItems: ResponseItems) =
        presenter.view.hideProcessing()
}
