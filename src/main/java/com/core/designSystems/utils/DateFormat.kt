package com.core.designSystems.utils

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * A Unix timestamp in seconds as a local date, e.g. 1700000000.0 gives "14 nov 2023".
 */
fun timestampToDateModern(timestamp: Double): String =
    DateTimeFormatter.ofPattern("d MMM yyyy", Locale("es", "MX"))
        .withZone(ZoneId.systemDefault())
        .format(Instant.ofEpochSecond(timestamp.toLong()))
