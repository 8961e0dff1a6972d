/*
 * Renders an inline warning message in a lazy list item when the add-items flow has flagged a
 * warning, and lets the user close it.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.core.designSystems.components.AlertBehavior
import com.core.designSystems.components.GenericMessageComponent
import com.core.designSystems.components.Message
import com.core.designSystems.components.MessageType
import com.core.designSystems.utils.Dimens
import com.zaltavan.uicompose.R

/**
 * showWarningAlert is a plain Boolean captured at construction, so the warning appears only
 * when this item is rebuilt with a new value; the close control hides it until then.
 */
class MiniPdpWarningItem(
    private val showWarningAlert: Boolean
) {
    @Composable
    fun Content(item: LazyItemScope) = with(item) {
        val context = LocalContext.current
        // The message is rebuilt on each composition from the localized warning string.
        val message = Message(
            context.getString(R.string.bv_minipdp_add_item_generic_warning),
            MessageType.WARNING,
            behavior = AlertBehavior.INLINE,
        )
        // Keying remember on showWarningAlert drops any earlier close when the flag changes value;
        // the state records a close by holding null.
        var showMessageWarningBar by remember(showWarningAlert) { mutableStateOf<Message?>(message) }

        // Both conditions must hold: a false flag hides the bar even when the state is set, and a
        // close hides it even while the flag stays true.
        if (showWarningAlert && showMessageWarningBar != null) {
            GenericMessageComponent(
                message = message,
                onClose = { showMessageWarningBar = null },
                modifier = Modifier.padding(top = Dimens.defaultPadding16)
            )
        }
    }
}
