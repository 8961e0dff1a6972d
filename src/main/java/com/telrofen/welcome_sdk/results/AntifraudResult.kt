package com.telrofen.welcome_sdk.results

/** Result of the antifraud module: the server's antifraud flag, on success. */
class AntifraudResult @JvmOverloads constructor(
    resultCode: ResultCode,
    @JvmField val antifraudFlag: Boolean = false,
) : BaseResult(resultCode)
