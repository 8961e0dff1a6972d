package com.telrofen.welcome_sdk.data.remote.beans

/** An onboarding flow configured for the organization. */
data class Flow(
    val id: String?,
    val name: String?
)
