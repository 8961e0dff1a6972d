package mx.com.mitedor.shoppingapp.tagging.domain.models

/**
 * Data class that groups the data of a click event in the UI.
 *
 * @param seccion The section where the click occurred (e.g., "Home", "Category", "Search").
 * @param phase The specific action or name of the element that was clicked (e.g., "Footer", "Lo más visto").
 * @param selection A unique value or identifier associated with the item (e.g., "pais:México", "123456").
 */
data class HeaderAnalytics(
    val seccion: String = "",
    val phase: String = "",
    val selection: String = ""
)
