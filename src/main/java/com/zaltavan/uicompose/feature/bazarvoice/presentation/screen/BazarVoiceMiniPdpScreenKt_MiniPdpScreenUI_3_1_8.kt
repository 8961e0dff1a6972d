/*
 * Adds one lazy-list row with a titled quantity selector and passes each quantity it reports to
 * the caller's callback.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.res.stringResource
import com.core.designSystems.components.QuantitySelector
import com.zaltavan.uicompose.R

internal fun LazyListScope.miniPdpQuantityItem(onQuantityChanged: (Int) -> Unit) {
    item { QuantitySelector(stringResource(R.string.bv_minipdp_quantity_title),1,0,0, true) { onQuantityChanged(it) } }
}
