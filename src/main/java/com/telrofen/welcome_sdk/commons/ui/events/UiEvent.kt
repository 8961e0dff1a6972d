package com.telrofen.welcome_sdk.commons.ui.events

/** An event a screen emits through [UiEventsBus]. */
interface UiEvent
