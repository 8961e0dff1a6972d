package com.telrofen.welcome_sdk.results

import androidx.annotation.Keep

/**
 * Outcome of a face login: whether it succeeded, who logged in, and the value the login returned.
 */
@Keep
class FaceLoginResult(
    @JvmField val isFaceLoginSucceeded: Boolean,
    @JvmField val customerUUID: String?,
    @JvmField val interviewId: String?,
    @JvmField val interviewToken: String?,
    @JvmField val token: String?,
    @JvmField val transactionId: String?,
)
