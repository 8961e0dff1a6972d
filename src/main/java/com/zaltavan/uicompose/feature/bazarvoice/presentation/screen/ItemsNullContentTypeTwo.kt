/*
 * Content-type function that ignores the item passed and always returns `null`.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

internal object ItemsNullContentTypeTwo : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
