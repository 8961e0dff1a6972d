package com.telrofen.welcome_sdk.commons.exceptions

/**
 * Thrown when the device fails an environment check (emulator, hook, virtual environment, root).
 */
class DeviceEnvironmentException(message: String?) : Exception(message)
