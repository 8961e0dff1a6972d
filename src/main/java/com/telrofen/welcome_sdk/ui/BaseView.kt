package com.telrofen.welcome_sdk.ui

import android.content.Context

/**
 * Interface that needs to be implemented so that the Modules can access Activity/Fragment's properties
 */
interface BaseView {
    val context: Context

    val screenWidth: Int
    val screenHeight: Int

    val screenDensity: Float

    fun closeScreen()

    fun showNoNetworkMessage()

    fun showNoNetworkMessage(callback: (() -> Unit)? = null)
}
