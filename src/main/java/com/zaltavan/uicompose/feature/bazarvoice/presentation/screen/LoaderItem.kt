/*
 * Shows the design-system circular progress dialog as a lazy-list item, with a localized loader
 * message and the landing state's isLoading flag.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.core.designSystems.components.loaders.CircleProgressDialog
import com.zaltavan.uicompose.R
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewState.LandingState

@Composable
fun LazyItemScope.LoaderItem(
    landingState: LandingState,
) {

    // The Modifier is passed unchanged, so this item adds no size, padding or other layout.
    CircleProgressDialog(
        Modifier,
        stringResource(id = R.string.bv_loader),
        landingState.isLoading,
        false
    )
}
