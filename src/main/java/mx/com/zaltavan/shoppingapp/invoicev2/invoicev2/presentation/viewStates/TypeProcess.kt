/*
 * Two process kinds, warning or info, with no data attached.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates

enum class TypeProcess {
    WARNING,
    INFO
}
