package com.telrofen.welcome_sdk.results

import com.telrofen.welcome_sdk.data.remote.beans.CheckItem

/** Result of the business verification (eKYB) module: the server's checks, on success. */
class EKYBResult @JvmOverloads constructor(
    resultCode: ResultCode,
    @JvmField val checks: List<CheckItem>? = null,
) : BaseResult(resultCode)
