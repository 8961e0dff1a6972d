package com.telrofen.welcome_sdk.results

/** Result of the video selfie module, handed to its bus. */
class VideoSelfieResult @JvmOverloads constructor(
    resultCode: ResultCode = ResultCode.SUCCESS,
    error: Throwable? = null,
) : BaseResult(resultCode, error)
