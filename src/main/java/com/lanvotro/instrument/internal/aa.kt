/*
 * Reports a rounded consumed-scroll value from a Compose lazy-list measure result and passes the
 * list state's layoutInfoState field to ae.a.
 */
package com.lanvotro.instrument.internal

import androidx.compose.foundation.lazy.LazyListState

internal class aa(config: j, host: dg) :
    fq(config, host) {
    override fun a(objValue: Any?): Int {
        // The match is by simple class name only, so null or any other type returns 0.
        if (objValue != null && objValue.javaClass.simpleName == "LazyListMeasureResult") {
            val retVal = ah.a(objValue, "getConsumedScroll")
            if (retVal is Float) {
                // Math.round on a Float rounds half up: 2.5f gives 3 and -2.5f gives -2.
                return Math.round(retVal).toInt()
            }
        }

        return 0
    }

    override fun a() {
        val lazyListState = d().f() as LazyListState?
        val layoutInfoField = lazyListState!!.javaClass.getDeclaredField("layoutInfoState")
        ae.a(lazyListState, layoutInfoField, this)
    }

    override fun b(): Boolean {
        return true
    }

    override fun c(): Boolean {
        return true
    }
}
