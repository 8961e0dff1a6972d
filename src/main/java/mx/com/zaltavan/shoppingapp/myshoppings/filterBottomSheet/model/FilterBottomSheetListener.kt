/*
 * Two no-argument callbacks for the clean and filter actions.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.filterBottomSheet.model

interface FilterBottomSheetListener {
    fun cleanButton()
    fun filterButton()
}
