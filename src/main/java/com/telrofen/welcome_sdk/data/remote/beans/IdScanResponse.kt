package com.telrofen.welcome_sdk.data.remote.beans

/**
 * The server's verdict on one uploaded ID side. A recoverable scan failure is kept in [error]
 * together with the key of the stored image.
 */
data class IdScanResponse(
    val isClassified: Boolean = false,
    val isReadable: Boolean = false,
    val sharpness: Int = 0,
    val glare: Int = 0,
    val distortionRatio: Double = 0.0,
    val documentType: String? = null,
    val issueType: String? = null,
    val issueName: String? = null,
    val year: Int = 0,
    val countryCode: String? = null,
    val error: Throwable? = null,
    val imageKey: String? = null,
) {
    constructor(error: Throwable, imageKey: String?) : this(isClassified = false, error = error, imageKey = imageKey)
}
