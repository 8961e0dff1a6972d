/*
 * Contract for a toolbar that updates its back button to match the current navigation state.
 */
package mx.com.zaltavan.shoppingapp.giftswithpromotions.utils

interface GiftToolbar {
    fun showBackButton()
}
