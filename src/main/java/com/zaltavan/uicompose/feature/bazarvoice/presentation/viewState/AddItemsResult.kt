/*
 * Enumerates three outcomes of adding items: success, error or warning.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.viewState

enum class AddItemsResult {
    SUCCESS,
    ERROR,
    WARNING,
}
