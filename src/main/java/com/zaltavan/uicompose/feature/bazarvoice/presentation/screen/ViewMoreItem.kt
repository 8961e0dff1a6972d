/*
 * Draws a lazy-list item with a secondary view-more button followed by vertical space, and calls
 * onViewMore when the button is clicked.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.core.designSystems.components.BaseButton
import com.core.designSystems.components.TypeButton
import com.core.designSystems.utils.Dimens
import com.zaltavan.uicompose.R

@Composable
fun LazyItemScope.ViewMoreItem(
    onViewMore: () -> Unit,
) {
    // Top arrangement with Start alignment puts the button at the item's upper start corner.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The label comes from the bv_view_more string resource, so it follows the app's localized
        // resources.
        BaseButton(
            modifier = Modifier
                .padding(horizontal = Dimens.defaultPadding16),
            text = stringResource(R.string.bv_view_more),
            typeButton = TypeButton.SECONDARY,
            onClick = onViewMore,
        )
        // The spacer sits below the button inside the same item, so the gap belongs to this item
        // and scrolls with it.
        Spacer(modifier = Modifier.height(Dimens.defaultPadding24))
    }
}
