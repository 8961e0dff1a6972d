package com.telrofen.welcome_sdk.ui

import io.reactivex.subjects.Subject

/**
 * Base of the module presenters: holds the module's view and hands a module's result to its bus.
 */
abstract class BaseModulePresenter(private val baseView: BaseView) {

    fun <T : Any> publishResult(bus: Subject<T>, result: T) {
        bus.onNext(result)
    }
}
