/*
 * Constraint block that lines an element up vertically with a given title reference and pins it 8
 * dp from the parent's end.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TitleEndConstraints(
    private val textTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        // Linking both top and bottom to the title's edges centres the element vertically against
        // the title's bounds.
        constraints.top.linkTo(textTitle.top)
        constraints.end.linkTo(constraints.parent.end, margin = 8.dp)
        constraints.bottom.linkTo(textTitle.bottom)
    }

}
