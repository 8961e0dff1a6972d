package com.telrofen.welcome_sdk.results

/** Result of the CURP validation module; [isFinalAttempt] when the user has no try left after this one. */
class CurpValidationResult @JvmOverloads constructor(
    resultCode: ResultCode,
    e: Throwable? = null,
    @JvmField val isFinalAttempt: Boolean = false,
) : BaseResult(resultCode, e)
