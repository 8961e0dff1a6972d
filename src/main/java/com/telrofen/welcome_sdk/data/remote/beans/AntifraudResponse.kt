package com.telrofen.welcome_sdk.data.remote.beans

/** Reply of omni/process/antifraud (read with Gson: the field is the one the presenter reads). */
class AntifraudResponse(private val antifraudFlag: Boolean) {
    fun antifraudFlag(): Boolean = antifraudFlag
}
