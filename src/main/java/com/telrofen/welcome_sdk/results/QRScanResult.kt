package com.telrofen.welcome_sdk.results

import androidx.annotation.Keep

/**
 * Describes the outcome of QR code scanning.
 *
 * @param resultCode outcome of the QR scanning interaction
 * @param exception error that occurred during the interaction, if any
 * @param value string value read from the QR code, or `null` if none was read
 *
 * @see BaseResult
 */
@Keep
class QRScanResult @JvmOverloads constructor(
    resultCode: ResultCode,
    exception: Throwable? = null,
    val value: String? = null
) : BaseResult(resultCode, exception) {
    /**
     * Only value and resultCode are printed; the exception is left out. A null value prints as
     * value='null', just like the text "null".
     */
    override fun toString(): String {
        return "QRScanResult{" +
                "value='" + value + '\'' +
                ", resultCode=" + resultCode +
                '}'
    }
}
