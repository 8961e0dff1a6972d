/*
 * Turns a list and a one-argument function into a function of an index. The boxed invoke unboxes a
 * Number to Int, and the typed invoke returns the function applied to the list element at that
 * index. The companion counters are shared by all instances.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import kotlin.jvm.internal.Lambda

class ListItemMapper : Lambda<Any?>, Function1<Any?, Any?> {
    private val mapper: Function1<Any?, Any?>
    private val source: List<Any?>

    constructor(`function`: Function1<Any?, Any?>, list: List<Any?>) : super(1) {
        this.mapper = `function`
        this.source = list
    }

    override fun invoke(item: Any?): Any? {
        rollingState = (rollingIndex + 15) % 128
        // A non-Number argument fails with ClassCastException, and an index outside the list fails
        // in List.get.
        val result = invoke((item as Number).toInt())
        val step = rollingState + 89
        rollingIndex = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    fun invoke(index: Int): Any? {
        rollingState = (rollingIndex + 105) % 128
        val element = this.source.get(index)
        val result = this.mapper.invoke(element)
        rollingState = (rollingIndex + 123) % 128
        return result
    }

    companion object {
        // Counters advanced on every call; their parity decides whether a call throws.
        private var rollingIndex: Int = 1
        private var rollingState: Int = 0
    }
}
