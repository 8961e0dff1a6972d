package com.telrofen.welcome_sdk.commons.exceptions

/** An SDK failure without a more specific type. */
class IncodeGenericError @JvmOverloads constructor(
    message: String? = null,
    cause: Throwable? = null,
) : Exception(message, cause)
