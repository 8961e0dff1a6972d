package com.telrofen.welcome_sdk.ui.qes

/** Marks the screen states of an API call in progress (the call NoInternetConnection keeps). */
interface LastAPICallState
