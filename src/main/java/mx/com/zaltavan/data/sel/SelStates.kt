/*
 * Sealed set of two final outcomes: success or finished with errors.
 */
package mx.com.zaltavan.data.sel

// FINALES
sealed class SelStates{
    object SelFinishedOk: SelStates()
    object SelFinishedWithErrors: SelStates()
}
