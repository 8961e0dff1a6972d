package com.telrofen.welcome_sdk.modules

import androidx.annotation.Keep
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType

/** Captures a document of [documentType] (an address statement or another document). */
@Keep
class DocumentScan private constructor(
    val isShowTutorials: Boolean,
    val documentType: DocumentType,
) : BaseModule(Modules.DOCUMENT_CAPTURE) {

    @Keep
    class Builder {
        private var showTutorials = false
        private var documentType = DocumentType.ADDRESS_STATEMENT

        fun setShowTutorials(show: Boolean) = apply { showTutorials = show }
        fun setDocumentType(type: DocumentType) = apply { documentType = type }

        fun build(): DocumentScan = DocumentScan(showTutorials, documentType)
    }
}
