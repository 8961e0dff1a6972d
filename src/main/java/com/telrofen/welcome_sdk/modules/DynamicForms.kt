package com.telrofen.welcome_sdk.modules

import androidx.annotation.Keep

/** The dynamic forms step: the screens of questions the server sends. */
@Keep
class DynamicForms private constructor(val screens: List<Any>) : BaseModule(Modules.DYNAMIC_FORMS) {

    @Keep
    class Builder {
        private val screens = mutableListOf<Any>()

        fun addScreens(screens: List<Any>) = apply { this.screens.addAll(screens) }

        fun build(): DynamicForms = DynamicForms(screens.toList())
    }
}
