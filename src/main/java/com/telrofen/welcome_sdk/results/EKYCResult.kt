package com.telrofen.welcome_sdk.results

/** Result of the identity verification (eKYC) module; on failure, the error. */
class EKYCResult @JvmOverloads constructor(
    resultCode: ResultCode,
    error: Throwable? = null,
) : BaseResult(resultCode, error)
