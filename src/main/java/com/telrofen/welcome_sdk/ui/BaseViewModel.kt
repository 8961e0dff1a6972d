package com.telrofen.welcome_sdk.ui

import androidx.lifecycle.ViewModel
import com.telrofen.welcome_sdk.results.BaseResult
import io.reactivex.subjects.Subject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Base [ViewModel] class that every Module ViewModel should extend.
 */
abstract class BaseViewModel : ViewModel() {

    private val mutableProcessedState = MutableStateFlow(false)

    /**
     * Event pulsed when a result has been published by the [ViewModel].
     */
    val moduleResultProcessedState: StateFlow<Boolean>
        get() {
            return processedState
        }

    /** Publish result to chosen [subject], and pulse [processedState] to true */
    fun <R : BaseResult> publishResult(subject: Subject<R>, result: R) {
        subject.onNext(result)
        var value: Boolean
        do {
            value = mutableProcessedState.value
        } while (!mutableProcessedState.compareAndSet(value, true))
    }

    private val processedState: StateFlow<Boolean> = mutableProcessedState
}
