/*
 * Holds five required strings and one boolean, none nullable or given a default.
 */
package mx.com.zaltavan.data.sel

data class SelCardColorInitialDataModel(
    val title: String,
    val text: String,
    val questionStore1: String,
    val questionStore2: String,
    val questionStoreDigits: String,
    val questionStoreEnable: Boolean,
)
