package com.telrofen.welcome_sdk.data.remote.beans

/**
 * Verdict of one score check.
 */
enum class ResultsStatus {
    OK,
    WARN,
    FAIL
}
