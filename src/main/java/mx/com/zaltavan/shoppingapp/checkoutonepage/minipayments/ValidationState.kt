/*
 * Field states: Initial before any check or after a reset, Empty for blank required input.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.minipayments

sealed class ValidationState {
    data object Valid : ValidationState()
    data object Invalid : ValidationState()
    data object Empty : ValidationState()
    data object Initial : ValidationState()
}
