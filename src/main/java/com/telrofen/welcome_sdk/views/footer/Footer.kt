package com.telrofen.welcome_sdk.views.footer

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.telrofen.welcome_sdk.R

/** The SDK's logo at the foot of a screen. */
@Composable
fun Footer(modifier: Modifier = Modifier) {
    Image(painter = painterResource(R.drawable.onboard_sdk_logo_header), contentDescription = null, modifier = modifier)
}
