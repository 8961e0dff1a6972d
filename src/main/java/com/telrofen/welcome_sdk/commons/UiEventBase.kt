package com.telrofen.welcome_sdk.commons

import com.telrofen.welcome_sdk.commons.ui.events.UiEvent

/** The UI events [com.telrofen.welcome_sdk.commons.ui.events.UiEventsBus] hands to its subscribers. */
interface UiEventBase : UiEvent
