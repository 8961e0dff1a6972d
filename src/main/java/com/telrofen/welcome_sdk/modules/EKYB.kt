package com.telrofen.welcome_sdk.modules

import androidx.annotation.Keep

/** The business check (eKYB): which of business name, address and tax id the user enters. */
@Keep
class EKYB private constructor(
    val isShowBusinessName: Boolean,
    val isShowAddress: Boolean,
    val isShowTaxId: Boolean,
) : BaseModule(Modules.EKYB) {

    @Keep
    class Builder {
        private var showBusinessName = false
        private var showAddress = false
        private var showTaxId = false

        fun setShowBusinessName(show: Boolean) = apply { showBusinessName = show }
        fun setShowAddress(show: Boolean) = apply { showAddress = show }
        fun setShowTaxId(show: Boolean) = apply { showTaxId = show }

        fun build(): EKYB = EKYB(showBusinessName, showAddress, showTaxId)
    }
}
