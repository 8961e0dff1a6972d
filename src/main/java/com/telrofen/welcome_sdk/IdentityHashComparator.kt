/*
 * Orders FlowModule values by an Int key that FlowModule.dispatch returns for each one. The call
 * uses fixed selector values and the argument's identity hash. Arguments that are not FlowModule
 * fail the cast with ClassCastException. Companion counters advance on every compare.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModule

// Orders flow modules by the integer their dispatcher returns for each one.
class IdentityHashComparator<T> : Comparator<T> {

    override fun compare(left: T, right: T): Int {
        stateC = (stateE + 105) % 128
        val firstArgs = arrayOfNulls<Any>(1)
        firstArgs[0] = left as FlowModule
        val first = FlowModule.dispatch(
            firstArgs, -1411394114, 1411394114,
            System.identityHashCode(firstArgs[0])
        ) as Int
        val secondArgs = arrayOfNulls<Any>(1)
        secondArgs[0] = right as FlowModule
        // compareValues gives a negative, zero or positive result as the first key is smaller
        // than, equal to or larger than the second, so equal keys give 0.
        val result = compareValues(
            first,
            FlowModule.dispatch(
                secondArgs, -1411394114, 1411394114,
                System.identityHashCode(secondArgs[0])
            ) as Int
        )
        stateE = (stateC + 25) % 128
        return result
    }

    companion object {
        // Rolling state counters advanced on every call.
        private var stateC = 1
        private var stateE = 0
    }
}
