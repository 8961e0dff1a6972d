/*
 * Renders the color section of a mini product page as an expandable block whose subtitle names the
 * currently selected color. Inside the block it builds MiniPdpColorSelectorItem and passes along
 * the same state holders and color callback it was given.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import com.core.designSystems.components.ExpandableRoot
import com.zaltavan.core.domain.useCase.pdp.ProductColor
import com.zaltavan.core.domain.useCase.pdp.VariantAndColorSelected
import com.zaltavan.uicompose.R
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewState.MiniPdpState

/**
 * The index and size holders belong to the caller. This class only reads selectedColorIndex and
 * forwards every holder, so the caller and the nested selector see the same values.
 */
internal class ColorSelectorItem(
    private val state: MiniPdpState,
    private val selectedColorIndex: MutableIntState,
    private val onColorSelected: (ProductColor) -> Unit,
    private val selectedProductSize: MutableState<VariantAndColorSelected?>,
    private val selectedSizeIndex: MutableIntState,
) {
    /**
     * Reading selectedColorIndex.intValue here makes the header recompose when the index changes.
     * The index must point inside state.listColor: -1, or any index on an empty list, throws
     * IndexOutOfBoundsException.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) =
        ExpandableRoot(
            title = stringResource(R.string.bv_minipdp_color_title),
            subtitle = state.listColor[selectedColorIndex.intValue].name,
        ) {
            MiniPdpColorSelectorItem(
                state = state,
                onColorSelected = onColorSelected,
                selectedColorIndex = selectedColorIndex,
                selectedProductSize = selectedProductSize,
                selectedSizeIndex = selectedSizeIndex,
            ).Content()
        }
}
