/*
 * Adapts a per-item mapper into a position lookup over items.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

class CountryItemKeyMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = mapper(items[index])
}
