package com.telrofen.welcome_sdk.commons.exceptions

/** The end-to-end encryption handshake with the API failed. */
class E2EEHandshakeException : Exception("End-to-end encryption handshake failed")
