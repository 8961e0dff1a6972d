/*
 * Pins a composable to both horizontal edges of its parent and anchors its bottom 46 dp above the
 * parent's bottom, for use with constrainAs.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object DescriptionConstraints : (ConstrainScope) -> Unit {
    override fun invoke(innerLayout: ConstrainScope) {
        with(innerLayout) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom, margin = 46.dp)
        }
    }
}
