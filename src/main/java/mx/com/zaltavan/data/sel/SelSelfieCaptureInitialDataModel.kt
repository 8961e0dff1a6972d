/*
 * Holds two strings, a title and a text, with no serialization annotations.
 */
package mx.com.zaltavan.data.sel

data class SelSelfieCaptureInitialDataModel(
    val title: String,
    val text: String
)
