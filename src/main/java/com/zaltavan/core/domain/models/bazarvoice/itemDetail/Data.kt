/*
 * Wraps exactly one non-null Item and adds no other fields.
 */
package com.zaltavan.core.domain.models.bazarvoice.itemDetail

data class Data(
    val item: Item
)
