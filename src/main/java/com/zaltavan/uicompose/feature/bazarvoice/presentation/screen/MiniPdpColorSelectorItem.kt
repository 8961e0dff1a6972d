/*
 * Wraps the design-system color selector for the mini product page. It writes the chosen index
 * into shared state, reports the picked color, and clears any chosen size whenever the color
 * changes.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.core.designSystems.components.ColorSelector
import com.zaltavan.core.domain.useCase.pdp.ProductColor
import com.zaltavan.core.domain.useCase.pdp.VariantAndColorSelected
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewState.MiniPdpState

class MiniPdpColorSelectorItem(
    private val state: MiniPdpState,
    private val onColorSelected: (ProductColor) -> Unit,
    private val selectedColorIndex: MutableIntState,
    private val selectedProductSize: MutableState<VariantAndColorSelected?>,
    private val selectedSizeIndex: MutableIntState
) {
    @Composable
    fun Content() {
        // The index is stored first and then read back to pick the color, so tapping the third
        // swatch stores 2 and reports listColor[2]. A size index of -1 marks that no size is
        // chosen.
        ColorSelector(
            colors = state.listColor,
            selectedColorIndex = selectedColorIndex.intValue,
            onColorSelected = {
                selectedColorIndex.intValue = it
                onColorSelected(state.listColor[selectedColorIndex.intValue])
                // Clear selected size when color changes
                selectedProductSize.value = null
                selectedSizeIndex.intValue = -1
            }
        )
    }
}
