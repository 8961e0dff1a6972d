/*
 * Shows the size choice for a product whose sizes are paired with colors in
 * state.listColorAndVariant. The list is shown either as an inline expandable selector or, for
 * long lists, as a button that raises a dialog flag. The caller owns the selection holders:
 * selectedSizeIndex drives the inline list, while selectedProductSize supplies the button's
 * subtitle. Inline taps write the index and then pass the whole VariantAndColorSelected entry to
 * onSizeSelected. The button only sets showSelectSizeDialog and leaves the pick to whoever
 * observes that flag.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import com.core.designSystems.components.BaseGrayButton
import com.core.designSystems.components.ExpandableRoot
import com.core.designSystems.components.SizeSelector
import com.core.designSystems.utils.Dimens
import com.zaltavan.core.domain.useCase.pdp.VariantAndColorSelected
import com.zaltavan.uicompose.R
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewState.MiniPdpState

internal class SizeSelectorItem(
    private val state: MiniPdpState,
    private val onSizeSelected: (VariantAndColorSelected) -> Unit,
    private val selectedSizeIndex: MutableIntState,
    private val selectedProductSize: MutableState<VariantAndColorSelected?>,
    private val showSelectSizeDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Fewer than 8 sizes are listed inline; otherwise a button opens the size dialog.
        if (state.listColorAndVariant.size < 8) {
            // A single size is picked automatically. Index 0 is written on every composition,
            // while onSizeSelected is called once per list of sizes.
            if ((state.listColorAndVariant.size == 1)) {
                selectedSizeIndex.intValue = 0
                // The effect is keyed on the list by equality, so the single entry is reported
                // again only when state carries a list with different contents.
                LaunchedEffect(state.listColorAndVariant) {
                    onSizeSelected(
                        state.listColorAndVariant[0],
                    )
                }
            }
            // With four entries and index 1, the subtitle is listColorAndVariant[1].variant. An
            // index of -1 shows the placeholder text. Any other out-of-range index, for example
            // one left over from a longer earlier list, throws.
            ExpandableRoot(
                title = stringResource(R.string.bv_minipdp_size_title),
                subtitle =
                    if (selectedSizeIndex.intValue !=
                        -1
                    ) {
                        state.listColorAndVariant[selectedSizeIndex.intValue].variant
                    } else {
                        stringResource(R.string.bv_minipdp_characteristics_option)
                    },
                padding = Dimens.defaultPadding32,
            ) {
                SizeSelector(
                    variantsAndColors = state.listColorAndVariant,
                    selectedSizeIndex = selectedSizeIndex.intValue,
                ) { index ->
                    selectedSizeIndex.intValue = index
                    onSizeSelected(
                        state.listColorAndVariant[selectedSizeIndex.intValue],
                    )
                }
            }
        } else {
            // With 8 or more entries the subtitle is taken from selectedProductSize, not from the
            // index. It shows the placeholder until that holder is set elsewhere, typically after
            // the dialog that showSelectSizeDialog opens.
            BaseGrayButton(
                title = stringResource(R.string.bv_minipdp_size_title),
                subtitle =
                    selectedProductSize.value?.variant
                        ?: stringResource(
                            R.string.bv_minipdp_characteristics_option,
                        ),
                onClick = {
                    showSelectSizeDialog.value = true
                },
            )
        }
    }
}
