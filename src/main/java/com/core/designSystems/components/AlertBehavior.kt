package com.core.designSystems.components

/**
 * How GenericMessageComponent shows a message: OVERLAY draws it above its siblings, INLINE in the
 * flow of the layout.
 */
enum class AlertBehavior {
    OVERLAY, INLINE
}
