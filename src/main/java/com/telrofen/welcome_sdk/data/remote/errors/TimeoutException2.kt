/*
 * Declares a Throwable subtype that carries nothing beyond its own type.
 */
package com.telrofen.welcome_sdk.data.remote.errors

class TimeoutException2 : Throwable()
