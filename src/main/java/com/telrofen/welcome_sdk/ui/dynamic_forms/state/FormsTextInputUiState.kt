package com.telrofen.welcome_sdk.ui.dynamic_forms.state

/** State of a dynamic-forms text question: its answer and whether that answer is valid for its input type. */
data class FormsTextInputUiState(
    val id: String,
    val questionText: String,
    val textInputType: TextInputType,
    val answer: String = "",
    val isValid: Boolean = true,
) {
    companion object {
        /** States for the screen previews, one per input type. */
        fun previewTextData() = FormsTextInputUiState(id = "", questionText = "", textInputType = TextInputType.TEXT)
        fun previewEmailData() = FormsTextInputUiState(id = "", questionText = "", textInputType = TextInputType.EMAIL)
        fun previewCpfData() = FormsTextInputUiState(id = "", questionText = "", textInputType = TextInputType.CPF)
        fun previewIdNumberData() = FormsTextInputUiState(id = "", questionText = "", textInputType = TextInputType.NUMBER)
    }
}
