/*
 * Sorts benefit items in ascending order of their order value, so lower values come first in a
 * sorted list.
 */
package mx.com.zaltavan.shoppingapp.creditv2.landing.view

import kotlin.comparisons.compareValues

import mx.com.zaltavan.data.credit.activa.ActivaBenefitsItem

/**
 * Object to order benefits list
 */
class ActivaBenefitsOrderComparator: Comparator<ActivaBenefitsItem> {
    override fun compare(o1: ActivaBenefitsItem, o2: ActivaBenefitsItem): Int =
        compareValues(o1.order, o2.order)
}
