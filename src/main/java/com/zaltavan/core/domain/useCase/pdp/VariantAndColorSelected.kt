/*
 * Pairs an attribute value with its color; the private isSelected still counts in equality.
 */
package com.zaltavan.core.domain.useCase.pdp

data class VariantAndColorSelected(
    val color: String,
    val variant: String,
    private val isSelected: Boolean
)
