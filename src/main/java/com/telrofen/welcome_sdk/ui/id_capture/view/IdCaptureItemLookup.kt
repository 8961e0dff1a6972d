package com.telrofen.welcome_sdk.ui.id_capture.view

private class IdCaptureItemLookup(
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Always returns null, yet an out-of-range index still throws.
     */
    override fun invoke(index: Int): Any? {
        // The item is read but not used; no value is produced for it.
        items[index]
        return null
    }
}
