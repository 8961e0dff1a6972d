/*
 * Suspends until the scrollable parents have scrolled the requester's attached content into the
 * visible area.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.relocation.BringIntoViewRequester

suspend fun bringUsuarioIntoView(requester: BringIntoViewRequester) {
  requester.bringIntoView()
}
