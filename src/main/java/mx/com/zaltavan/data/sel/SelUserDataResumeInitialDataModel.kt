/*
 * Holds a text and an alternative text as immutable data.
 */
package mx.com.zaltavan.data.sel

data class SelUserDataResumeInitialDataModel(
    val text : String,
    val alternativeText : String
)
