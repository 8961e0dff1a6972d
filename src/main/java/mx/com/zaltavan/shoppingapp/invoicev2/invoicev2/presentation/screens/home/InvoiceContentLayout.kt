/*
 * Builds one page of a three-page invoice help dialog inside a ConstraintLayout: a title between
 * left and right arrow buttons, an image under the title, and a description near the bottom. Each
 * composition picks resource ids from the modal type and the pager's current page and stores them
 * in the shared IntRef holders. It then reads the holders back to build the children, so the
 * holders keep the last chosen values between compositions. Arrow clicks launch coroutines on the
 * given scope that animate the pager one page back or forward, and the page change recomposes this
 * content with the new resources.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowLeft
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.TypeModal

/**
 * Composable lambda object bound to one ConstraintLayoutScope. Its IntRef fields are holders owned
 * by the caller: this class writes string, color and drawable resource ids into them and reads
 * them back within the same invoke.
 */
class InvoiceContentLayout(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val typeModal: TypeModal,
    private val pagerState: PagerState,
    private val title: Ref.IntRef,
    private val iconLeftColor: Ref.IntRef,
    private val iconRightColor: Ref.IntRef,
    private val imgInfo: Ref.IntRef,
    private val description: Ref.IntRef,
    private val coroutineScope: CoroutineScope
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Refs are recreated on every composition, in this fixed order of five.
        val (iconLeft, iconRight, textTitle, img, textDescription) = scope.createRefs()

        // Both modal types use the same titles and arrow colours on each page and differ only in
        // image and description. A page outside 0 to 2 matches no branch, so every holder keeps
        // the value it already had.
        when (typeModal) {
            TypeModal.CODE_INVOICE -> {
                when (pagerState.currentPage) {
                    0 -> {
                        title.element = R.string.invoice_dialog_print_ticket
                        // On page 0 the left arrow is tinted disable_gray because there is no
                        // earlier page, while the right arrow uses suburia.
                        iconLeftColor.element = R.color.disable_gray
                        iconRightColor.element = R.color.suburia
                        imgInfo.element = R.drawable.img_invoice_print_code
                        description.element = R.string.invoice_dialog_fist_info
                    }

                    1 -> {
                        title.element = R.string.invoice_dialog_digital_ticket
                        iconLeftColor.element = R.color.suburia
                        iconRightColor.element = R.color.suburia
                        imgInfo.element = R.drawable.img_invoice_digital_order_code
                        description.element = R.string.invoice_dialog_second_info
                    }

                    2 -> {
                        title.element = R.string.invoice_dialog_my_shopping
                        iconLeftColor.element = R.color.suburia
                        // Page 2 mirrors page 0: the right arrow is greyed because the forward
                        // button stops at page 2.
                        iconRightColor.element = R.color.disable_gray
                        imgInfo.element = R.drawable.img_invoice_shopping_code
                        description.element = R.string.invoice_dialog_third_info
                    }
                }
            }

            TypeModal.NUMBER_INVOICE -> {
                when (pagerState.currentPage) {
                    0 -> {
                        title.element = R.string.invoice_dialog_print_ticket
                        iconLeftColor.element = R.color.disable_gray
                        iconRightColor.element = R.color.suburia
                        imgInfo.element = R.drawable.img_invoice_print_number
                        description.element = R.string.invoice_dialog_fist_info_number
                    }

                    1 -> {
                        title.element = R.string.invoice_dialog_digital_ticket
                        iconLeftColor.element = R.color.suburia
                        iconRightColor.element = R.color.suburia
                        imgInfo.element = R.drawable.img_invoice_digital_order_number
                        description.element = R.string.invoice_dialog_second_info_number
                    }

                    2 -> {
                        title.element = R.string.invoice_dialog_my_shopping
                        iconLeftColor.element = R.color.suburia
                        iconRightColor.element = R.color.disable_gray
                        imgInfo.element = R.drawable.img_invoice_code_shoppings
                        description.element = R.string.invoice_dialog_third_info_number
                    }
                }
            }
        }

        IconButton(
            onClick = {
                coroutineScope.launch {
                    // The page is read when the coroutine runs, not when the click happens. On
                    // page 0 this guard makes the click do nothing, which matches the grey tint.
                    if (pagerState.currentPage > 0) {
                        pagerState.animateScrollToPage(pagerState.currentPage - 1)
                    }
                }
            },
            modifier = with(scope) { Modifier.constrainAs(iconLeft, TitleStartConstraints(textTitle)) },
            content = {
                Icon(imageVector = Icons.Rounded.KeyboardArrowLeft, tint = colorResource(iconLeftColor.element), contentDescription = "")
            })

        // The title is the anchor: both arrows and the image are constrained against textTitle, so
        // moving the title moves them too.
        Text(
            text = stringResource(title.element),
            modifier = with(scope) { Modifier.constrainAs(textTitle, ContainerConstraints) },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium.copy(fontSize = 18.sp, fontWeight = FontWeight.W600)
        )

        IconButton(
            onClick = {
                coroutineScope.launch {
                    // The limit 2 matches the three pages handled above. From page 1 a click
                    // animates to page 2, and from page 2 it does nothing.
                    if (pagerState.currentPage < 2) {
                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                    }
                }
            },
            modifier = with(scope) { Modifier.constrainAs(iconRight, TitleEndConstraints(textTitle)) },
            content = {
                Icon(imageVector = Icons.Rounded.KeyboardArrowRight, tint = colorResource(iconRightColor.element), contentDescription = "")
            })

        // FillBounds stretches the drawable to the fixed 255 by 310 dp box without keeping its
        // aspect ratio. The size is applied after constrainAs.
        Image(
            painter = painterResource(imgInfo.element),
            contentDescription = "imageInvoiceInfo",
            modifier = with(scope) { Modifier.constrainAs(img, ImageConstraints(textTitle)) }.height(310.dp).width(255.dp),
            contentScale = ContentScale.FillBounds
        )

        // The horizontal padding comes after constrainAs, so it insets the centred text by 16 dp
        // on each side within the span that DescriptionConstraints sets between the parent's
        // edges.
        Text(
            text = stringResource(description.element),
            modifier = with(scope) { Modifier.constrainAs(textDescription, DescriptionConstraints) }.padding(start = 16.dp, end = 16.dp),
            color = MaterialTheme.colorScheme.onBackground,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp, fontWeight = FontWeight.W400)
        )
    }
}
