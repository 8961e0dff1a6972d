package com.telrofen.welcome_sdk.modules

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.telrofen.welcome_sdk.IdCategory

@Keep
@StabilityInferred(parameters = 0)
class ProcessId private constructor(
    val isEnabledIdSummaryScreen: Boolean,
    val idCategory: IdCategory,
) : BaseModule(Modules.PROCESS_ID) {

    @Keep
    @StabilityInferred(parameters = 0)
    class Builder {
        private var enableIdSummaryScreen: Boolean = true
        private var idCategory: IdCategory = IdCategory.FIRST

        fun setEnableIdSummaryScreen(enableIdSummaryScreen: Boolean) =
            apply { this.enableIdSummaryScreen = enableIdSummaryScreen }

        fun setIdCategory(idCategory: IdCategory) =
            apply { this.idCategory = idCategory }

        fun build(): ProcessId {
            return ProcessId(
                isEnabledIdSummaryScreen = enableIdSummaryScreen,
                idCategory = idCategory
            )
        }
    }
}
