/*
 * Groups four text fields for a services analytics event, where only sub_phase may be null.
 */
package mx.com.zaltavan.shoppingapp.tagging.domain.models

data class ServicesAnalytics(
    val seccion: String = "",
    val phase: String = "",
    val sub_phase: String? = "",
    val selection: String = "",
)
