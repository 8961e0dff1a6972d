package com.telrofen.welcome_sdk.modules

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
class QES(
    val downloadDocument: Boolean = false,
) : BaseModule(Modules.QE_SIGNATURE) {
    @Keep
    @StabilityInferred(parameters = 0)
    class Builder {
        private var downloadDocument: Boolean = false

        fun setDownloadDocument(downloadDocument: Boolean) = apply { this.downloadDocument = downloadDocument }

        fun build(): QES {
            return QES(downloadDocument)
        }
    }
}
