/*
 * Holds three required, non-null string properties under generic numbered names.
 */
package com.zaltavan.core.domain.models.bazarvoice.itemDetail

data class AdditionalMetadata(
    val additionalProp1: String,
    val additionalProp2: String,
    val additionalProp3: String
)
