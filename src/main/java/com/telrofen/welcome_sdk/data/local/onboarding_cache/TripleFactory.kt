/*
 * Combines the three values zipped in the repository's insert into one Triple, keeping the order
 * of the arguments.
 */
package com.telrofen.welcome_sdk.data.local.onboarding_cache

internal object TripleFactory : Function3<Long, String, Long, Triple<Long, String, Long>> {
    override fun invoke(first: Long, second: String, third: Long): Triple<Long, String, Long> {
        return Triple(first, second, third)
    }
}
