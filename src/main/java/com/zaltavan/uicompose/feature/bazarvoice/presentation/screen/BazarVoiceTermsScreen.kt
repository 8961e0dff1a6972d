package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.core.designSystems.components.BasicHeader
import com.core.designSystems.themes.Colors
import com.core.designSystems.utils.Dimens

/**
 * Terms screen of the upload flow: a header whose back action, like the system back, calls onBack.
 */
@Composable
fun BazarVoiceTermsScreen(onBack: () -> Unit) {
    BackHandler { onBack() }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Colors.primary500)
            .padding(top = Dimens.defaultHeight32)
    ) {
        BasicHeader(title = "Términos y condiciones", onFinish = onBack)
    }
}
