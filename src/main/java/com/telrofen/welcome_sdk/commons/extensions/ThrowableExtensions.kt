package com.telrofen.welcome_sdk.commons.extensions

import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException
import java.net.HttpURLConnection

/** Whether the call failed because the device had no connection. */
fun Throwable.isNoConnectivityException(): Boolean = this is NoConnectivityException

/** Whether the server answered 400 Bad Request. */
fun Throwable.isBadRequestError(): Boolean =
    (this as? retrofit2.HttpException)?.code() == HttpURLConnection.HTTP_BAD_REQUEST ||
        (this as? com.telrofen.welcome_sdk.commons.exceptions.IncodeHttpException)?.response?.code() == HttpURLConnection.HTTP_BAD_REQUEST

/** Whether the server answered with the HTTP status [code]. */
fun Throwable.isHttpError(code: Int): Boolean =
    (this as? retrofit2.HttpException)?.code() == code ||
        (this as? com.telrofen.welcome_sdk.commons.exceptions.IncodeHttpException)?.response?.code() == code
