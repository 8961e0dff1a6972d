package com.telrofen.welcome_sdk.data.remote.beans

import com.telrofen.welcome_sdk.modules.Modules

object GptFinishLookup {

    @JvmStatic
    fun findFinishText(ap1: ErrorBean): String? {
        val p1 = ap1.modules.firstOrNull { it.moduleName == Modules.FINISH_GPT.name } ?: return null
        val u1 = p1.data as ModuleData.TextResult
        return u1.getText()
    }
}
