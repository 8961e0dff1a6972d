/*
 * Returns the text of the first ErrorBean module named after Modules.FINISH_GPT, or null if none
 * matches; other data types fail the TextResult cast.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import com.telrofen.welcome_sdk.modules.Modules

object GptFinishLookup {

    @JvmStatic
    fun findFinishText(errorBean: ErrorBean): String? {
        val finishModule = errorBean.modules.firstOrNull { it.moduleName == Modules.FINISH_GPT.name } ?: return null
        val textResult = finishModule.data as ModuleData.TextResult
        return textResult.getText()
    }
}
