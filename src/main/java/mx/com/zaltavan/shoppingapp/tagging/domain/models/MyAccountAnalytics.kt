/*
 * Groups four text fields that describe one account analytics event.
 */
package mx.com.zaltavan.shoppingapp.tagging.domain.models

data class MyAccountAnalytics(
    val seccion: String = "",
    val phase: String = "",
    val sub_phase: String = "",
    val selection: String = "",
)
