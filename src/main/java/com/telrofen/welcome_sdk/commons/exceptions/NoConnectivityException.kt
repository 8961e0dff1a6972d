package com.telrofen.welcome_sdk.commons.exceptions

import java.io.IOException

/**
 * Thrown by the connectivity interceptor when the device is offline or the request timed out.
 */
class NoConnectivityException : IOException()
