package com.telrofen.welcome_sdk.ui.combined_consent

/** One consent checkbox of the combined-consent screen: its text (markdown) and whether it is ticked. */
data class CheckboxState(
    val checkboxId: String,
    val text: String,
    val isChecked: Boolean = false,
)
