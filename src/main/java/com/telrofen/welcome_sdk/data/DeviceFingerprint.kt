package com.telrofen.welcome_sdk.data

/** What PreferenceStore gathers about the device: memory details, model, id, local IP and SDK level. */
data class DeviceFingerprint(
    val details: String,
    val firstLabel: String,
    val deviceName: String?,
    val deviceHash: String?,
    val ip: String?,
    val sdkVersion: Int,
    val lastLabel: String,
)
