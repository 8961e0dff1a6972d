package com.telrofen.welcome_sdk.results

import androidx.annotation.Keep

/**
 * Common part of every module result: its code and, on failure, the error.
 */
@Keep
open class BaseResult @JvmOverloads constructor(
    @JvmField var resultCode: ResultCode = ResultCode.SUCCESS,
    @JvmField var error: Throwable? = null
)
