/*
 * Composable lambda object that draws the right-arrow drawable, tinted with a colour resource id
 * held in a shared mutable int holder.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.home

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import kotlin.jvm.internal.Ref
import mx.com.zaltavan.shoppingapp.R

private class RightArrowIcon(
    private val iconRightColor: Ref.IntRef
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The tint id is read from the holder each time this composes, and it must be a valid
        // colour resource id.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right_disable),
            contentDescription = "imgNextPage",
            tint = colorResource(iconRightColor.element)
        )
    }

}
