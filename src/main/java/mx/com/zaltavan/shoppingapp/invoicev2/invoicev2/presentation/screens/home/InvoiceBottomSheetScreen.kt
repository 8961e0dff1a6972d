/*
 * Shows a modal bottom sheet for invoice entry whose visibility follows the parent's boolean flag
 * in BottomSheetState. InvoiceBottomSheetScreen turns that flag into show or hide calls on a
 * Material3 sheet state and passes the same SheetState to InvoiceModalContent. The content's close
 * button and the sheet's dismiss request both hide the sheet, then send BottomSheetState(false)
 * through events, so the parent's flag matches what is on screen.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.InvoiceHomeViewState
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.TypeModal

/**
 * Draws the sheet only while state.bottomSheetState is true, and syncs the sheet animation with
 * that flag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InvoiceBottomSheetScreen(
    state: InvoiceHomeViewState.BottomSheetState,
    events: (InvoiceHomeViewState) -> Unit
) {
    val scope = rememberCoroutineScope()
    // With skipPartiallyExpanded set, show() opens the sheet fully expanded, with no half-open
    // stop.
    val bottomSheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Keyed on the flag, so this block runs again only when the flag changes value.
    LaunchedEffect(state.bottomSheetState) {
        if (state.bottomSheetState) {
            bottomSheetState.show()
        } else {
            // When the flag is false, this hides the sheet and then reports false again. If the
            // parent keeps the flag false, the key does not change and the block does not run
            // again.
            bottomSheetState.hide()
            events(InvoiceHomeViewState.BottomSheetState(false))
        }
    }

    // The ModalBottomSheet leaves composition as soon as the flag is false.
    if (state.bottomSheetState) {
        ModalBottomSheet(
            sheetState = bottomSheetState,
            shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
            containerColor = Color.White,
            onDismissRequest = {
                scope.launch {
                    bottomSheetState.hide()
                    events(InvoiceHomeViewState.BottomSheetState(false))
                }
            }
        ) {
            InvoiceModalContent(
                modal = state.typeModal,
                events = events,
                state = bottomSheetState
            )
        }
    }
}

/**
 * Builds the sheet body: a title chosen from the modal type, a close button, a divider, and a
 * three-page horizontal pager whose pages come from invoiceModalPage.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun InvoiceModalContent(
    modal: TypeModal = TypeModal.CODE_INVOICE,
    events: (InvoiceHomeViewState) -> Unit,
    state: SheetState?
) {
    // Scope for the close button's coroutine, because SheetState.hide() is a suspend function.
    val scope = rememberCoroutineScope()
    var firstCount = remember { 0 }
    var secondCount = remember { 0 }
    var thirdCount = remember { 0 }
    var fourthCount = remember { 0 }
    var fifthCount = remember { 0 }
    // The pager has three pages and starts on page 0 with no scroll offset.
    val pagerState = rememberPagerState(initialPage = 0, initialPageOffsetFraction = 0f) { 3 }

    // This when is used as an expression, so every TypeModal value needs a title resource here.
    val titleRes = when (modal) {
        TypeModal.NUMBER_INVOICE -> R.string.invoice_modal_title_number
        TypeModal.CODE_INVOICE -> R.string.invoice_modal_title_code
    }

    // The body has a fixed height of 700 dp whatever its content.
    Column(
        modifier = Modifier
            .height(700.dp)
            .background(colorResource(id = R.color.white)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(text = stringResource(titleRes),
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 16.sp,
                    fontWeight =FontWeight.W600
                ))
            // This nested row fills the width left after the title and aligns to the end, which
            // puts the close button at the right edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                IconButton(
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterVertically),

                    onClick = {
                        scope.launch {
                            // If state is null, the safe call skips hiding, but the false event is
                            // still sent so the parent can close the sheet.
                            state?.hide()
                            events(InvoiceHomeViewState.BottomSheetState(false))
                        }
                    },
                    content = {
                        Icon(
                            modifier = Modifier
                                .size(32.dp),
                            painter = painterResource(id = R.drawable.ic_close),
                            tint = Color.Unspecified,
                            contentDescription = null
                        )
                    }
                )
            }
        }
        HorizontalDivider(thickness = 0.8.dp, color = colorResource(id = R.color.disable_gray))
        Spacer(modifier = Modifier.size(16.dp))
        // Each page gets the modal type, the pager state, its page index, the coroutine scope and
        // the five counter values.
        HorizontalPager(
            state = pagerState,
        ) { page ->
            invoiceModalPage(
                modal,
                pagerState,
                page,
                scope,
                firstCount,
                secondCount,
                thirdCount,
                fourthCount,
                fifthCount
            )
        }
    }
}
