package com.telrofen.welcome_sdk.results

import androidx.annotation.Keep

/**
 * Result of the signature module: where the signature image was stored.
 */
@Keep
class SignatureFormResult @JvmOverloads constructor(
    resultCode: ResultCode,
    error: Throwable? = null,
    @JvmField val signaturePath: String? = null,
) : BaseResult(resultCode, error) {

    override fun toString(): String =
        "SignatureFormResult{resultCode=$resultCode, signaturePath=$signaturePath}"
}
