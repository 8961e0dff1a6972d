/*
 * Contract for checking whether back navigation is possible and performing it.
 */
package mx.com.zaltavan.shoppingapp.giftswithpromotions.navigation

interface BackNavigationHandler {
    fun canNavigateBack(): Boolean
    fun navigateBack()
}
