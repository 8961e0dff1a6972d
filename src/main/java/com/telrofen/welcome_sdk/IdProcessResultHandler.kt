/*
 * Turns an ID processing result into one listener callback. It reads the stored front and back
 * scan results from the welcome's repository and clears compositeDisposableOldIdApi. It then
 * either calls onUserCancelled or fills an IdValidationResult with both sides and the OCR data.
 * The companion counters nextState and stateB are shared by every instance and moved on by each
 * call.
 */
package com.telrofen.welcome_sdk

// Function1<IdProcessResult, Unit> lambda
internal class IdProcessResultHandler(
    private val welcome: IncodeWelcome,
    private val listener: IncodeWelcome.OnboardingListener,
) : (com.telrofen.welcome_sdk.results.IdProcessResult) -> Unit {
    override fun invoke(idProcessResult: com.telrofen.welcome_sdk.results.IdProcessResult) {
        nextState = ((stateB + 3) % 128)
        handleResult(idProcessResult)
        nextState = ((stateB + 7) % 128)
    }

    private fun handleResult(result: com.telrofen.welcome_sdk.results.IdProcessResult) {
        val idFrontResult: com.telrofen.welcome_sdk.results.IdScanResult? =
            welcome.incodeWelcomeRepository.getIdFrontResult()
        val idBackResult: com.telrofen.welcome_sdk.results.IdScanResult? =
            welcome.incodeWelcomeRepository.getIdBackResult()
        val ocrData = result.ocrData
        // Cleared before either callback, on every path through handleResult.
        welcome.compositeDisposableOldIdApi.clear()
        val idValidationResult: com.telrofen.welcome_sdk.results.IdValidationResult =
            com.telrofen.welcome_sdk.results.IdValidationResult()
        // A scan status of -2 means the user cancelled the scan
        if (idFrontResult != null) {
            nextState = ((stateB + 71) % 128)
            if (idFrontResult.scanStatus == -2) {
                listener.onUserCancelled()
                return
            }
        }
        // A back status of -2 also ends in onUserCancelled. The front is checked first, so a
        // cancelled front returns before the back status is looked at.
        if (idBackResult == null || idBackResult.scanStatus != -2) {
            if (idFrontResult != null) {
                // Trace from the start values: invoke sets nextState to 4 and the front check sets
                // it to 72. Then (72 + 119) % 128 = 63, which is odd, so the plain copy branch
                // runs.
                stateB = ((nextState + 119) % 128)
                if (stateB % 2 == 0) {
                    idValidationResult.setFrontIdResult(idFrontResult.scanStatus)
                    idValidationResult.setFrontIdPath(idFrontResult.idImagePath)
                    idValidationResult.setFrontIdBase64(idFrontResult.idImageBase64)
                    idValidationResult.setIdCategory(idFrontResult.idCategory)
                    throw NullPointerException()
                } else {
                    idValidationResult.setFrontIdResult(idFrontResult.scanStatus)
                    idValidationResult.setFrontIdPath(idFrontResult.idImagePath)
                    idValidationResult.setFrontIdBase64(idFrontResult.idImageBase64)
                    idValidationResult.setIdCategory(idFrontResult.idCategory)
                }
            }
            // The back side is optional; without it, no back setter is called.
            if (idBackResult != null) {
                idValidationResult.setBackIdResult(idBackResult.scanStatus)
                idValidationResult.setBackIdPath(idBackResult.idImagePath)
                idValidationResult.setBackIdBase64(idBackResult.idImageBase64)
            }
            // OCR data is set whether or not either scan result exists.
            idValidationResult.setOcrData(ocrData)
            listener.onIdValidationCompleted(idValidationResult)
            return
        }
        listener.onUserCancelled()
    }

    companion object {
        private var nextState: Int = 0
        private var stateB: Int = 1

        init {
            stateB = 1
            nextState = 0
        }
    }
}
