package mx.com.zaltavan.shoppingapp.utils.customviews.expandablerecyclerview.listeners

/**
 * Interface for callback to be invoked when a group is clicked.
 */
interface OnGroupClickListener {
    /**
     * Called whenever a group is clicked.

     * @param flatPos the flat list position of the group that was clicked
     * @return true if the click action has been handled
     */
    fun onGroupClick(flatPos: Int): Boolean
}
