/*
 * Constraint block for a ConstraintLayout child: it places the child 24 dp below the parent's top
 * and links its start and end to the parent's edges, which centres it horizontally.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ContainerConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.top.linkTo(constraints.parent.top, margin = 24.dp)
        constraints.start.linkTo(constraints.parent.start)
        constraints.end.linkTo(constraints.parent.end)
    }

}
