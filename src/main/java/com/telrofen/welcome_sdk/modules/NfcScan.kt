package com.telrofen.welcome_sdk.modules

import androidx.annotation.Keep

/** Reads the chip of the ID over NFC. */
@Keep
class NfcScan private constructor(
    val isShowNfcSymbolConfirmationScreen: Boolean,
    val isProcessNfcData: Boolean,
    val isShowInitialDataConfirmationScreen: Boolean,
) : BaseModule(Modules.NFC_SCAN) {

    @Keep
    class Builder {
        private var showNfcSymbolConfirmationScreen = false
        private var processNfcData = false
        private var showInitialDataConfirmationScreen = false

        fun setShowNfcSymbolConfirmationScreen(show: Boolean) = apply { showNfcSymbolConfirmationScreen = show }
        fun setProcessNfcData(process: Boolean) = apply { processNfcData = process }
        fun setShowInitialDataConfirmationScreen(show: Boolean) = apply { showInitialDataConfirmationScreen = show }

        fun build(): NfcScan =
            NfcScan(showNfcSymbolConfirmationScreen, processNfcData, showInitialDataConfirmationScreen)
    }
}
