package com.telrofen.welcome_sdk.ui.dynamic_forms.state

/** State of a dynamic-forms phone question: its answer, the country's flag and whether the number is valid. */
data class FormsPhoneInputUiState(
    val id: String,
    val questionText: String,
    val answer: String = "",
    val flagEmoji: String? = null,
    val valid: Boolean = true,
) {
    fun isValid(): Boolean = valid

    companion object {
        /** A state with no answer, for the screen previews. */
        fun previewData() = FormsPhoneInputUiState(id = "", questionText = "")
    }
}
