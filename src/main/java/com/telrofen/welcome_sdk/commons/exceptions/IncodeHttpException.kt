package com.telrofen.welcome_sdk.commons.exceptions

import retrofit2.Response

/** An HTTP error response of the onboarding API. */
class IncodeHttpException(val response: Response<*>?) :
    Exception("HTTP ${response?.code()} ${response?.message()}") {

    private val body: String? = response?.errorBody()?.string()

    fun errorMessage(): String = response?.message().orEmpty()

    fun errorDescription(): String = body.orEmpty()
}
