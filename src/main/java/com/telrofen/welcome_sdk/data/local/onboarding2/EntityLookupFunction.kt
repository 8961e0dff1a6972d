/*
 * Adapts the selfie-scan lookup by id into a function from a Long id to a MaybeSource, so it can
 * be passed straight to RxJava flatMap operators.
 */
package com.telrofen.welcome_sdk.data.local.onboarding2

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face.SelfieScan2
import io.reactivex.MaybeSource

internal class EntityLookupFunction(
    private val database: DelayedOnboardingDatabase
) : (Long) -> MaybeSource<out SelfieScan2> {

    override fun invoke(it: Long): MaybeSource<out SelfieScan2> {
        return database.getSelfieScanDao().findById(it)
    }
}
