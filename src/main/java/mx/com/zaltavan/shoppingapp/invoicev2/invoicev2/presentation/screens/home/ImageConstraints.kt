/*
 * Constraint block that centres a composable horizontally in its parent and sets its top 28 dp
 * below the bottom of the given title reference, so it follows the title.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ImageConstraints(private val textTitle: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(innerLayout: ConstrainScope) {
        with(innerLayout) {
            top.linkTo(textTitle.bottom, margin = 28.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
