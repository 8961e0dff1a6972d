package mx.com.zaltavan.shoppingapp.utils.customviews.expandablerecyclerview.listeners

/**
 * Interface for callback regarding group expansion/collapse
 */
interface ExpandCollapseListener {
    /**
     * The ExpandableRecyclerView is calling the ExpandCollapseListener callback methods on collapse
     */
    fun onGroupCollapsed(groupPosition: Int, itemsRemovedCount: Int)

    /**
     * The ExpandableRecyclerView is calling the ExpandCollapseListener callback methods on expand
     */
    fun onGroupExpanded(groupPosition: Int, itemsInsertedCount: Int)
}
