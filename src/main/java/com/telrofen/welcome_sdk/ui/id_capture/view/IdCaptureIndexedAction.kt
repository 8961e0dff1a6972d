/*
 * Turns an action taking an index and item into a function taking just the index.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

private class IdCaptureIndexedAction(
    private val action: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // The item comes from items at the same index, so index must be within its bounds.
        return action(index, items[index])
    }
}
