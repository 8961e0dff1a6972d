package com.telrofen.welcome_sdk.results

/** Result of the name module: the name given, on success. */
class NameResult @JvmOverloads constructor(
    resultCode: ResultCode,
    e: Throwable? = null,
    @JvmField val name: String? = null,
) : BaseResult(resultCode, e)
