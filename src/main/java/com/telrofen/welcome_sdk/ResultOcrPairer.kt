package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.results.DocumentValidationResult

/**
 * A singleton that pairs a {@link DocumentValidationResult} with an {@link IncodeWelcome.OCRData}.
 */
internal object ResultOcrPairer : (DocumentValidationResult, IncodeWelcome.OCRData) ->
Pair<DocumentValidationResult, IncodeWelcome.OCRData> {

    private var currentState = 1
    private var lastState = (currentState + 69) % 128

    /**
     * Pairs the result and OCR data.
     * @param result The document validation result.
     * @param ocrData The OCR data.
     * @return A pair of result and OCR data.
     */
    override fun invoke(
        result: DocumentValidationResult,
        ocrData: IncodeWelcome.OCRData
    ): Pair<DocumentValidationResult, IncodeWelcome.OCRData> {
        currentState = (lastState + 115) % 128
        val pair = pairResult(result, ocrData)
        var step = lastState + 125
        currentState = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return pair
    }

    private fun pairResult(
        result: DocumentValidationResult,
        ocrData: IncodeWelcome.OCRData
    ): Pair<DocumentValidationResult, IncodeWelcome.OCRData> {
        lastState = (currentState + 97) % 128
        val pair = result to ocrData
        var step = lastState + 27
        currentState = step % 128
        if (step % 2 == 0) {
            val k = 42 / 0;
        }
        return pair
    }

}
