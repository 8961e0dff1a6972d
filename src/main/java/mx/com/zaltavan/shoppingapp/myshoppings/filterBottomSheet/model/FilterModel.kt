/*
 * Holds filter state: parent groups that own their child options, a separate list of selected
 * children, and a flag for whether filters are applied.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.filterBottomSheet.model

data class FilterModel(
    var listFilters: List<ParentFilter> = ArrayList(),
    val listFilterSelected: MutableList<ChildFilter> = ArrayList(),
    var filterApplied: Boolean = false
){
    data class ParentFilter(
        val parentFilter :String="",
        val parentFilterId :String="",
        var quantitySelected :Int=0,
        val isRadioButton : Boolean=false,
        var isClose :Boolean=true,
        var listFiltersChild : MutableList<ChildFilter>  = ArrayList()
    )
    /**
     * parentFilterId repeats the owning group's id, so a child in the flat selected list still
     * names its group.
     */
    data class ChildFilter(
        val childFilter :String="",
        val childFilterId: String="",
        val parentFilterId :String="",
        val isRadioButton: Boolean=false,
        val defaultRadioButton: Boolean =false,
        var isSelected: Boolean =false
    )
}
