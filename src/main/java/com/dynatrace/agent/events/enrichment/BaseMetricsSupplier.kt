package com.dynatrace.agent.events.enrichment

import android.content.res.Configuration

/**
 * Base class for [AttributeSupplier] implementations for metrics.
 * The class contains shared methods for metrics conversion.
 */
internal abstract class BaseMetricsSupplier : AttributeSupplier {

    /**
     * Any other value, such as ORIENTATION_UNDEFINED, maps to null.
     */
    internal fun toDeviceOrientation(orientation: Int): String? {
        return when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> "portrait"
            Configuration.ORIENTATION_LANDSCAPE -> "landscape"
            else -> null
        }
    }

    /**
     * Negative values become null; zero is kept.
     */
    internal fun validScreenDimensionOrNull(dimension: Int): Int? {
        return dimension.takeIf { it >= 0 }
    }

    /**
     * Only 0 to 100 inclusive passes; null or out-of-range input gives null.
     */
    internal fun validBatteryLevelOrNull(batteryLevel: Int?): Int? {
        return batteryLevel?.takeIf {
            it in (0..100)
        }
    }
}
