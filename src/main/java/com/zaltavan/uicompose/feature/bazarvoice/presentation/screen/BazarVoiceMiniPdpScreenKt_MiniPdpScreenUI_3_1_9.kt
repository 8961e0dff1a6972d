/*
 * Adds a lazy-list row with an add-to-bag button and a 16dp spacer below it. Each time the row
 * composes, it copies the state's tag flag into the shared `hasAnyTag` holder. The button's
 * enabled flag is then derived from that holder, the two selection indices and the load flag. A
 * click sends `AddItemToShoppingBag` to the events callback.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.core.designSystems.components.BaseButton
import com.core.designSystems.utils.Dimens
import com.zaltavan.uicompose.R
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewEvents.MiniPdpEvents
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewState.MiniPdpState

internal fun LazyListScope.miniPdpAddToBagItem(
    state: MiniPdpState,
    events: (MiniPdpEvents) -> Unit,
    hasAnyTag: MutableState<Boolean>,
    selectedSizeIndex: MutableIntState,
    selectedOnlyColorIndex: MutableIntState,
) {
    item {
                // This runs before the button so the derived enabled check below reads the tag
                // flag from the current state.
                hasAnyTag.value = state.hasAnyTag
                BaseButton(
                    modifier = Modifier.padding(horizontal = Dimens.defaultPadding16),
                    text = stringResource(R.string.bv_minipdp_add_to_bag),
                    // Disabled while a size or colour is picked but the product isn't loaded, or when it has no tag
                    enabledState = remember(state.isLoaded) {
                        // The indices and `hasAnyTag` are read as observable state, so changes to
                        // them recompute the flag; `state.isLoaded` is a plain value, hence the
                        // `remember` key.
                        derivedStateOf {
                            // A value of -1 means nothing is selected; for example, size index 2,
                            // not loaded, tag present gives disabled, while both indices at -1
                            // with a tag gives enabled even before loading.
                            !((selectedSizeIndex.intValue != -1 || selectedOnlyColorIndex.intValue != -1) && !state.isLoaded ||
                                !hasAnyTag.value)
                        }
                    },
                    onClick = {events(MiniPdpEvents.AddItemToShoppingBag)}
                )
                Spacer(Modifier.height(16.dp))

    }
}
