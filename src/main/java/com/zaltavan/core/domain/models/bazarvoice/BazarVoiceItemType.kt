/*
 * Enumerates the two media kinds, each carrying a private string label.
 */
package com.zaltavan.core.domain.models.bazarvoice

enum class BazarVoiceItemType(private val type: String) {
    IMAGE(type = "photo"),
    VIDEO(type = "video")
}
