/*
 * Builds a compact product detail screen as a Compose list and turns the view model's add-to-bag
 * results into callbacks and toasts. MiniPdpScreen gets a BazarVoiceMiniPdpViewModel from Koin
 * with the product id as a parameter, watches its state, and passes that state to MiniPdpScreenUI.
 * MiniPdpScreenUI lays out the rows in a LazyColumn and keeps the selection indices in remembered
 * holders. It shares those holders with the color, size and add-to-bag rows, so a pick in one row
 * is seen by the others. User picks go to the view model through callbacks, the view model updates
 * its state, and the UI recomposes from the new state.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.core.designSystems.components.LineDivider
import com.core.designSystems.themes.Colors
import com.core.designSystems.utils.Dimens
import com.zaltavan.core.domain.useCase.pdp.ProductColor
import com.zaltavan.core.domain.useCase.pdp.VariantAndColorSelected
import com.zaltavan.core.domain.useCase.pdp.VariantSelected
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewEvents.MiniPdpEvents
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewModel.BazarVoiceMiniPdpViewModel
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewState.AddItemsResult
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewState.MiniPdpState
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewState.VARIANT_HIERARCHY
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Connects the view model to the stateless UI: result handling and the error flag live here, and
 * the layout lives in MiniPdpScreenUI.
 */
