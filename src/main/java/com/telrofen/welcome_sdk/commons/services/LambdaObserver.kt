/*
 * Adapts a function to a LiveData Observer, passing each work-info list, null included, unchanged
 * to the callback.
 */
package com.telrofen.welcome_sdk.commons.services

import androidx.lifecycle.Observer
import androidx.work.WorkInfo

internal class LambdaObserver(
    private val callback: (List<WorkInfo>?) -> Unit,
) : Observer<List<WorkInfo>?> {
    override fun onChanged(workInfos: List<WorkInfo>?) {
        callback.invoke(workInfos)
    }
}
