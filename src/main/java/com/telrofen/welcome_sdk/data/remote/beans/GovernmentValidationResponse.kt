package com.telrofen.welcome_sdk.data.remote.beans

/** Reply of omni/process/government-validation (read with Gson: the field is the one the presenter reads). */
class GovernmentValidationResponse(private val code: Int) {
    fun code(): Int = code
}
