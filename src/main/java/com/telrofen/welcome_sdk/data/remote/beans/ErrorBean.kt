package com.telrofen.welcome_sdk.data.remote.beans

/**
 * The server's flow configuration bean; `ErrorBean(0)` is the empty one used when nothing was fetched.
 */
class ErrorBean(val marker: Byte = 0)
