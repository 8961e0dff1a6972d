package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.core.designSystems.components.BasicModalHeader
import com.core.designSystems.components.LineDivider
import com.core.designSystems.themes.Colors
import com.core.designSystems.utils.Dimens
import com.zaltavan.core.domain.useCase.pdp.VariantAndColorSelected
import com.zaltavan.uicompose.R

/**
 * Full-screen size list of the mini PDP. A tapped row reports its size; closing the header reports
 * null.
 */
@Composable
fun BazaarVoiceSelectSizeScreen(
    listSize: List<VariantAndColorSelected>,
    onSizeSelected: (VariantAndColorSelected?) -> Unit
) {
    LazyColumn(Modifier.fillMaxSize().background(Colors.surfaceWhite)) {
        item {
            BasicModalHeader(
                title = stringResource(R.string.bv_minipdp_size_screen_title),
                onFinish = { onSizeSelected(null) }
            )
        }
        items(listSize) { size ->
            Text(
                text = size.variant,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSizeSelected(size) }
                    .padding(Dimens.defaultPadding16)
            )
            LineDivider()
        }
    }
}
