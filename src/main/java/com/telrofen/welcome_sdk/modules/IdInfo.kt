package com.telrofen.welcome_sdk.modules

import androidx.annotation.Keep
import com.telrofen.welcome_sdk.IdCategory

/** Shows the data read from the ID; with [isEditableOcr] the user may correct it. */
@Keep
class IdInfo private constructor(
    val isEditableOcr: Boolean,
    val idCategory: IdCategory,
) : BaseModule(Modules.ID_OCR) {

    @Keep
    class Builder {
        private var editableOcr = false
        private var idCategory = IdCategory.FIRST

        fun setEditableOcr(editable: Boolean) = apply { editableOcr = editable }
        fun setIdCategory(category: IdCategory) = apply { idCategory = category }

        fun build(): IdInfo = IdInfo(editableOcr, idCategory)
    }
}
