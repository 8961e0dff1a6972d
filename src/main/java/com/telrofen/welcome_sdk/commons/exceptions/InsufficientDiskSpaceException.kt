package com.telrofen.welcome_sdk.commons.exceptions

/** Not enough free space on the device for the flow's models (sizes in MB). */
class InsufficientDiskSpaceException(
    val availableSpace: Double,
    val requiredSpace: Double,
    val totalSpace: Double,
) : Exception("Insufficient disk space: $availableSpace MB available, $requiredSpace MB required of $totalSpace MB")
