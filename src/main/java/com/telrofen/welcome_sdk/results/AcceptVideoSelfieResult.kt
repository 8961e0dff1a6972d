package com.telrofen.welcome_sdk.results

/** Result of the accept-video-selfie screen, handed to its bus. */
class AcceptVideoSelfieResult @JvmOverloads constructor(
    resultCode: ResultCode = ResultCode.SUCCESS,
    error: Throwable? = null,
) : BaseResult(resultCode, error)
