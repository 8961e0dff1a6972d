package com.telrofen.welcome_sdk.results

import androidx.annotation.Keep

/**
 * Result of capturing and uploading a document (address statement, payment proof, ...).
 */
@Keep
class DocumentValidationResult @JvmOverloads constructor(
    resultCode: ResultCode,
    error: Throwable? = null,
) : BaseResult(resultCode, error)
