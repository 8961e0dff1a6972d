package com.telrofen.welcome_sdk.ui

/**
 * Presenter of a module screen; [onDestroy] runs when its screen goes away.
 */
interface BasePresenter {
    fun onDestroy()
}
