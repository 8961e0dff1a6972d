package com.telrofen.welcome_sdk.results

import androidx.annotation.Keep
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.modules.IdScan

/**
 * One side of an ID scan: the image, the scan status (-2 when the user cancelled) and what was
 * read from the document.
 */
@Keep
class IdScanResult(
    @JvmField val idImagePath: String?,
    @JvmField val idImageBase64: String?,
    @JvmField val scanStatus: Int,
    @JvmField val chosenIdType: IdScan.IdType?,
    @JvmField val classifiedIdType: String?,
    @JvmField val idCategory: IdCategory?,
    @JvmField val croppedFacePath: String?,
    @JvmField val issueName: String?,
    @JvmField val issueYear: Int?,
    @JvmField val countryCode: String?,
    @JvmField val failReason: String?,
    @JvmField val skipBackIdCapture: Boolean,
    // Not stored by PreferenceStore, which passes null; its type is not known yet.
    @JvmField val actualIdType: Any?,
    @JvmField val metadata: String?,
)
