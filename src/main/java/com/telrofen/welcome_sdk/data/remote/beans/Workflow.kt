package com.telrofen.welcome_sdk.data.remote.beans

/** A workflow configured for the organization. */
data class Workflow(
    val id: String?,
    val name: String?
)
