package com.telrofen.welcome_sdk.results

/** Result of the user consent module: whether the user consented, on success. */
class UserConsentResult @JvmOverloads constructor(
    resultCode: ResultCode,
    e: Throwable? = null,
    @JvmField val consented: Boolean = false,
) : BaseResult(resultCode, e)
