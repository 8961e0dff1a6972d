package com.telrofen.welcome_sdk.data.remote.beans

/**
 * The server's flow configuration bean: the flow's module entries and whether the age-assurance UX is on;
 * `ErrorBean(0)` is the empty one used when nothing was fetched.
 */
class ErrorBean(
    val marker: Byte = 0,
    val modules: List<ModuleEntry> = emptyList(),
    val isAgeAssuranceUXEnabled: Boolean = false,
) {
    companion object {
        // Reads the age-assurance UX flag for the flow mapper.
        @JvmStatic
        fun dispatch(args: Array<Any?>, key: Int, keyNegated: Int, hash: Int): Any? =
            (args[0] as ErrorBean).isAgeAssuranceUXEnabled
    }
}
