/*
 * Three severity levels a message can carry: error, info or warning.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates

enum class TypeInfo {
    ERROR,
    INFO,
    WARNING
}
