package com.telrofen.welcome_sdk.modules

import androidx.annotation.Keep

/** The advanced electronic signature step: upload the user's documents, download the signed ones. */
@Keep
class AES private constructor(
    val isUploadDocument: Boolean,
    val isDownloadDocument: Boolean,
) : BaseModule(Modules.AE_SIGNATURE) {

    @Keep
    class Builder {
        private var uploadDocument = false
        private var downloadDocument = false

        fun setUploadDocument(upload: Boolean) = apply { uploadDocument = upload }
        fun setDownloadDocument(download: Boolean) = apply { downloadDocument = download }

        fun build(): AES = AES(uploadDocument, downloadDocument)
    }
}
