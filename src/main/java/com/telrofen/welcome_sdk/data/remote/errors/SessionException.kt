/*
 * Declares a Throwable subtype with no message, cause or fields of its own.
 */
package com.telrofen.welcome_sdk.data.remote.errors

class SessionException : Throwable()
