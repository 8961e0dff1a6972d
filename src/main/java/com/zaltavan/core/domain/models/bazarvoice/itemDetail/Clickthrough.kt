/*
 * Wraps a single non-null link string, with no validation applied.
 */
package com.zaltavan.core.domain.models.bazarvoice.itemDetail

data class Clickthrough(
    val link: String
)
