/*
 * Maps an index to `contentType(items[index])`, giving a lazy list content types by position.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

internal class ItemContentTypeLookupOne(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
