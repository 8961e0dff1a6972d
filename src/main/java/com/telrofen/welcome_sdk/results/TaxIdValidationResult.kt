package com.telrofen.welcome_sdk.results

/** Result of the tax id (RFC) validation module: the tax id given and whether it validated. */
class TaxIdValidationResult(
    resultCode: ResultCode,
    @JvmField val taxId: String?,
    @JvmField val validated: Boolean,
) : BaseResult(resultCode)
