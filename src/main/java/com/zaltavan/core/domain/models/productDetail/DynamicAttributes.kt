/*
 * Holds one attribute's name and value, plus its index and the index and name of its group.
 */
package com.zaltavan.core.domain.models.productDetail

data class DynamicAttributes(
    val index: Int,
    val indexGroup: Int,
    val name: String,
    val nameGroup: String,
    val value: String
)
