/*
 * Handles mapped check items on the main thread: it shows a successful result and publishes a
 * SUCCESS EKYBResult carrying the items through the presenter.
 */
package com.telrofen.welcome_sdk.ui.ekyb

import com.telrofen.welcome_sdk.data.remote.beans.CheckItem
import com.telrofen.welcome_sdk.results.EKYBResult
import com.telrofen.welcome_sdk.results.ResultCode

internal class ResultHandler(private val presenter: EKYBPresenter) :
    (List<CheckItem>) -> Unit {

    override fun invoke(checkItems: List<CheckItem>) {
        presenter.view.showResult(true)
        presenter.publish(EKYBResult(ResultCode.SUCCESS, checkItems))
    }
}
