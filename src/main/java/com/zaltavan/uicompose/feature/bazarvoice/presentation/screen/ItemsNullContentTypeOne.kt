/*
 * Content-type function that returns `null` for every item and ignores its argument.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

internal object ItemsNullContentTypeOne : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
