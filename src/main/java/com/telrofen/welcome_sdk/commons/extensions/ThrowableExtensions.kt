package com.telrofen.welcome_sdk.commons.extensions

import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException

/** Whether the call failed because the device had no connection. */
fun Throwable.isNoConnectivityException(): Boolean = this is NoConnectivityException

/** Whether the server answered 400 Bad Request. */
fun Throwable.isBadRequestError(): Boolean =
    (this as? retrofit2.HttpException)?.code() == 400 ||
        (this as? com.telrofen.welcome_sdk.commons.exceptions.IncodeHttpException)?.response?.code() == 400
