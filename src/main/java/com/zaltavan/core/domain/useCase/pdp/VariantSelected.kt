/*
 * Holds an attribute value with a selection flag, and equality compares both fields.
 */
package com.zaltavan.core.domain.useCase.pdp

data class VariantSelected(
    val variant: String,
    val isSelected: Boolean,
)
