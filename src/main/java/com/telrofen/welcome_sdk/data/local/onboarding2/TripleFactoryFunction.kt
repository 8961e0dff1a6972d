/*
 * Stateless zipper for Single.zip that packs three nullable results, in their order, into a
 * Triple.
 */
package com.telrofen.welcome_sdk.data.local.onboarding2

internal object TripleFactoryFunction : Function3<Long?, String?, Long?, Triple<Long?, String?, Long?>> {
    override fun invoke(t1: Long?, t2: String?, t3: Long?): Triple<Long?, String?, Long?> {
        return Triple(t1, t2, t3)
    }
}