@Composable
fun MiniPdpScreen(
    productId: String,
    onFinish: (isSuccess: Boolean) -> Unit,
    onError: () -> Unit,
    viewModel: BazarVoiceMiniPdpViewModel = koinInject(parameters = { parametersOf(productId) })
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Set to true only when a WARNING result arrives, then passed down as showPromo to show the
    // warning row.
    val showWarningAlert = remember { mutableStateOf(false) }

    // Keyed on Unit, so it starts once while the screen stays in composition. snapshotFlow emits
    // whenever addItemsResult changes, but it skips a value equal to the last one, so the same
    // result twice in a row is handled once.
    LaunchedEffect(Unit) {
        snapshotFlow { viewModel.state.addItemsResult }
            .filterNotNull()
            .collect { result ->
                when (result) {
                    // A successful add closes the screen with onFinish(true) and shows a short
                    // confirmation toast.
                    AddItemsResult.SUCCESS -> {
                        coroutineScope.launch {
                            onFinish.invoke(true)
                            Toast.makeText(
                                context, "Product Saved Successfully", Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    else -> {
                        // ERROR, WARNING and any other non-null result all call onFinish(false)
                        // and show the same long cart-limit toast; only WARNING also raises the
                        // warning flag first.
                        if (result == AddItemsResult.WARNING) {
                            showWarningAlert.value = true
                        }
                        if (result == AddItemsResult.ERROR) {
                            coroutineScope.launch {
                                onFinish.invoke(false)
                                Toast.makeText(
                                    context,
                                    "Cart limit crossed. Please buy existing items before adding more to avoid out of stock.",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        } else if (result == AddItemsResult.WARNING) {
                            coroutineScope.launch {
                                onFinish.invoke(false)
                                Toast.makeText(
                                    context,
                                    "Cart limit crossed. Please buy existing items before adding more to avoid out of stock.",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        } else {
                            coroutineScope.launch {
                                onFinish.invoke(false)
                                Toast.makeText(
                                    context,
                                    "Cart limit crossed. Please buy existing items before adding more to avoid out of stock.",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                }
            }
    }

    // Keyed on the flag, so it runs again each time the value changes, and it calls onError only
    // when the new value is true.
    LaunchedEffect(viewModel.state.resultErrorModal) {
        if (viewModel.state.resultErrorModal) {
            onError()
        }
    }

    // listGeneric is computed again on every recomposition from the current
    // selectedVariantHierarchy. Both the size and the variant callbacks go to
    // viewModel.onVariantSelected.
    MiniPdpScreenUI(
        state = viewModel.state,
        events = viewModel::onEvent,
        listGeneric = viewModel.getGenericListByHierarchy(viewModel.state.selectedVariantHierarchy),
        onFinish = onFinish,
        onColorSelected = { color ->
            viewModel.onColorSelected(color)
        },
        onSizeSelected = { itemSizeAndId ->
            viewModel.onVariantSelected(itemSizeAndId)
        },
        onVariantSelected = { itemSizeAndId ->
            viewModel.onVariantSelected(itemSizeAndId)
        },
        onQuantityChanged = { selectedQuantity ->
            viewModel.onQuantityChanged(selectedQuantity)
        },
        showPromo = showWarningAlert.value
    )
}

/**
 * Stateless apart from its remembered selection holders; all data comes from state, and every user
 * action goes out through the callbacks.
 */
@Composable
fun MiniPdpScreenUI(
    state: MiniPdpState,
    events: (MiniPdpEvents) -> Unit,
    listGeneric: List<VariantSelected>,
    onFinish: (isSuccess: Boolean) -> Unit,
    onColorSelected: (item: ProductColor) -> Unit,
    onSizeSelected: (selectedSize: VariantAndColorSelected) -> Unit = {},
    onVariantSelected: (selectedVariant: VariantSelected) -> Unit = {},
    onQuantityChanged: (selectedQuantity: Int) -> Unit,
    showPromo: Boolean = false
) {
    // Read from state only on the first composition, because remember has no key, so later changes
    // to state.hasAnyTag are not reflected here.
    val hasAnyTag = remember { mutableStateOf(state.hasAnyTag) }
    // Starts at 0, so the first color in listColor is the default pick.
    val selectedColorIndex = remember { mutableIntStateOf(0) }
    // -1 means no size has been chosen yet; the dialog callback sets it to 0 once a size is
    // picked.
    val selectedSizeIndex = remember { mutableIntStateOf(-1) }
    val selectedVariantIndex = remember { mutableIntStateOf(-1) }
    val showSelectSizeDialog = remember { mutableStateOf(false) }
    // Holds the size chosen in the dialog; it is null until a pick is made and is shared with the
    // size rows.
    val selectedProductSize = remember { mutableStateOf<VariantAndColorSelected?>(null) }
    val actualState = state
    LazyColumn(Modifier.background(Colors.surfaceWhite)) {

        // Rows appear in the order they are declared: card, header, divider, warning, loader, then
        // the selectors, quantity and add-to-bag.
        item { MiniPdpProductCardItem(actualState).Content(this) }

        item { MiniPdpHeaderItem(onFinish).Content(this) }

        item {
            MiniPdpUpperStaticItem()
        }

        item { MiniPdpWarningItem(showPromo).Content(this) }

        item { MiniPdpLoaderItem(actualState).Content(this) }

        // Color
        if (actualState.listColor.isNotEmpty()) {

            // without combined color/variant entries, reset the variant index and apply the current color
            if (actualState.listColorAndVariant.isEmpty()) {
                // Runs whenever this list content is built again, not only when the user acts, so
                // the current color is sent to the view model each time.
                selectedVariantIndex.intValue = 0
                onColorSelected(actualState.listColor[selectedColorIndex.intValue])
            }

            item {
                // The item is invoked with the item scope and receives the same index and size
                // holders, so a change made in the row updates this screen's state.
                ColorSelectorItem(
                    state = actualState,
                    selectedColorIndex = selectedColorIndex,
                    onColorSelected = onColorSelected,
                    selectedProductSize = selectedProductSize,
                    selectedSizeIndex = selectedSizeIndex
                )(this)
            }
        }

        // Variant
        if (actualState.listColorAndVariant.isNotEmpty()) {
            item {
                SizeSelectorItem(
                    actualState,
                    onSizeSelected,
                    selectedSizeIndex,
                    selectedProductSize,
                    showSelectSizeDialog
                )(this)
            }
        } else if (actualState.selectedVariantHierarchy != VARIANT_HIERARCHY.VARIANT_UNSELECTED) {
            item {
                GenericSizeSelectorItem(
                    listGeneric,
                    onVariantSelected,
                    selectedSizeIndex,
                    selectedProductSize,
                    showSelectSizeDialog
                )(this)
            }
        }
        // Called directly in the list scope instead of inside item, so it adds its own rows.
        miniPdpQuantityItem(onQuantityChanged)
        item { MiniPdpLowerStaticItem() }

        // Receives the shared size and variant indices that the selectors update.
        miniPdpAddToBagItem(
            actualState,
            events,
            hasAnyTag,
            selectedSizeIndex,
            selectedVariantIndex
        )
    }

    // Show Select Size dialog
    if (showSelectSizeDialog.value) {
        // Shown outside the list while the flag is true; dismissing it clears the flag. Turning
        // off the platform default width lets it span the window.
        Dialog(
            onDismissRequest = { showSelectSizeDialog.value = false },
            properties = DialogProperties(
                usePlatformDefaultWidth = false,
                decorFitsSystemWindows = false
            )
        ) {
            // Stores every pick, even null. A non-null pick is passed to onSizeSelected, and the
            // dialog closes in both cases.
            BazaarVoiceSelectSizeScreen(
                listSize = actualState.listColorAndVariant,
                onSizeSelected =
                { itemSizeAndId ->
                    selectedProductSize.value = itemSizeAndId
                    if (itemSizeAndId != null) {
                        onSizeSelected(itemSizeAndId)
                        // Moving the index off -1 marks that a size has been chosen.
                        selectedSizeIndex.intValue = 0
                    }
                    showSelectSizeDialog.value = false
                })
        }
    }
}

// Line divider of the mini PDP.
@Composable
fun MiniPdpUpperStaticItem() {
    LineDivider(Modifier.padding(horizontal = Dimens.defaultPaddingZero))
}

// Vertical space of the mini PDP.
@Composable
fun MiniPdpLowerStaticItem() {
    // An empty Spacer with vertical padding is twice Dimens.defaultPadding16 tall, which separates
    // the quantity row from the add-to-bag row.
    Spacer(Modifier.padding(vertical = Dimens.defaultPadding16))
}
