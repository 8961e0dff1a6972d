package com.telrofen.welcome_sdk.commons.extensions

import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException

/** Whether the call failed because the device had no connection. */
fun Throwable.isNoConnectivityException(): Boolean = this is NoConnectivityException
