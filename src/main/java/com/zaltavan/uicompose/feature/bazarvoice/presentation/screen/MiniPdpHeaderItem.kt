/*
 * Draws the modal header with the characteristics title for a lazy list item.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.core.designSystems.components.BasicModalHeader
import com.zaltavan.uicompose.R

class MiniPdpHeaderItem(
    private val onFinish: (Boolean) -> Unit
) {
    @Composable
    fun Content(item: LazyItemScope) = with(item) {
        // Closing the header reports false to onFinish, while a successful add reports true, so
        // callers can tell a plain dismissal apart.
        BasicModalHeader(
            title = stringResource(R.string.bv_minipdp_characteristics_title),
            onFinish = { onFinish(false) }
        )
    }
}
