package com.telrofen.welcome_sdk.data.remote.beans

/** One module of a server flow: its name (a [com.telrofen.welcome_sdk.modules.Modules] constant's name) and its settings, if it has any. */
data class ModuleEntry(
    val moduleName: String,
    val data: ModuleData?
)
