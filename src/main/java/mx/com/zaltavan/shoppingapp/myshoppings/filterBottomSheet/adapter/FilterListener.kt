/*
 * Callback the filter adapters use to report a child option whose selection a tap just changed.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.filterBottomSheet.adapter

import mx.com.zaltavan.shoppingapp.myshoppings.filterBottomSheet.model.FilterModel.ChildFilter

interface FilterListener {
    fun selectedChildFilter(childFilter : ChildFilter)
}
