/*
 * Renders the bottom part of the upload screen: a terms checkbox bound to the caller's
 * acceptedTerms state, and a continue button that starts the upload. The button is enabled only
 * while the view model reports personal data as filled, the media list is non-empty and the terms
 * are accepted. A tap launches two separate coroutines in the caller's scope. One switches the
 * view model to its loader screen, and the other uploads using the optional image id.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.core.designSystems.components.BaseButton
import com.core.designSystems.components.TermsConditionsChecker
import com.zaltavan.uicompose.R
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewModel.UploadContentViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BvUploadTermsContent(
    private val acceptedTerms: MutableState<Boolean>,
    private val onNavigateTerms: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val viewModel: UploadContentViewModel,
    private val imageId: String?,
    private val mediaItems: List<UploadContentViewModel.UploadMedia>
) {

    @Composable
    operator fun invoke() {
        Column(
            modifier              = Modifier.fillMaxWidth().navigationBarsPadding()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement   = Arrangement.Top,
            horizontalAlignment   = Alignment.CenterHorizontally
        ) {
            TermsConditionsChecker(
                isChecked = acceptedTerms.value,
                onCheckedChange = { acceptedTerms.value = it },
                onLinkClick = { onNavigateTerms() }
            )

            Spacer(Modifier.height(12.dp))

            val continueText = stringResource(R.string.bv_upload_content_title)
            // remember has no keys, so the derivedStateOf built on first composition is kept,
            // along with the references its lambda captured then. It re-evaluates only when
            // snapshot state it reads changes, such as acceptedTerms.
            val isEnabledButton = remember {
                derivedStateOf {
                    viewModel.personalDataFilled &&
                            mediaItems.isNotEmpty() &&
                            acceptedTerms.value
                }
            }
            BaseButton(
                text = continueText,
                enabledState = isEnabledButton,
                onClick = { launchUploads(coroutineScope, viewModel, imageId) }
            )
        }
    }

    private fun launchUploads(
        scope: CoroutineScope,
        viewModel: UploadContentViewModel,
        idImage: String?
    ) {
        // The two launches are independent and neither waits for the other. After their first
        // suspension, nothing here orders setLoaderScreen relative to uploadImageAsFlow.
        scope.launch { viewModel.setLoaderScreen() }
        scope.launch { viewModel.uploadImageAsFlow(idImage) }
    }
}
