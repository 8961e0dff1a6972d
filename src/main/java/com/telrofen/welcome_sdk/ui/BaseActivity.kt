package com.telrofen.welcome_sdk.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.modules.Modules

/** Host of a module screen: names its screen and module; subclasses build their views in [safeOnCreate]. */
abstract class BaseActivity : AppCompatActivity() {
    abstract val screenName: ScreenName

    abstract val module: Modules

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        safeOnCreate(savedInstanceState)
    }

    open fun safeOnCreate(savedInstanceState: Bundle?) {}

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        onBackButtonPressed()
    }

    /** Back closes the screen. */
    open fun onBackButtonPressed() {
        finish()
    }
}
