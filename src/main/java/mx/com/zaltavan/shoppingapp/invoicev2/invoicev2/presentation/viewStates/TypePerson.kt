/*
 * Two person kinds, each carrying the display label shown for it.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates

enum class TypePerson(val label: String) {
    FISICA("Física"),
    MORAL("Moral")
}
