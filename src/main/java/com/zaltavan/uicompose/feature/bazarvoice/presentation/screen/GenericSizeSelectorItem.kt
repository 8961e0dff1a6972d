/*
 * Shows the size choice for a list of generic variants. Short lists get an inline expandable
 * selector, and long lists get a button that raises a dialog flag. The caller owns the selection
 * holders: selectedSizeIndex drives the inline list, while selectedProductSize supplies the
 * button's subtitle. Inline taps write the index and then report the variant through
 * onVariantSelected. The button path only sets showSelectSizeDialog, and whoever observes that
 * flag makes the actual pick.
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
import com.zaltavan.core.domain.useCase.pdp.VariantSelected
import com.zaltavan.uicompose.R

internal class GenericSizeSelectorItem(
    private val listGeneric: List<VariantSelected>,
    private val onVariantSelected: (VariantSelected) -> Unit,
    private val selectedSizeIndex: MutableIntState,
    private val selectedProductSize: MutableState<VariantAndColorSelected?>,
    private val showSelectSizeDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Fewer than 8 sizes are listed inline; otherwise a button opens the size dialog.
        if (listGeneric.size < 8) {
            // A single size is picked automatically. Index 0 is written on every composition,
            // while onVariantSelected is called once per list.
            if ((listGeneric.size == 1)) {
                selectedSizeIndex.intValue = 0
                // LaunchedEffect compares its key by equality, so the auto-selection re-runs only
                // when a list with different contents arrives, not on every recomposition.
                LaunchedEffect(listGeneric) {
                    onVariantSelected(
                        listGeneric[0],
                    )
                }
            }
            // With three sizes and index 2, the subtitle is listGeneric[2].variant. An index of -1
            // means nothing is picked yet and shows the placeholder text. Any other index outside
            // 0 until size throws.
            ExpandableRoot(
                title = stringResource(R.string.bv_minipdp_size_title),
                subtitle =
                    if (selectedSizeIndex.intValue !=
                        -1
                    ) {
                        listGeneric[selectedSizeIndex.intValue].variant
                    } else {
                        stringResource(R.string.bv_minipdp_characteristics_option)
                    },
                padding = Dimens.defaultPadding32,
            ) {
                SizeSelector(
                    variants = listGeneric,
                    selectedSizeIndex = selectedSizeIndex.intValue,
                ) { index ->
                    selectedSizeIndex.intValue = index
                    onVariantSelected(
                        listGeneric[selectedSizeIndex.intValue],
                    )
                }
            }
        } else {
            // With 8 or more sizes the subtitle comes from selectedProductSize, not
            // selectedSizeIndex. It shows the placeholder until something else fills that holder.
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
