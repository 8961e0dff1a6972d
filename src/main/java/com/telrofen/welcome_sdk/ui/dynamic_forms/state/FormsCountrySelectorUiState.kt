package com.telrofen.welcome_sdk.ui.dynamic_forms.state

/** State of a dynamic-forms country question: its answer and the country search. */
data class FormsCountrySelectorUiState(
    val id: String,
    val questionText: String,
    val countries: List<CountryUiState>,
    val answer: CountryUiState? = null,
    val searchedText: String = "",
    val showCountryPicker: Boolean = false,
) {
    /** The countries whose name starts with the searched text. */
    val filteredOptions: List<CountryUiState>
        get() = countries.filter { it.name.lowercase().startsWith(searchedText.lowercase()) }

    data class CountryUiState(val name: String, val flagEmoji: String)

    companion object {
        /** A state with no countries, for the screen previews. */
        fun previewData(showCountryPicker: Boolean = false) =
            FormsCountrySelectorUiState(id = "", questionText = "", countries = emptyList(), showCountryPicker = showCountryPicker)
    }
}
