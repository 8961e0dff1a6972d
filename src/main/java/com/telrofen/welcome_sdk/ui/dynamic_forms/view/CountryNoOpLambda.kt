package com.telrofen.welcome_sdk.ui.dynamic_forms.view

// Default content type: every item maps to no type.
object CountryNoOpLambda : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
