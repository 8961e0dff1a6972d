/*
 * Turns a list and a function into a function of an index. The boxed invoke unboxes a Number to
 * Int, and the typed invoke applies the function to the element at that index. The function is
 * declared to return non-null Any, and the companion counters are shared by all instances.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import kotlin.jvm.internal.Lambda

class MappedListFunction : Lambda<Any?>, Function1<Any?, Any?> {
    private val `function`: Function1<Any?, Any>
    private val list: List<Any?>

    constructor(`function`: Function1<Any?, Any>, list: List<Any?>) : super(1) {
        this.`function` = `function`
        this.list = list
    }

    override fun invoke(item: Any?): Any? {
        rollingState = (rollingIndex + 69) % 128
        val result = invoke((item as Number).toInt())
        rollingIndex = (rollingState + 25) % 128
        return result
    }

    /**
     * The index must lie inside the list, or List.get throws IndexOutOfBoundsException.
     */
    fun invoke(index: Int): Any {
        val step = rollingIndex + 115
        rollingState = step % 128
        if (step % 2 != 0) {
            this.`function`.invoke(this.list.get(index))
            throw NullPointerException()
        }
        val element = this.list.get(index)
        val result = this.`function`.invoke(element)
        val check = rollingIndex + 59
        rollingState = check % 128
        if (check % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    companion object {
        // Counters advanced on every call; their parity decides whether a call throws.
        private var rollingState: Int = 0
        private var rollingIndex: Int = 1
    }
}
