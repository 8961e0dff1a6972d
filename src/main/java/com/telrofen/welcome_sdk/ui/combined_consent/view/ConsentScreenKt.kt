/*
 * Renders a combined consent screen from the view model's state: a title, the terms in a web view
 * and, once that page reports it has loaded, one checkbox per consent plus a continue button. User
 * actions flow back to the view model: page load through updatePageLoadedState, checkbox toggles
 * through updateCheckboxState keyed by checkbox id, and the button press through
 * sendCombinedConsent.
 */
package com.telrofen.welcome_sdk.ui.combined_consent.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.ui.combined_consent.CombinedConsentUiState
import com.telrofen.welcome_sdk.ui.combined_consent.CombinedConsentViewModel
import com.telrofen.welcome_sdk.ui.combined_consent.view.components.MarkdownCheckbox
import com.telrofen.welcome_sdk.ui.combined_consent.view.components.MarkdownWebView
import com.telrofen.welcome_sdk.views.buttons.ActionButton

@Composable
fun ConsentScreen(model: CombinedConsentViewModel) {
    // collectAsState subscribes to the state flow, so each new emitted state recomposes this
    // screen.
    val uiState: CombinedConsentUiState by model.state.collectAsState()
    val scrollState = rememberScrollState(0)
    // Continue is only enabled once every non-optional consent is checked
    val isContinueEnabled by remember(uiState) {
        derivedStateOf {
            uiState.consents.filter { !it.isOptional }.all { it.isChecked }
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = uiState.title,
            modifier = Modifier.padding(start = 20.dp, top = 56.dp, end = 20.dp),
            style = IncodeTheme.currentThemeExtras().style
        )
        // The web view's callback value goes straight to updatePageLoadedState.
        MarkdownWebView(uiState.terms) { model.updatePageLoadedState(it) }
        Spacer(modifier = Modifier.weight(1f))
        // Until the load is reported, the checkboxes and button are not composed, so nothing can
        // be submitted before the terms render.
        if (uiState.isPageLoaded) {
            Column(
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
            ) {
                uiState.consents.forEach { checkbox ->
                    MarkdownCheckbox(checkbox) { model.updateCheckboxState(checkbox.checkboxId, it) }
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
            ActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 20.dp),
                onClick = { model.sendCombinedConsent() },
                text = stringResource(R.string.onboard_sdk_btn_continue),
                enabled = isContinueEnabled,
            )
        }
    }
}
