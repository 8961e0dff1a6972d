package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.home

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.TypeModal

/**
 * One page of the invoice help pager: InvoiceContentLayout inside a ConstraintLayout. The five
 * counts are the starting title, left icon colour, right icon colour, image and description ids.
 */
@Composable
fun invoiceModalPage(
    modal: TypeModal,
    pagerState: PagerState,
    page: Int,
    scope: CoroutineScope,
    firstCount: Int,
    secondCount: Int,
    thirdCount: Int,
    fourthCount: Int,
    fifthCount: Int
) {
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        InvoiceContentLayout(
            this, {}, modal, pagerState,
            Ref.IntRef().apply { element = firstCount },
            Ref.IntRef().apply { element = secondCount },
            Ref.IntRef().apply { element = thirdCount },
            Ref.IntRef().apply { element = fourthCount },
            Ref.IntRef().apply { element = fifthCount },
            scope
        ).invoke()
    }
}
