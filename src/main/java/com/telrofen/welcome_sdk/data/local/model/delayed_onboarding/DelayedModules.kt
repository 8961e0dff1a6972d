/*
 * Exposes a fixed list of six Modules values in declaration order; getModules returns the same
 * read-only list instance on every call.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import com.telrofen.welcome_sdk.modules.Modules

object DelayedModules {

    private val modules = listOf(
        Modules.ID,
        Modules.PROCESS_ID,
        Modules.DOCUMENT_CAPTURE,
        Modules.SELFIE,
        Modules.FACE_MATCH,
        Modules.COMBINED_CONSENT
    )

    fun getModules(): List<Modules> {
        return modules
    }
}
