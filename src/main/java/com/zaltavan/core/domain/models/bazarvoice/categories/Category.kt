package com.zaltavan.core.domain.models.bazarvoice.categories

/**
 * A Bazaarvoice category; its title is the text its chip shows.
 */
data class Category(
    val id: String?,
    val title: String?
) : Displayable {
    override val displayText: String
        get() = title ?: ""
}
