package com.telrofen.welcome_sdk.data

/**
 * Keys of the extra data sent with interview events; [value] is the key's name there.
 */
enum class EventValues(val value: String) {
    ERROR_DESCRIPTION("errorDescription"),
    ERROR_MESSAGE("errorMessage"),
    ERROR_TYPE("errorType"),
    SCREEN_NAME("screenName"),
    TIMESTAMP("timestamp");
}
