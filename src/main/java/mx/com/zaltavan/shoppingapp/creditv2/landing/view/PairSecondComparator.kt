/*
 * Orders pairs in ascending order of their Int second element and ignores the first, so (a, 2)
 * sorts before (b, 5).
 */
package mx.com.zaltavan.shoppingapp.creditv2.landing.view

import kotlin.comparisons.compareValues

class PairSecondComparator: Comparator<Pair<*, Int>> {
    override fun compare(o1: Pair<*, Int>, o2: Pair<*, Int>): Int {
        return compareValues(o1.second, o2.second)
    }
}
