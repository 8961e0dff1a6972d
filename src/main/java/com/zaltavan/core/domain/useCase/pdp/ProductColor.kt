/*
 * Holds a color's display name and hex code, and equality compares both fields.
 */
package com.zaltavan.core.domain.useCase.pdp

data class ProductColor(
    val name: String,
    val hexCode: String
)
