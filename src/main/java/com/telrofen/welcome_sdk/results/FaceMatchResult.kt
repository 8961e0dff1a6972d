package com.telrofen.welcome_sdk.results

import androidx.annotation.Keep

/**
 * Whether the selfie matched the ID's photo, the user already existed, and the names matched.
 */
@Keep
class FaceMatchResult @JvmOverloads constructor(
    resultCode: ResultCode,
    error: Throwable? = null,
    @JvmField val isFaceMatched: Boolean = false,
    @JvmField val isExistingUser: Boolean = false,
    @JvmField val isNameMatched: Boolean = false,
) : BaseResult(resultCode, error) {

    override fun toString(): String =
        "FaceMatchResult{resultCode=$resultCode, faceMatched=$isFaceMatched, existingUser=$isExistingUser, nameMatched=$isNameMatched}"
}
