/*
 * Semantics block that publishes the given ConstraintLayout Measurer through the
 * designInfoProvider property of whichever node applies it, so that node carries the measurer's
 * layout information.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.internal.Lambda

class DesignInfoSemantics(private val measurer: Measurer) : Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantic: SemanticsPropertyReceiver) {
        semantic.designInfoProvider = measurer
    }
}
