package com.telrofen.welcome_sdk.ui.aes

/** Marks the screen states of an API call in progress (the call NoInternetConnection keeps). */
interface LastAPICallState
