/*
 * Same position lookup as the key mapper, restricted to non-null items.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

class CountryItemMapper(
    private val mapper: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int) = mapper(items[index])
}
