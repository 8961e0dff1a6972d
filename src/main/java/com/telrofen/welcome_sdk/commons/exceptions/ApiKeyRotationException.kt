package com.telrofen.welcome_sdk.commons.exceptions

/** The API refused the key (HTTP 403): the key was rotated and the app needs the new one. */
class ApiKeyRotationException : Exception("API key refused")
