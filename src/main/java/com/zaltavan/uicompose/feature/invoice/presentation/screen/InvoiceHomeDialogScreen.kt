/*
 * Shows a modal bottom sheet with a three-page swipeable guide about invoices, driven by an
 * outside state flag and reporting dismissal through an event callback. InvoiceModalBottomSheet
 * puts the sheet into composition only while state.bottomSheetState is true. Both a dismiss
 * request and the close button send ChangeBottomSheetState(false), so the caller must clear that
 * flag for the sheet to go away. InvoiceModalContent stacks a header row over a HorizontalPager
 * whose pages pick their title, arrow tints, image and description by index. The arrow buttons
 * animate the pager one page back or forward on a remembered coroutine scope.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zaltavan.uicompose.feature.invoice.presentation.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zaltavan.uicompose.R
import com.zaltavan.uicompose.feature.invoice.presentation.viewEvents.InvoiceHomeEvents
import com.zaltavan.uicompose.feature.invoice.presentation.viewState.InvoiceHomeState
import kotlinx.coroutines.launch

@Composable
fun InvoiceModalBottomSheet(state: InvoiceHomeState, event: (InvoiceHomeEvents) -> Unit) {
    // With skipPartiallyExpanded set to true the sheet has no half-height stop and opens straight
    // to full height. The state is created outside the if, so it stays remembered while the flag
    // toggles.
    val modalSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The sheet does not hide itself on a swipe or scrim tap; it only reports the request, and it
    // leaves composition when the caller turns the flag off.
    if (state.bottomSheetState) {
        ModalBottomSheet(onDismissRequest = { event(InvoiceHomeEvents.ChangeBottomSheetState(false)) },
            sheetState = modalSheetState,
            containerColor = Color.White,
            content = { InvoiceModalContent(event) }
        )
    }
}


@Composable
fun InvoiceModalContent(event: (InvoiceHomeEvents) -> Unit) {

    // The arrow clicks need this scope because animateScrollToPage suspends; the scope is tied to
    // this composable's place in composition.
    val scope = rememberCoroutineScope()
    // Each of these five values holds a resource id. Every branch of the when inside the page
    // lambda assigns all five before that page reads them, so a page always shows the ids its own
    // branch just set.
    var title = remember { 0 }
    var iconLeftColor = remember { 0 }
    var iconRightColor = remember { 0 }
    var imgInfo = remember { 0 }
    var description = remember { 0 }

    // The pager has three pages, indexes 0 to 2, which match the three branches of the when below
    // one for one.
    val pagerState = rememberPagerState(pageCount = { 3 })

    // The fixed 700.dp height bounds the sheet. The header, divider and spacer take their share,
    // and each page fills whatever height is left.
    Column(
        modifier = Modifier.height(700.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .padding(top = 8.dp)) {
            Text(
                stringResource(id = R.string.invoice_dialog_title),
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600
                )
            )
            // This inner row fills the width left after the title, and its End arrangement pushes
            // the close button against the right edge.
            Row(modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top) {
                // The close button sends the same event as the sheet's own dismiss request, so
                // both paths close the sheet the same way.
                IconButton(
                    modifier = Modifier
                        .size(24.dp)
                        .align(alignment = Alignment.CenterVertically),
                    onClick = { event(InvoiceHomeEvents.ChangeBottomSheetState(false)) },
                ) {
                    Image(painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = null)
                }
            }
        }

        HorizontalDivider(thickness = 1.dp, color = colorResource(id = R.color.light_gray))

        Spacer(Modifier.size(16.dp))

        HorizontalPager(state = pagerState) { page ->
            ConstraintLayout(modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
            ) {

                // These five references tie the arrows, title, image and description together
                // inside the constraint layout.
                val (btnLeft, btnRight, textTitle, imageInfo, textDescription) = createRefs()

                // Title, arrow tints, image and description depend on the page being composed
                when (page) {

                    // On the first page the left arrow is greyed because no page comes before it,
                    // while the right arrow is highlighted.
                    0 -> {
                        title = R.string.invoice_dialog_print_ticket
                        iconLeftColor = R.color.disable_gray
                        iconRightColor = R.color.suburia
                        imgInfo = R.drawable.img_invoice_print
                        description = R.string.invoice_dialog_fist_info
                    }

                    1 -> {
                        title = R.string.invoice_dialog_digital_ticket
                        iconLeftColor = R.color.suburia
                        // On the middle page both arrows take the suburia tint; the right one gets
                        // it by copying the value just given to the left one.
                        iconRightColor = iconLeftColor
                        imgInfo = R.drawable.img_invoice_digital
                        description = R.string.invoice_dialog_second_info
                    }

                    2 -> {
                        title = R.string.invoice_dialog_my_shopping
                        iconLeftColor = R.color.suburia
                        // On the last page the right arrow is greyed because no page follows it.
                        iconRightColor = R.color.disable_gray
                        imgInfo = R.drawable.img_invoice_my_shopping
                        description = R.string.invoice_dialog_third_info
                    }
                }

                // Linking this arrow to both the top and the bottom of the title centres it
                // vertically on the title line, 8.dp in from the left edge.
                IconButton(modifier = Modifier.constrainAs(btnLeft) {
                    top.linkTo(textTitle.top)
                    start.linkTo(parent.start, margin = 8.dp)
                    bottom.linkTo(textTitle.bottom)
                },
                    onClick = {
                        scope.launch {
                            // currentPage is read when the click happens, not during composition.
                            // The grey tint on the first page only changes the arrow's colour, and
                            // the button stays clickable.
                            pagerState.animateScrollToPage(pagerState.currentPage - 1)
                        }
                    }) {
                    // The tint set by this page overrides the drawable's own colour.
                    Icon(painter = painterResource(id = R.drawable.ic_arrow_left_disable),
                        contentDescription = "imgBeforePage",
                        tint = colorResource(id = iconLeftColor))
                }

                // The title sits 24.dp below the top of the page and is centred between the page's
                // start and end; both arrows align to it.
                Text(stringResource(title),
                    Modifier.constrainAs(textTitle) {
                        top.linkTo(parent.top, margin = 24.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                    MaterialTheme.colorScheme.onBackground,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W600
                    ))

                IconButton(modifier = Modifier.constrainAs(btnRight) {
                    top.linkTo(textTitle.top)
                    end.linkTo(parent.end, margin = 8.dp)
                    bottom.linkTo(textTitle.bottom)
                },
                    onClick = {
                        scope.launch {
                            // The target is one page past the current one, taken at click time. On
                            // the last page only the tint marks the end, and the button stays
                            // clickable.
                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                        }
                    }) {
                    Icon(painter = painterResource(id = R.drawable.ic_arrow_right_disable),
                        contentDescription = "imgNextPage",
                        tint = colorResource(id = iconRightColor))
                }

                // FillBounds stretches the drawable to exactly 250 by 320 dp whatever its own
                // aspect ratio is, and the image sits 28.dp below the title.
                Image(painter = painterResource(id = imgInfo),
                    contentDescription = "imageInvoiceInfo",
                    modifier = Modifier
                        .constrainAs(imageInfo) {
                            top.linkTo(textTitle.bottom, margin = 28.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .height(320.dp)
                        .width(250.dp),
                    contentScale = ContentScale.FillBounds)

                // The description is anchored 24.dp above the bottom of the page rather than to
                // the image, so the gap between the two grows or shrinks with the page height. It
                // has 16.dp side padding and centred text.
                Text(stringResource(description),
                    Modifier
                        .constrainAs(textDescription) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom, margin = 24.dp)
                        }
                        .padding(start = 16.dp, end = 16.dp),
                    MaterialTheme.colorScheme.onBackground,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400
                    ))
            }
        }
    }
}
