package com.telrofen.welcome_sdk.ui.dynamic_forms.state

/** Kind of answer a dynamic-forms text question takes; picks the keyboard, capitalization and error message. */
enum class TextInputType {
    TEXT,
    NAME,
    NUMBER,
    CPF,
    EMAIL;

    /** Free text (sentences) gets a taller multi-line field; the other kinds are one line. */
    fun isSingleLine(): Boolean = this != TEXT
}
