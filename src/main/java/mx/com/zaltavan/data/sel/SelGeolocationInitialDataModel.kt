/*
 * An immutable title and text pair, both non-null Strings required at construction.
 */
package mx.com.zaltavan.data.sel

data class SelGeolocationInitialDataModel(
    val title: String,
    val text: String
)
