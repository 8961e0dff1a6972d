/*
 * Renders one page of the invoice modal pager as a white, full-size ConstraintLayout with a header
 * row, an image-and-description block and, depending on typeModal, either a progress spinner or a
 * full-width continue button. The caller passes the title and description as string resource ids
 * and the two header icons and the image as drawable ids. It also passes the pager state and a
 * coroutine scope. typeModal drives three choices: the image size, whether the ticket advice box
 * appears, and which bottom element is shown and with what button style. Pressing the button uses
 * the supplied scope to animate the shared pagerState to page 4.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.TypeModal

/**
 * Page content of the invoice modal pager.
 */
@Composable
internal fun PagerScope.InvoiceModalPagerContent(
    page: Int,
    typeModal: TypeModal,
    pagerState: PagerState,
    title: Int,
    iconLeftColor: Int,
    iconRightColor: Int,
    imgInfo: Int,
    description: Int,
    scope: CoroutineScope
) {
    // ConstraintLayout lets the spinner and the button both anchor to the content box's bottom
    // edge without stacking them. For any given typeModal at most one of the two is composed, so
    // they never overlap.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // All four references are created on every composition, even though circleProgress and btn
        // are only attached to a child for some typeModal values.
        val (boxHeader, boxContent, circleProgress, btn) = createRefs()

        // The header is pinned to the parent's top and spans both edges. Its padding uses the
        // medium spacing from LocalSpacing, which the content box and the button reuse, so
        // changing that value shifts all three.
        Row(
            modifier = Modifier
                .constrainAs(boxHeader) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .fillMaxWidth()
                .padding(LocalSpacing.current.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The left icon is a 30dp circle holding a 25dp icon drawn from iconLeftColor.
            CircleIcon(
                modifier = Modifier.size(30.dp),
                iconHeight = 25.dp,
                iconWidth = 25.dp,
                iconResId = iconLeftColor
            )
            // weight(1f) gives the title all the width left after the two 30dp icons, which pushes
            // the right icon to the end of the row. The title id becomes text through
            // UiText.StringResource.
            Text(
                modifier = Modifier
                    .padding(start = LocalSpacing.current.medium)
                    .weight(1f),
                text = UiText.StringResource(
                    title
                ).asString(),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                color = colorResource(id = R.color.black)
            )

            // The right icon keeps the same 30dp circle as the left one but draws a smaller 18dp
            // icon inside it.
            CircleIcon(
                modifier = Modifier.size(30.dp),
                iconHeight = 18.dp,
                iconWidth = 18.dp,
                iconResId = iconRightColor
            )
        }
        // The content box sits directly under the header, so its top position moves with the
        // header's height.
        Box(
            modifier = Modifier
                .constrainAs(boxContent) {
                    top.linkTo(boxHeader.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .fillMaxWidth()
                .padding(vertical = LocalSpacing.current.medium)
        ) {
            // wrapContentHeight lets the column grow with the image size, the advice box and the
            // description length. That in turn moves whichever bottom element is anchored to
            // boxContent.
            Column(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = LocalSpacing.current.medium)
            ) {
                // The image is always square, and its side depends only on typeModal. It ranges
                // from 70dp (NEW_INVOICE_TICKET_ERROR, PROGRESS_ACTIVATE_BIOMETRICS) to 180dp
                // (INFO_ACTIVATE_BIOMETRICS); for example, INVOICE_ERROR yields a 120dp square.
                // The when has no else branch, so every new TypeModal value needs its own branch
                // here before this compiles.
                Image(
                    modifier = Modifier
                        .size(
                            when (typeModal) {
                                TypeModal.INVOICE_INFO_SUCCESS -> {
                                    110.dp
                                }

                                TypeModal.INVOICE_ERROR -> {
                                    120.dp
                                }

                                TypeModal.INVOICE_INFO_TRY_AGAIN -> {
                                    140.dp
                                }

                                TypeModal.INVOICE_INFO -> {
                                    130.dp
                                }

                                TypeModal.INFO_FACTURA -> {
                                    140.dp
                                }

                                TypeModal.INVOICE_SEARCH_FACTURES_ALL_ERROR -> {
                                    130.dp
                                }

                                TypeModal.INVOICE_SEARCH_FACTURES_ALL_SUCCESS -> {
                                    120.dp
                                }

                                TypeModal.INFO_PRIVACY_POLICIES -> {
                                    140.dp
                                }

                                TypeModal.INFO_TERMS_AND_CONDITIONS -> {
                                    140.dp
                                }

                                TypeModal.INVOICE_INFO_EMAIL -> {
                                    130.dp
                                }

                                TypeModal.INVOICE_THANKS -> {
                                    120.dp
                                }

                                TypeModal.INVOICE_ERROR_CONNECTION -> {
                                    130.dp
                                }

                                TypeModal.INVOICE_ZIP_SUCCESS -> {
                                    120.dp
                                }

                                TypeModal.INVOICE_ZIP_ERROR -> {
                                    130.dp
                                }

                                TypeModal.INVOICE_INFO_ERROR_DOWNLOAD -> {
                                    130.dp
                                }

                                TypeModal.INVOICE_PDF -> {
                                    120.dp
                                }

                                TypeModal.HAS_FACTURE_ERROR_DIFERENT -> {
                                    100.dp
                                }

                                TypeModal.HAS_FACTURE_INFO_ERROR_DOWNLOAD -> {
                                    100.dp
                                }

                                TypeModal.HAS_FACTURE_ERROR -> {
                                    100.dp
                                }

                                TypeModal.IS_NOT_FACTURE -> {
                                    130.dp
                                }

                                TypeModal.IS_NOT_FACTURE_ELECTRONIC -> {
                                    130.dp
                                }

                                TypeModal.INFO_LIST_INVOICE -> {
                                    120.dp
                                }

                                TypeModal.ERROR_LIST_INVOICE -> {
                                    130.dp
                                }

                                TypeModal.SEND_EMAIL_LIST_INVOICE -> {
                                    130.dp
                                }

                                TypeModal.INFO_NO_DATA_LIST_INVOICE -> {
                                    120.dp
                                }

                                TypeModal.ERROR_CONNECTION_LIST_INVOICE -> {
                                    120.dp
                                }

                                TypeModal.MORE_CONSULTATIONS -> {
                                    120.dp
                                }

                                TypeModal.MORE_CONSULTATIONS_CONTINUE -> {
                                    130.dp
                                }

                                // The NEW_INVOICE_TICKET cases use 70 to 100dp, smaller than most
                                // invoice cases. The success case also stacks the advice box under
                                // its 90dp image.
                                TypeModal.NEW_INVOICE_TICKET_LIST -> {
                                    90.dp
                                }

                                TypeModal.NEW_INVOICE_TICKET_EMPTY_LIST -> {
                                    100.dp
                                }

                                TypeModal.NEW_INVOICE_TICKET_SUCCESS -> {
                                    90.dp
                                }

                                TypeModal.NEW_INVOICE_TICKET_ERROR -> {
                                    70.dp
                                }

                                TypeModal.NEW_INVOICE_CHECK_SUCCESS -> {
                                    110.dp
                                }

                                TypeModal.NEW_INVOICE_CHECK_ERROR -> {
                                    120.dp
                                }

                                TypeModal.NEW_INVOICE_CHECK_WARNING -> {
                                    120.dp
                                }

                                TypeModal.ADVISE_LEGAL_DATA -> {
                                    120.dp
                                }

                                TypeModal.ADVISE_MULTIPLE_TRANSACTIONS -> {
                                    120.dp
                                }

                                TypeModal.ADVISE_NOT_BILL_TRANSACTIONS -> {
                                    100.dp
                                }

                                TypeModal.WARNING_MAX_LENGTH -> {
                                    120.dp
                                }

                                TypeModal.INFO_SERVCE_OUT -> {
                                    100.dp
                                }

                                TypeModal.INFO_STARTED_INVOICE -> {
                                    100.dp
                                }

                                TypeModal.CONSULTATION_TRANSACTION_ERROR -> {
                                    100.dp
                                }

                                TypeModal.ERROR_VALIDATION -> {
                                    80.dp
                                }

                                TypeModal.FILE_ALREADY_DOWNLOADED -> {
                                    120.dp
                                }

                                TypeModal.ADVISE_SMS -> {
                                    110.dp
                                }

                                TypeModal.ADVISE_TIME_EXCEED -> {
                                    100.dp
                                }

                                TypeModal.ZERO_DATA -> {
                                    90.dp
                                }

                                TypeModal.ACTIVATE_BIOMETRICS -> {
                                    100.dp
                                }

                                // This is the largest image of all cases. This type also shows
                                // neither the spinner nor the button, so the image and description
                                // fill the page alone.
                                TypeModal.INFO_ACTIVATE_BIOMETRICS -> {
                                    180.dp
                                }

                                // This type shows the spinner below instead of a button and uses
                                // one of the two smallest images.
                                TypeModal.PROGRESS_ACTIVATE_BIOMETRICS -> {
                                    70.dp
                                }
                            }
                        ),
                    painter = painterResource(id = imgInfo),
                    contentDescription = "ICO"
                )
                // Only the ticket-success type adds an advice box under the image, with fixed
                // Spanish text and a 4dp top gap. Every other type goes straight to the spacer.
                if (typeModal == TypeModal.NEW_INVOICE_TICKET_SUCCESS) {
                    AdviceBox(
                        text = TextFieldValue("Puedes revisar el ticket, antes de continuar."),
                        modifier = Modifier.padding(top = 4.dp)
                    )
                }
                // The large spacing keeps the description apart from the image or the advice box,
                // whichever comes last.
                Spacer(
                    modifier = Modifier.height(LocalSpacing.current.large)
                )
                // The description fills the column width and is centered. Its id is resolved
                // through UiText.StringResource, the same way as the title.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = UiText.StringResource(
                        description
                    ).asString(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    color = colorResource(id = R.color.black),
                    textAlign = TextAlign.Center
                )
            }
        }
        // The spinner appears only for PROGRESS_ACTIVATE_BIOMETRICS. It is centered under the
        // content box at 50dp square, drawn in the primary color on a transparent track.
        if (typeModal === TypeModal.PROGRESS_ACTIVATE_BIOMETRICS) {
            CircularProgressIndicator(
                modifier = Modifier
                    .constrainAs(circleProgress) {
                        top.linkTo(boxContent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .width(50.dp)
                    .height(50.dp),
                color = colorResource(id = R.color.primary),
                trackColor = Color.Transparent
            )
        }
        // The button is left out for both the biometrics info and biometrics progress types, and
        // every other type gets it. On those two pages this content therefore offers no button to
        // move the pager.
        if (typeModal !== TypeModal.INFO_ACTIVATE_BIOMETRICS && typeModal !== TypeModal.PROGRESS_ACTIVATE_BIOMETRICS) {
            CustomButton(
                modifier = Modifier
                    .constrainAs(btn) {
                        top.linkTo(boxContent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .fillMaxWidth()
                    .padding(
                        start = LocalSpacing.current.medium,
                        end = LocalSpacing.current.medium,
                        bottom = LocalSpacing.current.medium
                    ),
                onClick = {
                    scope.launch {
                        // The target page is fixed at 4 whatever the current page is.
                        // animateScrollToPage suspends, which is why it runs inside scope.launch
                        // rather than directly in onClick.
                        pagerState.animateScrollToPage(
                            page = 4
                        )
                    }
                },
                widthButton = 1f,
                emailScreen = null,
                text = if (typeModal == TypeModal.INVOICE_PDF) "CONTINUAR" else "CONTINUAR",
                btnStyle = when (typeModal) {
                    // The terms, privacy and max-length warning pages use STYLE_ONE, while every
                    // other type falls through to STYLE_TWO.
                    TypeModal.INFO_TERMS_AND_CONDITIONS -> {
                        BtnStyle.STYLE_ONE
                    }

                    TypeModal.INFO_PRIVACY_POLICIES -> {
                        BtnStyle.STYLE_ONE
                    }

                    TypeModal.WARNING_MAX_LENGTH -> {
                        BtnStyle.STYLE_ONE
                    }

                    else -> {
                        // The else branch covers all remaining types, so new TypeModal values get
                        // STYLE_TWO without any change to this when.
                        BtnStyle.STYLE_TWO
                    }
                }
            )
        }
    }
}
