/*
 * Adapts an optional flow-indexes listener into an (ItemList) -> Unit function, so each invocation
 * passes the list obtained from ItemList.dispatch to the listener's onFlowIndexesFetched.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.remote.beans.ItemList

internal class FlowIndexesCallback(private val listener: IncodeWelcome.FetchFlowIndexesListener?) : (itemList: ItemList) -> Unit {

    override fun invoke(itemList: ItemList) {
        dispatchFlowIndexes(itemList)
    }

    @Suppress("UNCHECKED_CAST")
    private fun dispatchFlowIndexes(itemList: ItemList) {
        // With a null listener nothing happens, and ItemList.dispatch is not called at all.
        if (listener != null) {
            // The flow indexes are read from the bean through its static accessor.
            listener.onFlowIndexesFetched(
                ItemList.dispatch(
                    arrayOf<Any?>(itemList),
                    -1919286999,
                    1919286999,
                    System.identityHashCode(itemList)
                ) as List<Nothing>
            )
        }
    }
}
