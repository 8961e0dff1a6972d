/*
 * Looks up a content type by position: applies `contentType` to `items[index]` for each queried
 * index.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

internal class ItemContentTypeLookupTwo(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
