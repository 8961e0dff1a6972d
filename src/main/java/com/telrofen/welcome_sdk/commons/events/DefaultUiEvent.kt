/*
 * Declares a UiEvent implementation that carries no data.
 */
package com.telrofen.welcome_sdk.commons.events

import com.telrofen.welcome_sdk.commons.ui.events.UiEvent

class DefaultUiEvent : UiEvent
