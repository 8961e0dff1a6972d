package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.core.designSystems.components.AlertBehavior
import com.core.designSystems.components.GenericMessageComponent
import com.core.designSystems.components.Message
import com.core.designSystems.components.MessageType
import com.core.designSystems.utils.Dimens
import com.zaltavan.uicompose.R

/**
 * showWarningAlert is a plain Boolean captured at construction, so the warning appears or
 * disappears only when this item is rebuilt with a new value.
 */
class MiniPdpWarningItem(
    private val showWarningAlert: Boolean
) {
    @Composable
    fun Content(item: LazyItemScope) = with(item) {
        var showMessageWarningBar: Message? = null
        val context = LocalContext.current
        val message = Message(
            context.getString(R.string.bv_minipdp_add_item_generic_warning),
            MessageType.WARNING,
            behavior = AlertBehavior.INLINE,
        )
        showMessageWarningBar = message

        // When the flag is false, nothing is drawn, although the message is still built on every
        // composition.
        if (showWarningAlert) {
            GenericMessageComponent(
                message = message,
                onClose = { showMessageWarningBar = null },
                modifier = Modifier.padding(top = Dimens.defaultPadding16)
            )
        }
    }
}
