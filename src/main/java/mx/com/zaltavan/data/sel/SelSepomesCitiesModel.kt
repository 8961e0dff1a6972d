/*
 * Holds a place's type, state, municipality, suburb and city as plain strings.
 */
package mx.com.zaltavan.data.sel

data class SelSepomesCitiesModel(
    val type: String,
    val state: String,
    val municipality: String,
    val suburb: String,
    val city: String
)
