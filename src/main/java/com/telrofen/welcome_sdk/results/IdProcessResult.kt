/*
 * Pairs a result code with OCR data from front ID processing, where ocrData is mutable and may
 * stay null.
 */
package com.telrofen.welcome_sdk.results

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.telrofen.welcome_sdk.IncodeWelcome

/**
 * Result for Front ID ocr process
 */
@Keep
@StabilityInferred(parameters = 0)
class IdProcessResult @JvmOverloads constructor(
    resultCode: ResultCode,
    var ocrData: IncodeWelcome.OCRData? = null
) : BaseResult(resultCode) {

    override fun toString(): String {
        // A missing ocrData prints as 'null' inside the quotes.
        return "IdProcessResult{" +
                "ocrData='" + ocrData + '\'' +
                ", resultCode=" + resultCode +
                '}'
    }
}
